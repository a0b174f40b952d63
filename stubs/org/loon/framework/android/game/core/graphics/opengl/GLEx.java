// Engine stand-in.
package org.loon.framework.android.game.core.graphics.opengl;

public class GLEx {
}
