/*
 * Holds IM token storage keys, a service app key and the public-service conversation type as
 * static constants. The class also extends BasePresenter, and its constructor passes host to it.
 */
package unnamed;

import io.rong.imlib.model.Conversation;

public class ImConstants extends BasePresenter{

    public static final String TOKEN_KEY = "IM_TOKEN";
    public static final String TOKEN_VALUE_KEY = "IM_TOKEN_VALUE";
    public static final String KEFU_APP_KEY = "YOUR_KEFU_ID";
    public static final Conversation.ConversationType PUBLIC_SERVICE_TYPE = Conversation.ConversationType.APP_PUBLIC_SERVICE;

    public ImConstants(Object host) {
        super(host);
    }
}
