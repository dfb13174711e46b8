/*
 * Holds the integer ids of the app's dimension resources as compile-time constants, with package
 * byte 0x7f and type byte 0x07 on every entry. The ints are ids, so code resolves them through
 * Resources, for example getDimensionPixelSize, to get an actual size in pixels. Fields follow
 * ASCII name order with ids rising in the same order.
 */
package ir.lorritro.quiz;

public final class R$dimen {
    /**
     * Capitalized names come first: BGChooserItems through TagCornerRadius run from 0x7f070000 to
     * 0x7f07000a. After that the ids jump to 0x7f070318, so they cannot be walked as a numeric
     * range.
     */
    public static final int BGChooserItems = 0x7f070000;
    public static final int CardTextViewPadding = 0x7f070001;
    public static final int Card_Height = 0x7f070002;
    public static final int Card_Row = 0x7f070003;
    public static final int Card_Space = 0x7f070004;
    public static final int Card_Width = 0x7f070005;
    public static final int ChatCorners = 0x7f070006;
    public static final int ChatTextSize = 0x7f070007;
    public static final int ConversationStickerSize = 0x7f070008;
    public static final int Password_Circle = 0x7f070009;
    public static final int TagCornerRadius = 0x7f07000a;
    public static final int activity_horizontal_margin = 0x7f070318;
    public static final int activity_vertical_margin = 0x7f070319;
    public static final int app_bar_height = 0x7f07031a;
    public static final int big_card_margin = 0x7f07031c;
    public static final int card_corner_radius = 0x7f07031d;
    public static final int dimen_6 = 0x7f07035a;
    public static final int elevation = 0x7f070365;
    public static final int fab_margin = 0x7f070366;
    public static final int font_size_large = 0x7f07036a;
    public static final int font_size_normal = 0x7f07036b;
    public static final int font_size_small = 0x7f07036c;
    public static final int font_size_tiny = 0x7f07036d;
    public static final int giftIconSize = 0x7f07036e;
    public static final int picker_height = 0x7f070617;
    public static final int quizZoneItemMargin = 0x7f070618;
    public static final int radius_corner = 0x7f070619;
    public static final int screenshot_margin = 0x7f07061a;
    public static final int slide_menu_width = 0x7f07061b;
    public static final int standard_icon_size = 0x7f07061d;
    public static final int standard_margin = 0x7f07061e;
    /**
     * Text sorting puts standard_margin_4 (0x7f07061f) between standard_margin and
     * standard_margin_x2. Refer to the variants by name, not by offset.
     */
    public static final int standard_margin_4 = 0x7f07061f;
    public static final int standard_margin_x2 = 0x7f070620;
    public static final int standard_margin_x3 = 0x7f070621;
    public static final int standard_space = 0x7f070622;
    public static final int standard_space_x2 = 0x7f070623;
    public static final int standard_space_x3 = 0x7f070624;
    public static final int standard_space_x4 = 0x7f070625;
    public static final int text_margin = 0x7f070626;
    /**
     * A private constructor keeps this constants-only class from being instantiated.
     */
    private R$dimen() {}
}
