/*
 * Keeps a per-user, per-depot cart of drink products in a local greenDAO table. Each operation is
 * returned as an RxJava Observable built with create, so nothing touches the database until
 * someone subscribes, and every subscription repeats the work. Every query filters on the current
 * user id from UserModel and on the depot id. The per-product methods treat the oldest row (lowest
 * Ts) as that product's cart entry. setCart and addCart post a CartAddEvent on the default
 * EventBus after writing, and getCartIds and getCartCount are mapped from the list that getCarts
 * emits.
 */
package com.b2c1919.app.model;

import android.text.TextUtils;

import com.b2c1919.app.dao.DrinkOrderCartBean;
import com.b2c1919.app.dao.DrinkOrderCartBeanDao;
import com.b2c1919.app.event.CartAddEvent;
import com.b2c1919.app.model.db.DatabaseLoader;
import com.b2c1919.app.model.entity.DrinkProductInfo;
import com.biz.util.Lists;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;

import java.util.List;

public class DrinkOrderCartModel {
    /**
     * Upper bound that setCart applies to a product's quantity, so a request for 150 is stored as
     * 99; addCart does not apply this bound.
     */
    public static final int MAX_COUNT = 99;

    /**
     * Passes a null tag: an existing row keeps its stored tag, because the tag is only replaced
     * when non-empty, and a new row gets no tag.
     */
    public static Observable<DrinkOrderCartBean> setCart(final long depotId, final long productId, final int count) {
        return setCart(depotId, productId, count, null);
    }

    /**
     * 设置购物车数量
     */
    public static Observable<DrinkOrderCartBean> setCart(final long depotId, final long productId, final int count, final String tag) {
        return Observable.create(emitter -> {
            DrinkOrderCartBeanDao drinkOrderCartBeanDao = DatabaseLoader.getDaoSession().getDrinkOrderCartBeanDao();
            // Rows for this product, depot and user, oldest first, so index 0 is the row chosen
            // when several exist.
            List<DrinkOrderCartBean> drinkOrderCartBeans = drinkOrderCartBeanDao.queryBuilder().
                    where(DrinkOrderCartBeanDao.Properties.ProductId.eq(productId),
                            DrinkOrderCartBeanDao.Properties.DepotId.eq(depotId),
                            DrinkOrderCartBeanDao.Properties.UserId.eq(UserModel.getInstance().getUserId()))
                    .orderAsc(DrinkOrderCartBeanDao.Properties.Ts)
                    .list();
            int realCount = count;
            DrinkOrderCartBean cartBean = null;
            // A zero or negative count deletes every matching row. The bean built here has count 0
            // and is never inserted; it only carries product and depot ids to the event and the
            // subscriber.
            if (realCount <= 0) {
                drinkOrderCartBeanDao.deleteInTx(drinkOrderCartBeans);
                cartBean = new DrinkOrderCartBean();
                cartBean.setCount(0);
                cartBean.setDepotId(depotId);
                cartBean.setId(System.currentTimeMillis());
                cartBean.setTs(System.currentTimeMillis());
                cartBean.setProductId(productId);
                cartBean.setTag(tag);
                cartBean.setUserId(UserModel.getInstance().getUserId());
            } else {
                // Values at or above the limit are clamped, so a count of 120 becomes 99 before it
                // is written.
                if (realCount >= MAX_COUNT) {
                    realCount = MAX_COUNT;
                }
                if (drinkOrderCartBeans != null && drinkOrderCartBeans.size() > 0) {
                    // Only the oldest row is updated; any later duplicates keep their old counts.
                    cartBean = drinkOrderCartBeans.get(0);
                    cartBean.setCount(realCount);
                    // An empty or null tag leaves the stored tag unchanged instead of clearing it.
                    if (!TextUtils.isEmpty(tag)) {
                        cartBean.setTag(tag);
                    }
                    drinkOrderCartBeanDao.update(cartBean);
                } else {
                    // No row exists yet, so one is inserted with the clamped count and with Id and
                    // Ts taken from the current time in milliseconds.
                    cartBean = new DrinkOrderCartBean();
                    cartBean.setCount(realCount);
                    cartBean.setDepotId(depotId);
                    cartBean.setId(System.currentTimeMillis());
                    cartBean.setTs(System.currentTimeMillis());
                    cartBean.setProductId(productId);
                    cartBean.setTag(tag);
                    cartBean.setUserId(UserModel.getInstance().getUserId());
                    drinkOrderCartBeanDao.insertOrReplace(cartBean);
                }
            }
            // Posted on every branch, including deletion, where the event carries count 0.
            EventBus.getDefault().post(new CartAddEvent(cartBean.getProductId(), cartBean.getCount(), true, depotId));
            emitter.onNext(cartBean);
            emitter.onComplete();
        });
    }


