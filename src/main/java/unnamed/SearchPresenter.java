/*
 * Drives a product search screen. It first builds a SearchEntity from the launching intent, using
 * a JSON deep link, a "key" query parameter or plain extras. It then loads filter lists, the first
 * and following result pages, and hot keywords through submitRequest. Small consumer classes route
 * each reply into the package-private on* methods, which reject non-ok replies, replace null lists
 * with empty ones and emit results to the caller's consumer. searchEntity is the shared state: the
 * sort and keyword setters update it, and the next searchProducts or loadNextPage sends it as it
 * stands.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.b2c1919.app.model.ProductModel;
import com.b2c1919.app.model.SearchHisModel;
import com.b2c1919.app.model.entity.HotInfo;
import com.b2c1919.app.model.entity.PageInfo;
import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.model.entity.ProductListInfo;
import com.b2c1919.app.model.entity.ProductSearchInfo;
import com.b2c1919.app.model.entity.SearchEntity;
import com.biz.http.HttpErrorException;
import com.biz.http.ResponseJson;
import com.biz.util.GsonUtil;
import com.biz.util.Lists;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.util.List;
import java.util.Map;

public class SearchPresenter extends BaseSearchPresenter {

  public static final String SORT_SALES_VOLUME_DESC = "SALES_VOLUME_DESC";
  public static final String SORT_SALES_VOLUME_ASC = "SALES_VOLUME_ASC";
  public static final String SORT_SALE_PRICE_DESC = "SALE_PRICE_DESC";
  public static final String SORT_SALE_PRICE_ASC = "SALE_PRICE_ASC";
  public static final String SORT_DEFAULT = "DEFAULT_SORT";
  /**
   * Starts at SALES_VOLUME_DESC so subscribers see a sort before any intent data is read; the
   * constructor pushes another value only when the intent supplied one.
   */
  private BehaviorSubject<String> sortSubject = BehaviorSubject.createDefault(SORT_SALES_VOLUME_DESC);
  private BehaviorSubject<String> nameSubject = BehaviorSubject.create();
  /**
   * Page number reported by the most recent successful page response.
   */
  private int currentPage = 0;
  /**
   * Search criteria sent with every product request; searchProducts resets page and loadNextPage
   * advances it.
   */
  private SearchEntity searchEntity = new SearchEntity();

  public SearchPresenter(Object host) {
    super(host);

    if (getActivity().getIntent().getData() != null) {
      // The whole data URI is URL-decoded and written back to the intent, so the getQueryParameter
      // calls below read the decoded form.
      String decodeDeepUrl = URLDecoder.decode(getActivity().getIntent().getData().toString());
      getActivity().getIntent().setData(Uri.parse(decodeDeepUrl));
      String content = getActivity().getIntent().getData().getQueryParameter("data");
      // Any exception in this block, such as a missing or malformed "data" parameter, is caught
      // and ignored. searchEntity is then left unchanged, because it is only assigned after
      // parsing succeeds, and the fallbacks below still run.
      try {
        Type type = new TypeToken<SearchEntity>() {
        }.getType();
        SearchEntity searchEntityDeepUrl = GsonUtil.fromJson(content, type);
        // 取 fields 的第一项作为 field 和 value
        if (null != searchEntityDeepUrl.fields && searchEntityDeepUrl.fields.size() > 0) {
          searchEntityDeepUrl.field = searchEntityDeepUrl.fields.get(0).field;
          searchEntityDeepUrl.value = searchEntityDeepUrl.fields.get(0).value;
        }
        // The "label" parameter replaces any name carried in the JSON.
        searchEntityDeepUrl.name = getActivity().getIntent().getData().getQueryParameter("label");
        searchEntity.field = searchEntityDeepUrl.field;
        searchEntity.value = searchEntityDeepUrl.value;
        searchEntity.name = searchEntityDeepUrl.name;
        searchEntity.categoryId = searchEntityDeepUrl.categoryId;
        searchEntity.sort = searchEntityDeepUrl.sort;
      } catch (Exception e) {
      }
    }


    // A positive categoryId from the deep link takes precedence; otherwise the link's "key"
    // parameter becomes the keyword, which may be null.
    if (searchEntity.categoryId <= 0 && getActivity().getIntent().getData() != null) {
      searchEntity.keyword = getActivity().getIntent().getData().getQueryParameter("key");
    }

    // Extras are read only when neither a category nor a keyword was found, and they then
    // overwrite field, value and name taken from any deep link. For example, a link with a label
    // but no categoryId or key reaches this branch, and its name is replaced by the KEY_VALUE_NAME
    // extra.
    if (searchEntity.categoryId <= 0 && TextUtils.isEmpty(searchEntity.keyword)) {

      Intent intent = getActivity().getIntent();
      searchEntity.categoryId = intent.getLongExtra("KEY_CATEGORY_ID", 0);
      searchEntity.field = intent.getStringExtra("KEY_FIELD");
      searchEntity.value = intent.getStringExtra("KEY_VALUE");
      searchEntity.name = intent.getStringExtra("KEY_VALUE_NAME");
      searchEntity.listSearch = intent.getParcelableArrayListExtra("KEY_SEARCH_LIST");
      searchEntity.keyword = intent.getStringExtra("KEY_KEY");
    }

    // An empty sort falls back to SALES_VOLUME_DESC, which sortSubject already holds. A supplied
    // sort such as SALE_PRICE_ASC is pushed so subscribers see it.
    if (TextUtils.isEmpty(searchEntity.sort)) {
      searchEntity.sort = SORT_SALES_VOLUME_DESC;
    } else {
      sortSubject.onNext(searchEntity.sort);
    }
  }  //------------------  加载搜索框过滤条件 ----------------------

  public void loadProductFilters(Consumer<List<ProductSearchInfo>> consumer) {
    // listSearch serves as a cache: once extras or an earlier response have filled it, no request
    // is made.
    if (searchEntity.listSearch == null) {
      submitRequest(
          ProductModel.searchList(searchEntity.categoryId),
          SearchFiltersConsumer.create(this, consumer),
          SearchFiltersErrorConsumer.create(this));
    } else {
      Observable.just(searchEntity.listSearch).subscribe(consumer);
    }
  }

  void onProductFiltersLoaded(Consumer consumer, ResponseJson json) throws Exception {
    if (!json.isOk()) {
      throw new HttpErrorException(json);
    }
    // Assumes the reply data is a ProductListInfo; its productFilters list is stored on the
    // entity.
    searchEntity.listSearch = ((ProductListInfo) json.data).productFilters;
    // A null filter list is stored as an empty list, so the next loadProductFilters call reuses it
    // instead of requesting again.
    if (searchEntity.listSearch == null) {
      searchEntity.listSearch = Lists.newArrayList();
    }
    Observable.just(searchEntity.listSearch).subscribe(consumer);
  }

  void onProductFiltersFailed(Throwable err) throws Exception {
    throwError(err);
  }

  //------------------  加载搜索结果页面过滤条件 ----------------------

  public void loadListFields(Consumer<List<Map<String, Object>>> consumer) {
    // Emits whatever getListFields returns, synchronously, to the consumer.
    Observable.just(searchEntity.getListFields()).subscribe(consumer);
  }

  public Consumer<List<Map<String, Object>>> listFieldsConsumer() {
    return ListFieldsConsumer.create(this);
  }

  void applyListFields(List fields) throws Exception {
    searchEntity.listFields = fields;
  }

  public void resetListFields() {
    // listFields is cleared first so that getListFields is called with no list set; its result
    // becomes the new listFields.
    searchEntity.listFields = null;
    searchEntity.listFields = searchEntity.getListFields();
  }
  //------------------  根据搜索条件搜索产品 ----------------------

  public void searchProducts(Consumer<List<ProductInfo>> consumer) {
    // The title is refreshed before the request, so it reflects the current field and name even
    // when the search fails.
    refreshTitleName();

    if (!TextUtils.isEmpty(searchEntity.keyword)) {
      // The history save gets no error handler, and its Boolean result is ignored.
      submitRequest(
          SearchHisModel.addSearchHis(searchEntity.keyword),
          SearchHistoryConsumer.create());
    }

    // Each new search restarts from page 0; loadNextPage counts up from here.
    searchEntity.page = 0;
    submitRequest(
        ProductModel.search(searchEntity),
        SearchFirstPageConsumer.create(this, consumer),
        SearchFirstPageErrorConsumer.create(this));
  }

  void onSearchPageLoaded(Consumer consumer, ResponseJson json) throws Exception {
    if (!json.isOk()) {
      throw new HttpErrorException(json);
    }
    List items = ((PageInfo) json.data).items;
    // currentPage is taken from the reply itself, not from searchEntity.page.
    currentPage = ((PageInfo) json.data).page;
    // A null items list becomes empty, so the consumer always receives a list.
    if (items == null) {
      items = Lists.newArrayList();
    }
    Observable.just(items).subscribe(consumer);
  }

  void onSearchFailed(Throwable err) throws Exception {
    throwError(err);
  }

  /**
   * With a field and a non-empty listFields, the title is the name of the first map whose "field"
   * equals searchEntity.field, falling back to searchEntity.name. For example, field "brand" with
   * listFields [{field "brand", name "Shoes"}] emits "Shoes". The same entry without "name" emits
   * searchEntity.name, and no matching entry also falls back to it. In the match case only a null
   * name is skipped; elsewhere empty names are skipped too.
   */
  private void refreshTitleName() {
    if (TextUtils.isEmpty(searchEntity.field)
        || searchEntity.listFields == null || searchEntity.listFields.size() == 0) {
      if (!TextUtils.isEmpty(searchEntity.name)) {
        nameSubject.onNext(searchEntity.name);
      }
      return;
    }

    for (Map<String, Object> item : searchEntity.listFields) {
      if (searchEntity.field.equals(item.get("field"))) {
        Object nameValue = item.get("name");
        String name = nameValue == null ? searchEntity.name : nameValue.toString();
        if (name != null) {
          nameSubject.onNext(name);
        }
        // Returns after the first matching map, even when nothing was emitted.
        return;
      }
    }

    if (!TextUtils.isEmpty(searchEntity.name)) {
      nameSubject.onNext(searchEntity.name);
    }
  }

  public void loadNextPage(Consumer<List<ProductInfo>> consumer) {
    // The page is advanced before the request, and onNextPageFailed steps it back. For example,
    // page 2 requests 3; on failure page returns to 2, so the next call asks for 3 again.
    searchEntity.page = searchEntity.page + 1;
    submitRequest(
        ProductModel.search(searchEntity),
        SearchNextPageConsumer.create(this, consumer),
        SearchNextPageErrorConsumer.create(this));
  }

  void onNextPageLoaded(Consumer consumer, ResponseJson json) throws Exception {
    if (!json.isOk()) {
      throw new HttpErrorException(json);
    }
    List items = ((PageInfo) json.data).items;
    currentPage = ((PageInfo) json.data).page;
    if (items == null) {
      items = Lists.newArrayList();
    }
    Observable.just(items).subscribe(consumer);
  }

  void onNextPageFailed(Throwable err) throws Exception {
    // Undoing the increment keeps page equal to the last page requested successfully.
    searchEntity.page--;
    throwError(err);
  }

  //------------------  设置排序 ----------------------

  public Consumer<String> sortConsumer() {
    return SortConsumer.create(this);
  }

  void setSort(String sort) throws Exception {
    // Only updates the entity; this triggers neither sortSubject nor a new search.
    searchEntity.sort = sort;
  }

  //------------------  设置关键字 ----------------------

  public Consumer<String> keywordConsumer() {
    return KeywordConsumer.create(this);
  }

  void setKeyword(String keyword) throws Exception {
    // Only stores the keyword; it is sent with the next searchProducts call.
    searchEntity.keyword = keyword;
  }

  /**
   * sortSubject replays the latest sort to new subscribers.
   */
  public BehaviorSubject<String> getSortSubject() {
    return sortSubject;
  }

  /**
   * nameSubject has no initial value; it emits only when refreshTitleName finds a name.
   */
  public BehaviorSubject<String> getNameSubject() {
    return nameSubject;
  }

  //------------------  热门搜索词 ----------------------

  public void checkHotUpdate(Consumer<List<HotInfo>> consumer) {
    submitRequest(
        SearchHisModel.getIsHotUpdate(),
        HotUpdateConsumer.create(this, consumer));
  }

  void onHotUpdateChecked(Consumer consumer, Boolean isUpdate) throws Exception {
    // isUpdate is unboxed here. true requests searchHotKey and goes through onHotKeysLoaded, while
    // false sends getHot's result straight to the caller's consumer. Errors are discarded in both
    // cases.
    if (isUpdate) {
      submitRequest(
          SearchHisModel.searchHotKey(),
          HotKeysConsumer.create(this, consumer),
          HotKeysErrorConsumer.create());
    } else {
      submitRequest(
          SearchHisModel.getHot(),
          consumer,
          HotListErrorConsumer.create());
    }
  }

  void onHotKeysLoaded(Consumer consumer, ResponseJson json) throws Exception {
    // A non-ok reply is dropped without raising an error, so the consumer receives nothing.
    if (json.isOk()) {
      List<HotInfo> keyList = (List<HotInfo>) json.data;
      if (keyList == null) {
        keyList = Lists.newArrayList();
      }
      // The save runs as its own request, and the list is delivered at once without waiting for
      // it.
      submitRequest(
          SearchHisModel.saveHot(keyList),
          HotSaveConsumer.create(),
          HotSaveErrorConsumer.create());
      Observable.just(keyList).subscribe(consumer);
    }
  }

  /**
   * Returns the live entity, so the caller's changes affect later requests.
   */
  public SearchEntity getSearchEntity() {
    return searchEntity;
  }

}
