/*
 * Stand-in for the Unity engine's activity (not rebuilt here): a plain Activity, so that
 * MiActivity runs without the engine. The game's own view is not drawn.
 */
package com.unity3d.player;

import android.app.Activity;

/**
 * The engine's activity creates the Unity player view and forwards events to it; this adds nothing
 * to Activity.
 */
public class UnityPlayerNativeActivity extends Activity {
}
