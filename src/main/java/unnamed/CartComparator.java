/*
 * Stateless Comparator shared as one static instance that orders two CartInfo objects by
 * delegating to CartPresenter.compareCarts.
 */
package unnamed;

import com.b2c1919.app.model.entity.CartInfo;

import java.util.Comparator;

final class CartComparator implements Comparator {
    private static final CartComparator instance = new CartComparator();

    private CartComparator() {
    }

    public static Comparator getInstance() {
        return instance;
    }

    @Override
    public int compare(Object obj, Object obj2) {
        // Both casts throw ClassCastException if a compared element is not a CartInfo.
        return CartPresenter.compareCarts((CartInfo) obj, (CartInfo) obj2);
    }
}
