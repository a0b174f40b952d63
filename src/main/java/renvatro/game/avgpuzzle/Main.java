/*
 * Starts the puzzle screen at the stage stored in the activity's private preferences, 1 when none
 * is stored, and saves the screen's stage back on every pause.
 */
package renvatro.game.avgpuzzle;

import org.loon.framework.android.game.core.LGameActivity;

public class Main extends LGameActivity {

	private PuzzleScreen screen;

	@Override
	public void onMain() {
		screen = new PuzzleScreen(getPreferences(0).getInt("stage", 1));
		setScreen(screen);
	}

	@Override
	protected void onPause() {
		super.onPause();
		getPreferences(0).edit().putInt("stage", screen.getStage()).commit();
	}
}
