// Engine stand-in.
package org.loon.framework.android.game.core.input;

public class LTouch {

	private int x, y;

	public LTouch(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}
}
