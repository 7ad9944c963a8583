/*
 * Stand-in for AndEngine (GLES2 branch): org.andengine.engine.options.resolutionpolicy.IResolutionPolicy.
 * No registry here serves AndEngine, so this was written from this project's calls. Nothing is
 * laid out here, so it declares nothing.
 */
package org.andengine.engine.options.resolutionpolicy;

public interface IResolutionPolicy {
}
