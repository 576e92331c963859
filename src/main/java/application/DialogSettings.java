package application;

import javafx.scene.image.ImageView;
import javafx.stage.Stage;

// the settings dialog
public class DialogSettings extends Stage {
	MainPane M;
	Game G;
	Stage stage;
	ImageView bgImg = new ImageView();

} // end_class
