package unnamed;

import android.content.Context;

/**
 * Holds the application context, set once when the application starts.
 */
public class ContextHolder {
    private static Context context;

    public static void init(Context application) {
        context = application.getApplicationContext();
    }
}
