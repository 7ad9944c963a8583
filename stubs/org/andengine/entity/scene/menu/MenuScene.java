/*
 * Stand-in for AndEngine (GLES2 branch): org.andengine.entity.scene.menu.MenuScene.
 * No registry here serves AndEngine, so this was written from this project's calls.
 *
 * A touch on an item (last added first) is handled: down/move select it, up unselects it and
 * returns what the click listener returns. A touch on no item unselects any selected item and
 * is not handled (returns false unless the plain scene dispatch handles it), so a parent scene
 * can take it.
 */
package org.andengine.entity.scene.menu;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.CameraScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.input.touch.TouchEvent;

public class MenuScene extends CameraScene {
	private final ArrayList<IMenuItem> mMenuItems = new ArrayList<IMenuItem>();
	private IOnMenuItemClickListener mOnMenuItemClickListener;
	private IMenuItem mSelectedMenuItem;

	public MenuScene(final Camera pCamera) {
		super(pCamera);
	}

	public void addMenuItem(final IMenuItem pMenuItem) {
		this.mMenuItems.add(pMenuItem);
		this.attachChild(pMenuItem);
	}

	public void setOnMenuItemClickListener(final IOnMenuItemClickListener pOnMenuItemClickListener) {
		this.mOnMenuItemClickListener = pOnMenuItemClickListener;
	}

	/** Centres each item horizontally and stacks them, in order, in the middle of the camera. */
	public void buildAnimations() {
		float totalHeight = 0;
		for (final IMenuItem item : this.mMenuItems) {
			totalHeight += item.getHeight();
		}
		float y = (this.mCamera.getHeight() - totalHeight) / 2;
		for (final IMenuItem item : this.mMenuItems) {
			item.setPosition((this.mCamera.getWidth() - item.getWidth()) / 2, y);
			y += item.getHeight();
		}
	}

	@Override
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final float x = pSceneTouchEvent.getX();
		final float y = pSceneTouchEvent.getY();
		for (int i = this.mMenuItems.size() - 1; i >= 0; i--) {
			final IMenuItem item = this.mMenuItems.get(i);
			if (item.contains(x, y)) {
				final float[] local = item.convertSceneToLocalCoordinates(x, y);
				return this.onMenuItemTouched(pSceneTouchEvent, item, local[0], local[1]);
			}
		}
		this.unselect();
		return super.onSceneTouchEvent(pSceneTouchEvent);
	}

	private boolean onMenuItemTouched(final TouchEvent pSceneTouchEvent, final IMenuItem pMenuItem, final float pLocalX, final float pLocalY) {
		switch (pSceneTouchEvent.getAction()) {
			case TouchEvent.ACTION_DOWN:
			case TouchEvent.ACTION_MOVE:
				if (this.mSelectedMenuItem != pMenuItem) {
					this.unselect();
					this.mSelectedMenuItem = pMenuItem;
					pMenuItem.onSelected();
				}
				return true;
			case TouchEvent.ACTION_UP:
				this.unselect();
				if (this.mOnMenuItemClickListener != null) {
					return this.mOnMenuItemClickListener.onMenuItemClicked(this, pMenuItem, pLocalX, pLocalY);
				}
				return true;
			default:
				this.unselect();
				return true;
		}
	}

	private void unselect() {
		if (this.mSelectedMenuItem != null) {
			this.mSelectedMenuItem.onUnselected();
			this.mSelectedMenuItem = null;
		}
	}

	public interface IOnMenuItemClickListener {
		boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY);
	}
}
