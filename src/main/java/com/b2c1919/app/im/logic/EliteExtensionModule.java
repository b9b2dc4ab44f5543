package com.b2c1919.app.im.logic;

import com.b2c1919.app.im.activity.ExtensionModule;

/**
 * The plugins of the customer service chat's input panel: pictures and the Baidu location.
 */
public class EliteExtensionModule extends ExtensionModule {
}
