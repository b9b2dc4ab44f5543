/*
 * Function used in the switchMap step of loadCities. It sends each prefix-grouped response to
 * toCityObservable, which throws for non-OK responses and otherwise emits one flattened city list.
 */
package unnamed;

import com.b2c1919.app.dao.CityItemInfo;
import com.b2c1919.app.model.entity.CityPrefixInfo;
import com.biz.http.ResponseJson;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

final class ParseCitiesFunction implements Function<ResponseJson<List<CityPrefixInfo>>, ObservableSource<List<CityItemInfo>>> {
    private final CityListPresenter2 presenter;

    private ParseCitiesFunction(CityListPresenter2 presenter) {
        this.presenter = presenter;
    }

    public static Function<ResponseJson<List<CityPrefixInfo>>, ObservableSource<List<CityItemInfo>>> create(CityListPresenter2 presenter) {
        return new ParseCitiesFunction(presenter);
    }

    /**
     * The exception from toCityObservable propagates out of apply, ending the stream with an
     * error.
     */
    @Override public ObservableSource<List<CityItemInfo>> apply(ResponseJson<List<CityPrefixInfo>> responseJson) throws Exception {
        return presenter.toCityObservable(responseJson);
    }
}
