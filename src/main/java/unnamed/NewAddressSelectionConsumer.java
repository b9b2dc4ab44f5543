/*
 * Success callback for loading labels. It pairs the loaded label list with a key fixed at creation
 * and passes both to the fragment's onLabelsLoaded method.
 */
package unnamed;

import com.b2c1919.app.model.entity.LabelInfo;
import com.b2c1919.app.ui.address.NewAddressFragment;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class NewAddressSelectionConsumer implements Consumer<List<LabelInfo>> {
    private final NewAddressFragment fragment;
    /**
     * Set once in create and sent with every list, so each key needs its own instance.
     */
    private final String key;

    private NewAddressSelectionConsumer(NewAddressFragment fragment, String key) {
        this.fragment = fragment;
        this.key = key;
    }

    public static Consumer<List<LabelInfo>> create(NewAddressFragment fragment, String key) {
        return new NewAddressSelectionConsumer(fragment, key);
    }

    @Override public void accept(List<LabelInfo> labelInfos) throws Exception {
        fragment.onLabelsLoaded(key, labelInfos);
    }
}
