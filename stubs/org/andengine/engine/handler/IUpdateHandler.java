/*
 * Stand-in for AndEngine (GLES2 branch): org.andengine.engine.handler.IUpdateHandler.
 * No registry here serves AndEngine, so this was written from this project's calls.
 */
package org.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
