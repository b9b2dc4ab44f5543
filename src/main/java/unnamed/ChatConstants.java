/*
 * Groups the chat module's constants into nested interfaces: result, error and server codes,
 * session and chat states, message type names and a web chat key. Top-level fields add a tag, an
 * app code and display strings. The nested interfaces hold only int or String constants,
 * referenced as ChatConstants.ResultCode.RESULT_OK and so on. There are no methods.
 */
package unnamed;

public class ChatConstants {

    /**
     * Result values run from 1 to 6, with RESULT_UNKNOWN set apart at 99.
     */
    public interface ResultCode {
        int RESULT_OK = 1;
        int RESULT_FAIL = 2;
        int RESULT_RETRY = 3;
        int RESULT_TIMEOUT = 4;
        int RESULT_CANCEL = 5;
        int RESULT_INVALID = 6;

        int RESULT_UNKNOWN = 99;
    }

    /**
     * Codes 1 to 3 are the plain errors. The ERR_SERVER codes are grouped in the hundreds, from
     * 101 upward.
     */
    public interface ErrorCode {
        int ERR_NETWORK = 1;
        int ERR_AUTH = 2;
        int ERR_PARAM = 3;
        int ERR_SERVER_101 = 101;
        int ERR_SERVER_102 = 102;
        int ERR_SERVER_103 = 103;
        int ERR_SERVER_104 = 104;
        int ERR_SERVER_110 = 110;
        int ERR_SERVER_111 = 111;
        int ERR_SERVER_199 = 199;
        int ERR_SERVER_201 = 201;
        int ERR_SERVER_202 = 202;
        int ERR_SERVER_203 = 203;
        int ERR_SERVER_204 = 204;
        int ERR_SERVER_205 = 205;
        int ERR_SERVER_210 = 210;
    }

    /**
     * Success is 1 and every other code is negative. The numbering skips -19 and then jumps to
     * -20, -30 and -100.
     */
    public interface ServerCode {
        int CODE_SUCCESS = 1;
        int CODE_ERR_MINUS1 = -1;
        int CODE_ERR_MINUS2 = -2;
        int CODE_ERR_MINUS3 = -3;
        int CODE_ERR_MINUS4 = -4;
        int CODE_ERR_MINUS5 = -5;
        int CODE_ERR_MINUS6 = -6;
        int CODE_ERR_MINUS7 = -7;
        int CODE_ERR_MINUS8 = -8;
        int CODE_ERR_MINUS9 = -9;
        int CODE_ERR_MINUS10 = -10;

        int CODE_ERR_MINUS11 = -11;
        int CODE_ERR_MINUS12 = -12;
        int CODE_ERR_MINUS13 = -13;
        int CODE_ERR_MINUS14 = -14;
        int CODE_ERR_MINUS15 = -15;
        int CODE_ERR_MINUS16 = -16;
        int CODE_ERR_MINUS17 = -17;
        int CODE_ERR_MINUS18 = -18;

        int CODE_ERR_MINUS20 = -20;

        int CODE_ERR_MINUS30 = -30;

        int CODE_ERR_MINUS100 = -100;
    }

    /**
     * States 0 to 7 are consecutive, and SESSION_RECONNECT is set apart at 11.
     */
    public interface SessionState {
        int SESSION_NONE = 0;
        int SESSION_CONNECTING = 1;
        int SESSION_CONNECTED = 2;
        int SESSION_PAUSED = 3;
        int SESSION_RESUMED = 4;
        int SESSION_CLOSING = 5;
        int SESSION_CLOSED = 6;
        int SESSION_ERROR = 7;

        int SESSION_RECONNECT = 11;
    }

    /**
     * Statuses 0 to 5 are consecutive; waiting and transfer use 10 and 11.
     */
    public interface ChatStatus {
        int STATUS_IDLE = 0;
        int STATUS_ONLINE = 1;
        int STATUS_BUSY = 2;
        int STATUS_AWAY = 3;
        int STATUS_OFFLINE = 4;
        int STATUS_HIDDEN = 5;

        int STATUS_WAITING = 10;
        int STATUS_TRANSFER = 11;
    }

    /**
     * Message type names compared as exact strings. Every entry uses the RC: prefix except
     * CUSTOM_MSG.
     */
    public interface MessageTypes {
        String TEXT_MSG = "RC:TxtMsg"; //文本消息
        String INFO_NOTIFY_MSG = "RC:InfoNtf";
        String PROFILE_NOTIFY_MSG = "RC:ProfileNtf";
        String CS_HANDSHAKE_MSG = "RC:CsHs"; //客服握手消息
        String VOICE_MSG = "RC:VcMsg"; //语音
        String LBS_MSG = "RC:LBSMsg"; //地图位置
        String IMAGE_MSG = "RC:ImgMsg"; //图片消息
        String FILE_MSG = "RC:FileMsg"; //文件消息


        String CUSTOM_MSG = "E:Msg"; //定制消息
    }

    public interface WebChatKeys {
        String ELITE_WEB_CHAT_KEY = "ELITE_WEB_CHAT_1612081555";
    }


    public static final String TAG_ELITE = "EliteTag";
    public static final String APP_CODE = "1919";

    /**
     * User-facing Chinese labels: the online service title, then the indicators that the other
     * party is typing or speaking.
     */
    public static final String ONLINE_SERVICE_TEXT = "在线客服";
    public static final String TYPING_TEXT = "对方正在输入";
    public static final String SPEAKING_TEXT = "对方正在讲话";
}
