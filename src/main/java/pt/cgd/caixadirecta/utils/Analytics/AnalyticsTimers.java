/*
 * Times an operation from startTiming to a matching finishTiming and reports the elapsed
 * milliseconds. Pending start times are kept in one static map keyed by action name.
 */
package pt.cgd.caixadirecta.utils.Analytics;

import android.content.Context;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class AnalyticsTimers {
    private static Map<String, Calendar> activeTimers = new HashMap<String, Calendar>();

    public static void startTiming(AnalyticsTimerTypes timingKey) {
        activeTimers.put(timingKey.getActionName(), Calendar.getInstance());
    }

    public static void finishTiming(Context ctx, AnalyticsTimerTypes timingKey) {
        // Finishing without a start, or finishing twice, sends nothing. A repeated start simply
        // overwrites the earlier start time.
        if (activeTimers.containsKey(timingKey.getActionName())) {
            Calendar startTime = activeTimers.get(timingKey.getActionName());
            activeTimers.remove(timingKey.getActionName());
            long executionTime = Calendar.getInstance().getTimeInMillis() - startTime.getTimeInMillis();
            AnalyticsUtils.sendTimingToGoogleAnalytics(ctx, timingKey, executionTime);
        }
    }

}
