/*
 * Runs paged product searches for a depot and reports each page to the caller as a list of product
 * ids. It keeps two separate parameter sets: searchParams for the filter-driven search, whose
 * keyword, category, sort and fields arrive through the consumers returned below, and
 * keywordParams for free-text search. Each load submits a request with a pair of wrapper consumers
 * that call back into the matching loaded and error methods here. First-page calls reset page to 0
 * and lastFlag to empty, and next-page calls build on whatever page and lastFlag the previous
 * response left.
 */
package unnamed;

import com.b2c1919.app.model.DrinkModel;
import com.b2c1919.app.model.entity.DrinkProductInfo;
import com.b2c1919.app.model.entity.DrinkSearchEntity;
import com.b2c1919.app.model.entity.PageInfo;
import com.biz.http.HttpErrorException;
import com.biz.http.ResponseJson;
import com.biz.util.Lists;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

import java.util.List;
import java.util.Map;

import lombok.Getter;

public class DrinkProductSearchPresenter extends OrderCartPresenter {

  public static final String SORT_DEFAULT = "defaultSort"; //默认排序
  public static final String SORT_SALE_PRICE_ASC = "salePriceAsc"; //价格正序
  public static final String SORT_SALE_PRICE_DESC = "salePriceDesc";//价格倒序
  public static final String SORT_SALES_VOLUME_ASC = "salesVolumeAsc";//销量正序
  public static final String SORT_SALES_VOLUME_DESC = "salesVolumeDesc";//销量倒序

  /**
   * Emits the current sort key. As a BehaviorSubject, it replays the latest value to each new
   * subscriber and starts with SORT_SALES_VOLUME_DESC.
   */
  @Getter private BehaviorSubject<String> sortSubject =
      BehaviorSubject.createDefault(SORT_SALES_VOLUME_DESC);
  /**
   * Has no initial value. It first emits when loadFirstPage pushes the enabled flag, and emits
   * that flag again on each later first-page load.
   */
  @Getter private BehaviorSubject<Boolean> enabledSubject = BehaviorSubject.create();

  /**
   * Read from the launching Intent's KEY_BOOLEAN extra in the constructor, defaulting to true when
   * the extra is absent.
   */
  private boolean enabled = true;
  /**
   * Paging state in searchParams and keywordParams advances independently, so paging one search
   * never disturbs the other.
   */
  private DrinkSearchEntity searchParams = new DrinkSearchEntity();
  private DrinkSearchEntity keywordParams = new DrinkSearchEntity();

  public DrinkProductSearchPresenter(Object target) {
    super(target);
    searchParams.depotId = cartId;
    enabled = getActivity().getIntent().getBooleanExtra("KEY_BOOLEAN", true);
  }

  public void loadFirstPage(final Consumer<List<Long>> consumer) {
    enabledSubject.onNext(enabled);
    // depotId is reassigned on every load, so any change to cartId since construction is picked
    // up.
    searchParams.depotId = cartId;
    searchParams.lastFlag = "";
    searchParams.page = 0;
    submitRequest(DrinkModel.depotProductsSearch(searchParams),
            FirstPageSearchConsumer.create(this, consumer),
            FirstPageErrorConsumer.create(this));
  }

  void onFirstPageLoaded(Consumer consumer, ResponseJson json) throws Exception {
    if (json.isOk()) {
      searchParams.lastFlag = ((PageInfo) json.data).lastFlag;
      List<DrinkProductInfo> data = ((PageInfo) json.data).items;
      // A null items list is treated as empty, so the caller still receives an empty id list.
      if (data == null) data = Lists.newArrayList();
      updateProducts(data);
      List<Long> result = Lists.newArrayList();
      //将后台返回的数据取productId然后发送出去
      for (DrinkProductInfo info : data) result.add(info.id);
      // The first-page and keyword-search handlers call refreshCartCount; the next-page handlers
      // do not.
      refreshCartCount();
      Observable.just(result).subscribe(consumer);
    } else {
      // A response whose isOk is false is not used as data; the exception carries the whole
      // response.
      throw new HttpErrorException(json);
    }
  }

  void onFirstPageError(Throwable throwable) throws Exception {
    throwError(throwable);
  }

  public void loadNextPage(final Consumer<List<Long>> consumer) {
    searchParams.depotId = cartId;
    // Incremented before the request, so the server is asked for the next page; for example, after
    // a first page at 0 this requests page 1.
    searchParams.page++;//Get下一页数据，当前页数+1
    submitRequest(DrinkModel.depotProductsSearch(searchParams),
            NextPageSearchConsumer.create(this, consumer),
            NextPageErrorConsumer.create(this));
  }

