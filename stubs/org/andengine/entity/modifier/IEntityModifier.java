/*
 * Stand-in for AndEngine (GLES2 branch): org.andengine.entity.modifier.IEntityModifier.
 * No registry here serves AndEngine, so this was written from this project's calls.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public interface IEntityModifier {
	/** Advances the modifier; returns the seconds it used (less than given once it finishes). */
	float onUpdate(float pSecondsElapsed, IEntity pItem);

	boolean isFinished();

	void reset();

	IEntityModifier deepCopy();
}
