/*
 * Starts JavaFX and shows a fixed-size window whose only content is a MainPane, which deals the
 * first game itself.
 */
package application;

import javafx.application.Application;
import javafx.scene.Scene;
import javafx.stage.Stage;

// start the game window
public class Main extends Application {

@Override
public void start(Stage stage) {
	stage.setScene(new Scene(new MainPane()));
	stage.setTitle("Solitaire");
	stage.setResizable(false);
	stage.show();
}

public static void main(String[] args) {
	launch(args);
}

} // end_class
