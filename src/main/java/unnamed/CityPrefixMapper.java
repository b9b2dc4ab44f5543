/*
 * switchMap function in loadCityList: it casts each server response to ResponseJson and returns
 * the source built by mapCityResponse, which is either one flattened city list or an
 * HttpErrorException error.
 */
package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Function;

final class CityPrefixMapper implements Function {
    private final CityListPresenter presenter;

    private CityPrefixMapper(CityListPresenter cityListPresenter) {
        this.presenter = cityListPresenter;
    }

    public static Function create(CityListPresenter cityListPresenter) {
        return new CityPrefixMapper(cityListPresenter);
    }

    @Override
    public Object apply(Object obj) throws Exception {
        return this.presenter.mapCityResponse((ResponseJson) obj);
    }
}
