/*
 * Stand-in for AndEngine (GLES2 branch): org.andengine.entity.scene.CameraScene.
 * No registry here serves AndEngine, so this was written from this project's calls. The camera
 * never moves here, so camera-scene coordinates equal scene coordinates.
 */
package org.andengine.entity.scene;

import org.andengine.engine.camera.Camera;

public class CameraScene extends Scene {
	protected Camera mCamera;

	public CameraScene() {
		this(null);
	}

	public CameraScene(final Camera pCamera) {
		this.mCamera = pCamera;
	}

	public Camera getCamera() {
		return this.mCamera;
	}

	public void setCamera(final Camera pCamera) {
		this.mCamera = pCamera;
	}
}
