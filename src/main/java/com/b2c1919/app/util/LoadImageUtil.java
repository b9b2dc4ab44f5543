/*
 * Resolves an image source to a URL and shows it in a CustomDraweeView. Builder records a path and
 * a scheme prefix; build() resolves them into imageLoadUrl and wraps the builder in a new
 * LoadImageUtil. The imageOptions calls on that object set placeholder, failure and corner-radius
 * settings. displayImage applies those settings, asks displayImageUri for the final URL and sets
 * it on the view as a parsed Uri. Network images not yet in Fresco's main disk cache get a resize
 * query sized to the view width.
 */
package com.b2c1919.app.util;

import android.content.ContentResolver;
import android.net.Uri;
import android.text.TextUtils;

import com.b2c1919.app.model.InitModel;
import com.biz.http.application.HttpApplication;
import com.biz.image.upload.OssManager;
import com.biz.util.LogUtil;
import com.biz.util.UrlUtils;
import com.biz.widget.CustomDraweeView;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.drawee.backends.pipeline.Fresco;

import java.io.File;

/**
 * @Description:封装扩展的图片加载请求
 */

public class LoadImageUtil {

    /**
     * Starts a chain such as
     * Builder().load(path).defaultBack().build().imageOptions(id).displayImage(view).
     */
    public static Builder Builder() {
        return new Builder();
    }


    //加载中图片id
    private int loadingId;
    /**
     * As with loadingId, zero means unset here and in roundedSize: only positive values reach the
     * view.
     */
    private int failId;
    private int roundedSize;
    /**
     * Set by Builder.build(); while it is null, display calls apply view options but load nothing.
     */
    private Builder builder;

    public void setBuilder(Builder builder) {
        this.builder = builder;
    }

    /**
     * Each options call returns this so it can follow build(); a later call overwrites earlier
     * ids.
     */
    public LoadImageUtil imageOptionsWithDisplayer(int loadingId, int failId, int roundedSize) {
        this.loadingId = loadingId;
        this.failId = failId;
        this.roundedSize = roundedSize;
        return this;
    }

    public LoadImageUtil imageOptions(int loadingId, int failId) {
        this.loadingId = loadingId;
        this.failId = failId;
        return this;
    }

    public LoadImageUtil imageOptions(int loadingId) {
        this.loadingId = loadingId;
        return this;
    }

    /**
     * Without a builder, PRODUCT is passed and displayImageUri returns null, so only placeholder
     * settings reach the view.
     */
    public void displayImage(CustomDraweeView itemImage) {
        if (null == builder) {
            displayImage(itemImage, ImageBackEnum.PRODUCT);
        } else {
            displayImage(itemImage, builder.imageBackEnum);
        }
    }

    public void displayImage(CustomDraweeView itemImage, ImageBackEnum imageBackEnum) {
        String url = displayImageUri(itemImage, imageBackEnum);
        if (null != itemImage && !TextUtils.isEmpty(url)) {
            // Reached only with a non-empty url, which displayImageUri returns only when builder
            // is set, so builder is non-null here.
            itemImage.setImageURI(builder.getEncodeUri(url));
        }
    }


    public String displayImageUri(CustomDraweeView itemImage) {
        return null == builder ? displayImageUri(itemImage, ImageBackEnum.PRODUCT) : displayImageUri(itemImage, builder.imageBackEnum);
    }

