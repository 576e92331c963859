package application;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Collections;

import javafx.scene.image.Image;

// the piles of the game and its rules
public class Game {
	MainPane M;
	BoardPane B;
	int bgnr = 0;								// background in use
	int newbgnr = 0;							// background chosen
	int lang = 0;								// 0 = English, 1 = German
	boolean autoDump = false;					// dump cards after every move
	boolean markSw = true;						// mark the drop targets
	String deckName = "deck1";
	String backName = "back1";
	ArrayList<Image> fronts = new ArrayList<Image>();
	Image backside;
	char[] cardsuit = {'C','D','H','S'};
	String[] cardvalue = {"1","2","3","4","5","6","7","8","9","10","11","12","13"};
	ArrayList<Card> origdeck = new ArrayList<Card>();
	String heaps = "CCCCCCCBPDDDD";			// heap of each pile
	ArrayList<ArrayList<Card>> piles = new ArrayList<ArrayList<Card>>();	// cols 0-6, bank, preview, dumps 9-12
	ArrayList<ArrayList<Card>> cols = new ArrayList<ArrayList<Card>>();
	ArrayList<Card> bank, prev;
	int[] lastcc = new int[7];					// color of each col's last card, 2 = empty
	int[] lastcv = new int[7];					// value of each col's last card
	int game_state = 0;							// 0 = no game, 1 = running, 2 = won
	int gameNr = 0;								// games since the start
	ArrayList<int[][]> hist = new ArrayList<int[][]>();	// snapshots after the deal and each move
	int hix = 0;								// position in hist
	int mark = 0;								// position set by MARK
	// statistics
	int played, won, streak, longestWon, longestLost, total;
	int[] high = new int[3];
	ArrayList<Card> draglist = new ArrayList<Card>();
	char dragHeap;
	int dragCol;

public Game(MainPane m) {
	M = m;
	for(int p=0; p<13; p++) piles.add(new ArrayList<Card>());
	cols.addAll(piles.subList(0,7));
	bank = piles.get(7);
	prev = piles.get(8);
	loadCardImages();
	loadBackImage();
}

// load the 52 front images of deckName
public void loadCardImages() {
	fronts.clear();
	for(char s : cardsuit)
		for(String v : cardvalue) fronts.add(new Image("file:res/images/" + deckName + "/" + s + v + ".png"));
}

// load the back image of backName
public void loadBackImage() {
	backside = new Image("file:res/images/" + backName + ".png");
}

// shuffle and deal a new game
public void newGame() {
	if(game_state == 1) count(false);
	for(ArrayList<Card> p : piles) p.clear();
	ArrayList<Card> deck = new ArrayList<Card>(origdeck);
	Collections.shuffle(deck);
	for(int c=0; c<7; c++) {
		for(int n=0; n<=c; n++) {
			Card card = deck.remove(deck.size()-1);
			card.turn(n == c,false);
			cols.get(c).add(card);
		}
	}
	for(Card card : deck) card.turn(false,false);
	bank.addAll(deck);
	game_state = 1;
	gameNr++;
	hist.clear();
	hist.add(snap());
	hix = mark = 0;
	M.message.setText("");
	layout();
}

// turn the top bank card onto the preview, or (flip) the preview back into an empty bank
public void previewCards(boolean flip) {
	if(game_state != 1) return;
	ArrayList<Card> from = flip ? prev : bank;
	if(from.isEmpty() || flip && !bank.isEmpty()) return;
	do {
		Card card = from.remove(from.size()-1);
		card.turn(!flip,false);
		(flip ? bank : prev).add(card);
	} while(flip && !prev.isEmpty());
	moved();
}

// the card to drag and, in a column, every card on it
public void createDragList(Card card) {
	draglist.clear();
	ArrayList<Card> l = pile(card);
	draglist.addAll(l.subList(l.indexOf(card), l.size()));
	for(Card c : draglist) c.toFront();
}

// move the dragged cards to the marked column under p, or one card onto its dump in the top row
public void dropCards(Point p) {
	Card card = draglist.get(0);
	int c = Math.round((p.x - B.colX) / (float) B.dX);
	int d = Math.round((p.x - B.dumpX) / (float) B.dumpdX);
	int to = -1;
	if(p.y < (B.cardY + B.colY) / 2) {
		if(d == card.si && draglist.size() == 1 && fits(card)) to = 9 + d;
	}
	else if(c >= 0 && c < 7 && B.droppable[c]) to = c;
	B.clearMarkers();
	if(to < 0) layout();
	else move(to);
}

// double-click: the top card of its pile goes onto its dump if it fits
public void dcDump(Card card) {
	ArrayList<Card> l = pile(card);
	if(l.get(l.size()-1) != card || !fits(card)) return;
	draglist.clear();
	draglist.add(card);
	move(9 + card.si);
}

// card is the next one for its dump
boolean fits(Card card) {
	return piles.get(9 + card.si).size() == card.value - 1;
}

// move the drag list onto pile to
void move(int to) {
	pile(draglist.get(0)).removeAll(draglist);
	piles.get(to).addAll(draglist);
	moved();
}

// put every fitting top card of the preview and the columns onto its dump while any fits
public boolean dumpCards() {
	boolean any = false;
	for(boolean more = true; more; ) {
		more = false;
		turnUp();
		for(int p=0; p<9; p++) {
			ArrayList<Card> l = piles.get(p);
			if(p == 7 || l.isEmpty() || !fits(l.get(l.size()-1))) continue;
			piles.get(9 + l.get(l.size()-1).si).add(l.remove(l.size()-1));
			more = any = true;
		}
	}
	return any;
}

// turn up the face-down last card of each column
void turnUp() {
	for(ArrayList<Card> l : cols) if(!l.isEmpty()) l.get(l.size()-1).turn(true,false);
}

// after every move
void moved() {
	turnUp();
	if(autoDump) dumpCards();
	// a move after going back drops the later snapshots
	hist.subList(++hix, hist.size()).clear();
	hist.add(snap());
	layout();
	if(dumped() == 52) {
		game_state = 2;
		M.message.setText(M.T.get(68));
		count(true);
	}
}

// every pile's cards, each as nr*2 + 1 if face up
int[][] snap() {
	int[][] s = new int[13][];
	for(int p=0; p<13; p++) {
		ArrayList<Card> l = piles.get(p);
		s[p] = new int[l.size()];
		for(int i=0; i<s[p].length; i++) s[p][i] = l.get(i).nr*2 + (l.get(i).turned ? 1 : 0);
	}
	return s;
}

// go to snapshot i of the history
public void goTo(int i) {
	if(game_state != 1 || i < 0 || i >= hist.size()) return;
	hix = i;
	for(int p=0; p<13; p++) {
		piles.get(p).clear();
		for(int v : hist.get(i)[p]) {
			Card card = origdeck.get(v/2);
			card.turn(v%2 == 1,false);
			piles.get(p).add(card);
		}
	}
	layout();
}

// give up a running game
public void quit() {
	if(game_state != 1) return;
	count(false);
	game_state = 0;
	M.message.setText(M.T.get(69));
}

// count a won or lost game in the statistics
void count(boolean win) {
	int score = dumped();
	played++;
	total += score;
	if(win) {
		won++;
		streak = streak > 0 ? streak+1 : 1;
		longestWon = Math.max(longestWon, streak);
	}
	else {
		streak = streak < 0 ? streak-1 : -1;
		longestLost = Math.max(longestLost, -streak);
	}
	// the three highest scores, highest first
	for(int i=0; i<3; i++) {
		if(score <= high[i]) continue;
		int h = high[i];
		high[i] = score;
		score = h;
	}
}

// cards on the dumps
int dumped() {
	int n = 0;
	for(int p=9; p<13; p++) n += piles.get(p).size();
	return n;
}

// the pile that holds card
ArrayList<Card> pile(Card card) {
	return piles.get(heaps.indexOf(card.heap) + card.col);
}

// put every card at its pile's place and bring lastcc, lastcv and the score panel up to date
public void layout() {
	B.adjustColumns();
	for(int p=0; p<13; p++) {
		ArrayList<Card> l = piles.get(p);
		int n = l.size();
		for(int i=0; i<n; i++) {
			Card card = l.get(i);
			card.heap = heaps.charAt(p);
			card.col = p < 7 ? p : p > 8 ? p-9 : 0;
			card.pcc.x = p < 7 ? B.mx[p] : p == 7 ? B.bankX : p == 8 ? B.prevX : B.dumpX + (p-9)*B.dumpdX;
			card.pcc.y = p < 7 ? B.colY + i*B.dYmod[p] : B.cardY;
			card.relocate(card.pcc.x, card.pcc.y);
			// face-up column cards and the top card of the preview and the dumps
			card.moveable = p < 7 ? card.turned : p != 7 && i == n-1;
			card.toFront();
		}
		if(p < 7) {
			lastcc[p] = n == 0 ? 2 : l.get(n-1).color;
			lastcv[p] = n == 0 ? 0 : l.get(n-1).value;
		}
	}
	M.scorePanel.show(hix, dumped(), bank.size(), gameNr);
}

} // end_class
