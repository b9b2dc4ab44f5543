package com.b2c1919.app.ui.search;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.b2c1919.app.R;
import com.b2c1919.app.TestApplication;
import com.b2c1919.app.model.SearchHisModel;
import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.ui.search.fragment.SearchEmptyAdapter;
import com.b2c1919.app.widget.recyclerview.SuperRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SearchResultActivityTest {

    /** Types the keyword and presses the keyboard's search key. */
    private static SuperRecyclerView search(SearchResultActivity activity, String keyword) {
        EditText input = activity.findViewById(R.id.searchEditText);
        input.setText(keyword);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return activity.findViewById(R.id.recyclerView);
    }

    private static SearchResultActivity open() {
        return Robolectric.buildActivity(SearchResultActivity.class,
                new Intent().putExtra("KEY_BOOLEAN_OVERLAY", true)).setup().get();
    }

    private static List<Long> ids(SuperRecyclerView results) {
        List<Long> ids = new ArrayList<>();
        if (results.getAdapter() instanceof SearchResultAdapter) {
            for (Object product : ((SearchResultAdapter) results.getAdapter()).getList()) {
                ids.add(((ProductInfo) product).id);
            }
        }
        return ids;
    }

    @Test
    public void theSearchButtonSearchesTheTypedWordsAndHistoryKeepsThem() throws Exception {
        SearchResultActivity activity = open();
        EditText input = activity.findViewById(R.id.searchEditText);
        View button = activity.findViewById(R.id.searchButton);
        SuperRecyclerView results = activity.findViewById(R.id.recyclerView);
        input.setText("啤酒");
        button.performClick();
        TestApplication.waitFor(() -> ids(results).size() == 2 && ids(results).containsAll(Arrays.asList(1006L, 1007L)));
        input.setText("威士忌");
        Thread.sleep(1500); // the button lets one click a second through
        button.performClick();
        TestApplication.waitFor(() -> ids(results).equals(Arrays.asList(1008L)));
        TestApplication.waitFor(() -> SearchHisModel.getSearchHisData().blockingFirst().containsAll(Arrays.asList("啤酒", "威士忌")));
    }

    @Test
    public void theSearchButtonOnAnEmptyBoxSearchesTheHomeHint() throws Exception {
        // As the home search bar opens it with its hint.
        SearchResultActivity activity = Robolectric.buildActivity(SearchResultActivity.class, new Intent()
                .putExtra("KEY_BOOLEAN_OVERLAY", true).putExtra("KEY_SEARCH_KEY", "威士忌")).setup().get();
        SuperRecyclerView results = activity.findViewById(R.id.recyclerView);
        activity.findViewById(R.id.searchButton).performClick();
        TestApplication.waitFor(() -> ids(results).equals(Arrays.asList(1008L)));
    }

    @Test
    public void aKeywordWithoutMatchesShowsTheEmptyPage() throws Exception {
        SuperRecyclerView results = search(open(), "不存在的酒");
        TestApplication.waitFor(() -> results.getAdapter() instanceof SearchEmptyAdapter);
    }
}
