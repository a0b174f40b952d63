// Engine stand-in.
package org.loon.framework.android.game.core.graphics;

public class LFont {

	/**
	 * Ignores name, style and size.
	 */
	public static LFont getFont(String name, int style, int size) {
		return new LFont();
	}
}
