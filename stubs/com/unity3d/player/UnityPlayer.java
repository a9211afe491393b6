/*
 * Stand-in for the Unity engine's message bridge (not rebuilt here): it prints and logs what the
 * game would receive, under the tag "Unity".
 */
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    /**
     * The engine hands the message to the named object's method in the running game; here nothing
     * is delivered.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        String line = gameObject + "." + method + "(" + message + ")";
        System.out.println("game gets: " + line);
        Log.i("Unity", line);
    }
}
