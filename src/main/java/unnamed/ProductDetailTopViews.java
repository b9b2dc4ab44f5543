/*
 * Looks up the product detail screen's widgets once from an inflated content view and keeps them
 * in public fields, so callers can read and update them directly instead of repeating
 * findViewById. Construction also prepares two widgets: the mask view starts hidden, and the
 * banner's page indicator gets padding and a background. This class sets the fields only in its
 * constructor, so a replaced content view needs a new instance.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.b2c1919.app.R;
import com.b2c1919.app.widget.CustomerRatingBar;
import com.b2c1919.app.widget.dragview.CustScrollView;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.biz.util.Utils;
import com.biz.widget.CustomDraweeView;
import com.biz.widget.ExpandGridView;

public class ProductDetailTopViews {
  public View productInfoView;

  public View headerView;

  public CustScrollView scrollView;

  public TextView titleText;

  public TextView subtitleText;

  public TextView priceText;

  public TextView originalPriceText;

  public TextView saleCountText;

  public TextView stockText;

  public TextView brandText;

  public ViewGroup specContainer;

  public ViewGroup serviceContainer;

  public View reviewContainer;

  public View shareView;

  public View favoriteView;

  public CustomDraweeView mainImage;

  public TextView imageCountText;

  public View loadingView;

  public CustomDraweeView brandLogo;

  public TextView shopNameText;

  public CustomerRatingBar ratingBar;

  public TextView commentCountText;

  public TextView commentTitleText;

  public ExpandGridView recommendGrid;

  public View bannerContainer;

  public ConvenientBanner banner;

  public View cartView;

  public GridView gridView;

  public TextView footerText;

  public View footerContainer;

  /**
   * The three tag TextViews map in order to the ids tv_tag, tv_tag1 and tv_tag2.
   */
  public  TextView tagText1;
  public  TextView tagText2;
  public  TextView tagText3;
  /**
   * The content view must hold every id below. findViewById returns null for a missing id and the
   * casts let null through, but a missing mask or convenientBanner throws NullPointerException
   * here, because both are used at once.
   */
  public ProductDetailTopViews(View content) {
    productInfoView = content.findViewById(R.id.product_info_layout);
    headerView = content.findViewById(R.id.top_layout);
    scrollView = (CustScrollView) content.findViewById(R.id.scrollview);
    titleText = (TextView) content.findViewById(R.id.title);
    subtitleText = (TextView) content.findViewById(R.id.description);
    priceText = (TextView) content.findViewById(R.id.price);
    originalPriceText = (TextView) content.findViewById(R.id.original_price);
    saleCountText = (TextView) content.findViewById(R.id.sale_count);
    stockText = (TextView) content.findViewById(R.id.sale_stock);
    brandText = (TextView) content.findViewById(R.id.spec_brand);
    specContainer = (ViewGroup) content.findViewById(R.id.spec_layout);
    serviceContainer = (ViewGroup) content.findViewById(R.id.service_layout);
    reviewContainer = content.findViewById(R.id.review_layout);
    shareView = content.findViewById(R.id.share);
    favoriteView = content.findViewById(R.id.favorite);
    mainImage = (CustomDraweeView) content.findViewById(R.id.product_detail_img);
    imageCountText = (TextView) content.findViewById(R.id.product_detail_img_text);
    loadingView = content.findViewById(R.id.mask);
    // The mask starts hidden, so it shows only after other code makes it visible again.
    loadingView.setVisibility(View.GONE);
    brandLogo = (CustomDraweeView) content.findViewById(R.id.shop_logo);
    shopNameText = (TextView) content.findViewById(R.id.shop_name);
    ratingBar = (CustomerRatingBar) content.findViewById(R.id.review_star);
    commentCountText = (TextView) content.findViewById(R.id.comment_count);
    commentTitleText = (TextView) content.findViewById(R.id.comment_title);
    recommendGrid = (ExpandGridView) content.findViewById(R.id.grid);
    bannerContainer =  content.findViewById(R.id.convenientBanner_layout);
    banner = (ConvenientBanner) content.findViewById(R.id.convenientBanner);
    cartView = content.findViewById(R.id.shop_cart);
    gridView = (GridView) content.findViewById(R.id.lv_gridview);
    footerText = (TextView) content.findViewById(R.id.footer);
    footerContainer = content.findViewById(R.id.shop_footer);
    tagText1 = (TextView) content.findViewById(R.id.tv_tag);
    tagText2 = (TextView) content.findViewById(R.id.tv_tag1);
    tagText3 = (TextView) content.findViewById(R.id.tv_tag2);

    // The page indicator is part of ConvenientBanner's own inflated layout, so it is looked up
    // from banner rather than from content, using an id the banner library defines.
    View dotView = banner.findViewById(R.id.cb_loPageTurningPoint);
    // Utils.dip2px converts 2 dp into pixels for the current screen density, and the same value is
    // used for all four sides of the indicator.
    int padding = Utils.dip2px(2.0F);

    dotView.setPadding(padding, padding, padding, padding);
    // Replaces the indicator's background from the library layout with dot_cyan_white.
    dotView.setBackgroundResource(R.drawable.dot_cyan_white);
  }
}
