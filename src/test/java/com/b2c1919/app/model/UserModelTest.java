package com.b2c1919.app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.b2c1919.app.model.entity.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserModelTest {

    static UserInfo user(long userId) {
        UserInfo info = new UserInfo();
        info.userId = userId;
        info.mobile = "138000000" + userId;
        return info;
    }

    /**
     * A new UserModel stands for the next start of the app: it reads the active user back from the
     * stored TYPE_USER rows.
     */
    @Test
    public void aRestartRestoresTheUserWhoLoggedInLast() {
        UserModel model = new UserModel();
        model.setUserInfo(user(42));
        model.setUserInfo(user(7));
        assertEquals(7, new UserModel().getUserId());

        model.setUserInfo(user(42));
        assertEquals(42, new UserModel().getUserId());

        model.loginOut(false);
        assertFalse(new UserModel().isLogin());
    }
}
