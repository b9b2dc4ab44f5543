/*
 * Drives the invoice list fragment shown over MyAccountActivity. Picking a listed title must post
 * one InvoiceSelectedEvent with that title, and adding a company title through the new-invoice
 * form must save it on the server. The test runs the main looper by hand with step and moves the
 * clock on as it goes, because the list's pull-to-refresh header keeps animating. The test
 * instance is itself the EventBus subscriber and collects events in selected.
 */
package com.b2c1919.app.ui.invoice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.b2c1919.app.R;
import com.b2c1919.app.event.InvoiceSelectedEvent;
import com.b2c1919.app.model.InvoiceModel;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.model.entity.Invoice;
import com.b2c1919.app.ui.drink.order.detail.OrderDetailActivityTest;
import com.b2c1919.app.ui.user.MyAccountActivity;
import com.b2c1919.app.widget.recyclerview.XRecyclerView;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class InVoiceListFragmentTest {

    /**
     * Filled by onEvent, but only while the test is registered on the bus.
     */
    private final List<InvoiceSelectedEvent> selected = new ArrayList<>();

    public void onEvent(InvoiceSelectedEvent event) {
        selected.add(event);
    }

    /**
     * Runs the main looper task by task with the clock moving on, until the condition holds: the
     * list's pull-to-refresh header animates until its time is up.
     */
    private static void step(Callable<Boolean> condition) throws Exception {
        // The deadline is ten seconds of real time, not of the shadow clock that the loop moves
        // on.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met within 10 s");
            // Runs one queued task when there is one, or else sleeps briefly so that background
            // work can post its results. Either way the clock then moves 16 ms, about one frame,
            // so timed animation tasks come due.
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            } else {
                Thread.sleep(20);
            }
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
        }
    }

    /** The list row that shows the text, once the list has loaded it. */
    private static View row(RecyclerView list, String text) throws Exception {
        // An array, so that the lambda can write the result; if several rows match, the last child
        // scanned is kept.
        View[] found = {null};
        step(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (OrderDetailActivityTest.texts(list.getChildAt(i)).contains(text)) found[0] = list.getChildAt(i);
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static boolean saved(String title) {
        // Reads the invoice list fresh from the model each time; an empty list gives false.
        for (Invoice invoice : InvoiceModel.loadData().blockingFirst().data) {
            if (title.equals(invoice.invoiceTitle)) return true;
        }
        return false;
    }

    @Test
    public void aListedTitleIsPickedAndANewCompanyTitleIsSaved() throws Exception {
        UserModel.login("13800138000", "abc123456").blockingFirst();
        MyAccountActivity activity = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        InVoiceListFragment.show(activity.getSupportFragmentManager(), null);
        // executePendingTransactions makes the show take effect at once, so the list view can be
        // found right after.
        activity.getSupportFragmentManager().executePendingTransactions();
        RecyclerView list = ((XRecyclerView) activity.findViewById(R.id.invoice_recycler_view)).getRecyclerView();
        // Registered only around the click, so that only events posted by it are collected.
        EventBus.getDefault().register(this);
        try {
            row(list, "个人").performClick();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(1, selected.size());
        assertEquals("个人", selected.get(0).invoice.invoiceTitle);

        // The list is shown again after the pick, and its rows must load before the affirm button
        // is pressed.
        InVoiceListFragment.show(activity.getSupportFragmentManager(), null);
        activity.getSupportFragmentManager().executePendingTransactions();
        row(((XRecyclerView) activity.findViewById(R.id.invoice_recycler_view)).getRecyclerView(), "个人");
        // invoice_list_affirm opens the new-invoice form, whose fields are filled next.
        activity.findViewById(R.id.invoice_list_affirm).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        ((EditText) activity.findViewById(R.id.et_invoice_title)).setText("成都酒业有限公司");
        ((EditText) activity.findViewById(R.id.et_invoice_taxpayer)).setText("91510100MA6CXXXX1X");
        activity.findViewById(R.id.tv_invoice_save).performClick();
        // Waits until the form's fragment is gone from the manager, then asks the server whether
        // the title was stored.
        step(() -> activity.getSupportFragmentManager().findFragmentByTag(NewInVoiceFragment.class.getSimpleName()) == null);
        assertEquals(true, saved("成都酒业有限公司"));
    }
}
