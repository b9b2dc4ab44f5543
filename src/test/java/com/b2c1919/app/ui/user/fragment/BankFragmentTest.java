/*
 * Fills in the bank account form of BankFragment for a new user, then checks that the server
 * returns the entered card number and holder's name. Fields and buttons are found by type, not by
 * id, with collect walking the whole view tree depth first. The test therefore relies on layout
 * order: four EditTexts for bank, card number, branch and holder name, and the confirm button as
 * the last Button.
 */
package com.b2c1919.app.ui.user.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.b2c1919.app.TestApplication;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.ui.home.usercenter.UserCenterFragmentTest;
import com.b2c1919.app.model.entity.BankcardInfo;
import com.b2c1919.app.ui.home.FragmentParentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BankFragmentTest {

    /**
     * Adds each view that is an instance of type and then recurses into its children, so results
     * are in pre-order layout order. Hidden views are included, unlike the id search in the
     * address test.
     */
    static void collect(View view, Class<?> type, List<View> found) {
        if (type.isInstance(view)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    @Test
    public void theBankAccountWithItsHoldersNameIsSavedOnTheServer() throws Exception {
        UserCenterFragmentTest.newUser();
        Intent intent = new Intent().putExtra("KEY_FRAGMENT", BankFragment.class);
        FragmentParentActivity activity = Robolectric.buildActivity(FragmentParentActivity.class, intent).setup().get();
        List<View> fields = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), EditText.class, fields);
        List<View> labels = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), TextView.class, labels);
        assertTrue(labels.stream().anyMatch(v -> "开户名".equals(((TextView) v).getText().toString())));
        // Before typing by position, confirms that the fourth field is the holder's name.
        assertEquals("请输入开户名", ((EditText) fields.get(3)).getHint().toString());
        ((EditText) fields.get(0)).setText("招商银行");
        ((EditText) fields.get(1)).setText("6222020000001234");
        ((EditText) fields.get(2)).setText("成都春熙路支行");
        ((EditText) fields.get(3)).setText("王小明");
        List<View> buttons = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), Button.class, buttons);
        View confirm = buttons.get(buttons.size() - 1);
        // A click on a disabled button does nothing, so the test waits until confirm is enabled.
        TestApplication.waitFor(confirm::isEnabled);
        confirm.performClick();
        // A shown dialog is taken as the end of the save; only then is the server's card info
        // read.
        TestApplication.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        BankcardInfo saved = UserModel.bankcardInfo().blockingFirst().data;
        assertEquals("王小明", saved.accountName);
        assertEquals("6222020000001234", saved.cardNumber);
    }
}
