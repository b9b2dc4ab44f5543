/*
 * Builds the user-info request. UserModel.info() passes through toRequestOK and then
 * UserInfoSaveMapper, which stores the user level while a user is logged in.
 * submitRequestThrowError then delivers the result to the caller's success consumer.
 */
package unnamed;

import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.model.entity.RecommendTypeEnum;
import com.b2c1919.app.model.entity.UserInfo;

import io.reactivex.functions.Consumer;

public class UserInfoRequest extends BaseRequestPresenter {

    public UserInfoRequest(Object owner) {
        super(owner);
    }

    @Override
    protected RecommendTypeEnum getRecommendType() {
        return RecommendTypeEnum.user;
    }

    public void requestUserInfo(Consumer<UserInfo> success) {
        submitRequestThrowError(toRequestOK(UserModel.info())
                        .map(UserInfoSaveMapper.getInstance()),
                success);
    }
}
