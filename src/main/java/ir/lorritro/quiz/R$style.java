/*
 * Holds integer IDs for the app's style resources, one constant per style, for code that applies
 * themes or styles to activities, dialogs and views; the class keeps no state and has no
 * behaviour.
 */
package ir.lorritro.quiz;

public final class R$style {
    /**
     * Each value is a compile-time constant, so Java copies it into every class that reads it;
     * changing a number here without rebuilding those classes leaves them using the old ID.
     */
    public static final int AppTabLayout = 2132082700;
    public static final int AppTabTextAppearance = 2132082701;
    public static final int AppTheme = 2132082702;
    /**
     * An underscore in a constant name stands for a dot in the style's resource name, so this
     * constant names the style written with a dot between its two parts.
     */
    public static final int AppTheme_RoundedCornerMaterialButton = 2132082703;
    public static final int BaseTheme = 2132082976;
    public static final int DarkActionBarTheme = 2132082980;
    public static final int DialogAnimation_2 = 2132082982;
    public static final int DialogCustomAnimation = 2132082983;
    public static final int DialogCustomStyle = 2132082984;
    public static final int DiscusImageWidth = 2132082985;
    public static final int FullScrTheme = 2132082986;
    public static final int FullScreen = 2132082987;
    public static final int NewTheme = 2132083008;
    public static final int NoActionbar = 2132083009;
    public static final int OutlinedRoundedBox = 2132083010;
    public static final int PlayerTheme = 2132083025;
    public static final int ProgressParentTheme = 2132083026;
    public static final int SendQuestionTheme = 2132083044;
    public static final int ShapeAppearanceOverlay_MyApp_TextInputLayout_Rounded = 2132083104;
    public static final int ShopBottomSheetDialogTheme = 2132083105;
    public static final int ShopModal = 2132083106;
    public static final int TextAppearance_CustomFont = 2132083165;
    public static final int Theme_Rating = 2132083335;
    public static final int Toolbar_TitleText = 2132083447;
    public static final int WelcomeFullScreen = 2132083448;
    public static final int circleImageView = 2132083823;
    public static final int gallery_ImageHeight = 2132083827;
    public static final int match_parent_max_200 = 2132083828;
    public static final int width_match_parent_max_200 = 2132083829;

    /**
     * The private constructor keeps the class a pure holder of constants that is never
     * instantiated.
     */
    private R$style() {
    }
}
