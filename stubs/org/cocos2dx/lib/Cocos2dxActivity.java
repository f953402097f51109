package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

/**
 * Engine stand-in for cocos2d-x's activity: it only shows the view that onCreateView gives. The
 * engine itself (its renderer and native side) is not here.
 */
public abstract class Cocos2dxActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Shown bare: unlike cocos2d-x, no renderer is attached.
		setContentView(onCreateView());
	}

	public abstract Cocos2dxGLSurfaceView onCreateView();
}
