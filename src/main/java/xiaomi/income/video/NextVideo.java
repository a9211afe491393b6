/*
 * Keeps a separate cooldown between video ads for each dialog class. getInstance holds one
 * NextVideo per class name in a static map, created on first use. A dialog marks its instance as
 * pending in currentInstance, and the next setShowTimestap stamps that instance with the current
 * time and clears it. isReady and toString both compare the stamp plus the shared static interval
 * against the clock.
 */
package xiaomi.income.video;

import java.util.HashMap;
import java.util.Map;

import util.L;

public class NextVideo {
    public static String Tag = "zyag_ads_NextVideo";

    /**
     * Zero means never shown, so isReady is true straight away.
     */
    public long last_show_video_timestamp = 0;
    public static long video_time_interval = 60 * 1000;
    public static NextVideo currentInstance = null;

    private String className = null;
    private static Map<String, NextVideo> map = null;

    private NextVideo(String className) {
        this.className = className;
    }

    /**
     * Does nothing if no instance is pending, and clearing it afterwards means one call stamps
     * only one dialog.
     */
    public static void setShowTimestap() {
        if (currentInstance != null) {
            currentInstance.last_show_video_timestamp = System.currentTimeMillis();
            L.e(Tag, "setShowTimestap " + currentInstance.className);
            currentInstance = null;
        }
    }

    public static NextVideo getInstance(Class<?> cls) {
        if (map == null) {
            map = new HashMap<String, NextVideo>();
        }
        if (map.containsKey(cls.getName())) {
            return map.get(cls.getName());
        }
        NextVideo instance = new NextVideo(cls.getName());
        map.put(cls.getName(), instance);
        return instance;
    }

    public boolean isReady() {
        // The clock must be strictly past the interval: stamped at 100000 ms with 60000 ms, ready
        // only once the clock passes 160000.
        return last_show_video_timestamp + video_time_interval < System.currentTimeMillis();
    }

    @Override
    public String toString() {
        // Whole seconds are truncated, so 75500 ms left gives 1 min 15 s; any remainder that is
        // not positive shows zero.
        long time_left = last_show_video_timestamp + video_time_interval - System.currentTimeMillis();
        if (time_left > 0) {
            long m = time_left / (60 * 1000);
            long s = (time_left % (60 * 1000)) / 1000;
            return String.format("%2d分:%2d秒", m, s);
        }
        return String.format("%2d分:%2d秒", 0, 0);
    }

}
