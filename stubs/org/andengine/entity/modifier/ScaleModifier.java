/*
 * Stand-in for AndEngine (GLES2 branch): org.andengine.entity.modifier.ScaleModifier.
 * No registry here serves AndEngine, so this was written from this project's calls.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class ScaleModifier extends DurationEntityModifier {
	private final float mFrom;
	private final float mTo;

	public ScaleModifier(final float pDuration, final float pFrom, final float pTo) {
		super(pDuration);
		this.mFrom = pFrom;
		this.mTo = pTo;
	}

	@Override
	protected void onSetInitialValues(final IEntity pItem) {
		pItem.setScale(this.mFrom);
	}

	@Override
	protected void onSetValues(final IEntity pItem, final float pPercentage) {
		pItem.setScale(lerp(this.mFrom, this.mTo, pPercentage));
	}

	@Override
	public ScaleModifier deepCopy() {
		return new ScaleModifier(this.mDuration, this.mFrom, this.mTo);
	}
}
