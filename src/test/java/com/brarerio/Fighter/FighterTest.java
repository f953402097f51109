/*
 * Launches the game's main activity the way the launcher would and checks what it sets up: the GL
 * view as its content, its static context, and the SIM type.
 */
package com.brarerio.Fighter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.android.tiger.TestSupport;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FighterTest {

	@Test
	public void launcherStartsFighterWithTheGlViewAndTheSimType() throws Exception {
		// Set before launch, since the SIM type is read while the activity starts; "46002" gives
		// operator YD and so 46002.
		TestSupport.setSim("860000001234567", "46002");
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.brarerio.fm.XFighter");
		assertEquals(Fighter.class.getName(), launch.getComponent().getClassName());

		Activity fighter = Robolectric.buildActivity(Fighter.class, launch).setup().get();

		ViewGroup content = fighter.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		// Fighter.getContext must return the launched activity itself.
		assertSame(fighter, Fighter.getContext());
		assertEquals(46002, FighterHelper.currSimType);
	}
}
