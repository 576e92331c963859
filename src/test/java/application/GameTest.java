/*
 * Drives the real window through mouse events and Game state: each test builds a fresh window and
 * deal on the FX thread, lays out piles by hand with put, fires presses, drags and releases, then
 * checks piles, flags, positions and shown texts.
 */
package application;

import static org.junit.Assert.*;
import static javafx.scene.input.MouseEvent.*;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;

import javafx.application.Platform;
import javafx.event.EventType;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.stage.Stage;
import javafx.stage.Window;

import org.junit.BeforeClass;
import org.junit.Test;

public class GameTest {
	MainPane M;
	Game G;

	/**
	 * The toolkit starts once for the class; implicit exit is off so hiding test windows does not
	 * end it.
	 */
	@BeforeClass
	public static void toolkit() throws Exception {
		CountDownLatch up = new CountDownLatch(1);
		Platform.startup(up::countDown);
		up.await();
		Platform.setImplicitExit(false);
	}

	// start the window as Main does and run the test on the FX thread
	void fx(Runnable r) throws Exception {
		// t.get waits for the run and rethrows a failed assertion as ExecutionException, so the
		// test fails.
		FutureTask<Void> t = new FutureTask<Void>(() -> {
			Stage s = new Stage();
			new Main().start(s);
			M = (MainPane) s.getScene().getRoot();
			G = M.G;
			r.run();
		}, null);
		Platform.runLater(t);
		t.get();
	}

	// a left mouse event at scene point x,y
	static void mouse(Node n, EventType<MouseEvent> type, int clicks, double x, double y) {
		n.fireEvent(new MouseEvent(type, x, y, x, y, MouseButton.PRIMARY, clicks, false, false, false,
				false, true, false, false, false, false, true, null));
	}

	static void press(Node n) {
		mouse(n, MOUSE_PRESSED, 1, 0, 0);
	}

	// press card k and drag it to scene point x,y; release drops it there
	static void grab(Card k, double x, double y, boolean release) {
		mouse(k, MOUSE_PRESSED, 1, k.getLayoutX(), k.getLayoutY());
		mouse(k, MOUSE_DRAGGED, 1, x, y);
		if(release) mouse(k, MOUSE_RELEASED, 1, x, y);
	}

	// put the named cards (face up, or face down after '-') on pile p, after emptying all if p < 0
	Card put(int p, String... names) {
		// A negative p empties every pile and then fills pile 0, so put(-1) with no names leaves
		// an empty board; each name must match some card's cval.
		if(p < 0) for(ArrayList<Card> l : G.piles) l.clear();
		Card k = null;
		for(String n : names) {
			for(Card c : G.origdeck) if(c.cval.equals(n.replace("-", ""))) k = c;
			k.turn(!n.startsWith("-"), false);
			G.piles.get(Math.max(p, 0)).add(k);
		}
		G.layout();
		return k;
	}

	static Card top(ArrayList<Card> l) {
		return l.get(l.size() - 1);
	}

	@Test
	public void startDeals() throws Exception {
		fx(() -> {
			assertEquals(1, G.game_state);
			for(int c = 0; c < 7; c++) {
				ArrayList<Card> col = G.cols.get(c);
				assertEquals(c + 1, col.size());
				for(Card k : col) assertEquals(k == top(col), k.turned);
				assertEquals(M.B.mx[c], (int) top(col).getLayoutX());
			}
			// 52 cards minus the 1+2+...+7 = 28 dealt leaves 24 in the bank.
			assertEquals(24, G.bank.size());
			for(Card k : G.bank) assertFalse(k.turned);
			press(M.newBtn);
			assertEquals(2, G.gameNr);
			assertEquals(24, G.bank.size());
		});
	}

	// release the top bank card n times
	void turn(int n) {
		for(int i = 0; i < n; i++) mouse(top(G.bank), MOUSE_RELEASED, 1, 0, 0);
	}

