/*
 * Tests the search result screen: history and hint words in an overlay, the results list, sort
 * tabs, deep links and the page shown when nothing matches. The helpers read state from the view
 * tree. ids() lists the product ids in the results adapter, titles() collects the history words
 * that are shown, and search() triggers a search through the keyboard action. The expected ids are
 * the ones the test server returns for each keyword. Clicks on the search button are throttled to
 * one a second, so tests that click twice sleep in between.
 */
package com.b2c1919.app.ui.search;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.b2c1919.app.R;
import com.b2c1919.app.TestApplication;
import com.b2c1919.app.model.SearchHisModel;
import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.ui.search.fragment.SearchEmptyAdapter;
import com.b2c1919.app.ui.search.fragment.SearchHintFragment;
import com.b2c1919.app.ui.search.fragment.SearchOverlayFragment;
import com.b2c1919.app.widget.recyclerview.SuperRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SearchResultActivityTest {

    /** Types the keyword and presses the keyboard's search key (the 搜索 button's click). */
    private static SuperRecyclerView search(SearchResultActivity activity, String keyword) {
        EditText input = activity.findViewById(R.id.searchEditText);
        input.setText(keyword);
        // The editor action is handled like a click on the search button.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return activity.findViewById(R.id.recyclerView);
    }

    private static SearchResultActivity open() {
        return Robolectric.buildActivity(SearchResultActivity.class,
                new Intent().putExtra("KEY_BOOLEAN_OVERLAY", true)).setup().get();
    }

    /**
     * The list is empty whenever the list shows another adapter, such as the empty-page one, so it
     * can also be compared to an empty list.
     */
    private static List<Long> ids(SuperRecyclerView results) {
        List<Long> ids = new ArrayList<>();
        if (results.getAdapter() instanceof SearchResultAdapter) {
            for (Object product : ((SearchResultAdapter) results.getAdapter()).getList()) {
                ids.add(((ProductInfo) product).id);
            }
        }
        return ids;
    }

    /** The shown rows' titles: the overlay's history words. */
    private static List<String> titles(View view) {
        List<String> titles = new ArrayList<>();
        if (view.isShown() && view.getId() == R.id.title) {
            titles.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            titles.addAll(titles(((ViewGroup) view).getChildAt(i)));
        }
        return titles;
    }

    @Test
    public void aRecreatedScreenKeepsOneResultList() throws Exception {
        // As after a rotation: the restored results are the only ones shown.
        SearchResultActivity activity = Robolectric.buildActivity(SearchResultActivity.class,
                new Intent().putExtra("KEY_BOOLEAN_OVERLAY", true)).setup().recreate().get();
        // After recreate() the restored fragment must not sit beside a newly added one, so exactly
        // one top-level fragment is expected.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        // and it holds its hint and overlay once each.
        assertEquals(2, activity.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments().size());
    }

    @Test
    public void theSearchButtonSearchesTheTypedWordsAndHistoryKeepsThem() throws Exception {
        // The history is seeded before the screen opens, so the overlay should list the word as
        // soon as it loads.
        SearchHisModel.addSearchHis("白酒").blockingFirst();
        SearchResultActivity activity = open();
        EditText input = activity.findViewById(R.id.searchEditText);
        View button = activity.findViewById(R.id.searchButton);
        SuperRecyclerView results = activity.findViewById(R.id.recyclerView);
        // The overlay is found by its class-name tag inside the first top-level fragment's child
        // manager.
        View overlay = activity.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager()
                .findFragmentByTag(SearchOverlayFragment.class.getName()).getView();
        TestApplication.waitFor(() -> titles(overlay).contains("白酒"));
        input.setText("啤酒");
        button.performClick();
        TestApplication.waitFor(() -> ids(results).size() == 2 && ids(results).containsAll(Arrays.asList(1006L, 1007L)));
        // The typed word's suggestions give way to the results, under sort tabs that each take a share of the row.
        assertFalse(activity.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager()
                .findFragmentByTag(SearchHintFragment.class.getName()).isVisible());
        ViewGroup header = activity.findViewById(R.id.headerLayout);
        // A zero width on any tab means it got no share of the header row.
        for (int i = 0; i < header.getChildCount(); i++) {
            assertTrue(header.getChildAt(i).getWidth() > 0);
        }
        input.setText("威士忌");
        Thread.sleep(1500); // the button lets one click a second through
        button.performClick();
        TestApplication.waitFor(() -> ids(results).equals(Arrays.asList(1008L)));
        // History is written apart from the result list, so it is waited for on its own.
        TestApplication.waitFor(() -> SearchHisModel.getSearchHisData().blockingFirst().containsAll(Arrays.asList("啤酒", "威士忌")));
        // The overlay, shown again on the emptied box, lists all three words.
        input.setText("");
        TestApplication.waitFor(() -> titles(overlay).containsAll(Arrays.asList("威士忌", "啤酒", "白酒")));
        // A history word tapped there is searched, and its results are not covered by suggestions.
        ArrayList<View> word = new ArrayList<>();
        overlay.findViewsWithText(word, "白酒", View.FIND_VIEWS_WITH_TEXT);
        // Only title views are kept, so the tap lands on the history row itself and not on other
        // views with the same text.
        word.removeIf(view -> view.getId() != R.id.title);
        word.get(0).performClick();
        TestApplication.waitFor(() -> ids(results).size() == 3 && ids(results).containsAll(Arrays.asList(1001L, 1002L, 1003L)));
        assertFalse(activity.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager()
                .findFragmentByTag(SearchHintFragment.class.getName()).isVisible());
    }

    @Test
    public void theSearchButtonOnAnEmptyBoxSearchesTheHomeHint() throws Exception {
        // As the home search bar opens it with its hint.
        SearchResultActivity activity = Robolectric.buildActivity(SearchResultActivity.class, new Intent()
                .putExtra("KEY_BOOLEAN_OVERLAY", true).putExtra("KEY_SEARCH_KEY", "啤酒")).setup().get();
        // A typed word wins over the home hint, so its result shows first.
        SuperRecyclerView results = search(activity, "威士忌");
        TestApplication.waitFor(() -> ids(results).equals(Arrays.asList(1008L)));
        // Each list that the results show from now on.
        List<List<Long>> shown = new ArrayList<>();
        // Each onChanged call records the ids the list holds at that moment, so a stale result
        // arriving late would appear in the record.
        results.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                shown.add(ids(results));
            }
        });
        ((EditText) activity.findViewById(R.id.searchEditText)).setText("");
        Thread.sleep(1500); // the key is the button's click, one a second
        activity.findViewById(R.id.searchButton).performClick();
        TestApplication.waitFor(() -> ids(results).size() == 2 && ids(results).containsAll(Arrays.asList(1006L, 1007L)));
        // This pause gives a late response for the earlier word time to arrive before the checks.
        Thread.sleep(500);
        TestApplication.waitFor(() -> true);
        // The hint's list stays, and once cleared for the search the list never held the earlier
        // word's again.
        assertTrue(ids(results).size() == 2 && ids(results).containsAll(Arrays.asList(1006L, 1007L)));
        // The check begins at the first empty snapshot, which is when the list was cleared for the
        // new search. For example, the record [1008], [], [1006, 1007] passes, while [1008], [],
        // [1008] fails.
        assertFalse(shown.subList(shown.indexOf(Collections.emptyList()), shown.size()).contains(Arrays.asList(1008L)));
    }

    @Test
    public void theKeyboardKeyOnAnEmptyBoxSearchesTheHomeHintBackOnTheDefaultSort() throws Exception {
        SearchResultActivity activity = Robolectric.buildActivity(SearchResultActivity.class, new Intent()
                .putExtra("KEY_BOOLEAN_OVERLAY", true).putExtra("KEY_SEARCH_KEY", "啤酒")).setup().get();
        ViewGroup header = activity.findViewById(R.id.headerLayout);
        // The first header child is the default sort and the third the price sort.
        TextView byDefault = header.getChildAt(0).findViewById(R.id.text);
        TextView byPrice = header.getChildAt(2).findViewById(R.id.text);
        byPrice.performClick();
        SuperRecyclerView results = activity.findViewById(R.id.recyclerView);
        // Waiting for the price-sorted list to load first means the later two-item list can only
        // come from the new search.
        TestApplication.waitFor(() -> ids(results).size() > 2);
        search(activity, "");
        TestApplication.waitFor(() -> ids(results).equals(Arrays.asList(1006L, 1007L)));
        // A search started from the keyboard returns the selection to the default tab.
        assertTrue(byDefault.isSelected() && !byPrice.isSelected());
    }

    @Test
    public void aLinksKeyIsSearchedAndShownInTheBox() throws Exception {
        // As a brand in the brand list links it.
        SearchResultActivity activity = Robolectric.buildActivity(SearchResultActivity.class, new Intent()
                .setData(Uri.parse("shopapp://app.example/b2c1919/search?key=赤霞"))).setup().get();
        SuperRecyclerView results = activity.findViewById(R.id.recyclerView);
        TestApplication.waitFor(() -> ids(results).size() == 3 && ids(results).containsAll(Arrays.asList(1004L, 1005L, 1010L)));
        assertEquals("赤霞", ((EditText) activity.findViewById(R.id.searchEditText)).getText().toString());
    }

    @Test
    public void aKeywordWithoutMatchesShowsTheEmptyPage() throws Exception {
        SearchResultActivity activity = open();
        SuperRecyclerView results = search(activity, "不存在的酒");
        TestApplication.waitFor(() -> results.getAdapter() instanceof SearchEmptyAdapter
                && ((SearchEmptyAdapter) results.getAdapter()).getListCount() > 0);
        // With the hot products in, nothing covers the page: its hot words and products take taps.
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            // Each shown child of the content view must be the one holding the results, so no
            // other layer covers the empty page.
            assertTrue(!content.getChildAt(i).isShown() || content.getChildAt(i).findViewById(R.id.recyclerView) == results);
        }
        // The hot products sit under their 为你推荐 title.
        ArrayList<View> title = new ArrayList<>();
        results.findViewsWithText(title, "为你推荐", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(title.get(0).isShown());
    }
}
