/*
 * Checks that the list loaded by init overrides the weekday rule: a listed holiday counts even on
 * a weekday, a listed working day counts as work even on a Saturday, and unlisted days follow the
 * weekend.
 */
package util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class HolidayCheckTest {
    private static long day(int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // Calendar months start at 0, hence month - 1; noon keeps the instant far from midnight,
        // so a small offset cannot move it to another day.
        calendar.set(year, month - 1, dayOfMonth, 12, 0, 0);
        return calendar.getTimeInMillis();
    }

    @Test
    public void listedDaysWinOverTheWeekend() {
        HolidayCheck.init(RuntimeEnvironment.getApplication());
        assertTrue("listed holiday, a Monday", HolidayCheck.isHoliday(day(2026, 10, 5)));
        assertFalse("listed working day, a Saturday", HolidayCheck.isHoliday(day(2026, 10, 10)));
        assertTrue("plain Saturday", HolidayCheck.isHoliday(day(2026, 12, 19)));
        assertTrue("plain Sunday", HolidayCheck.isHoliday(day(2026, 12, 20)));
        assertFalse("plain Tuesday", HolidayCheck.isHoliday(day(2026, 12, 15)));
    }
}
