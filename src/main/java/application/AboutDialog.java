package application;

import javafx.scene.control.Label;
import javafx.stage.Stage;

// the about dialog
public class AboutDialog extends Stage {
	Label txt1;

} // end_class
