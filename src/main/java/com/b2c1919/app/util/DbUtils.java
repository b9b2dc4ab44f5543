/*
 * Static helpers that read and write the app's local tables through the DAO session from
 * DatabaseLoader. They cover four things: a shopping cart of product counts keyed by user, depot
 * and product; a depot list in which the first open depot is marked selected and pushed into the
 * location caches; the city and hot-city tables; and an address search history kept as typed
 * config records. Every cart query filters by the user id from UserModel, so the same depot shows
 * a different cart for each signed-in user. The Observable variants wrap the same work in
 * Observable.create, so nothing touches the database until subscription, and each emits one value
 * and then completes unless a call throws.
 */
package com.b2c1919.app.util;

import android.text.TextUtils;

import com.b2c1919.app.dao.CityItemInfo;
import com.b2c1919.app.dao.CityItemInfoDao;
import com.b2c1919.app.dao.ConfigBean;
import com.b2c1919.app.dao.ConfigBeanDao;
import com.b2c1919.app.dao.DaoSession;
import com.b2c1919.app.dao.DepotBean;
import com.b2c1919.app.dao.DepotBeanDao;
import com.b2c1919.app.dao.DrinkOrderCartBean;
import com.b2c1919.app.dao.DrinkOrderCartBeanDao;
import com.b2c1919.app.dao.HotCityItemInfo;
import com.b2c1919.app.dao.HotCityItemInfoDao;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.model.db.ConfigDaoHelper;
import com.b2c1919.app.model.db.DatabaseLoader;
import com.biz.http.HomeLocationCache;
import com.biz.util.Lists;
import com.biz.util.MD5;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

import unnamed.LocationCache2;

public class DbUtils {

	/**
	 * Returns the current user's cart rows for one depot, sorted by product id; a null from list()
	 * becomes an empty list so callers can iterate without checking.
	 */
	public static List<DrinkOrderCartBean> getDrinkCarts(long depotId) {
		DaoSession session = DatabaseLoader.getDaoSession();
		List<DrinkOrderCartBean> carts = session.getDrinkOrderCartBeanDao().queryBuilder()
				.where(DrinkOrderCartBeanDao.Properties.UserId.eq(UserModel.getInstance().getUserId()),
						DrinkOrderCartBeanDao.Properties.DepotId.eq(depotId))
				.orderAsc(DrinkOrderCartBeanDao.Properties.ProductId).list();
		return carts == null ? Lists.<DrinkOrderCartBean>newArrayList() : carts;
	}

	/**
	 * Sums the quantities rather than counting rows: rows with counts 2 and 3 give 5, and an empty
	 * cart gives 0.
	 */
	public static int getCartsNumber(long depotId) {
		int number = 0;
		// 查出购物车商品
		DaoSession session = DatabaseLoader.getDaoSession();
		List<DrinkOrderCartBean> carts = session.getDrinkOrderCartBeanDao().queryBuilder()
				.where(DrinkOrderCartBeanDao.Properties.UserId.eq(UserModel.getInstance().getUserId()),
						DrinkOrderCartBeanDao.Properties.DepotId.eq(depotId))
				.orderAsc(DrinkOrderCartBeanDao.Properties.ProductId).list();
		if (carts == null)
			carts = new ArrayList<>();
		for (DrinkOrderCartBean cart : carts) {
			number = number + cart.getCount().intValue();
		}
		return number;
	}

	/**
	 * Finds the single row for this user, depot and product, then raises its count by one, or
	 * creates a row with count 1 if none exists.
	 */
	public static void add(long productId, long depotId) {
		DaoSession session = DatabaseLoader.getDaoSession();
		DrinkOrderCartBeanDao dbManager = session.getDrinkOrderCartBeanDao();
		DrinkOrderCartBean entity = dbManager.queryBuilder()
				.where(DrinkOrderCartBeanDao.Properties.UserId.eq(UserModel.getInstance().getUserId()),
						DrinkOrderCartBeanDao.Properties.DepotId.eq(depotId),
						DrinkOrderCartBeanDao.Properties.ProductId.eq(productId)).build().unique();
		if (entity != null) {
			entity.setCount(entity.getCount() + 1);
			dbManager.update(entity);
		} else {
			entity = new DrinkOrderCartBean();
			entity.setCount(1);
			entity.setDepotId(depotId);
			// Both the key and the timestamp are the current millisecond time, and insertOrReplace
			// overwrites any row that already holds that key.
			entity.setId(System.currentTimeMillis());
			entity.setTs(System.currentTimeMillis());
			entity.setProductId(productId);
			entity.setUserId(UserModel.getInstance().getUserId());
			dbManager.insertOrReplace(entity);
		}
	}

