package com.b2c1919.app.im;

import com.b2c1919.app.event.RongNotificationOnClickEvent;
import com.b2c1919.app.event.RongNotificationReceiveEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import io.rong.push.notification.PushNotificationMessage;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RongNotificationReceiverTest {
    private final List<Object> posted = new ArrayList<>();

    public void onEvent(RongNotificationOnClickEvent event) {
        posted.add(event);
    }

    public void onEvent(RongNotificationReceiveEvent event) {
        posted.add(event);
    }

    @Before
    public void setUp() {
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void aChatNotificationUpdatesTheUnreadCountAndATapWithoutAChatIsHandledByTheApp() {
        RongNotificationReceiver receiver = new RongNotificationReceiver();
        // Arrived: the system still shows it, and the unread count goes to the screens.
        assertFalse(receiver.onNotificationMessageArrived(RuntimeEnvironment.getApplication(), new PushNotificationMessage()));
        assertTrue(posted.get(0) instanceof RongNotificationReceiveEvent);
        // Tapped while no chat is connected: the app takes it over.
        assertTrue(receiver.onNotificationMessageClicked(RuntimeEnvironment.getApplication(), new PushNotificationMessage()));
        assertTrue(posted.get(1) instanceof RongNotificationOnClickEvent);
    }
}
