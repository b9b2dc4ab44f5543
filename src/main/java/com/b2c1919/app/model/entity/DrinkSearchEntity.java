/*
 * Holds the parameters of a product search and turns them into a JSON request body. Callers set
 * the public fields, add filter maps through getFilterFields, then call toJson, which sends only
 * the criteria that are set.
 */
package com.b2c1919.app.model.entity;

import android.text.TextUtils;

import com.biz.util.GsonUtil;
import com.biz.util.Lists;
import com.biz.util.Maps;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 商城搜索实体
 *
 */
public class DrinkSearchEntity {

    /**
     * These strings match the keys in the documented format of a fields entry.
     */
    public final static String NAME_VALUE = "value";
    public final static String NAME_FIELD = "field";

    /**
     * 商品名称
     */
    public String keyword;
    /**
     * 分类ID
     */
    public long categoryId;
    /**
     * 站点ID
     */
    public long depotId;
    /**
     * 每页数量
     */
    public int pageSize = 20;
    /**
     * 页数
     */
    public int page;
    /**
     * 排序参数，默认为空
     * <p/>
     * 特殊值列表：
     * <p/>
     * salePriceAsc:价格升序
     * <p/>
     * salePriceDesc:价格降序
     * <p/>
     * salesVolumeDesc:销量降序
     */
    public String sort;
    /**
     * 最后返回的一条记录的flag
     */
    public String lastFlag;
    /**
     * 筛选器参数，args格式参考：
     * [{field:"productType",value:"2"}]
     */
    public List<Map<String, Object>> fields = new ArrayList<>();

    /**
     * Builds a map and serializes it with GsonUtil.toJson. keyword, sort and lastFlag go in only
     * when non-null and non-empty, and categoryId and depotId only when above zero. For example,
     * keyword "beer" and page 1 with every other field at its default give the keys keyword, page
     * and pageSize, with pageSize 20.
     */
    public String toJson() {
        Map<String, Object> params = Maps.newHashMap();
        if (!TextUtils.isEmpty(this.keyword)) {
            params.put("keyword", this.keyword);
        }
        if (this.categoryId > 0) {
            params.put("categoryId", this.categoryId);
        }
        if (this.depotId > 0) {
            params.put("depotId", this.depotId);
        }
        if (!TextUtils.isEmpty(this.sort)) {
            params.put("sort", this.sort);
        }
        if (!TextUtils.isEmpty(this.lastFlag)) {
            params.put("lastFlag", this.lastFlag);
        }
        // page and pageSize are sent even when page is still 0.
        params.put("page", this.page);
        params.put("pageSize", this.pageSize);
        // An empty filter list is left out rather than sent as an empty array.
        if (this.fields != null && this.fields.size() > 0) {
            params.put("fields", this.fields);
        }
        return GsonUtil.toJson(params);
    }

    /**
     * If fields is null, stores a new list from Lists.newArrayList in the field, so later calls
     * and toJson see the same list the caller filled.
     */
    public List<Map<String, Object>> getFilterFields() {
        if (fields == null) {
            fields = Lists.newArrayList();
        }
        return fields;
    }
}
