// Engine stand-in.
package org.loon.framework.android.game.core.graphics.component;

import org.loon.framework.android.game.core.graphics.opengl.LTexture;

public class LSelect extends LMessage {

	private String[] items;

	private int resultIndex;

	public LSelect(LTexture texture, int x, int y) {
		super(texture, x, y);
	}

	/**
	 * Ignored here, unlike the engine.
	 */
	public void setTopOffset(int offset) {
	}

	public void setMessage(String[] items) {
		this.items = items;
	}

	public int getResultIndex() {
		return resultIndex;
	}

	@Override
	public void click(int y) {
		resultIndex = (y - this.y) * items.length / texture.getBitmap().getHeight();
		doClick();
	}
}