    /**
     * 清空购物车
     */
    public static Observable<Boolean> clearCart(final long depotId) {
        // Deletes every row of this user and depot whatever the product, and emits true even when
        // there was nothing to delete.
        return Observable.create(emitter -> {
            DrinkOrderCartBeanDao drinkOrderCartBeanDao = DatabaseLoader.getDaoSession().getDrinkOrderCartBeanDao();
            List<DrinkOrderCartBean> drinkOrderCartBeans = drinkOrderCartBeanDao.queryBuilder().
                    where(DrinkOrderCartBeanDao.Properties.UserId.eq(UserModel.getInstance().getUserId()),
                            DrinkOrderCartBeanDao.Properties.DepotId.eq(depotId))
                    .orderAsc(DrinkOrderCartBeanDao.Properties.Ts)
                    .list();
            if (drinkOrderCartBeans != null && drinkOrderCartBeans.size() > 0) {
                drinkOrderCartBeanDao.deleteInTx(drinkOrderCartBeans);
            }
            emitter.onNext(true);
            emitter.onComplete();
        });
    }

    /**
     * Sorted by product id rather than Ts, and it includes rows with count 0, such as the
     * placeholders inserted by the two-argument getCarts. Emits an empty list instead of null.
     */
    public static Observable<List<DrinkOrderCartBean>> getCarts(final long depotId) {
        return Observable.create(emitter -> {
            List<DrinkOrderCartBean> carts = DatabaseLoader.getDaoSession().getDrinkOrderCartBeanDao().queryBuilder().
                    where(DrinkOrderCartBeanDao.Properties.UserId.eq(UserModel.getInstance().getUserId()),
                            DrinkOrderCartBeanDao.Properties.DepotId.eq(depotId))
                    .orderAsc(DrinkOrderCartBeanDao.Properties.ProductId)
                    .list();
            emitter.onNext(carts == null ? Lists.newArrayList() : carts);
            emitter.onComplete();
        });
    }

    /**
     * Returns the oldest matching row. When none exists, it inserts a count-0 placeholder row, so
     * this read can write to the table; it posts no event.
     */
    public static Observable<DrinkOrderCartBean> getCarts(final long depotId, final long productId) {
        return Observable.create(emitter -> {
            DrinkOrderCartBeanDao drinkOrderCartBeanDao = DatabaseLoader.getDaoSession().getDrinkOrderCartBeanDao();
            List<DrinkOrderCartBean> carts = drinkOrderCartBeanDao.queryBuilder().
                    where(DrinkOrderCartBeanDao.Properties.ProductId.eq(productId),
                            DrinkOrderCartBeanDao.Properties.DepotId.eq(depotId),
                            DrinkOrderCartBeanDao.Properties.UserId.eq(UserModel.getInstance().getUserId()))
                    .orderAsc(DrinkOrderCartBeanDao.Properties.Ts)
                    .list();
            if (carts == null) {
                carts = Lists.newArrayList();
            }
            DrinkOrderCartBean result;
            if (carts.size() > 0) {
                result = carts.get(0);
            } else {
                result = new DrinkOrderCartBean();
                result.setId(System.currentTimeMillis());
                result.setDepotId(depotId);
                result.setProductId(productId);
                result.setUserId(UserModel.getInstance().getUserId());
                result.setCount(0);
                result.setTs(System.currentTimeMillis());
                drinkOrderCartBeanDao.insertOrReplace(result);
            }
            emitter.onNext(result);
            emitter.onComplete();
        });
    }

