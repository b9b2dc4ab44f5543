/*
 * Holds integer resource identifiers, grouped into nested classes by resource kind: styles,
 * strings, styleable attribute arrays, layouts, ids, drawables, dimensions, colors, booleans and
 * attributes. Nothing here runs logic; callers read the constants, and the only computed state is
 * the two Styleable arrays filled in a static initializer. The Styleable index constants and the
 * Attr constants describe the same attributes from two sides, so they have to stay consistent with
 * each other whenever entries change.
 */
package unnamed;

/**
 * Every member is a static constant in a static nested class, so the code is used only through
 * qualified names such as Resources2.Id.title.
 */
public final class Resources2
{
    /**
     * Style values are not in declaration order, for example Line2 is higher than Time and Title,
     * so code must not assume one contiguous range.
     */
    public static final class Style
    {
        public static final int TextAppearance_Compat_Notification = 2131493008;
        public static final int TextAppearance_Compat_Notification_Info = 2131493009;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131493188;
        public static final int TextAppearance_Compat_Notification_Time = 2131493012;
        public static final int TextAppearance_Compat_Notification_Title = 2131493014;
        public static final int Widget_Compat_NotificationActionContainer = 2131493016;
        public static final int Widget_Compat_NotificationActionText = 2131493017;
    }
    
    /**
     * Named String, so inside Resources2 an unqualified String means this nested class, not
     * java.lang.String; text-typed code added here must spell out java.lang.String.
     */
    public static final class String
    {
        public static final int status_bar_notification_info_overflow = 2131361816;
    }
    
    /**
     * Pairs int arrays with index constants: each array lists attribute identifiers in a fixed
     * order, and each Name_attribute constant gives a position in the array whose name it starts
     * with.
     */
    public static final class Styleable
    {
        /**
         * Six entries, indexed 0 to 5 by the FontFamily_ constants; entry i equals the Attr value
         * of the same attribute, e.g. FontFamily_fontProviderCerts is 3 and FontFamily[3] is
         * 2130772288, which is Attr.fontProviderCerts.
         */
        public static final int[] FontFamily;
        public static final int FontFamilyFont_font = 1;
        public static final int FontFamilyFont_fontStyle = 0;
        /**
         * Three entries indexed by the FontFamilyFont_ constants: fontStyle at 0, font at 1 and
         * fontWeight at 2, matching Attr.fontStyle, Attr.font and Attr.fontWeight in that order.
         */
        public static final int[] FontFamilyFont;
        public static final int FontFamilyFont_fontWeight = 2;
        /**
         * Index order is Authority 0, Package 1, Query 2, Certs 3, FetchStrategy 4, FetchTimeout
         * 5; it follows the array, not the alphabetical order of these declarations.
         */
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 3;
        public static final int FontFamily_fontProviderFetchStrategy = 4;
        public static final int FontFamily_fontProviderFetchTimeout = 5;
        public static final int FontFamily_fontProviderPackage = 1;
        public static final int FontFamily_fontProviderQuery = 2;
        
        static {
            // Both arrays are filled here rather than where they are declared; the order of values
            // must keep matching the index constants, or a lookup by index would return another
            // attribute's value.
            FontFamily = new int[] { 2130772285, 2130772286, 2130772287, 2130772288, 2130772289, 2130772290 };
            FontFamilyFont = new int[] { 2130772291, 2130772292, 2130772293 };
        }
    }
    
    /**
     * Layout identifiers, read by qualified name like the other groups.
     */
    public static final class Layout2
    {
        public static final int notification_action = 2130968983;
        public static final int notification_action_tombstone = 2130968984;
        public static final int notification_template_custom_big = 2130968991;
        public static final int notification_template_icon_group = 2130968992;
        public static final int notification_template_part_chronometer = 2130968996;
        public static final int notification_template_part_time = 2130968997;
    }
    
    /**
     * Named Integer, so inside Resources2 an unqualified Integer means this class, not
     * java.lang.Integer.
     */
    public static final class Integer
    {
        public static final int status_bar_notification_info_maxnum = 2131623955;
    }
    
    /**
     * Values here come from more than one numeric range, e.g. icon is 2131820557 while icon_group
     * is 2131821663, so neighbouring names need not have neighbouring values.
     */
    public static final class Id
    {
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
     * Drawable identifiers; notification_template_icon_bg and notification_template_icon_low_bg
     * lie well above the range of the other entries.
     */
    public static final class Drawable2
    {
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
     * Dimension identifiers; the notification_ entries are not contiguous, e.g.
     * notification_right_side_padding_top is lower than notification_content_margin_start.
     */
    public static final class Dimen
    {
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
     * Color identifiers, one constant per color.
     */
    public static final class Color2
    {
        public static final int notification_action_color_filter = 2131689472;
        public static final int notification_icon_bg_color = 2131689705;
        public static final int ripple_material_light = 2131689766;
        public static final int secondary_text_default_material_light = 2131689768;
    }
    
    /**
     * One boolean identifier.
     */
    public static final class Bool
    {
        public static final int abc_action_bar_embed_tabs = 2131558400;
    }
    
    /**
     * Attribute identifiers; the same values appear inside Styleable.FontFamily and
     * Styleable.FontFamilyFont, so changing one here without updating the arrays leaves the two
     * out of step.
     */
    public static final class Attr
    {
        /**
         * Equals FontFamilyFont[FontFamilyFont_font], that is, the entry at index 1.
         */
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
}
