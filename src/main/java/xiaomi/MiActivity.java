/*
 * Extends the Unity player activity: after each super call, it passes the create, resume, pause
 * and destroy lifecycle events to MiApi. Key presses go to RopeUtil first. Back presses call
 * RopeUtil.onGameExit without calling super, so the default back handling does not run here.
 */
package xiaomi;

import android.os.Bundle;
import android.view.KeyEvent;

import com.google.rope.RopeUtil;
import com.unity3d.player.UnityPlayerNativeActivity;

public class MiActivity extends UnityPlayerNativeActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MiApi.onActivityCreate(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // If RopeUtil handles the key, it is consumed; otherwise the default handling runs.
        if(!RopeUtil.onKeyDown(this, keyCode, event)){
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        RopeUtil.onGameExit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MiApi.onActivityResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MiApi.onActivityPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MiApi.onActivityDestroy(this);
    }
}