	/**
	 * Lowers the matching row's count by one and deletes the row once the count reaches zero or
	 * below, so a row at 1 disappears instead of being stored as 0. A missing row is ignored.
	 */
	public static void min(long productId, long depotId) {
		DaoSession session = DatabaseLoader.getDaoSession();
		DrinkOrderCartBeanDao dbManager = session.getDrinkOrderCartBeanDao();
		DrinkOrderCartBean entity = dbManager.queryBuilder()
				.where(DrinkOrderCartBeanDao.Properties.UserId.eq(UserModel.getInstance().getUserId()),
						DrinkOrderCartBeanDao.Properties.DepotId.eq(depotId),
						DrinkOrderCartBeanDao.Properties.ProductId.eq(productId)).build().unique();
		if (entity != null) {
			entity.setCount(entity.getCount() - 1);
			if (entity.getCount() <= 0) {
				dbManager.delete(entity);
			} else {
				dbManager.update(entity);
			}
		}
	}

	/**
	 * Removes all of the current user's rows for the depot in one transaction, skipping the delete
	 * call when nothing matches; other users' carts and other depots are untouched.
	 */
	public static void clearCart(long depotId) {
		DaoSession session = DatabaseLoader.getDaoSession();
		DrinkOrderCartBeanDao dbManager = session.getDrinkOrderCartBeanDao();
		List<DrinkOrderCartBean> carts = dbManager.queryBuilder()
				.where(DrinkOrderCartBeanDao.Properties.UserId.eq(UserModel.getInstance().getUserId()),
						DrinkOrderCartBeanDao.Properties.DepotId.eq(depotId))
				.orderAsc(DrinkOrderCartBeanDao.Properties.Ts).list();
		if (carts != null && carts.size() > 0) {
			dbManager.deleteInTx(carts);
		}
	}

	/**
	 * Deferred version of add that also reports the new count: an existing row at 2 emits 3, and a
	 * newly created row emits 1.
	 */
	public static Observable<Integer> getAddObservable(long productId, long depotId){
		return Observable.create(emitter -> {
			DaoSession session = DatabaseLoader.getDaoSession();
			DrinkOrderCartBeanDao dbManager = session.getDrinkOrderCartBeanDao();
			DrinkOrderCartBean entity = dbManager.queryBuilder()
					.where(DrinkOrderCartBeanDao.Properties.UserId.eq(UserModel.getInstance().getUserId()),
							DrinkOrderCartBeanDao.Properties.DepotId.eq(depotId),
							DrinkOrderCartBeanDao.Properties.ProductId.eq(productId)).build().unique();
			if (entity != null) {
				entity.setCount(entity.getCount() + 1);
				dbManager.update(entity);
			} else {
				entity = new DrinkOrderCartBean();
				entity.setCount(1);
				entity.setDepotId(depotId);
				entity.setId(System.currentTimeMillis());
				entity.setTs(System.currentTimeMillis());
				entity.setProductId(productId);
				entity.setUserId(UserModel.getInstance().getUserId());
				dbManager.insertOrReplace(entity);
			}
			// entity is either the updated row or the new one, so this emits the count that was
			// just written.
			emitter.onNext(entity.getCount());
			emitter.onComplete();

		});
	}

