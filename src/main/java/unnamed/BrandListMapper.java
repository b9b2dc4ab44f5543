/*
 * Single shared RxJava Function that casts each emitted value to ResponseJson and converts it with
 * HomeBrandLoader.toHomeItems; exceptions from that method go into the stream.
 */
package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Function;

final class BrandListMapper implements Function {

    private static final BrandListMapper INSTANCE = new BrandListMapper();

    private BrandListMapper() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object value) throws Exception {
        return HomeBrandLoader.toHomeItems((ResponseJson) value);
    }
}
