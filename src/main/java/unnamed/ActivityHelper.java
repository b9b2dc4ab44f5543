/*
 * Finds the foreground activity by reading framework internals through reflection, then shows the
 * rating dialog on it. showRatingDialogOnCurrent passes the result of getCurrentActivity to
 * showRatingDialog. If lookup fails, the null result makes the dialog step do nothing.
 */
package unnamed;

import android.app.Activity;

import com.b2c1919.app.im.fragment.RatingFragment;

import java.lang.reflect.Field;
import java.util.Map;

public class ActivityHelper {

    public static void showRatingDialog(Activity activity) {
        // A null activity, as returned when the lookup fails, is silently skipped.
        if (activity != null) {
            RatingFragment dialog = RatingFragment.newInstance();

            // Uses the platform fragment manager, with "dialog" as the tag.
            dialog.show(activity.getFragmentManager(), "dialog");
        }
    }

    public static void showRatingDialogOnCurrent() {
        Activity activity = getCurrentActivity();
        showRatingDialog(activity);
    }

    /**
     * Returns the activity of the first record in the activity-thread map whose paused flag is
     * false, so map iteration order decides the winner when several are unpaused. Any exception,
     * including a missing field, is printed and yields null.
     */
    public static Activity getCurrentActivity() {

        Activity currentActivity = null;
        try {
            Class activityThreadClass = Class.forName("android.app.ActivityThread");
            // currentActivityThread is static, so invoke takes a null receiver.
            Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            // setAccessible lets the non-public field be read.
            activitiesField.setAccessible(true);
            Map activities = (Map) activitiesField.get(activityThread);
            for (Object activityRecord : activities.values()) {
                Class activityRecordClass = activityRecord.getClass();
                Field pausedField = activityRecordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(activityRecord)) {
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    Activity activity = (Activity) activityField.get(activityRecord);
                    currentActivity = activity;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return currentActivity;
    }

}
