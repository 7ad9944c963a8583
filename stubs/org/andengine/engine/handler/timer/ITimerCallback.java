/*
 * Stand-in for AndEngine (GLES2 branch): org.andengine.engine.handler.timer.ITimerCallback.
 * No registry here serves AndEngine, so this was written from this project's calls.
 */
package org.andengine.engine.handler.timer;

public interface ITimerCallback {
	void onTimePassed(TimerHandler pTimerHandler);
}
