/*
 * Holds fixed int identifiers, grouped into nested classes by kind: styles, strings, layouts,
 * integers, view ids, drawables, dimensions, colors, booleans, attributes and styleables. Nothing
 * here runs, and every member is a static final constant. The int fields are compile-time
 * constants, so Java copies their values into each class that reads them, and a changed value
 * reaches a caller only after that caller is recompiled. The only links between groups are inside
 * StyleableIds, whose arrays repeat values from AttrIds and whose index constants point into those
 * arrays.
 */
package unnamed;

/**
 * Final holder with no instance members, so an instance would carry nothing; all content sits in
 * the static nested classes.
 */
public final class AppResourceIds {

    /**
     * Seven style identifiers whose values are not consecutive in name order (Line2 stands far
     * from its siblings), so each must be read by field name, never as an offset from a neighbour.
     */
    public static final class StyleIds {
        public static final int TextAppearance_Compat_Notification = 2131493008;
        public static final int TextAppearance_Compat_Notification_Info = 2131493009;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131493188;
        public static final int TextAppearance_Compat_Notification_Time = 2131493012;
        public static final int TextAppearance_Compat_Notification_Title = 2131493014;
        public static final int Widget_Compat_NotificationActionContainer = 2131493016;
        public static final int Widget_Compat_NotificationActionText = 2131493017;
    }

    /**
     * A single string identifier that shares its status_bar_notification_info_ prefix with the
     * single entry in IntegerIds.
     */
    public static final class StringIds {
        public static final int status_bar_notification_info_overflow = 2131361816;
    }

    /**
     * Six layout identifiers, listed by name rather than by value.
     */
    public static final class LayoutIds {
        public static final int notification_action = 2130968983;
        public static final int notification_action_tombstone = 2130968984;
        public static final int notification_template_custom_big = 2130968991;
        public static final int notification_template_icon_group = 2130968992;
        public static final int notification_template_part_chronometer = 2130968996;
        public static final int notification_template_part_time = 2130968997;
    }


    /**
     * A single integer identifier.
     */
    public static final class IntegerIds {
        public static final int status_bar_notification_info_maxnum = 2131623955;
    }

    /**
     * Twenty-five view identifiers, listed alphabetically rather than by value, so neighbouring
     * fields need not hold neighbouring numbers.
     */
    public static final class IdIds {
        public static final int action_container = 2131821647;
        public static final int action_divider = 2131821654;
        public static final int action_image = 2131821648;
        public static final int action_text = 2131821649;
        public static final int actions = 2131821662;
        public static final int async = 2131820692;
        public static final int blocking = 2131820693;
        public static final int chronometer = 2131821658;
        public static final int forever = 2131820694;
        public static final int icon = 2131820557;
        public static final int icon_group = 2131821663;
        public static final int info = 2131821659;
        public static final int italic = 2131820695;
        public static final int line1 = 2131820559;
        public static final int line3 = 2131820560;
        public static final int normal = 2131820647;
        public static final int notification_background = 2131821660;
        public static final int notification_main_column = 2131821656;
        public static final int notification_main_column_container = 2131821655;
        public static final int right_icon = 2131821661;
        public static final int right_side = 2131821657;
        public static final int text = 2131820625;
        public static final int text2 = 2131820626;
        public static final int time = 2131821388;
        public static final int title = 2131820629;
    }

    /**
     * Twelve drawable identifiers; the two template_icon entries hold values well apart from the
     * rest.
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
     * Twenty dimension identifiers, five prefixed compat and fifteen prefixed notification.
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
     * Four color identifiers.
     */
    public static final class ColorIds {
        public static final int notification_action_color_filter = 2131689472;
        public static final int notification_icon_bg_color = 2131689705;
        public static final int ripple_material_light = 2131689766;
        public static final int secondary_text_default_material_light = 2131689768;
    }

    /**
     * A single boolean identifier.
     */
    public static final class BoolIds {
        public static final int abc_action_bar_embed_tabs = 2131558400;
    }

    /**
     * Nine attribute identifiers; each value appears again in exactly one StyleableIds array, six
     * in FontFamily and three in FontFamilyFont.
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
     * Pairs each int array with index constants that select positions in it, so the array order
     * and the index values must change together.
     */
    public static final class StyleableIds {
        /**
         * Holds the six fontProvider attribute values from AttrIds in ascending order; reordering
         * them would break the FontFamily_ indexes below.
         */
        public static final int[] FontFamily = {
                2130772285, 2130772286, 2130772287, 2130772288,
                2130772289, 2130772290
        };
        /**
         * Holds the fontStyle, font and fontWeight values from AttrIds in ascending order, which
         * puts fontStyle first.
         */
        public static final int[] FontFamilyFont = {
                2130772291, 2130772292, 2130772293
        };
        /**
         * Worked example: FontFamily_fontProviderCerts is 3, and FontFamily[3] is 2130772288, the
         * same as AttrIds.fontProviderCerts.
         */
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 3;
        public static final int FontFamily_fontProviderFetchStrategy = 4;
        public static final int FontFamily_fontProviderFetchTimeout = 5;
        public static final int FontFamily_fontProviderPackage = 1;
        public static final int FontFamily_fontProviderQuery = 2;
        /**
         * Worked example: FontFamilyFont_font is 1, and FontFamilyFont[1] is 2130772292, equal to
         * AttrIds.font; fontStyle takes index 0.
         */
        public static final int FontFamilyFont_font = 1;
        public static final int FontFamilyFont_fontStyle = 0;
        public static final int FontFamilyFont_fontWeight = 2;
    }
}
