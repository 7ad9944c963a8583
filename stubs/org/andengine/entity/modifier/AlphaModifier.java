/*
 * Stand-in for AndEngine (GLES2 branch): org.andengine.entity.modifier.AlphaModifier.
 * No registry here serves AndEngine, so this was written from this project's calls.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class AlphaModifier extends DurationEntityModifier {
	private final float mFrom;
	private final float mTo;

	public AlphaModifier(final float pDuration, final float pFrom, final float pTo) {
		super(pDuration);
		this.mFrom = pFrom;
		this.mTo = pTo;
	}

	@Override
	protected void onSetInitialValues(final IEntity pItem) {
		pItem.setAlpha(this.mFrom);
	}

	@Override
	protected void onSetValues(final IEntity pItem, final float pPercentage) {
		pItem.setAlpha(lerp(this.mFrom, this.mTo, pPercentage));
	}

	@Override
	public AlphaModifier deepCopy() {
		return new AlphaModifier(this.mDuration, this.mFrom, this.mTo);
	}
}
