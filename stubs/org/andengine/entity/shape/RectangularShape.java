/*
 * Stand-in for AndEngine (GLES2 branch): org.andengine.entity.shape.RectangularShape.
 * No registry here serves AndEngine, so this was written from this project's calls. Hit tests
 * and collisions use axis-aligned boxes in scene coordinates (parents' positions summed) and
 * ignore rotation and scale.
 */
package org.andengine.entity.shape;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;

public abstract class RectangularShape extends Entity implements IAreaShape {
	protected float mWidth;
	protected float mHeight;
	private int mBlendFunctionSource;
	private int mBlendFunctionDestination;

	public RectangularShape(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	@Override
	public float getWidth() {
		return this.mWidth;
	}

	@Override
	public float getHeight() {
		return this.mHeight;
	}

	public void setWidth(final float pWidth) {
		this.mWidth = pWidth;
	}

	public void setBlendFunction(final int pBlendFunctionSource, final int pBlendFunctionDestination) {
		this.mBlendFunctionSource = pBlendFunctionSource;
		this.mBlendFunctionDestination = pBlendFunctionDestination;
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		final float[] origin = this.convertLocalToSceneCoordinates(0, 0);
		return pX >= origin[0] && pX <= origin[0] + this.getWidth()
				&& pY >= origin[1] && pY <= origin[1] + this.getHeight();
	}

	/** Axis-aligned overlap in scene coordinates; false for null. */
	@Override
	public boolean collidesWith(final IAreaShape pOtherShape) {
		if (pOtherShape == null) {
			return false;
		}
		final float[] a = this.convertLocalToSceneCoordinates(0, 0);
		final float[] b = pOtherShape.convertLocalToSceneCoordinates(0, 0);
		return a[0] <= b[0] + pOtherShape.getWidth() && b[0] <= a[0] + this.getWidth()
				&& a[1] <= b[1] + pOtherShape.getHeight() && b[1] <= a[1] + this.getHeight();
	}

	/** Not handled by default; subclasses override it. */
	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}
}
