/*
 * Opens the image viewer on three picture addresses served by the test server, starting at index
 * 1. It checks that the pager starts at that index and that the selected indicator dot moves with
 * the page.
 */
package com.b2c1919.app.ui.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.b2c1919.app.R;
import com.b2c1919.app.TestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ShowImageActivityTest {

    @Test
    public void opensAtTheTappedPictureAndTheDotFollowsThePage() throws Exception {
        String base = "http://127.0.0.1:" + TestApplication.server().getPort() + "/img/";
        // KEY_LIST carries the picture addresses and KEY_VALUE the position to open at.
        Intent intent = new Intent()
                .putStringArrayListExtra("KEY_LIST", new ArrayList<>(Arrays.asList(base + "a.png", base + "b.png", base + "c.png")))
                .putExtra("KEY_VALUE", 1);
        ShowImageActivity activity = Robolectric.buildActivity(ShowImageActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        LinearLayout dots = activity.findViewById(R.id.id_indicator);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertTrue(dots.getChildAt(1).isSelected());

        // Calling setCurrentItem is enough to move the dot; no swipe is needed.
        pager.setCurrentItem(2);
        assertTrue(dots.getChildAt(2).isSelected());
        assertFalse(dots.getChildAt(1).isSelected());
    }
}
