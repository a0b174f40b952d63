/*
 * Cuts a texture into a 3x3 grid of Pictures drawn from x 200, hiding piece 8 so that its cell is
 * the gap. m_sequence maps each cell to the piece in it and gap holds the hidden piece's cell;
 * move keeps both of these and the pictures in step.
 */
package renvatro.game.avgpuzzle;

import android.graphics.Bitmap;

import java.util.Random;

import org.loon.framework.android.game.action.sprite.Picture;
import org.loon.framework.android.game.core.graphics.opengl.LTexture;

public class Puzzle {

	public int[] m_sequence = { 0, 1, 2, 3, 4, 5, 6, 7, 8 };

	public int m_state;

	private Picture[] pieces = new Picture[9];

	private int gap = 8, width, height;

	public Puzzle(LTexture image) {
		Bitmap bitmap = image.getBitmap();
		width = bitmap.getWidth() / 3;
		height = bitmap.getHeight() / 3;
		for (int i = 0; i < 9; i++) {
			pieces[i] = new Picture(new LTexture(Bitmap.createBitmap(bitmap, i % 3 * width, i / 3 * height, width, height)),
					200 + i % 3 * width, i / 3 * height);
		}
		pieces[8].setVisible(false);
		Random random = new Random();
		boolean solved = true;
		// Runs at least 200 taps, and more while the board is solved, so play never starts
		// finished.
		for (int i = 0; i < 200 || solved; i++) {
			solved = move(random.nextInt(3), random.nextInt(3));
		}
	}

	public Picture getPieces(int i) {
		return pieces[i];
	}

	public boolean move(int column, int row) {
		int cell = row * 3 + column;
		// A difference of 3 is the cell above or below; a difference of 1 counts only on the gap's
		// row, so cells 2 and 3 never swap.
		if (Math.abs(cell - gap) == 3 || Math.abs(cell - gap) == 1 && row == gap / 3) {
			pieces[m_sequence[cell]].setLocation(200 + gap % 3 * width, gap / 3 * height);
			pieces[8].setLocation(200 + column * width, row * height);
			m_sequence[gap] = m_sequence[cell];
			m_sequence[cell] = 8;
			gap = cell;
		}
		for (int i = 0; i < 9; i++) {
			if (m_sequence[i] != i) {
				return false;
			}
		}
		return true;
	}
}
