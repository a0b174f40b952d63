// Engine stand-in.
package org.loon.framework.android.game.core;

import android.app.Activity;

public class LSystem {

	static Activity activity;

	public static Activity getActivity() {
		return activity;
	}
}
