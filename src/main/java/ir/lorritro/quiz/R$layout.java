/*
 * Holds one int constant per layout resource, each an id that calls such as
 * Activity.setContentView(int) or LayoutInflater.inflate(int, ViewGroup) accept in place of the
 * layout's name. All values share the upper 16 bits 0x7f0d. Within the class they rise in the same
 * order as the field names sorted by character code. The class has no state or behaviour; it only
 * names numbers.
 */
package ir.lorritro.quiz;

/**
 * Final, with a private constructor, so the type can be neither subclassed nor instantiated and
 * serves only as a namespace for the static constants.
 */
public final class R$layout {
    /**
     * Read under Android's resource id layout, 0x7f0d001c splits into package byte 0x7f, type byte
     * 0x0d (shared by every layout here) and entry 0x001c, which is 28; as a plain int it is
     * 2131558428.
     */
    public static final int activity_answered_questions = 0x7f0d001c;
    /**
     * Every field is static final with a constant initializer, so javac copies the value into each
     * class that reads it; a caller compiled against an earlier value keeps that old number until
     * it is recompiled.
     */
    public static final int activity_change_password = 0x7f0d001d;
    public static final int activity_check_question = 0x7f0d001e;
    public static final int activity_confirm = 0x7f0d001f;
    public static final int activity_confirm_quiz = 0x7f0d0020;
    public static final int activity_crop = 0x7f0d0021;
    /**
     * A name that is a prefix of another sorts first, so activity_crop at 0x7f0d0021 comes just
     * before activity_crop_main at 0x7f0d0022 and activity_crop_result at 0x7f0d0023.
     */
    public static final int activity_crop_main = 0x7f0d0022;
    public static final int activity_crop_result = 0x7f0d0023;
    public static final int activity_event = 0x7f0d0024;
    public static final int activity_event_detail = 0x7f0d0025;
    public static final int activity_introduce = 0x7f0d0026;
    public static final int activity_league = 0x7f0d0027;
    public static final int activity_league_manager = 0x7f0d0028;
    public static final int activity_link = 0x7f0d0029;
    public static final int activity_login = 0x7f0d002a;
    public static final int activity_main = 0x7f0d002b;
    public static final int activity_my_questions = 0x7f0d002d;
    public static final int activity_notifications = 0x7f0d002e;
    public static final int activity_profile = 0x7f0d002f;
    public static final int activity_questions = 0x7f0d0030;
    public static final int activity_quiz = 0x7f0d0031;
    public static final int activity_quiz_accelerator = 0x7f0d0032;
    public static final int activity_quiz_questions_manager = 0x7f0d0033;
    public static final int activity_quiz_zone = 0x7f0d0034;
    public static final int activity_ranking = 0x7f0d0035;
    public static final int activity_register = 0x7f0d0036;
    public static final int activity_select_account = 0x7f0d0037;
    public static final int activity_select_cat_for_create_question = 0x7f0d0038;
    public static final int activity_select_player = 0x7f0d0039;
    public static final int activity_select_quiz_category = 0x7f0d003a;
    public static final int activity_send_question = 0x7f0d003b;
    public static final int activity_server_selector = 0x7f0d003c;
    public static final int activity_setting = 0x7f0d003d;
    public static final int activity_shop = 0x7f0d003e;
    public static final int activity_transactions = 0x7f0d003f;
    public static final int activity_wellcome = 0x7f0d0040;
    /**
     * ans_button follows activity_wellcome (0x7f0d0040) at 0x7f0d0041 because 'n' sorts after 'c'
     * at the second character.
     */
    public static final int ans_button = 0x7f0d0041;
    public static final int app_progress_dialog = 0x7f0d0042;
    public static final int bottom_sheet_get_notififcation_permission = 0x7f0d0043;
    public static final int bronze_item_league = 0x7f0d0046;
    public static final int change_log_dialog_layout = 0x7f0d0047;
    public static final int change_number_step1_dialog = 0x7f0d0048;
    public static final int change_number_step2_dialog = 0x7f0d0049;
    public static final int change_number_step3_dialog = 0x7f0d004a;
    public static final int change_number_step4_dialog = 0x7f0d004b;
    public static final int change_password_layout = 0x7f0d004c;
    public static final int coin_item = 0x7f0d004d;
    public static final int custom_toast = 0x7f0d004f;
    public static final int dialog_rate_us = 0x7f0d005f;
    public static final int dialog_user_confirmation = 0x7f0d0060;
    public static final int discount_code_layout = 0x7f0d0061;
    public static final int factor_dialog_layout = 0x7f0d0068;
    public static final int fragment_games_fragmet = 0x7f0d006d;
    public static final int fragment_question = 0x7f0d006f;
    public static final int fragment_quiz = 0x7f0d0070;
    public static final int game_header = 0x7f0d0072;
    public static final int gold_item_league = 0x7f0d0073;
    public static final int header_item_league = 0x7f0d0074;
    /**
     * header_item_league is 0x7f0d0074 and its _2 variant takes the next value, just as
     * quiz_league_item and quiz_league_item_2 take 0x7f0d00de and 0x7f0d00df.
     */
    public static final int header_item_league_2 = 0x7f0d0075;
    public static final int item_notification = 0x7f0d007b;
    public static final int layout_login = 0x7f0d0081;
    public static final int layout_profile_content = 0x7f0d0082;
    public static final int layout_rank_1 = 0x7f0d0083;
    public static final int layout_register = 0x7f0d0084;
    public static final int layout_special_event = 0x7f0d0086;
    public static final int layout_step_item = 0x7f0d0087;
    public static final int layout_user_account = 0x7f0d0089;
    public static final int league_help_dialog = 0x7f0d008a;
    public static final int my_question_one_row = 0x7f0d00be;
    public static final int open_game_item = 0x7f0d00ce;
    public static final int open_league_item = 0x7f0d00cf;
    public static final int option_button = 0x7f0d00d0;
    /**
     * The three option_confirm names differ only in their last digit and take the consecutive ids
     * 0x7f0d00d1, 0x7f0d00d2 and 0x7f0d00d3.
     */
    public static final int option_confirm1 = 0x7f0d00d1;
    public static final int option_confirm2 = 0x7f0d00d2;
    public static final int option_confirm3 = 0x7f0d00d3;
    /**
     * Underscore (0x5F) sorts below lowercase letters, so every q_ name, 0x7f0d00d5 to 0x7f0d00d9,
     * precedes the quiz_ names that start at 0x7f0d00da.
     */
    public static final int q_accelerator_item = 0x7f0d00d5;
    public static final int q_cat_one_item = 0x7f0d00d6;
    public static final int q_confirm_quiz_item = 0x7f0d00d7;
    public static final int q_my_friend_item = 0x7f0d00d8;
    public static final int q_survey_quiz_item = 0x7f0d00d9;
    public static final int quiz_alert_dialog = 0x7f0d00da;
    public static final int quiz_bad_network_dialog = 0x7f0d00db;
    public static final int quiz_button = 0x7f0d00dc;
    public static final int quiz_help_dialog = 0x7f0d00dd;
    public static final int quiz_league_item = 0x7f0d00de;
    public static final int quiz_league_item_2 = 0x7f0d00df;
    public static final int quiz_match_one_row = 0x7f0d00e0;
    public static final int quiz_match_two_row = 0x7f0d00e1;
    public static final int quiz_progress_dialog = 0x7f0d00e2;
    public static final int quiz_simple_row = 0x7f0d00e3;
    public static final int quiz_user_item = 0x7f0d00e4;
    public static final int quiz_user_league_item = 0x7f0d00e5;
    public static final int quiz_user_my_item = 0x7f0d00e6;
    public static final int ranking_zero_item = 0x7f0d00e7;
    public static final int reason_for_rejection_layout = 0x7f0d00e8;
    public static final int reason_for_reporting_layout = 0x7f0d00e9;
    public static final int silver_item_league = 0x7f0d00ed;
    public static final int single_chip_layout = 0x7f0d00ee;
    public static final int top_users_layout = 0x7f0d00f0;
    public static final int transaction_item = 0x7f0d00f1;
    public static final int user_item_for_login = 0x7f0d00f2;
    public static final int user_league_2_item = 0x7f0d00f3;
    /**
     * Highest layout id here, 0x7f0d00f5, which is entry 245 in decimal.
     */
    public static final int widget_vertical_stepsview = 0x7f0d00f5;

    /**
     * Private, so no instance is ever created; the fields are read statically through the class
     * name.
     */
    private R$layout() {
    }
}
