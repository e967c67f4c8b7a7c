/* Stand-in for AndEngine: only a renderer would stretch the camera. */
package org.anddev.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy {
}
