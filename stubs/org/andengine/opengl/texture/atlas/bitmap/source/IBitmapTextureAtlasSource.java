// Stand-in for AndEngine GLES2 (org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource):
// the real engine is not served by any registry here, so this is written from this project's
// calls. Only a type argument of the atlas builder; it has no members.
package org.andengine.opengl.texture.atlas.bitmap.source;

public interface IBitmapTextureAtlasSource {
}
