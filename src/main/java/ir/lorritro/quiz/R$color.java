/*
 * Holds the integer ids of the app's color resources as compile-time constants, one field per
 * named color, for code that looks colors up at run time. Each value follows the Android resource
 * id layout: the top byte 0x7f marks the app package, the next byte is 0x06 for every entry here,
 * and the low 16 bits are the entry index. The fields are listed in ASCII name order, with
 * capitals before small letters, and their ids rise in that same order. Nothing is computed or
 * stored at run time.
 */
package ir.lorritro.quiz;

/**
 * Final with a private constructor, so the class is only read through static access such as
 * R$color.White. Every field is a static final int set from a literal, so javac copies the value
 * into each class that reads it. A changed id therefore reaches those classes only when they are
 * recompiled. The same fact lets these fields serve as switch case labels.
 */
public final class R$color {
    /**
     * These ints are resource ids, not ARGB colors. Passing ActionBarColor straight to a setter
     * that expects a color would use the bits 0x7f060000 as the color. Resolve the id first
     * through Resources.getColor or ContextCompat.getColor with a Context.
     */
    public static final int ActionBarColor = 0x7f060000;
    /**
     * ActionBarColorLight (0x7f060001) and ActionBarColorNight (0x7f060002) are separate
     * resources, not variants chosen automatically for ActionBarColor. Code that wants a
     * mode-dependent choice must pick among the three fields itself.
     */
    public static final int ActionBarColorLight = 0x7f060001;
    public static final int ActionBarColorNight = 0x7f060002;
    public static final int ActiveBottomText = 0x7f060003;
    public static final int Baham2colorPrimary = 0x7f060004;
    public static final int Baham2colorPrimaryDark = 0x7f060005;
    public static final int BgColor = 0x7f060006;
    /**
     * Java names are case-sensitive, so Black (0x7f060007) and black (0x7f0600b4) are two
     * resources, as are White and white. Changing only the letter case of a reference still
     * compiles but selects a different color.
     */
    public static final int Black = 0x7f060007;
    public static final int Blue = 0x7f060008;
    public static final int Blue1 = 0x7f060009;
    public static final int BottomBarColor = 0x7f06000a;
    /**
     * Four base/Status pairs sit next to each other with the Status id one higher: ChannelColor
     * 0x7f06000b and ChannelColorStatus 0x7f06000c, and likewise GroupColor, PostsColor and
     * SpecialColor. This adjacency comes only from the sort order, so reference each variant by
     * its field name rather than adding 1.
     */
    public static final int ChannelColor = 0x7f06000b;
    public static final int ChannelColorStatus = 0x7f06000c;
    /**
     * Names sort as text, not as numbers, so Color10 through Color16 fall between Color1 and
     * Color2. Color1 is 0x7f06000d, Color10 is 0x7f06000e, Color16 is 0x7f060014, and Color2 only
     * comes at 0x7f060015. Code that turns a number n into ColorN must map each n by name. Adding
     * n to Color1's id gives the wrong entry, for example a different color for n = 2.
     */
    public static final int Color1 = 0x7f06000d;
    public static final int Color10 = 0x7f06000e;
    public static final int Color11 = 0x7f06000f;
    public static final int Color12 = 0x7f060010;
    public static final int Color13 = 0x7f060011;
    public static final int Color14 = 0x7f060012;
    public static final int Color15 = 0x7f060013;
    public static final int Color16 = 0x7f060014;
    /**
     * Color2 through Color9 then run one apart, from 0x7f060015 to 0x7f06001c. No arithmetic rule
     * covers all sixteen ColorN ids.
     */
    public static final int Color2 = 0x7f060015;
    public static final int Color3 = 0x7f060016;
    public static final int Color4 = 0x7f060017;
    public static final int Color5 = 0x7f060018;
    public static final int Color6 = 0x7f060019;
    public static final int Color7 = 0x7f06001a;
    public static final int Color8 = 0x7f06001b;
    public static final int Color9 = 0x7f06001c;
    public static final int CommentBackGround = 0x7f06001d;
    public static final int ConversationBorderLeft = 0x7f06001e;
    public static final int ConversationBorderRight = 0x7f06001f;
    public static final int ConversationLeft = 0x7f060020;
    public static final int ConversationLeftInfoTextColor = 0x7f060021;
    public static final int ConversationLeftTextColor = 0x7f060022;
    public static final int ConversationOutTextColor = 0x7f060023;
    public static final int ConversationRight = 0x7f060024;
    public static final int ConversationRightInfoTextColor = 0x7f060025;
    public static final int ConversationRightTextColor = 0x7f060026;
    /**
     * Conversation_Delivery comes after ConversationRightTextColor because '_' (0x5F) sorts above
     * every capital letter. The same rule puts Material_Green after MaterialTeal.
     */
    public static final int Conversation_Delivery = 0x7f060027;
    public static final int Disabled = 0x7f060028;
    public static final int DisabledBottomText = 0x7f060029;
    public static final int DisabledHelpTextColor = 0x7f06002a;
    public static final int FragmentBackground = 0x7f06002b;
    public static final int FrameBlue = 0x7f06002c;
    public static final int Golden = 0x7f06002d;
    public static final int GoogleBackGround = 0x7f06002e;
    public static final int GoogleBackgroundV2 = 0x7f06002f;
    public static final int GoogleTextColor = 0x7f060030;
    public static final int Gray = 0x7f060031;
    public static final int GrayHot = 0x7f060032;
    public static final int GrayLight = 0x7f060033;
    public static final int GrayMiddle = 0x7f060034;
    public static final int GroupColor = 0x7f060035;
    public static final int GroupColorStatus = 0x7f060036;
    public static final int GtextColor = 0x7f060037;
    public static final int HTagSharpColor = 0x7f060038;
    public static final int HTagTextColor = 0x7f060039;
    public static final int HangoutGreen = 0x7f06003a;
    public static final int KeyBoardBackground = 0x7f06003b;
    public static final int KeyBoardBorder = 0x7f06003c;
    public static final int MatchTextLeft = 0x7f06003d;
    public static final int MatchTextRight = 0x7f06003e;
    public static final int MaterialAmber = 0x7f06003f;
    public static final int MaterialBlue = 0x7f060040;
    public static final int MaterialBlueGray = 0x7f060041;
    public static final int MaterialBlueGrayTransparent = 0x7f060042;
    public static final int MaterialDepOrange = 0x7f060043;
    public static final int MaterialGreen = 0x7f060044;
    public static final int MaterialRed = 0x7f060045;
    public static final int MaterialRedDark = 0x7f060046;
    public static final int MaterialTeal = 0x7f060047;
    /**
     * MaterialGreen (0x7f060044), Material_Green (0x7f060048) and Materialgreen (0x7f06004a) are
     * three separate ids. So are MaterialBlue (0x7f060040) and Materialblue (0x7f060049), and
     * MaterialRed (0x7f060045) and MatrialRed (0x7f06004b). Swapping one spelling for another
     * compiles but resolves another resource.
     */
    public static final int Material_Green = 0x7f060048;
    public static final int Materialblue = 0x7f060049;
    public static final int Materialgreen = 0x7f06004a;
    public static final int MatrialRed = 0x7f06004b;
    public static final int MenuColor = 0x7f06004c;
    public static final int MenuColorDark = 0x7f06004d;
    public static final int MenuColorLight = 0x7f06004e;
    public static final int MenuColorLightNotChange = 0x7f06004f;
    public static final int MenuColorNotChange = 0x7f060050;
    public static final int MenuSpaceColor = 0x7f060051;
    public static final int MessageViewColor = 0x7f060052;
    public static final int MyBlack = 0x7f060053;
    public static final int MySimpleColor = 0x7f060054;
    public static final int MyWhite = 0x7f060055;
    /**
     * The PVBG_ entries form twelve base/Dark pairs, from arcs to worms, in which the Dark id is
     * the base id plus one. For example, PVBG_arcs is 0x7f060056 and PVBG_arcsDark is 0x7f060057.
     * The plus-one holds only because each pair sorts together, so choose the Dark variant by
     * field name rather than by arithmetic.
     */
    public static final int PVBG_arcs = 0x7f060056;
    public static final int PVBG_arcsDark = 0x7f060057;
    public static final int PVBG_aztec = 0x7f060058;
    public static final int PVBG_aztecDark = 0x7f060059;
    public static final int PVBG_default = 0x7f06005a;
    public static final int PVBG_defaultDark = 0x7f06005b;
    public static final int PVBG_doodles = 0x7f06005c;
    public static final int PVBG_doodlesDark = 0x7f06005d;
    public static final int PVBG_pizza = 0x7f06005e;
    public static final int PVBG_pizzaDark = 0x7f06005f;
    public static final int PVBG_sorbet = 0x7f060060;
    public static final int PVBG_sorbetDark = 0x7f060061;
    public static final int PVBG_sprinkles = 0x7f060062;
    public static final int PVBG_sprinklesDark = 0x7f060063;
    public static final int PVBG_squares = 0x7f060064;
    public static final int PVBG_squaresDark = 0x7f060065;
    public static final int PVBG_stripes = 0x7f060066;
    public static final int PVBG_stripesDark = 0x7f060067;
    public static final int PVBG_triangles = 0x7f060068;
    public static final int PVBG_trianglesDark = 0x7f060069;
    public static final int PVBG_watermelon = 0x7f06006a;
    public static final int PVBG_watermelonDark = 0x7f06006b;
    public static final int PVBG_worms = 0x7f06006c;
    public static final int PVBG_wormsDark = 0x7f06006d;
    public static final int PostsColor = 0x7f06006e;
    public static final int PostsColorStatus = 0x7f06006f;
    public static final int ProgressBorderColor = 0x7f060070;
    public static final int ProgressColor = 0x7f060071;
    public static final int ProgressColorSec = 0x7f060072;
    public static final int ProgressColorThr = 0x7f060073;
    public static final int ProgressSecondColor = 0x7f060074;
    public static final int ProgressTextColor = 0x7f060075;
    public static final int RecordColor = 0x7f060076;
    public static final int SecondColor = 0x7f060077;
    public static final int SecondColorLight = 0x7f060078;
    public static final int SelectColor = 0x7f060079;
    public static final int SpecialColor = 0x7f06007a;
    public static final int SpecialColorStatus = 0x7f06007b;
    public static final int StatusColor = 0x7f06007c;
    public static final int StickerBGOnSpecial = 0x7f06007d;
    public static final int SupportedItemInCatting = 0x7f06007e;
    public static final int TGTextColor = 0x7f06007f;
    public static final int Toosi_yavash = 0x7f060080;
    public static final int TopMSGBGColor = 0x7f060081;
    public static final int Trance_White = 0x7f060082;
    public static final int UserScoreTxtColor = 0x7f060083;
    public static final int White = 0x7f060084;
    public static final int WhiteBackGround2 = 0x7f060085;
    public static final int WhiteSmokeBg = 0x7f060086;
    public static final int WhiteTransparent = 0x7f060087;
    /**
     * From here on, names begin with a small letter, which in ASCII sorts after every capital.
     * That is why add_normal follows WhiteTransparent. The ids also stop being contiguous:
     * WhiteTransparent is 0x7f060087 and add_normal is 0x7f0600a3. A loop over a numeric range
     * cannot enumerate these fields, so use the fields themselves.
     */
    public static final int add_normal = 0x7f0600a3;
    public static final int add_selected = 0x7f0600a4;
    public static final int apphelp_color = 0x7f0600a7;
    public static final int apphelp_color2 = 0x7f0600a8;
    public static final int awesome_green = 0x7f0600a9;
    public static final int background = 0x7f0600aa;
    public static final int badge_red = 0x7f0600af;
    public static final int bahamColor = 0x7f0600b0;
    public static final int baham_ripple_color = 0x7f0600b1;
    public static final int banafsh_kamrang = 0x7f0600b2;
    public static final int banafsh_porrang = 0x7f0600b3;
    public static final int black = 0x7f0600b4;
    public static final int black_trans_30 = 0x7f0600b5;
    public static final int black_trans_60 = 0x7f0600b6;
    public static final int blue_gray = 0x7f0600b7;
    public static final int border_color = 0x7f0600b8;
    public static final int bottom_active = 0x7f0600b9;
    public static final int bottom_default = 0x7f0600ba;
    public static final int btnBg = 0x7f0600c1;
    public static final int btnbg2 = 0x7f0600c2;
    public static final int cardBackGroundColor = 0x7f0600c5;
    public static final int cardBackGroundColorDark = 0x7f0600c6;
    public static final int cardBackGroundColorDarkNotChange = 0x7f0600c7;
    public static final int cardBackGroundColorDeepDark = 0x7f0600c8;
    public static final int cardBorderBackGroundColorDark = 0x7f0600c9;
    public static final int cardPressedBackGroundColor = 0x7f0600ca;
    public static final int card_baham_trance = 0x7f0600cb;
    public static final int center_background = 0x7f0600d0;
    public static final int center_bg = 0x7f0600d1;
    public static final int center_text = 0x7f0600d2;
    public static final int channel_bg_color = 0x7f0600d3;
    public static final int circle_default = 0x7f0600d4;
    public static final int circle_error = 0x7f0600d5;
    public static final int circle_success = 0x7f0600d6;
    /**
     * colorAccent, colorPrimary and colorPrimaryDark are plain color ids (0x7f0600d7 to
     * 0x7f0600d9) in this package. Being ints, they carry no link to any theme attribute by
     * themselves.
     */
    public static final int colorAccent = 0x7f0600d7;
    public static final int colorPrimary = 0x7f0600d8;
    public static final int colorPrimaryDark = 0x7f0600d9;
    public static final int conversationCenterBorder = 0x7f0600e5;
    public static final int cropiwa_default_border_color = 0x7f0600e6;
    public static final int cropiwa_default_corner_color = 0x7f0600e7;
    public static final int cropiwa_default_grid_color = 0x7f0600e8;
    public static final int cropiwa_default_overlay_color = 0x7f0600e9;
    public static final int dark_gray = 0x7f0600ea;
    public static final int dark_grey_color = 0x7f0600eb;
    public static final int dark_red = 0x7f0600ec;
    public static final int def_txt = 0x7f0600ed;
    public static final int deny_selected = 0x7f0600ee;
    public static final int dialogBackground = 0x7f060115;
    public static final int dialogBg = 0x7f060116;
    public static final int emoji_search_edittext_bg = 0x7f060123;
    public static final int expandable_textview_coloe = 0x7f060126;
    public static final int female_color = 0x7f060127;
    public static final int flat_blue = 0x7f060128;
    public static final int flat_blue_light = 0x7f060129;
    public static final int flat_cyan = 0x7f06012a;
    public static final int flat_cyan_light = 0x7f06012b;
    public static final int flat_green = 0x7f06012c;
    public static final int flat_green_light = 0x7f06012d;
    public static final int flat_green_light_night = 0x7f06012e;
    public static final int flat_orange = 0x7f06012f;
    public static final int flat_orange_light = 0x7f060130;
    public static final int flat_purple = 0x7f060131;
    public static final int flat_purple_light = 0x7f060132;
    public static final int flat_red = 0x7f060133;
    public static final int flat_red_light = 0x7f060134;
    public static final int flat_yellow = 0x7f060135;
    public static final int flat_yellow_light = 0x7f060136;
    public static final int floatButtonWhite = 0x7f060137;
    public static final int friend_normal = 0x7f06013a;
    public static final int friend_selected = 0x7f06013b;
    public static final int golden2 = 0x7f06013c;
    public static final int gray80Text = 0x7f06013d;
    public static final int grayLightHistoryColor = 0x7f06013e;
    public static final int grayLightText = 0x7f06013f;
    public static final int grayText = 0x7f060140;
    public static final int gray_light = 0x7f060141;
    /**
     * The grey_ suffixes sort as text: grey_10, grey_20, grey_200, grey_30, grey_40, grey_5,
     * grey_50 and onward. So grey_200 (0x7f060144) sits between grey_20 and grey_30, and grey_5
     * (0x7f060147) comes after grey_40. The suffix does not predict id order.
     */
    public static final int grey_10 = 0x7f060142;
    public static final int grey_20 = 0x7f060143;
    public static final int grey_200 = 0x7f060144;
    public static final int grey_30 = 0x7f060145;
    public static final int grey_40 = 0x7f060146;
    public static final int grey_5 = 0x7f060147;
    public static final int grey_50 = 0x7f060148;
    public static final int grey_60 = 0x7f060149;
    public static final int grey_70 = 0x7f06014a;
    public static final int grey_80 = 0x7f06014b;
    public static final int grey_90 = 0x7f06014c;
    public static final int hTagBackground = 0x7f06014d;
    public static final int hint_foreground_material_dark = 0x7f060150;
    public static final int hint_foreground_material_light = 0x7f060151;
    /**
     * The holo_ and *_material_* names here belong to the 0x7f app package. android.R.color fields
     * with similar names are platform ids in a different package and resolve to different
     * resources. Pick the R class deliberately in imports.
     */
    public static final int holo_blue_bright = 0x7f060152;
    public static final int holo_blue_dark = 0x7f060153;
    public static final int holo_blue_light = 0x7f060154;
    public static final int holo_green_dark = 0x7f060155;
    public static final int holo_green_light = 0x7f060156;
    public static final int holo_orange_dark = 0x7f060157;
    public static final int holo_orange_light = 0x7f060158;
    public static final int holo_purple_dark = 0x7f060159;
    public static final int holo_purple_light = 0x7f06015a;
    public static final int holo_red_dark = 0x7f06015b;
    public static final int holo_red_light = 0x7f06015c;
    public static final int ic_launcher_background = 0x7f06015d;
    public static final int iconTint100 = 0x7f06015e;
    public static final int image_default_color = 0x7f06015f;
    public static final int input_item_color = 0x7f060160;
    /**
     * The key_chat_, key_chats_ and key_ names are ordinary color ids like the rest.
     * key_chat_recordedVoiceProgressInner (0x7f06017d) comes before
     * key_chats_archivePullDownBackground (0x7f06017e) because '_' sorts below 's'.
     */
    public static final int key_chat_emojiPanelNewTrending = 0x7f060161;
    public static final int key_chat_gifSaveHintBackground = 0x7f060162;
    public static final int key_chat_gifSaveHintText = 0x7f060163;
    public static final int key_chat_inBubble = 0x7f060164;
    public static final int key_chat_inBubbleSelected = 0x7f060165;
    public static final int key_chat_inBubbleShadow = 0x7f060166;
    public static final int key_chat_messagePanelBackground = 0x7f060167;
    public static final int key_chat_messagePanelCancelInlineBot = 0x7f060168;
    public static final int key_chat_messagePanelIcons = 0x7f060169;
    public static final int key_chat_messagePanelSend = 0x7f06016a;
    public static final int key_chat_messagePanelVoiceBackground = 0x7f06016b;
    public static final int key_chat_messagePanelVoiceDelete = 0x7f06016c;
    public static final int key_chat_messagePanelVoiceDuration = 0x7f06016d;
    public static final int key_chat_messagePanelVoiceLock = 0x7f06016e;
    public static final int key_chat_messagePanelVoiceLockBackground = 0x7f06016f;
    public static final int key_chat_messagePanelVoicePressed = 0x7f060170;
    public static final int key_chat_outBubble = 0x7f060171;
    public static final int key_chat_outBubbleGradientSelectedOverlay = 0x7f060172;
    public static final int key_chat_outBubbleSelected = 0x7f060173;
    public static final int key_chat_outBubbleShadow = 0x7f060174;
    public static final int key_chat_recordTime = 0x7f060175;
    public static final int key_chat_recordVoiceCancel = 0x7f060176;
    public static final int key_chat_recordedVoiceBackground = 0x7f060177;
    public static final int key_chat_recordedVoiceDot = 0x7f060178;
    public static final int key_chat_recordedVoiceHighlight = 0x7f060179;
    public static final int key_chat_recordedVoicePlayPause = 0x7f06017a;
    public static final int key_chat_recordedVoiceProgress = 0x7f06017b;
    public static final int key_chat_recordedVoiceProgressBaham = 0x7f06017c;
    public static final int key_chat_recordedVoiceProgressInner = 0x7f06017d;
    public static final int key_chats_archivePullDownBackground = 0x7f06017e;
    public static final int key_listSelector = 0x7f06017f;
    public static final int key_windowBackgroundGray = 0x7f060180;
    public static final int key_windowBackgroundWhiteGrayText = 0x7f060181;
    public static final int keyboardBackground = 0x7f060182;
    public static final int l_reaction_color = 0x7f060183;
    public static final int l_reaction_color_selected = 0x7f060184;
    public static final int left = 0x7f060185;
    public static final int left_bg = 0x7f060186;
    public static final int left_text = 0x7f060187;
    public static final int light_blue_500 = 0x7f060188;
    public static final int light_font = 0x7f060189;
    public static final int light_gray_bar = 0x7f06018a;
    public static final int line_color = 0x7f06018b;
    public static final int line_color_light = 0x7f06018c;
    public static final int link_color = 0x7f06018d;
    /**
     * The id jumps from link_color's 0x7f06018d to 0x7f06032a for main_backgroud. References must
     * use the name exactly as declared, since any other spelling is an undeclared identifier.
     */
    public static final int main_backgroud = 0x7f06032a;
    public static final int male_color = 0x7f06032b;
    /**
     * materialcolorpicker__ uses a double underscore. A single-underscore spelling names no field
     * here and fails to compile. Its ten ids run from 0x7f0603c8 to 0x7f0603d1.
     */
    public static final int materialcolorpicker__black = 0x7f0603c8;
    public static final int materialcolorpicker__blue = 0x7f0603c9;
    public static final int materialcolorpicker__dialogcolor = 0x7f0603ca;
    public static final int materialcolorpicker__dribble = 0x7f0603cb;
    public static final int materialcolorpicker__dribbledark = 0x7f0603cc;
    public static final int materialcolorpicker__green = 0x7f0603cd;
    public static final int materialcolorpicker__grey = 0x7f0603ce;
    public static final int materialcolorpicker__lightgrey = 0x7f0603cf;
    public static final int materialcolorpicker__red = 0x7f0603d0;
    public static final int materialcolorpicker__white = 0x7f0603d1;
    public static final int menuNew = 0x7f0603d2;
    public static final int messageLineColor = 0x7f0603d3;
    public static final int messageLineColorLight = 0x7f0603d4;
    /**
     * my_green (0x7f06040c) and my_green_selector (0x7f06040d) are separate ids, as are my_red and
     * my_red_selector. Resolving one never yields the other.
     */
    public static final int my_green = 0x7f06040c;
    public static final int my_green_selector = 0x7f06040d;
    public static final int my_red = 0x7f06040e;
    public static final int my_red_selector = 0x7f06040f;
    public static final int navigationBarColor = 0x7f060410;
    public static final int nightCardColor = 0x7f060411;
    /**
     * onlyBlack, onlyBlackDarkTrans, onlyBlackSemiTrans, onlyBlackSemiTrans2 and onlyBlackTrans
     * are five consecutive ids, 0x7f060415 to 0x7f060419. They are unrelated to Black, black and
     * MyBlack; the shared stem does not make them one resource.
     */
    public static final int onlyBlack = 0x7f060415;
    public static final int onlyBlackDarkTrans = 0x7f060416;
    public static final int onlyBlackSemiTrans = 0x7f060417;
    public static final int onlyBlackSemiTrans2 = 0x7f060418;
    public static final int onlyBlackTrans = 0x7f060419;
    public static final int onlyWhite = 0x7f06041a;
    public static final int onlyWhiteSmokeBg = 0x7f06041b;
    public static final int only_line_color = 0x7f06041c;
    public static final int picker_pressed = 0x7f06041d;
    public static final int pickers_background = 0x7f06041e;
    public static final int pin_bg_blue = 0x7f06041f;
    public static final int pin_bg_blue_light = 0x7f060420;
    public static final int pin_bg_purple = 0x7f060421;
    public static final int pin_bg_purple_light = 0x7f060422;
    public static final int pin_keyboard_bg = 0x7f060423;
    public static final int postShadowEndColor = 0x7f060424;
    public static final int postShadowStartColor = 0x7f060425;
    public static final int pressed_bg = 0x7f060426;
    public static final int progress_primary = 0x7f06042f;
    public static final int progress_secondary = 0x7f060430;
    public static final int purple1 = 0x7f060431;
    public static final int purple_200 = 0x7f060432;
    public static final int purple_500 = 0x7f060433;
    public static final int purple_700 = 0x7f060434;
    public static final int purple_tranced = 0x7f060435;
    /**
     * The eight q_Bottom_ ids run from 0x7f060436 to 0x7f06043d in ASCII order, so Left/Right
     * partners are not always adjacent. q_Bottom_Left (0x7f060438) and q_Bottom_Right (0x7f06043b)
     * are three apart. Pair them by name.
     */
    public static final int q_Bottom_Equal_Left = 0x7f060436;
    public static final int q_Bottom_Equal_Right = 0x7f060437;
    public static final int q_Bottom_Left = 0x7f060438;
    public static final int q_Bottom_Loser_Left = 0x7f060439;
    public static final int q_Bottom_Loser_Right = 0x7f06043a;
    public static final int q_Bottom_Right = 0x7f06043b;
    public static final int q_Bottom_Winner_Left = 0x7f06043c;
    public static final int q_Bottom_Winner_Right = 0x7f06043d;
    public static final int q_background = 0x7f06043e;
    public static final int q_blue = 0x7f06043f;
    public static final int q_orange = 0x7f060440;
    public static final int q_txtLevelShadowColor = 0x7f060441;
    public static final int r_reaction_color = 0x7f060442;
    public static final int r_reaction_color_selected = 0x7f060443;
    public static final int reply_background_color = 0x7f060444;
    public static final int reply_blue = 0x7f060445;
    public static final int reply_color = 0x7f060446;
    public static final int reply_ripple_blue = 0x7f060447;
    public static final int reply_ripple_color = 0x7f060448;
    public static final int right_bg = 0x7f060449;
    public static final int right_text = 0x7f06044a;
    public static final int ripple_color = 0x7f06044b;
    public static final int ripple_material_dark = 0x7f06044c;
    public static final int ripple_material_deep_light = 0x7f06044d;
    public static final int ripple_material_light = 0x7f06044e;
    public static final int ripple_selector_color = 0x7f06044f;
    /**
     * Another break in the sequence: ripple_selector_color is 0x7f06044f and samaritan is
     * 0x7f06059d.
     */
    public static final int samaritan = 0x7f06059d;
    public static final int saveback = 0x7f06059e;
    public static final int secureLockColor = 0x7f0605a3;
    public static final int semiTransparent = 0x7f0605a4;
    public static final int shadowEndColor = 0x7f0605a5;
    public static final int shadowStartColor = 0x7f0605a6;
    public static final int shine_color = 0x7f0605a7;
    public static final int sticker_back = 0x7f0605a8;
    public static final int sticker_diver = 0x7f0605a9;
    public static final int sticker_header = 0x7f0605aa;
    public static final int success_color = 0x7f0605ab;
    public static final int support_toolbar = 0x7f0605ac;
    public static final int support_toolbar_stroke = 0x7f0605ad;
    /**
     * The ten tag_ ids form one unbroken run, from tag_Black 0x7f0605b4 to tag_Yellow 0x7f0605bd.
     * An array built from these fields in declaration order gives each color a fixed index.
     * Listing the fields explicitly keeps that array correct even if the values change.
     */
    public static final int tag_Black = 0x7f0605b4;
    public static final int tag_Blue = 0x7f0605b5;
    public static final int tag_Green = 0x7f0605b6;
    public static final int tag_Magenta = 0x7f0605b7;
    public static final int tag_Orange = 0x7f0605b8;
    public static final int tag_Purple = 0x7f0605b9;
    public static final int tag_Red = 0x7f0605ba;
    public static final int tag_Silver = 0x7f0605bb;
    public static final int tag_White = 0x7f0605bc;
    public static final int tag_Yellow = 0x7f0605bd;
    public static final int teal_200 = 0x7f0605be;
    public static final int teal_700 = 0x7f0605bf;
    /**
     * textColor (0x7f0605c0), textColorPrimary (0x7f0605c1) and text_color (0x7f0605c4) are
     * distinct resources. The underscore and capitals decide which one a reference reaches.
     */
    public static final int textColor = 0x7f0605c0;
    public static final int textColorPrimary = 0x7f0605c1;
    public static final int text_black = 0x7f0605c2;
    public static final int text_brown = 0x7f0605c3;
    public static final int text_color = 0x7f0605c4;
    public static final int text_color_disable = 0x7f0605c5;
    public static final int text_color_no_change = 0x7f0605c6;
    public static final int text_color_sub_title = 0x7f0605c7;
    public static final int text_color_sub_title_no_change = 0x7f0605c8;
    public static final int text_color_title = 0x7f0605c9;
    public static final int text_color_title_no_change = 0x7f0605ca;
    public static final int text_shadow = 0x7f0605cb;
    public static final int text_shadow_a = 0x7f0605cc;
    public static final int text_white = 0x7f0605cd;
    public static final int timeColor = 0x7f0605ce;
    /**
     * trance (0x7f0605d1) and transparent (0x7f0605d6) are different ids. So are tranceWhite,
     * Trance_White and WhiteTransparent.
     */
    public static final int trance = 0x7f0605d1;
    public static final int tranceBlack = 0x7f0605d2;
    public static final int tranceBlackLight = 0x7f0605d3;
    public static final int tranceWhite = 0x7f0605d4;
    public static final int transGreen = 0x7f0605d5;
    public static final int transparent = 0x7f0605d6;
    public static final int uncompleted_color = 0x7f0605d7;
    public static final int uncompleted_text_color = 0x7f0605d8;
    public static final int v_play_Background = 0x7f0605d9;
    public static final int verySemiTransparent = 0x7f0605da;
    public static final int vibrant_green = 0x7f0605db;
    public static final int vibrant_magenta = 0x7f0605dc;
    public static final int vibrant_purple = 0x7f0605dd;
    public static final int vibrant_red = 0x7f0605de;
    public static final int vibrant_yellow = 0x7f0605df;
    public static final int video_background_color = 0x7f0605e0;
    public static final int warning_color = 0x7f0605e1;
    /**
     * white is the small-letter twin of White (0x7f060084). It is also distinct from MyWhite,
     * onlyWhite, tranceWhite and white_light.
     */
    public static final int white = 0x7f0605e2;
    public static final int white_5 = 0x7f0605e3;
    public static final int white_light = 0x7f0605e4;
    public static final int white_trans_30 = 0x7f0605e5;
    public static final int white_trans_60 = 0x7f0605e6;
    /**
     * windowBackground (0x7f0605e7) and window_background (0x7f0605e8) are two resources one id
     * apart. Choose by exact name.
     */
    public static final int windowBackground = 0x7f0605e7;
    public static final int window_background = 0x7f0605e8;
    public static final int write_ic_bg = 0x7f0605e9;
    /**
     * The private constructor blocks instantiation. With only static constants, an instance would
     * offer nothing.
     */
    private R$color() {}
}
