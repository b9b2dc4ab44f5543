/*
 * Holds fixed integer ids in nested holder classes, one class per resource kind, which callers
 * read directly with no lookup and no shared state. The only logic is in StyleableFontFamily. Its
 * static initializer builds two int arrays from the AttrRes ids, and its index constants name
 * positions in those arrays, so the constants and the array order must change together. Every int
 * field is a compile-time constant, so code that uses one gets the value copied in when that code
 * is compiled. The two arrays are built once, when StyleableFontFamily is first initialized.
 */
package unnamed;

/**
 * Resource ids used by the notification and downloadable-font support code.
 */
public final class AppResources2 {

    /**
     * Ids of the font attributes. StyleableFontFamily builds its arrays from these exact fields,
     * so editing a value here also changes what those arrays hold. Along each array the ids
     * currently rise in value; for example fontStyle 0x7f010143 comes before font 0x7f010144 and
     * fontWeight 0x7f010145.
     */
    public static final class AttrRes {
        public static final int font = 0x7f010144;
        public static final int fontProviderAuthority = 0x7f01013d;
        public static final int fontProviderCerts = 0x7f010140;
        public static final int fontProviderFetchStrategy = 0x7f010141;
        public static final int fontProviderFetchTimeout = 0x7f010142;
        public static final int fontProviderPackage = 0x7f01013e;
        public static final int fontProviderQuery = 0x7f01013f;
        public static final int fontStyle = 0x7f010143;
        public static final int fontWeight = 0x7f010145;
    }

    public static final class BoolRes {
        public static final int abc_action_bar_embed_tabs = 0x7f0d0000;
    }

    /**
     * Fields are listed by name, not by value, so an id cannot be inferred from its neighbours;
     * notification_icon_bg_color is 0x7f0f00e9 while the next field is 0x7f0f0126.
     */
    public static final class ColorRes2 {
        public static final int notification_action_color_filter = 0x7f0f0000;
        public static final int notification_icon_bg_color = 0x7f0f00e9;
        public static final int ripple_material_light = 0x7f0f0126;
        public static final int secondary_text_default_material_light = 0x7f0f0128;
    }

    /**
     * As with the other groups, values do not follow the listing order. For example,
     * notification_content_margin_start is 0x7f0b0021 but sits between 0x7f0b00bf and 0x7f0b00c0.
     */
    public static final class DimenRes {
        public static final int compat_button_inset_horizontal_material = 0x7f0b0072;
        public static final int compat_button_inset_vertical_material = 0x7f0b0073;
        public static final int compat_button_padding_horizontal_material = 0x7f0b0074;
        public static final int compat_button_padding_vertical_material = 0x7f0b0075;
        public static final int compat_control_corner_material = 0x7f0b0076;
        public static final int notification_action_icon_size = 0x7f0b00bd;
        public static final int notification_action_text_size = 0x7f0b00be;
        public static final int notification_big_circle_margin = 0x7f0b00bf;
        public static final int notification_content_margin_start = 0x7f0b0021;
        public static final int notification_large_icon_height = 0x7f0b00c0;
        public static final int notification_large_icon_width = 0x7f0b00c1;
        public static final int notification_main_column_padding_top = 0x7f0b0022;
        public static final int notification_media_narrow_margin = 0x7f0b0023;
        public static final int notification_right_icon_size = 0x7f0b00c2;
        public static final int notification_right_side_padding_top = 0x7f0b001b;
        public static final int notification_small_icon_background_padding = 0x7f0b00c3;
        public static final int notification_small_icon_size_as_large = 0x7f0b00c4;
        public static final int notification_subtext_size = 0x7f0b00c5;
        public static final int notification_top_pad = 0x7f0b00c6;
        public static final int notification_top_pad_large_text = 0x7f0b00c7;
    }

    /**
     * notification_template_icon_bg and notification_template_icon_low_bg (0x7f0204cf, 0x7f0204d0)
     * lie far from the 0x7f020193 to 0x7f02019c run of the other entries, so the ids here are not
     * one contiguous block.
     */
    public static final class DrawableRes2 {
        public static final int notification_action_background = 0x7f020193;
        public static final int notification_bg = 0x7f020194;
        public static final int notification_bg_low = 0x7f020195;
        public static final int notification_bg_low_normal = 0x7f020196;
        public static final int notification_bg_low_pressed = 0x7f020197;
        public static final int notification_bg_normal = 0x7f020198;
        public static final int notification_bg_normal_pressed = 0x7f020199;
        public static final int notification_icon_background = 0x7f02019a;
        public static final int notification_template_icon_bg = 0x7f0204cf;
        public static final int notification_template_icon_low_bg = 0x7f0204d0;
        public static final int notification_tile_bg = 0x7f02019b;
        public static final int notify_panel_notification_icon_bg = 0x7f02019c;
    }

