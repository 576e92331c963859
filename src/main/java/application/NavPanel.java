/*
 * Six history icons in two rows of three, 32 px apart, with tooltips 58 to 63; MainPane's handler
 * maps their ids to goTo calls or to setting the mark.
 */
package application;

import javafx.scene.image.ImageView;
import javafx.scene.layout.Pane;

// buttons to move through the history of the game
public class NavPanel extends Pane {
	ImageView resetBtn, backBtn, markBtn, gomarkBtn, forwardBtn, resumeBtn;

public NavPanel(MainPane M) {
	resetBtn = M.icon(this, "reset", "RESET", 58, 0, 0);
	backBtn = M.icon(this, "back", "BACK", 59, 32, 0);
	markBtn = M.icon(this, "mark", "MARK", 60, 64, 0);
	gomarkBtn = M.icon(this, "gomark", "GOMARK", 61, 0, 32);
	forwardBtn = M.icon(this, "forward", "FORWARD", 62, 32, 32);
	resumeBtn = M.icon(this, "resume", "RESUME", 63, 64, 32);
}

} // end_class
