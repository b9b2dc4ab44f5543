package unnamed;

import com.b2c1919.app.TestApplication;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.model.entity.DrinkProductInfo;
import com.b2c1919.app.util.DbUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DrinkProductListPresenterTest {

    @Test
    public void aCategoryPageListsTheDepotsProductsWithTheCountsInTheCart() throws Exception {
        assertTrue(UserModel.login("13800138000", "abc123456").blockingFirst().isOk());
        DbUtils.clearCart(1);
        DbUtils.getAddObservable(1003, 1).blockingFirst();

        // Category 1 (白酒) of depot 1, as a catalogue page loads it.
        DrinkProductListPresenter presenter = new DrinkProductListPresenter(null, 1, 1);
        List<List<DrinkProductInfo>> pages = new ArrayList<>();
        presenter.loadFiltersAndProducts(pages::add, () -> {
        });
        TestApplication.waitFor(() -> !pages.isEmpty());
        List<Long> ids = new ArrayList<>();
        for (DrinkProductInfo product : pages.get(0)) {
            ids.add(product.id);
            assertEquals(product.id == 1003 ? 1 : 0, product.count);
        }
        assertEquals(3, ids.size());
        assertTrue(ids.contains(1001L) && ids.contains(1002L) && ids.contains(1003L));
        assertEquals(2, presenter.getFiltersObservable().blockingFirst().size());
    }
}
