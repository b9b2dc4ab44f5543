/*
 * Consumer that forwards each CheckedAndPriceContainer it receives, plus the captured BiConsumer,
 * to the static CartPresenter.saveContainer.
 */
package unnamed;

import com.b2c1919.app.model.entity.CheckedAndPriceContainer;

import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;

final class ContainerSaveConsumer implements Consumer {
    private final BiConsumer biConsumer;

    private ContainerSaveConsumer(BiConsumer biConsumer) {
        this.biConsumer = biConsumer;
    }

    public static Consumer create(BiConsumer biConsumer) {
        return new ContainerSaveConsumer(biConsumer);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // No instance state is read besides the BiConsumer, so one instance can be reused across
        // emissions.
        CartPresenter.saveContainer(this.biConsumer, (CheckedAndPriceContainer) obj);
    }
}
