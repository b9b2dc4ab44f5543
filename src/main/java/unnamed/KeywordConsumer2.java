/*
 * Adapts an Rx Consumer to the presenter: each emitted value is cast to String and passed to
 * setKeyword, so a non-String emission throws ClassCastException.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class KeywordConsumer2 implements Consumer {
    private final DrinkSearchPresenter presenter;

    private KeywordConsumer2(DrinkSearchPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(DrinkSearchPresenter presenter) {
        return new KeywordConsumer2(presenter);
    }

    @Override
    public void accept(Object string) throws Exception {
        this.presenter.setKeyword((String)string);
    }
}
