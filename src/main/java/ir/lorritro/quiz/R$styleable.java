/*
 * Pairs each custom view's list of attribute resource IDs with index constants that locate one
 * attribute within that list. A view passes an array such as BoldTextView to
 * obtainStyledAttributes and gets back a TypedArray in the same order. It then reads each value
 * with the matching index constant, for example PromptView_mttp_target for the target setting. The
 * index constants and the array entries must stay aligned position by position, and no other state
 * is kept.
 */
package ir.lorritro.quiz;

public final class R$styleable {
    /**
     * Index constants start at 0 and rise by one in array order, so BoldTextView_strokeWidth = 4
     * reads the fifth and last entry of the five-element array below.
     */
    public static final int BoldTextView_outerShadowRadius = 0;
    public static final int BoldTextView_strokeColor = 1;
    public static final int BoldTextView_strokeJoinStyle = 2;
    public static final int BoldTextView_strokeMiter = 3;
    public static final int BoldTextView_strokeWidth = 4;
    /**
     * Entries appear in ascending numeric order, and the TypedArray built from this array returns
     * values in the same positions. Reordering the array without renumbering the indices above
     * would make every read return a different attribute.
     */
    public static final int[] BoldTextView = {
        2130969483,
        2130969720,
        2130969721,
        2130969722,
        2130969723
    };

    public static final int PromptView_mttp_autoDismiss = 0;
    public static final int PromptView_mttp_autoFinish = 1;
    public static final int PromptView_mttp_backgroundColour = 2;
    public static final int PromptView_mttp_captureTouchEventOnFocal = 3;
    public static final int PromptView_mttp_captureTouchEventOutsidePrompt = 4;
    public static final int PromptView_mttp_contentDescription = 5;
    public static final int PromptView_mttp_focalColour = 6;
    public static final int PromptView_mttp_focalRadius = 7;
    public static final int PromptView_mttp_focalToTextPadding = 8;
    public static final int PromptView_mttp_iconColourFilter = 9;
    public static final int PromptView_mttp_iconTint = 10;
    public static final int PromptView_mttp_iconTintMode = 11;
    public static final int PromptView_mttp_maxTextWidth = 12;
    public static final int PromptView_mttp_primaryText = 13;
    public static final int PromptView_mttp_primaryTextColour = 14;
    public static final int PromptView_mttp_primaryTextFontFamily = 15;
    public static final int PromptView_mttp_primaryTextSize = 16;
    public static final int PromptView_mttp_primaryTextStyle = 17;
    public static final int PromptView_mttp_primaryTextTypeface = 18;
    public static final int PromptView_mttp_secondaryText = 19;
    public static final int PromptView_mttp_secondaryTextColour = 20;
    public static final int PromptView_mttp_secondaryTextFontFamily = 21;
    public static final int PromptView_mttp_secondaryTextSize = 22;
    public static final int PromptView_mttp_secondaryTextStyle = 23;
    public static final int PromptView_mttp_secondaryTextTypeface = 24;
    /**
     * Worked example: index 25 selects the twenty-sixth entry of PromptView, 2130969458. An
     * attribute missing from the layout still has a slot there and reads as unset, so callers
     * supply a default when they read it.
     */
    public static final int PromptView_mttp_target = 25;
    public static final int PromptView_mttp_textPadding = 26;
    public static final int PromptView_mttp_textSeparation = 27;
    /**
     * Twenty-eight entries match indices 0 through 27, one per mttp attribute.
     */
    public static final int[] PromptView = {
        2130969433,
        2130969434,
        2130969435,
        2130969436,
        2130969437,
        2130969438,
        2130969439,
        2130969440,
        2130969441,
        2130969442,
        2130969443,
        2130969444,
        2130969445,
        2130969446,
        2130969447,
        2130969448,
        2130969449,
        2130969450,
        2130969451,
        2130969452,
        2130969453,
        2130969454,
        2130969455,
        2130969456,
        2130969457,
        2130969458,
        2130969459,
        2130969460
    };

    public static final int RealtimeBlurView_realtimeBlurRadius = 0;
    public static final int RealtimeBlurView_realtimeDownsampleFactor = 1;
    public static final int RealtimeBlurView_realtimeOverlayColor = 2;
    /**
     * Three entries, matching indices 0 to 2 above.
     */
    public static final int[] RealtimeBlurView = {
        2130969578,
        2130969579,
        2130969580
    };

    /**
     * The scv_ prefix belongs to the styleable's own name, so each index constant repeats it
     * before an attribute name that also begins with scv_.
     */
    public static final int scv_CropImageView_scv_animation_duration = 0;
    public static final int scv_CropImageView_scv_animation_enabled = 1;
    public static final int scv_CropImageView_scv_background_color = 2;
    public static final int scv_CropImageView_scv_crop_enabled = 3;
    public static final int scv_CropImageView_scv_crop_mode = 4;
    public static final int scv_CropImageView_scv_frame_color = 5;
    public static final int scv_CropImageView_scv_frame_stroke_weight = 6;
    public static final int scv_CropImageView_scv_guide_color = 7;
    public static final int scv_CropImageView_scv_guide_show_mode = 8;
    public static final int scv_CropImageView_scv_guide_stroke_weight = 9;
    public static final int scv_CropImageView_scv_handle_color = 10;
    public static final int scv_CropImageView_scv_handle_shadow_enabled = 11;
    public static final int scv_CropImageView_scv_handle_show_mode = 12;
    public static final int scv_CropImageView_scv_handle_size = 13;
    public static final int scv_CropImageView_scv_img_src = 14;
    public static final int scv_CropImageView_scv_initial_frame_scale = 15;
    public static final int scv_CropImageView_scv_min_frame_size = 16;
    public static final int scv_CropImageView_scv_overlay_color = 17;
    public static final int scv_CropImageView_scv_touch_padding = 18;
    /**
     * Nineteen entries cover indices 0 through 18; scv_CropImageView_scv_touch_padding = 18 reads
     * the last one.
     */
    public static final int[] scv_CropImageView = {
        2130969616,
        2130969617,
        2130969618,
        2130969619,
        2130969620,
        2130969621,
        2130969622,
        2130969623,
        2130969624,
        2130969625,
        2130969626,
        2130969627,
        2130969628,
        2130969629,
        2130969630,
        2130969631,
        2130969632,
        2130969633,
        2130969634
    };

    /**
     * The private constructor keeps the class a pure holder of constants.
     */
    private R$styleable() {
    }
}
