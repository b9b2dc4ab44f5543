package unnamed;

import com.b2c1919.app.TestApplication;
import com.b2c1919.app.event.LoginEvent;
import com.b2c1919.app.model.UserModel;
import com.biz.http.LocationCache;

import org.junit.Before;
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
    private final List<Boolean> logins = new ArrayList<>();

    public void onEvent(LoginEvent event) {
        synchronized (logins) {
            logins.add(event.isLogin);
        }
    }

    @Before
    public void setUp() {
        assertTrue(UserModel.login("13800138000", "abc123456").blockingFirst().isOk());
        EventBus.getDefault().register(this);
    }

    @Test
    public void startWithAStoredUserRefreshesTheSession() throws Exception {
        new MainPresenter(null).initApp();
        TestApplication.waitFor(() -> logins.contains(true));
        assertTrue(new UserModel().isLogin());
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void aStoredSessionTheServerNoLongerKnowsIsLoggedOutAtTheStart() throws Exception {
        UserModel.loginOutUser().blockingFirst();
        new MainPresenter(null).initApp();
        TestApplication.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        EventBus.getDefault().unregister(this);
        assertTrue(logins.contains(false));
        assertFalse(UserModel.getInstance().isLogin());
        assertFalse(new UserModel().isLogin());
        assertNull(LocationCache.getInstance().getAuthToken());
    }
}
