package unnamed;

import com.b2c1919.app.model.entity.CheckedAndPriceContainer;

import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;

/**
 * Routes each container to the static saveContainer with the captured BiConsumer. No presenter
 * instance is involved.
 */
final class ContainerSaveConsumer implements Consumer {
    private final BiConsumer arg$1;

    private ContainerSaveConsumer(BiConsumer biConsumer) {
        this.arg$1 = biConsumer;
    }

    public static Consumer lambdaFactory$(BiConsumer biConsumer) {
        return new ContainerSaveConsumer(biConsumer);
    }

    @Override
    public void accept(Object obj) throws Exception {
        CartPresenter.saveContainer(this.arg$1, (CheckedAndPriceContainer) obj);
    }
}
