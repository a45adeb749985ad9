/*
 * Animates a sprite from nine frames, each kept with a mirrored copy so draw can face it by the
 * sign of dirX. It starts just outside a random screen edge; each update either flies freely at a
 * rerolled speed or, while touching, steps straight toward a point just above the finger.
 * keepInBounds clamps the position to the screen widened by margin on every side and rerolls
 * direction and speed at each clamp. Callers alternate update and draw, pass touches to
 * onTouchEvent and call recycleFrames last.
 */
package com.edu.review.ui.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.edu.framework.app.AppContext;
import com.edu.framework.util.RandomUtil;
import com.edu.framework.util.ResourceUtils;

import java.util.HashMap;

public class BirdView {
	private int frameCount = 9;
	private int frameIndex = 0;
	private int moveState = 0;
	private int speedX;
	private int speedY;
	private float posX;
	private float posY;
	private int screenWidth;
	private int screenHeight;
	private int bitmapWidth;
	private int bitmapHeight;
	/**
	 * Keyed by frame index 0..frameCount-1; drawn when dirX is positive, the mirrored leftFrames
	 * otherwise.
	 */
	private HashMap<Integer, Bitmap> rightFrames = new HashMap<>(frameCount);
	private HashMap<Integer, Bitmap> leftFrames = new HashMap<>(frameCount);
	private boolean touching;
	private float touchGap = 20;
	private float touchX;
	private float touchY;
	private int dirX;
	private int dirY;
	/**
	 * 1.5 bitmap widths; e.g. a 60 px wide sprite is clamped to -90..screenWidth + 90
	 * horizontally.
	 */
	private float margin;

	public BirdView(int screenWidth, int screenHeight) {
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
		loadFrames();
	}

	@SuppressWarnings("SuspiciousNameCombination")
	private void keepInBounds() {
		// Each axis is checked on its own, so a corner trips both branches and rerolls speed
		// twice; e.g. screenHeight 1000, margin 90: posY 1100 becomes 1090 with dirY -1.
		if (posY < -margin) {
			posY = -margin;
			dirY = 1;
			randomizeDirectionX();
			randomizeSpeed();
		} else if (posY > screenHeight + margin) {
			posY = screenHeight + margin;
			dirY = -1;
			randomizeDirectionX();
			randomizeSpeed();
		}
		if (posX < -margin) {
			posX = -margin;
			dirX = 1;
			randomizeDirectionY();
			randomizeSpeed();
		} else if (posX > screenWidth + margin) {
			posX = screenWidth + margin;
			dirX = -1;
			randomizeDirectionY();
			randomizeSpeed();
		}
	}

	private void loadFrames() {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// RGB_565 keeps no alpha channel and uses two bytes per pixel.
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inPurgeable = true;
		options.inInputShareable = true;
		for (int i = 0; i < frameCount; i++) {
			Bitmap bitmap = BitmapFactory.decodeResource(AppContext.getContext().getResources(), ResourceUtils.getMipmapId(AppContext.getContext(), "ic_bird_" + i));
			rightFrames.put(i, bitmap);
			leftFrames.put(i, ResourceUtils.flipHorizontal(bitmap));
		}
		// Frame 0 fixes the size used for margin and placement, so placeRandomly must run after
		// these lines.
		bitmapWidth = rightFrames.get(0).getWidth();
		bitmapHeight = rightFrames.get(0).getHeight();
		margin = bitmapWidth * 1.5f;
		placeRandomly();
	}

	private void placeRandomly() {
		// n picks the edge (1 left, 2 top, 3 right, 4 bottom); the sprite sits one bitmap size
		// beyond it, the other coordinate inside the screen.
		int n = RandomUtil.nextInt(1, 4);
		if (n == 1) {
			posX = -bitmapWidth;
			posY = RandomUtil.nextInt(0, screenHeight - bitmapHeight);
		} else if (n == 2) {
			posY = -bitmapHeight;
			posX = RandomUtil.nextInt(0, screenWidth - bitmapWidth);
		} else if (n == 3) {
			posX = screenWidth + bitmapWidth;
			posY = RandomUtil.nextInt(0, screenHeight - bitmapHeight);
		} else if (n == 4) {
			posY = screenHeight + bitmapHeight;
			posX = RandomUtil.nextInt(0, screenWidth - bitmapWidth);
		}
		randomizeDirections();
		randomizeSpeed();
	}

