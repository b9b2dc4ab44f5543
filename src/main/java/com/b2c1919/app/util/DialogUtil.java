/*
 * Builds and shows alert dialogs from a message string or resource, with one button or a negative
 * and positive pair, optionally with a title. Overloads that take resource ids resolve them with
 * context.getString and delegate to the string versions. Every AlertDialog overload calls show()
 * before returning, so callers get a dialog that is already visible. createDialog is the
 * exception: it returns a Dialog that is not shown.
 */
package com.b2c1919.app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.b2c1919.app.R;

/**
 * The app's message dialogs. A null button listener just closes the dialog; with two buttons the
 * first listener is the negative (cancel) one and the second the positive one.
 */
public class DialogUtil {

    /**
     * One OK button with a null listener, so a tap only closes the dialog; it stays cancelable.
     */
    public static AlertDialog createDialogView(Context context, String message) {
        return createDialogView(context, message, null, R.string.dialog_ok);
    }

    /**
     * Delegates with cancelable set to true, so back or a tap outside closes the dialog without
     * calling the listener.
     */
    public static AlertDialog createDialogView(Context context, String message, DialogInterface.OnClickListener listener, int buttonText) {
        return createDialogView(context, message, listener, buttonText, true);
    }

    public static AlertDialog createDialogView(Context context, String message, DialogInterface.OnClickListener listener,
                                               int buttonText, boolean cancelable) {
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(buttonText, listener)
                .setCancelable(cancelable)
                .show();
    }

    /**
     * The message id is resolved before delegating, so this dialog also gets a null listener and
     * is cancelable.
     */
    public static AlertDialog createDialogView(Context context, int message, int buttonText) {
        return createDialogView(context, context.getString(message), null, buttonText);
    }

    /**
     * setCancelable is not called here, so the builder's default applies.
     */
    public static AlertDialog createDialogView(Context context, String message, DialogInterface.OnClickListener negative, int negativeText,
                                               DialogInterface.OnClickListener positive, int positiveText) {
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setNegativeButton(negativeText, negative)
                .setPositiveButton(positiveText, positive)
                .show();
    }

    public static AlertDialog createDialogView(Context context, int message, DialogInterface.OnClickListener negative, int negativeText,
                                               DialogInterface.OnClickListener positive, int positiveText) {
        return createDialogView(context, context.getString(message), negative, negativeText, positive, positiveText);
    }

    /**
     * The title is a resource id while the message is a plain string.
     */
    public static AlertDialog createDialogView(Context context, int title, String message, DialogInterface.OnClickListener negative,
                                               int negativeText, DialogInterface.OnClickListener positive, int positiveText) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(negativeText, negative)
                .setPositiveButton(positiveText, positive)
                .show();
    }

    public static AlertDialog createDialogView(Context context, int title, int message, DialogInterface.OnClickListener negative,
                                               int negativeText, DialogInterface.OnClickListener positive, int positiveText) {
        return createDialogView(context, title, context.getString(message), negative, negativeText, positive, positiveText);
    }

    /**
     * A message whose OK button closes the activity; the dialog cannot be cancelled.
     */
    public static AlertDialog createDialogViewWithFinish(Activity activity, String message) {
        // Because cancelable is false, the only way to close this dialog is OK, which also
        // finishes the activity.
        return createDialogView(activity, message, (dialog, which) -> {
            dialog.dismiss();
            activity.finish();
        }, R.string.dialog_ok, false);
    }

    /**
     * A plain dialog around view, not shown yet.
     */
    public static Dialog createDialog(Context context, View view) {
        // The caller must call show(), and must also set any window size or style before showing.
        Dialog dialog = new Dialog(context);
        dialog.setContentView(view);
        return dialog;
    }
}
