/*
 * Subclasses the support FileProvider without adding or overriding anything.
 */
package com.b2c1919.app.application;

import android.support.v4.content.FileProvider;

public class EShopFileProvider extends FileProvider {
}
