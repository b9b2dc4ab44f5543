/*
 * Builds the parameter string sent with REST requests. A reflective toSign copies the config
 * singleton's fields into a map, and the caller adds user, location, delivery-address, channel and
 * level values from the caches. Keys are sorted and joined as key=value pairs with "&". When the
 * isSiner boolean resource is true, the joined string, the config Token and the body text are
 * MD5-hashed. The hash is added under KEY and the string is rebuilt with UTF-8 URL-encoded values.
 * The overloads pass zero and null defaults down to the five-argument form.
 */
package com.biz.http.sign;

import android.text.TextUtils;

import com.biz.http.HomeLocationCache;
import com.biz.http.LocationCache;
import com.biz.http.ParaAndroidConfig;
import com.biz.http.PublicParamsCache;
import com.biz.http.R;
import com.biz.http.RestMethodEnum;
import com.biz.http.application.HttpApplication;
import com.biz.util.Lists;
import com.biz.util.LogUtil;
import com.biz.util.MD5;
import com.biz.util.Maps;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * rest 请求签名
 */
public class Signer {
    /**
     * Name under which the digest is added; keys equal to KEY or Token are left out of the hashed
     * source.
     */
    public static String KEY = "sign";
    public static String Token = "Token";
    
    /**
     * A memberId of 0 and a null username mean neither value is added to the parameters.
     */
    public static String toSign(long userId, RestMethodEnum method){
    	return toSign(userId, 0, null, method);
    }
    
    public static String toSign(long userId,long memberId,String username, RestMethodEnum method){
    	return toSign(userId, memberId, username, method, null);
    }
    
    public static String toSign(long userId,long memberId,String username, RestMethodEnum method,Object obj){
        
        /**
         * 1.待签名请求参数
         * 2.待签名body（若有）
         * 3.拼接签名源串1+2
         * 4.组装GET(拼接URL)/POST(拼接body)请求
         **/
        HashMap<String, Object> oldObj = toSign(ParaAndroidConfig.getInstance(),false);
        // The reflected config map is the base, and the values below overwrite any reflected entry
        // with the same key.
        PublicParamsCache params = PublicParamsCache.getInstance();
        //加入userId,channelCode等参数
        if(userId > 0){
        	// Replaces any reflected userId with the caller's id as a String; non-positive ids
        	// keep the reflected value.
        	oldObj.remove("userId");
        	oldObj.put("userId", userId + "");
        }
        // Zero counts as absent, like level below, so these keys appear only when set.
        if(memberId > 0){
        	oldObj.put("memberId", memberId);
        }
        if(!TextUtils.isEmpty(username))
        	oldObj.put("username", username);
        
        // Device coordinates are sent only while the location cache holds a fix; delivery-address
        // coordinates below are separate keys.
        if(LocationCache.getInstance().isLocation()){
            oldObj.put("lat",LocationCache.getInstance().lat());
            oldObj.put("lon",LocationCache.getInstance().lon());
        }
        // 配送地址/默认城市
        if (HomeLocationCache.getInstance().isExistCity()) {
            oldObj.put("cityId", HomeLocationCache.getInstance().getCityId());
        }
        //省
        if (HomeLocationCache.getInstance().isExistProvince()) {
            oldObj.put("provinceId", HomeLocationCache.getInstance().deliveryProvinceId());
        }
        //经纬度
        if (HomeLocationCache.getInstance().isLocation()) {
            oldObj.put("addressLat", HomeLocationCache.getInstance().deliveryLat());
            oldObj.put("addressLon", HomeLocationCache.getInstance().deliveryLon());
        }
        // 门店id/默认门店
        if (HomeLocationCache.getInstance().isExistDepot()) {
            oldObj.put("depotId", HomeLocationCache.getInstance().depotId());
        }
        //配送中心
        if (HomeLocationCache.getInstance().isExistWareHouse()) {
            oldObj.put("warehouseDepotId", HomeLocationCache.getInstance().warehouseDepotId());
        }
        if(!TextUtils.isEmpty(LocationCache.getInstance().getAuthToken()))
        	oldObj.put("authToken", LocationCache.getInstance().getAuthToken());
        String channelCode = params.getChannelCode();
        if(!TextUtils.isEmpty(channelCode)){
        	oldObj.put("channelCode", channelCode);
        }
        
        /**用户等级**/
        int level = params.getLevel();
        if(level != 0){
        	oldObj.put("level", level);
        }
      
        /**字典序升序排列*/
        TreeSet<String> oldObjSort = new TreeSet<String>();
        // The TreeSet orders keys by String natural order, so "cityId" precedes "lat", which
        // precedes "userId", regardless of insertion order.
        Set ks  = oldObj.keySet();
        for(Iterator it = ks.iterator();it.hasNext();){
            String key = it.next().toString();
            if(!KEY.equals(key) && !Token.equals(key)){
                oldObjSort.add(key);
            }
        }
        List<String> ips = Lists.newArrayList();
        for(Iterator<String> it = oldObjSort.iterator();it.hasNext();){
                String key = it.next().toString();
                Object obj1 = oldObj.get(key);
                try {
                    // A null value throws here and the catch yields "key=", so null entries still
                    // appear, with an empty value.
                    ips.add(key + "=" + obj1.toString());
                } catch (Exception e) {
                    ips.add(key + "=");
                }
        }
        // This unencoded string is both the hashed source and the return value when signing is
        // disabled.
        String signRequstPn = join(ips, "&");
        boolean isSignture = HttpApplication.getAppContext().getResources().getBoolean(R.bool.isSiner);
        if (isSignture) {
        	
        	// For GET the body is dropped from the hash, so the source ends with the Token.
        	if(method != null && method == RestMethodEnum.GET) {
        		obj = "";
        	}
            Object newObj = obj;
             if(newObj == null) {
             newObj = "";
             }
            // The source is the sorted pairs followed directly by the config Token and the body
            // text, with no separators between them.
            String signSrc = signRequstPn + ParaAndroidConfig.getInstance().Token + newObj.toString();
            String sign = MD5.toMD5(signSrc);
            LogUtil.print(KEY+":" + sign);
            // Adding KEY to the sorted set puts "sign" in key order among the others, not at the
            // end.
            oldObjSort.add(KEY);
            oldObj.put(KEY, sign);
            ips.clear();
            ks  = oldObjSort;
            for(Iterator<String> it = ks.iterator();it.hasNext();){
                String key = it.next().toString();
                Object obj1 = oldObj.get(key);
                try {
                	if(obj1 != null){
                		// Only this second pass URL-encodes values, so a space becomes "+", while
                		// the hash was taken over raw values.
                		ips.add(key + "=" +URLEncoder.encode(obj1.toString(), "UTF-8"));
                	}else{
                		ips.add(key + "=");
                	}
                } catch (UnsupportedEncodingException e) {
                    ips.add(key + "=");
                }
            }
            signRequstPn = join(ips, "&");
        }

        return signRequstPn;
    }

