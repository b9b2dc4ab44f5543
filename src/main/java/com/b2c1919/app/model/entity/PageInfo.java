package com.b2c1919.app.model.entity;

import java.util.List;

/**
 * One page of a paged list: its number, its items, and the server's paging flag (lastFlag) that
 * the next request sends back.
 */
public class PageInfo<T> {
    public int page;
    public String lastFlag;
    public List<T> items;
}
