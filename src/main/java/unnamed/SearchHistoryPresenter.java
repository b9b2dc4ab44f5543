/*
 * Presenter for search history, hot words and recommendations, built on the submitRequest helpers
 * from BaseSearchPresenter. History calls go straight to SearchHisModel with no-op handlers, so
 * only the caller's consumer or action sees a result. Hot words first check an update flag, then
 * either fetch from searchHotKey and cache the list, or read the stored list. Recommendations keep
 * a page counter: refresh resets it to 0 and loadMore advances it. Each tries a cached page first
 * and falls back to the network when that page is empty, and a network reply overwrites the
 * counter.
 */
package unnamed;

import com.b2c1919.app.model.SearchHisModel;
import com.b2c1919.app.model.entity.HotInfo;
import com.b2c1919.app.model.entity.PageInfo;
import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.model.entity.RecommendModel;
import com.biz.http.HttpErrorException;
import com.biz.http.ResponseJson;
import com.biz.util.Lists;

import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.List;

public class SearchHistoryPresenter extends BaseSearchPresenter {
  /**
   * Current recommendation page. It is 0 after refresh, is incremented before each loadMore
   * request, and is replaced by PageInfo.page whenever a network reply is ok.
   */
  protected int recommendPage = 0;

  public SearchHistoryPresenter(Object holder) {
    super(holder);
  }

  public void loadSearchHistory(final Consumer<List<String>> consumer) {
    this.submitRequest(SearchHisModel.getSearchHisData(), consumer, HistoryLoadErrorIgnorer.getInstance());
  }

  public void addSearchHistory(final String search, final Action action) {
    this.submitRequest(SearchHisModel.addSearchHis(search), HistoryAddedIgnorer.getInstance(), HistoryAddErrorIgnorer.getInstance(), action);
  }

  public void clearSearchHistory(final Action action) {
    this.submitRequest(SearchHisModel.deleteAllSearchHis(), HistoryClearedIgnorer.getInstance(), HistoryClearErrorIgnorer.getInstance(), action);
  }

  /**
   * The update flag is handled by SearchHistoryHotUpdateConsumer, built with this presenter and
   * the caller's consumer.
   */
  public void loadHotWords(final Consumer<List<HotInfo>> consumer) {
    this.submitRequest(SearchHisModel.getIsHotUpdate(), SearchHistoryHotUpdateConsumer.create(this, consumer));
  }

  /**
   * True fetches from searchHotKey and routes the reply to onHotWordsLoaded; false sends the
   * stored getHot list straight to consumer. A null hot throws NullPointerException on unboxing.
   */
  void onHotUpdateChecked(final Consumer consumer, final Boolean hot) throws Exception {
    if (hot) {
      this.submitRequest(SearchHisModel.searchHotKey(), HotWordsResponseConsumer.create(this, consumer), HotKeyErrorIgnorer.getInstance());
    } else {
      this.submitRequest(SearchHisModel.getHot(), consumer, HotWordsErrorIgnorer.getInstance());
    }
  }

  /**
   * A not-ok response does nothing, so consumer gets no value. On success, null data becomes an
   * empty list: saveHot([]) is submitted and consumer receives [].
   */
  void onHotWordsLoaded(final Consumer consumer, final ResponseJson res) throws Exception {
    if (res.isOk()) {
      List<HotInfo> list = null;
      List<HotInfo> tmp = (List<HotInfo>) res.data;
      if (tmp != null) {
        list = tmp;
      } else {
        list = Lists.newArrayList();
      }
      this.submitRequest(SearchHisModel.saveHot(list), HotWordsSavedIgnorer.getInstance(), HotWordsSaveErrorIgnorer.getInstance());
      // Observable.just emits synchronously on the calling thread, so consumer runs after the save
      // is submitted.
      Observable.just(list).subscribe(consumer);
    }
  }

  @Override
  public void refresh(final Consumer<List<ProductInfo>> consumer) {
    // Reset before the request so the cached lookup asks for page 0.
    this.recommendPage = 0;
    this.submitRequest(RecommendModel.getCacheRecommend(this.recommendPage, this.getRecommendParam()), RecommendPageConsumer.create(this, consumer), RecommendErrorHandler.create(this));
  }

  /**
   * A null list throws NullPointerException. An empty cached page triggers a network recommend for
   * the same recommendPage.
   */
  void onRecommendLoaded(final Consumer consumer, final List list) throws Exception {
    if (list.size() > 0) {
      consumer.accept(list);
    } else {
      this.submitRequestThrowError(RecommendModel.recommend(this.recommendPage, this.getRecommendParam()), RecommendResponseConsumer.create(this, consumer));
    }
  }

  /**
   * Example: an ok reply with page 3 sets recommendPage to 3 and emits items, or [] if items are
   * null.
   */
  void onRecommendPageLoaded(final Consumer consumer, final ResponseJson res) throws Exception {
    if (res.isOk()) {
      this.recommendPage = ((PageInfo) res.data).page;
      List list = ((PageInfo) res.data).items;
      consumer.accept(list != null ? list : Lists.newArrayList());
    } else {
      throw new HttpErrorException(res);
    }
  }

  void handleRecommendError(final Throwable e) throws Exception {
    this.throwError(e);
  }

  @Override
  public void loadMore(final Consumer<List<ProductInfo>> consumer) {
    // Incremented before the request, so the first loadMore after refresh asks for page 1; the
    // counter stays advanced even if the request fails.
    ++this.recommendPage;
    this.submitRequest(RecommendModel.getCacheRecommend(this.recommendPage, this.getRecommendParam()), RecommendListConsumer.create(this, consumer), LoadMoreErrorHandler.create(this));
  }

  /**
   * Mirrors onRecommendLoaded for paging: a non-empty cached list is emitted, and an empty one
   * falls back to the network for the same page.
   */
  void onRecommendFallback(final Consumer consumer, final List list) throws Exception {
    if (list.size() > 0) {
      consumer.accept(list);
    } else {
      this.submitRequestThrowError(RecommendModel.recommend(this.recommendPage, this.getRecommendParam()), RecommendFallbackConsumer.create(this, consumer, list));
    }
  }

  /**
   * Same outcome as onRecommendPageLoaded: an ok reply sets recommendPage and emits the items, or
   * [] if they are null; otherwise it throws HttpErrorException.
   */
  void onMoreRecommendLoaded(final Consumer consumer, final List list, final ResponseJson res) throws Exception {
    if (res.isOk()) {
      this.recommendPage = ((PageInfo) res.data).page;
      List items = ((PageInfo) res.data).items;
      items = items != null ? items : Lists.newArrayList();
      consumer.accept(items);
    } else {
      throw new HttpErrorException(res);
    }
  }

  void handleLoadMoreError(final Throwable e) throws Exception {
    this.throwError(e);
  }
}
