/*
 * A modal utility window tied to the settings dialog that lets the player page through the images
 * in M.bgList with left and right arrows, shows the position as "n/total", and applies the shown
 * image when it is clicked. init builds the layout once, and setup places the window next to the
 * settings dialog and resyncs the shown image with G.bgnr. All four controls share one pressed
 * handler that dispatches on the node id set in init.
 */
package application;

import java.awt.Dimension;

import javafx.event.EventHandler;
import javafx.geometry.Pos;
import javafx.scene.Cursor;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Pane;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;
import javafx.scene.text.Text;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

public class BgChooser extends Stage {
	MainPane M;
	Game G;
	Texts T;
	DialogSettings settdlg;
	Stage stage;
	Pane pane = new Pane();
	Dimension wSize = new Dimension(320,265);
	Text header = new Text("Choose background");
	ImageView prev = new ImageView();
	ImageView next = new ImageView();
	Text tix = new Text();
	Button closeButton;
	ImageView bgImg = new ImageView();
	Label txt1;
	Image bgIcon;
	int bixMax;						// last index of bgList
	int bix;						// current bg index
	Font comic12 = Font.font("Comic Sans MS",FontWeight.NORMAL,12);
	Font comic16 = Font.font("Comic Sans MS",FontWeight.NORMAL,16);
	Font comic26 = Font.font("Comic Sans MS",FontWeight.NORMAL,26);
	String[] filenames;
	String viewing;
	Cursor hand = Cursor.HAND;
	
public BgChooser(DialogSettings dlg) {
    super(StageStyle.UTILITY);	
    settdlg = dlg;
    M = dlg.M;
    G = dlg.G;
    T = M.T;
    stage = this;
    // Any exception from init is only printed, so the window may be left partly built.
    try {init();} catch(Exception e) {e.printStackTrace();}
}

private void init() {
	setTitle(T.get(34));
	Scene scene = new Scene(pane,wSize.width,wSize.height);
	scene.getStylesheets().add(getClass().getResource("application.css").toExternalForm());
	setScene(scene);
	setResizable(false);
	initModality(Modality.APPLICATION_MODAL);

	// select a bg
	bixMax = M.bgList.size() - 1;
	// Browsing starts at the game's current background index.
	bix = G.bgnr;	

	header = new Text(T.get(38));
	header.setFont(comic26);
	header.relocate(40,5);
	pane.getChildren().add(header);

	bgImg.setImage(M.bgList.get(bix));
	bgImg.setCursor(hand);
	bgImg.setId("bg");
	// Registered as an event filter, so the handler runs in the capture phase before the node's
	// own handlers.
	bgImg.addEventFilter(MouseEvent.MOUSE_PRESSED, pressedHandler);
	bgImg.relocate(93,90);
	pane.getChildren().add(bgImg);
	
	Image pi = new Image("file:res/images/" + "arrow-left.png");
	prev.setImage(pi);
	prev.setCursor(hand);
	prev.setId("prev");
	prev.addEventFilter(MouseEvent.MOUSE_PRESSED, pressedHandler);
	prev.relocate(12,110);
	pane.getChildren().add(prev);

	Image ni = new Image("file:res/images/" + "arrow-right.png");
	next.setImage(ni);
	next.setCursor(hand);
	next.setId("next");
	next.addEventFilter(MouseEvent.MOUSE_PRESSED, pressedHandler);
	next.relocate(270,110);
	pane.getChildren().add(next);
	
	tix.relocate(141,52);
	tix.setFont(comic12);
	// For example, with five backgrounds and bix 0 this shows "1/5".
	viewing = String.format("%d/%d",bix+1,bixMax+1);
	tix.setText(viewing);
	pane.getChildren().add(tix);

	txt1 = new Label(T.get(39));
	txt1.relocate(50,188);
	txt1.setPrefWidth(220);
	txt1.setAlignment(Pos.CENTER);
	txt1.setFont(comic12);
	pane.getChildren().add(txt1);

	// close button
	closeButton = new Button(T.get(40));
	closeButton.relocate(125,225);
	closeButton.setPrefWidth(55);
	closeButton.addEventFilter(MouseEvent.MOUSE_PRESSED, pressedHandler);
	closeButton.setCursor(hand);
	closeButton.setId("close");
	pane.getChildren().add(closeButton);
}

public void setup() {
	// position
	setX(settdlg.stage.getX() + 57);
	setY(settdlg.stage.getY() + 80);
	// adjust bgImg
	if(bix != G.bgnr) {
		bix = G.bgnr;
		viewing = String.format("%d/%d",bix+1,bixMax+1);
		tix.setText(viewing);
		bgImg.setImage(M.bgList.get(bix));	
	}
}

EventHandler<MouseEvent> pressedHandler = new EventHandler<MouseEvent>() {
	public void handle(MouseEvent e) {
		Node source = (Node) e.getSource();
		String id = source.getId();
		// Ids are the ones given in init: "next", "prev", "bg" and "close".
		switch (id) {
		case "next":
			bix++;
			// Wraps around: with bixMax 4, going next from 4 gives 0 and shows "1/5".
			if(bix > bixMax) bix = 0;
			viewing = String.format("%d/%d",bix+1,bixMax+1);
			tix.setText(viewing);
			bgImg.setImage(M.bgList.get(bix));
			break;
		case "prev":
			bix--;
			// Wraps the other way: going prev from 0 gives bixMax.
			if(bix < 0) bix = bixMax;
			viewing = String.format("%d/%d",bix+1,bixMax+1);
			tix.setText(viewing);
			bgImg.setImage(M.bgList.get(bix));
			break;
		case "bg":
			// Clicking the preview records the choice in G.newbgnr, applies it through
			// M.setBgImage and updates the settings dialog's thumbnail.
			G.newbgnr = bix;
			M.setBgImage();
			settdlg.bgImg.setImage(M.bgList.get(G.newbgnr));
			break;
		case "close":
			// Hides rather than closes, so the same stage is reused and setup resyncs it on the
			// next showing.
			stage.hide();
			break;	
		} // end_switch
	}				
};


} // end_class
