/*
 * Loads a paged list of favorite shops, flattens each page into typed rows, and deletes vendors
 * from it. Refresh rebuilds shopItems from page one; load-more parses the next page into new rows
 * for the caller; both send results through the mappers and consumers created here to
 * submitRequest. Deletion either collects the ids of selected vendors from shopItems or takes ids
 * directly, calls the delete service, and on success strips those vendors from shopItems before
 * reporting true. currentPage and shopItems are the state these paths share.
 */
package unnamed;

import com.b2c1919.app.model.FavoritesModel;
import com.b2c1919.app.model.FavoritesShopEntity;
import com.b2c1919.app.model.entity.FavoritesShop;
import com.b2c1919.app.model.entity.Vendor;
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

public class FavoritesShopPresenter extends BasePresenter {
    /**
     * Server page length; a page with fewer vendors than this counts as the last one, which
     * decides the footer row and the no-more flag.
     */
    public static final int PAGE_SIZE = 10;

    /**
     * Rows built by the last refresh: one header (type 1), vendor rows (type 2) and an optional
     * footer (type 3). Null until a refresh succeeds; the delete paths read and trim it.
     */
    private List<FavoritesShopEntity> shopItems;
    /**
     * Page counter starting at 1. Refresh resets it, load-more requests the page after it, and
     * each successful response overwrites it with the server's page.
     */
    int currentPage = 1;

    public FavoritesShopPresenter(Object baseView) {
        super(baseView);
    }

    /**
     * The vendor ids are collected lazily through collectSelectedVendors, then passed to
     * requestDelete; onDeleteDone receives true after a successful delete.
     */
    public void deleteSelected(Consumer<Boolean> onDeleteDone) {
        Observable<List<String>> selectedObservable = Observable.create(
                FavoritesEmitterSubscriber.create(this)
        );

        submitRequestThrowError(
                selectedObservable,
                DeleteResultConsumer.create(this, onDeleteDone)
        );
    }

    /**
     * Emits an error if no refresh has built shopItems yet or nothing is selected, so the delete
     * service is never called with an empty list. Rows without a vendor, such as header and
     * footer, are skipped.
     */
    void collectSelectedVendors(ObservableEmitter emitter) throws Exception {
        if (shopItems == null) {
            emitter.onError(new RuntimeException("删除失败"));
            return;
        }

        List<String> vendorIds = new ArrayList<>();
        for (FavoritesShopEntity shopEntity : shopItems) {
            if (shopEntity.vendor == null) {
                continue;
            }
            if (shopEntity.vendor.isSelected) {
                vendorIds.add(shopEntity.vendor.vendorId);
            }
        }

        if (vendorIds.isEmpty()) {
            emitter.onError(new RuntimeException("请选择要删除的店铺"));
            return;
        }

        emitter.onNext(vendorIds);
    }

    /**
     * observeOn comes before map, so the trimming of shopItems inside the mapper runs on the
     * Android main thread.
     */
    void requestDelete(Consumer onDeleteDone, List vendorIds) throws Exception {
        Observable<Boolean> deleteObservable = FavoritesModel.delFavoritesVendor(vendorIds).observeOn(AndroidSchedulers.mainThread())
                .map(DeleteVendorMapper.create(this, vendorIds));
        submitRequestThrowError(deleteObservable, onDeleteDone);
    }

    /**
     * On a good response, removes each vendor row whose id was deleted, using the iterator so
     * removal during the walk is allowed; header and footer stay. Example: ids [a, c] with rows
     * header, a, b, c, footer leave header, b, footer. A failed response becomes a
     * RuntimeException carrying the server message.
     */
    Boolean removeDeletedVendorsOrThrow(List vendorIds, ResponseJson json) throws Exception {
        if (json.isOk()) {
            if (shopItems != null && vendorIds != null) {
                Iterator<FavoritesShopEntity> iterator = shopItems.iterator();
                while (iterator.hasNext()) {
                    FavoritesShopEntity shopEntity = iterator.next();
                    Vendor vendor = shopEntity.vendor;
                    if (2 == shopEntity.itemType &&
                            vendor != null && vendorIds.contains(vendor.vendorId)) {
                        iterator.remove();
                    }
                }
            }
            return true;
        } else {
            throw new RuntimeException(json.msg);
        }
    }

    /**
     * Deletes the given ids without reading the selection; same flow as requestDelete, but a
     * failed response surfaces as HttpErrorException through removeDeletedVendors.
     */
    public void deleteVendors(List<String> vendorIds, Consumer<Boolean> onDeleteDone) {
        Observable<Boolean> deleteObservable = FavoritesModel.delFavoritesVendor(vendorIds).observeOn(AndroidSchedulers.mainThread())
                .map(ValidateDeleteMapper.create(this, vendorIds));
        submitRequestThrowError(deleteObservable, onDeleteDone);
    }

