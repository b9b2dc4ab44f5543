// Stand-in for RongCloud IMKit's RongIM: keeps what the app registers; a connect with a token counts as connected (there is no RongCloud server to check it), and it sends nothing.
package io.rong.imkit;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public class RongIM {
    private static final RongIM INSTANCE = new RongIM();
    private static final List<Class<? extends MessageContent>> messageTypes = new ArrayList<>();
    private static RongIMClient.OnReceiveMessageListener receiveMessageListener;
    private static UserInfoProvider userInfoProvider;
    private static LocationProvider locationProvider;
    private static ConversationBehaviorListener conversationBehaviorListener;
    private RequestPermissionsListener requestPermissionsListener;
    private boolean messageAttachedUserInfo;
    private static boolean connected;

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /**
     * Does nothing here, whereas RongIM.init prepares the SDK before any connect.
     */
    public static void init(Context context) {
    }

    /** An empty token is refused as RongCloud refuses it; any other connects and is answered with the token as the user's id. */
    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        connected = token != null && !token.isEmpty();
        // The callback runs before connect returns, whereas RongCloud answers asynchronously after
        // its server replies.
        if (callback != null) {
            if (connected) {
                callback.onSuccess(token);
            } else {
                callback.onTokenIncorrect();
            }
        }
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        messageTypes.add(type);
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        receiveMessageListener = listener;
    }

    /**
     * isCacheUserInfo is ignored and the provider is only stored.
     */
    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
    }

    public static void setLocationProvider(LocationProvider provider) {
        locationProvider = provider;
    }

    public static void setConversationBehaviorListener(ConversationBehaviorListener listener) {
        conversationBehaviorListener = listener;
    }

    public RongIMClient.ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return connected ? RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED
                : RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    }

    public void setMessageAttachedUserInfo(boolean attached) {
        messageAttachedUserInfo = attached;
    }

    public void setRequestPermissionListener(RequestPermissionsListener listener) {
        requestPermissionsListener = listener;
    }

    /**
     * Empty, so refreshed names or portraits change nothing here.
     */
    public void refreshUserInfoCache(UserInfo userInfo) {
    }

    public void sendLocationMessage(Message message, String pushContent, String pushData,
                                    RongIMClient.ResultCallback<Message> callback) {
        // Always fails with RC_NET_UNAVAILABLE and sends nothing, unlike RongCloud, which delivers
        // the location message.
        if (callback != null) {
            callback.onError(RongIMClient.ErrorCode.RC_NET_UNAVAILABLE);
        }
    }

    public void insertMessage(Conversation.ConversationType type, String targetId, String senderUserId,
                              MessageContent content, RongIMClient.ResultCallback<Message> callback) {
        if (callback != null) {
            // Wraps the content in a new Message without storing it or the sender id, unlike
            // RongCloud, which saves it to the local conversation.
            callback.onSuccess(Message.obtain(targetId, type, content));
        }
    }

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface LocationProvider {
        void onStartLocation(Context context, LocationCallback callback);

        interface LocationCallback {
        }
    }

    public interface ConversationBehaviorListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link);

        boolean onMessageLongClick(Context context, View view, Message message);
    }

    public interface RequestPermissionsListener {
        void onPermissionRequest(String[] permissions, int requestCode);
    }
}
