/*
 * Selection listener for the tag flow layout. It captures a raw tag list at creation and passes
 * it, together with each new set of selected positions, to onLabelSelected.
 */
package unnamed;

import com.b2c1919.app.ui.address.NewAddressFragment;
import com.b2c1919.app.widget.flowlayout.TagFlowLayout;

import java.util.List;
import java.util.Set;

public final class NewAddressTagSelectListener implements TagFlowLayout.OnSelectListener {
    private final NewAddressFragment fragment;
    private final List tags;

    private NewAddressTagSelectListener(NewAddressFragment fragment, List tags) {
        this.fragment = fragment;
        this.tags = tags;
    }

    public static TagFlowLayout.OnSelectListener create(NewAddressFragment fragment, List tags) {
        return new NewAddressTagSelectListener(fragment, tags);
    }

    /**
     * Raw Set of positions; the indexes are expected to point into the captured tags list.
     */
    @Override public void onSelected(Set selectPosSet) {
        fragment.onLabelSelected(tags, selectPosSet);
    }
}
