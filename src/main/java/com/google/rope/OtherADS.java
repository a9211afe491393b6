/*
 * Holds one mutable global switch that tests turn off and then restore.
 */
package com.google.rope;

public class OtherADS {
    /**
     * On: daily counters follow network time once it is known.
     */
    public static boolean proAdSwitch = true;
}
