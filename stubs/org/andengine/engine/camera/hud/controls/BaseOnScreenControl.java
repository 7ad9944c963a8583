/*
 * Stand-in for AndEngine (GLES2 branch): org.andengine.engine.camera.hud.controls.BaseOnScreenControl.
 * No registry here serves AndEngine, so this was written from this project's calls.
 *
 * A HUD with a base sprite at (pX, pY) and a knob sprite. A touch that starts (ACTION_DOWN) on the
 * base is tracked, by pointer id, until it is released, even when it moves off the base. While
 * tracked, the values are the touch's offset from the base centre over half the base size, kept
 * inside the unit circle (so each lies in -1..1). The listener gets the current values every
 * pTimeBetweenUpdates seconds of this HUD's own updates, and (0, 0) at once on release.
 */
package org.andengine.engine.camera.hud.controls;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class BaseOnScreenControl extends HUD {
	private static final int INVALID_POINTER_ID = -1;

	private final Sprite mControlBase;
	private final Sprite mControlKnob;
	private final IOnScreenControlListener mOnScreenControlListener;
	private float mControlValueX;
	private float mControlValueY;
	private int mActivePointerID = INVALID_POINTER_ID;

	public BaseOnScreenControl(final float pX, final float pY, final Camera pCamera, final ITextureRegion pControlBaseTextureRegion, final ITextureRegion pControlKnobTextureRegion, final float pTimeBetweenUpdates, final VertexBufferObjectManager pVertexBufferObjectManager, final IOnScreenControlListener pOnScreenControlListener) {
		this.setCamera(pCamera);
		this.mOnScreenControlListener = pOnScreenControlListener;
		this.mControlBase = new Sprite(pX, pY, pControlBaseTextureRegion, pVertexBufferObjectManager);
		this.mControlKnob = new Sprite(0, 0, pControlKnobTextureRegion, pVertexBufferObjectManager);
		this.attachChild(this.mControlBase);
		this.attachChild(this.mControlKnob);
		this.refreshControlKnobPosition();
		this.registerUpdateHandler(new TimerHandler(pTimeBetweenUpdates, true, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				BaseOnScreenControl.this.mOnScreenControlListener.onControlChange(BaseOnScreenControl.this, BaseOnScreenControl.this.mControlValueX, BaseOnScreenControl.this.mControlValueY);
			}
		}));
	}

	public Sprite getControlBase() {
		return this.mControlBase;
	}

	public IOnScreenControlListener getOnScreenControlListener() {
		return this.mOnScreenControlListener;
	}

	/** Places the knob's centre at the point the current values point to on the base. */
	public void refreshControlKnobPosition() {
		final Sprite base = this.mControlBase;
		final float centerX = base.getX() + base.getWidth() / 2 + this.mControlValueX * base.getWidth() / 2;
		final float centerY = base.getY() + base.getHeight() / 2 + this.mControlValueY * base.getHeight() / 2;
		this.mControlKnob.setPosition(centerX - this.mControlKnob.getWidth() / 2, centerY - this.mControlKnob.getHeight() / 2);
	}

	/** Tracked touches and touches on the base are handled here; others go the usual scene way. */
	@Override
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final int pointerID = pSceneTouchEvent.getPointerID();
		final int action = pSceneTouchEvent.getAction();
		if (this.mActivePointerID == INVALID_POINTER_ID) {
			if (!this.mControlBase.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
				return super.onSceneTouchEvent(pSceneTouchEvent);
			}
			if (action == TouchEvent.ACTION_DOWN) {
				this.mActivePointerID = pointerID;
				this.onHandleControlBaseTouched(pSceneTouchEvent);
				this.onHandleControlKnobPressed();
			}
			return true;
		}
		if (pointerID != this.mActivePointerID) {
			return super.onSceneTouchEvent(pSceneTouchEvent);
		}
		if (action == TouchEvent.ACTION_UP || action == TouchEvent.ACTION_CANCEL) {
			this.mActivePointerID = INVALID_POINTER_ID;
			this.mControlValueX = 0;
			this.mControlValueY = 0;
			this.refreshControlKnobPosition();
			this.mOnScreenControlListener.onControlChange(this, 0, 0);
			this.onHandleControlKnobReleased();
		} else {
			this.onHandleControlBaseTouched(pSceneTouchEvent);
		}
		return true;
	}

	private void onHandleControlBaseTouched(final TouchEvent pSceneTouchEvent) {
		final float[] baseOrigin = this.mControlBase.convertLocalToSceneCoordinates(0, 0);
		final float halfWidth = this.mControlBase.getWidth() / 2;
		final float halfHeight = this.mControlBase.getHeight() / 2;
		float valueX = (halfWidth == 0) ? 0 : (pSceneTouchEvent.getX() - baseOrigin[0] - halfWidth) / halfWidth;
		float valueY = (halfHeight == 0) ? 0 : (pSceneTouchEvent.getY() - baseOrigin[1] - halfHeight) / halfHeight;
		final float length = (float) Math.sqrt(valueX * valueX + valueY * valueY);
		if (length > 1) {
			valueX /= length;
			valueY /= length;
		}
		this.mControlValueX = valueX;
		this.mControlValueY = valueY;
		this.refreshControlKnobPosition();
	}

	protected void onHandleControlKnobPressed() {
	}

	protected void onHandleControlKnobReleased() {
	}

	public interface IOnScreenControlListener {
		void onControlChange(BaseOnScreenControl pBaseOnScreenControl, float pValueX, float pValueY);
	}
}
