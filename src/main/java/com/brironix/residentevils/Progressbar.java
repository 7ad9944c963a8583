/*
 * A bar made of three stacked rectangles, added to the given parent when it is built: a frame one
 * unit larger on every side, a background, and a progress rectangle attached last so it is drawn
 * on top. Each part's color is set through its own setter. Only the progress rectangle's width
 * changes afterwards.
 */
package com.brironix.residentevils;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A framed bar attached to the entity it is given. Its progress part is as wide as the value,
 * 0 to 100, is of the full width.
 */
public class Progressbar extends Entity {
	private static final float FRAME_LINE_WIDTH = 1f;

	final Rectangle mFrameRectangle;
	final Rectangle mBackRectangle;
	final Rectangle mProgressRectangle;
	private final float mWidth;

	public Progressbar(IEntity pEntity, float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY);
		mWidth = pWidth;
		final VertexBufferObjectManager vbom = ResourcesManager.getInstance().vbom;
		// Starting at -1,-1 and 2 units wider and taller, the frame shows a 1-unit border around
		// the other two rectangles.
		mFrameRectangle = new Rectangle(-FRAME_LINE_WIDTH, -FRAME_LINE_WIDTH, pWidth + 2 * FRAME_LINE_WIDTH, pHeight + 2 * FRAME_LINE_WIDTH, vbom);
		mBackRectangle = new Rectangle(0, 0, pWidth, pHeight, vbom);
		// Starts at full width, so the bar reads full until setProgress is first called.
		mProgressRectangle = new Rectangle(0, 0, pWidth, pHeight, vbom);
		attachChild(mFrameRectangle);
		attachChild(mBackRectangle);
		attachChild(mProgressRectangle);
		pEntity.attachChild(this);
	}

	public void setBackColor(float pRed, float pGreen, float pBlue, float pAlpha) {
		mBackRectangle.setColor(pRed, pGreen, pBlue, pAlpha);
	}

	public void setFrameColor(float pRed, float pGreen, float pBlue, float pAlpha) {
		mFrameRectangle.setColor(pRed, pGreen, pBlue, pAlpha);
	}

	public void setProgressColor(float pRed, float pGreen, float pBlue, float pAlpha) {
		mProgressRectangle.setColor(pRed, pGreen, pBlue, pAlpha);
	}

	public void setProgress(float pProgress) {
		// The value is clamped to 0..100, then scaled: a 200-wide bar at 50 gets width 100, at 150
		// it gets 200, and at -5 it gets 0.
		mProgressRectangle.setWidth(mWidth * Math.max(0, Math.min(100, pProgress)) / 100);
	}
}
