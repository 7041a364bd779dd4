/*
 * Stand-in for the Cocos2d-x engine's activity (the engine is not rebuilt here): it puts the
 * game's view on screen, and as there is no GL thread, runOnGLThread runs the task at once.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(onCreateView());
	}

	public Cocos2dxGLSurfaceView onCreateView() {
		return new Cocos2dxGLSurfaceView(this);
	}

	/**
	 * Caller's thread here; Cocos2d-x queues it for its GL thread.
	 */
	public void runOnGLThread(Runnable runnable) {
		runnable.run();
	}

	/** Called by the engine when the game quits. */
	public void exitGame() {
	}
}
