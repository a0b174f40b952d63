// Engine stand-in.
package org.loon.framework.android.game.action.sprite;

public class StatusBar extends Sprite {

	private int value;

	private boolean dead;

	/**
	 * Ignores max and geometry, unlike the engine.
	 */
	public StatusBar(int value, int max, int x, int y, int width, int height) {
		this.value = value;
	}

	public void set(int value) {
		this.value = value;
	}

	public void setUpdate(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	public void setDead(boolean dead) {
		this.dead = dead;
	}
}
