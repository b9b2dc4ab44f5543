/*
 * Consumer that casts each value to CheckedAndPriceContainer and delegates it, with the captured
 * BiConsumer, to the static CartPresenter.updateContainer.
 */
package unnamed;

import com.b2c1919.app.model.entity.CheckedAndPriceContainer;

import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;

final class ContainerUpdateConsumer implements Consumer {
    private final BiConsumer biConsumer;

    private ContainerUpdateConsumer(BiConsumer biConsumer) {
        this.biConsumer = biConsumer;
    }

    public static Consumer create(BiConsumer biConsumer) {
        return new ContainerUpdateConsumer(biConsumer);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // Any value of another type makes the cast throw before updateContainer is reached.
        CartPresenter.updateContainer(this.biConsumer, (CheckedAndPriceContainer) obj);
    }
}
