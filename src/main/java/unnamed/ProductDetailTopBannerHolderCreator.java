/*
 * Supplies ConvenientBanner with page holders. Each createHolder call delegates to the captured
 * fragment's createBannerHolder, so how a holder is built, and any fragment state it reads, is
 * decided by the fragment.
 */
package unnamed;

import com.b2c1919.app.ui.product.fragment.ProductDetailTopFragment;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;

public final class ProductDetailTopBannerHolderCreator implements CBViewHolderCreator {
  private final ProductDetailTopFragment fragment;

  private ProductDetailTopBannerHolderCreator(ProductDetailTopFragment fragment) {
    this.fragment = fragment;
  }

  public static CBViewHolderCreator create(ProductDetailTopFragment fragment) {
    return new ProductDetailTopBannerHolderCreator(fragment);
  }

  @Override
  public Object createHolder() {
    return fragment.createBannerHolder();
  }
}
