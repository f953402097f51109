package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;

/**
 * Engine stand-in for cocos2d-x's GL view: a plain GLSurfaceView with no renderer.
 */
public class Cocos2dxGLSurfaceView extends GLSurfaceView {

	public Cocos2dxGLSurfaceView(Context context) {
		super(context);
	}
}
