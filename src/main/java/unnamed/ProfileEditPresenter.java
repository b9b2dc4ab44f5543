/*
 * Backs the profile editing screen: it publishes the user's nickname, gender text, birthday,
 * mobile, level and avatar through six BehaviorSubjects, so a view that subscribes at any time
 * first gets the latest value. loadProfile fills them from the cached UserInfo and starts loading
 * the login config. Each update method sends a request whose response comes back through a small
 * consumer into an on...Updated method, which checks success, writes the value into the cached
 * UserInfo, posts a UserEvent and pushes the value to its subject; errors go to an on...Error
 * method that calls throwError. The avatar path adds an image upload step before its request.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.b2c1919.app.R;
import com.b2c1919.app.event.UserEvent;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.model.db.LoginConfigInfo;
import com.b2c1919.app.model.entity.GenderEnum;
import com.b2c1919.app.model.entity.UserInfo;
import com.b2c1919.app.util.Utils;
import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.biz.http.HttpErrorException;
import com.biz.http.ResponseJson;
import com.biz.util.TimeUtil;
import com.biz.util.ToastUtils;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

import java.io.File;
import java.util.ArrayList;

public class ProfileEditPresenter extends BaseImageUploader {
    private final BehaviorSubject<String> nicknameSubject;
    private final BehaviorSubject<String> sexSubject;
    private final BehaviorSubject<String> birthdaySubject;
    private final BehaviorSubject<String> mobileSubject;
    private final BehaviorSubject<String> levelSubject;
    private final BehaviorSubject<String> avatarSubject;
    /**
     * Filled by the login-config request that loadProfile starts; onAvatarUploaded writes the new
     * avatar into it and saves it, so that request's result must have arrived before an avatar
     * upload completes.
     */
    private LoginConfigInfo loginConfig;

    public ProfileEditPresenter(Object target) {
        super(target);

        // The subjects start empty; subscribers receive nothing until loadProfile or an update
        // pushes a value.
        nicknameSubject = BehaviorSubject.create();
        sexSubject = BehaviorSubject.create();
        birthdaySubject = BehaviorSubject.create();
        mobileSubject = BehaviorSubject.create();
        levelSubject = BehaviorSubject.create();
        avatarSubject = BehaviorSubject.create();
    }

    public void loadProfile() {
        // The login config arrives asynchronously; the subjects below are filled at once from the
        // cached user without waiting for it.
        submitRequest(UserModel.getLoginUserName(), LoginConfigConsumer2.of(this));

        UserInfo info = UserModel.getInstance().getUserInfo();
        // Null text fields are replaced by empty strings in the cached UserInfo itself, because an
        // RxJava 2 subject does not accept null values.
        if (info.nickname == null) {
            info.nickname = "";
        }
        nicknameSubject.onNext(info.nickname);
        // Gender is published as localized text from genderText, not as the enum itself.
        sexSubject.onNext(genderText(info.sex));
        birthdaySubject.onNext(TimeUtil.format(
                info.birthday, "yyyy-MM-dd"));
        if (info.mobile == null) {
            info.mobile = "";
        }
        mobileSubject.onNext(info.mobile);
        if (info.levelText == null) {
            info.levelText = "";
        }
        levelSubject.onNext(info.levelText);
        if (info.avatar == null) {
            info.avatar = "";
        }
        avatarSubject.onNext(info.avatar);
    }

    void setLoginConfig(LoginConfigInfo info) throws Exception {
        loginConfig = info;
    }

    public void updateNickname(String nickname, Action callback) {
        // Only the nickname is sent; the other four updateInfo arguments are null. The callback is
        // handed to submitRequest together with the success and error consumers.
        submitRequest(UserModel.updateInfo(nickname, null, null, null, null),
                NicknameUpdateConsumer.of(this, nickname),
                NicknameErrorConsumer.of(this),
                callback);
    }

    /**
     * The stored value is the nickname captured when the request was made. A non-ok response
     * throws before the cache, the event or the subject changes.
     */
    void onNicknameUpdated(String nickname, ResponseJson resp) throws Exception {
        if (!resp.isOk()) {
            throw new HttpErrorException(resp);
        }

        UserInfo info = UserModel.getInstance().getUserInfo();
        info.nickname = nickname;
        UserModel.getInstance().setUserInfo(info);

        // The event is posted after setUserInfo, so the cache already holds the new nickname when
        // it goes out.
        EventBus.getDefault().post(new UserEvent());
        nicknameSubject.onNext(nickname);
    }

    void onNicknameError(Throwable throwable) throws Exception {
        throwError(throwable);
    }

    public void updateGender(GenderEnum gender, Action callback) {
        submitRequest(UserModel.updateInfo(null, gender, null, null, null),
                GenderUpdateConsumer.of(this, gender),
                GenderErrorConsumer.of(this),
                callback);
    }

    /**
     * Same order as the nickname path: ok check, cache update, UserEvent, then the gender text is
     * pushed to its subject.
     */
    void onGenderUpdated(GenderEnum gender, ResponseJson resp) throws Exception {
        if (!resp.isOk()) {
            throw new HttpErrorException(resp);
        }

        UserInfo info = UserModel.getInstance().getUserInfo();
        info.sex = gender;
        UserModel.getInstance().setUserInfo(info);

        EventBus.getDefault().post(new UserEvent());
        sexSubject.onNext(genderText(gender));
    }

    void onGenderError(Throwable throwable) throws Exception {
        throwError(throwable);
    }

    public void updateBirthday(String birthday, Action callback) {
        submitRequest(UserModel.updateInfo(null, null, birthday, null, null),
                BirthdayUpdateConsumer.of(this, birthday),
                BirthdayErrorConsumer.of(this),
                callback);
    }

    /**
     * The subject receives the string as sent, while the cached UserInfo stores it parsed with the
     * yyyy-MM-dd pattern, the same pattern loadProfile formats with, so the two forms match.
     */
    void onBirthdayUpdated(String birthday, ResponseJson resp) throws Exception {
        if (!resp.isOk()) {
            throw new HttpErrorException(resp);
        }

        UserInfo info = UserModel.getInstance().getUserInfo();
        info.birthday = TimeUtil.parse(birthday, "yyyy-MM-dd");
        UserModel.getInstance().setUserInfo(info);

        EventBus.getDefault().post(new UserEvent());
        birthdaySubject.onNext(birthday);
    }

    void onBirthdayError(Throwable throwable) throws Exception {
        throwError(throwable);
    }

    /**
     * Acts only on a successful return from the image picker request; any other request code or a
     * non-OK result is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data,
                                 Consumer<String> consumer) {
        // result of the avatar picker: upload the first picked image
        if (requestCode == Utils.REQUEST_CODE_PICK_IMAGE
                && resultCode == Activity.RESULT_OK) {
            ArrayList<BaseMedia> selectedList = Boxing.getResult(data);
            // A null or empty selection shows a retry toast instead of uploading; when several
            // images are picked, only the first is used.
            if (selectedList != null && selectedList.size() > 0) {
                BaseMedia media = selectedList.get(0);
                File file = new File(media.getPath());
                // The progress indicator is turned on here, before the asynchronous upload starts.
                getActivity().setProgressVisible(true);
                uploadImage(file.getAbsolutePath(), consumer);
            } else {
                ToastUtils.showShort(getActivity(),
                        getString(R.string.please_retry));
            }
        }
    }

    /**
     * Routes the path through the parent's compressing upload; its String result goes to
     * AvatarUploadConsumer, which calls requestAvatarUpload with the caller's consumer.
     */
    @Override
    public void uploadImage(String avatarPath, Consumer<String> consumer) {
        super.uploadCompressedImage(avatarPath,
                AvatarUploadConsumer.of(this, consumer));
    }

    /**
     * Second step of the avatar chain: sends the uploaded avatar string as a profile update,
     * carrying the avatar and the consumer into AvatarUploadResultConsumer for the response.
     */
    void requestAvatarUpload(Consumer consumer, String avatar) throws Exception {
        submitRequest(UserModel.updateAvatar(avatar),
                AvatarUploadResultConsumer.of(this, avatar, consumer),
                AvatarLoadErrorConsumer.of(this));
    }

    /**
     * Final step: after the ok check, the cache, the UserEvent, the caller's consumer and the
     * avatar subject receive the new avatar in that order; then the login config's logo is set and
     * saved, with the save result ignored.
     */
    void onAvatarUploaded(String avatar, Consumer consumer,
                          ResponseJson resp) throws Exception {
        if (!resp.isOk()) {
            throw new HttpErrorException(resp);
        }

        UserInfo info = UserModel.getInstance().getUserInfo();
        info.avatar = avatar;
        UserModel.getInstance().setUserInfo(info);

        EventBus.getDefault().post(new UserEvent());
        // Observable.just delivers the avatar to the caller synchronously on this thread, before
        // the subject emits.
        Observable.just(avatar).subscribe(consumer);
        avatarSubject.onNext(avatar);
        loginConfig.logo = avatar;

        submitRequest(UserModel.saveLoginUserName(loginConfig),
                AvatarSaveConsumer.getInstance());
    }

    void onAvatarError(Throwable throwable) throws Exception {
        throwError(throwable);
    }

    public BehaviorSubject<String> getLevelSubject() {
        return levelSubject;
    }

    public BehaviorSubject<String> getMobileSubject() {
        return mobileSubject;
    }

    /**
     * The choice is made at call time: a null or empty cached nickname returns the mobile subject,
     * otherwise the nickname subject. A subscriber keeps the subject it got, even if the nickname
     * is set later.
     */
    public BehaviorSubject<String> getNicknameOrMobileSubject() {
        UserInfo info = UserModel.getInstance().getUserInfo();
        if (TextUtils.isEmpty(info.nickname)) {
            return mobileSubject;
        }
        return nicknameSubject;
    }

    public BehaviorSubject<String> getSexSubject() {
        return sexSubject;
    }

    public BehaviorSubject<String> getBirthdaySubject() {
        return birthdaySubject;
    }

    public BehaviorSubject<String> getAvatarSubject() {
        return avatarSubject;
    }

    /**
     * FEMALE and MALE map to their string resources; any other value, including null, maps to the
     * secrecy text.
     */
    private String genderText(GenderEnum sex) {
        if (sex == GenderEnum.FEMALE) {
            return getString(R.string.gender_female);
        }
        if (sex == GenderEnum.MALE) {
            return getString(R.string.gender_male);
        }

        return getString(R.string.secrecy);
    }
}
