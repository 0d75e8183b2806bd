/*
 * Declares only fixed int values grouped into static nested classes, with no methods; h also holds
 * two int arrays. Every field is a compile-time constant, so Java copies its value into each class
 * that reads it, and a changed number reaches that class only after it is recompiled. In every
 * nested class except h, the numbers rise in the same order as the field names sort. Many names
 * here reappear with identical numbers in android.support.d.a.
 */
package android.support.a;

public final class a {

    /**
     * Renaming this class to a would not compile, because Java forbids a member class with the
     * same simple name as a class enclosing it. Its four values skip numbers, for example
     * 2131034232 jumps to 2131034251.
     */
    public static final class a_2 {
        public static final int notification_action_color_filter = 2131034231;
        public static final int notification_icon_bg_color = 2131034232;
        public static final int ripple_material_light = 2131034251;
        public static final int secondary_text_default_material_light = 2131034253;
    }

    /**
     * Twenty constants: the first five run without gaps from 2131100387 to 2131100391, then the
     * values jump to 2131100412 and the remaining fifteen run without gaps to 2131100426.
     */
    public static final class b {
        public static final int compat_button_inset_horizontal_material = 2131100387;
        public static final int compat_button_inset_vertical_material = 2131100388;
        public static final int compat_button_padding_horizontal_material = 2131100389;
        public static final int compat_button_padding_vertical_material = 2131100390;
        public static final int compat_control_corner_material = 2131100391;
        public static final int notification_action_icon_size = 2131100412;
        public static final int notification_action_text_size = 2131100413;
        public static final int notification_big_circle_margin = 2131100414;
        public static final int notification_content_margin_start = 2131100415;
        public static final int notification_large_icon_height = 2131100416;
        public static final int notification_large_icon_width = 2131100417;
        public static final int notification_main_column_padding_top = 2131100418;
        public static final int notification_media_narrow_margin = 2131100419;
        public static final int notification_right_icon_size = 2131100420;
        public static final int notification_right_side_padding_top = 2131100421;
        public static final int notification_small_icon_background_padding = 2131100422;
        public static final int notification_small_icon_size_as_large = 2131100423;
        public static final int notification_subtext_size = 2131100424;
        public static final int notification_top_pad = 2131100425;
        public static final int notification_top_pad_large_text = 2131100426;
    }

    /**
     * Twelve constants that fill 2131165350 to 2131165361 with no gaps, one per name in name
     * order.
     */
    public static final class c {
        public static final int notification_action_background = 2131165350;
        public static final int notification_bg = 2131165351;
        public static final int notification_bg_low = 2131165352;
        public static final int notification_bg_low_normal = 2131165353;
        public static final int notification_bg_low_pressed = 2131165354;
        public static final int notification_bg_normal = 2131165355;
        public static final int notification_bg_normal_pressed = 2131165356;
        public static final int notification_icon_background = 2131165357;
        public static final int notification_template_icon_bg = 2131165358;
        public static final int notification_template_icon_low_bg = 2131165359;
        public static final int notification_tile_bg = 2131165360;
        public static final int notify_panel_notification_icon_bg = 2131165361;
    }

    /**
     * Twenty-six constants rising with gaps, such as action_container at 2131230736 followed by
     * action_divider at 2131230738; every one except tag_transition_group has a same-named field
     * with the same number in android.support.d.a.b.
     */
    public static final class d {
        public static final int action_container = 2131230736;
        public static final int action_divider = 2131230738;
        public static final int action_image = 2131230739;
        public static final int action_text = 2131230745;
        public static final int actions = 2131230746;
        public static final int async = 2131230760;
        public static final int blocking = 2131230764;
        public static final int chronometer = 2131230785;
        public static final int forever = 2131230820;
        public static final int icon = 2131230837;
        public static final int icon_group = 2131230838;
        public static final int info = 2131230849;
        public static final int italic = 2131230850;
        public static final int line1 = 2131230869;
        public static final int line3 = 2131230870;
        public static final int normal = 2131230906;
        public static final int notification_background = 2131230907;
        public static final int notification_main_column = 2131230908;
        public static final int notification_main_column_container = 2131230909;
        public static final int right_icon = 2131230921;
        public static final int right_side = 2131230922;
        public static final int tag_transition_group = 2131230962;
        public static final int text = 2131230963;
        public static final int text2 = 2131230964;
        public static final int time = 2131230976;
        public static final int title = 2131230977;
    }

    /**
     * Single constant; android.support.d.a.c holds the same name with the same number.
     */
    public static final class e {
        public static final int status_bar_notification_info_maxnum = 2131296262;
    }

    /**
     * Six constants in three consecutive pairs, 2131361857 and 2131361858, 2131361865 and
     * 2131361866, 2131361870 and 2131361871, each repeated under the same name in
     * android.support.d.a.d.
     */
    public static final class f {
        public static final int notification_action = 2131361857;
        public static final int notification_action_tombstone = 2131361858;
        public static final int notification_template_custom_big = 2131361865;
        public static final int notification_template_icon_group = 2131361866;
        public static final int notification_template_part_chronometer = 2131361870;
        public static final int notification_template_part_time = 2131361871;
    }

    /**
     * Single constant with no same-named counterpart in android.support.d.a.
     */
    public static final class g {
        public static final int status_bar_notification_info_overflow = 2131558473;
    }

    /**
     * Pairs each int array with index constants named after it plus an underscore and a suffix;
     * for both arrays the indices cover 0 to 5, one per element, and their order follows the array
     * rather than the names, as FontFamilyFont_android_fontWeight is 1 while
     * FontFamilyFont_android_fontStyle is 2.
     */
    public static final class h {
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_font = 3;
        public static final int FontFamilyFont_fontStyle = 4;
        public static final int FontFamilyFont_fontWeight = 5;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        /**
         * Six values rising by one from 2130903211 to 2130903216; FontFamily_fontProviderQuery,
         * index 5, matches the last of them.
         */
        public static final int[] FontFamily = new int[]{
            2130903211,
            2130903212,
            2130903213,
            2130903214,
            2130903215,
            2130903216
        };
        /**
         * Six rising values; the three at indices 0 to 2 are matched by the names containing
         * android_, and FontFamilyFont_font at index 3 matches 2130903209, the smallest of the
         * last three.
         */
        public static final int[] FontFamilyFont = new int[]{
            16844082,
            16844083,
            16844095,
            2130903209,
            2130903217,
            2130903218
        };
    }
}
