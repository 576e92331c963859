package application;

import static org.junit.Assert.*;
import static javafx.scene.input.MouseButton.*;
import static javafx.scene.input.MouseEvent.*;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;

import javafx.application.Platform;
import javafx.event.EventType;
import javafx.scene.Node;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.stage.Stage;

import org.junit.BeforeClass;
import org.junit.Test;

public class GameTest {
	MainPane M;
	Game G;

	@BeforeClass
	public static void toolkit() throws Exception {
		CountDownLatch up = new CountDownLatch(1);
		Platform.startup(up::countDown);
		up.await();
		Platform.setImplicitExit(false);
	}

	// start the window as Main does and run the test on the FX thread
	void fx(Runnable r) throws Exception {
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

	// a mouse event at scene point x,y
	static void mouse(Node n, EventType<MouseEvent> type, MouseButton b, int clicks, double x, double y) {
		n.fireEvent(new MouseEvent(type, x, y, x, y, b, clicks, false, false, false, false,
				b == MouseButton.PRIMARY, false, b == MouseButton.SECONDARY, false, false, true, null));
	}

	// press card k and drag it to scene point x,y
	static void grab(Card k, double x, double y) {
		mouse(k, MOUSE_PRESSED, PRIMARY, 1, k.getLayoutX(), k.getLayoutY());
		mouse(k, MOUSE_DRAGGED, PRIMARY, 1, x, y);
	}

	// put the named cards (face up, or face down after '-') on pile p, after emptying all if p < 0
	Card put(int p, String... names) {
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
			assertEquals(24, G.bank.size());
			for(Card k : G.bank) assertFalse(k.turned);
			assertEquals(3, M.bgList.size());
			mouse(M.newBtn, MouseEvent.MOUSE_PRESSED, MouseButton.PRIMARY, 1, 0, 0);
			assertEquals(2, G.gameNr);
			assertEquals(24, G.bank.size());
		});
	}

	@Test
	public void bankTurnsAndFlipsBack() throws Exception {
		fx(() -> {
			ArrayList<Card> order = new ArrayList<Card>();
			mouse(M.B.bankFlip, MouseEvent.MOUSE_PRESSED, MouseButton.PRIMARY, 1, 0, 0);
			assertEquals(24, G.bank.size());
			while(!G.bank.isEmpty()) {
				Card k = top(G.bank);
				order.add(k);
				mouse(k, MouseEvent.MOUSE_RELEASED, MouseButton.PRIMARY, 1, 0, 0);
				assertTrue(k.turned);
				assertEquals('P', k.heap);
			}
			assertEquals(order, G.prev);
			mouse(M.B.bankFlip, MouseEvent.MOUSE_PRESSED, MouseButton.PRIMARY, 1, 0, 0);
			assertTrue(G.prev.isEmpty());
			for(Card k : order) {
				assertFalse(k.turned);
				assertSame(k, top(G.bank));
				mouse(k, MouseEvent.MOUSE_RELEASED, MouseButton.PRIMARY, 1, 0, 0);
			}
			assertEquals(order, G.prev);
		});
	}

	@Test
	public void dragAndDrop() throws Exception {
		fx(() -> {
			Card k = put(-1, "S13");
			Card q = put(1, "-D5", "H12");
			Card j = put(2, "C11");
			Card a = put(3, "H1");
			grab(q, M.B.mx[2], M.B.colY);
			assertTrue(M.B.marker2[0].isVisible());
			assertFalse(M.B.marker2[2].isVisible());
			mouse(q, MOUSE_RELEASED, PRIMARY, 1, M.B.mx[2], M.B.colY);
			assertEquals(1, G.cols.get(2).size());
			assertEquals(M.B.mx[1], (int) q.getLayoutX());
			grab(q, M.B.mx[0] + 30, M.B.colY + 40);
			mouse(q, MOUSE_RELEASED, PRIMARY, 1, M.B.mx[0] + 30, M.B.colY + 40);
			assertFalse(M.B.marker2[0].isVisible());
			assertEquals(List.of(k, q), G.cols.get(0));
			assertTrue(G.cols.get(1).get(0).turned);
			assertEquals(M.B.colY + 25, (int) q.getLayoutY());
			grab(j, M.B.mx[0], M.B.colY + 50);
			mouse(j, MOUSE_RELEASED, PRIMARY, 1, M.B.mx[0], M.B.colY + 50);
			grab(k, M.B.mx[2], M.B.colY);
			mouse(k, MOUSE_RELEASED, PRIMARY, 1, M.B.mx[2], M.B.colY);
			assertEquals(List.of(k, q, j), G.cols.get(2));
			grab(a, M.B.dumpX + M.B.dumpdX, M.B.cardY);
			mouse(a, MOUSE_RELEASED, PRIMARY, 1, M.B.dumpX + M.B.dumpdX, M.B.cardY);
			assertEquals('C', a.heap);
			grab(a, M.B.dumpX + 2 * M.B.dumpdX, M.B.cardY);
			mouse(a, MOUSE_RELEASED, PRIMARY, 1, M.B.dumpX + 2 * M.B.dumpdX, M.B.cardY);
			assertEquals(List.of(a), G.piles.get(11));
		});
	}

	@Test
	public void dumpButtonAndAutoDump() throws Exception {
		fx(() -> {
			put(-1, "C2");
			put(1, "C1");
			put(2, "-D1", "C3");
			put(8, "D2");
			mouse(M.B.btnDump, MOUSE_PRESSED, PRIMARY, 1, 0, 0);
			assertEquals(3, G.piles.get(9).size());
			assertEquals(2, G.piles.get(10).size());
			assertEquals(5, G.dumped());
			assertEquals("1", M.scorePanel.val[0].getText());
			G.autoDump = true;
			Card s = put(7, "-S1");
			mouse(s, MOUSE_RELEASED, PRIMARY, 1, 0, 0);
			assertEquals(List.of(s), G.piles.get(12));
		});
	}

	@Test
	public void winAndGiveUpCounted() throws Exception {
		fx(() -> {
			put(-1);
			for(Card c : G.origdeck) if(!c.cval.equals("S13")) G.piles.get(9 + c.si).add(c);
			Card k = put(0, "S13");
			mouse(k, MOUSE_PRESSED, PRIMARY, 2, 0, 0);
			assertEquals(2, G.game_state);
			assertEquals(M.T.get(68), M.message.getText());
			mouse(M.newBtn, MOUSE_PRESSED, PRIMARY, 1, 0, 0);
			put(9, "C1");
			mouse(M.quitBtn, MOUSE_PRESSED, PRIMARY, 1, 0, 0);
			assertEquals(0, G.game_state);
			assertEquals(M.T.get(69), M.message.getText());
			assertArrayEquals(new int[] {2, 1, -1, 1, 1, 53}, new int[] {G.played, G.won, G.streak, G.longestWon, G.longestLost, G.total});
			assertArrayEquals(new int[] {52, 1, 0}, G.high);
			mouse(M.newBtn, MOUSE_PRESSED, PRIMARY, 1, 0, 0);
			assertEquals(2, G.played);
		});
	}
}
