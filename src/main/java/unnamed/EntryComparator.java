/*
 * Stateless Comparator, shared as a single instance, that orders two Map.Entry objects through
 * CartPresenter.compareEntries.
 */
package unnamed;

import java.util.Comparator;
import java.util.Map;

final class EntryComparator implements Comparator {
    private static final EntryComparator instance = new EntryComparator();

    private EntryComparator() {
    }

    public static Comparator getInstance() {
        return instance;
    }

    @Override
    public int compare(Object obj, Object obj2) {
        // Both arguments must be Map.Entry, otherwise the cast throws ClassCastException.
        return CartPresenter.compareEntries((Map.Entry) obj, (Map.Entry) obj2);
    }
}
