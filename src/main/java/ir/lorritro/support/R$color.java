/*
 * Maps 330 color names to int resource identifiers held as static final constants, so other code
 * can ask for a color by name instead of by number. Values rise by exactly one per line, from
 * s_ActionBarColor at 2131100755 to s_write_ic_bg at 2131101084. The lines are in case-sensitive
 * ASCII order of name, so every name whose first letter after s_ is uppercase comes before every
 * lowercase one. Each field is a compile-time constant that Java copies into the classes that read
 * it, and because its type is a plain int, the compiler accepts it wherever any int is expected.
 */
package ir.lorritro.support;

/**
 * Final, with only static members: nothing extends or instantiates it. Each value is an identifier
 * to be resolved through the platform's resources, not a color value itself.
 */
public final class R$color {
    /**
     * ActionBarColor, ActionBarColorLight and ActionBarColorNight sit on three adjacent values,
     * 2131100755 to 2131100757, because the suffixed names sort right after their shared stem.
     */
    public static final int s_ActionBarColor = 2131100755;
    public static final int s_ActionBarColorLight = 2131100756;
    public static final int s_ActionBarColorNight = 2131100757;
    public static final int s_ActiveBottomText = 2131100758;
    public static final int s_Baham2colorPrimary = 2131100759;
    public static final int s_Baham2colorPrimaryDark = 2131100760;
    public static final int s_BgColor = 2131100761;
    /**
     * Distinct from s_black (2131100892) and from s_MyBlack. Names that differ only by case are
     * separate constants, and picking the wrong spelling still compiles, since both are valid
     * ints.
     */
    public static final int s_Black = 2131100762;
    public static final int s_Blue = 2131100763;
    public static final int s_BottomBarColor = 2131100764;
    public static final int s_ChannelColor = 2131100765;
    public static final int s_ChannelColorStatus = 2131100766;
    /**
     * ASCII order puts s_Color10 to s_Color16 between s_Color1 and s_Color2, so the number in a
     * name does not track its value. s_Color1 + 1 is 2131100768, which is s_Color10 and not
     * s_Color2; s_Color16 is 2131100774 and s_Color2 is 2131100775.
     */
    public static final int s_Color1 = 2131100767;
    public static final int s_Color10 = 2131100768;
    public static final int s_Color11 = 2131100769;
    public static final int s_Color12 = 2131100770;
    public static final int s_Color13 = 2131100771;
    public static final int s_Color14 = 2131100772;
    public static final int s_Color15 = 2131100773;
    public static final int s_Color16 = 2131100774;
    public static final int s_Color2 = 2131100775;
    public static final int s_Color3 = 2131100776;
    public static final int s_Color4 = 2131100777;
    public static final int s_Color5 = 2131100778;
    public static final int s_Color6 = 2131100779;
    public static final int s_Color7 = 2131100780;
    public static final int s_Color8 = 2131100781;
    public static final int s_Color9 = 2131100782;
    public static final int s_CommentBackGround = 2131100783;
    public static final int s_ConversationBorderLeft = 2131100784;
    public static final int s_ConversationBorderRight = 2131100785;
    /**
     * The Left and Right conversation entries are not adjacent. s_ConversationLeft is 2131100786
     * and s_ConversationRight is 2131100790, because the LeftInfoTextColor, LeftTextColor and
     * OutTextColor names sort between them.
     */
    public static final int s_ConversationLeft = 2131100786;
    public static final int s_ConversationLeftInfoTextColor = 2131100787;
    public static final int s_ConversationLeftTextColor = 2131100788;
    public static final int s_ConversationOutTextColor = 2131100789;
    public static final int s_ConversationRight = 2131100790;
    public static final int s_ConversationRightInfoTextColor = 2131100791;
    public static final int s_ConversationRightTextColor = 2131100792;
    /**
     * Its underscore (ASCII 95) sorts after any uppercase letter. That is why it follows
     * s_ConversationRightTextColor instead of sitting among the other Conversation names.
     */
    public static final int s_Conversation_Delivery = 2131100793;
    public static final int s_Disabled = 2131100794;
    public static final int s_DisabledBottomText = 2131100795;
    public static final int s_DisabledHelpTextColor = 2131100796;
    public static final int s_FragmentBackground = 2131100797;
    public static final int s_FrameBlue = 2131100798;
    public static final int s_Golden = 2131100799;
    public static final int s_Golden_bright = 2131100800;
    public static final int s_Golden_light = 2131100801;
    public static final int s_GoogleBackGround = 2131100802;
    public static final int s_GoogleBackgroundV2 = 2131100803;
    public static final int s_GoogleTextColor = 2131100804;
    /**
     * The uppercase s_Gray names are separate from the lowercase s_gray_light at 2131100945 and
     * from the s_grey_ series. The spellings gray and grey both appear, and neither is an alias
     * for the other.
     */
    public static final int s_Gray = 2131100805;
    public static final int s_GrayHot = 2131100806;
    public static final int s_GrayLight = 2131100807;
    public static final int s_GrayMiddle = 2131100808;
    public static final int s_GroupColor = 2131100809;
    public static final int s_GroupColorStatus = 2131100810;
    public static final int s_GtextColor = 2131100811;
    public static final int s_HTagSharpColor = 2131100812;
    public static final int s_HTagTextColor = 2131100813;
    public static final int s_HangoutGreen = 2131100814;
    public static final int s_KeyBoardBackground = 2131100815;
    public static final int s_KeyBoardBorder = 2131100816;
    /**
     * Material colors are spread out by spelling: s_MaterialBlue is 2131100818 and s_Materialblue
     * is 2131100827; s_MaterialGreen is 2131100822, s_Material_Green is 2131100826 and
     * s_Materialgreen is 2131100828. Each is its own identifier, and s_MatrialRed is a different
     * name from s_MaterialRed.
     */
    public static final int s_MaterialAmber = 2131100817;
    public static final int s_MaterialBlue = 2131100818;
    public static final int s_MaterialBlueGray = 2131100819;
    public static final int s_MaterialBlueGrayTransparent = 2131100820;
    public static final int s_MaterialDepOrange = 2131100821;
    public static final int s_MaterialGreen = 2131100822;
    public static final int s_MaterialRed = 2131100823;
    public static final int s_MaterialRedDark = 2131100824;
    public static final int s_MaterialTeal = 2131100825;
    public static final int s_Material_Green = 2131100826;
    public static final int s_Materialblue = 2131100827;
    public static final int s_Materialgreen = 2131100828;
    public static final int s_MatrialRed = 2131100829;
    /**
     * The suffixed s_MenuColor names, including the NotChange ones, are independent constants.
     * Nothing in this class ties a suffixed name to its base name.
     */
    public static final int s_MenuColor = 2131100830;
    public static final int s_MenuColorDark = 2131100831;
    public static final int s_MenuColorLight = 2131100832;
    public static final int s_MenuColorLightNotChange = 2131100833;
    public static final int s_MenuColorNotChange = 2131100834;
    public static final int s_MenuSpaceColor = 2131100835;
    public static final int s_MessageViewColor = 2131100836;
    public static final int s_MyBlack = 2131100837;
    public static final int s_MySimpleColor = 2131100838;
    public static final int s_MyWhite = 2131100839;
    /**
     * Twelve base names are each followed by a Dark name one value higher, for example s_PVBG_arcs
     * at 2131100840 and s_PVBG_arcsDark at 2131100841, so the 24 entries run from 2131100840 to
     * 2131100863. The pairing exists only in the names and positions; no code here links one to
     * the other.
     */
    public static final int s_PVBG_arcs = 2131100840;
    public static final int s_PVBG_arcsDark = 2131100841;
    public static final int s_PVBG_aztec = 2131100842;
    public static final int s_PVBG_aztecDark = 2131100843;
    public static final int s_PVBG_default = 2131100844;
    public static final int s_PVBG_defaultDark = 2131100845;
    public static final int s_PVBG_doodles = 2131100846;
    public static final int s_PVBG_doodlesDark = 2131100847;
    public static final int s_PVBG_pizza = 2131100848;
    public static final int s_PVBG_pizzaDark = 2131100849;
    public static final int s_PVBG_sorbet = 2131100850;
    public static final int s_PVBG_sorbetDark = 2131100851;
    public static final int s_PVBG_sprinkles = 2131100852;
    public static final int s_PVBG_sprinklesDark = 2131100853;
    public static final int s_PVBG_squares = 2131100854;
    public static final int s_PVBG_squaresDark = 2131100855;
    public static final int s_PVBG_stripes = 2131100856;
    public static final int s_PVBG_stripesDark = 2131100857;
    public static final int s_PVBG_triangles = 2131100858;
    public static final int s_PVBG_trianglesDark = 2131100859;
    public static final int s_PVBG_watermelon = 2131100860;
    public static final int s_PVBG_watermelonDark = 2131100861;
    public static final int s_PVBG_worms = 2131100862;
    public static final int s_PVBG_wormsDark = 2131100863;
    /**
     * As with s_ChannelColor, s_GroupColor and s_SpecialColor, this ...Color name has a
     * ...ColorStatus partner one value above it, here 2131100864 and 2131100865.
     */
    public static final int s_PostsColor = 2131100864;
    public static final int s_PostsColorStatus = 2131100865;
    public static final int s_RecordColor = 2131100866;
    public static final int s_SecondColor = 2131100867;
    public static final int s_SecondColorLight = 2131100868;
    public static final int s_SelectColor = 2131100869;
    public static final int s_SpecialColor = 2131100870;
    public static final int s_SpecialColorStatus = 2131100871;
    public static final int s_StatusColor = 2131100872;
    public static final int s_StickerBGOnSpecial = 2131100873;
    public static final int s_SupportedItemInCatting = 2131100874;
    public static final int s_TGTextColor = 2131100875;
    public static final int s_Toosi_yavash = 2131100876;
    public static final int s_TopMSGBGColor = 2131100877;
    public static final int s_Trance_White = 2131100878;
    /**
     * Separate from s_white, s_MyWhite, s_onlyWhite, s_text_white, s_Trance_White and
     * s_WhiteBackGround2. Each white-named entry resolves to its own identifier.
     */
    public static final int s_White = 2131100879;
    public static final int s_WhiteBackGround2 = 2131100880;
    public static final int s_WhiteSmokeBg = 2131100881;
    public static final int s_WhiteTransparent = 2131100882;
    /**
     * This is the first lowercase-initial name. s_WhiteTransparent at 2131100882 closes the
     * uppercase run, and this entry takes the next value, 2131100883.
     */
    public static final int s_add_normal = 2131100883;
    public static final int s_add_selected = 2131100884;
    public static final int s_apphelp_color = 2131100885;
    public static final int s_apphelp_color2 = 2131100886;
    public static final int s_awesome_green = 2131100887;
    public static final int s_background = 2131100888;
    public static final int s_badge_red = 2131100889;
    public static final int s_baham_ripple_color = 2131100890;
    public static final int s_banafsh_kamrang = 2131100891;
    /**
     * Lowercase twin of s_Black (2131100762), 130 values higher.
     */
    public static final int s_black = 2131100892;
    public static final int s_black_trans_30 = 2131100893;
    public static final int s_black_trans_60 = 2131100894;
    public static final int s_blue_gray = 2131100895;
    public static final int s_bottom_active = 2131100896;
    public static final int s_bottom_default = 2131100897;
    public static final int s_btnBg = 2131100898;
    public static final int s_btnbg2 = 2131100899;
    /**
     * The four s_cardBackGroundColor names, s_cardBorderBackGroundColorDark and
     * s_cardPressedBackGroundColor take six consecutive values, 2131100900 to 2131100905, and are
     * all separate identifiers.
     */
    public static final int s_cardBackGroundColor = 2131100900;
    public static final int s_cardBackGroundColorDark = 2131100901;
    public static final int s_cardBackGroundColorDarkNotChange = 2131100902;
    public static final int s_cardBackGroundColorDeepDark = 2131100903;
    public static final int s_cardBorderBackGroundColorDark = 2131100904;
    public static final int s_cardPressedBackGroundColor = 2131100905;
    public static final int s_card_baham_trance = 2131100906;
    public static final int s_channel_bg_color = 2131100907;
    public static final int s_circle_default = 2131100908;
    public static final int s_circle_error = 2131100909;
    public static final int s_circle_success = 2131100910;
    /**
     * Not the same as s_Baham2colorPrimary and s_Baham2colorPrimaryDark near the top (2131100759
     * and 2131100760). Lookups by these shorter names reach 2131100912 and 2131100913 instead.
     */
    public static final int s_colorAccent = 2131100911;
    public static final int s_colorPrimary = 2131100912;
    public static final int s_colorPrimaryDark = 2131100913;
    public static final int s_colorVariant = 2131100914;
    public static final int s_conversationCenterBorder = 2131100915;
    public static final int s_dark_grey_color = 2131100916;
    public static final int s_dark_red = 2131100917;
    public static final int s_def_txt = 2131100918;
    public static final int s_deny_selected = 2131100919;
    public static final int s_dialogBackground = 2131100920;
    public static final int s_expandable_textview_coloe = 2131100921;
    public static final int s_female_color = 2131100922;
    /**
     * Each of the seven s_flat_ hues has a _light partner one value higher, for example
     * s_flat_blue at 2131100923 and s_flat_blue_light at 2131100924. Green alone has a third
     * entry, s_flat_green_light_night, at 2131100929.
     */
    public static final int s_flat_blue = 2131100923;
    public static final int s_flat_blue_light = 2131100924;
    public static final int s_flat_cyan = 2131100925;
    public static final int s_flat_cyan_light = 2131100926;
    public static final int s_flat_green = 2131100927;
    public static final int s_flat_green_light = 2131100928;
    public static final int s_flat_green_light_night = 2131100929;
    public static final int s_flat_orange = 2131100930;
    public static final int s_flat_orange_light = 2131100931;
    public static final int s_flat_purple = 2131100932;
    public static final int s_flat_purple_light = 2131100933;
    public static final int s_flat_red = 2131100934;
    public static final int s_flat_red_light = 2131100935;
    public static final int s_flat_yellow = 2131100936;
    public static final int s_flat_yellow_light = 2131100937;
    public static final int s_floatButtonWhite = 2131100938;
    public static final int s_friend_normal = 2131100939;
    public static final int s_friend_selected = 2131100940;
    public static final int s_gray80Text = 2131100941;
    public static final int s_grayLightHistoryColor = 2131100942;
    public static final int s_grayLightText = 2131100943;
    public static final int s_grayText = 2131100944;
    public static final int s_gray_light = 2131100945;
    /**
     * These names sort as text, not as numbers. s_grey_200 (2131100948) lies between s_grey_20 and
     * s_grey_30, and s_grey_5 (2131100951) comes after s_grey_40, so the suffix does not give the
     * value order.
     */
    public static final int s_grey_10 = 2131100946;
    public static final int s_grey_20 = 2131100947;
    public static final int s_grey_200 = 2131100948;
    public static final int s_grey_30 = 2131100949;
    public static final int s_grey_40 = 2131100950;
    public static final int s_grey_5 = 2131100951;
    public static final int s_grey_50 = 2131100952;
    public static final int s_grey_60 = 2131100953;
    public static final int s_grey_70 = 2131100954;
    public static final int s_grey_80 = 2131100955;
    public static final int s_grey_90 = 2131100956;
    public static final int s_hTagBackground = 2131100957;
    /**
     * There are eleven holo entries: blue has bright, dark and light, while the other four hues
     * have dark and light only.
     */
    public static final int s_holo_blue_bright = 2131100958;
    public static final int s_holo_blue_dark = 2131100959;
    public static final int s_holo_blue_light = 2131100960;
    public static final int s_holo_green_dark = 2131100961;
    public static final int s_holo_green_light = 2131100962;
    public static final int s_holo_orange_dark = 2131100963;
    public static final int s_holo_orange_light = 2131100964;
    public static final int s_holo_purple_dark = 2131100965;
    public static final int s_holo_purple_light = 2131100966;
    public static final int s_holo_red_dark = 2131100967;
    public static final int s_holo_red_light = 2131100968;
    public static final int s_iconTint100 = 2131100969;
    public static final int s_image_default_color = 2131100970;
    /**
     * This name and its _selected partner sit at 2131100971 and 2131100972. The s_r_reaction_color
     * pair with the same suffixes comes much later, at 2131101021 and 2131101022, because every
     * name from m to q sorts in between.
     */
    public static final int s_l_reaction_color = 2131100971;
    public static final int s_l_reaction_color_selected = 2131100972;
    public static final int s_light_blue_500 = 2131100973;
    public static final int s_light_font = 2131100974;
    public static final int s_light_gray_bar = 2131100975;
    public static final int s_line_color = 2131100976;
    public static final int s_line_color_light = 2131100977;
    public static final int s_link_color = 2131100978;
    public static final int s_male_color = 2131100979;
    public static final int s_menuNew = 2131100980;
    public static final int s_messageLineColor = 2131100981;
    public static final int s_messageLineColorLight = 2131100982;
    /**
     * Each of s_my_green and s_my_red is followed by a _selector name one value higher, so the
     * pairs are 2131100983/2131100984 and 2131100985/2131100986.
     */
    public static final int s_my_green = 2131100983;
    public static final int s_my_green_selector = 2131100984;
    public static final int s_my_red = 2131100985;
    public static final int s_my_red_selector = 2131100986;
    public static final int s_navigationBarColor = 2131100987;
    public static final int s_nightCardColor = 2131100988;
    /**
     * The five s_onlyBlack names take 2131100989 to 2131100993. They are unrelated to s_Black,
     * s_black and s_MyBlack.
     */
    public static final int s_onlyBlack = 2131100989;
    public static final int s_onlyBlackDarkTrans = 2131100990;
    public static final int s_onlyBlackSemiTrans = 2131100991;
    public static final int s_onlyBlackSemiTrans2 = 2131100992;
    public static final int s_onlyBlackTrans = 2131100993;
    public static final int s_onlyWhite = 2131100994;
    public static final int s_onlyWhiteSmokeBg = 2131100995;
    public static final int s_only_line_color = 2131100996;
    public static final int s_pin_bg_blue = 2131100997;
    public static final int s_pin_bg_blue_light = 2131100998;
    public static final int s_pin_bg_purple = 2131100999;
    public static final int s_pin_bg_purple_light = 2131101000;
    public static final int s_pin_keyboard_bg = 2131101001;
    public static final int s_postShadowEndColor = 2131101002;
    public static final int s_postShadowStartColor = 2131101003;
    public static final int s_pressed_bg = 2131101004;
    public static final int s_progress_primary = 2131101005;
    public static final int s_progress_secondary = 2131101006;
    public static final int s_purple_200 = 2131101007;
    public static final int s_purple_500 = 2131101008;
    public static final int s_purple_700 = 2131101009;
    public static final int s_purple_tranced = 2131101010;
    /**
     * There are eight q_Bottom names: Equal, Loser and Winner each have Left and Right, plus plain
     * Left and Right. Text order interleaves them, so s_q_Bottom_Left (2131101013) sits between
     * the Equal and Loser pairs and s_q_Bottom_Right (2131101016) between Loser and Winner.
     */
    public static final int s_q_Bottom_Equal_Left = 2131101011;
    public static final int s_q_Bottom_Equal_Right = 2131101012;
    public static final int s_q_Bottom_Left = 2131101013;
    public static final int s_q_Bottom_Loser_Left = 2131101014;
    public static final int s_q_Bottom_Loser_Right = 2131101015;
    public static final int s_q_Bottom_Right = 2131101016;
    public static final int s_q_Bottom_Winner_Left = 2131101017;
    public static final int s_q_Bottom_Winner_Right = 2131101018;
    public static final int s_q_background = 2131101019;
    public static final int s_q_txtLevelShadowColor = 2131101020;
    public static final int s_r_reaction_color = 2131101021;
    public static final int s_r_reaction_color_selected = 2131101022;
    public static final int s_reply_background_color = 2131101023;
    public static final int s_reply_color = 2131101024;
    public static final int s_reply_ripple_blue = 2131101025;
    public static final int s_reply_ripple_color = 2131101026;
    /**
     * Five ripple names run from 2131101027 to 2131101031. s_baham_ripple_color,
     * s_reply_ripple_blue and s_reply_ripple_color are separate entries elsewhere in the table.
     */
    public static final int s_ripple_color = 2131101027;
    public static final int s_ripple_material_dark = 2131101028;
    public static final int s_ripple_material_deep_light = 2131101029;
    public static final int s_ripple_material_light = 2131101030;
    public static final int s_ripple_selector_color = 2131101031;
    public static final int s_samaritan = 2131101032;
    public static final int s_saveback = 2131101033;
    public static final int s_secureLockColor = 2131101034;
    public static final int s_semiTransparent = 2131101035;
    public static final int s_shadowEndColor = 2131101036;
    public static final int s_shadowStartColor = 2131101037;
    public static final int s_shine_color = 2131101038;
    public static final int s_sticker_back = 2131101039;
    public static final int s_sticker_diver = 2131101040;
    public static final int s_sticker_header = 2131101041;
    public static final int s_success_color = 2131101042;
    /**
     * Ten s_tag_ names occupy 2131101043 to 2131101052 in text order, from Black first to Yellow
     * last.
     */
    public static final int s_tag_Black = 2131101043;
    public static final int s_tag_Blue = 2131101044;
    public static final int s_tag_Green = 2131101045;
    public static final int s_tag_Magenta = 2131101046;
    public static final int s_tag_Orange = 2131101047;
    public static final int s_tag_Purple = 2131101048;
    public static final int s_tag_Red = 2131101049;
    public static final int s_tag_Silver = 2131101050;
    public static final int s_tag_White = 2131101051;
    public static final int s_tag_Yellow = 2131101052;
    public static final int s_teal_200 = 2131101053;
    public static final int s_teal_700 = 2131101054;
    public static final int s_textColor = 2131101055;
    public static final int s_textColorPrimary = 2131101056;
    public static final int s_text_black = 2131101057;
    public static final int s_text_brown = 2131101058;
    public static final int s_text_shadow = 2131101059;
    public static final int s_text_white = 2131101060;
    public static final int s_timeColor = 2131101061;
    /**
     * s_tranceBlack, s_tranceBlackLight and s_tranceWhite follow this entry at consecutive values.
     * s_Trance_White (2131100878) is an unrelated uppercase name.
     */
    public static final int s_trance = 2131101062;
    public static final int s_tranceBlack = 2131101063;
    public static final int s_tranceBlackLight = 2131101064;
    public static final int s_tranceWhite = 2131101065;
    public static final int s_transGreen = 2131101066;
    public static final int s_transparent = 2131101067;
    public static final int s_uncompleted_color = 2131101068;
    public static final int s_uncompleted_text_color = 2131101069;
    public static final int s_verySemiTransparent = 2131101070;
    public static final int s_vibrant_green = 2131101071;
    public static final int s_vibrant_magenta = 2131101072;
    public static final int s_vibrant_purple = 2131101073;
    public static final int s_vibrant_red = 2131101074;
    public static final int s_vibrant_yellow = 2131101075;
    public static final int s_video_background_color = 2131101076;
    public static final int s_warning_color = 2131101077;
    /**
     * Lowercase twin of s_White, 199 values higher at 2131101078. s_white_5, s_white_light and the
     * two trans entries follow at consecutive values.
     */
    public static final int s_white = 2131101078;
    public static final int s_white_5 = 2131101079;
    public static final int s_white_light = 2131101080;
    public static final int s_white_trans_30 = 2131101081;
    public static final int s_white_trans_60 = 2131101082;
    public static final int s_windowBackground = 2131101083;
    /**
     * This is the last and highest value, 329 above the first entry, which gives the 330 entries
     * of the table.
     */
    public static final int s_write_ic_bg = 2131101084;
    
    /**
     * Private and empty, so no instance can be made outside this class; the constants are reached
     * only through the class name.
     */
    private R$color() {
    }
}
