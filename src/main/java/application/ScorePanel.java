package application;

import javafx.scene.layout.GridPane;
import javafx.scene.paint.Color;
import javafx.scene.text.Text;

// moves, dumped cards, bank cards and game number
public class ScorePanel extends GridPane {
	Text txt1, txt2, txt3, txt4;
	Text[] val = new Text[4];

public ScorePanel(Texts T) {
	setHgap(8);
	Text[] t = new Text[4];
	for(int i=0; i<4; i++) {
		t[i] = new Text(T.get(64+i));
		val[i] = new Text();
		t[i].setFill(Color.WHITE);
		val[i].setFill(Color.WHITE);
		addRow(i, t[i], val[i]);
	}
	txt1 = t[0]; txt2 = t[1]; txt3 = t[2]; txt4 = t[3];
}

// show the four values
public void show(int... v) {
	for(int i=0; i<4; i++) val[i].setText("" + v[i]);
}

} // end_class
