/*
 * Loads a paged list of favourite products, keeps the latest first page's entries in items, and
 * removes entries after clear or delete requests succeed. Small Function classes turn each
 * ResponseJson into a result by calling back into applyFirstPage, appendPage, clearProductEntries
 * or removeDeletedEntries. Each of those throws HttpErrorException when the response is not ok.
 * Entries carry an itemType: 1 for the total header, 2 for a product and 3 for the footer.
 */
package unnamed;

import com.b2c1919.app.model.FavoritesEntity;
import com.b2c1919.app.model.FavoritesModel;
import com.b2c1919.app.model.entity.FavoritesProductInfo;
import com.b2c1919.app.model.entity.ProductInfo;
import com.biz.http.HttpErrorException;
import com.biz.http.ResponseJson;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.ObservableEmitter;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FavoritesProductPresenter extends BasePresenter {


    /**
     * Page size; a page with fewer products than this is treated as the last one, both for the
     * footer entry and for the no-more flag that the result consumers compute.
     */
    public static final int PAGE_SIZE = 10;
    /**
     * Starts at 1 and is overwritten by the page number the server reports in each successful
     * response, not by local counting.
     */
    int page = 1;
    /**
     * Null until the first successful refresh; appendPage only reads it to look for a footer,
     * while the clear and delete paths remove product entries from it.
     */
    private List<FavoritesEntity> items;

    public FavoritesProductPresenter(Object tag) {
        super(tag);
    }

    /**
     * 加载第一页
     *
     * @param callback 回调
     * @param error    异常
     */
    public void refresh(BiConsumer<List<FavoritesEntity>, Boolean> callback, Consumer<Throwable> error) {
        // Reset so that a refresh always asks for page 1, even after several next-page loads.
        page = 1;
        submitRequest(FavoritesModel.getFavoritesProducts(page)
                        .map(FavoritesProductPageMapper.create(this)),
                FavoritesProductPageResultConsumer.create(callback), error);
    }

    /**
     * Example: 4 products give a header, 4 products and a footer; 10 products give a header plus
     * 10 and no footer; 0 products give an empty list with no header.
     */
    List applyFirstPage(ResponseJson response) throws Exception {
        if (!response.isOk())
            throw new HttpErrorException(response.msg);

        page = ((FavoritesProductInfo) response.data).page;

        FavoritesProductInfo data = (FavoritesProductInfo) response.data;
        // A null item list is treated as empty, so the size check and the loop below still run.
        if (data.items == null) {
            data.items = new ArrayList<>();
        }
        // A new list each time, so entries from earlier refreshes are dropped.
        items = new ArrayList<>();
        int count = data.items.size();
        // item 类型: 1 总数, 2 商品, 3 底部
        if (count > 0)
            items.add(new FavoritesEntity(data.total, 1));
        for (ProductInfo pi : data.items) {
            items.add(new FavoritesEntity(pi, 2));
        }
        // Adds a footer only for a short, non-empty first page; a full page may have more after
        // it.
        if (count > 0 && count < PAGE_SIZE) {
            items.add(new FavoritesEntity(3));
        }
        return items;

    }

    /**
     *
     * 加载下一页
     *
     * @param callback 回调
     * @param error  异常
     */
    public void loadNextPage(BiConsumer<List<FavoritesEntity>, Boolean> callback, Consumer<Throwable> error) {
        // Requests the page after the current one. appendPage then sets page to the page the
        // server reports.
        submitRequest(FavoritesModel.getFavoritesProducts(page + 1)
                        .map(FavoritesProductMoreMapper.create(this)),
                FavoritesProductMoreResultConsumer.create(callback), error);
    }

    /**
     * Returns only this page's product entries, plus a footer when needed; items itself is not
     * extended.
     */
    List appendPage(ResponseJson response) throws Exception {
        if (!response.isOk())
            throw new HttpErrorException(response.msg);

        page = ((FavoritesProductInfo) response.data).page;
        FavoritesProductInfo data = (FavoritesProductInfo) response.data;
        if (data.items == null) {
            data.items = new ArrayList<>();
        }
        int count = data.items.size();

        List<FavoritesEntity> results = new ArrayList<>();
        for (ProductInfo pi : data.items) {
            results.add(new FavoritesEntity(pi, 2));
        }

        // 判断是否有bottom item
        boolean hasBottom = false;
        // A short page is the last one. Example: 3 products after a full first page give 3 entries
        // plus a footer; if items already holds a footer, none is added.
        if (count < PAGE_SIZE) {
            // items is iterated without a null check, so a short next page before any refresh
            // throws NullPointerException.
            for (FavoritesEntity ure : items) {
                if (3 == ure.itemType) {
                    hasBottom = true;
                    break;
                }
            }

            if (!hasBottom) {
                results.add(new FavoritesEntity(3));
            }
        }

        return results;
    }

    /**
     * 全选删除
     *
     * @param error 异常回调
     */
    public void clearAll(Consumer<Boolean> error) {
        submitRequestThrowError(FavoritesModel.clear()
                        .map(FavoritesProductClearMapper.create(this)), error);
    }

    /**
     * items is not checked for null here, so refresh must have completed before clearAll succeeds.
     */
    Boolean clearProductEntries(ResponseJson  response) throws Exception {
        if (!response.isOk()) throw new HttpErrorException(response.msg);

        // Removes only product entries, leaving the header and any footer. Iterator.remove avoids
        // ConcurrentModificationException during the loop.
        for (Iterator<FavoritesEntity> it = items.iterator(); it.hasNext(); ) {
            FavoritesEntity pre = it.next();
            if (2 == pre.getItemType() && pre.productInfo != null) {
                it.remove();
            }
        }
        return true;
    }

    /**
     * 删除selected
     *
     * @param error 异常处理
     */
    public void deleteSelected(Consumer<Boolean> error) {
        // Works in two stages: the Observable built from FavoritesProductSelectionSubscriber emits
        // the selected ids through collectSelected, and DeleteConsumer then sends them in a delete
        // request.
        submitRequestThrowError(Observable.create(FavoritesProductSelectionSubscriber.create(this)),
                new DeleteConsumer(error));
    }

    void collectSelected(ObservableEmitter<List<String>> emitter) throws Exception {
        // Null or empty items fail the stream with an error instead of emitting an empty id list.
        if (items == null || items.size() == 0) {
            emitter.onError(new RuntimeException("删除失败"));
            return;
        }

        List<String> select = new ArrayList<>();
        for (FavoritesEntity pre : items) {
            // Selection is read from each entry's productInfo.isSelected, and the ids collected
            // are favouriteId values.
            if (pre.productInfo != null && pre.productInfo.isSelected) {
                select.add(pre.productInfo.favouriteId);
            }
        }

        // Nothing selected also ends in an error, so no delete request is made.
        if (select.isEmpty()) {
            emitter.onError(new RuntimeException("请选择要删除的商品"));
        } else {
            emitter.onNext(select);
        }
    }

    /**
     * An inner class, so it reads and modifies the enclosing presenter's items.
     */
    class DeleteConsumer implements Consumer<List<String>> {

        private final Consumer<Boolean> consumer;

        DeleteConsumer(Consumer<Boolean> consumer) {
            this.consumer = consumer;
        }

        @Override
        public void accept(List<String> strings) throws Exception {
            deleteIds(strings);
        }

        public void deleteIds(List<String> ids) throws Exception {
            // Placing observeOn before map makes removeDeletedEntries, and so the change to items,
            // run on the Android main thread.
            submitRequestThrowError(FavoritesModel.delFavoritesProduct(ids).observeOn(AndroidSchedulers.mainThread())
                    .map(FavoritesProductDeleteResultMapper.create(this, ids))
                    , consumer);
        }

        /**
         * Example: ids [a, c] with items [header, a, b, c, footer] leave [header, b, footer]; if
         * items or ids is null, the list is left as it is and the method still returns true.
         */
        Boolean removeDeletedEntries(List <String> ids, ResponseJson response) throws Exception {
            if (!response.isOk()) throw new HttpErrorException(response.msg);
            if (items != null && ids != null) {
                for (Iterator<FavoritesEntity> it = items.iterator(); it.hasNext(); ) {
                    FavoritesEntity pre = it.next();
                    ProductInfo p = pre.productInfo;
                    if (2 == pre.itemType && p != null && ids.contains(p.favouriteId)) {
                        it.remove();
                    }
                }
            }

            return true;
        }
    }

    /**
     * 删除选中的商品收藏
     *
     * @param ids   id 列表
     * @param error 异常
     */
    public void deleteProducts(List<String> ids, Consumer<Boolean> error) {
        // Same request and main-thread mapping as DeleteConsumer.deleteIds, but with ids given by
        // the caller and the presenter's own removeDeletedEntries.
        submitRequestThrowError(FavoritesModel.delFavoritesProduct(ids).observeOn(AndroidSchedulers.mainThread())
                .map(FavoritesProductDeleteMapper.create(this, ids)), error);
    }

    /**
     * Behaves entry for entry like the inner-class version; ids.contains is a linear search, so
     * the loop costs the size of items times the size of ids.
     */
    Boolean removeDeletedEntries(List<String> ids, ResponseJson response) throws Exception {
        if (!response.isOk()) throw new HttpErrorException(response.msg);
        if (items != null && ids != null) {
            for (Iterator<FavoritesEntity> it = items.iterator(); it.hasNext(); ) {
                FavoritesEntity pre = it.next();
                ProductInfo p = pre.productInfo;
                if (2 == pre.itemType && p != null && ids.contains(p.favouriteId)) {
                    it.remove();
                }
            }
        }
        return true;
    }
}
