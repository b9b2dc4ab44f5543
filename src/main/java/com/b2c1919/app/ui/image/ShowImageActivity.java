/*
 * Shows a swipeable, zoomable gallery of the image URLs passed in the intent's "KEY_LIST" extra,
 * opening on the page given by "KEY_VALUE". onCreate adds one dot ImageView per URL to the
 * id_indicator row and gives the URL list to DraweePagerAdapter. A page-change listener keeps one
 * dot selected by moving the selection from the dot at currentIndex to the new page's dot. For
 * each page, the adapter builds a PhotoDraweeView, loads its image through a Fresco controller,
 * and resizes the view once the image's real size is known.
 */
package com.b2c1919.app.ui.image;

import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.biz.http.R;
import com.b2c1919.app.ui.base.BaseActivity;
import com.b2c1919.app.util.LoadImageUtil;
import com.b2c1919.app.widget.viewpagerindicator.MultiTouchViewPager;
import com.biz.util.Lists;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

import java.util.ArrayList;
import java.util.List;

import me.relex.photodraweeview.PhotoDraweeView;

public class ShowImageActivity extends BaseActivity {

    /**
     * Dots are kept in the same order as the URLs, so a page index also indexes this list.
     */
    private ArrayList<ImageView> indicators = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_image);

        // Without the extra the gallery opens on the first image, index 0.
        int startIndex = getIntent().getIntExtra("KEY_VALUE", 0);

        List<String> list = getIntent().getStringArrayListExtra("KEY_LIST");
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.id_indicator);

        // A null URL list gives zero dots.
        int size = list != null ? list.size() : 0;
        for (int i = 0; i < size; i++) {
            ImageView v = new ImageView(this);
            // Five pixels of padding on each side keep neighbouring dots apart.
            v.setPadding(5, 0, 5, 0);
            v.setImageResource(R.drawable.selector_point);
            indicators.add(v);
            linearLayout.addView(v);
        }
        // Records the start page as currentIndex so the first swipe deselects the right dot; for
        // example, start 2 then swipe to 3 clears dot 2 and selects dot 3.
        indicators.get(currentIndex = startIndex).setSelected(true);

        MultiTouchViewPager viewPager = (MultiTouchViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new DraweePagerAdapter(list));
        // The listener is added only after this call, so the starting page is marked by the manual
        // setSelected above rather than through onPageSelected.
        viewPager.setCurrentItem(startIndex);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                indicators.get(currentIndex).setSelected(false);
                currentIndex = position;
                indicators.get(currentIndex).setSelected(true);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Shared between onCreate and the page-change listener; it always names the dot that is
     * currently selected.
     */
    int currentIndex;

    public class DraweePagerAdapter extends PagerAdapter {

        /**
         * The adapter keeps its own list filled in the constructor, so getCount reflects the URLs
         * as they were at construction.
         */
        List<String> urls = Lists.newArrayList();

        public DraweePagerAdapter(List<String> list) {
            urls.addAll(list);
        }

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is the view itself, which instantiateItem returns.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // object is the PhotoDraweeView that instantiateItem returned for this position.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final PhotoDraweeView photoDraweeView = new PhotoDraweeView(container.getContext());
            PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
            // The raw URL goes through the LoadImageUtil builder chain to produce the URI that
            // Fresco loads.
            controller.setUri(LoadImageUtil.Builder().load(urls.get(position)).defaultBack().http().getImageLoadUri());
            // Passing the view's current controller lets Fresco reuse it instead of always making
            // a new one.
            controller.setOldController(photoDraweeView.getController());
            controller.setControllerListener(new BaseControllerListener() {
                @Override
                public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
                    onImageSized(id, (ImageInfo) imageInfo, animatable);
                }

                public void onImageSized(String id, ImageInfo imageInfo, Animatable animatable) {
                    // Gives PhotoDraweeView the image's own width and height so its zoom and
                    // scaling fit the loaded picture; a null ImageInfo leaves the view unchanged.
                    super.onFinalImageSet(id, imageInfo, animatable);
                    if (imageInfo != null)
                        photoDraweeView.update(imageInfo.getWidth(), imageInfo.getHeight());
                }
            });
            photoDraweeView.setController(controller.build());
            try {
                // If adding the view throws, the trace is printed and the view is still returned
                // as the page key.
                container.addView(photoDraweeView, ViewPager.LayoutParams.MATCH_PARENT,
                        ViewPager.LayoutParams.MATCH_PARENT);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return photoDraweeView;
        }


    }

}
