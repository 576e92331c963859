package application;

import javafx.geometry.Insets;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;

// about the game, with a button that opens the help
public class AboutDialog extends Stage {
	MainPane M;
	Label txt1 = new Label();
	Button helpBtn = new Button();
	Label rules = new Label();

public AboutDialog(MainPane m) {
	M = m;
	txt1.setWrapText(true);
	helpBtn.setOnAction(e -> help());
	VBox box = new VBox(15, txt1, helpBtn);
	box.setPadding(new Insets(15));
	box.setPrefWidth(320);
	setScene(new Scene(box));
}

// show in the current language
public void open() {
	setTitle(M.T.get(4));
	txt1.setText(M.T.get(41));
	helpBtn.setText(M.T.get(43));
	show();
}

// open the window with the rules
void help() {
	if(M.help == null) {
		M.help = new Stage();
		M.help.setTitle(M.T.get(43));
		rules.setWrapText(true);
		rules.setPadding(new Insets(15));
		rules.setPrefWidth(400);
		M.help.setScene(new Scene(rules));
	}
	rules.setText(M.T.get(42));
	M.help.show();
}

} // end_class
