// Engine stand-in.
package org.loon.framework.android.game.core.graphics.component;

import org.loon.framework.android.game.action.sprite.Sprite;
import org.loon.framework.android.game.core.graphics.opengl.GLColor;
import org.loon.framework.android.game.core.graphics.opengl.LTexture;

public class LMessage extends Sprite {

	private String message;

	public LMessage(LTexture texture, int x, int y) {
		super(texture, x, y);
	}

	/**
	 * Ignored here, as is setFontColor.
	 */
	public void setMessageLength(int length) {
	}

	public void setFontColor(GLColor color) {
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void doClick() {
	}

	public void click(int y) {
		doClick();
	}
}
