// Stand-in for Boxing's IBoxingMediaLoader (the app's image loader for picked media).
package com.bilibili.boxing.loader;

import android.widget.ImageView;

public interface IBoxingMediaLoader {
    void displayThumbnail(ImageView img, String absPath, int width, int height);
}
