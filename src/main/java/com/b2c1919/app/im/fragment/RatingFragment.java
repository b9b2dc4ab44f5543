/*
 * Dialog that asks the user to rate the chat service as satisfied or not, with a comment box.
 * Confirming sends the score and comment through ChatInfoStore, then writes a local notice of the
 * choice into the current private conversation.
 */
package com.b2c1919.app.im.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.b2c1919.app.R;
import com.b2c1919.app.im.entity.Chat;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.message.InformationNotificationMessage;

import unnamed.ChatInfoStore;

public class RatingFragment extends DialogFragment {
    public static RatingFragment newInstance() {
        return new RatingFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // The rating layout is inflated under the activity's rl_rating view, and every later
        // lookup goes through the returned view.
        ViewGroup root = (ViewGroup) getActivity().findViewById(R.id.rl_rating);
        final View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_rating_layout,
                root);
        RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.rg_rate);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                EditText editText = (EditText) view.findViewById(R.id.et_rating);
                // The comment box is hidden for a satisfied rating and shown for any other choice.
                if (checkedId == R.id.rb_rate_sat) {
                    editText.setVisibility(View.INVISIBLE);
                } else {
                    editText.setVisibility(View.VISIBLE);
                }

            }
        });

        EditText editText = (EditText) view.findViewById(R.id.et_rating);
        // Starts hidden because nothing is checked yet.
        editText.setVisibility(View.INVISIBLE);
        return new AlertDialog.Builder(getActivity()).setTitle("满意度评价").setView(view)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.rg_rate);
                        // Anything but the satisfied button, including no selection at all, counts
                        // as unsatisfied with score 0; satisfied gives 1.
                        int checkId = radioGroup.getCheckedRadioButtonId();
                        int idll ;
                        String msg;
                        if(checkId == R.id.rb_rate_sat) {
                            msg = "满意";
                            idll = 1;
                        }
                        else {
                            idll = 0;
                            msg = "不满意";
                        }

                        EditText editText = (EditText) view.findViewById(R.id.et_rating);
                        // The comment is read even when the box is hidden, so text typed before
                        // switching to satisfied is still submitted.
                        String edtiteText = editText.getText().toString();
                        ChatInfoStore.submitRating(idll, edtiteText);

                        InformationNotificationMessage informationNotificationMessage =
                                InformationNotificationMessage.obtain("您的评价是【" + msg
                                + "】");
                        // Inserts the notice only locally, into the private conversation with the
                        // chat client's current target, showing the chosen label in brackets.
                        RongIM.getInstance().insertMessage(Conversation.ConversationType.PRIVATE,
                                Chat.getInstance().getClient().getTargetId(), null,
                                informationNotificationMessage, null);
                    }
                }).create();
    }
}
