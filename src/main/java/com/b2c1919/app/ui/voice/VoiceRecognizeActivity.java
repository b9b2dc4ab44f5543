/*
 * Drives one voice-search round. A mic tap starts a SpeechRecognizer bound to a bundled
 * recognition service, and its listener callbacks update the state field and switch which of the
 * status text, waveform, progress bar, mic button and result views are visible. The final
 * transcript goes through the CartController to a product search. A successful search fills
 * cartItems with at most pageSize entries of searchItems and installs a VoiceCartFragment under
 * its simple class name as tag; refreshCartFragment finds that fragment by the same tag to show
 * the next page. initSpeechRecognizer must run before startListening, and the listener and the
 * refresh path share cartItems, searchItems, pageIndex and firstProduct.
 */
package com.b2c1919.app.ui.voice;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.b2c1919.app.R;
import com.b2c1919.app.model.entity.DrinkProductInfo;
import com.b2c1919.app.model.entity.ProductVoiceSearchInfo;
import com.b2c1919.app.ui.base.BaseActivity;
import com.b2c1919.app.ui.voice.fragment.VoiceCartFragment;
import com.b2c1919.app.widget.waveview.WaveformView;
import com.baidu.speech.VoiceRecognitionService;
import com.biz.http.ResponseJson;
import com.biz.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;
import unnamed.CartController;

