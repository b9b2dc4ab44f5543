/*
 * Starts a chat with a fixed service account: startChat requests the user's chat token on a new
 * thread and handles the reply on the main thread, where openChat stores the token, points the
 * chat client at the service id and opens the conversation screen through a built URI. Any
 * failure, from the request or thrown by openChat, ends in a short toast with its message or a
 * generic error text.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.b2c1919.app.im.activity.ConversationActivity;
import com.b2c1919.app.im.entity.Chat;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.model.entity.TokenInfo;
import com.biz.http.HttpErrorException;
import com.biz.http.ResponseJson;
import com.biz.util.SharedPreferencesUtil;
import com.biz.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Opens the customer service chat for the logged-in user: fetches the user's chat token, keeps it
 * where the chat screen reads it, and starts the chat screen on the service conversation.
 */
public class ChatLauncher {
    /**
     * The service account id; the same value is the chat client's target and the targetId query
     * parameter, so both must change together.
     */
    private static final String SERVICE_ID = "KEFU145628375827293";

    public static void startChat(String appKey, String userId, String userName, String iconUrl, Context context, int requestCode, String source) {
        UserModel.rongToken()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(json -> openChat(context, requestCode, json), throwable -> {
                    String message = throwable.getMessage();
                    ToastUtils.showShort(context, message != null ? message : context.getString(com.biz.http.R.string.error_tip));
                });
    }

    static void openChat(Context context, int requestCode, ResponseJson<TokenInfo> json) throws Exception {
        // A reply that is not ok or has no data becomes an exception, which the subscriber's error
        // handler shows as a toast.
        if (!json.isOk() || json.data == null) {
            throw new HttpErrorException(json);
        }
        SharedPreferencesUtil.set(context, ImConstants.TOKEN_KEY, ImConstants.TOKEN_VALUE_KEY, json.data.token);
        Chat.getInstance().setClient(new Chat.Client(SERVICE_ID));
        Intent intent = new Intent(context, ConversationActivity.class);
        intent.setData(Uri.parse("rong://" + context.getPackageName()).buildUpon()
                .appendPath("conversation").appendPath("app_public_service")
                .appendQueryParameter("targetId", SERVICE_ID).build());
        // Only an Activity can start another for a result; other contexts need
        // FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