    /**
     * Same trimming as removeDeletedVendorsOrThrow; a failed response throws HttpErrorException
     * with the server message.
     */
    Boolean removeDeletedVendors(List vendorIds, ResponseJson json) throws Exception {
        if (json.isOk()) {
            if (shopItems != null && vendorIds != null) {
                Iterator<FavoritesShopEntity> iterator = shopItems.iterator();
                while (iterator.hasNext()) {
                    FavoritesShopEntity shopEntity = iterator.next();
                    Vendor vendor = shopEntity.vendor;
                    if (2 == shopEntity.itemType &&
                            vendor != null && vendorIds.contains(vendor.vendorId)) {
                        iterator.remove();
                    }
                }
            }
            return true;
        } else {
            throw new HttpErrorException(json.msg);
        }
    }

    public void refreshFavorites(BiConsumer<List<FavoritesShopEntity>, Boolean> onListGot,
                                 Consumer<Throwable> onError) {
        // Resetting to 1 first means a refresh always starts from page one, whatever page
        // load-more reached.
        currentPage = 1;
        Observable<List<FavoritesShopEntity>> favoritesObservable = FavoritesModel
                .getFavoritesShops(currentPage).map(ParseRefreshMapper.create(this));

        submitRequest(
                favoritesObservable,
                LoadResultConsumer.create(onListGot),
                onError
        );
    }

    /**
     * Replaces shopItems with a new row list and returns it. Example: 4 vendors give header, 4
     * vendor rows and footer (6 rows); 10 vendors give header plus 10 rows and no footer; 0
     * vendors give an empty list with neither header nor footer.
     */
    List parseRefreshResponse(ResponseJson json) throws Exception {
        if (json.isOk()) {
            // Taking the page from the server means the next load-more asks for the page after the
            // one actually returned.
            currentPage = ((FavoritesShop) json.data).page;
            FavoritesShop favoritesShop = (FavoritesShop) json.data;
            // A null items list is treated as an empty page instead of failing the loop.
            if (favoritesShop.items == null) {
                favoritesShop.items = new ArrayList<>();
            }
            // item types: 1 = total header, 2 = vendor, 3 = end-of-list footer
            shopItems = new ArrayList<>();
            int shopCounts = favoritesShop.items.size();
            if (shopCounts > 0) {
                shopItems.add(new FavoritesShopEntity(favoritesShop.total, 1));
            }
            for (Vendor vendor : favoritesShop.items) {
                shopItems.add(new FavoritesShopEntity(vendor, 2));
            }

            if (shopCounts > 0 && shopCounts < PAGE_SIZE) {
                shopItems.add(new FavoritesShopEntity(3));
            }
            return shopItems;
        } else {
            throw new HttpErrorException(json.msg);
        }
    }

    public void loadMoreFavorites(BiConsumer<List<FavoritesShopEntity>, Boolean> onListGot,
                                  Consumer<Throwable> onError) {
        // currentPage only changes when a response parses successfully, so after a failed
        // load-more the same next page is requested again.
        int nextPage = currentPage + 1;
        Observable<List<FavoritesShopEntity>> favoritesObservable = FavoritesModel
                .getFavoritesShops(nextPage).map(ParseLoadMoreMapper.create(this));

        submitRequest(
                favoritesObservable,
                LoadMoreResultConsumer.create(onListGot),
                onError
        );

    }

    /**
     * Returns only the new page's rows and does not append them to shopItems. Relies on a prior
     * refresh having set shopItems, because the footer check walks it.
     */
    List parseLoadMoreResponse(ResponseJson json) throws Exception {
        if (json.isOk()) {
            currentPage = ((FavoritesShop) json.data).page;
            FavoritesShop favoritesShop = (FavoritesShop) json.data;
            if (favoritesShop.items == null) {
                favoritesShop.items = new ArrayList<>();
            }
            int shopCounts = favoritesShop.items.size();
            List<FavoritesShopEntity> shopEntities = new ArrayList<>();
            for (Vendor vendor : favoritesShop.items) {
                shopEntities.add(new FavoritesShopEntity(vendor, 2));
            }
            // A short page is the last one, so a footer is added unless shopItems, as built by
            // refresh, already holds one. Example: 3 vendors and no footer yet give 3 vendor rows
            // plus a footer.
            if (shopCounts < PAGE_SIZE) {
                boolean hasFooterItem = false;
                for (FavoritesShopEntity entity : shopItems) {
                    if (3 == entity.itemType) {
                        hasFooterItem = true;
                    }
                }
                if (!hasFooterItem) {
                    shopEntities.add(new FavoritesShopEntity(3));
                }
            }
            return shopEntities;
        } else {
            throw new HttpErrorException(json.msg);
        }
    }
}
