/*
 * Declares only fixed int values in four static nested classes, with no methods or state. The
 * numbers rise with the field names inside each class, and every name shared with
 * android.support.a.a carries the same number there, so a number edited in one class no longer
 * matches its twin in the other.
 */
package android.support.d;

public final class a {

    /**
     * Seven constants; the four also found in android.support.a.a.a_2 keep their numbers, and the
     * three added ones, 2131034233, 2131034241 and 2131034252, fill gaps left there.
     */
    public static final class a_2 {
        public static final int notification_action_color_filter = 2131034231;
        public static final int notification_icon_bg_color = 2131034232;
        public static final int notification_material_background_media_default_color = 2131034233;
        public static final int primary_text_default_material_dark = 2131034241;
        public static final int ripple_material_light = 2131034251;
        public static final int secondary_text_default_material_dark = 2131034252;
        public static final int secondary_text_default_material_light = 2131034253;
    }

    /**
     * Thirty constants: the twenty-five shared with android.support.a.a.d plus action0,
     * cancel_action, end_padder, media_actions and status_bar_latest_event_content, each slotted
     * in by name order, such as action0 at 2131230728 ahead of action_container at 2131230736.
     */
    public static final class b {
        public static final int action0 = 2131230728;
        public static final int action_container = 2131230736;
        public static final int action_divider = 2131230738;
        public static final int action_image = 2131230739;
        public static final int action_text = 2131230745;
        public static final int actions = 2131230746;
        public static final int async = 2131230760;
        public static final int blocking = 2131230764;
        public static final int cancel_action = 2131230778;
        public static final int chronometer = 2131230785;
        public static final int end_padder = 2131230810;
        public static final int forever = 2131230820;
        public static final int icon = 2131230837;
        public static final int icon_group = 2131230838;
        public static final int info = 2131230849;
        public static final int italic = 2131230850;
        public static final int line1 = 2131230869;
        public static final int line3 = 2131230870;
        public static final int media_actions = 2131230884;
        public static final int normal = 2131230906;
        public static final int notification_background = 2131230907;
        public static final int notification_main_column = 2131230908;
        public static final int notification_main_column_container = 2131230909;
        public static final int right_icon = 2131230921;
        public static final int right_side = 2131230922;
        public static final int status_bar_latest_event_content = 2131230956;
        public static final int text = 2131230963;
        public static final int text2 = 2131230964;
        public static final int time = 2131230976;
        public static final int title = 2131230977;
    }

    /**
     * Two constants, 2131296258 and 2131296262; only the second also appears in
     * android.support.a.a.e.
     */
    public static final class c {
        public static final int cancel_button_image_alpha = 2131296258;
        public static final int status_bar_notification_info_maxnum = 2131296262;
    }

    /**
     * Fifteen constants filling 2131361857 to 2131361871 with no gaps; the nine not in
     * android.support.a.a.f occupy exactly the numbers missing there, 2131361859 to 2131361864 and
     * 2131361867 to 2131361869.
     */
    public static final class d {
        public static final int notification_action = 2131361857;
        public static final int notification_action_tombstone = 2131361858;
        public static final int notification_media_action = 2131361859;
        public static final int notification_media_cancel_action = 2131361860;
        public static final int notification_template_big_media = 2131361861;
        public static final int notification_template_big_media_custom = 2131361862;
        public static final int notification_template_big_media_narrow = 2131361863;
        public static final int notification_template_big_media_narrow_custom = 2131361864;
        public static final int notification_template_custom_big = 2131361865;
        public static final int notification_template_icon_group = 2131361866;
        public static final int notification_template_lines_media = 2131361867;
        public static final int notification_template_media = 2131361868;
        public static final int notification_template_media_custom = 2131361869;
        public static final int notification_template_part_chronometer = 2131361870;
        public static final int notification_template_part_time = 2131361871;
    }
}
