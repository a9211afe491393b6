/*
 * One successful NTP exchange stores the server's transmit time and the elapsed-realtime reading
 * taken when the reply arrived; getNtpTime then adds the elapsed time since. The fields are
 * volatile so a reader on another thread sees the values refreshTime wrote.
 */
package util;

import android.os.SystemClock;

import com.google.rope.RopeConfig;

import org.apache.commons.net.ntp.NTPUDPClient;
import org.apache.commons.net.ntp.TimeInfo;

import java.io.IOException;
import java.net.InetAddress;

/**
 * Asks the NTP server named in RopeConfig for the time. The answer is moved on by the
 * elapsed-realtime clock, so a change of the device clock does not move it.
 */
public class NetTimeClient {
    private static final String Tag = "NetTimeClient";
    private static final int TIMEOUT_MS = 3000;

    private volatile boolean valid = false;
    private volatile long answerTime;
    private volatile long answerElapsed;

    public void refreshTime() {
        NTPUDPClient client = new NTPUDPClient();
        // Each receive gives up after 3 s, so a silent server costs refreshTime about that long
        // instead of blocking forever.
        client.setDefaultTimeout(TIMEOUT_MS);
        try {
            client.open();
            TimeInfo info = client.getTime(InetAddress.getByName(RopeConfig.NTP_HOST), RopeConfig.NTP_PORT);
            answerElapsed = SystemClock.elapsedRealtime();
            answerTime = info.getMessage().getTransmitTimeStamp().getTime();
            // valid is written last, so a reader that sees it true also sees both fields set; a
            // failed refresh leaves any earlier answer and flag as they were.
            valid = true;
            L.e(Tag, "refreshTime " + answerTime);
        } catch (IOException e) {
            L.e(Tag, "refreshTime failed " + e);
        } finally {
            client.close();
        }
    }

    public boolean isValid() {
        return valid;
    }

    public long getNtpTime() {
        // Meaningful only once isValid is true: answerTime 1,000,000 and answerElapsed 5,000, with
        // elapsed now at 65,000, give 1,060,000.
        return answerTime + SystemClock.elapsedRealtime() - answerElapsed;
    }
}
