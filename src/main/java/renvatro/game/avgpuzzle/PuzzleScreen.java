/*
 * A timed nine-piece picture puzzle screen, driven by menus. onLoad loads the textures, then
 * initRole builds the two role sprites, the message box, three select menus, the stage label and
 * the progress bar. The main menu starts a stage through initLevel, which builds the pieces and
 * refills the bar. alter drains the bar on each timer tick, and touchDown passes taps to the
 * pieces. showWin, showLose and showWait remove the pieces and return to the menus. The isWait
 * flag switches both timing and input off between stages.
 */
package renvatro.game.avgpuzzle;

import android.content.res.Resources;

import org.loon.framework.android.game.action.sprite.Label;
import org.loon.framework.android.game.action.sprite.Picture;
import org.loon.framework.android.game.action.sprite.Sprite;
import org.loon.framework.android.game.action.sprite.StatusBar;
import org.loon.framework.android.game.core.LSystem;
import org.loon.framework.android.game.core.graphics.LFont;
import org.loon.framework.android.game.core.graphics.Screen;
import org.loon.framework.android.game.core.graphics.component.LMessage;
import org.loon.framework.android.game.core.graphics.component.LSelect;
import org.loon.framework.android.game.core.graphics.opengl.GLColor;
import org.loon.framework.android.game.core.graphics.opengl.GLEx;
import org.loon.framework.android.game.core.graphics.opengl.LTexture;
import org.loon.framework.android.game.core.input.LTouch;
import org.loon.framework.android.game.core.timer.LTimer;
import org.loon.framework.android.game.core.timer.LTimerContext;

public class PuzzleScreen extends Screen {

	private LSelect selHelp;

	private LSelect sel;

	private LSelect sel2;

	private LMessage msg;

	private Picture actPuzzle;

	private LTexture imgMessage;

	private LTexture imgBackground;

	private LTexture imgRole;

	private StatusBar progress;

	private Label stage;

	private Puzzle puzzle;

	private Sprite role2;

	private Picture role;

	/**
	 * True while no stage is being played; alter and touchDown do nothing while it is set.
	 */
	private boolean isWait;

	/**
	 * Stage that "continue" plays; showWin raises it by one after each solved stage.
	 */
	private int level;

	private int maxLevel;

	/**
	 * Stage whose picture the gallery menu sel2 shows, kept within 1 to maxLevel.
	 */
	private int showLevel;

	private String WAIT_MES;

	private String LOSE_MES;

	private String[] sel2_array;

	private String[] sel_array;

	private String[] sel_help;

	/**
	 * Reads the localized strings through LSystem's activity, so that activity must already exist;
	 * level and maxLevel both start at the given stage.
	 */
	public PuzzleScreen(int level) {
		this.level = level;
		this.maxLevel = level;
		Resources r = LSystem.getActivity().getResources();
		this.WAIT_MES = r.getString(R.string.wait_msg);
		this.LOSE_MES = r.getString(R.string.lose_msg);
		this.sel2_array = r.getStringArray(R.array.sel2_array);
		this.sel_array = r.getStringArray(R.array.sel_array);
		this.sel_help = r.getStringArray(R.array.sel_help);
	}

	/**
	 * initRole runs after imgMessage and imgRole are loaded because it builds its widgets from
	 * them.
	 */
	@Override
	public void onLoad() {
		imgBackground = new LTexture("assets/mybackground.jpg");
		imgMessage = new LTexture("assets/mymessage2.jpg");
		imgRole = new LTexture("assets/role.png");
		setBackground(imgBackground);
		showLevel = 1;
		isWait = true;
		initRole();
		super.onLoad();
	}

	private void initLevel(int level) {
		this.level = level;
		// Stage pictures wrap every 23 stages: stage 1 gives b00.jpg, stage 24 gives b00.jpg
		// again, stage 25 gives b01.jpg.
		String fileName = String.format("assets/b%02d.jpg", (level - 1) % 23);
		LTexture imgPuzzle = new LTexture(fileName);
		// The full picture from the previous stage is taken off the screen before the new one is
		// made.
		if (actPuzzle != null) {
			getSprites().remove(actPuzzle);
			actPuzzle.dispose();
		}
		puzzle = new Puzzle(imgPuzzle);
		for (int i = 0; i < 9; i++) {
			getSprites().add(puzzle.getPieces(i));
		}
		// Full picture at x 200, hidden until showWin reveals it.
		actPuzzle = new Picture(fileName, 200, 0);
		imgPuzzle.dispose();
		actPuzzle.setVisible(false);
		getSprites().add(actPuzzle);
		stage.setLabel("Stage - " + this.level);
		stage.setVisible(true);
		isWait = false;
		// The tick delay shrinks by 5 per stage, so stage 1 uses 195 and stage 10 uses 150; the
		// 3000-point bar drained by 10 per tick lasts 300 ticks.
		timerProgress.setDelay(200 - this.level * 5);
		progress.set(3000);
		progress.setDead(false);
		progress.setVisible(true);
		AudioManager.getInstance().background();
	}

