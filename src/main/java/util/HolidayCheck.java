/*
 * Decides whether a date is a day off, using the date lists from the holidays.pro asset and
 * falling back to weekends. init loads the holidays and workingdays properties into static strings
 * once. isHoliday checks the holiday list, then the working-day list, then Saturday or Sunday, so
 * without init only the weekend rule applies.
 */
package util;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Properties;

public class HolidayCheck {

    static String holidays;
    static String workingDays;

    public static void init(Context context) {
        // If either list is empty or missing, the asset is read again.
        if(!TextUtils.isEmpty(holidays)
                && !TextUtils.isEmpty(workingDays))
            return;
        Properties p = new Properties();
        AssetManager assetManager = context.getAssets();
        try (InputStream in = assetManager.open("holidays.pro")) {
            p.load(in);
        } catch (IOException e) {
            // If the asset can't be read, the Properties object stays empty and both fields become
            // null.
            e.printStackTrace();
        }
        holidays = p.getProperty("holidays");
        workingDays = p.getProperty("workingdays");
    }

    public static boolean isHoliday(long timeInMillis) {
        Date date = new Date(timeInMillis);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String dateStr = formatter.format(date);
        // This is a substring match on the whole property text, so any separator works as long as
        // each date is written as yyyy-MM-dd. A date in both lists counts as a holiday because
        // this check comes first.
        if(!TextUtils.isEmpty(holidays) && holidays.contains(dateStr)){
            return true;
        }
        if(!TextUtils.isEmpty(workingDays) && workingDays.contains(dateStr)){
            return false;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        if(day == Calendar.SATURDAY || day == Calendar.SUNDAY)
            return true;
        return false;
    }
}
