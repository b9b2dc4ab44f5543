/*
 * Shows a six-digit payment password pad as a dialog: the ten digit keys append to input, and six
 * dot views mirror its length. Delete removes the last digit and resets the freed dot. Confirm
 * acts only when exactly six digits are typed: it sets complete, passes the digits to the
 * listener, and then dismisses. Every dismissal posts an InputPasswordEvent on the default
 * EventBus with input, complete and mode, whether or not the password was finished. Forgot
 * password opens WhitebarPasswordFindActivity.
 */
package com.b2c1919.app.ui.whitebar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.biz.http.R;
import com.b2c1919.app.event.InputPasswordEvent;
import com.b2c1919.app.ui.whitebar.pwd.WhitebarPasswordFindActivity;

import de.greenrobot.event.EventBus;

/**
 * 六位支付密码输入对话框
 */
public class InputPasswordDialog extends DialogFragment implements View.OnClickListener {

    //region variables

    private OnPasswordInputListener listener;

    private LinearLayout rootLayout;

    private Button confirmButton;

    private TextView forgotPasswordView;

    private TextView[] dotViews = new TextView[6];

    private TextView dot1;
    private TextView dot2;
    private TextView dot3;
    private TextView dot4;
    private TextView dot5;
    private TextView dot6;
    private TextView key1;
    private TextView key2;
    private TextView key3;
    private TextView key4;
    private TextView key5;
    private TextView key6;
    private TextView key7;
    private TextView key8;
    private TextView key9;
    private TextView key0;
    private ImageView toggleIcon;
    private RelativeLayout deleteLayout;

    /**
     * Digits typed so far, from zero to six characters; the click guard stops it from growing past
     * six.
     */
    private String input = "";

    private Context context;

    /**
     * Becomes true only in submit, so the dismissal event tells a confirmed password from a
     * cancelled one.
     */
    private boolean complete;

    /**
     * Set only by the int constructor and otherwise 0; it is passed on unchanged in the dismissal
     * event.
     */
    private int mode;

    //endregion

    //region override

    @SuppressLint("ValidFragment")
    public InputPasswordDialog() {
    }

    /**
     * No listener is set here, so a confirm reaches callers only through the EventBus event.
     */
    @SuppressLint("ValidFragment")
    public InputPasswordDialog(int mode) {
        this.mode = mode;
    }

