/*
 * Consumer that casts each incoming value to CheckedAndPriceContainer and hands it, along with the
 * stored BiConsumer, to the static CartPresenter.refreshContainer.
 */
package unnamed;

import com.b2c1919.app.model.entity.CheckedAndPriceContainer;

import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;

final class ContainerRefreshConsumer implements Consumer {
    private final BiConsumer biConsumer;

    private ContainerRefreshConsumer(BiConsumer biConsumer) {
        this.biConsumer = biConsumer;
    }

    public static Consumer create(BiConsumer biConsumer) {
        return new ContainerRefreshConsumer(biConsumer);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // The cast throws ClassCastException for any other type; the presenter method does the
        // rest of the work.
        CartPresenter.refreshContainer(this.biConsumer, (CheckedAndPriceContainer) obj);
    }
}
