/*
 * Binds one SuggestionInfo to an AddressSearchListAdapter as a click listener; a click passes that
 * stored suggestion and the clicked view to the adapter's onSuggestionClicked.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.home.drink.address.AddressSearchListAdapter;
import com.baidu.mapapi.search.sug.SuggestionResult;

public final class AddressSearchItemClickListener implements View.OnClickListener {
    private final AddressSearchListAdapter adapter;
    /**
     * Fixed at creation, so each suggestion row needs its own listener instance; sharing one
     * listener across rows would report the same suggestion for every row.
     */
    private final SuggestionResult.SuggestionInfo suggestion;

    private AddressSearchItemClickListener(AddressSearchListAdapter addressSearchListAdapter, SuggestionResult.SuggestionInfo suggestionInfo) {
        this.adapter = addressSearchListAdapter;
        this.suggestion = suggestionInfo;
    }

    public static View.OnClickListener create(AddressSearchListAdapter addressSearchListAdapter, SuggestionResult.SuggestionInfo suggestionInfo) {
        return new AddressSearchItemClickListener(addressSearchListAdapter, suggestionInfo);
    }

    @Override
    public void onClick(View view) {
        this.adapter.onSuggestionClicked(this.suggestion, view);
    }
}
