package com.b2c1919.app.im.logic;

import android.net.Uri;
import android.text.TextUtils;

import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.util.LoadImageUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

/**
 * Names and avatars in the chat: the logged-in user's own; other ids (the service) are left to
 * the chat server.
 */
public class EliteUserInfoProvider implements RongIM.UserInfoProvider {

    @Override
    public UserInfo getUserInfo(String userId) {
        if (!UserModel.getInstance().isLogin() || !String.valueOf(UserModel.getInstance().getUserId()).equals(userId)) {
            return null;
        }
        com.b2c1919.app.model.entity.UserInfo user = UserModel.getInstance().getUserInfo();
        String avatar = user.getAvatar();
        Uri portrait = TextUtils.isEmpty(avatar) ? null : Uri.parse(LoadImageUtil.Builder().load(avatar).defaultBack().getImageLoadUrl());
        return new UserInfo(userId, user.username, portrait);
    }
}