	/**
	 * Deferred version of min that emits the remaining count; it emits 0 when the product had no
	 * row at all.
	 */
	public static Observable<Integer> getMinObservable(long productId, long depotId) {

		return Observable.create(emitter -> {
			DaoSession session = DatabaseLoader.getDaoSession();
			DrinkOrderCartBeanDao dbManager = session.getDrinkOrderCartBeanDao();
			DrinkOrderCartBean entity = dbManager.queryBuilder()
					.where(DrinkOrderCartBeanDao.Properties.UserId.eq(UserModel.getInstance().getUserId()),
							DrinkOrderCartBeanDao.Properties.DepotId.eq(depotId),
							DrinkOrderCartBeanDao.Properties.ProductId.eq(productId)).build().unique();
			if (entity != null) {
				entity.setCount(entity.getCount() - 1);
				if (entity.getCount() <= 0) {
					dbManager.delete(entity);
				} else {
					dbManager.update(entity);
				}
				// After a delete the in-memory entity still holds the decremented value, so a row
				// that had 1 emits 0 here.
				emitter.onNext(entity.getCount());
			} else {
				emitter.onNext(0);
			}
			emitter.onComplete();
		});
	}


	/**
	 * Deferred form of getCartsNumber: emits the total quantity across all of the user's rows for
	 * the depot.
	 */
	public static Observable<Integer> getCartsNumberObservable(long depotId){
		return Observable.create(emitter -> {
			int number = 0;
			// 查出购物车商品
			DaoSession session = DatabaseLoader.getDaoSession();
			List<DrinkOrderCartBean> carts = session.getDrinkOrderCartBeanDao().queryBuilder()
					.where(DrinkOrderCartBeanDao.Properties.UserId.eq(UserModel.getInstance().getUserId()),
							DrinkOrderCartBeanDao.Properties.DepotId.eq(depotId))
					.orderAsc(DrinkOrderCartBeanDao.Properties.ProductId).list();
			if (carts == null)
				carts = new ArrayList<>();
			for (DrinkOrderCartBean cart : carts) {
				number = number + cart.getCount().intValue();
			}
			emitter.onNext(number);
			emitter.onComplete();
		});
	}


	/**
	 * Takes depotId before productId, the reverse of add, min and their Observable forms. It emits
	 * that single product's count, or 0 when it has no row.
	 */
	public static Observable<Integer> getCartsNumberObservable(long depotId,long productId){
		return Observable.create(emitter -> {


			DaoSession session = DatabaseLoader.getDaoSession();
			DrinkOrderCartBeanDao dbManager = session.getDrinkOrderCartBeanDao();
			DrinkOrderCartBean entity = dbManager.queryBuilder()
					.where(DrinkOrderCartBeanDao.Properties.UserId.eq(UserModel.getInstance().getUserId()),
							DrinkOrderCartBeanDao.Properties.DepotId.eq(depotId),
							DrinkOrderCartBeanDao.Properties.ProductId.eq(productId)).build().unique();
			if (entity == null) {
				emitter.onNext(0);
			} else {
				emitter.onNext(entity.getCount());
			}
			emitter.onComplete();


		});
	}


	/**
	 * Replaces the stored depot list. A null or empty list clears the table, and when isSelected
	 * is true it resets both location caches to the warehouse depot held in LocationCache2's
	 * location info. Otherwise the first depot whose business status is true is marked selected
	 * and written to both caches. If no depot is open, neither cache changes.
	 */
	public static void saveDepotList(List<DepotBean> list, boolean isSelected) {

		DaoSession session = DatabaseLoader.getDaoSession();
		DepotBeanDao dbManager = session.getDepotBeanDao();
		if (list == null || list.size() == 0) {
			dbManager.deleteAll();
			if (isSelected) {
				LocationCache2 locationCache = LocationCache2.getInstance();
				LocationCache2.getInstance().setDepot(locationCache.getLocationInfo().warehouseDepotId,
						locationCache.getLocationInfo().warehouseDepotName);
				HomeLocationCache.getInstance().setDepot(locationCache.getLocationInfo().warehouseDepotId,
						locationCache.getLocationInfo().warehouseDepotName);
			}
			return;
		}
		// 自动设置状态为选中
		for (DepotBean bean : list) {
			Boolean state = bean.getBusinessStatus();
			if (state) {
				bean.setIsSelected(true);
				LocationCache2.getInstance().setDepot(bean.getDepotId().longValue(), bean.getDepotName());
				HomeLocationCache.getInstance().setDepot(bean.getDepotId(), bean.getDepotName());
				break;
			}
		}

		// Clearing the table before inserting means depots missing from the new list do not
		// survive from a previous save.
		dbManager.deleteAll();
		dbManager.insertOrReplaceInTx(list);
	}

