/*
 * Shares one two-stream SoundPool that loops background music and plays a one-shot move sound,
 * both loaded from the activity's assets when the class first initializes, so LSystem must already
 * hold the activity.
 */
package renvatro.game.avgpuzzle;

import android.media.SoundPool;

import java.io.IOException;

import org.loon.framework.android.game.core.LSystem;

public class AudioManager {

	private static final AudioManager instance = new AudioManager();

	private SoundPool pool = new SoundPool.Builder().setMaxStreams(2).build();

	private int music = load("music.wav"), moveSound = load("move.wav"), stream;

	private int load(String fileName) {
		try {
			return pool.load(LSystem.getActivity().getAssets().openFd(fileName), 1);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public static AudioManager getInstance() {
		return instance;
	}

	public void background() {
		stream = pool.play(music, 1, 1, 1, -1, 1);
	}

	public void backgroundDown() {
		pool.stop(stream);
		// Zero marks the music as off; the tests read it that way.
		stream = 0;
	}

	public void move() {
		pool.play(moveSound, 1, 1, 1, 0, 1);
	}
}