public class VoiceRecognizeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Values held in state: the listener sets READY when the recognizer is ready, RECOGNIZING
     * after speech ends, and IDLE on results or on any error.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_FAILED = 2;
    public static final int STATE_READY = 3;
    public static final int STATE_SPEAKING = 4;
    public static final int STATE_RECOGNIZING = 5;
    /**
     * 当前状态
     */
    private int state = STATE_IDLE;
    private ImageView micButton;
    private TextView statusText;
    private TextView resultText;
    private ImageView closeButton;
    private WaveformView waveformView;
    private SpeechRecognizer recognizer;
    private ProgressBar progressBar;
    private LinearLayout cartContainer;
    private CartController presenter;
    /**
     * Full item list from the last search. It is null from onReadyForSpeech until a successful
     * response arrives, and refreshCartFragment reads it for paging.
     */
    public List<DrinkProductInfo> searchItems;
    /**
     * Position in searchItems of the next item to copy into cartItems; each new recognition
     * session resets it to 0.
     */
    private int pageIndex = 0;
    /**
     * Items per cart page; the same value as VoiceCartAdapter.MAX_VISIBLE_ITEMS, which caps the
     * rows the adapter shows.
     */
    private final int pageSize = 3;
    /**
     * Stays true until the first loud level sample sets the presenter's maximum volume; nothing
     * resets it, so this calibration happens once per activity instance.
     */
    private boolean firstVolumePending = true;

    /**
     * The page handed to VoiceCartFragment; the same list instance is cleared and refilled, never
     * replaced.
     */
    private List<DrinkProductInfo> cartItems;
    /**
     * Best match from the last search, with its count clamped to stock and purchase limit; it is
     * passed to the fragment as the head entry.
     */
    private DrinkProductInfo firstProduct;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_recognize);
        initViews();
        // initViews runs first so that the presenter and all views exist before any recognizer
        // callback touches them.
        initSpeechRecognizer();
    }

    @Override
    protected void onDestroy() {
        // recognizer is still null if the activity is destroyed before initSpeechRecognizer
        // assigned it.
        if (recognizer != null) {
            recognizer.destroy();
        }
        super.onDestroy();
    }

    private void initViews() {
        // The presenter is registered through initViewModel before its volume observable is bound
        // to the waveform consumer below.
        presenter = new CartController(this);
        initViewModel(presenter);
        statusText = (TextView) findViewById(R.id.activity_voice_recognize_status);
        progressBar = (ProgressBar) findViewById(R.id.activity_voice_recognize_progress);
        resultText = (TextView) findViewById(R.id.activity_voice_recognize_result);
        closeButton = (ImageView) findViewById(R.id.activity_voice_recognize_close);
        cartContainer = (LinearLayout) findViewById(R.id.activity_voice_recognize_cart_container);
        micButton = (ImageView) findViewById(R.id.activity_voice_recognize_mic_button);
        waveformView = (WaveformView) findViewById(R.id.activity_voice_recognize_waveform);
        closeButton.setOnClickListener(this);
        micButton.setOnClickListener(this);
        bindUi(presenter.getVolumeObservable(), presenter.waveformConsumer(waveformView));
    }

    @TargetApi(21)
    private void initSpeechRecognizer() {
        // An explicit component makes the recognizer use the bundled VoiceRecognitionService
        // rather than the device default recognizer.
        ComponentName cn = new ComponentName(this,
                VoiceRecognitionService.class);
        recognizer = SpeechRecognizer.createSpeechRecognizer(
                getApplicationContext(), cn);
        recognizer.setRecognitionListener(new RecognitionListener() {
            @Override
            public void onReadyForSpeech(Bundle params) {

                // Each session starts from clean paging state, so items from an earlier search
                // never mix into the new cart page.
                pageIndex = 0;
                searchItems = null;
                cartItems.clear();
                state = STATE_READY;
                showStatus("准备就绪，可以开始说话");
                waveformView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onBeginningOfSpeech() {

            }

            @Override
            public void onRmsChanged(float rmsdB) {
                // Only the first sample above 2000 calibrates the waveform, setting its maximum to
                // six sevenths of that sample after int truncation; for example, 2800 gives 2800 *
                // 6 / 7 = 2400.
                if (firstVolumePending && rmsdB > 2000) {
                    int value = Float.valueOf(rmsdB).intValue() * 6 / 7;
                    presenter.setMaxVolume(value);
                    firstVolumePending = false;
                }
                presenter.updateVolume(rmsdB);
            }

            @Override
            public void onBufferReceived(byte[] buffer) {
            }

            @Override
            public void onEndOfSpeech() {
                // showIdleViews resets every view first; the lines after it then hide the status
                // and the mic and show the progress bar, giving a busy layout while results are
                // pending.
                state = STATE_RECOGNIZING;
                showStatus("识别中…");
                showIdleViews();
                statusText.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                micButton.setVisibility(View.GONE);

            }

            // Idle layout: status and mic shown; waveform, progress bar and result hidden. The
            // cart container's visibility is left unchanged.
            private void showIdleViews(){
                statusText.setVisibility(View.VISIBLE);
                waveformView.setVisibility(View.GONE);
                micButton.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                resultText.setVisibility(View.GONE);
            }

            @Override
            public void onError(int error) {
                // Every error returns to idle. Each listed code gets its own message and resets
                // the views, while any other code shows only the generic network error string and
                // leaves the current views as they are.
                state = STATE_IDLE;
                String mString = "";
                switch (error) {
                    case SpeechRecognizer.ERROR_NETWORK_TIMEOUT:
                        mString = "连接超时，请稍等~";
                        showIdleViews();
                        break;
                    case SpeechRecognizer.ERROR_NETWORK://网络错误
                        mString = "您的网络有可能跑偏了，快去找找吧";
                        showIdleViews();
                        break;
                    case SpeechRecognizer.ERROR_AUDIO://音频问题
                        mString = "对不起，我没听清，能再说一次吗~";
                        showIdleViews();
                        break;
                    case SpeechRecognizer.ERROR_SERVER://服务端错误
                        mString = "服务器开小差去了~";
                        showIdleViews();
                        break;
                    case SpeechRecognizer.ERROR_CLIENT://客户端错误
                        mString = "出了点小岔子，正在全力抢救中~";
                        showIdleViews();
                        break;
                    case SpeechRecognizer.ERROR_SPEECH_TIMEOUT://语音输入超时
                        mString = "对不起，这个问题对我挑战太大，我还是个孩子~";
                        showIdleViews();
                        break;
                    case SpeechRecognizer.ERROR_NO_MATCH://没有语音识别结果
                        mString = "没听清您的话，按下话筒再说一遍吧~";
                        showIdleViews();
                        break;
                    case SpeechRecognizer.ERROR_RECOGNIZER_BUSY://引擎忙
                        mString = "请稍后重试~";
                        showIdleViews();
                        break;
                    case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS://权限不足
                        mString = "权限不足，请稍后重试~";
                        showIdleViews();
                        break;
                    default:
                        mString = VoiceRecognizeActivity.this.getString(R.string
                                .network_error);
                        break;
                }
                showStatus(mString);
            }

            @Override
            public void onResults(Bundle results) {
                // All n-best candidates are joined with no separator into one query; when there
                // are no candidates the query is the empty string.
                StringBuffer sb = new StringBuffer();
                state = STATE_IDLE;
                // 取得语音的字符
                ArrayList<String> nbest = results
                        .getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                if (nbest != null && nbest.size() != 0) {
                    for (String result : nbest) {
                        sb.append(result);
                    }
                }
                presenter.searchProduct(sb.toString(), new Consumer<ResponseJson>() {
                    @Override
                    public void accept(ResponseJson json) throws Exception {
                        // On a failed response the server message is shown in the status text; the
                        // mic and progress updates at the end of this callback run on both
                        // branches.
                        if (json == null || !json.isOk()) {
                            showStatus(json.msg);
                            statusText.setVisibility(View.VISIBLE);
                        } else if (json != null) {
                            searchItems = ((ProductVoiceSearchInfo) json.data).getItems();
                            firstProduct = ((ProductVoiceSearchInfo) json.data).getFirstResult();
                            // The requested quantity is clamped. Above stock it becomes the stock,
                            // or the smaller of stock and limit for limited products; above only
                            // the limit it becomes the limit. Example: quantity 10, stock 6, limit
                            // 4 gives count 4 with a toast; quantity 5, stock 8, limit 3 gives 3.
                            if (firstProduct != null && ((ProductVoiceSearchInfo) json.data).getQuantity() > firstProduct.depotStock) {
                                firstProduct.count = firstProduct.limitProduct ? Math.min(firstProduct.depotStock, firstProduct.limitProductQty) : firstProduct.depotStock;
                                ToastUtils.showLong(VoiceRecognizeActivity.this, R.string.load_cart_not_enough);
                            } else if (firstProduct != null && firstProduct.limitProduct && ((ProductVoiceSearchInfo) json.data).getQuantity() > firstProduct.limitProductQty) {
                                firstProduct.count = firstProduct.limitProductQty;
                                ToastUtils.showLong(VoiceRecognizeActivity.this, R.string.load_cart_not_enough);
                            } else if (firstProduct != null) {
                                firstProduct.count = ((ProductVoiceSearchInfo) json.data).getQuantity();
                            }

                            // The fragment is replaced only when there is a head product or at
                            // least one item; commitAllowingStateLoss lets the replace go through
                            // even after the activity has saved its state.
                            if (firstProduct != null || (searchItems != null && searchItems.size() > 0)) {

                                // With more than pageSize items only the first page is copied, and
                                // pageIndex ends at pageSize. For example, 7 items leave cartItems
                                // holding items 0 to 2 and pageIndex at 3.
                                if (searchItems != null && searchItems.size() > pageSize) {
                                    //购物车需要分页
                                    for (int i = 0; i < pageSize; i++) {

                                        cartItems.add(searchItems.get(pageIndex));
                                        pageIndex += 1;
                                    }
                                } else if (searchItems != null) {
                                    cartItems.addAll(searchItems);
                                }
                                //首页
                                getSupportFragmentManager()
                                        .beginTransaction()
                                        .replace(
                                                R.id.activity_voice_recognize_cart_container,
                                                VoiceCartFragment
                                                        .newInstance(((ProductVoiceSearchInfo)
                                                                        json.data).getLat(),
                                                                ((ProductVoiceSearchInfo) json.data).getLon(),
                                                                firstProduct, cartItems,
                                                                ((ProductVoiceSearchInfo) json.data).getPredictTime(),
                                                                ((ProductVoiceSearchInfo) json.data).getDepotId(),
                                                                ((ProductVoiceSearchInfo) json.data).getDestination(),
                                                                ((ProductVoiceSearchInfo) json.data).getCityId(),
                                                                ((ProductVoiceSearchInfo) json.data).getCityName(),
                                                                ((ProductVoiceSearchInfo) json.data).getShippingAddressId()),
                                                VoiceCartFragment.class.getSimpleName())
                                        .commitAllowingStateLoss();

                            }
                            cartContainer.setVisibility(View.VISIBLE);
                            resultText.setVisibility(View.VISIBLE);
                            statusText.setVisibility(View.GONE);
                        }
                        // Runs after both success and failure, so the mic is always offered again
                        // and the spinner hidden.
                        micButton.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                    }

                });
            }

            @Override
            public void onPartialResults(Bundle partialResults) {
            }

            @Override
            public void onEvent(int eventType, Bundle params) {
            }
        });
        cartItems = new ArrayList<>();

    }

    /**
     * Needs recognizer from initSpeechRecognizer; the intent carries no extras unless
     * prepareIntent adds some.
     */
    void startListening() {
        Intent intent = new Intent();
        prepareIntent(intent);
        recognizer.startListening(intent);
    }

    /**
     * Hook for putting recognizer extras on the intent before listening; here it leaves the intent
     * unchanged.
     */
    void prepareIntent(Intent intent) {
    }

    private void showStatus(String status) {
        statusText.setText(status + "\n");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_voice_recognize_close:
                finish();
                break;
            case R.id.activity_voice_recognize_mic_button:
                // Hides the previous result and cart and shows the start hint before listening
                // begins; the ready callback later shows the waveform.
                micButton.setVisibility(View.GONE);
                resultText.setVisibility(View.GONE);
                statusText.setVisibility(View.VISIBLE);
                cartContainer.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                showStatus(getString(R.string.voice_hint_start));
                startListening();
                break;
        }
    }


    /**
     * Replaces the fragment's page with the next pageSize items of searchItems, wrapping back to
     * the start at the end. With pageSize or fewer items it only shows a toast, and with no tagged
     * fragment it does nothing.
     */
    public void refreshCartFragment() {
        Fragment fragment = getSupportFragmentManager()
                .findFragmentByTag(VoiceCartFragment.class.getSimpleName());
        if (fragment != null) {
            cartItems.clear();
            if (searchItems != null && searchItems.size() > 0) {
                if (searchItems.size() > pageSize) {
                    {
                        // Example with 7 items after the first page, so pageIndex is 3: one call
                        // adds items 3 to 5 and leaves pageIndex at 6. The next call adds only
                        // item 6, because the loop also stops at the list end, leaving 7. The call
                        // after that takes the else branch and restarts with items 0 to 2.
                        if (pageIndex < searchItems.size()) {
                            for (int i = 0; i < pageSize && pageIndex < searchItems.size(); i++) {
                                cartItems.add(searchItems.get(pageIndex));
                                pageIndex += 1;
                            }
                            // Resets to 0 only when the page just copied ended exactly at index
                            // pageSize.
                            if (pageIndex == pageSize) {
                                pageIndex = 0;
                            }
                        } else {
                            pageIndex = 0;
                            // The enclosing size check guarantees more than pageSize items, so
                            // these indexes stay in range.
                            for (int i = 0; i < pageSize; i++) {
                                cartItems.add(searchItems.get(pageIndex));
                                pageIndex += 1;
                            }
                        }
                        ((VoiceCartFragment) fragment).refreshCart(firstProduct, cartItems);
                    }
                } else {
                    // refreshCart is not called on this path, so the fragment is not given a new
                    // page.
                    ToastUtils.showShort(getActivity(), R.string.toast_add_voice_item_no_old);
                }

            }



        }

    }
}
