/*
 * Checks that network time comes from the configured server and then advances exactly with elapsed
 * realtime. It also checks that DailyCounterUtil.currentTimeMillis follows the device clock when
 * the server is silent or proAdSwitch is off. Shared statics changed inside the test are put back
 * in finally, so later tests see the real port, switch and client.
 */
package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import com.google.rope.OtherADS;
import com.google.rope.RopeConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * Needs the NTP server that .ci/run starts on the loopback address (RopeConfig's host and port).
 */
@RunWith(RobolectricTestRunner.class)
public class NetTimeClientTest {

    @Test
    public void networkTimeComesFromTheServerAndMovesWithElapsedRealtime() {
        NetTimeClient client = new NetTimeClient();
        client.refreshTime();
        assertTrue(client.isValid());
        long ntp = client.getNtpTime();
        assertTrue(Math.abs(ntp - System.currentTimeMillis()) < 5000);
        SystemClock.sleep(60 * 60 * 1000L);
        // Exact equality holds because both reads use SystemClock.elapsedRealtime, which
        // Robolectric advanced by exactly the hour.
        assertEquals(ntp + 60 * 60 * 1000L, client.getNtpTime());
    }

    @Test
    public void aSilentServerOrTheSwitchOffLeavesTheDeviceClock() throws Exception {
        int port = RopeConfig.NTP_PORT;
        NetTimeClient shared = DailyCounterUtil.netTimeClient;
        // Port 0 lets the system pick a free port; the socket is bound but never replies, so the
        // request times out after TIMEOUT_MS instead of being refused.
        try (DatagramSocket silent = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            RopeConfig.NTP_PORT = silent.getLocalPort();
            DailyCounterUtil.netTimeClient = new NetTimeClient();
            DailyCounterUtil.netTimeClient.refreshTime();
            assertFalse(DailyCounterUtil.netTimeClient.isValid());
            SystemClock.sleep(60 * 60 * 1000L);
            assertTrue(Math.abs(DailyCounterUtil.currentTimeMillis() - System.currentTimeMillis()) < 1000);

            RopeConfig.NTP_PORT = port;
            DailyCounterUtil.netTimeClient.refreshTime();
            SystemClock.sleep(60 * 60 * 1000L);
            OtherADS.proAdSwitch = false;
            assertTrue(Math.abs(DailyCounterUtil.currentTimeMillis() - System.currentTimeMillis()) < 1000);
        } finally {
            OtherADS.proAdSwitch = true;
            RopeConfig.NTP_PORT = port;
            DailyCounterUtil.netTimeClient = shared;
        }
    }
}
