/*
 * Loads a thumbnail for a local file path into an image view, choosing the route by the view's
 * type. Drawee views get a Fresco request for the file URI, resized to the requested size. Other
 * image views get a bitmap decoded in two passes: the first reads only the size, and the second
 * decodes with a power-of-two sample. The context given to the constructor is not kept.
 */
package com.b2c1919.app.application;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import com.bilibili.boxing.loader.IBoxingMediaLoader;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.DraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;

/**
 * Shows the picker's thumbnails: through Fresco, sized down, in Drawee views; decoded sampled from
 * the file in plain ImageViews.
 */
public class BoxingFrescoLoader implements IBoxingMediaLoader {

    public BoxingFrescoLoader(Context context) {
    }

    @Override
    public void displayThumbnail(ImageView img, String absPath, int width, int height) {
        if (img instanceof DraweeView) {
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(new File(absPath)))
                    .setResizeOptions(new ResizeOptions(width, height))
                    .build();
            ((DraweeView) img).setController(Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .setOldController(((DraweeView) img).getController())
                    .build());
        } else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With this flag on, decodeFile fills outWidth and outHeight but returns no bitmap, so
            // no pixels are allocated.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(absPath, options);
            int sample = 1;
            // Doubles the sample while halving once more still leaves both sides at least the
            // target. For a 4000x3000 file and a 200x200 target, the sample goes 2, 4, 8 and stops
            // before 16 because 3000/16 is 187, so the image decodes at about 500x375. A zero or
            // negative target keeps the sample at 1.
            while (width > 0 && height > 0 && options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
                sample *= 2;
            }
            // Must be switched off again, or the second decode would also return no bitmap.
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            img.setImageBitmap(BitmapFactory.decodeFile(absPath, options));
        }
    }
}
