/*
 * Single shared RxJava error consumer that casts each emitted value to Throwable and hands it to
 * BrandPromotionHost.logError.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class ErrorLogConsumer implements Consumer {

    private static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer();

    private ErrorLogConsumer() {
    }

    public static Consumer getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object value) throws Exception {
        BrandPromotionHost.logError((Throwable) value);
    }
}