	/**
	 * Differs from saveDepotList(list, isSelected) in three ways: it updates only LocationCache2,
	 * not HomeLocationCache; it falls back to the warehouse depot whenever no depot is open,
	 * whatever isSelected is; and isSelected matters only for an empty list. It emits true once
	 * the table has been rewritten.
	 */
	public static Observable<Boolean> getSaveDepotListObservable(List<DepotBean> list, boolean isSelected){
		return Observable.create(emitter -> {
			DaoSession session = DatabaseLoader.getDaoSession();
			DepotBeanDao dbManager = session.getDepotBeanDao();
			if (list == null || list.isEmpty()) {
				dbManager.deleteAll();
				if (isSelected) {
					LocationCache2 locationCache = LocationCache2.getInstance();
					LocationCache2.getInstance().setDepot(locationCache.getLocationInfo().warehouseDepotId,
							locationCache.getLocationInfo().warehouseDepotName);
				}
				emitter.onNext(true);
				emitter.onComplete();
				return;
			}
			// 自动设置状态为选中
			for (int i = 0; i < list.size(); i++) {
				DepotBean bean = list.get(i);
				if (bean.getBusinessStatus()) {
					bean.setIsSelected(true);
					LocationCache2.getInstance().setDepot(bean.getDepotId().longValue(), bean.getDepotName());
					break;
				}
				// Reached only when no earlier depot was open. For three closed depots, i = 0 and
				// 1 pass through and i = 2 applies the warehouse fallback.
				if (i == list.size() - 1) {
					LocationCache2 locationCache = LocationCache2.getInstance();
					LocationCache2.getInstance().setDepot(locationCache.getLocationInfo().warehouseDepotId,
							locationCache.getLocationInfo().warehouseDepotName);
					break;
				}
			}

			dbManager.deleteAll();
			dbManager.insertOrReplaceInTx(list);
			emitter.onNext(true);
			emitter.onComplete();
		});

	}

