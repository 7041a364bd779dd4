/*
 * Hosts the Cocos2d-x game activity. It loads the native cocos2dlua and game libraries when the
 * class loads and publishes itself as instance for bYSStatistics. It forwards exit and lifecycle
 * events to SDKManagerActivity after the superclass handles them.
 */
package com.zenribex.xsm;

import android.os.Bundle;

import com.brilario.platform.SDKManagerActivity;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class xsm extends Cocos2dxActivity{
	 public static xsm instance;
	
	 
	 static {
	        System.loadLibrary("cocos2dlua");
	        System.loadLibrary("game");
	 }
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set after super.onCreate; until then static callers see null or an earlier activity.
		instance = this;
		SDKManagerActivity.setCurrentActivity(this);
    	SDKManagerActivity.init();
	}

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		 // The chooser requests 5-6-5 colour bits, no alpha, a 16-bit depth buffer and an 8-bit
		 // stencil.
		 Cocos2dxGLSurfaceView glSurfaceView = new LuaGLSurfaceView(this);
		 // create a stencil buffer
		 glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		 
		 return glSurfaceView;
	}
	
    /**
     * Unlike onCreateView, this view gets no config chooser.
     */
    public Cocos2dxGLSurfaceView onCreateGLSurfaceView() {
        return new LuaGLSurfaceView(this);
    }
    
    @Override
	public void exitGame(){
    	SDKManagerActivity.exitSDK();
	}
    
	@Override
	protected void onResume() {
		super.onResume();
		SDKManagerActivity._onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		SDKManagerActivity._onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		SDKManagerActivity._onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		SDKManagerActivity._onDestroy();
	}

	
}