	private void initRole() {

		role = new Picture(imgRole, 30, getHeight() - 200 - 40);
		getSprites().add(role);

		role2 = new Sprite("assets/role2.png");
		role2.setLocation(30, getHeight() - 158 - 40);
		role2.setVisible(false);
		getSprites().add(role2);

		// Clicking the message closes it, reopens the main menu and hides the full picture shown
		// after a win.
		msg = new LMessage(imgMessage, 0, getHeight() - 99 - 10) {
			@Override
			public void doClick() {
				PuzzleScreen.this.msg.setVisible(false);
				sel.setVisible(true);
				showRole(1);
				actPuzzle.setVisible(false);
			}
		};

		msg.setMessageLength(20);
		msg.setAlpha(0.2f);
		msg.setFontColor(GLColor.black);
		msg.setVisible(false);
		add(msg);

		// Gallery menu: choice 0 shows the next stage, 1 the previous one and 2 goes back; with
		// maxLevel 3 and showLevel 3, "next" gives 4, which is clamped back to 3.
		sel2 = new LSelect(imgMessage, 0, getHeight() - 99 - 10) {
			@Override
			public void doClick() {
				switch (getResultIndex()) {
				case 0:
					showLevel++;
					showLevel = Math.max(1, Math.min(showLevel, maxLevel));
					showRole(1);
					String fileName = String.format("assets/b%02d.jpg",
							(showLevel - 1) % 23);
					PuzzleScreen.this.setBackground(fileName);
					break;
				case 1:
					showLevel--;
					showLevel = Math.max(1, Math.min(showLevel, maxLevel));
					showRole(1);
					String fileName2 = String.format("assets/b%02d.jpg",
							(showLevel - 1) % 23);
					PuzzleScreen.this.setBackground(fileName2);
					break;
				case 2:
					this.setVisible(false);
					sel.setVisible(true);
					showRole(1);
					PuzzleScreen.this.setBackground("assets/mybackground.jpg");
					break;
				}
			}
		};
		sel2.setFontColor(GLColor.black);
		sel2.setAlpha(0.8f);
		sel2.setTopOffset(-5);
		sel2.setMessage(sel2_array);
		sel2.setVisible(false);
		add(sel2);

		// Help menu, opened by tapping role2: choice 0 gives up the stage, choice 1 only closes
		// the menu.
		selHelp = new LSelect(imgMessage, 0, getHeight() - 99 - 10) {
			@Override
			public void doClick() {
				switch (getResultIndex()) {
				case 0:
					showWait();
					break;
				case 1:
					this.setVisible(false);
					break;
				}
			}
		};
		selHelp.setFontColor(GLColor.black);
		selHelp.setAlpha(0.8f);
		selHelp.setTopOffset(-5);
		selHelp.setMessage(sel_help);
		selHelp.setVisible(false);
		add(selHelp);

		// Main menu: choice 0 plays the stage in level, 1 restarts at stage 1, and 2 opens the
		// gallery at showLevel.
		sel = new LSelect(imgMessage, 0, getHeight() - 99 - 10) {
			@Override
			public void doClick() {
				switch (getResultIndex()) {
				case 0:
					setVisible(false);
					initLevel(level);
					showRole(2);
					break;
				case 1:
					setVisible(false);
					level = 1;
					initLevel(level);
					showRole(2);
					break;
				case 2:
					showRole(1);
					sel2.setMessage(sel2_array);
					sel2.setVisible(true);
					this.setVisible(false);
					String fileName = String.format("assets/b%02d.jpg",
							(showLevel - 1) % 23);
					PuzzleScreen.this.setBackground(fileName);
					break;
				}
			}
		};
		sel.setFontColor(GLColor.black);
		sel.setAlpha(0.8f);
		sel.setTopOffset(-5);
		sel.setMessage(sel_array);
		add(sel);

		stage = new Label("Stage-" + level, 16, getHeight() - 25);
		stage.setColor(GLColor.black);
		stage.setAlpha(0.8f);
		stage.setFont(LFont.getFont("Dialog", 1, 20));
		stage.setVisible(false);
		add(stage);

		// Starts dead and hidden; initLevel refills it and makes it visible for each stage.
		progress = new StatusBar(3000, 3000, 10, 5, 150, 25);
		progress.setDead(true);
		progress.setVisible(false);
		add(progress);

	}

