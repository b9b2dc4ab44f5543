package com.b2c1919.app.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventBusException;

/**
 * A fragment that receives EventBus events (its onEvent* methods) from onCreate to onDestroy.
 */
public class BaseEventFragment extends BaseFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            EventBus.getDefault().register(this);
        } catch (EventBusException e) {
            // A subclass without onEvent methods has nothing to receive.
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
