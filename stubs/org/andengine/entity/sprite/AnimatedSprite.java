/*
 * Stand-in for AndEngine (GLES2 branch): org.andengine.entity.sprite.AnimatedSprite.
 * No registry here serves AndEngine, so this was written from this project's calls. The animation
 * is stepped by the elapsed time of each update: the current tile follows the frame durations, a
 * looping animation wraps forever, a non-looping one stops on its last frame and tells its
 * listener once.
 */
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends TiledSprite {
	public static final int LOOP_CONTINUOUS = -1;

	private boolean mAnimationRunning;
	private boolean mAnimationStartedFired;
	private long[] mFrameDurations;
	private int mFirstFrame;
	private long mAnimationDuration;
	private long mAnimationProgress;
	private int mInitialLoopCount;
	private int mRemainingLoopCount;
	private int mCurrentFrame;
	private IAnimationListener mAnimationListener;

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final boolean pLoop) {
		this.animate(pFrameDurations, pFirstTileIndex, pLastTileIndex, pLoop, null);
	}

	/** Durations in milliseconds, one per frame from pFirstTileIndex to pLastTileIndex. */
	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final boolean pLoop, final IAnimationListener pAnimationListener) {
		if (pLastTileIndex - pFirstTileIndex + 1 != pFrameDurations.length) {
			throw new IllegalArgumentException("pFrameDurations must have one entry per frame");
		}
		this.mFrameDurations = pFrameDurations.clone();
		this.mFirstFrame = pFirstTileIndex;
		long total = 0;
		for (final long duration : pFrameDurations) {
			total += duration * 1000000L;
		}
		this.mAnimationDuration = total;
		this.mAnimationProgress = 0;
		this.mInitialLoopCount = pLoop ? LOOP_CONTINUOUS : 0;
		this.mRemainingLoopCount = this.mInitialLoopCount;
		this.mCurrentFrame = 0;
		this.mAnimationListener = pAnimationListener;
		this.mAnimationStartedFired = false;
		this.mAnimationRunning = true;
		this.setCurrentTileIndex(pFirstTileIndex);
	}

	public boolean isAnimationRunning() {
		return this.mAnimationRunning;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (this.mAnimationRunning) {
			this.onUpdateAnimation((long) (pSecondsElapsed * 1000000000L));
		}
	}

	private void onUpdateAnimation(final long pNanosecondsElapsed) {
		final IAnimationListener listener = this.mAnimationListener;
		if (!this.mAnimationStartedFired) {
			this.mAnimationStartedFired = true;
			if (listener != null) {
				listener.onAnimationStarted(this, this.mInitialLoopCount);
			}
		}
		this.mAnimationProgress += pNanosecondsElapsed;
		if (this.mAnimationDuration <= 0) {
			this.mAnimationProgress = 0;
		}
		while (this.mAnimationProgress >= this.mAnimationDuration && this.mAnimationRunning) {
			if (this.mRemainingLoopCount == LOOP_CONTINUOUS && this.mAnimationDuration > 0) {
				this.mAnimationProgress -= this.mAnimationDuration;
				if (listener != null) {
					listener.onAnimationLoopFinished(this, this.mRemainingLoopCount, this.mInitialLoopCount);
				}
			} else {
				this.setFrame(this.mFrameDurations.length - 1, listener);
				this.mAnimationRunning = false;
				if (listener != null) {
					listener.onAnimationLoopFinished(this, 0, this.mInitialLoopCount);
					listener.onAnimationFinished(this);
				}
				return;
			}
		}
		long elapsed = this.mAnimationProgress;
		int frame = 0;
		while (frame < this.mFrameDurations.length - 1 && elapsed >= this.mFrameDurations[frame] * 1000000L) {
			elapsed -= this.mFrameDurations[frame] * 1000000L;
			frame++;
		}
		this.setFrame(frame, listener);
	}

	private void setFrame(final int pFrame, final IAnimationListener pListener) {
		if (pFrame != this.mCurrentFrame) {
			final int oldFrame = this.mCurrentFrame;
			this.mCurrentFrame = pFrame;
			// In this stub, setCurrentTileIndex only stores the index and nothing is drawn, so a
			// frame change moves no pixels; in AndEngine, TiledSprite.setCurrentTileIndex also
			// updates the texture coordinates so that the new tile is rendered.
			this.setCurrentTileIndex(this.mFirstFrame + pFrame);
			if (pListener != null) {
				pListener.onAnimationFrameChanged(this, oldFrame, pFrame);
			}
		}
	}

	public interface IAnimationListener {
		void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount);

		void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex);

		void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount);

		void onAnimationFinished(AnimatedSprite pAnimatedSprite);
	}
}
