/*
 * Game activity that loads the native game library, creates the GL surface, publishes itself as a
 * static context and sets up the helper classes. It ends the native side and the process when a
 * child activity returns a quit request.
 */
package com.brarerio.Fighter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class Fighter extends Cocos2dxActivity {
	public static Context STATIC_REF = null;
	public static Context getContext() {
		return STATIC_REF;
	}
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// STATIC_REF is null until this line runs. FighterHelper is set up before PurchaseHelper
		// because PurchaseHelper.init reads FighterHelper.currSimType.
		STATIC_REF = this;
		FighterHelper.init(this);
		PurchaseHelper.init(this);
	}

	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// Request an 8-bit stencil buffer
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return glSurfaceView;
	}

	static {
		System.loadLibrary("cocos2dcpp");
	}
	private static native void nativeEnd();
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 9999 with a QuitApp extra equal to "tiger" shuts down: first the native
		// side, then the activity, then the process.
		if(resultCode == 9999){
			String quitApp = data.getStringExtra("QuitApp");
			if("tiger".equals(quitApp)){
				nativeEnd();
				this.finish();
				System.exit(0);
			}
		}
		
	}
	
}
