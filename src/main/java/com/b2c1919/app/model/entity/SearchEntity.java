/*
 * Builds the JSON body for a product search. Callers fill the public fields and call toJson, which
 * sends only the criteria that are set, always includes page and pageSize, and fills "fields" from
 * either listFields or the single field/value pair. The two getters lazily create listFields from
 * that pair, so calling one before toJson decides which branch toJson takes.
 */
package com.b2c1919.app.model.entity;

import android.text.TextUtils;

import com.biz.util.GsonUtil;
import com.biz.util.Lists;
import com.biz.util.Maps;

import java.util.List;
import java.util.Map;

/**
 * 搜索查询实体类
 */
public class SearchEntity {
    /**
     * {"vendorType": "o2o",
     * "vendorId": "jd",
     * "keyword": "芋头",
     * "page": 1,
     * "pageSize": 20,
     * "fields": [{"field":"属性编码","value":"属性值编码"}]
     */

    public static final String TYPE_A = "TYPE_A";
    public static final String TYPE_B = "TYPE_B";
    public static final String ALL = "全部";
    /**
     * These key names match the "field" and "value" keys written into the filter maps below.
     */
    public static final String NAME_FIELD = "field";
    public static final String NAME_NAME = "name";
    public static final String NAME_VALUE = "value";

    public long categoryId;
    public String keyword;

    public long couponId;
    public List<SearchEntity> fields;
    public List<Map<String, Object>> listFields;
    public List<ProductSearchInfo> listSearch;

    public String vendorId;
    public int page;
    public int pageSize = 20;//默认20
    public String vendorType = "";
    public String sort; //asc(price)_priceMin_priceMax -_+1000_-3000

    public String name;
    public String value;
    public String field;

    //B类型时无用 A类型时用此变量
    public List<Map<String, Object>> getListFields() {
        // An empty list is replaced just as a null one is. The new list gets a map only when both
        // value and field are non-null, otherwise it stays empty.
        if (listFields == null || listFields.size() == 0) {
            listFields = Lists.newArrayList();
            Map<String, Object> params = Maps.newHashMap();
            if (value != null && field != null) {
                params.put("value", value);
                params.put("field", field);
                listFields.add(params);
            }
        }
        return listFields;
    }

    //B类型时用的视图变量
    public List<Map<String, Object>> getFilterFields() {
        // Unlike getListFields, this creates the list only when it is null and needs a non-empty
        // field, so an existing empty list is returned unchanged.
        if (listFields == null) {
            listFields = Lists.newArrayList();
            Map<String, Object> params = Maps.newHashMap();
            if (value != null && !TextUtils.isEmpty(field)) {
                params.put("value", value);
                params.put("field", field);
                listFields.add(params);
            }
        }
        return listFields;
    }

    /**
     * 转化成json
     */
    public String toJson() {
        Map<String, Object> map = Maps.newHashMap();
        if (!TextUtils.isEmpty(keyword)) {
            map.put("keyword", keyword);
        }
        if (couponId > 0) {
            map.put("couponId", couponId);
        }
        if (categoryId > 0) {
            map.put("categoryId", categoryId);
        }
        if (!TextUtils.isEmpty(sort)) {
            map.put("sort", sort);
        }
        // page and pageSize go out on every request, even while page is still 0.
        map.put("page", page);
        map.put("pageSize", pageSize);
        if (!TextUtils.isEmpty(vendorType)) {
            map.put("vendorType", vendorType);
        }
        if (!TextUtils.isEmpty(vendorId)) {
            map.put("vendorId", vendorId);
        }
        // With no list entries, the single value/field pair is sent only when both are non-empty;
        // otherwise "fields" is left out entirely.
        if (listFields == null || listFields.size() == 0) {//B类型传进来的值
            if (!TextUtils.isEmpty(value) && !TextUtils.isEmpty(field)) {
                Map<String, Object> params = Maps.newHashMap();
                params.put("value", value);
                params.put("field", field);
                map.put("fields", Lists.newArrayList(params));
            }
        } else {//A类型
            List<Map<String, Object>> newList = Lists.newArrayList();
            for (Map<String, Object> tmpMap : listFields) {
                Object object = tmpMap.get("value");
                // Entries whose value is null, empty or the ALL text are dropped. For example,
                // entries with values ALL and "5" send only the "5" entry, and if every entry is
                // dropped "fields" is an empty array.
                if (object != null && !TextUtils.isEmpty(object.toString()) && !ALL.equals(object.toString())) {
                    newList.add(tmpMap);
                }
            }
            map.put("fields", newList);
        }
        return GsonUtil.toJson(map);
    }
}
