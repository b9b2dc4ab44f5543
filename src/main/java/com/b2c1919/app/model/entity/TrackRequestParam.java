package com.b2c1919.app.model.entity;

import com.baidu.trace.api.track.SortType;

import unnamed.LocationServiceIds;

/**
 * 轨迹请求参数类
 */
public class TrackRequestParam {


    /**
     * 鹰眼服务ID
     */
    public long serviceId = LocationServiceIds.TRACE_SERVICE_ID;

    /**
     * 终端唯一标识
     */
    public int tag = 11;

    /**
     * entity名称
     */
    public String entityName = "";

    /**
     * 用于标识该请求是否需要返回纠偏后的坐标
     */
    public int simpleReturn = 0;

    /**
     * 返回纠偏后经纬度坐标
     */
    public boolean isProcessed = true;


    /**
     * 每页返回条目
     */
    public int pageSize = 5000;

    /**
     * 位置排序规则
     */
    public SortType sortType = SortType.asc;
}
