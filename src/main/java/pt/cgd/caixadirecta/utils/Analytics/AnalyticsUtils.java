/*
 * Sends exceptions, events and timings to Google Analytics through the context's EasyTracker, each
 * as one MapBuilder hit. Any exception is swallowed, so reporting never disturbs the caller.
 */
package pt.cgd.caixadirecta.utils.Analytics;

import android.content.Context;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.StandardExceptionParser;

public class AnalyticsUtils {
    public static void sendExceptionToGoogleAnalytics(Context ctx, Exception exception) {
        try {
            EasyTracker easyTracker = EasyTracker.getInstance(ctx);
            if (easyTracker != null) {
                // The description is built from the current thread's name and the exception, and
                // the hit is marked non-fatal.
                easyTracker.send(MapBuilder.createException(
                        new StandardExceptionParser(ctx, null).getDescription(Thread.currentThread().getName(), exception),
                        false)
                        .build());
            }
        } catch (Exception e) {
            // Fail silently
        }
    }

    public static void sendEventToGoogleAnalytics(Context ctx, AnalyticsEventTypes eventType, AnalyticsActionTypes actionType) {
        // Delegates with a null label, so the event carries only a category and an action.
        AnalyticsUtils.sendEventToGoogleAnalytics(ctx, eventType, actionType, null);
    }

    public static void sendEventToGoogleAnalytics(Context ctx, AnalyticsEventTypes eventType, AnalyticsActionTypes actionType, String actionLabel) {
        try {
            EasyTracker easyTracker = EasyTracker.getInstance(ctx);
            if (easyTracker != null) {
                // The category comes from the event type and the action from the action type. The
                // numeric value is left null.
                easyTracker.send(MapBuilder.createEvent(eventType.getEventCode(),
                        actionType.getActionName(),
                        actionLabel,
                        null)
                        .build());
            }
        } catch (Exception e) {
            // Fail silently
        }
    }

    public static void sendTimingToGoogleAnalytics(Context ctx, AnalyticsTimerTypes timingKey, long executionTime) {
        try {
            EasyTracker easyTracker = EasyTracker.getInstance(ctx);
            if (easyTracker != null) {
                // All timings share the fixed category "UserOperationsTimings". The timer's action
                // name becomes the variable name, and no label is set.
                easyTracker.send(MapBuilder.createTiming("UserOperationsTimings", executionTime, timingKey.getActionName(), null)
                        .build());
            }
        } catch (Exception e) {
            // Fail silently
        }
    }
}