	/**
	 * Emits true if any stored depot carries the selected flag, and false when the table is empty
	 * or no row is flagged.
	 */
	public static Observable<Boolean> getDepotStatusObservable(){
		return Observable.create(new ObservableOnSubscribe<Boolean>() {
			@Override
			public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
				DaoSession session = DatabaseLoader.getDaoSession();
				DepotBeanDao dbManager = session.getDepotBeanDao();
				List<DepotBean> cityList = dbManager.queryBuilder().build().list();
				if (cityList == null || cityList.size() == 0) {
					emitter.onNext(false);
					emitter.onComplete();
					return;
				}
				boolean isSelected = false;
				for (DepotBean consignee : cityList) {
					if (consignee.getIsSelected()) {
						isSelected = true;
						break;
					}
				}
				emitter.onNext(isSelected);
				emitter.onComplete();
			}
		});


	}

	/**
	 * Emits every stored city sorted by Prefix, or an empty list rather than null.
	 */
	public static Observable<List<CityItemInfo>> getCityListObservable(){

		return Observable.create(emitter -> {
			DaoSession session = DatabaseLoader.getDaoSession();
			CityItemInfoDao dbManager = session.getCityItemInfoDao();
			List<CityItemInfo> cityList = dbManager.queryBuilder().orderAsc(CityItemInfoDao.Properties.Prefix).build().list();
			emitter.onNext(cityList == null ? new ArrayList<>() : cityList);
			emitter.onComplete();
		});
	}



	/**
	 * Emits an empty CityItemInfo instead of null when no city has that name, because RxJava 2
	 * rejects null in onNext; callers must check the fields to tell the two apart.
	 */
	public static Observable<CityItemInfo> getCityObservable(String cityName){
		return Observable.create(emitter -> {
			DaoSession session = DatabaseLoader.getDaoSession();
			CityItemInfoDao dbManager = session.getCityItemInfoDao();
			CityItemInfo cityItemInfo = dbManager.queryBuilder().where(CityItemInfoDao.Properties.CityName.eq(cityName)).build().unique();
			emitter.onNext(cityItemInfo == null ? new CityItemInfo() : cityItemInfo);
			emitter.onComplete();
		});
	}




	/**
	 * Skips a null city, a city id of 0 and an empty name, and inserts only when no row with the
	 * same city id exists, so an existing city is never updated by this method.
	 */
	public static void saveCity(CityItemInfo info) {
		if (info == null || info.getCityId() == 0 || TextUtils.isEmpty(info.getCityName()))
			return;
		DaoSession session = DatabaseLoader.getDaoSession();
		CityItemInfoDao dbManager = session.getCityItemInfoDao();
		CityItemInfo infoFromDB = dbManager.queryBuilder().where(CityItemInfoDao.Properties.CityId.eq(info.getCityId()))
				.build()
				.unique();
		if (infoFromDB == null)
			dbManager.insert(info);
	}

	/**
	 * Replaces the depot table as given, with no selection marking and no cache updates. Unlike
	 * saveDepotList(list, isSelected), a null or empty list leaves the table as it is instead of
	 * clearing it.
	 */
	public static void saveDepotListNoLoop(List<DepotBean> list) {
		if (list == null || list.size() == 0)
			return;
		DaoSession session = DatabaseLoader.getDaoSession();
		DepotBeanDao dbManager = session.getDepotBeanDao();
		dbManager.deleteAll();
		dbManager.insertOrReplaceInTx(list);
	}

	/**
	 * Emits all stored depots in the order the query returns them, or an empty list.
	 */
	public static Observable<List<DepotBean>> getDepotListObservable(){
		return Observable.create(emitter -> {
			DaoSession session = DatabaseLoader.getDaoSession();
			DepotBeanDao dbManager = session.getDepotBeanDao();
			List<DepotBean> productList = dbManager.queryBuilder().build().list();
			emitter.onNext(productList == null ? new ArrayList<>() : productList);
			emitter.onComplete();
		});
	}

	public static Observable<DepotBean> getOpenDepotObservable(){
		return Observable.create(emitter -> {
			DaoSession session = DatabaseLoader.getDaoSession();
			DepotBeanDao dbManager = session.getDepotBeanDao();
			// limit(1) means unique() sees at most one row even when several depots are open; when
			// none is open, an empty DepotBean is emitted in place of null.
			DepotBean depotBean = dbManager.queryBuilder().where(DepotBeanDao.Properties.BusinessStatus.eq(true)).limit(1).build().unique();
			emitter.onNext(depotBean == null ? new DepotBean() : depotBean);
			emitter.onComplete();
		});
	}


	/**
	 * Marks only the depot whose id equals depotId as selected, clears the flag on all others, and
	 * writes the whole list back. It emits true even when the table is empty and nothing was
	 * written.
	 */
	public static Observable<Object> getUpdateDepotSelectedObservable(long depotId){

		return Observable.create(emitter -> {
			DaoSession session = DatabaseLoader.getDaoSession();
			DepotBeanDao dbManager = session.getDepotBeanDao();
			List<DepotBean> depotList = dbManager.queryBuilder().build().list();
			if (depotList != null && depotList.size() != 0) {
				for (DepotBean depotBean : depotList) {
					// The null check comes before the comparison, which unboxes the stored id
					// against the primitive depotId; a row with a null id is simply left
					// unselected.
					boolean  isSelected=(depotBean.getDepotId() != null && depotId == depotBean.getDepotId());
					depotBean.setIsSelected(isSelected);

				}
				dbManager.insertOrReplaceInTx(depotList);
			}
			emitter.onNext(true);
			emitter.onComplete();
		});
	}

	/**
	 * Removes the product's row by primary key whatever its count, unlike min, which lowers the
	 * count one step at a time.
	 */
	public static void deleteCarts(long depotId,long productId){
		DaoSession session = DatabaseLoader.getDaoSession();
		DrinkOrderCartBeanDao dbManager = session.getDrinkOrderCartBeanDao();
		DrinkOrderCartBean entity = dbManager.queryBuilder()
				.where(DrinkOrderCartBeanDao.Properties.UserId.eq(UserModel.getInstance().getUserId()),
						DrinkOrderCartBeanDao.Properties.DepotId.eq(depotId),
						DrinkOrderCartBeanDao.Properties.ProductId.eq(productId)).build().unique();
		if (entity != null) {
			dbManager.deleteByKey(entity.getId());
		}
	}

	/**
	 * 保存仓列表，第一个营业中的仓自动设为选中
	 */
	public static void saveDepotList(List<DepotBean> list) {

		// Unlike the two-argument overload, this neither clears the table nor touches the location
		// caches; it only flags the first open depot.
		if (list == null || list.size() == 0)
			return;
		// 自动设置状态为选中
		for (DepotBean bean : list) {
			Boolean state = bean.getBusinessStatus();
			if (state) {
				bean.setIsSelected(true);
				break;
			}
		}
		DaoSession session = DatabaseLoader.getDaoSession();
		DepotBeanDao dbManager = session.getDepotBeanDao();
		// Rows are merged by key, so depots stored earlier but absent from list stay in the table.
		dbManager.insertOrReplaceInTx(list);
	}

	public static List<DepotBean> getDepotList() {
		DaoSession session = DatabaseLoader.getDaoSession();
		DepotBeanDao dbManager = session.getDepotBeanDao();

		// Returned in ascending Id order, or as an empty list when nothing is stored.
		List<DepotBean> list = dbManager.queryBuilder().orderAsc(DepotBeanDao.Properties.Id).build().list();
		list = list == null ? new ArrayList<>() : list;
		return list;
	}

	public static void saveCity(List<CityItemInfo> list) {

		DaoSession session = DatabaseLoader.getDaoSession();
		CityItemInfoDao dbManager = session.getCityItemInfoDao();
		// Writes every city in the list, overwriting stored rows that share a key; unlike
		// saveCity(CityItemInfo), it does not filter out ids of 0 or empty names.
		dbManager.insertOrReplaceInTx(list);
	}

	/**
	 * 保存地址搜索历史观察者
	 */
	public static Observable<Boolean> saveAddressHistoryObservable(String address){


		return Observable.create(emitter -> {
			ConfigDaoHelper configDaoHelper = ConfigDaoHelper.getInstance();
			ConfigBean configBean = new ConfigBean();
			// The key is a fixed prefix plus the MD5 of the address text, so saving the same
			// address again produces the same key.
			configBean.setId("HIS_ID" + MD5.toMD5(address));
			// User id 0 and the shared type string make this history common to every user, not per
			// user.
			configBean.setUserId(new Long(0));
			configBean.setType("TYPE_ADDRESS_SEARCH_HIS");
			// The save time is stored in Ts, which the history query uses for its ordering.
			configBean.setTs(System.currentTimeMillis());
			configBean.setCache(address);
			configDaoHelper.addData(configBean);
			emitter.onNext(true);
			emitter.onComplete();
		});




	}

	/**
	 * 删除搜索历史
	 */
	public static void deleteAddressHistory(String address) {
		// Looks up the history record by type and exact address text and deletes it.
		ConfigDaoHelper configDaoHelper = ConfigDaoHelper.getInstance();
		ConfigBeanDao dbManager = configDaoHelper.getConfigBeanDao();
		ConfigBean configBean = dbManager.queryBuilder()
				.where(ConfigBeanDao.Properties.Type.eq("TYPE_ADDRESS_SEARCH_HIS"),
						ConfigBeanDao.Properties.Cache.eq(address))
				.build().unique();
		dbManager.delete(configBean);
	}

	/**
	 * 查询所有地址搜索历史所有记录
	 */
	public static Observable<List<String>> getAddressHistoryObservable(){
		return  Observable.create(emitter -> {
			ConfigDaoHelper configDaoHelper = ConfigDaoHelper.getInstance();
			// Reads the history records of this type through ConfigDaoHelper and keeps only their
			// address text, in the order returned; a null result yields an empty list.
			List<ConfigBean> list = configDaoHelper.queryListByTypeOrderAscTs("TYPE_ADDRESS_SEARCH_HIS");
			List<String> keywords = new ArrayList<>();
			if (list != null) {
				for (ConfigBean configBean : list) {
					keywords.add(configBean.getCache());
				}
			}
			emitter.onNext(keywords);
			emitter.onComplete();
		});
	}


	public static Observable<Boolean> getDeleteAddressHistoryObservable(){
		return Observable.create(emitter -> {
			ConfigDaoHelper configDaoHelper = ConfigDaoHelper.getInstance();
			// Removes every address history record by type through the helper, then emits true.
			configDaoHelper.deleteAll("TYPE_ADDRESS_SEARCH_HIS");
			emitter.onNext(true);
			emitter.onComplete();
		});
	}
	/**
	 * Converts the stored hot-city rows, in Idx order, into CityItemInfo objects flagged as hot
	 * cities, so callers receive the same type used by the regular city list.
	 */
	public static Observable<List<CityItemInfo>> getHotCityItemObservable(){
		return Observable.create(emitter -> {
			List<CityItemInfo> cityList = new ArrayList<>();
			DaoSession session = DatabaseLoader.getDaoSession();
			HotCityItemInfoDao dbManager = session.getHotCityItemInfoDao();
			List<HotCityItemInfo> hotCityItemInfoList = dbManager.queryBuilder().orderAsc(HotCityItemInfoDao.Properties.Idx).build().list();
			hotCityItemInfoList = hotCityItemInfoList == null ? new ArrayList<>() : hotCityItemInfoList;
			for (HotCityItemInfo hotCityItemInfo : hotCityItemInfoList) {
				CityItemInfo cityItemInfo = new CityItemInfo();
				cityItemInfo.setCityId(hotCityItemInfo.getCityId());
				cityItemInfo.setPrefix(hotCityItemInfo.getPrefix());
				cityItemInfo.setCityName(hotCityItemInfo.getCityName());
				cityItemInfo.setProvinceName(hotCityItemInfo.getProvinceName());
				cityItemInfo.setProvinceId(hotCityItemInfo.getProvinceId());
				cityItemInfo.setSpell(hotCityItemInfo.getSpell());
				cityItemInfo.setSpellFirst(hotCityItemInfo.getSpellFirst());
				cityItemInfo.setIsHotCity(true);
				cityItemInfo.setIdx(hotCityItemInfo.getIdx());
				cityList.add(cityItemInfo);
			}
			emitter.onNext(cityList);
			emitter.onComplete();
		});


	}

	/**
	 * Converts the given cities into hot-city rows and replaces the whole hot-city table. A null
	 * or empty list just clears it, so the stored set always matches the last input.
	 */
	public static Observable<Boolean> getSaveHotCityObservable(List<CityItemInfo> list){
		return Observable.create(emitter -> {
			DaoSession session = DatabaseLoader.getDaoSession();
			HotCityItemInfoDao dbManager = session.getHotCityItemInfoDao();
			if (list != null && list.size() != 0) {
				List<HotCityItemInfo> hotCityItemInfoList = new ArrayList<>();
				for (CityItemInfo cityItemInfo : list) {
					HotCityItemInfo hotCityItemInfo = new HotCityItemInfo();
					hotCityItemInfo.setCityId(cityItemInfo.getCityId());
					hotCityItemInfo.setPrefix(cityItemInfo.getPrefix());
					hotCityItemInfo.setCityName(cityItemInfo.getCityName());
					hotCityItemInfo.setProvinceName(cityItemInfo.getProvinceName());
					hotCityItemInfo.setProvinceId(cityItemInfo.getProvinceId());
					hotCityItemInfo.setSpell(cityItemInfo.getSpell());
					hotCityItemInfo.setSpellFirst(cityItemInfo.getSpellFirst());
					hotCityItemInfo.setIsHotCity(true);
					// Idx is copied through so getHotCityItemObservable can return the cities in
					// the same order they were saved.
					hotCityItemInfo.setIdx(cityItemInfo.getIdx());
					hotCityItemInfoList.add(hotCityItemInfo);

				}
				dbManager.deleteAll();
				dbManager.insertOrReplaceInTx(hotCityItemInfoList);

			} else {
				dbManager.deleteAll();
			}

			emitter.onNext(true);
			emitter.onComplete();
		});
	}



}
