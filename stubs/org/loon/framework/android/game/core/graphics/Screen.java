// Engine stand-in.
package org.loon.framework.android.game.core.graphics;

import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.loon.framework.android.game.action.sprite.Sprite;
import org.loon.framework.android.game.core.graphics.component.LMessage;
import org.loon.framework.android.game.core.graphics.opengl.GLEx;
import org.loon.framework.android.game.core.graphics.opengl.LTexture;
import org.loon.framework.android.game.core.input.LTouch;
import org.loon.framework.android.game.core.timer.LTimerContext;

public abstract class Screen implements View.OnTouchListener, Runnable {

	private ArrayList<Sprite> sprites = new ArrayList<>(), components = new ArrayList<>();

	private LTexture background;

	private Handler handler = new Handler();

	private long lastTime = SystemClock.uptimeMillis();

	public void onLoad() {
	}

	/**
	 * Fixed at 320 here; the engine reports the real screen height.
	 */
	public int getHeight() {
		return 320;
	}

	public ArrayList<Sprite> getSprites() {
		return sprites;
	}

	public void add(Sprite component) {
		components.add(component);
	}

	public void setBackground(LTexture background) {
		this.background = background;
	}

	public void setBackground(String fileName) {
		setBackground(new LTexture(fileName));
	}

	public abstract void draw(GLEx g);

	public abstract void alter(LTimerContext timer);

	public abstract void touchDown(LTouch e);

	public abstract void touchUp(LTouch e);

	public abstract void touchMove(LTouch e);

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Only down events reach the game here; unlike the engine, this never calls touchUp or
		// touchMove.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			int x = (int) event.getX(), y = (int) event.getY();
			for (int i = components.size() - 1; i >= 0; i--) {
				Sprite c = components.get(i);
				if (c instanceof LMessage && c.isVisible() && c.getCollisionBox().inside(x, y)) {
					((LMessage) c).click(y);
					return true;
				}
			}
			touchDown(new LTouch(x, y));
		}
		return true;
	}

	@Override
	public void run() {
		long now = SystemClock.uptimeMillis();
		alter(new LTimerContext(now - lastTime));
		lastTime = now;
		// Only alter runs every 20 ms; draw is never called here.
		handler.postDelayed(this, 20);
	}
}
