/*
 * Writes error logs through Log.e only while the static showLog flag is true.
 */
package util;

import android.util.Log;

public class L {

    public static boolean showLog = true;

    public static void e(String tag, String msg){
        if(showLog)
            Log.e(tag, msg);
    }
}
