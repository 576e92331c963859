/*
 * Builds the main window: loads texts, game state and the sorted background images, places the
 * icon buttons, the history and score panels and a message line, then deals. Every icon shares one
 * pressed handler that switches on the node's id and calls into Game or opens a dialog, so each id
 * given to icon() must match a case of that switch.
 */
package application;

import java.awt.Dimension;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import javafx.application.Platform;
import javafx.event.EventHandler;
import javafx.scene.Cursor;
import javafx.scene.Node;
import javafx.scene.control.Tooltip;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Background;
import javafx.scene.layout.BackgroundImage;
import javafx.scene.layout.BackgroundRepeat;
import javafx.scene.layout.Pane;
import javafx.scene.paint.Color;
import javafx.scene.text.Text;
import javafx.stage.Stage;

// the window's content: board, buttons, panels and message line
public class MainPane extends Pane {
	Texts T;
	Game G;
	BoardPane B;
	Dimension boardSize = new Dimension(1220,720);
	Cursor hand = Cursor.HAND;
	ArrayList<Image> bgList = new ArrayList<Image>();
	ImageView newBtn, quitBtn, statBtn, settingsBtn, aboutBtn, exitBtn;
	Image[] quitImg = {new Image("file:res/images/quit0.png"), new Image("file:res/images/quit1.png")};
	NavPanel navPanel;
	ScorePanel scorePanel;
	Text message = new Text();
	StatDialog statDlg;
	AboutDialog aboutDlg;
	Stage help;

public MainPane() {
	T = new Texts();
	G = new Game(this);
	// The folder must exist and hold images; sorting by name keeps each background's index, stored
	// as G.bgnr, stable between runs.
	File[] files = new File("res/images/bg").listFiles();
	Arrays.sort(files);
	for(File f : files) bgList.add(new Image(f.toURI().toString()));
	B = new BoardPane(this);
	getChildren().add(B);
	// buttons left of the bank
	newBtn = icon(this, "new", "NEW", 0, 10, 15);
	// Icons stack 44 px apart, each id paired with its tooltip index 0 to 5.
	quitBtn = icon(this, "quit0", "QUIT", 1, 10, 59);
	statBtn = icon(this, "stat", "STAT", 2, 10, 103);
	settingsBtn = icon(this, "settings", "SETTINGS", 3, 10, 147);
	aboutBtn = icon(this, "about", "ABOUT", 4, 10, 191);
	exitBtn = icon(this, "exit", "EXIT", 5, 10, 235);
	navPanel = new NavPanel(this);
	navPanel.relocate(10, 290);
	scorePanel = new ScorePanel(T);
	scorePanel.relocate(10, 370);
	message.setFill(Color.WHITE);
	message.relocate(12, 690);
	getChildren().addAll(navPanel, scorePanel, message);
	setBgImage();
	// Dealing comes last because newGame lays out through the board and writes to scorePanel and
	// message, which must exist by then.
	G.newGame();
}

// an icon button in pane p with image name, id and tooltip T(tip)
ImageView icon(Pane p, String name, String id, int tip, int x, int y) {
	ImageView v = new ImageView(new Image("file:res/images/" + name + ".png"));
	v.setId(id);
	v.relocate(x, y);
	v.setCursor(hand);
	Tooltip.install(v, new Tooltip(T.get(tip)));
	// A filter on MOUSE_PRESSED makes the icons act on press rather than on a full click.
	v.addEventFilter(MouseEvent.MOUSE_PRESSED, pressedHandler);
	p.getChildren().add(v);
	return v;
}

// use background G.newbgnr, repeated over the window
public void setBgImage() {
	// Callers set G.newbgnr first; at start both are 0, so the first image by name is used.
	G.bgnr = G.newbgnr;
	setBackground(new Background(new BackgroundImage(bgList.get(G.bgnr),
			BackgroundRepeat.REPEAT, BackgroundRepeat.REPEAT, null, null)));
}

EventHandler<MouseEvent> pressedHandler = new EventHandler<MouseEvent>() {
	public void handle(MouseEvent e) {
		switch(((Node) e.getSource()).getId()) {
		case "NEW": G.newGame(); break;
		case "QUIT": G.quit(); break;
		case "STAT":
			if(statDlg == null) statDlg = new StatDialog(MainPane.this);
			statDlg.open();
			break;
		case "SETTINGS": new DialogSettings(MainPane.this).show(); break;
		case "ABOUT":
			if(aboutDlg == null) aboutDlg = new AboutDialog(MainPane.this);
			aboutDlg.open();
			break;
		case "EXIT": Platform.exit(); break;
		case "FLIP": G.previewCards(true); break;
		// A history step is recorded only when the dump moved a card, so a press with nothing to
		// dump adds no snapshot.
		case "DUMP": if(G.game_state == 1 && G.dumpCards()) G.moved(); break;
		case "RESET": G.goTo(0); break;
		// At the deal or the last snapshot, BACK and FORWARD pass an index out of range and goTo
		// ignores it; GOMARK does the same if a later move cut the history below the mark.
		case "BACK": G.goTo(G.hix-1); break;
		case "MARK": G.mark = G.hix; break;
		case "GOMARK": G.goTo(G.mark); break;
		case "FORWARD": G.goTo(G.hix+1); break;
		case "RESUME": G.goTo(G.hist.size()-1); break;
		} // end_switch
	}
};

} // end_class
