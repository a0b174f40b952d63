// Engine stand-in.
package org.loon.framework.android.game.core.graphics.opengl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;

import org.loon.framework.android.game.core.LSystem;

public class LTexture {

	private Bitmap bitmap;

	public LTexture(String fileName) {
		try {
			bitmap = BitmapFactory.decodeStream(LSystem.getActivity().getAssets().open(fileName.replace("assets/", "")));
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public LTexture(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void dispose() {
		bitmap.recycle();
	}
}
