/*
 * Groups named int constants by resource kind: two styleable arrays with their index constants,
 * then styles, attributes, booleans, colors, dimensions, drawables, views, layouts, integers and
 * an overflow group. Every int field is static final with a constant initialiser, so it is a
 * compile-time constant copied into each class that uses it; editing a value here changes only the
 * classes rebuilt against it. The styleable arrays pair with AttrIds: each array entry equals one
 * AttrIds value, and each index constant gives the position of that entry.
 */
package unnamed;

public final class ResourceIds {

    public static final class StyleableFontFamily {
        /**
         * Six entries in ascending order; final fixes only the array reference, so the entry order
         * must stay in step with the index constants below, which address positions 0 to 5.
         */
        public static final int[] FontFamily = new int[] {
            2130772285,
            2130772286,
            2130772287,
            2130772288,
            2130772289,
            2130772290
        };
        /**
         * The index constants are declared in name order, not position order; for example
         * fontProviderPackage is declared fifth but is position 1, whose entry 2130772286 equals
         * AttrIds.fontProviderPackage.
         */
        public static final int FontFamily_fontProviderAuthority = 0;
        /**
         * Worked check: position 3 of FontFamily is 2130772288, the same value as
         * AttrIds.fontProviderCerts, so each name resolves to its own attribute; each position
         * from 0 to 5 is used exactly once.
         */
        public static final int FontFamily_fontProviderCerts = 3;
        public static final int FontFamily_fontProviderFetchStrategy = 4;
        public static final int FontFamily_fontProviderFetchTimeout = 5;
        public static final int FontFamily_fontProviderPackage = 1;
        public static final int FontFamily_fontProviderQuery = 2;

        /**
         * Three ascending entries, addressed by the three index constants below; a new attribute
         * needs an appended entry, a new index constant and a matching AttrIds value.
         */
        public static final int[] FontFamilyFont = new int[] {
            2130772291,
            2130772292,
            2130772293
        };
        /**
         * Positions 0, 1 and 2 hold the values of AttrIds.fontStyle, font and fontWeight; for
         * example FontFamilyFont_font = 1 selects 2130772292, which equals AttrIds.font.
         */
        public static final int FontFamilyFont_font = 1;
        public static final int FontFamilyFont_fontStyle = 0;
        public static final int FontFamilyFont_fontWeight = 2;

    }

    /**
     * Style constants named for notification text appearances and action widgets. The values are
     * not contiguous: Line2 is 2131493188 while Info_Media, declared just before it, is
     * 2131493010, so no id can be derived from another by offset.
     */
    public static final class StyleIds {
        public static final int TextAppearance_Compat_Notification = 2131493008;
        public static final int TextAppearance_Compat_Notification_Info = 2131493009;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131493010;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131493188;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131493189;
        public static final int TextAppearance_Compat_Notification_Media = 2131493011;
        public static final int TextAppearance_Compat_Notification_Time = 2131493012;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131493013;
        public static final int TextAppearance_Compat_Notification_Title = 2131493014;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131493015;
        public static final int Widget_Compat_NotificationActionContainer = 2131493016;
        public static final int Widget_Compat_NotificationActionText = 2131493017;
    }

    /**
     * Attribute constants whose values are the entries of the two styleable arrays above:
     * fontProviderAuthority through fontProviderFetchTimeout match FontFamily, and font, fontStyle
     * and fontWeight match FontFamilyFont.
     */
    public static final class AttrIds {
        public static final int font = 2130772292;
        public static final int fontProviderAuthority = 2130772285;
        public static final int fontProviderCerts = 2130772288;
        public static final int fontProviderFetchStrategy = 2130772289;
        public static final int fontProviderFetchTimeout = 2130772290;
        public static final int fontProviderPackage = 2130772286;
        public static final int fontProviderQuery = 2130772287;
        public static final int fontStyle = 2130772291;
        public static final int fontWeight = 2130772293;
    }

    /**
     * Holds a single constant, named for embedding action bar tabs.
     */
    public static final class BoolIds {
        public static final int abc_action_bar_embed_tabs = 2131558400;
    }

    /**
     * Color constants named for notification, material text and ripple colors; like every group
     * here they are plain ints, so the compiler will not stop one being passed where a dimension
     * or drawable id is expected.
     */
    public static final class ColorIds {
        public static final int notification_action_color_filter = 2131689472;
        public static final int notification_icon_bg_color = 2131689705;
        public static final int notification_material_background_media_default_color = 2131689706;
        public static final int primary_text_default_material_dark = 2131689712;
        public static final int ripple_material_light = 2131689766;
        public static final int secondary_text_default_material_dark = 2131689767;
        public static final int secondary_text_default_material_light = 2131689768;
    }

