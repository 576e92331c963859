package application;

import static org.junit.Assert.*;

import java.util.ArrayList;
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
}
