/*
 * RxJava Consumer that pairs a list captured at creation with each emitted value, cast to
 * DrinkDepotIcon, and passes both to the fragment's onDepotIconsLoaded.
 */
package unnamed;

import com.b2c1919.app.model.entity.DrinkDepotIcon;
import com.b2c1919.app.ui.home.drink.DrinkFragment;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class FragmentIconListConsumer implements Consumer {

    private final DrinkFragment fragment;

    /**
     * The List reference is stored as given, so changes made to that list before an accept are
     * seen by that call.
     */
    private final List icons;

    private FragmentIconListConsumer(DrinkFragment fragment, List icons) {
        this.fragment = fragment;
        this.icons = icons;
    }

    public static Consumer create(DrinkFragment fragment, List icons) {
        return new FragmentIconListConsumer(fragment, icons);
    }

    @Override
    public void accept(Object value) throws Exception {
        this.fragment.onDepotIconsLoaded(this.icons, (DrinkDepotIcon)value);
    }
}
