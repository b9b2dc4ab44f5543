package com.b2c1919.app.ui.user;

import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.b2c1919.app.TestApplication;
import com.b2c1919.app.model.SmsModel;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.ui.holder.SettingsViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyAccountActivityTest {

    @Test
    public void newNicknameIsSavedOnTheServerAndShown() throws Exception {
        String mobile = "1360000" + (System.nanoTime() % 10000 + 10000 + "").substring(1);
        SmsModel.sendQuickLoginCode(mobile).blockingFirst();
        assertTrue(UserModel.quickLogin(mobile, TestApplication.server().smsCode(mobile)).blockingFirst().isOk());

        MyAccountActivity activity = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        SettingsViewHolder nicknameRow = (SettingsViewHolder) activity.recyclerView.findViewHolderForAdapterPosition(MyAccountActivity.ROW_PHONE);
        nicknameRow.itemView.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(2131820882)).setText("新昵称A1");
        dialog.findViewById(2131821099).performClick();

        TestApplication.waitFor(() -> "新昵称A1".equals(UserModel.getInstance().getUserInfo().nickname));
        assertEquals("新昵称A1", UserModel.info().blockingFirst().data.nickname);
        TestApplication.waitFor(() -> "新昵称A1".equals(((SettingsViewHolder) activity.recyclerView
                .findViewHolderForAdapterPosition(MyAccountActivity.ROW_PHONE)).valueText.getText().toString()));
    }
}
