// Stand-in for AndEngine GLES2 (org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder):
// the real engine is not served by any registry here, so this is written from this project's
// calls. No packing is done, so it has no methods; the exception type is what callers catch.
package org.andengine.opengl.texture.atlas.buildable.builder;

public interface ITextureAtlasBuilder<S, T> {
	public static class TextureAtlasBuilderException extends Exception {
		private static final long serialVersionUID = 1L;

		public TextureAtlasBuilderException(final String pMessage) {
			super(pMessage);
		}
	}
}
