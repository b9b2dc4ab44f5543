package com.b2c1919.app.ui.search;

import android.content.Intent;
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

    @Test
    public void aKeywordListsTheMatchingProductsAndIsRemembered() throws Exception {
        SuperRecyclerView results = search(open(), "啤酒");
        TestApplication.waitFor(() -> results.getAdapter() instanceof SearchResultAdapter && results.getAdapter().getItemCount() > 0);
        List<Long> ids = new ArrayList<>();
        for (Object product : ((SearchResultAdapter) results.getAdapter()).getList()) {
            ids.add(((ProductInfo) product).id);
        }
        assertEquals(2, ids.size());
        assertTrue(ids.contains(1006L) && ids.contains(1007L));
        TestApplication.waitFor(() -> SearchHisModel.getSearchHisData().blockingFirst().contains("啤酒"));
    }

    @Test
    public void aKeywordWithoutMatchesShowsTheEmptyPage() throws Exception {
        SuperRecyclerView results = search(open(), "不存在的酒");
        TestApplication.waitFor(() -> results.getAdapter() instanceof SearchEmptyAdapter);
    }
}
