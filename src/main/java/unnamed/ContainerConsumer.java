/*
 * Consumer that casts each value to CheckedAndPriceContainer and passes it, with the wrapped
 * BiConsumer, to the static CartPresenter.notifyContainer.
 */
package unnamed;

import com.b2c1919.app.model.entity.CheckedAndPriceContainer;

import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;

final class ContainerConsumer implements Consumer {
    private final BiConsumer biConsumer;

    private ContainerConsumer(BiConsumer biConsumer) {
        this.biConsumer = biConsumer;
    }

    public static Consumer create(BiConsumer biConsumer) {
        return new ContainerConsumer(biConsumer);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // No presenter instance is involved; the static call sees only the wrapped BiConsumer and
        // the cast value.
        CartPresenter.notifyContainer(this.biConsumer, (CheckedAndPriceContainer) obj);
    }
}