    /**
     * Adds one to the product's count, using the oldest row or a new one, and writes it with
     * insertOrReplace in both cases.
     */
    public static Observable<DrinkOrderCartBean> addCart(final long depotId, final long productId) {
        return Observable.create(emitter -> {
            DrinkOrderCartBeanDao drinkOrderCartBeanDao = DatabaseLoader.getDaoSession().getDrinkOrderCartBeanDao();
            List<DrinkOrderCartBean> carts = drinkOrderCartBeanDao.queryBuilder().
                    where(DrinkOrderCartBeanDao.Properties.ProductId.eq(productId),
                            DrinkOrderCartBeanDao.Properties.DepotId.eq(depotId),
                            DrinkOrderCartBeanDao.Properties.UserId.eq(UserModel.getInstance().getUserId()))
                    .orderAsc(DrinkOrderCartBeanDao.Properties.Ts)
                    .list();
            if (carts == null) {
                carts = Lists.newArrayList();
            }
            DrinkOrderCartBean result;
            if (carts.size() > 0) {
                result = carts.get(0);
            } else {
                result = new DrinkOrderCartBean();
                result.setDepotId(depotId);
                result.setId(System.currentTimeMillis());
                result.setProductId(productId);
                result.setUserId(UserModel.getInstance().getUserId());
                result.setCount(0);
                result.setTs(System.currentTimeMillis());
            }
            // A new bean starts at 0, so the first add stores 1. MAX_COUNT is not checked here, so
            // a row at 99 becomes 100.
            result.setCount(result.getCount() + 1);
            drinkOrderCartBeanDao.insertOrReplace(result);
            // Listeners receive the count after the increment.
            EventBus.getDefault().post(new CartAddEvent(result.getProductId(), result.getCount(), true, depotId));
            emitter.onNext(result);
            emitter.onComplete();
        });
    }

    /**
     * Keeps only products whose count is positive, in product-id order, so zero-count placeholders
     * are left out.
     */
    public static Observable<List<Long>> getCartIds(final long depotId) {
        return getCarts(depotId).map(drinkOrderCartBeans -> {
            List<Long> longList = Lists.newArrayList();
            for (DrinkOrderCartBean drinkOrderCartBean : drinkOrderCartBeans) {
                if (drinkOrderCartBean.getCount() > 0) {
                    longList.add(drinkOrderCartBean.getProductId());
                }
            }
            return longList;
        });
    }

    /**
     * Adds up the counts of all rows; for example rows of 2, 0 and 5 give 7, and an empty cart
     * gives 0.
     */
    public static Observable<Integer> getCartCount(final long depotId) {
        return getCarts(depotId).map(drinkOrderCartBeans -> {
            int count = 0;
            for (DrinkOrderCartBean drinkOrderCartBean : drinkOrderCartBeans) {
                count = count + drinkOrderCartBean.getCount();
            }
            return count;
        });
    }

    /**
     * Deletes the cart entries of the depot whose product is contained in nowList.
     */
    public static Observable<Boolean> deleteCart(final long depotId, final List<DrinkProductInfo> nowList) {
        return Observable.create(emitter -> {
            DrinkOrderCartBeanDao drinkOrderCartBeanDao = DatabaseLoader.getDaoSession().getDrinkOrderCartBeanDao();
            List<DrinkOrderCartBean> drinkOrderCartBeans = drinkOrderCartBeanDao.queryBuilder().
                    where(DrinkOrderCartBeanDao.Properties.UserId.eq(UserModel.getInstance().getUserId()),
                            DrinkOrderCartBeanDao.Properties.DepotId.eq(depotId))
                    .orderAsc(DrinkOrderCartBeanDao.Properties.Ts)
                    .list();
            // Narrows the in-memory list to rows whose product appears in nowList. It iterates
            // from the end so that remove(i) does not shift the indexes still to be visited. The
            // cost is rows times nowList entries.
            for (int i = drinkOrderCartBeans.size() - 1; i >= 0; i--) {
                DrinkOrderCartBean drinkOrderCartBean = drinkOrderCartBeans.get(i);
                boolean isIn = false;
                for (DrinkProductInfo nowInfo : nowList) {
                    // getProductId returns a boxed Long; longValue makes this a numeric comparison
                    // with the product info's id.
                    if (drinkOrderCartBean.getProductId().longValue() == nowInfo.id) {
                        isIn = true;
                        break;
                    }
                }
                if (!isIn) {
                    // Only removes the row from the query result list; the database is not changed
                    // at this step.
                    drinkOrderCartBeans.remove(i);
                }
            }
            // Deletes in one transaction only the rows that matched nowList; an empty nowList
            // leaves the cart unchanged.
            if (drinkOrderCartBeans != null && drinkOrderCartBeans.size() > 0) {
                drinkOrderCartBeanDao.deleteInTx(drinkOrderCartBeans);
            }
            // Emits true whether or not any rows were deleted.
            emitter.onNext(true);
            emitter.onComplete();
        });
    }
}
