/*
 * Launches the app twice under Robolectric to check how a stored session is handled at start.
 * After a quick login, the first launch should post a LoginEvent saying logged in. Once the
 * session has ended on the server, the second launch should post one saying logged out, clear the
 * stored login and token, and open the quick-login screen. LoginEvents reach the test through its
 * own onEvent on the default EventBus, and waitFor polls the list it fills.
 */
package unnamed;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.b2c1919.app.TestApplication;
import com.b2c1919.app.event.LoginEvent;
import com.b2c1919.app.model.SmsModel;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.ui.launch.LaunchActivity;
import com.b2c1919.app.ui.launch.LaunchActivityTest;
import com.b2c1919.app.ui.login.QuickLoginActivity;
import com.biz.http.LocationCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainPresenterTest {
    /**
     * Filled from the bus's delivery thread and polled by waitFor, hence the lock in onEvent.
     */
    private final List<Boolean> logins = new ArrayList<>();

    /**
     * Found by the greenrobot EventBus through its name once this object is registered; records
     * each event's isLogin flag in arrival order.
     */
    public void onEvent(LoginEvent event) {
        synchronized (logins) {
            logins.add(event.isLogin);
        }
    }

    @Test
    public void theStartRefreshesAStoredSessionAndLogsOutOneTheServerNoLongerKnows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before launch so the launch activity finds these permissions already held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // A fresh number per run: nanoTime % 10000 is padded by adding 10000 and dropping the
        // leading digit, so a remainder of 42 gives 10042, then "0042", then "13718030042".
        String mobile = "1371803" + (System.nanoTime() % 10000 + 10000 + "").substring(1);
        SmsModel.sendQuickLoginCode(mobile).blockingFirst();
        // The test server hands back the code sent just above, so the quick login can succeed and
        // store a session before any launch.
        assertTrue(UserModel.quickLogin(mobile, TestApplication.server().smsCode(mobile)).blockingFirst().isOk());
        // Registered only after the quick login, so the list holds events posted from here on.
        EventBus.getDefault().register(this);
        try {
            LaunchActivityTest.show(LaunchActivity.class, launcher);
            TestApplication.waitFor(() -> logins.contains(true));
            assertTrue(new UserModel().isLogin());

            // The session ends on the server (e.g. logged out elsewhere); the next start logs out.
            UserModel.loginOutUser().blockingFirst();
            LaunchActivityTest.show(LaunchActivity.class, launcher);
            TestApplication.waitFor(() -> logins.contains(false));
        } finally {
            // Unregistered even on failure, since the default bus is shared and would otherwise
            // keep delivering to this test object.
            EventBus.getDefault().unregister(this);
        }
        assertFalse(UserModel.getInstance().isLogin());
        // A newly built UserModel is checked as well as the shared instance, so the logout must
        // reach what is stored, not just memory.
        assertFalse(new UserModel().isLogin());
        // The auth token kept in LocationCache must be cleared too.
        assertNull(LocationCache.getInstance().getAuthToken());
        TestApplication.waitFor(() -> LaunchActivityTest.nextStarted(QuickLoginActivity.class) != null);
    }
}
