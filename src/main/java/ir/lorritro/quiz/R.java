package ir.lorritro.quiz;

public final class R {
    private R() {}

    public static final class anim {
        private anim() {}

        public static final int dialog_fade_out = 0x7f01001c;
        public static final int dialog_slide_up = 0x7f01001d;
        public static final int fade_in = 0x7f01001e;
        public static final int grid_layout_animation_from_bottom = 0x7f010021;
        public static final int item_animation_fall_down = 0x7f010022;
        public static final int item_animation_from_bottom = 0x7f010023;
        public static final int layout_animation_fall_down = 0x7f010024;
        public static final int push_up_in = 0x7f010038;
        public static final int scale_btn = 0x7f01003a;
        public static final int slide_down = 0x7f01003c;
        public static final int slide_left = 0x7f01003e;
        public static final int slide_left_fast = 0x7f01003f;
        public static final int slide_right = 0x7f010040;
        public static final int slide_right_fast = 0x7f010041;
        public static final int slide_up = 0x7f010042;
        public static final int win_slide_bottom = 0x7f010043;
        public static final int win_slide_up = 0x7f010044;
    }

    public static final class attr {
        private attr() {
        }

        public static final int MaterialTapTargetPromptTheme = 0x7f040000;
        public static final int mttp_autoDismiss = 0x7f040359;
        public static final int mttp_autoFinish = 0x7f04035a;
        public static final int mttp_backgroundColour = 0x7f04035b;
        public static final int mttp_captureTouchEventOnFocal = 0x7f04035c;
        public static final int mttp_captureTouchEventOutsidePrompt = 0x7f04035d;
        public static final int mttp_contentDescription = 0x7f04035e;
        public static final int mttp_focalColour = 0x7f04035f;
        public static final int mttp_focalRadius = 0x7f040360;
        public static final int mttp_focalToTextPadding = 0x7f040361;
        public static final int mttp_iconColourFilter = 0x7f040362;
        public static final int mttp_iconTint = 0x7f040363;
        public static final int mttp_iconTintMode = 0x7f040364;
        public static final int mttp_maxTextWidth = 0x7f040365;
        public static final int mttp_primaryText = 0x7f040366;
        public static final int mttp_primaryTextColour = 0x7f040367;
        public static final int mttp_primaryTextFontFamily = 0x7f040368;
        public static final int mttp_primaryTextSize = 0x7f040369;
        public static final int mttp_primaryTextStyle = 0x7f04036a;
        public static final int mttp_primaryTextTypeface = 0x7f04036b;
        public static final int mttp_secondaryText = 0x7f04036c;
        public static final int mttp_secondaryTextColour = 0x7f04036d;
        public static final int mttp_secondaryTextFontFamily = 0x7f04036e;
        public static final int mttp_secondaryTextSize = 0x7f04036f;
        public static final int mttp_secondaryTextStyle = 0x7f040370;
        public static final int mttp_secondaryTextTypeface = 0x7f040371;
        public static final int mttp_target = 0x7f040372;
        public static final int mttp_textPadding = 0x7f040373;
        public static final int mttp_textSeparation = 0x7f040374;
        public static final int outerShadowRadius = 0x7f04038b;
        public static final int realtimeBlurRadius = 0x7f0403ea;
        public static final int realtimeDownsampleFactor = 0x7f0403eb;
        public static final int realtimeOverlayColor = 0x7f0403ec;
        /**
         * Animation duration in milliseconds for animations between states.
         */
        public static final int scv_animation_duration = 0x7f040410;
        /**
         * Whether to use animations in all property changes of FrameView.
         */
        public static final int scv_animation_enabled = 0x7f040411;
        /**
         * Background color of the view.
         */
        public static final int scv_background_color = 0x7f040412;
        /**
         * Whether to just preview the crop result (hide outer area of crop frame) or not.
         */
        public static final int scv_crop_enabled = 0x7f040413;
        /**
         * Mode of cropping.
         */
        public static final int scv_crop_mode = 0x7f040414;
        /**
         * Color of crop frame.
         */
        public static final int scv_frame_color = 0x7f040415;
        /**
         * Stroke weight of crop frame line in pixels.
         */
        public static final int scv_frame_stroke_weight = 0x7f040416;
        /**
         * Color of guidelines inside the crop frame.
         */
        public static final int scv_guide_color = 0x7f040417;
        /**
         * Show mode of guidelines.
         */
        public static final int scv_guide_show_mode = 0x7f040418;
        /**
         * Stroke weight of guidelines in pixels.
         */
        public static final int scv_guide_stroke_weight = 0x7f040419;
        /**
         * Color of crop frame handle.
         */
        public static final int scv_handle_color = 0x7f04041a;
        /**
         * Whether to draw shadow or not on handles.
         */
        public static final int scv_handle_shadow_enabled = 0x7f04041b;
        /**
         * Show mode of crop frame handle.
         */
        public static final int scv_handle_show_mode = 0x7f04041c;
        /**
         * Size of handle in pixels.
         */
        public static final int scv_handle_size = 0x7f04041d;
        /**
         * Sets src drawable as ImageView's image from XML or an internal drawable.
         */
        public static final int scv_img_src = 0x7f04041e;
        /**
         * Percent of crop frame size to bounds of cropping area on initializing.
         */
        public static final int scv_initial_frame_scale = 0x7f04041f;
        /**
         * Minimum size of crop frame in pixels.
         */
        public static final int scv_min_frame_size = 0x7f040420;
        /**
         * Color of background outside the crop frame.
         */
        public static final int scv_overlay_color = 0x7f040421;
        /**
         * Target padding of crop frame in pixels. Reference point is the center of crop frame.
         */
        public static final int scv_touch_padding = 0x7f040422;
        public static final int strokeColor = 0x7f040478;
        public static final int strokeJoinStyle = 0x7f040479;
        public static final int strokeMiter = 0x7f04047a;
        public static final int strokeWidth = 0x7f04047b;
    }

    public static final class bool {
        private bool() {}

        public static final int com_yandex_android_appmetrica_is_offline = 0x7f050002;
        public static final int com_yandex_android_appmetrica_ndk_enable = 0x7f050003;
        public static final int largeheap = 0x7f050007;
    }

}
