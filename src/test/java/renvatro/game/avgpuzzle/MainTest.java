/*
 * Robolectric tests that play Main through touches on its content view and read game state by
 * reflection from private fields of the screen, its sprites, the puzzle and the AudioManager.
 * solve finds a shortest tap sequence by breadth-first search, so a win needs no fixed board.
 */
package renvatro.game.avgpuzzle;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;

import android.media.SoundPool;
import android.view.MotionEvent;
import android.view.ViewGroup;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.loon.framework.android.game.core.graphics.opengl.LTexture;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	ActivityController<Main> main;

	PuzzleScreen screen;

	/**
	 * Main's getPreferences reads the file named after the activity class, so writing to "Main"
	 * seeds the saved stage; 1 is the default and needs no entry.
	 */
	void start(int saved) {
		if (saved > 1) {
			RuntimeEnvironment.getApplication().getSharedPreferences("Main", 0).edit().putInt("stage", saved).commit();
		}
		main = Robolectric.buildActivity(Main.class).setup();
		screen = getField(main.get(), "screen");
	}

	void play() {
		start(1);
		option(0);
	}

	/**
	 * Action 0 is ACTION_DOWN, the only kind of event the stub Screen acts on.
	 */
	void tap(int x, int y) {
		((ViewGroup) main.get().findViewById(android.R.id.content)).getChildAt(0)
				.dispatchTouchEvent(MotionEvent.obtain(0, 0, 0, x, y, 0));
	}

	void option(int i) {
		// Menu rows are 33 px apart starting at y 227, so option(2) taps y 293.
		tap(240, 227 + 33 * i);
	}

	void tapCell(int cell) {
		// Columns are 93 px apart from x 240 and rows 106 px apart from y 50; cell 5 taps (426,
		// 156).
		tap(240 + cell % 3 * 93, 50 + cell / 3 * 106);
	}

	Object field(String sprite, String name) {
		return getField(getField(screen, sprite), name);
	}

	boolean shown(String sprite) {
		return (boolean) field(sprite, "visible");
	}

	Puzzle puzzle() {
		return getField(screen, "puzzle");
	}

	int pixel(Object texture) {
		return ((LTexture) texture).getBitmap().getPixel(9, 9);
	}

	int sound(String name) {
		return getField(AudioManager.getInstance(), name);
	}

	void solve() {
		// Boards become digit strings, so [1,0,2,...,8] gives "102...8", and taps maps each board
		// reached to the cells tapped from start. The board must be solvable, or the queue empties
		// and poll returns null.
		String goal = "012345678", start = Arrays.toString(puzzle().m_sequence).replaceAll("\\D", "");
		Map<String, String> taps = new HashMap<>(Map.of(start, ""));
		for (ArrayDeque<String> queue = new ArrayDeque<>(List.of(start)); !taps.containsKey(goal);) {
			String s = queue.poll();
			for (int c = 0, gap = s.indexOf('8'); c < 9; c++) {
				// Swaps the gap with cell c through a placeholder: "012345678" with c 5 gives
				// "012348675".
				String next = s.replace('8', 'x').replace(s.charAt(c), '8').replace('x', s.charAt(c));
				// Uses the same neighbour rule as Puzzle.move; putIfAbsent returns null only for
				// an unseen board, so each board is queued once, with its shortest path.
				if ((Math.abs(c - gap) == 3 || Math.abs(c - gap) == 1 && c / 3 == gap / 3) && taps.putIfAbsent(next, taps.get(s) + c) == null) {
					queue.add(next);
				}
			}
		}
		taps.get(goal).chars().forEach(c -> tapCell(c - '0'));
	}

	@Test
	public void launch() {
		start(1);
		assertTrue(shown("sel") && shown("role") && !shown("role2"));
		assertEquals(3, ((String[]) field("sel", "items")).length);
		assertSame(getField(screen, "imgBackground"), getField(screen, "background"));
		assertEquals(1, screen.getStage());
	}

	@Test
	public void continueStartsTheSavedStage() {
		start(2);
		option(0);
		assertEquals("Stage - 2", field("stage", "label"));
		assertEquals(3000, field("progress", "value"));
		assertTrue(shown("role2") && !shown("role") && sound("stream") != 0);
		assertEquals(pixel(new LTexture("assets/b01.jpg")), pixel(getField(puzzle().getPieces(0), "texture")));
	}

	@Test
	public void newGameStartsStageOne() {
		start(3);
		option(1);
		assertEquals("Stage - 1", field("stage", "label"));
		solve();
		// Solving stage 1 leaves the reached stage at 3.
		assertEquals(3, screen.getStage());
	}

	@Test
	public void tapBesideTheGapSlidesThePiece() {
		play();
		// Takes the cell directly above or below the gap, which is always a legal tap.
		int gap = getField(puzzle(), "gap"), cell = gap < 3 ? gap + 3 : gap - 3;
		// Robolectric's SoundPool shadow records each play call in this list.
		List<?> played = getField(shadowOf((SoundPool) getField(AudioManager.getInstance(), "pool")), "playedSounds");
		int sounds = played.size();
		tapCell(cell);
		assertEquals(8, puzzle().m_sequence[cell]);
		assertEquals(sounds + 1, played.size());
	}

	@Test
	public void tapsAwayFromTheGapMoveNothing() {
		play();
		// Moves the gap left, then onto cell 3: gap 2 goes 1, 0, 3 and gap 5 goes 4, 3, 3, so the
		// gap always ends on 3.
		for (int i = 0; i < 3; i++) {
			int gap = getField(puzzle(), "gap");
			tapCell(gap % 3 > 0 ? gap - 1 : 3);
		}
		int[] before = puzzle().m_sequence.clone();
		// With the gap on 3, these taps hit the gap itself, a far cell, cell 2, which differs by 1
		// but lies on another row, and a point left of the grid.
		tapCell(3);
		tapCell(7);
		tapCell(2);
		tap(150, 50);
		assertArrayEquals(before, puzzle().m_sequence);
	}

	@Test
	public void solvingWinsTheStage() {
		play();
		solve();
		assertTrue(shown("actPuzzle") && sound("stream") == 0);
		assertEquals(main.get().getString(R.string.wait_msg), field("msg", "message"));
		assertEquals(2, screen.getStage());
		tap(240, 250);
		assertTrue(shown("sel"));
	}

	@Test
	public void timeRunningOutLosesTheStage() {
		play();
		// Advances looper time and runs the posted frames; the loss comes between 58.4 s and 58.6
		// s after play starts.
		ShadowLooper.idleMainLooper(58400, MILLISECONDS);
		assertFalse(shown("msg"));
		ShadowLooper.idleMainLooper(200, MILLISECONDS);
		assertEquals(main.get().getString(R.string.lose_msg), field("msg", "message"));
		assertTrue(shown("msg") && sound("stream") == 0);
		tap(240, 250);
		option(0);
		assertEquals("Stage - 1", field("stage", "label"));
	}

	@Test
	public void helpGivesUpOrGoesBackToTheGame() {
		play();
		tap(80, 150);
		assertTrue(shown("selHelp"));
		tap(240, 290);
		assertFalse(shown("selHelp") || (boolean) getField(screen, "isWait"));
		tap(80, 150);
		tap(240, 230);
		assertFalse(screen.getSprites().contains(puzzle().getPieces(0)));
		assertTrue(shown("sel"));
	}

	@Test
	public void galleryShowsTheStagesReached() {
		start(2);
		option(2);
		option(1);
		assertEquals(pixel(new LTexture("assets/b00.jpg")), pixel(getField(screen, "background")));
		option(0);
		option(0);
		assertEquals(pixel(new LTexture("assets/b01.jpg")), pixel(getField(screen, "background")));
		option(2);
		assertEquals(pixel(getField(screen, "imgBackground")), pixel(getField(screen, "background")));
	}

	@Test
	public void stageReachedIsKeptAfterPause() {
		play();
		solve();
		main.pause();
		start(1);
		assertEquals(2, screen.getStage());
	}
}
