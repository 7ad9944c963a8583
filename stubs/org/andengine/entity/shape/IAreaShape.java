/*
 * Stand-in for AndEngine (GLES2 branch): org.andengine.entity.shape.IAreaShape.
 * No registry here serves AndEngine, so this was written from this project's calls.
 */
package org.andengine.entity.shape;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.ITouchArea;

public interface IAreaShape extends IEntity, ITouchArea {
	float getWidth();

	float getHeight();

	boolean collidesWith(IAreaShape pOtherShape);
}
