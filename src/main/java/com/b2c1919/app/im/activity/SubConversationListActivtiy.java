package com.b2c1919.app.im.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.biz.http.R;

/**
 * Only sets the sub-conversation list layout and adds no behaviour.
 */
public class SubConversationListActivtiy extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation_subconversation_list);
    }

}
