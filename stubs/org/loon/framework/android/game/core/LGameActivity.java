// Engine stand-in.
package org.loon.framework.android.game.core;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import org.loon.framework.android.game.core.graphics.Screen;

public abstract class LGameActivity extends Activity {

	@Override
	protected void onCreate(Bundle state) {
		super.onCreate(state);
		LSystem.activity = this;
		onMain();
	}

	public abstract void onMain();

	public void setScreen(Screen screen) {
		screen.onLoad();
		View view = new View(this);
		view.setOnTouchListener(screen);
		setContentView(view);
		screen.run();
	}
}
