package com.b2c1919.app.event;

/**
 * A suggestion or history keyword was tapped; isSearch is true when the search runs in overlay
 * mode.
 */
public class SearchSuggestClickEvent {
    public String key;
    public boolean isSearch;

    public SearchSuggestClickEvent(String key, boolean isSearch) {
        this.key = key;
        this.isSearch = isSearch;
    }
}
