package com.b2c1919.app.ui.drink.cart;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.b2c1919.app.R;
import com.b2c1919.app.TestApplication;
import com.b2c1919.app.model.InitModel;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.model.entity.CategoriesInfo;
import com.b2c1919.app.model.entity.DrinkProductInfo;
import com.b2c1919.app.ui.holder.DrinkCategoryViewHolder;
import com.b2c1919.app.util.DbUtils;
import com.b2c1919.app.ui.home.drink.DrinkActivityTest;
import com.b2c1919.app.ui.home.drink.DrinkFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DrinkCategoryActivityTest {

    static RecyclerView list(View view, Class<?> adapterType) {
        if (view instanceof RecyclerView && adapterType.isInstance(((RecyclerView) view).getAdapter())) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) view).getChildAt(i), adapterType);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The catalogue of the first depot of the map home, opened from its card. */
    static DrinkCategoryActivity openCatalogue() throws Exception {
        assertTrue(InitModel.init().blockingFirst());
        DrinkFragment home = DrinkActivityTest.openHome(new Intent());
        DrinkActivityTest.card(home, 0).findViewById(R.id.reservation_btn).performClick();
        Intent intent = shadowOf(home.getActivity()).getNextStartedActivity();
        return Robolectric.buildActivity(DrinkCategoryActivity.class, intent).setup().get();
    }

    @Test
    public void depotCatalogueShowsTheKuaiheCategoriesAndTheDepotsProducts() throws Exception {
        DrinkCategoryActivity activity = openCatalogue();
        List<CategoriesInfo> categories = InitModel.getKuaiHeCategories().blockingFirst();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        TestApplication.waitFor(() -> tabs.getTabCount() == categories.size());
        assertEquals(categories.get(0).title, tabs.getTabAt(0).getText().toString());

        View root = activity.getWindow().getDecorView();
        TestApplication.waitFor(() -> list(root, DrinkCategoryChildAdapter.class) != null
                && list(root, DrinkCategoryChildAdapter.class).getAdapter().getItemCount() > 0);
    }

    @Test
    public void thePlusOfAProductPutsItIntoTheDepotsCartAndTheCartBar() throws Exception {
        assertTrue(UserModel.login("13800138000", "abc123456").blockingFirst().isOk());
        DbUtils.clearCart(1);
        DrinkCategoryActivity activity = openCatalogue();
        View root = activity.getWindow().getDecorView();
        TestApplication.waitFor(() -> list(root, DrinkCategoryChildAdapter.class) != null
                && list(root, DrinkCategoryChildAdapter.class).getAdapter().getItemCount() > 0);
        RecyclerView products = list(root, DrinkCategoryChildAdapter.class);
        DrinkCategoryViewHolder first = (DrinkCategoryViewHolder) products.findViewHolderForAdapterPosition(0);
        DrinkProductInfo product = (DrinkProductInfo) ((DrinkCategoryChildAdapter) products.getAdapter()).getItem(0);
        first.plusButton.performClick();

        TextView badge = activity.findViewById(R.id.cart_count);
        TestApplication.waitFor(() -> "1".equals(badge.getText().toString()));
        assertEquals(1, DbUtils.getDrinkCarts(1).size());
        assertEquals(product.id, DbUtils.getDrinkCarts(1).get(0).getProductId().longValue());
    }
}