    /**
     * Dimension constants for compat buttons and notification sizes and paddings; the values do
     * not follow declaration order, as notification_content_margin_start (2131427361) is lower
     * than compat_button_inset_horizontal_material (2131427442), declared above it.
     */
    public static final class DimenIds {
        public static final int compat_button_inset_horizontal_material = 2131427442;
        public static final int compat_button_inset_vertical_material = 2131427443;
        public static final int compat_button_padding_horizontal_material = 2131427444;
        public static final int compat_button_padding_vertical_material = 2131427445;
        public static final int compat_control_corner_material = 2131427446;
        public static final int notification_action_icon_size = 2131427517;
        public static final int notification_action_text_size = 2131427518;
        public static final int notification_big_circle_margin = 2131427519;
        public static final int notification_content_margin_start = 2131427361;
        public static final int notification_large_icon_height = 2131427520;
        public static final int notification_large_icon_width = 2131427521;
        public static final int notification_main_column_padding_top = 2131427362;
        public static final int notification_media_narrow_margin = 2131427363;
        public static final int notification_right_icon_size = 2131427522;
        public static final int notification_right_side_padding_top = 2131427355;
        public static final int notification_small_icon_background_padding = 2131427523;
        public static final int notification_small_icon_size_as_large = 2131427524;
        public static final int notification_subtext_size = 2131427525;
        public static final int notification_top_pad = 2131427526;
        public static final int notification_top_pad_large_text = 2131427527;
    }

    /**
     * Drawable constants named for notification backgrounds and icon backgrounds; the two
     * notification_template entries sit apart at 2130838735 and 2130838736, while the rest run
     * from 2130837907 to 2130837916.
     */
    public static final class DrawableIds {
        public static final int notification_action_background = 2130837907;
        public static final int notification_bg = 2130837908;
        public static final int notification_bg_low = 2130837909;
        public static final int notification_bg_low_normal = 2130837910;
        public static final int notification_bg_low_pressed = 2130837911;
        public static final int notification_bg_normal = 2130837912;
        public static final int notification_bg_normal_pressed = 2130837913;
        public static final int notification_icon_background = 2130837914;
        public static final int notification_template_icon_bg = 2130838735;
        public static final int notification_template_icon_low_bg = 2130838736;
        public static final int notification_tile_bg = 2130837915;
        public static final int notify_panel_notification_icon_bg = 2130837916;
    }

    /**
     * View constants listed alphabetically by name, with values that do not follow that order; for
     * example async is 2131820692 while action0, declared before it, is 2131821650.
     */
    public static final class ViewIds {
        public static final int action0 = 2131821650;
        public static final int action_container = 2131821647;
        public static final int action_divider = 2131821654;
        public static final int action_image = 2131821648;
        public static final int action_text = 2131821649;
        public static final int actions = 2131821662;
        public static final int async = 2131820692;
        public static final int blocking = 2131820693;
        public static final int cancel_action = 2131821651;
        public static final int chronometer = 2131821658;
        public static final int end_padder = 2131821664;
        public static final int forever = 2131820694;
        public static final int icon = 2131820557;
        public static final int icon_group = 2131821663;
        public static final int info = 2131821659;
        public static final int italic = 2131820695;
        public static final int line1 = 2131820559;
        public static final int line3 = 2131820560;
        public static final int media_actions = 2131821653;
        public static final int normal = 2131820647;
        public static final int notification_background = 2131821660;
        public static final int notification_main_column = 2131821656;
        public static final int notification_main_column_container = 2131821655;
        public static final int right_icon = 2131821661;
        public static final int right_side = 2131821657;
        public static final int status_bar_latest_event_content = 2131821652;
        public static final int text = 2131820625;
        public static final int text2 = 2131820626;
        public static final int time = 2131821388;
        public static final int title = 2131820629;
    }

    /**
     * Layout constants for notification templates, numbered consecutively from 2130968983 to
     * 2130968997 in the same order as their names are declared.
     */
    public static final class LayoutIds {
        public static final int notification_action = 2130968983;
        public static final int notification_action_tombstone = 2130968984;
        public static final int notification_media_action = 2130968985;
        public static final int notification_media_cancel_action = 2130968986;
        public static final int notification_template_big_media = 2130968987;
        public static final int notification_template_big_media_custom = 2130968988;
        public static final int notification_template_big_media_narrow = 2130968989;
        public static final int notification_template_big_media_narrow_custom = 2130968990;
        public static final int notification_template_custom_big = 2130968991;
        public static final int notification_template_icon_group = 2130968992;
        public static final int notification_template_lines_media = 2130968993;
        public static final int notification_template_media = 2130968994;
        public static final int notification_template_media_custom = 2130968995;
        public static final int notification_template_part_chronometer = 2130968996;
        public static final int notification_template_part_time = 2130968997;
    }

    /**
     * Two integer constants, named for a cancel button's image alpha and a notification info
     * maximum.
     */
    public static final class IntegerIds {
        public static final int cancel_button_image_alpha = 2131623941;
        public static final int status_bar_notification_info_maxnum = 2131623955;
    }

    /**
     * One constant kept in its own group, named for notification info overflow.
     */
    public static final class OverflowIds {
        public static final int status_bar_notification_info_overflow = 2131361816;
    }
}