  void onNextPageLoaded(Consumer consumer, ResponseJson json) throws Exception {
    if (json.isOk()) {
      // The server's page value overwrites the locally incremented one, so later increments start
      // from what the server reports.
      searchParams.page = ((PageInfo) json.data).page;
      searchParams.lastFlag = ((PageInfo) json.data).lastFlag;
      List<DrinkProductInfo> data = ((PageInfo) json.data).items;
      if (data == null) data = Lists.newArrayList();
      updateProducts(data);
      List<Long> result = Lists.newArrayList();
      for (DrinkProductInfo info : data) result.add(info.id);
      Observable.just(result).subscribe(consumer);
    } else {
      throw new HttpErrorException(json);
    }
  }

  void onNextPageError(Throwable throwable) throws Exception {
    // Undoes the increment from loadNextPage so the next call asks for the same page again: if
    // page 2 fails, page returns to 1 and the next call requests 2.
    searchParams.page--;
    throwError(throwable);
  }

  public void searchByKeyword(final Consumer<List<Long>> consumer, String keyword) {
    keywordParams.depotId = cartId;
    // Only depotId and the keyword are set here, so category, sort and fields set on searchParams
    // do not apply to keyword searches.
    keywordParams.keyword = keyword;
    keywordParams.lastFlag = "";
    keywordParams.page = 0;
    submitRequest(DrinkModel.depotProductsSearch(keywordParams),
        KeywordSearchConsumer.create(this, consumer),
        KeywordErrorConsumer.create(this));
  }

  void onKeywordSearchLoaded(Consumer consumer, ResponseJson json) throws Exception {
    if (json.isOk()) {
      keywordParams.lastFlag = ((PageInfo) json.data).lastFlag;
      List<DrinkProductInfo> data = ((PageInfo) json.data).items;
      if (data == null) data = Lists.newArrayList();
      updateProducts(data);
      List<Long> result = Lists.newArrayList();
      for (DrinkProductInfo info : data) result.add(info.id);
      refreshCartCount();
      Observable.just(result).subscribe(consumer);
    } else {
      throw new HttpErrorException(json);
    }
  }

  void onKeywordSearchError(Throwable throwable) throws Exception {
    throwError(throwable);
  }

  public void loadNextKeywordPage(final Consumer<List<Long>> consumer) {
    keywordParams.depotId = cartId;
    keywordParams.page++;
    submitRequest(DrinkModel.depotProductsSearch(keywordParams),
        KeywordNextPageConsumer.create(this, consumer),
        KeywordNextPageErrorConsumer.create(this));
  }

  void onKeywordNextPageLoaded(Consumer consumer, ResponseJson json)
      throws Exception {
    if (json.isOk()) {
      keywordParams.page = ((PageInfo) json.data).page;
      keywordParams.lastFlag = ((PageInfo) json.data).lastFlag;
      List<DrinkProductInfo> data = ((PageInfo) json.data).items;
      if (data == null) data = Lists.newArrayList();
      updateProducts(data);
      List<Long> result = Lists.newArrayList();
      for (DrinkProductInfo info : data) result.add(info.id);
      Observable.just(result).subscribe(consumer);
    } else {
      throw new HttpErrorException(json);
    }
  }

  void onKeywordNextPageError(Throwable throwable) throws Exception {
    // The same rollback as onNextPageError, applied to keywordParams.
    keywordParams.page--;
    throwError(throwable);
  }

  /**
   * The returned consumer only stores each emitted list as searchParams.fields; the list takes
   * effect on the next load call.
   */
  public Consumer<List<Map<String, Object>>> fieldsConsumer() {
    return FieldsSetterConsumer.create(this);
  }

  void removeMissingProducts(List fields)
      throws Exception {
    searchParams.fields = fields;
  }

  /**
   * Sets searchParams.keyword, not keywordParams, so it shapes the filter-driven search;
   * searchByKeyword takes its keyword as an argument instead.
   */
  public Consumer<String> keywordConsumer() {
    return KeywordSetterConsumer.create(this);
  }

  void setKeyword(String keyword) throws Exception {
    searchParams.keyword = keyword;
  }

  public Consumer<Long> categoryIdConsumer() {
    return CategoryIdSetterConsumer.create(this);
  }

  void setCategoryId(Long categoryId) throws Exception {
    searchParams.categoryId = categoryId;
  }

  /**
   * Sort keys such as SORT_DEFAULT enter searchParams.sort here; nothing in this class pushes them
   * into sortSubject.
   */
  public Consumer<String> sortConsumer() {
    return SortSetterConsumer.create(this);
  }

  void setSort(String sort) throws Exception {
    searchParams.sort = sort;
  }
}
