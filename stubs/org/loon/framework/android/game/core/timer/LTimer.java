// Engine stand-in.
package org.loon.framework.android.game.core.timer;

public class LTimer {

	private long delay, elapsed;

	public LTimer(long delay) {
		this.delay = delay;
	}

	public void setDelay(long delay) {
		this.delay = delay;
	}

	public boolean action(long time) {
		elapsed += time;
		if (elapsed < delay) {
			return false;
		}
		elapsed -= delay;
		return true;
	}
}
