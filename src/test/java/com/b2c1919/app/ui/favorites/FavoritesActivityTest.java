package com.b2c1919.app.ui.favorites;

import static org.junit.Assert.assertFalse;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.b2c1919.app.TestApplication;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.ui.drink.order.detail.OrderDetailActivityTest;
import com.b2c1919.app.widget.recyclerview.XRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FavoritesActivityTest {

    private static final String WHISKY = "海岸 单一麦芽威士忌 700ml";

    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (OrderDetailActivityTest.texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    @Test
    public void aFavouriteProductIsListedAndItsDeleteButtonRemovesIt() throws Exception {
        UserModel.login("13800138000", "abc123456").blockingFirst();
        UserModel.favouriteAdd(1008L).blockingFirst();
        FavoritesActivity activity = Robolectric.buildActivity(FavoritesActivity.class).setup().get();
        FavoritesProductFragment products = (FavoritesProductFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FavoritesProductFragment).findFirst().get();
        RecyclerView list = ((XRecyclerView) products.getView().findViewById(com.b2c1919.app.R.id.recycler_view)).getRecyclerView();
        TestApplication.waitFor(() -> row(list, WHISKY) != null);

        row(list, WHISKY).findViewById(2131821091).performClick();
        TestApplication.waitFor(() -> row(list, WHISKY) == null);
        assertFalse(OrderDetailActivityTest.texts(list).contains(WHISKY));
    }
}
