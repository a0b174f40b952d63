// Engine stand-in.
package org.loon.framework.android.game.action.sprite;

import android.graphics.RectF;

import org.loon.framework.android.game.core.graphics.opengl.LTexture;

public class Sprite {

	public static class RectBox extends RectF {

		public boolean inside(int x, int y) {
			return contains(x, y);
		}
	}

	protected LTexture texture;

	protected int x, y;

	private boolean visible = true;

	protected Sprite() {
	}

	public Sprite(String fileName) {
		this(new LTexture(fileName), 0, 0);
	}

	protected Sprite(LTexture texture, int x, int y) {
		this.texture = texture;
		setLocation(x, y);
	}

	public void setLocation(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}

	/**
	 * Ignores its argument here; in the engine the alpha changes how transparent the sprite is
	 * drawn.
	 */
	public void setAlpha(float alpha) {
	}

	public RectBox getCollisionBox() {
		RectBox box = new RectBox();
		box.set(x, y, x + texture.getBitmap().getWidth(), y + texture.getBitmap().getHeight());
		return box;
	}

	public void dispose() {
		texture.dispose();
	}
}
