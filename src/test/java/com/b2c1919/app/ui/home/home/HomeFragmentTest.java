/*
 * Checks the mall home inside MainActivity: there is one tab per brand from InitModel, and the
 * first brand's product list includes a promotion row whose product cards must be laid out with a
 * width. The initial data is loaded before the activity is shown. Each later step waits, because
 * the tabs and lists fill asynchronously.
 */
package com.b2c1919.app.ui.home.home;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.b2c1919.app.R;
import com.b2c1919.app.TestApplication;
import com.b2c1919.app.model.InitModel;
import com.b2c1919.app.model.entity.BrandInfo;
import com.b2c1919.app.ui.home.MainActivity;
import com.b2c1919.app.ui.launch.LaunchActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Test
    public void mallHomeShowsABrandTabPerBrandWithTheBrandsProducts() throws Exception {
        // init() is awaited first, so the brand data is in place before it is read and before the
        // activity is shown.
        assertTrue(InitModel.init().blockingFirst());
        List<BrandInfo> brands = InitModel.getBrandList().blockingFirst();
        MainActivity activity = LaunchActivityTest.show(MainActivity.class, null);
        HomeFragment home = null;
        // Scans every fragment of the activity; if more than one is a HomeFragment, the last one
        // is kept.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                home = (HomeFragment) f;
            }
        }
        TabLayout tabs = home.getView().findViewById(R.id.tabLayout);
        TestApplication.waitFor(() -> tabs.getTabCount() == brands.size());
        assertEquals(brands.get(0).title, tabs.getTabAt(0).getText().toString());

        // The first child fragment of the home is taken as the first brand's page.
        Fragment firstBrand = home.getChildFragmentManager().getFragments().get(0);
        TestApplication.waitFor(() -> firstBrand.getView() != null);
        RecyclerView list = firstBrand.getView().findViewById(R.id.fragment_list_rv);
        TestApplication.waitFor(() -> !((HomeChildListAdapter) list.getAdapter()).getData().isEmpty());
        // Scrolled to its end, the list binds every row (精选商品 with its price sort arrow).
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // A view holder at the last position shows that the list has bound rows through to its
        // end.
        TestApplication.waitFor(() -> list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1) != null);
        // The promotion's products show under its banner, each card as wide as the list.
        int promotion = 0;
        while (list.getAdapter().getItemViewType(promotion) != 40) promotion++;
        // The loop above scans from position 0 for the first row of view type 40. The result is
        // copied into a final local here so that the lambdas below can capture it.
        int row = promotion;
        list.scrollToPosition(row);
        TestApplication.waitFor(() -> list.findViewHolderForAdapterPosition(row) != null);
        ViewGroup cards = list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.container);
        // A title with a positive width shows that the card was measured and laid out, not just
        // inflated.
        TestApplication.waitFor(() -> cards.getChildCount() > 0 && cards.getChildAt(0).findViewById(R.id.title_view_5).getWidth() > 0);
    }
}
