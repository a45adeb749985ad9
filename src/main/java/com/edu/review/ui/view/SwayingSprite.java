/*
 * Draws a bitmap at a vertical position the caller passes each frame and sways it sideways,
 * reversing at the edges. move() only acts while the last drawn position was on screen, so it
 * depends on draw having run first.
 */
package com.edu.review.ui.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.edu.framework.util.RandomUtil;

public class SwayingSprite {
	private Bitmap bitmap;
	private int speedX;
	private float posX;
	private int screenWidth;
	private int screenHeight;
	private int bottomGap;
	private float offsetY;
	@SuppressWarnings("FieldCanBeLocal")
	private int drawY;

	public SwayingSprite(int position, Bitmap bitmap, int screenWidth, int screenHeight) {
		this.bitmap = bitmap;
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
		init();
	}

	private void bounceHorizontally() {
		// reverse direction at either edge, then clamp the position
		int leftLimit = Math.min(screenWidth - bitmap.getWidth(), -10);
		int rightLimit = Math.max(screenWidth - bitmap.getWidth(), -10);
		if (posX <= leftLimit || posX > rightLimit) speedX *= -1;
		posX = Math.min(Math.max(leftLimit, posX), rightLimit);
	}

	private void init() {
		posX = (screenWidth - bitmap.getWidth()) / 2;
		// 1 px per move below 700 px width, else 2, with a random sign.
		speedX = (screenWidth < 700 ? 1 : 2) * (RandomUtil.nextBoolean() ? -1 : 1);
		bottomGap = bitmap.getHeight() / 5;
	}

	private boolean isOnScreen() {
		return drawY + bitmap.getHeight() > 0 && drawY < screenHeight;
	}

	public void draw(Canvas canvas, int position) {
		drawY = position;
		if (isOnScreen()) {
			canvas.drawBitmap(bitmap, posX, position + offsetY, null);
		}
	}

	/**
	 * Bitmap height minus a fifth of it; e.g. 250 gives 200.
	 */
	public int getTravel() {
		return bitmap.getHeight() - bottomGap;
	}

	public void move() {
		if (isOnScreen()) {
			posX += speedX;
			bounceHorizontally();
		}
	}
}
