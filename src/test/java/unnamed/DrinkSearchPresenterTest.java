package unnamed;

import com.b2c1919.app.TestApplication;
import com.b2c1919.app.model.SearchHisModel;
import com.b2c1919.app.model.entity.DrinkProductInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DrinkSearchPresenterTest {

    @Test
    public void aKeywordFindsTheDepotsMatchingDrinksAndIsKeptInTheHistory() throws Exception {
        DrinkSearchPresenter presenter = new DrinkSearchPresenter(null);
        List<List<DrinkProductInfo>> results = new ArrayList<>();
        presenter.saveSearchHistory("啤酒");
        presenter.searchProducts(results::add, 1, "啤酒");
        TestApplication.waitFor(() -> !results.isEmpty());
        List<Long> ids = new ArrayList<>();
        for (DrinkProductInfo product : results.get(0)) {
            ids.add(product.id);
        }
        assertEquals(2, ids.size());
        assertTrue(ids.contains(1006L) && ids.contains(1007L));
        TestApplication.waitFor(() -> SearchHisModel.getSearchHisData().blockingFirst().contains("啤酒"));
    }
}
