/*
 * Stateless shared Consumer used in loadCityList right after the server mapping step; it passes
 * each list to saveCities, which skips null or empty lists.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import java.util.List;

final class CityCacheSaver implements Consumer {
    private static final CityCacheSaver INSTANCE = new CityCacheSaver();

    private CityCacheSaver() {
    }

    public static Consumer getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object obj) throws Exception {
        CityListPresenter.saveCities((List) obj);
    }
}
