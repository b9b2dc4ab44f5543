/*
 * Walks the app from its launch intent. After each launch it idles the main looper until the
 * screen starts another activity; if none does, it pages to the last page of any ViewPager and
 * taps those pages. It then follows the started intent, for at most three hops. Next it opens the
 * main screen by a deep link and switches tabs by sending further intents to the same activity
 * through onNewIntent. show is the common step: it idles for three seconds, prints the visible
 * fragments and texts, and draws the decor view into a numbered PNG.
 */
package com.b2c1919.app;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): runs the app from its launcher as the manifest declares it, on the host that
 * TestApplication sets up (the server stand-in on a loopback port), follows the screens that it
 * opens, then the main tabs, and prints each screen and writes a PNG of it to target/screens.
 * Not a test that `mvn test` picks up; run it with `mvn -B test -Dtest=Start`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    /**
     * Counts the screens shown so far; it numbers both the printed headers and the PNG file names.
     */
    private int shown;

    @Test
    public void start() throws Exception {
        // Granted before launch so that the screens' permission checks find them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Uncaught exceptions on any thread are only printed.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> e.printStackTrace());
        Activity activity = launch(intent);
        // Stops after three hops, or earlier once a screen starts nothing.
        for (int i = 0; i < 3 && activity != null; i++) {
            Activity current = activity;
            // First waits up to 8 s for the screen to move on without any input.
            settle(8000, () -> shadowOf(current).peekNextStartedActivity() != null);
            if (shadowOf(current).peekNextStartedActivity() == null) {
                tapThrough(current.getWindow().getDecorView());
                settle(3000, () -> shadowOf(current).peekNextStartedActivity() != null);
            }
            // Unlike peek, getNextStartedActivity removes the intent, so the next screen's peek
            // does not see it again.
            Intent next = shadowOf(current).getNextStartedActivity();
            activity = next == null ? null : launch(next);
        }
        // For each later tab, the same intent with only the index parameter changed goes to this
        // existing activity.
        Intent main = new Intent("1919.intent.action.VIEW", Uri.parse("b2c1919://app.wine.cn/b2c1919/tab?index=home"));
        main.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity mainActivity = launch(main);
        for (String tab : new String[]{"category", "cart", "userCenter"}) {
            launchInto(mainActivity, new Intent(main).setData(Uri.parse("b2c1919://app.wine.cn/b2c1919/tab?index=" + tab)));
        }
    }

    private Activity launch(Intent intent) throws Exception {
        // Finds the target class through the package manager, then Robolectric's setup runs it
        // through create, start, resume and visible.
        Class<? extends Activity> type = Class.forName(RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        show(activity);
        return activity;
    }

    private void launchInto(Activity activity, Intent intent) throws Exception {
        // onNewIntent is protected, so it is called through reflection on the existing instance
        // instead of building a new activity.
        java.lang.reflect.Method onNewIntent = Activity.class.getDeclaredMethod("onNewIntent", Intent.class);
        onNewIntent.setAccessible(true);
        onNewIntent.invoke(activity, intent);
        show(activity);
    }

    private void show(Activity activity) throws Exception {
        // The condition is never true, so this always idles for the full 3 s.
        settle(3000, () -> false);
        StringBuilder out = new StringBuilder("== screen " + (++shown) + ": " + activity.getClass().getName()
                + " (" + activity.getIntent() + ")");
        if (activity instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (f != null && f.isVisible()) out.append("\n   fragment ").append(f.getClass().getName());
            }
        }
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        out.append("\n   texts: ").append(texts);
        System.out.println(out);
        // Sizes are raised to at least 1 because createBitmap rejects a zero width or height,
        // which a view that was never laid out has.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File png = new File(dir, shown + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream stream = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("   png: " + png);
    }

    /** What a person does on a screen that waits for a tap: page to the end of a pager and tap the page. */
    private static void tapThrough(View view) throws Exception {
        if (view instanceof android.support.v4.view.ViewPager) {
            android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) view;
            if (pager.getAdapter() != null && pager.getAdapter().getCount() > 0) {
                // Passing false jumps straight to the last page without a smooth scroll.
                pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
                settle(500, () -> false);
                // Taps every child that has a click listener, not only the current page.
                for (int i = 0; i < pager.getChildCount(); i++) {
                    if (pager.getChildAt(i).hasOnClickListeners()) pager.getChildAt(i).performClick();
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) tapThrough(((ViewGroup) view).getChildAt(i));
        }
    }

    /** Runs the main looper for up to the given time, or until the condition holds. */
    private static void settle(long millis, java.util.concurrent.Callable<Boolean> condition) throws Exception {
        // Timed by the wall clock; each pass runs the queued main-thread tasks, then sleeps 20 ms
        // so other threads can make progress.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end && !condition.call()) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static void collect(View view, List<String> texts) {
        // isShown is false when the view or any ancestor is hidden, so a hidden subtree is skipped
        // as a whole.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
