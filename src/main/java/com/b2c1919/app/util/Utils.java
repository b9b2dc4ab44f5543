package com.b2c1919.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.b2c1919.app.R;
import com.b2c1919.app.widget.TextDrawable;
import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import io.reactivex.ObservableEmitter;

import com.b2c1919.app.model.entity.DrinkBitmapContainer;

/**
 * Screen helpers of the app: sizes, the status bar, product names with their delivery tag, the
 * image picker and bitmaps loaded for the map.
 */
public class Utils {

    /**
     * The request code under which the picked images come back to onActivityResult.
     */
    public static final int REQUEST_CODE_PICK_IMAGE = 2;

    public static int dip2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Narrows the tab indicator of a scrolling TabLayout: every tab gets a margin of marginDp on
     * both sides, which the indicator under it does not span.
     */
    public static void setIndicator(TabLayout tabLayout, int marginDp) {
        LinearLayout tabStrip = (LinearLayout) tabLayout.getChildAt(0);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tab = tabStrip.getChildAt(i);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tab.getLayoutParams();
            params.leftMargin = dip2px(marginDp);
            params.rightMargin = dip2px(marginDp);
            tab.setLayoutParams(params);
        }
    }

    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Under a translucent status bar, the view's content moves down by the bar's height.
     */
    public static void setStatusBarRectHeight(View view) {
        Context context = view.getContext();
        if (context instanceof Activity && (((Activity) context).getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0) {
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarHeight((Activity) context),
                    view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    /**
     * The name at textSizeSp; with kuaiheTag, a small "快喝" tag stands before it.
     */
    public static void setProductName(TextView textView, String name, boolean kuaiheTag, int textSizeSp) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        if (!kuaiheTag) {
            textView.setText(name);
            return;
        }
        Context context = textView.getContext();
        String tag = context.getString(R.string.order_type_kuaihe);
        int height = (int) (textView.getTextSize() * 1.1f);
        TextDrawable drawable = TextDrawable.builder().beginConfig()
                .textColor(0xffffffff)
                .fontSize((int) (textView.getTextSize() * 0.75f))
                .width(height * 2)
                .height(height)
                .endConfig()
                .buildRect(tag, ContextCompat.getColor(context, R.color.base_color));
        drawable.setBounds(0, 0, height * 2, height);
        SpannableStringBuilder builder = new SpannableStringBuilder(tag).append(" ").append(name == null ? "" : name);
        builder.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0, tag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
    }

    /**
     * The product detail's title: setProductName at the title size.
     */
    public static void setBigProductName(TextView textView, String name, boolean kuaiheTag, int textSizeSp) {
        setProductName(textView, name, kuaiheTag, textSizeSp);
    }

    /**
     * Opens the image picker for one image; the result comes back with REQUEST_CODE_PICK_IMAGE.
     */
    public static void startSingleBoxing(Activity activity) {
        Boxing.of(new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG).needCamera(R.drawable.ic_camera_50))
                .withIntent(activity, BoxingActivity.class)
                .start(activity, REQUEST_CODE_PICK_IMAGE);
    }

    /**
     * Opens the image picker for up to maxCount images; the result comes back with
     * REQUEST_CODE_PICK_IMAGE.
     */
    public static void startMultiBoxing(Activity activity, int maxCount) {
        Boxing.of(new BoxingConfig(BoxingConfig.Mode.MULTI_IMG).needCamera(R.drawable.ic_camera_50).withMaxCount(maxCount))
                .withIntent(activity, BoxingActivity.class)
                .start(activity, REQUEST_CODE_PICK_IMAGE);
    }

    /**
     * Loads the image at url, sized to width x height, and emits it with its url to emitter.
     */
    public static void displayRaw(String url, int width, int height, ObservableEmitter<DrinkBitmapContainer> emitter) {
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(android.net.Uri.parse(url))
                .setResizeOptions(new ResizeOptions(width, height))
                .build();
        DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline().fetchDecodedImage(request, null);
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                emitter.onNext(new DrinkBitmapContainer(url, Bitmap.createScaledBitmap(bitmap, width, height, true)));
                emitter.onComplete();
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> source) {
                emitter.onError(source.getFailureCause());
            }
        }, CallerThreadExecutor.getInstance());
    }
}