	@Test
	public void bankTurnsAndFlipsBack() throws Exception {
		fx(() -> {
			// Each turn takes the bank's last card and appends it to the preview, so the preview
			// ends in reverse bank order.
			ArrayList<Card> order = new ArrayList<Card>(G.bank);
			Collections.reverse(order);
			press(M.B.bankFlip);
			turn(24);
			assertEquals(order, G.prev);
			assertTrue(top(G.prev).turned);
			// With the bank empty the flip moves every preview card back face down, reversing
			// again, so 24 more turns give the same order.
			press(M.B.bankFlip);
			assertFalse(top(G.bank).turned);
			turn(24);
			assertEquals(order, G.prev);
		});
	}

	@Test
	public void dragAndDrop() throws Exception {
		fx(() -> {
			Card k = put(-1, "S13");
			Card q = put(1, "-D5", "H12");
			put(2, "C11");
			Card a = put(3, "H1");
			grab(q, M.B.mx[2], M.B.colY, false);
			assertTrue(M.B.marker2[0].isVisible());
			// Released over the jack's column, the queen goes back to column 1, where dropCards
			// falls back to layout.
			mouse(q, MOUSE_RELEASED, 1, M.B.mx[2], M.B.colY);
			assertEquals(M.B.mx[1], (int) q.getLayoutX());
			grab(q, M.B.mx[0] + 30, M.B.colY + 40, true);
			assertFalse(M.B.marker2[0].isVisible());
			assertEquals(List.of(k, q), G.cols.get(0));
			// moved() turned up the five of diamonds left at the bottom of column 1.
			assertTrue(G.cols.get(1).get(0).turned);
			// Over the wrong dump the ace stays in its column, heap 'C'; over dump 2, pile 11, it
			// drops.
			grab(a, M.B.dumpX + M.B.dumpdX, M.B.cardY, true);
			assertEquals('C', a.heap);
			grab(a, M.B.dumpX + 2 * M.B.dumpdX, M.B.cardY, true);
			assertEquals(List.of(a), G.piles.get(11));
			grab(k, M.B.mx[3], M.B.colY, true);
			assertEquals(List.of(k, q), G.cols.get(3));
		});
	}

	@Test
	public void dumpButtonAndAutoDump() throws Exception {
		fx(() -> {
			put(-1, "C2");
			put(1, "C1");
			put(2, "-D1", "C3");
			put(8, "D2");
			press(M.B.btnDump);
			// dumpCards trace: pass one dumps C1; pass two C2, then C3, uncovering D1; pass three
			// turns D1 up and dumps it, then D2 from the preview. That gives 3 clubs, 2 diamonds
			// and 5 dumped.
			assertEquals(3, G.piles.get(9).size());
			assertEquals(2, G.piles.get(10).size());
			assertEquals("5", M.scorePanel.val[1].getText());
			G.autoDump = true;
			put(7, "-S1");
			// With autoDump on, the ace turned onto the preview goes straight to the spades dump.
			turn(1);
			assertEquals(1, G.piles.get(12).size());
		});
	}

	// the values that the statistics dialog shows
	String stats() {
		String s = "";
		for(Label v : M.statDlg.val) if(v != null) s += " " + v.getText();
		return s.trim();
	}

