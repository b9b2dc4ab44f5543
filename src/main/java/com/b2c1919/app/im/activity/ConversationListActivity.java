package com.b2c1919.app.im.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.biz.http.R;

/**
 * 消息会话列表
 *
 */
public class ConversationListActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comm_activity_conversation_list);
    }

}
