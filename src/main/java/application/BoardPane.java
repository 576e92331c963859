package application;

import java.awt.Point;
import java.util.ArrayList;

import javafx.scene.control.Tooltip;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Pane;

// show the gaming board
public class BoardPane extends Pane {
	MainPane M;
	Game G;
	Texts T;
	Image picon1,picon2;
	ImageView bankFlip;
	ImageView btnDump;							// shift heap cards to dump heap
	ImageView[] marker1 = new ImageView[7];
	ImageView[] marker2 = new ImageView[7];
	int cardY = 15;								// Y-coordinate for card row #1
	int bankX = 115;		
	int prevX = 225;							// X-coordinate for "preview" card
	int dumpX = 775;							// X start-coord for first dump-col
	int dumpdX = 110;							// X distance between dump-cols
	int colX = 225;								// X coordinate for first main-col
	int colY = 164;								// Y coordinate for first main-col
	int dX = 110;								// X distance between the seven main-cols
	int dY = 25;								// initial Y distance between cards in main-cols
	int dYmin = 10;								// minimum Y distance between cards in main-cols
	int[] mx = new int[8];						// X coordinates for each main-col
	int[] dYmod = new int[8];					// Y distance between cards in each main-col
	Point spreadPos = new Point(295,450);		// starting point for dealing cards
	boolean[] droppable = new boolean[8];		// main-col is valid drop target
	ArrayList<Card> dealHeap;					// helper variables for dealing
	boolean faceup;
	int dealcol;
	boolean dealing;
	
public BoardPane(MainPane m) {
	M = m;
	G = M.G;
	T = M.T;
	// These fields must be set before init, because the Card constructor reads B.G and B.M.
	G.B = this;

	try {init();} catch(Exception e) {e.printStackTrace();}	
}

private void init() throws Exception {
	setPrefSize(M.boardSize.width,M.boardSize.height);

	setId("BOARD");
	// card background images
	picon1 = new Image("file:res/images/" + "placer1.png");
	picon2 = new Image("file:res/images/" + "placer2.png");
	// bank-flip button for cards from the undealt heap
	bankFlip = new ImageView();
	bankFlip.setImage(picon1);
	bankFlip.relocate(bankX-6, cardY-5);
	bankFlip.setId("FLIP");             // left click --> flip cards
	bankFlip.setCursor(M.hand);
	Tooltip.install(bankFlip, new Tooltip(T.get(94)));
	bankFlip.addEventFilter(MouseEvent.MOUSE_PRESSED, M.pressedHandler);
	getChildren().add(bankFlip);

	// placer for preview card
	ImageView placer = new ImageView(picon2);
	placer.relocate(prevX-6, cardY-5);
	getChildren().add(placer);

	// placers for dump-columns
	for(int i=0; i<4; i++) {
		placer = new ImageView(picon2);
		placer.relocate(i*dumpdX+dumpX-7, cardY-5);
		getChildren().add(placer);
	}
	
	// placers for main-columns
	for(int col=0; col<7; col++) {
		// Column X origin, e.g. col 2: 2*110 + 225 = 445.
		mx[col] = col*dX + colX;
		dYmod[col] = dY;
		placer = new ImageView(picon2);
		placer.relocate(mx[col]-6, colY-5);
		getChildren().add(placer); 
	}	

	// markers
	Image mi = new Image("file:res/images/" + "marker1.jpg");
	for(int col=0; col<7; col++) {
		marker1[col] = new ImageView(mi);
		marker1[col].relocate(mx[col]+33, colY-16);
		getChildren().add(marker1[col]);
	}	
	mi = new Image("file:res/images/" + "marker2.jpg");
	for(int col=0; col<7; col++) {
		marker2[col] = new ImageView(mi);
		marker2[col].relocate(mx[col]+33, colY-16);
		getChildren().add(marker2[col]);
		// marker2 is added after marker1, so it is drawn on top when shown as a drop mark.
		marker2[col].setVisible(false);
	}
	
	// button for manual dumping
	btnDump = new ImageView(new Image("file:res/images/" + "btndump2.png"));
	btnDump.relocate(dumpX - 75, cardY+35);
	btnDump.setId("DUMP");             
	btnDump.setCursor(M.hand);
	Tooltip.install(btnDump, new Tooltip(T.get(93)));
	btnDump.addEventFilter(MouseEvent.MOUSE_PRESSED, M.pressedHandler);
	btnDump.setVisible(!G.autoDump);	  // visible only if auto-dumping is off
	getChildren().add(btnDump);
	
	// create a new deck of 52 cards
	int nr = 0;
	for(int i=0;i<4;i++) {
		for(int j=0;j<13;j++) {
		    // nr runs 0..51 in suit-major order, i*13 + j.
		    Card card = new Card(this,nr,G.cardsuit[i],G.cardvalue[j]);
		    G.origdeck.add(card);
			nr++;
		}
	}

	// put all cards at the spread position on the screen
	for(int i=0;i<52;i++) {
		Card card = G.origdeck.get(i);
		// Each card gets its own copy of spreadPos, so moving one card's pcc leaves the others
		// alone.
		card.pcc = new Point(spreadPos);
		card.relocate(spreadPos.x, spreadPos.y); 
	    getChildren().add(card);
	}
} // end-init

// allow dropping of a card onto all valid main-cols, mark the droppable main-cols and return boolean
public boolean setTargets(Card card) {
	boolean candrop = false;
	clearMarkers();
	for(int dcol=0;dcol<7;dcol++) {
		// skip the col if it is card's own col
		if(card.heap=='C' && dcol==card.col) continue;
		// allow drop of King onto empty columns in main heap
		if(G.lastcc[dcol] == 2) {
			if(card.value == 13) {
				if(G.markSw) marker2[dcol].setVisible(true);
				droppable[dcol] = true;
				candrop = true;
			}
		}
		else
		// or allow drop onto valid colored cards
		if(card.value + 1 == G.lastcv[dcol] && card.color != G.lastcc[dcol]) {
			if(G.markSw) marker2[dcol].setVisible(true);
			droppable[dcol] = true;
			candrop = true;
		}
	}
	return candrop;
}

// clear the highlighting of all columns that has been marked as drop-targets
public void clearMarkers() {
	for(int col=0;col<7;col++) {
		marker1[col].setVisible(false);
		marker2[col].setVisible(false);		
		droppable[col] = false;
	}
}

// adjust space between cards in all columns
public void adjustColumns() {
	for(int col=0;col<7;col++) {
	    checkColSpace(col,true);
	}
}

// change deck of card images
public void changeDeck(String newDeck) {
	// The name must be set before loadCardImages, and setFront then picks up the new front images.
	G.deckName = newDeck;
	G.loadCardImages();
	// change the images of all cards in origDeck
	for(int i=0;i<52;i++) {
		Card card = G.origdeck.get(i);
		card.setFront();
		// Face-up cards are forced to redraw because their image would not change otherwise;
		// face-down cards keep showing the back.
		if(card.turned) card.turn(true,true);
	}
}

// change back image of the cards
public void changeBack(String newBack) {
	G.backName = newBack;
	G.loadBackImage();
	// change the images of all face-down cards in origDeck
	for(int i=0;i<52;i++) {
		Card card = G.origdeck.get(i);
		// Only face-down cards show the back image, so only they need redrawing.
		if(!card.turned) card.turn(false,true);
	}
}

// adjust Y distance between cards in a main-col so all cards are visible
public void checkColSpace(int col, boolean move) {
	ArrayList<Card> al;
	al = G.cols.get(col);
	int noc = al.size();
	int dYnew;
	if(noc<17) dYnew=dY;
	else {
		dYnew = 400/noc;
		if(dYnew<dYmin) dYnew=dYmin;
	}	
	// Returns early if the spacing is unchanged, so nothing is repositioned.
	if(dYnew == dYmod[col]) return;
	for(int n=0; n<noc; n++) {
		Card card;
		card = al.get(n);
		if(move) {
			card.pcc.x = col*dX + colX;
			card.pcc.y = n*dYnew + colY;
			card.relocate(card.pcc.x, card.pcc.y);
		}
		else {
			// only change target coords
			card.pto.x = col*dX + colX;
			card.pto.y = n*dYnew + colY;
		}
	}
	dYmod[col] = dYnew;
}

/**
 * Tooltips are reinstalled because their text is fixed when they are created. Dialogs that have
 * not been created yet are skipped.
 */
public void changeLang(int l) {
	T.setLang(l);
	G.lang = l;
	M.quitBtn.setImage(M.quitImg[l]);
	Tooltip.install(M.newBtn, new Tooltip(T.get(0)));
	Tooltip.install(M.quitBtn, new Tooltip(T.get(1)));
	Tooltip.install(M.statBtn, new Tooltip(T.get(2)));
	Tooltip.install(M.settingsBtn, new Tooltip(T.get(3)));
	Tooltip.install(M.aboutBtn, new Tooltip(T.get(4)));
	Tooltip.install(M.exitBtn, new Tooltip(T.get(5)));
	Tooltip.install(M.navPanel.resetBtn, new Tooltip(T.get(58)));
	Tooltip.install(M.navPanel.backBtn, new Tooltip(T.get(59)));
	Tooltip.install(M.navPanel.markBtn, new Tooltip(T.get(60)));
	Tooltip.install(M.navPanel.gomarkBtn, new Tooltip(T.get(61)));
	Tooltip.install(M.navPanel.forwardBtn, new Tooltip(T.get(62)));
	Tooltip.install(M.navPanel.resumeBtn, new Tooltip(T.get(63)));
	M.scorePanel.txt1.setText(T.get(64));
	M.scorePanel.txt2.setText(T.get(65));
	M.scorePanel.txt3.setText(T.get(66));
	M.scorePanel.txt4.setText(T.get(67));
	Tooltip.install(bankFlip, new Tooltip(T.get(94)));
	Tooltip.install(btnDump, new Tooltip(T.get(93)));
	// dialogs
	if(M.statDlg != null) {
		M.statDlg.setTitle(T.get(2));
		M.statDlg.lblA.setText(T.get(44));
		M.statDlg.lblS.setText(T.get(47));
		M.statDlg.lblH.setText(T.get(51));
		M.statDlg.lblT.setText(T.get(55));
		M.statDlg.a1Label.setText(T.get(45));
		M.statDlg.a2Label.setText(T.get(46));
		M.statDlg.s1Label.setText(T.get(48));
		M.statDlg.s2Label.setText(T.get(49));
		M.statDlg.s3Label.setText(T.get(50));
		M.statDlg.h1Label.setText(T.get(52));
		M.statDlg.h2Label.setText(T.get(53));
		M.statDlg.h3Label.setText(T.get(54));
		M.statDlg.resetBtn.setText(T.get(56));
	}	
	if(M.aboutDlg != null) {
		M.aboutDlg.txt1.setText(T.get(41));
	}
	if(M.help != null) {
		M.help.setTitle("HarpFX " + T.get(43));
	}	
}

} // end_class
