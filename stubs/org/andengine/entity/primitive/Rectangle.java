/*
 * Stand-in for AndEngine (GLES2 branch): org.andengine.entity.primitive.Rectangle.
 * No registry here serves AndEngine, so this was written from this project's calls; it keeps its
 * size and colour and draws nothing.
 */
package org.andengine.entity.primitive;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Rectangle extends RectangularShape {
	public Rectangle(final float pX, final float pY, final float pWidth, final float pHeight, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight);
	}
}