    /**
     * Each value in this class is distinct. Short names such as icon, title and text are
     * distinguished only by the holder class they live in.
     */
    public static final class IdRes2 {
        public static final int action_container = 0x7f11044f;
        public static final int action_divider = 0x7f110456;
        public static final int action_image = 0x7f110450;
        public static final int action_text = 0x7f110451;
        public static final int actions = 0x7f11045e;
        public static final int async = 0x7f110094;
        public static final int blocking = 0x7f110095;
        public static final int chronometer = 0x7f11045a;
        public static final int forever = 0x7f110096;
        public static final int icon = 0x7f11000d;
        public static final int icon_group = 0x7f11045f;
        public static final int info = 0x7f11045b;
        public static final int italic = 0x7f110097;
        public static final int line1 = 0x7f11000f;
        public static final int line3 = 0x7f110010;
        public static final int normal = 0x7f110067;
        public static final int notification_background = 0x7f11045c;
        public static final int notification_main_column = 0x7f110458;
        public static final int notification_main_column_container = 0x7f110457;
        public static final int right_icon = 0x7f11045d;
        public static final int right_side = 0x7f110459;
        public static final int text = 0x7f110051;
        public static final int text2 = 0x7f110052;
        public static final int time = 0x7f11034c;
        public static final int title = 0x7f110055;
    }

    public static final class IntegerRes {
        public static final int status_bar_notification_info_maxnum = 0x7f0e0013;
    }

    public static final class LayoutRes2 {
        public static final int notification_action = 0x7f040197;
        public static final int notification_action_tombstone = 0x7f040198;
        public static final int notification_template_custom_big = 0x7f04019f;
        public static final int notification_template_icon_group = 0x7f0401a0;
        public static final int notification_template_part_chronometer = 0x7f0401a4;
        public static final int notification_template_part_time = 0x7f0401a5;
    }

    public static final class StringRes2 {
        public static final int status_bar_notification_info_overflow = 0x7f0a0018;
    }

    /**
     * Field names use underscores where Android style names use dots. For example,
     * TextAppearance_Compat_Notification_Title stands for the style
     * TextAppearance.Compat.Notification.Title.
     */
    public static final class StyleCompat {
        public static final int TextAppearance_Compat_Notification = 0x7f0c0090;
        public static final int TextAppearance_Compat_Notification_Info = 0x7f0c0091;
        public static final int TextAppearance_Compat_Notification_Line2 = 0x7f0c0144;
        public static final int TextAppearance_Compat_Notification_Time = 0x7f0c0094;
        public static final int TextAppearance_Compat_Notification_Title = 0x7f0c0096;
        public static final int Widget_Compat_NotificationActionContainer = 0x7f0c0098;
        public static final int Widget_Compat_NotificationActionText = 0x7f0c0099;
    }

    /**
     * The int constants here are positions within the two arrays, not resource ids. That is why
     * FontFamily_fontProviderAuthority and FontFamilyFont_fontStyle can both be 0: they index
     * different arrays.
     */
    public static final class StyleableFontFamily {
        /**
         * These three index FontFamilyFont: fontStyle is at 0, font at 1 and fontWeight at 2,
         * matching the order written in the static block.
         */
        public static final int FontFamilyFont_font = 1;
        public static final int FontFamilyFont_fontStyle = 0;
        public static final int FontFamilyFont_fontWeight = 2;
        /**
         * These six index FontFamily. For example, FontFamily_fontProviderCerts is 3, and
         * FontFamily[3] is AttrRes.fontProviderCerts, the fourth id in the initializer.
         */
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 3;
        public static final int FontFamily_fontProviderFetchStrategy = 4;
        public static final int FontFamily_fontProviderFetchTimeout = 5;
        public static final int FontFamily_fontProviderPackage = 1;
        public static final int FontFamily_fontProviderQuery = 2;
        /**
         * Six attribute ids, so the valid indexes are 0 to 5, in the order the FontFamily_
         * constants expect.
         */
        public static final int[] FontFamily;
        /**
         * Three attribute ids, valid indexes 0 to 2, in the order the FontFamilyFont_ constants
         * expect.
         */
        public static final int[] FontFamilyFont;

        static {
            // Inserting or reordering an entry here shifts every later position, so the matching
            // index constants above must be renumbered in the same change.
            FontFamily = new int[]{AttrRes.fontProviderAuthority, AttrRes.fontProviderPackage,
                AttrRes.fontProviderQuery, AttrRes.fontProviderCerts, AttrRes.fontProviderFetchStrategy,
                AttrRes.fontProviderFetchTimeout};
            FontFamilyFont = new int[]{AttrRes.fontStyle, AttrRes.font, AttrRes.fontWeight};
        }
    }
}