	private void moveTowardTouch() {
		// target: horizontally centered on the touch point, just above it
		float gotoX = touchX - bitmapWidth / 2;
		float gotoY = touchY - touchGap - bitmapHeight;
		// Each direction points from the position toward the target; ties count as moving right or
		// down.
		if (posX <= gotoX) {
			if (posY <= gotoY) {
				dirY = 1;
				dirX = 1;
			} else {
				dirX = 1;
				dirY = -1;
			}
		} else if (posX > gotoX) {
			if (posY <= gotoY) {
				dirX = -1;
				dirY = 1;
			} else {
				dirY = -1;
				dirX = -1;
			}
		}
		// Within 10 px on both axes the sprite snaps onto the target; the rare randomizeDirections
		// only flips which frame set draw uses, since the next call recomputes directions.
		if (Math.abs(posX - gotoX) <= 10 && Math.abs(posY - gotoY) <= 10) {
			posX = gotoX;
			posY = gotoY;
			if (RandomUtil.nextInt(0, 30) == 0) randomizeDirections();
		} else {
			float stepDiffX = Math.abs(posX - gotoX);
			float stepDiffY = Math.abs(posY - gotoY);
			float stepY;
			float stepX;
			// The larger gap exceeds 10 here, so the major axis moves exactly 10 px without
			// overshoot and the minor axis moves proportionally; e.g. gaps 40 and 20 give steps 10
			// and 5. No divisor is zero, since two zero gaps take the snap branch.
			if (stepDiffX > stepDiffY) {
				stepX = 10;
				stepY = stepDiffY / (stepDiffX / stepX);
			} else {
				stepY = 10;
				stepX = stepDiffX / (stepDiffY / stepY);
			}
			posX += dirX * stepX;
			posY += dirY * stepY;
			// alternate the animation restart frame between 0 and 2
			moveState = 0 + (moveState != 0 ? 0 : 2);
			// With one draw per update, a chase shows frames 0 and 2 in turn.
			frameIndex = moveState;
		}
	}

	private void randomizeDirections() {
		randomizeDirectionX();
		randomizeDirectionY();
	}

	private void randomizeSpeed() {
		speedX = RandomUtil.nextInt(10, 25);
		speedY = RandomUtil.nextInt(0, 30);
	}

	private void randomizeDirectionX() {
		dirX = (RandomUtil.nextBoolean() ? 1 : -1);
	}

	private void randomizeDirectionY() {
		dirY = (RandomUtil.nextBoolean() ? 1 : -1);
	}

	public void draw(Canvas canvas) {
		if (frameIndex >= frameCount) frameIndex = 0;
		if (dirX > 0) {
			canvas.drawBitmap(rightFrames.get(frameIndex++), posX, posY, null);
		} else {
			canvas.drawBitmap(leftFrames.get(frameIndex++), posX, posY, null);
		}
	}

	public void scrollBy(int dy) {
		posY += dy;
		keepInBounds();
	}

	public void onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			// Stores the finger and steps at once, without waiting for the next update.
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:
				touching = true;
				touchX = event.getX();
				touchY = event.getY();
				update();
				break;
			case MotionEvent.ACTION_CANCEL:
			// On release the sprite heads upward with a random horizontal direction, keeping its
			// last speeds.
			case MotionEvent.ACTION_UP:
				touching = false;
				randomizeDirectionX();
				dirY = -1;
				update();
				break;
		}
	}

	public void update() {
		if (touching) {
			moveTowardTouch();
		} else {
			posX += dirX * speedX;
			posY += dirY * speedY;
		}
		keepInBounds();
	}

	/**
	 * The maps keep the recycled bitmaps, so draw must not run afterwards.
	 */
	public void recycleFrames() {
		if (rightFrames == null) return;
		for (Integer key : rightFrames.keySet()) {
			Bitmap bitmap = rightFrames.get(key);
			if (bitmap != null) {
				bitmap.recycle();
			}
		}
		for (Integer key : leftFrames.keySet()) {
			Bitmap bitmap = leftFrames.get(key);
			if (bitmap != null) {
				bitmap.recycle();
			}
		}
	}
}