    /**
     * Fields marked SignIgnore are always skipped, and SignIgnoreAttr fields are skipped unless
     * the flag is true. A public getter is tried first, then a direct field read. The map key is
     * the non-empty SignProperty value or else the field name. The method returns null when no
     * fields are declared or any read fails.
     */
    private static HashMap<String, Object> toSign(Object instance,boolean includeSignIgnoreAttr) {
        Class<? extends Object> classType = instance.getClass();
        HashMap<String, Object> objMap = Maps.newHashMap();
        try {
            Field[] fields = classType.getDeclaredFields();
            if (fields == null || fields.length == 0) {
                return null;
            }
            for (Field field : fields) {
                if (!field.isAnnotationPresent(SignIgnore.class)) {
                    if (includeSignIgnoreAttr || !field.isAnnotationPresent(SignIgnoreAttr.class)) {
                        String fieldName = field.getName();
                        // Names containing "$" are skipped before the getter name is built.
                        if (fieldName.indexOf("$") > -1) {
                            continue;
                        }
                        // For example "channelCode" becomes "getChannelCode".
                        String fieldNameStart = fieldName.substring(0, 1).toUpperCase();
                        String fieldNameEnd = fieldName.substring(1);
                        String methodName = "get" + fieldNameStart + fieldNameEnd;

                        Object fieldValue = null;
                        try {
                            // getMethod finds only public methods, inherited ones included; any
                            // failure falls through to reading the field itself.
                            Method obj = classType.getMethod(methodName, new Class[0]);
                            fieldValue = obj.invoke(instance);
                        } catch (Exception e) {
                            field.setAccessible(true);
                            fieldValue = field.get(instance);
                        }
                        SignProperty property = field.getAnnotation(SignProperty.class);
                        if (property != null && !TextUtils.isEmpty(property.value())) {
                            objMap.put(property.value(), fieldValue);
                        } else {
                            objMap.put(fieldName, fieldValue);
                        }
                    }
                }
            }
            return objMap;
        } catch (Exception e) {
        }
        return null;
    }
    
    private static String join(Iterable<?> iterable, String separator)
    {
        return iterable == null ? null : join(iterable.iterator(), separator);
    }
    
    /**
     * An empty iterator gives "", and a single element gives objectToString of it. With more
     * elements, nulls add nothing but the separator is still written, so [a, null, b] joins to
     * "a&&b".
     */
    private static String join(Iterator<?> iterator, String separator)
    {
        if(iterator == null)
            return null;
        if(!iterator.hasNext())
            return "";
        Object first = iterator.next();
        if(!iterator.hasNext())
        {
            return objectToString(first);
        } else
        {
            StringBuilder buf = new StringBuilder(256);
            if(first != null)
                buf.append(first);
            do
            {
                if(!iterator.hasNext())
                    break;
                if(separator != null)
                    buf.append(separator);
                Object obj = iterator.next();
                if(obj != null)
                    buf.append(obj);                
            }while(true);
            return buf.toString();
        }
    }
    
    /**
     * Null maps to the empty string instead of "null".
     */
    public static String objectToString(Object object)
    {
        return object != null ? object.toString() : "";
    }
    
    
}
