/*
 * Holds 19 int identifiers for layout resources, in text order of name with gaps in the values;
 * the private constructor blocks instances.
 */
package ir.lorritro.support;

public final class R$layout {
    public static final int activity_main_support = 2131558444;
    public static final int bottom_sheet_ready_answer = 2131558468;
    public static final int bottom_sheet_user_info = 2131558469;
    public static final int fragment_chat = 2131558505;
    public static final int fragment_f_a_q_s_list = 2131558506;
    public static final int fragment_faqs_answer = 2131558507;
    public static final int fragment_faqs_category = 2131558508;
    public static final int fragment_login_s = 2131558510;
    public static final int fragment_support = 2131558513;
    public static final int item_chat_receive = 2131558518;
    public static final int item_chat_send = 2131558519;
    public static final int item_faq_category = 2131558520;
    public static final int item_faq_list = 2131558521;
    /**
     * A separate layout id, one above item_faq_list; nothing here chooses between the two.
     */
    public static final int item_faq_list_rtl = 2131558522;
    public static final int item_ready_answer = 2131558524;
    public static final int item_ticket = 2131558525;
    /**
     * layout_empty_list and layout_loading share their names with R$id constants whose values
     * differ.
     */
    public static final int layout_empty_list = 2131558526;
    public static final int layout_loading = 2131558528;
    public static final int paging_load_more_support = 2131558612;
    
    private R$layout() {
    }
}