    public String displayImageUri(CustomDraweeView itemImage, ImageBackEnum imageBackEnum) {
        if (null == itemImage) {
            return null;
        }

        if (null == imageBackEnum) {
            imageBackEnum = ImageBackEnum.PRODUCT;
        }
        // loadingId also serves as the failure image unless failId, checked next, overrides it.
        if (0 < loadingId) {
            itemImage.setPlaceholderId(loadingId);
            itemImage.setFailureImageId(loadingId);
        }

        if (0 < failId) {
            itemImage.setFailureImageId(failId);
        }

        if (0 < roundedSize) {
            itemImage.setRoundedCornerRadius(roundedSize);
        }

        if (null == builder) {
            return null;
        }

        // 网络图片地址为空时直接显示加载中图片
        if (0 < loadingId && !TextUtils.isEmpty(builder.headDefault) && builder.headDefault.startsWith("http") &&
                TextUtils.isEmpty(builder.url)) {
            // Applies when the builder still has the network prefix but an empty path, e.g.
            // load("") followed by defaultBack(). The placeholder is shown through a second,
            // drawable-scheme builder; its prefix is not http, so this branch cannot recurse.
            LoadImageUtil.Builder().load(loadingId).drawable().build().imageOptions(loadingId).displayImage(itemImage);
            return null;
        }

        String url = builder.getImageLoadUrl();
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        // Local schemes and URLs containing the configured bucket info enter here; other http URLs
        // are returned unchanged. The cache key is the URL before any suffix, so a cached image
        // keeps its plain address.
        if (!url.startsWith("http") || url.contains(InitModel.getInstance().getOssBucketInfo())) {
            SimpleCacheKey key = new SimpleCacheKey(url);
            if (Fresco.getImagePipelineFactory().getMainFileCache().probe(key)) {
                LogUtil.print("probe:" + url);
            } else if (url.startsWith("http")) {
                // Example: a 1080px-wide view on a 1080px screen gets
                // ?x-oss-process=image/resize,p_100, while a 300px view gets image/resize,w_300.
                int viewWidth = itemImage.getLayoutWidth();
                if (viewWidth == itemImage.getResources().getDisplayMetrics().widthPixels) {
                    url += "?x-oss-process=image/resize,p_100";
                } else {
                    url += "?x-oss-process=image/resize,w_" + viewWidth;
                }
            }
            LogUtil.print("Image url:" + url);
        }

        return url;
    }


    /**
     * 返回带缩放参数的图片地址，已缓存时返回原地址
     */
    public String displayImageUrl(int width, int height) {
        // Requires a builder. Unlike displayImageUri, any uncached http URL gets the suffix with
        // no bucket check, and a full-screen width uses p_80; e.g. width 540 on a 1080px screen
        // appends w_540.
        String child = builder.getImageLoadUrl();

        SimpleCacheKey key = new SimpleCacheKey(child);
        if (child.startsWith("http") && !Fresco.getImagePipelineFactory().getMainFileCache().probe(key)) {
            if (width == HttpApplication.getAppContext().getResources().getDisplayMetrics().widthPixels) {
                child += "?x-oss-process=image/resize,p_80";
            } else {
                child += "?x-oss-process=image/resize,w_" + width;
            }
        }

        return child;
    }


    public enum ImageBackEnum {
        PRODUCT,
        USER,
    }

    /**
     * 截取控件(Center Crop)：保证宽高比例保持不变，所加载的图像尺寸大于或者等于(大于是指控件尺寸指定的比例不一致)控件的尺寸。
     * 内凹控件(Center Inside)：保证宽高比例保持不变，所加载的图像尺寸小于或者等于控件的尺寸。
     */
    public enum ViewScaleType {
        FIT_INSIDE,
        CROP;

        /**
         * The four FIT_ types and CENTER_INSIDE map to FIT_INSIDE; every other scale type counts
         * as CROP.
         */
        public static ViewScaleType fromImageView(CustomDraweeView imageView) {
            switch (imageView.getScaleType()) {
                case FIT_CENTER:
                case FIT_XY:
                case FIT_START:
                case FIT_END:
                case CENTER_INSIDE:
                    return FIT_INSIDE;
                default:
                    return CROP;
            }
        }
    }


    public static class Builder {


        public final static String HEAD_ASSETS = "asset://"
                + HttpApplication.getAppContext().getPackageName() + "/";
        public final static String HEAD_DRAWABLE = "res://"
                + HttpApplication.getAppContext().getPackageName() + "/";
        public final static String HEAD_CONTENT = "content://";
        public final static String HEAD_FILE = "file://";
        public String HEAD_HTTP = "http://";
        public String HEAD_HTTPS = "https://";

        /**
         * Prefix that build() puts before url. While isDefault is true, each load method picks it
         * from the source type; the scheme methods below fix it instead.
         */
        private String headDefault = HEAD_HTTP;
        private String url = "";
        private boolean isDefault = true;

        public String imageLoadUrl = "";
        public ImageBackEnum imageBackEnum = ImageBackEnum.PRODUCT;

        public Builder() {
            HEAD_HTTP = "";
            if (TextUtils.isEmpty(HEAD_HTTP)) {
                HEAD_HTTP = headDefault;
            } else {
                HEAD_HTTP = UrlUtils.addEndSeparator(HEAD_HTTP);
            }
        }

        /**
         * headDefault copies HEAD_HTTP when load(String) or http() runs, so call this before them.
         */
        public Builder setHead(String head) {
            this.HEAD_HTTP = UrlUtils.addEndSeparator(head);
            return this;
        }