    /**
     * The listener given here is called from submit with the six digits.
     */
    @SuppressLint("ValidFragment")
    public InputPasswordDialog(Context context, OnPasswordInputListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0xDE313132));

        View root = inflater.inflate(R.layout.input_password_dialog, container, false);
        confirmButton = (Button) root.findViewById(R.id.password_confirm);
        forgotPasswordView = (TextView) root.findViewById(R.id.forget_password);
        dot1 = (TextView) root.findViewById(R.id.dot1);
        dot2 = (TextView) root.findViewById(R.id.dot2);
        dot3 = (TextView) root.findViewById(R.id.dot3);
        dot4 = (TextView) root.findViewById(R.id.dot4);
        dot5 = (TextView) root.findViewById(R.id.dot5);
        dot6 = (TextView) root.findViewById(R.id.dot6);
        key1 = (TextView) root.findViewById(R.id.key1);
        key2 = (TextView) root.findViewById(R.id.key2);
        key3 = (TextView) root.findViewById(R.id.key3);
        key4 = (TextView) root.findViewById(R.id.key4);
        key5 = (TextView) root.findViewById(R.id.key5);
        key6 = (TextView) root.findViewById(R.id.key6);
        key7 = (TextView) root.findViewById(R.id.key7);
        key8 = (TextView) root.findViewById(R.id.key8);
        key9 = (TextView) root.findViewById(R.id.key9);
        key0 = (TextView) root.findViewById(R.id.key0);
        toggleIcon = (ImageView) root.findViewById(R.id.password_visible);
        deleteLayout = (RelativeLayout) root.findViewById(R.id.password_layout_delete);

        key1.setOnClickListener(this);
        key2.setOnClickListener(this);
        key3.setOnClickListener(this);
        key4.setOnClickListener(this);
        key5.setOnClickListener(this);
        key6.setOnClickListener(this);
        key7.setOnClickListener(this);
        key8.setOnClickListener(this);
        key9.setOnClickListener(this);
        key0.setOnClickListener(this);
        deleteLayout.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        forgotPasswordView.setOnClickListener(this);
        return root;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate so it is in place before the dialog window is built.
        setStyle(STYLE_NORMAL, 2131493329);
    }

    @Override
    public void onClick(View v) {

        // Once input has six digits, further digit keys are ignored; delete, confirm and forgot
        // password still run.
        if (input.length() >= 6 && v.getId() != R.id.password_layout_delete
                && v.getId() != R.id.password_confirm && v.getId() != R.id.forget_password) {
            // input already holds six digits, so this keeps it at six and drops the tap.
            input = input.substring(0, 6);
            return;
        }

        // Each digit key appends one character, then updateDots fills the dot for the new length.
        if (v.getId() == R.id.key1) {
            input += "1";
            updateDots();
        } else if (v.getId() == R.id.key2) {
            input += "2";
            updateDots();
        } else if (v.getId() == R.id.key3) {
            input += "3";
            updateDots();
        } else if (v.getId() == R.id.key4) {
            input += "4";
            updateDots();
        } else if (v.getId() == R.id.key5) {
            input += "5";
            updateDots();
        } else if (v.getId() == R.id.key6) {
            input += "6";
            updateDots();
        } else if (v.getId() == R.id.key7) {
            input += "7";
            updateDots();
        } else if (v.getId() == R.id.key8) {
            input += "8";
            updateDots();
        } else if (v.getId() == R.id.key9) {
            input += "9";
            updateDots();
        } else if (v.getId() == R.id.key0) {
            input += "0";
            updateDots();
        } else  if (v.getId() == R.id.password_layout_delete) {

            // Delete on empty input is ignored, so the length never goes below zero.
            if (input.length() == 0) {
                return;
            }
            // The length after removal picks the dot to reset. Deleting from "1234" gives "123",
            // length 3, so dot4 goes back to a dash.
            input = input.substring(0, input.length()-1);
            this.showEmptyDots(input);
        } else if (v.getId() == R.id.password_confirm) {
            submit();
        } else if (v.getId() == R.id.forget_password) {
            startActivity(new Intent(getActivity(), WhitebarPasswordFindActivity.class));
        }
    }

    public void updateDots() {

        // The new length picks the single dot to fill; after the third digit it is 3, so dot3
        // shows a filled mark. Earlier dots are already filled.
        switch (input.length()) {

            case 1: dot1.setText("●"); break;
            case 2: dot2.setText("●"); break;
            case 3: dot3.setText("●"); break;
            case 4: dot4.setText("●"); break;
            case 5: dot5.setText("●"); break;
            case 6: dot6.setText("●"); break;
            default: break;
        }
    }

    public void showEmptyDots(String input) {

        // The length after deletion is the index of the freed slot: 0 resets dot1, and 5 resets
        // dot6.
        switch (input.length()) {
            case 0: dot1.setText("—"); break;
            case 1: dot2.setText("—"); break;
            case 2: dot3.setText("—"); break;
            case 3: dot4.setText("—"); break;
            case 4: dot5.setText("—"); break;
            case 5: dot6.setText("—"); break;
            default: break;
        }
    }

    public void submit() {

        // With fewer than six digits, confirm does nothing and the dialog stays open.
        if (input.length() == 6) {
            complete = true;
            if (listener != null) {
                listener.onInputComplete(input);
            }
            // Dismissal is posted to run after the listener call returns, not from inside the
            // click handler.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            });
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every dismissal, including the back key with partial input; complete is then
        // false and input holds whatever digits were typed.
        EventBus.getDefault().post(new InputPasswordEvent(input, complete,mode));
    }

    //endregion

    //region interface

    public interface OnPasswordInputListener {
        void onInputComplete(String password);
    }

    //endregion

}
