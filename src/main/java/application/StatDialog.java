/*
 * Shows Game's statistics counters in a two-column grid, read fresh on each open, with a button
 * that zeroes them.
 */
package application;

import javafx.geometry.Insets;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.GridPane;
import javafx.stage.Stage;

// the statistics of the games since the start
public class StatDialog extends Stage {
	Game G;
	Label lblA, a1Label, a2Label, lblS, s1Label, s2Label, s3Label, lblH, h1Label, h2Label, h3Label, lblT;
	Label[] val = new Label[12];				// value beside each label, none beside the headers
	Button resetBtn;

public StatDialog(MainPane M) {
	G = M.G;
	setTitle(M.T.get(2));
	GridPane pane = new GridPane();
	pane.setHgap(20);
	pane.setVgap(6);
	pane.setPadding(new Insets(15));
	Label[] l = new Label[12];
	for(int i=0; i<12; i++) {
		l[i] = new Label(M.T.get(44+i));
		pane.add(l[i], 0, i);
		// Rows 0, 3 and 7 are bold headers and get no value label, so their val entries stay null.
		if(i == 0 || i == 3 || i == 7) l[i].setStyle("-fx-font-weight: bold");
		else pane.add(val[i] = new Label(), 1, i);
	}
	lblA = l[0]; a1Label = l[1]; a2Label = l[2];
	lblS = l[3]; s1Label = l[4]; s2Label = l[5]; s3Label = l[6];
	lblH = l[7]; h1Label = l[8]; h2Label = l[9]; h3Label = l[10];
	lblT = l[11];
	resetBtn = new Button(M.T.get(56));
	resetBtn.setOnAction(e -> {
		// After zeroing, open() runs again so the shown values refresh.
		G.played = G.won = G.streak = G.longestWon = G.longestLost = G.total = 0;
		G.high = new int[3];
		open();
	});
	pane.add(resetBtn, 1, 12);
	setScene(new Scene(pane));
}

// show the counters as they are now
public void open() {
	// Zeros at the header indices keep v aligned with val and the label rows.
	int[] v = {0, G.played, G.won, 0, G.streak, G.longestWon, G.longestLost, 0, G.high[0], G.high[1], G.high[2], G.total};
	// The current streak gets a sign: count() keeps wins positive and losses negative, so two
	// losses show "-2" and none "+0".
	for(int i=0; i<12; i++) if(val[i] != null) val[i].setText(String.format(i == 4 ? "%+d" : "%d", v[i]));
	show();
}

} // end_class
