// Engine stand-in.
package org.loon.framework.android.game.action.sprite;

import org.loon.framework.android.game.core.graphics.LFont;
import org.loon.framework.android.game.core.graphics.opengl.GLColor;

public class Label extends Sprite {

	private String label;

	public Label(String label, int x, int y) {
		this.label = label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	/**
	 * Ignored here; the engine recolors the label.
	 */
	public void setColor(GLColor color) {
	}

	public void setFont(LFont font) {
	}
}
