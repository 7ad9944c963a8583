/*
 * Stand-in for AndEngine (GLES2 branch): org.andengine.entity.IEntityFactory.
 * No registry here serves AndEngine, so this was written from this project's calls.
 */
package org.andengine.entity;

public interface IEntityFactory {
	IEntity create(float pX, float pY);
}
