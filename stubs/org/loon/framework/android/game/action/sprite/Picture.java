// Engine stand-in.
package org.loon.framework.android.game.action.sprite;

import org.loon.framework.android.game.core.graphics.opengl.LTexture;

public class Picture extends Sprite {

	public Picture(String fileName, int x, int y) {
		super(new LTexture(fileName), x, y);
	}

	public Picture(LTexture texture, int x, int y) {
		super(texture, x, y);
	}
}