	@Test
	public void winAndGiveUpCounted() throws Exception {
		fx(() -> {
			put(-1);
			// All cards but nr 51 go to their dumps, and the double-click on S13 must complete the
			// 52 for the win.
			for(Card c : G.origdeck) if(c.nr != 51) G.piles.get(9 + c.si).add(c);
			mouse(put(0, "S13"), MOUSE_PRESSED, 2, 0, 0);
			assertEquals(2, G.game_state);
			assertEquals(M.T.get(68), M.message.getText());
			press(M.newBtn);
			put(9, "C1");
			press(M.quitBtn);
			assertEquals(0, G.game_state);
			assertEquals(M.T.get(69), M.message.getText());
			press(M.newBtn);
			press(M.statBtn);
			// The win scores 52 and the give-up 1, making the streak -1; the deal after the
			// give-up had state 0 and is not counted.
			assertEquals("2 1 -1 1 1 52 1 0 53", stats());
			press(M.newBtn);
			press(M.statBtn);
			// This deal was running with 0 dumped: played 3, streak -2, total still 53.
			assertEquals("3 1 -2 1 2 52 1 0 53", stats());
			M.statDlg.resetBtn.fire();
			assertEquals("0 0 +0 0 0 0 0 0 0", stats());
			M.statDlg.hide();
		});
	}

	@Test
	public void aboutAndHelpInGerman() throws Exception {
		fx(() -> {
			M.B.changeLang(1);
			press(M.aboutBtn);
			M.aboutDlg.helpBtn.fire();
			assertEquals("Über", M.aboutDlg.getTitle());
			assertTrue(M.help.isShowing() && M.aboutDlg.rules.getText().startsWith("Lege"));
			M.help.hide();
			M.aboutDlg.hide();
		});
	}

	@Test
	public void historyButtons() throws Exception {
		fx(() -> {
			turn(3);
			int[][] last = G.snap();
			press(M.navPanel.backBtn);
			assertEquals(2, G.prev.size());
			press(M.navPanel.markBtn);
			press(M.navPanel.resetBtn);
			assertTrue(G.prev.isEmpty());
			assertFalse(top(G.bank).turned);
			press(M.navPanel.forwardBtn);
			assertEquals(1, G.prev.size());
			press(M.navPanel.gomarkBtn);
			assertEquals(2, G.prev.size());
			press(M.navPanel.resumeBtn);
			assertArrayEquals(last, G.snap());
			assertEquals("3", M.scorePanel.val[0].getText());
			press(M.navPanel.backBtn);
			press(M.navPanel.backBtn);
			turn(1);
			// Going back two from snapshot 3 and turning once drops snapshots 2 and 3 and adds
			// one, leaving 3.
			assertEquals(3, G.hist.size());
		});
	}

	@Test
	public void settings() throws Exception {
		fx(() -> {
			press(M.settingsBtn);
			DialogSettings d = (DialogSettings) Window.getWindows().filtered(w -> w instanceof DialogSettings).get(0);
			BgChooser c = d.chooser;
			press(d.bgImg);
			assertTrue(c.isShowing());
			press(c.prev);
			assertEquals("3/3", c.tix.getText());
			press(c.next);
			press(c.next);
			assertEquals("2/3", c.tix.getText());
			press(c.bgImg);
			assertSame(M.bgList.get(1), M.getBackground().getImages().get(0).getImage());
			assertSame(M.bgList.get(1), d.bgImg.getImage());
			press(c.next);
			// Reopening through the dialog's picture runs setup again, so the index returns to the
			// background in use.
			press(d.bgImg);
			assertEquals("2/3", c.tix.getText());
			d.deck.setValue("deck2");
			d.back.setValue("back2");
			assertTrue(top(G.bank).getImage().getUrl().endsWith("back2.png"));
			assertTrue(top(G.cols.get(0)).getImage().getUrl().contains("deck2/"));
			d.lang.setValue("Deutsch");
			assertSame(M.quitImg[1], M.quitBtn.getImage());
			assertEquals("Züge", M.scorePanel.txt1.getText());
			d.autoDump.fire();
			assertTrue(G.autoDump && !M.B.btnDump.isVisible());
			d.markSw.fire();
			put(-1, "S13");
			grab(put(1, "H12"), 0, 0, false);
			// With marks off the king's column still counts as droppable; only its marker stays
			// hidden.
			assertTrue(M.B.droppable[0]);
			assertFalse(M.B.marker2[0].isVisible());
			c.hide();
			d.hide();
		});
	}
}
