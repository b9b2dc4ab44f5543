/*
 * Central table of public static final String constants, mostly keys. They sit in one class so
 * that code that writes a value and code that reads it refer to the same literal. Most values
 * repeat the constant's own name, a few are lower case or camel case, and one is a dotted action
 * string. Every value differs from every other, so no two constants name the same slot. Because
 * they are compile-time constants, their values are copied into each class that uses them, so a
 * changed value only takes effect there after that class is recompiled.
 */
package unnamed;

/**
 * Holds only constants and no instance state; nothing here needs an instance, so members are used
 * through the class name.
 */
public class IntentKeys {

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////基础类型////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 分类ID
     */
    public static final String KEY_CATEGORY_ID = "KEY_CATEGORY_ID";

    /**
     * The value equals the constant's name, as for most keys here. Lookups are case-sensitive, so
     * a raw literal must match this spelling exactly.
     */
    public static final String KEY_FIELD = "KEY_FIELD";

    public static final String KEY_VALUE = "KEY_VALUE";

    /**
     * This is a different string from KEY_VALUE, so storing both together never makes one
     * overwrite the other.
     */
    public static final String KEY_VALUE_NAME = "KEY_VALUE_NAME";

    /**
     * 密码
     */
    public static final String KEY_PWD = "KEY_PWD";

    /**
     * A generic key whose name says boolean. The constant fixes no meaning, so each writer and
     * reader pair decides what it holds.
     */
    public static final String KEY_BOOLEAN = "KEY_BOOLEAN";

    /**
     * 浮层标识
     **/
    public static final String KEY_BOOLEAN_OVERLAY = "KEY_BOOLEAN_OVERLAY";

    /**
     * KEY_LAT and KEY_LON are two independent keys, so a reader that needs both must fetch each
     * one separately.
     */
    public static final String KEY_LAT = "KEY_LAT";

    public static final String KEY_LON = "KEY_LON";

    /**
     * 标示语音输入
     */
    public static final String KEY_IS_VOICE = "KEY_IS_VOICE";

    /**
     * city_id
     */
    public static final String KEY_CITY_ID = "KEY_CITY_ID";
    /**
     * city_name
     */
    public static final String KEY_CITY_NAME = "KEY_CITY_NAME";
    /**
     * 状态
     */
    public static final String KEY_STATUS = "key_status";

    /**
     * 退款方式
     */
    public static final String KEY_REFUND_WAY = "KEY_REFUND_WAY";

    /**
     * 订单详情基本信息
     */
    public static final String KEY_ORDER_DETAIL_INFO = "KEY_ORDER_DETAIL_INFO";

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////APP 常规类型////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Intent Action
     */
    public static final String INTENT_ACTION_VIEW = "1919.intent.action.VIEW";

    /**
     * KEY_KEY, KEY_SEARCH_KEY and KEY_SEARCH_LIST are three distinct strings, so data stored under
     * one is not found under another.
     */
    public static final String KEY_KEY = "KEY_KEY";

    /**
     * tag
     */
    public static final String KEY_TAG = "KEY_TAG";

    /**
     * img
     */
    public static final String KEY_IMAGE = "KEY_IMAGE";

    /**
     * Address
     */
    public static final String KEY_ADDRESS = "KEY_ADDRESS";

    /**
     * Address_search(搜索)
     */
    public static final String KEY_ADDRESS_SEARCH = "KEY_ADDRESS_SEARCH";

    /**
     * Address_nearby(附近)
     */
    public static final String KEY_ADDRESS_NEARBY = "KEY_ADDRESS_NEARBY";

    /**
     * List<Address>
     */
    public static final String KEY_ADDRESS_LIST = "KEY_ADDRESS_LIST";

    /**
     * 关闭activity
     */
    public static final String KEY_KILL = "KEY_KILL";

    /**
     * 是不是快盒
     */
    public static final String KEY_BOOLEAN_KUAIHE = "KEY_BOOLEAN_KUAIHE";

    /**
     * 快盒ID
     */
    public static final String KEY_KUAIHE_ID = "KEY_KUAIHE_ID";

    /**
     * 家
     */
    public static final String KEY_FAMILY = "KEY_FAMILY";

    /**
     * 公司
     */
    public static final String KEY_COMPANY = "KEY_COMPANY";

    /**
     * 提示信息
     */
    public static final String KEY_SUGGESTION = "KEY_SUGGESTION";

    /**
     * 定位当前位置
     */
    public static final String KEY_CURRENT_LOCATION = "KEY_CURRENT_LOCATION";

    /**
     * 关键字搜索
     */
    public static final String KEY_SEARCH_KEY = "KEY_SEARCH_KEY";



    /**
     * 快喝获取的购物车列表
     **/
    public static final String KEY_DRINK_CARTS = "KEY_DRINK_CARTS";

    /**
     * 购物车商品数
     **/
    public static final String KEY_CART_NUMBER = "KEY_CART_NUMBER";

    /**
     * 价格
     **/
    public static final String KEY_PRICE = "KEY_PRICE";




    /**
     * 对象 人物关系
     */
    public static final String KEY_RELATIONSHIPS = "KEY_RELATIONSHIPS";

    /**
     * 对象 月收入水平
     */
    public static final String KEY_MONTHLYINCOMES = "KEY_MONTHLYINCOMES";

    /**
     * 对象 教育程度
     */
    public static final String KEY_EDUCATION = "KEY_EDUCATION";

    /**
     * 对象 学历学位
     */
    public static final String KEY_DEGREES = "KEY_DEGREES";

    /**
     * 对象 行业
     */
    public static final String KEY_TRADES = "KEY_TRADES";

    /**
     * 对象 职业
     */
    public static final String KEY_OCCUPATIONS = "KEY_OCCUPATIONS";

