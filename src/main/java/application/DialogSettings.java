/*
 * Builds a modal settings window whose controls write straight into the shared Game fields or pass
 * the choice to the board, so each change applies at once and Close only hides the window. Shown
 * values are read from G when the window is built, and MainPane builds a new one on each press of
 * the settings icon.
 */
package application;

import javafx.geometry.Insets;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.layout.GridPane;
import javafx.stage.Modality;
import javafx.stage.Stage;

// background, card deck, card back, language, auto dump and drop marks
public class DialogSettings extends Stage {
	MainPane M;
	Game G;
	Texts T;
	Stage stage;
	ImageView bgImg = new ImageView();			// current background, a click opens the chooser
	BgChooser chooser;
	ChoiceBox<String> deck = new ChoiceBox<String>();
	ChoiceBox<String> back = new ChoiceBox<String>();
	ChoiceBox<String> lang = new ChoiceBox<String>();
	CheckBox autoDump, markSw;

public DialogSettings(MainPane m) {
	M = m;
	G = M.G;
	T = M.T;
	stage = this;
	setTitle(T.get(3));
	// Modal, so the board takes no input while the settings are open.
	initModality(Modality.APPLICATION_MODAL);
	setResizable(false);
	chooser = new BgChooser(this);
	bgImg.setImage(M.bgList.get(G.bgnr));
	bgImg.setCursor(M.hand);
	// setup runs before each show, so reopening starts from the background in use again.
	bgImg.setOnMousePressed(e -> {chooser.setup(); chooser.show();});
	deck.getItems().addAll("deck1", "deck2");
	deck.setValue(G.deckName);
	deck.setOnAction(e -> M.B.changeDeck(deck.getValue()));
	back.getItems().addAll("back1", "back2");
	back.setValue(G.backName);
	back.setOnAction(e -> M.B.changeBack(back.getValue()));
	lang.getItems().addAll("English", "Deutsch");
	lang.getSelectionModel().select(G.lang);
	// The item's index, 0 for English and 1 for German, matches the lang numbering of Game and
	// Texts.
	lang.setOnAction(e -> M.B.changeLang(lang.getItems().indexOf(lang.getValue())));
	autoDump = new CheckBox(T.get(9));
	autoDump.setSelected(G.autoDump);
	// With auto dump on, the dump button is hidden, since moved() already dumps after each move.
	autoDump.setOnAction(e -> {G.autoDump = autoDump.isSelected(); M.B.btnDump.setVisible(!G.autoDump);});
	markSw = new CheckBox(T.get(10));
	markSw.setSelected(G.markSw);
	markSw.setOnAction(e -> G.markSw = markSw.isSelected());
	Button close = new Button(T.get(40));
	close.setOnAction(e -> hide());
	GridPane pane = new GridPane();
	pane.setHgap(12);
	pane.setVgap(12);
	pane.setPadding(new Insets(15));
	pane.addColumn(0, new Label(T.get(34)), new Label(T.get(6)), new Label(T.get(7)), new Label(T.get(8)));
	pane.addColumn(1, bgImg, deck, back, lang);
	pane.add(autoDump, 0, 4, 2, 1);
	pane.add(markSw, 0, 5, 2, 1);
	pane.add(close, 1, 6);
	setScene(new Scene(pane));
}

} // end_class
