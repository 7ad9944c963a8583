/*
 * Stand-in for AndEngine (GLES2 branch): org.andengine.opengl.vbo.VertexBufferObjectManager.
 * No registry here serves AndEngine, so this was written from this project's calls. Nothing draws
 * here, so it holds nothing; entities only take it as a constructor argument.
 */
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
