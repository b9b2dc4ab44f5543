/*
 * Presenter for the message list. refresh posts a request for the current user's messages and
 * loadMore emits an empty list, and both deliver through submitRequestThrowError to the caller's
 * consumer.
 */
package unnamed;

import com.b2c1919.app.R;
import com.b2c1919.app.dao.MessageBean;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.util.HttpRequest;
import com.biz.http.ResponseJson;
import com.biz.http.RestMethodEnum;
import com.biz.util.Lists;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * The user's messages. The message list comes in one reply, so a further page is always empty.
 */
public class MessageListViewModel extends BasePresenter {

    public MessageListViewModel(Object host) {
        super(host);
    }

    public void refresh(Consumer<List<MessageBean>> consumer) {
        // The anonymous TypeToken subclass keeps the full generic type
        // ResponseJson<List<MessageBean>> for parsing, which a plain class literal would lose to
        // erasure.
        Observable<ResponseJson<List<MessageBean>>> request = HttpRequest.<ResponseJson<List<MessageBean>>>builder()
                .userId(UserModel.getInstance().getUserId())
                .url(R.string.api_message_drink_list)
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<List<MessageBean>>>() {
                }.getType())
                .requestPI();
        submitRequestThrowError(toRequestOK(request), consumer);
    }

    public void loadMore(Consumer<List<MessageBean>> consumer) {
        // A new empty list goes through the same submit path, so the consumer is called the same
        // way as on refresh.
        submitRequestThrowError(Observable.just(Lists.<MessageBean>newArrayList()), consumer);
    }
}
