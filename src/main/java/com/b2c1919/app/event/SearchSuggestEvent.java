package com.b2c1919.app.event;

import java.util.List;

/**
 * New suggestions for the search box.
 */
public class SearchSuggestEvent {
    public List<String> list;

    public SearchSuggestEvent(List<String> list) {
        this.list = list;
    }
}
