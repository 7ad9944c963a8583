/*
 * Stand-in for AndEngine (GLES2 branch): org.andengine.entity.scene.menu.item.IMenuItem.
 * No registry here serves AndEngine, so this was written from this project's calls.
 */
package org.andengine.entity.scene.menu.item;

import org.andengine.entity.shape.IAreaShape;

public interface IMenuItem extends IAreaShape {
	int getID();

	void onSelected();

	void onUnselected();
}
