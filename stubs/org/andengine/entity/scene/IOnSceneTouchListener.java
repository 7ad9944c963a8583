/*
 * Stand-in for AndEngine (GLES2 branch): org.andengine.entity.scene.IOnSceneTouchListener.
 * No registry here serves AndEngine, so this was written from this project's calls.
 */
package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

public interface IOnSceneTouchListener {
	boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent);
}