        /**
         * 加载sd卡中的图片
         */
        public Builder loadFile(String uri) {
            headDefault = isDefault ? HEAD_FILE : headDefault;
            if (uri != null)
                url = uri;
            return this;
        }


        /**
         * 加载assets中的文件
         */
        public Builder loadAssets(String uri) {
            headDefault = isDefault ? HEAD_ASSETS : headDefault;
            url = uri;
            return this;
        }

        /**
         * 加载sd卡中的图片
         */
        public Builder load(File file) {
            headDefault = isDefault ? HEAD_FILE : headDefault;
            if (file != null)
                url = file.getAbsolutePath();
            return this;
        }


        /**
         * 加载http或者https的图片  http://
         *
         * @param url http://
         */
        public HttpBuilder load(String url) {
            // Returns an HttpBuilder, so the chain must pass through back() or defaultBack() to
            // reach build().
            headDefault = isDefault ? HEAD_HTTP : headDefault;
            this.url = url;
            return new HttpBuilder(this);
        }


        /**
         * 根据资源ID获取Drawable
         */

        public Builder load(Integer resId) {
            headDefault = isDefault ? HEAD_DRAWABLE : headDefault;
            url = "" + resId;
            return this;
        }

        /**
         * 加载uri值，支持content和file路径
         */
        public Builder load(Uri uri) {
            if (null != uri) {
                // A Uri without a scheme makes getScheme() return null and this comparison throw;
                // schemes other than content and file leave the builder unchanged.
                if (uri.getScheme().compareTo(ContentResolver.SCHEME_CONTENT) == 0) {
                    headDefault = isDefault ? HEAD_CONTENT : headDefault;
                    url = uri.getPath();
                } else if (uri.getScheme().compareTo(ContentResolver.SCHEME_FILE) == 0) {
                    headDefault = isDefault ? HEAD_FILE : headDefault;
                    url = uri.getPath();
                }
            }
            return this;
        }

        /**
         * 配置默认显示图片或者加载错误图片的时候，结合load()方法进行图像的加载，如果都不是本地加载那就是http加载渠道
         * 如果load()加入的是本地Drawable,那这里的drawable就不用调用了
         */
        public Builder assets() {
            // Sets the prefix and clears isDefault, so later load calls keep it; since headDefault
            // is only read in build(), calling such a method after load also works.
            headDefault = HEAD_ASSETS;
            isDefault = false;
            return this;
        }


        //content://
        public Builder content() {
            headDefault = HEAD_CONTENT;
            isDefault = false;
            return this;
        }

        //加载本地sd卡中的文件路径
        public Builder file() {
            headDefault = HEAD_FILE;
            isDefault = false;
            return this;
        }


        public Builder http() {
            headDefault = HEAD_HTTP;
            isDefault = false;
            return this;
        }




        public Builder drawable() {
            headDefault = HEAD_DRAWABLE;
            isDefault = false;
            return this;
        }


        /**
         * Runs build() while imageLoadUrl is empty, which also means an empty result is rebuilt on
         * every call.
         */
        public String getImageLoadUrl() {
            if (TextUtils.isEmpty(imageLoadUrl))
                build();
            return imageLoadUrl;
        }

        public Uri getImageLoadUri() {
            return getEncodeUri(getImageLoadUrl());
        }

        private Uri getEncodeUri(String url) {
            return Uri.parse(url);
        }


        /**
         * 进行图片加载路径和图片属性的配置,转换为实例对象
         */
        public LoadImageUtil build() {
            if (null != url && url.contains("://")) {
                imageLoadUrl = url;
            } else {
                if (headDefault.startsWith("http")) {
                    OssManager ossManager = new OssManager(HttpApplication.getAppContext(), InitModel.getInstance().getOssBucketInfo());
                    imageLoadUrl = ossManager.getPublicURL(url);
                } else {
                    imageLoadUrl = headDefault + url;
                }
            }

            // Each call returns a new LoadImageUtil sharing this builder, with no display options
            // set.
            LoadImageUtil loadImage = new LoadImageUtil();
            loadImage.setBuilder(this);
            return loadImage;
        }

    }

    /**
     * Returned by load(String); back() forces the http scheme through http(), while defaultBack()
     * keeps the prefix already chosen.
     */
    public static class HttpBuilder {
        private Builder builder;

        public HttpBuilder(Builder builder) {
            this.builder = builder;
        }

        public Builder back(ImageBackEnum imageBackEnum) {
            this.builder.http();
            return this.builder;
        }

        public Builder defaultBack() {
            return this.builder;
        }

    }


}
