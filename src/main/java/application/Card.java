package application;

import java.awt.Point;

import javafx.event.EventHandler;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

// one playing card
public class Card extends ImageView {
	MainPane M;
	Game G;
	BoardPane B;
	Image icon;
	int nr;						// card number (0-51) in origDeck
	char suit;					// suit character
	int si;						// suit (si) index 0-3
	int color = 0;				// 0 = black, 1 = red
	int value;					// 1-13
	String cval;				// suit + value
	int col;					// column in Main Heap (0-6)
	char heap;					// heap the card is in, e.g. C=main column, B=bank
	boolean moveable = true;	// all cards start as movable
	boolean turned = true;
	boolean dragging = false;
	boolean sneaking = false;	// set by a right-click for previewing the card
	Point pcd = new Point();
	Point pcc = new Point();	// card current position
	Point pcs = new Point();	// starting position of a new drag
	Point pmo = new Point();	// mouse position when pressed
	Point pto = new Point();	// target position
	Card card = this;	
	
	public Card(BoardPane b, int nr, char cs, String cv) {
		B = b;
		G = B.G;
		M = B.M;
		this.nr = nr;
		suit = cs;
		// si is the position of suit in G.cardsuit, used to index the front images.
		si = 0; while(si<4 && suit != G.cardsuit[si]) si++;
		if(suit == 'H' || suit == 'D') color = 1;
		value = Integer.parseInt(cv);
		cval = cs + cv;
		heap = '_';
		setFront();
		// The front icon is assigned first, so a later turn up has an image; the card itself shows
		// the back.
		turn(false,true); // a new card starts face down
		addEventFilter(MouseEvent.MOUSE_PRESSED, pressedHandler);
		addEventFilter(MouseEvent.MOUSE_RELEASED, releasedHandler);
		addEventFilter(MouseEvent.MOUSE_DRAGGED, draggedHandler);
		setId("CARD");
	}
	
	// assign a front image-icon to the card
	public void setFront() {
		// Fronts are stored suit-major, e.g. si 2 with value 5 gives 2*13 + 4 = 30.
		icon = G.fronts.get(si*13 + value - 1);
	}

	// turn a card face up or down; "always" forces the image to be set again
	public void turn(boolean up, boolean always) {
		if(up == turned && !always) return;
		if(up) {
			setImage(icon);
			turned = true;
		}
		else {
		    setImage(G.backside);
		    turned = false;
		}
	}

	EventHandler<MouseEvent> pressedHandler = new EventHandler<MouseEvent>() {
		public void handle(MouseEvent e) {
        	if(G.game_state != 1) return;
        	// right mouse click
        	if (e.getButton() == MouseButton.SECONDARY) {
			   // A second right-click press is consumed without showing info again.
			   if(e.getClickCount()>1 && !e.isConsumed()) {
			    	e.consume();
			    	return;
			    }			
        	   String s = String.format("card=%s heap=%c moveable=%b",cval, heap, moveable);
        	   M.message.setText(s);
		       if(!turned) {
		    	   // Marks a temporary peek, so the right-button release turns only this card face
		    	   // down again.
		    	   sneaking = true;
		    	   turn(true,true);
		       }
		       return;
        	}
        	// left double-click
        	if(e.getClickCount() > 1 && !e.isConsumed()) {
        		e.consume();
        		// A left double-click on a face-up card is passed to G.dcDump; a face-down card
        		// ignores it.
        		if(turned) G.dcDump(card);
        		return;
        	}
        	// on usual press, skip cards in the bank
        	if(heap == 'B') return;
        	if(!moveable) return;
        	// initialize temporary coordinates for this drag process
        	pcc.x = (int)card.getLayoutX();
        	pcc.y = (int)card.getLayoutY();
        	pcs.x = pcc.x;
        	pcs.y = pcc.y;
        	pmo.x = (int)e.getX();
        	pmo.y = (int)e.getY();
 		}	
	};		

	EventHandler<MouseEvent> draggedHandler = new EventHandler<MouseEvent>() {
		public void handle(MouseEvent e) {
        	if(e.getButton() == MouseButton.SECONDARY) return;
        	if(G.game_state != 1) return;				// return if not a running game
        	if(!moveable) return;
            // The drag list and drop targets are built once, on the first drag event; targets are
            // marked only if the list is not empty.
            if(!dragging) {
        		dragging = true;
        		G.dragHeap = heap;
        		G.dragCol = col;
        		// create a draglist with all cards to drag
        		G.createDragList(card);
        		if(G.draglist.size() > 0) B.setTargets(card);
        	}
        	if(G.draglist.size() == 0) return;
        	// adjust temporary coordinates for a valid moving
        	pcc.x += (e.getX()-pmo.x); 
        	pcc.y += (e.getY()-pmo.y);		 
        	// move cards while dragging
        	card.relocate(pcc.x, pcc.y); 
        	for(int i=1; i<G.draglist.size(); i++) {
        		Card dc = G.draglist.get(i);
        		// Following cards stack below the lead card with the source column's current
        		// spacing.
        		dc.relocate(pcc.x, pcc.y + i*B.dYmod[G.dragCol]);
        	}
 		}
	};

	EventHandler<MouseEvent> releasedHandler = new EventHandler<MouseEvent>() {
		public void handle(MouseEvent e) {
        	if(G.game_state != 1) return;
        	// right-click released
        	if(e.getButton() == MouseButton.SECONDARY) {
  			   if(sneaking) {
			    	sneaking = false;
			    	turn(false,true);
			   }
        	   return;
        	}
        	// left-click released
		    if(heap=='B') {
		    	G.previewCards(false);
		    	return;
		    }
        	// skip this card if not moveable
        	if(!moveable) return;
        	// Drops only if a drag actually started with cards; the drag ends either way.
        	if(dragging && G.draglist.size() > 0) {
        		G.dropCards(pcc);
        	}
        	dragging = false;
		}
	};
	
}   // end-Card
