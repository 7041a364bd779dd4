/*
 * Starts the app's launcher activity under Robolectric and checks that it is xsm, that it sets
 * xsm.instance to itself, shows a LuaGLSurfaceView as the first child of its content and passes
 * Constant's app ID and key to BDGameSDK.
 */
package com.elnovia.jzj.baidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.baidu.gamesdk.BDGameSDK;
import com.brilario.platform.Constant;
import com.brilario.platform.DemoApplication;
import com.zenribex.xsm.LuaGLSurfaceView;
import com.zenribex.xsm.xsm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void launcherStartsGameOnItsViewAndInitialisesSdk() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof DemoApplication);
		// BuildConfig's package is the app's, so this finds the activity the manifest marks as
		// launcher.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(BuildConfig.class.getPackage().getName());
		assertEquals(xsm.class.getName(), launch.getComponent().getClassName());

		xsm game = Robolectric.buildActivity(xsm.class, launch).setup().get();
		// Runs whatever setup posted to the main looper before the checks.
		shadowOf(Looper.getMainLooper()).idle();

		assertSame(game, xsm.instance);
		ViewGroup content = game.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof LuaGLSurfaceView);
		assertEquals(Constant.appID, BDGameSDK.setting.appID);
		assertEquals(Constant.appKey, BDGameSDK.setting.appKey);
	}
}
