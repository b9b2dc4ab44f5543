package com.b2c1919.app.ui.user.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.b2c1919.app.TestApplication;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.model.entity.BankcardInfo;
import com.b2c1919.app.ui.home.FragmentParentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BankFragmentTest {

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
    public void bankAccountIsSavedToTheServerAndShownNextTime() throws Exception {
        assertTrue(UserModel.login("13800138000", "abc123456").blockingFirst().isOk());
        Intent intent = new Intent().putExtra("KEY_FRAGMENT", BankFragment.class);
        FragmentParentActivity activity = Robolectric.buildActivity(FragmentParentActivity.class, intent).setup().get();
        List<View> fields = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), EditText.class, fields);
        ((EditText) fields.get(0)).setText("王先生");
        ((EditText) fields.get(1)).setText("6222020000001234");
        ((EditText) fields.get(2)).setText("成都春熙路支行");
        ((EditText) fields.get(3)).setText("510104199001011234");
        List<View> buttons = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), Button.class, buttons);
        buttons.get(buttons.size() - 1).performClick();
        TestApplication.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        FragmentParentActivity again = Robolectric.buildActivity(FragmentParentActivity.class, intent).setup().get();
        List<View> shown = new ArrayList<>();
        collect(again.getWindow().getDecorView(), EditText.class, shown);
        TestApplication.waitFor(() -> "6222020000001234".equals(((EditText) shown.get(1)).getText().toString()));
    }
}
