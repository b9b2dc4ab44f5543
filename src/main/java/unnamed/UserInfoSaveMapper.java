/*
 * A stateless mapping step for the user-info stream, shared as a single instance. When a user is
 * logged in, it copies the UserInfo level into PublicParamsCache and saves it. It then returns the
 * same object, so downstream consumers still receive the UserInfo unchanged.
 */
package unnamed;

import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.model.entity.UserInfo;
import com.biz.http.PublicParamsCache;

import io.reactivex.functions.Function;

final class UserInfoSaveMapper implements Function {
    private static final UserInfoSaveMapper INSTANCE = new UserInfoSaveMapper();

    private UserInfoSaveMapper() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object value) throws Exception {
        UserInfo info = (UserInfo) value;
        // cache the user level for request parameters while logged in
        if (UserModel.getInstance().isLogin()) {
            PublicParamsCache.getInstance().setLevel(info.level);
            PublicParamsCache.getInstance().save();
        }
        return info;
    }
}
