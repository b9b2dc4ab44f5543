package com.biz.http.application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineFactory;

/**
 * Size and clearing of Fresco's image caches.
 */
public class FrescoImageUtil {

    /**
     * Bytes held by the main and the small-image disk caches.
     */
    public static long getCacheSize() {
        ImagePipelineFactory factory = Fresco.getImagePipelineFactory();
        factory.getMainFileCache().trimToMinimum();
        factory.getSmallImageFileCache().trimToMinimum();
        return Math.max(0, factory.getMainFileCache().getSize())
                + Math.max(0, factory.getSmallImageFileCache().getSize());
    }

    public static void clearCache() {
        Fresco.getImagePipeline().clearCaches();
    }
}
