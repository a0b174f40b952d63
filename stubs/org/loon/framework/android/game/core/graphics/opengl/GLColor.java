// Engine stand-in.
package org.loon.framework.android.game.core.graphics.opengl;

public class GLColor {

	public static final GLColor black = new GLColor();
}
