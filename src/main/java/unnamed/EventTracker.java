/*
 * Keeps one shared, mutable record of an event's mode, timestamp, message, duration, category and
 * label; callers reach it through getInstance and overwrite its fields with the update helpers.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class EventTracker {
    public static final int MODE_DEFAULT = 1;
    public static final int MODE_EXTENDED = 2;

    public int mode = MODE_DEFAULT;

    public long timestamp;
    public long duration;
    public String category;
    public String label;
    public String message;

    /**
     * SOURCE retention drops this marker from the class file, so reflection cannot see it at
     * runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SourceRetainedMarker {}

    /**
     * INSTANCE is created when InstanceHolder is first initialised, which the JVM does once, on
     * the first getInstance call.
     */
    public static class InstanceHolder {
        private static final EventTracker INSTANCE = new EventTracker();
    }

    private EventTracker() {}

    public static EventTracker getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void update(int mode, long timestamp, String message) {
        this.mode = mode;
        this.timestamp = timestamp;
        this.message = message;
    }

    /**
     * Clears only mode, timestamp and message; duration, category and label keep their last
     * values.
     */
    public void reset() {
        update(MODE_DEFAULT, 0, "");
    }

    public void updateExtended(long timestamp, String message) {
        update(MODE_EXTENDED, timestamp, message);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setCategoryAndLabel(String category, String label) {
        this.category = category;
        this.label = label;
    }
}