    /**
     * 对象 住房情况
     */
    public static final String KEY_DWELLINGCONDITIONS = "KEY_DWELLINGCONDITIONS";

    /**
     * 对象 职务
     */
    public static final String KEY_DUTIES = "KEY_DUTIES";

    /**
     * 工作信息
     */
    public static final String KEY_JOB = "KEY_JOB";


    /**
     * 阶段
     */
    public static final String KEY_STAGE = "KEY_STAGE";

    /**
     * 手续费\工时费支付方式
     */
    public static final String KEY_FEE_PAY_TYPE = "KEY_FEE_PAY_TYPE";

    /**
     * 手续费用
     */
    public static final String KEY_POUNDAGE = "KEY_POUNDAGE";

    /**
     * 地图上的地理位置信息
     */
    public static final String KEY_MAP_GEO_ADDRESS = "KEY_MAP_GEO_ADDRESS";

    /**
     * 地图上的地址信息POI
     */
    public static final String KEY_MAP_POI_ADDRESS = "KEY_MAP_POI_ADDRESS";

    public static final String KEY_FRAGMENT = "KEY_FRAGMENT";

    public static final String KEY_INVOICE = "KEY_INVOICE";

    /**
     * KEY_RETURN_ID and KEY_RETURN_CODE are separate keys, so either one can be present without
     * the other.
     */
    public static final String KEY_RETURN_ID = "KEY_RETURN_ID";

    public static final String KEY_RETURN_CODE = "KEY_RETURN_CODE";

    public static final String KEY_ORDER_SOURCE = "KEY_ORDER_SOURCE";

    public static final String KEY_SHIPPING_ADDRESS_ID = "KEY_SHIPPING_ADDRESS_ID";


    /**
     * List
     */
    public static final String KEY_ORDER_DETAIL_RETURN_LIST = "KEY_ORDER_DETAIL_RETURN_LIST";

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////- 快喝 -//////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 业务类型
     **/
    public static final String LABEL_TYPE = "labelType";
    /**
     * 地址
     **/
    public static final String ADDRESS_INFO = "addressInfo";
    /**
     * 标签
     **/
    public static final String LABEL_INFO = "labelInfo";


    /**
     * 门店状态
     */
    public static final String CHECK_STORE = "CHECK_STORE";

    /**
     * 领取优惠券
     */
    public static final String KEY_LOAD_COUPON = "key_load_coupon";

    /**
     * Unlike the KEY_ constants, this value is camel case rather than the constant's name. Code
     * that uses the raw literal must match that exact spelling, and it is a different key from
     * KEY_DEPOT_ID.
     */
    public static final String EMALL_DEPOT_CODE = "emallDepotCode";

    /**
     * A generic id key. The more specific id keys that follow are different strings, so an id
     * stored under one of them is not found by a lookup on KEY_ID.
     */
    public static final String KEY_ID = "KEY_ID";

    public static final String KEY_TRACE_ID = "KEY_TRACE_ID";
    public static final String KEY_VENDOR_ID = "KEY_VENDOR_ID";
    public static final String KEY_SECKILL_ID = "KEY_SECKILL_ID";

    public static final String KEY_CENTER_ID = "KEY_CENTER_ID";

    /**
     * The four order keys below are independent; storing KEY_ORDER_INFO does not fill KEY_ORDER_ID
     * or KEY_AMOUNT.
     */
    public static final String KEY_ORDER_ID = "KEY_ORDER_ID";
    public static final String KEY_AMOUNT = "KEY_AMOUNT";
    public static final String KEY_SOA_ORDER_TYPE = "KEY_SOA_ORDER_TYPE";
    public static final String KEY_ORDER_INFO = "KEY_ORDER_INFO";

    public static final String KEY_DEPOT_ID = "KEY_DEPOT_ID";
    public static final String KEY_PREDICT_TIME = "KEY_PREDICT_TIME";
    public static final String KEY_TYPE = "KEY_TYPE";
    /**
     * The value is the lower case "index", not the constant's name, and it differs from KEY_INDEX
     * ("KEY_INDEX"). If the writer uses one and the reader the other, the lookup misses.
     */
    public static final String INDEX = "index";

    public static final String KEY_INFO = "KEY_INFO";
    /**
     * KEY_LIST and KEY_LIST_ORDER_VENDOR differ only by a suffix, but they are separate keys.
     */
    public static final String KEY_LIST = "KEY_LIST";
    public static final String KEY_LIST_ORDER_VENDOR = "KEY_LIST_ORDER_VENDOR";

    /**
     * 白条
     */
    public static final String KEY_WHITEBAR_PERIODS = "KEY_WHITEBAR_PERIODS";

    /**
     * POSITION ITEM
     */
    public static final String KEY_INDEX = "KEY_INDEX";

    /**
     * 附近门店
     */
    public static final String KEY_NEAR_DEPOT = "KEY_NEAR_DEPOT";

    /**
     * 日期及起止时间
     */
    public static final String KEY_DATES = "KEY_DATES";
    /**
     * Start and end times have their own keys, apart from KEY_DATES, so each must be stored and
     * read on its own.
     */
    public static final String KEY_START_TIME = "KEY_START_TIME";
    public static final String KEY_END_TIME = "KEY_END_TIME";

    public static final String KEY_AREA_LIST = "KEY_AREA_LIST";

    public static final String KEY_SEARCH_LIST = "KEY_SEARCH_LIST";

    /**
     * 标题
     **/
    public static final String KEY_TITLE = "KEY_TITLE";
    /**
     * KEY_TITLE and KEY_PAGE_TITLE are distinct keys, so a title stored under one is not returned
     * under the other.
     */
    public static final String KEY_PAGE_TITLE = "KEY_PAGE_TITLE";

}
