/*
 * Mutable static settings that are read each time they are used, so changing NTP_HOST or NTP_PORT
 * at run time affects the next time request.
 */
package com.google.rope;

/**
 * Settings of this build. The NTP server can be pointed elsewhere with the system properties
 * rope.ntp.host and rope.ntp.port.
 */
public class RopeConfig {
    public static boolean isDebug = true;
    public static String UMENG_KEY = "umeng_app_key";
    public static String UMENG_CHANNEL = "xiaomi";

    public static String NTP_HOST = System.getProperty("rope.ntp.host", "ntp.aliyun.com");
    /**
     * Integer.getInteger falls back to 123 when the property is missing or is not a number.
     */
    public static int NTP_PORT = Integer.getInteger("rope.ntp.port", 123);

    /**
     * The Unity game object that receives UnitySendMessage.
     */
    public static String UNITY_GAME_OBJECT = "RopeSDK";
}
