// Engine stand-in.
package org.loon.framework.android.game.core.timer;

public class LTimerContext {

	private long time;

	public LTimerContext(long time) {
		this.time = time;
	}

	public long getTimeSinceLastUpdate() {
		return time;
	}
}