	@Override
	public void draw(GLEx g) {

	}

	/**
	 * Its delay of 100 is replaced for each stage by initLevel.
	 */
	LTimer timerProgress = new LTimer(100);
	private boolean iswin = false;

	/**
	 * Each tick of timerProgress takes 10 from the bar. At zero, showLose sets isWait, so the loss
	 * fires once.
	 */
	@Override
	public void alter(LTimerContext timer) {
		if (!isWait) {
			if (timerProgress.action(timer.getTimeSinceLastUpdate())) {
				progress.setUpdate(progress.getValue() - 10);
				if (progress.getValue() <= 0) {
					showLose();
				}
			}
		}
	}

	@Override
	public void touchDown(LTouch e) {
		if (!isWait) {
			// m_state is set to 1 once the stage is solved, so taps after a win are ignored.
			if (puzzle.m_state == 0) {
				int x = (int) e.getX(), y = (int) e.getY();
				int c = 0;
				// Cells are scanned row by row. c walks m_sequence, which maps each cell to the
				// index of the piece placed there.
				for (int row = 0; row < 3; row++) {
					for (int column = 0; column < 3;) {
						Picture p = puzzle.getPieces(puzzle.m_sequence[c++]);
						if (p.getCollisionBox().inside(x, y)) {
							AudioManager.getInstance().move();
							// The first piece containing the tap is moved by its column and row; a
							// true result means the picture is complete.
							iswin = puzzle.move(column, row);
							if (iswin) {
								puzzle.m_state = 1;
								showWin();
							}
							return;
						}
						column++;
					}
				}
				// A tap that hits no piece but lands on the in-play role opens the help menu.
				if (role2 != null) {
					if (role2.isVisible()) {
						if (role2.getCollisionBox().contains(x, y)) {
							selHelp.setVisible(true);
						}
					}
				}
			}
		}
	}

	@Override
	public void touchUp(LTouch e) {

	}

	@Override
	public void touchMove(LTouch e) {

	}

	/**
	 * Frees the pieces, shows the whole picture and the wait message, and advances level so
	 * "continue" plays the next stage.
	 */
	public void showWin() {
		for (int i = 0; i < 9; i++) {
			getSprites().remove(puzzle.getPieces(i));
			puzzle.getPieces(i).dispose();
		}
		actPuzzle.setVisible(true);
		stage.setVisible(false);
		progress.setDead(true);
		progress.setVisible(false);
		msg.setMessage(WAIT_MES);
		msg.setVisible(true);
		showRole(1);
		isWait = true;
		// maxLevel keeps the highest stage reached, which getStage reports.
		level++;
		maxLevel = Math.max(maxLevel, level);
		AudioManager.getInstance().backgroundDown();
	}

	/**
	 * level is left unchanged here, so "continue" retries the stage that was lost.
	 */
	public void showLose() {
		for (int i = 0; i < 9; i++) {
			getSprites().remove(puzzle.getPieces(i));
			puzzle.getPieces(i).dispose();
		}
		stage.setVisible(false);
		progress.setDead(true);
		progress.setVisible(false);
		msg.setMessage(LOSE_MES);
		msg.setVisible(true);
		showRole(1);
		isWait = true;
		AudioManager.getInstance().backgroundDown();
	}

	/**
	 * Giving up through help goes straight back to the main menu, with no message shown.
	 */
	public void showWait() {
		for (int i = 0; i < 9; i++) {
			getSprites().remove(puzzle.getPieces(i));
			puzzle.getPieces(i).dispose();
		}
		stage.setVisible(false);
		progress.setDead(true);
		progress.setVisible(false);
		showRole(1);
		isWait = true;
		selHelp.setVisible(false);
		sel.setVisible(true);
		AudioManager.getInstance().backgroundDown();
	}

	/**
	 * 2 shows role2, the tappable role used during play; every other value shows role.
	 */
	public void showRole(int t) {
		switch (t) {
		case 1:
			role.setVisible(true);
			role2.setVisible(false);
			break;
		case 2:
			role.setVisible(false);
			role2.setVisible(true);
			break;
		default:
			role.setVisible(true);
			role2.setVisible(false);
			break;
		}
	}

	public int getStage() {
		return maxLevel;
	}

}
