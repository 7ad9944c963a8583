/*
 * Stand-in for AndEngine (GLES2 branch): org.andengine.engine.camera.hud.controls.AnalogOnScreenControl.
 * No registry here serves AndEngine, so this was written from this project's calls. On top of
 * the base control it reports a click when a tracked touch is released less than
 * pOnControlClickMaximumMilliseconds (SystemClock.uptimeMillis) after it went down.
 */
package org.andengine.engine.camera.hud.controls;

import android.os.SystemClock;

import org.andengine.engine.camera.Camera;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnalogOnScreenControl extends BaseOnScreenControl {
	private final long mOnControlClickMaximumMilliseconds;
	private long mPressedAt;

	public AnalogOnScreenControl(final float pX, final float pY, final Camera pCamera, final ITextureRegion pControlBaseTextureRegion, final ITextureRegion pControlKnobTextureRegion, final float pTimeBetweenUpdates, final long pOnControlClickMaximumMilliseconds, final VertexBufferObjectManager pVertexBufferObjectManager, final IAnalogOnScreenControlListener pAnalogOnScreenControlListener) {
		super(pX, pY, pCamera, pControlBaseTextureRegion, pControlKnobTextureRegion, pTimeBetweenUpdates, pVertexBufferObjectManager, pAnalogOnScreenControlListener);
		this.mOnControlClickMaximumMilliseconds = pOnControlClickMaximumMilliseconds;
	}

	@Override
	public IAnalogOnScreenControlListener getOnScreenControlListener() {
		return (IAnalogOnScreenControlListener) super.getOnScreenControlListener();
	}

	@Override
	protected void onHandleControlKnobPressed() {
		this.mPressedAt = SystemClock.uptimeMillis();
	}

	@Override
	protected void onHandleControlKnobReleased() {
		if (SystemClock.uptimeMillis() - this.mPressedAt < this.mOnControlClickMaximumMilliseconds) {
			this.getOnScreenControlListener().onControlClick(this);
		}
	}

	public interface IAnalogOnScreenControlListener extends IOnScreenControlListener {
		void onControlClick(AnalogOnScreenControl pAnalogOnScreenControl);
	}
}
