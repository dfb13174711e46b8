/*
 * Holds 56 int identifiers for string resources; each constant names a text entry and holds no
 * text itself. The 54 s_ entries take consecutive values from s_Error at 2132017665 to s_yesterday
 * at 2132017718, in case-sensitive name order. The two ready_answer entries sit lower and are
 * listed first.
 */
package ir.lorritro.support;

public final class R$string {
    /**
     * ready_answer_title is 2132017649, one above ready_answer_message at 2132017648, so these two
     * lines appear in the reverse of their value order.
     */
    public static final int ready_answer_title = 2132017649;
    public static final int ready_answer_message = 2132017648;
    /**
     * s_Error comes first among the s_ names because its uppercase E sorts before the lowercase
     * letters that every other s_ name starts with.
     */
    public static final int s_Error = 2132017665;
    public static final int s_a_few_moments = 2132017666;
    public static final int s_a_month = 2132017667;
    public static final int s_a_year = 2132017668;
    public static final int s_access_media_permission = 2132017669;
    public static final int s_add_ready_answer = 2132017670;
    /**
     * The relative-time names, such as s_a_few_moments, s_ago, s_days, s_hours and s_yesterday,
     * are each their own entry and are scattered by text order instead of grouped.
     */
    public static final int s_ago = 2132017671;
    public static final int s_almost_2_years = 2132017672;
    public static final int s_an_hour = 2132017673;
    public static final int s_chat_history = 2132017674;
    public static final int s_choose_file = 2132017675;
    public static final int s_connect_support = 2132017676;
    public static final int s_copy_text_s = 2132017677;
    public static final int s_days = 2132017678;
    public static final int s_dialog_message_close_ticket = 2132017679;
    public static final int s_dialog_title_close_ticket = 2132017680;
    public static final int s_empty_text = 2132017681;
    public static final int s_error_close_ticket = 2132017682;
    public static final int s_error_getting_information = 2132017683;
    public static final int s_error_getting_messages = 2132017684;
    public static final int s_exception_error = 2132017685;
    public static final int s_exit = 2132017686;
    public static final int s_file_must_be_image_or_video = 2132017687;
    public static final int s_first_message_chat = 2132017688;
    public static final int s_hours = 2132017689;
    public static final int s_imageMediaChatContentDescription = 2132017690;
    public static final int s_loading = 2132017691;
    /**
     * The five s_message_sending_ names take consecutive values, 2132017692 to 2132017696. The
     * constants carry only identifiers, no limit numbers.
     */
    public static final int s_message_sending_character_max_limit = 2132017692;
    public static final int s_message_sending_character_min_limit = 2132017693;
    public static final int s_message_sending_limit = 2132017694;
    public static final int s_message_sending_line_max_limit = 2132017695;
    public static final int s_message_sending_media_size_limit = 2132017696;
    public static final int s_minutes = 2132017697;
    public static final int s_months = 2132017698;
    public static final int s_new_message = 2132017699;
    public static final int s_no_internet = 2132017700;
    public static final int s_no_item_for_showing = 2132017701;
    public static final int s_number = 2132017702;
    public static final int s_observe_chat = 2132017703;
    public static final int s_one_minute_ago = 2132017704;
    public static final int s_over_a_year = 2132017705;
    public static final int s_successfully_close_ticket = 2132017706;
    public static final int s_support_no = 2132017707;
    public static final int s_support_yes = 2132017708;
    public static final int s_text_copied = 2132017709;
    /**
     * Six s_title_ names run from s_title_chat at 2132017710 to s_title_support at 2132017715.
     */
    public static final int s_title_chat = 2132017710;
    public static final int s_title_faq_answer = 2132017711;
    public static final int s_title_faq_category = 2132017712;
    public static final int s_title_faq_list = 2132017713;
    public static final int s_title_login = 2132017714;
    public static final int s_title_support = 2132017715;
    public static final int s_try_again = 2132017716;
    public static final int s_years = 2132017717;
    public static final int s_yesterday = 2132017718;
    
    /**
     * Private and empty, so the class is never instantiated.
     */
    private R$string() {
    }
}
