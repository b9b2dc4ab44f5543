/*
 * Base presenter for search screens that runs keyword-suggestion requests on a new thread and
 * delivers the results on the Android main thread. Every subscription made here goes into one
 * CompositeDisposable. That container is cleared before each new suggestion request and again when
 * the presenter is destroyed, so at most the latest request stays live.
 */
package unnamed;

import android.text.TextUtils;

import com.b2c1919.app.model.SearchHisModel;
import com.b2c1919.app.model.entity.RecommendTypeEnum;
import com.b2c1919.app.ui.base.BaseActivity;
import com.b2c1919.app.ui.base.BaseFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class BaseSearchPresenter extends BaseRequestPresenter {
    /**
     * Holds the subscriptions created by subscribeOnMain; clear() disposes them but leaves the
     * container usable for later requests.
     */
    protected final CompositeDisposable disposables;

    public BaseSearchPresenter(Object host) {
        super(host);
        this.disposables = new CompositeDisposable();
    }

    @Override
    protected RecommendTypeEnum getRecommendType() {
        return RecommendTypeEnum.search;
    }

    public void searchSuggestions(String keyword, Consumer<List<String>> consumer) {
        // A null or empty keyword does nothing, so an earlier suggestion request keeps running.
        if (!TextUtils.isEmpty(keyword)) {
            // Disposing the previous request first means only the latest keyword's suggestions
            // reach the consumer. For example, typing "ab" then "abc" drops the "ab" result. This
            // also disposes anything else held in disposables.
            disposables.clear();
            this.subscribeOnMain(
                    SearchHisModel.suggest(keyword),
                    SuggestionsConsumer.create(consumer),
                    SuggestionsErrorConsumer.create());
        }
    }

    private <T> void subscribeOnMain(Observable<T> observable, Consumer<? super T> consumer, Consumer<Throwable> errorConsumer) {
        if (this.getBaseActivity() != null && (this.getBaseActivity() instanceof BaseActivity)) {
            // Whichever branch is taken, the work subscribes on a fresh thread, and results and
            // errors arrive on the Android main thread.
            this.disposables.add(observable.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer, errorConsumer));
        } else if (this.getBaseActivity() == null || !(this.getBaseActivity() instanceof BaseFragment)) {
            this.disposables.add(observable.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer, errorConsumer));
        } else {
            this.disposables.add(observable.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer, errorConsumer));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing here stops pending callbacks from reaching the host after it is destroyed.
        this.disposables.clear();
    }
}
