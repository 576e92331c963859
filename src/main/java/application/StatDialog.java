package application;

import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.stage.Stage;

// the statistics dialog
public class StatDialog extends Stage {
	Label lblA, a1Label, a2Label, lblS, s1Label, s2Label, s3Label, lblH, h1Label, h2Label, h3Label, lblT;
	Button resetBtn;

} // end_class
