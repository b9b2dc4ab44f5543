/*
 * Fixed int constants grouped by resource kind in static nested classes; nothing here computes,
 * checks or loads them. The one internal link is in Styleable. Each index constant there picks a
 * slot of FontFamily or FontFamilyFont, and that slot holds the same value as the AttrRes field
 * with the matching attribute name. Every int field is a compile-time constant that Java inlines
 * into users, so changing one means recompiling them. The two arrays are not compile-time
 * constants and are read at run time.
 */
package unnamed;

/**
 * Used only as a namespace; it declares no state or methods of its own.
 */
public final class ResourceIds2 {


    /**
     * Keep index constants and array order in step. For example, FontFamily_fontProviderCerts is
     * 3, FontFamily[3] is 2130772288, and AttrRes.fontProviderCerts is also 2130772288.
     */
    public static final class Styleable{
        /**
         * Slot 1 of FontFamilyFont, holding the value of AttrRes.font.
         */
        public static final int FontFamilyFont_font = 1;

        /**
         * Slot 0 of FontFamilyFont, which matches AttrRes.fontStyle.
         */
        public static final int FontFamilyFont_fontStyle = 0;

        /**
         * Slot 2, the last of FontFamilyFont, which matches AttrRes.fontWeight.
         */
        public static final int FontFamilyFont_fontWeight = 2;

        /**
         * Slot 0 of FontFamily, matching AttrRes.fontProviderAuthority.
         */
        public static final int FontFamily_fontProviderAuthority = 0;

        /**
         * Slot 3 of FontFamily, matching AttrRes.fontProviderCerts.
         */
        public static final int FontFamily_fontProviderCerts = 3;

        /**
         * Slot 4 of FontFamily, matching AttrRes.fontProviderFetchStrategy.
         */
        public static final int FontFamily_fontProviderFetchStrategy = 4;

        /**
         * Slot 5, the last of FontFamily, matching AttrRes.fontProviderFetchTimeout.
         */
        public static final int FontFamily_fontProviderFetchTimeout = 5;

        /**
         * Slot 1 of FontFamily, matching AttrRes.fontProviderPackage.
         */
        public static final int FontFamily_fontProviderPackage = 1;

        /**
         * Slot 2 of FontFamily, matching AttrRes.fontProviderQuery.
         */
        public static final int FontFamily_fontProviderQuery = 2;

        /**
         * Six ascending values, 2130772285 to 2130772290, one for each FontFamily_* index from 0
         * to 5. The slot order follows the index constants, not the names, so Package sits at 1,
         * before Query at 2 and Certs at 3.
         */
        public static final int[] FontFamily = new int[] { 2130772285, 2130772286, 2130772287, 2130772288, 2130772289, 2130772290 };

        /**
         * Three slots in index order, fontStyle 0, font 1 and fontWeight 2, each equal to its
         * AttrRes field.
         */
        public static final int[] FontFamilyFont = new int[] { 2130772291, 2130772292, 2130772293 };
    }

    /**
     * Values run from 2131493008 to 2131493017, except the two Line2 entries at 2131493188 and
     * 2131493189, so none can be derived from a neighbour by offset.
     */
    public static final class StyleRes{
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


    public static final class StringRes2{
        public static final int status_bar_notification_info_overflow = 2131361816;
    }

    /**
     * Fifteen values, consecutive from 2130968983 to 2130968997 in declaration order.
     */
    public static final class LayoutRes2{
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
     * Two values that are not adjacent, so neither follows from the other.
     */
    public static final class IntegerRes{
        public static final int cancel_button_image_alpha = 2131623941;

        public static final int status_bar_notification_info_maxnum = 2131623955;
    }

    /**
     * Forty values, all distinct, declared in name order rather than value order, so a new entry's
     * value cannot be inferred from its neighbours.
     */
    public static final class Id{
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

        public static final int ghost_view = 2131820555;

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

        public static final int parent_matrix = 2131820562;

        public static final int right_icon = 2131821661;

        public static final int right_side = 2131821657;

        public static final int save_image_matrix = 2131820621;

        public static final int save_non_transition_alpha = 2131820622;

        public static final int save_scale_type = 2131820623;

        public static final int status_bar_latest_event_content = 2131821652;

        public static final int text = 2131820625;

        public static final int text2 = 2131820626;

        public static final int time = 2131821388;

        public static final int title = 2131820629;

        public static final int transition_current_scene = 2131820630;

        public static final int transition_layout_save = 2131820631;

        public static final int transition_position = 2131820632;

        public static final int transition_scene_layoutid_cache = 2131820633;

        public static final int transition_transform = 2131820634;

    }

    /**
     * Ten values run consecutively from 2130837907 to 2130837916; the two notification_template_*
     * entries, 2130838735 and 2130838736, sit outside that run.
     */
    public static final class DrawableRes2{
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
     * Twenty values in four separate runs: 2131427355 alone, 2131427361 to 2131427363, 2131427442
     * to 2131427446 for the compat_* entries, and 2131427517 to 2131427527.
     */
    public static final class DimenRes{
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
     * Seven values: two small runs, 2131689705 to 2131689706 and 2131689766 to 2131689768, with
     * the others standing alone.
     */
    public static final class ColorRes2{
        public static final int notification_action_color_filter = 2131689472;

        public static final int notification_icon_bg_color = 2131689705;

        public static final int notification_material_background_media_default_color = 2131689706;

        public static final int primary_text_default_material_dark = 2131689712;

        public static final int ripple_material_light = 2131689766;

        public static final int secondary_text_default_material_dark = 2131689767;

        public static final int secondary_text_default_material_light = 2131689768;
    }


    public static final class AttrStyleRes{
        public static final int abc_action_bar_embed_tabs = 2131558400;
    }

    /**
     * Each value here reappears inside a Styleable array. The six fontProvider* values fill
     * FontFamily, and fontStyle, font and fontWeight fill FontFamilyFont, so any change must be
     * made in both places.
     */
    public static final class AttrRes{
        /**
         * Equals FontFamilyFont[1], the slot selected by FontFamilyFont_font.
         */
        public static final int font = 2130772292;

        /**
         * Equals FontFamily[0], the slot selected by FontFamily_fontProviderAuthority.
         */
        public static final int fontProviderAuthority = 2130772285;

        /**
         * Equals FontFamily[3], the slot selected by FontFamily_fontProviderCerts.
         */
        public static final int fontProviderCerts = 2130772288;

        /**
         * Equals FontFamily[4], the slot selected by FontFamily_fontProviderFetchStrategy.
         */
        public static final int fontProviderFetchStrategy = 2130772289;

        /**
         * Equals FontFamily[5], the slot selected by FontFamily_fontProviderFetchTimeout.
         */
        public static final int fontProviderFetchTimeout = 2130772290;

        /**
         * Equals FontFamily[1], the slot selected by FontFamily_fontProviderPackage.
         */
        public static final int fontProviderPackage = 2130772286;

        /**
         * Equals FontFamily[2], the slot selected by FontFamily_fontProviderQuery.
         */
        public static final int fontProviderQuery = 2130772287;

        /**
         * Equals FontFamilyFont[0], the slot selected by FontFamilyFont_fontStyle.
         */
        public static final int fontStyle = 2130772291;

        /**
         * Equals FontFamilyFont[2], the slot selected by FontFamilyFont_fontWeight.
         */
        public static final int fontWeight = 2130772293;
    }
}
