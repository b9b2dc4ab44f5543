/*
 * Single shared RxJava error consumer that casts each emitted value to Throwable and hands it to
 * BrandPromotionHost.showErrorToast.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class ErrorToastConsumer implements Consumer {

    private static final ErrorToastConsumer INSTANCE = new ErrorToastConsumer();

    private ErrorToastConsumer() {
    }

    public static Consumer getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object value) throws Exception {
        BrandPromotionHost.showErrorToast((Throwable) value);
    }
}
