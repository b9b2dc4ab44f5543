/*
 * Click listener bound to one suggestion row. It keeps the adapter and the SuggestionInfo it was
 * created with. On each click it passes both, together with the clicked view, to the adapter's
 * onSuggestionClick, so each row needs its own listener instance.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.home.drink.SearchHintAdapter;
import com.baidu.mapapi.search.sug.SuggestionResult;

public final class SuggestionClickListener implements View.OnClickListener {
    private final SearchHintAdapter adapter;
    private final SuggestionResult.SuggestionInfo suggestionInfo;

    private SuggestionClickListener(SearchHintAdapter adapter, SuggestionResult.SuggestionInfo suggestionInfo) {
        this.adapter = adapter;
        this.suggestionInfo = suggestionInfo;
    }

    public static View.OnClickListener create(SearchHintAdapter adapter, SuggestionResult.SuggestionInfo suggestionInfo) {
        return new SuggestionClickListener(adapter, suggestionInfo);
    }

    @Override
    public void onClick(View view) {
        this.adapter.onSuggestionClick(this.suggestionInfo, view);
    }
}
