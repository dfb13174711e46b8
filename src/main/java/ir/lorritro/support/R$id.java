/*
 * Holds 103 int identifiers, named for views, navigation destinations and navigation actions, as
 * static final constants. Values rise with the case-sensitive text order of the names, with gaps,
 * so the uppercase FAQS names come first. Because each value is a plain int, the Java compiler
 * cannot tell one of these ids from a layout, string or color identifier.
 */
package ir.lorritro.support;

public final class R$id {
    /**
     * These two start with uppercase letters, so they sort ahead of chatFragment,
     * faqsAnswerFragment, supportFragment and login, which are spread through the table.
     */
    public static final int FAQSCategoryFragment = 2131361812;
    public static final int FAQSListFragment = 2131361813;
    /**
     * Each action_ name spells a source and a target, but only as text. Nothing in this class
     * links an action to the fragment ids it names.
     */
    public static final int action_FAQSCategoryFragment_to_FAQSListFragment = 2131361912;
    public static final int action_FAQSCategoryFragment_to_chatFragment = 2131361913;
    public static final int action_FAQSListFragment_to_chatFragment = 2131361914;
    public static final int action_FAQSListFragment_to_faqsAnswerFragment = 2131361915;
    public static final int action_supportFragment_to_chatFragment = 2131361933;
    /**
     * The three action_to_ names carry only a target in their text, unlike the source_to_target
     * actions above them.
     */
    public static final int action_to_FAQSCategoryFragment = 2131361935;
    public static final int action_to_LoginFragment = 2131361936;
    public static final int action_to_supportFragment = 2131361937;
    public static final int bottom_sheet_ready_answer_layout = 2131361976;
    public static final int bottom_sheet_user_info_layout = 2131361977;
    public static final int btn_try_again_paging = 2131362020;
    public static final int btn_view_messages = 2131362021;
    public static final int chatFragment = 2131362041;
    public static final int constraintLayout_chat = 2131362075;
    public static final int constraint_chat_bottom = 2131362077;
    public static final int constraint_faq_answer = 2131362078;
    public static final int constraint_item_faq_category = 2131362079;
    public static final int constraint_item_faq_list = 2131362080;
    public static final int constraint_login = 2131362081;
    public static final int edt_add_answer_des = 2131362145;
    public static final int edt_add_answer_title = 2131362146;
    public static final int edt_message = 2131362147;
    public static final int edt_search_answer = 2131362148;
    public static final int fab_ready_answers = 2131362172;
    public static final int faqsAnswerFragment = 2131362174;
    public static final int img_attach = 2131362262;
    public static final int img_chat_history = 2131362265;
    public static final int img_close_ticket = 2131362269;
    public static final int img_copy = 2131362270;
    public static final int img_faq = 2131362271;
    public static final int img_faq_category = 2131362272;
    public static final int img_media_chat = 2131362279;
    /**
     * Send and receive views come as pairs of separate ids: img_message_receive is 2131362280 and
     * img_message_send is 2131362281. The same holds for the img_video_dl_message_, progressBar_
     * and txt_message_ names.
     */
    public static final int img_message_receive = 2131362280;
    public static final int img_message_send = 2131362281;
    public static final int img_ready_answers = 2131362286;
    public static final int img_root_layout = 2131362287;
    public static final int img_send = 2131362288;
    public static final int img_send_status = 2131362289;
    public static final int img_toolbar_back = 2131362293;
    public static final int img_user_info = 2131362294;
    public static final int img_video_dl_message_receive = 2131362295;
    public static final int img_video_dl_message_send = 2131362296;
    public static final int layout_chat = 2131362318;
    public static final int layout_chat_history = 2131362319;
    /**
     * Same name as R$layout.layout_empty_list but a different number, 2131362321 against
     * 2131558526. This one is a view id and that one a layout identifier, and swapping them still
     * compiles.
     */
    public static final int layout_empty_list = 2131362321;
    public static final int layout_faq_answer = 2131362322;
    public static final int layout_faq_category = 2131362323;
    public static final int layout_faq_list = 2131362324;
    public static final int layout_img_chat_history = 2131362325;
    public static final int layout_img_toolbar_back = 2131362326;
    public static final int layout_img_user_info_back = 2131362327;
    /**
     * Likewise differs from R$layout.layout_loading (2131558528), so choose the class by what the
     * receiving call expects.
     */
    public static final int layout_loading = 2131362328;
    public static final int layout_media = 2131362329;
    public static final int layout_receive_message = 2131362333;
    public static final int layout_send_message = 2131362335;
    public static final int layout_supportActivity = 2131362336;
    public static final int linear_contents = 2131362371;
    public static final int loading_media_image_chat = 2131362396;
    public static final int loading_media_video_chat = 2131362397;
    public static final int login = 2131362399;
    /**
     * Shares its name with R$navigation.main_nav, whose value is 2131820544. This id, 2131362411,
     * is a different identifier and cannot stand in for it.
     */
    public static final int main_nav = 2131362411;
    public static final int materialDivider = 2131362416;
    public static final int nav_nav = 2131362482;
    public static final int pb_load_more = 2131362535;
    public static final int pb_load_paging = 2131362536;
    public static final int progressBar_receive = 2131362566;
    public static final int progressBar_send = 2131362567;
    public static final int progress_bar_ready_answers = 2131362570;
    public static final int progress_loading = 2131362573;
    public static final int progress_ready_answer = 2131362574;
    public static final int recycler_answers = 2131362596;
    public static final int recycler_chat = 2131362597;
    public static final int recycler_faq_category = 2131362598;
    public static final int recycler_faq_list = 2131362599;
    /**
     * recycler_support is the last of five recycler_ ids, which take consecutive values from
     * 2131362596 to 2131362600.
     */
    public static final int recycler_support = 2131362600;
    public static final int supportFragment = 2131362713;
    public static final int support_custom_toolbar = 2131362715;
    public static final int support_custom_toolbar_layout = 2131362716;
    public static final int surface_view_chat = 2131362717;
    public static final int swipeRefreshLayout = 2131362719;
    public static final int toolbar_title = 2131362774;
    public static final int txt_add_answer = 2131362856;
    public static final int txt_alert_new_message = 2131362857;
    public static final int txt_category_id = 2131362858;
    public static final int txt_chat_history = 2131362861;
    public static final int txt_delete_ready_answer = 2131362862;
    public static final int txt_empty_list = 2131362864;
    public static final int txt_error_paging = 2131362865;
    public static final int txt_faq_category = 2131362866;
    public static final int txt_faq_description = 2131362867;
    public static final int txt_faq_title = 2131362868;
    public static final int txt_loading = 2131362869;
    public static final int txt_message_receive = 2131362870;
    public static final int txt_message_send = 2131362871;
    public static final int txt_new_message = 2131362872;
    public static final int txt_ready_answer_description = 2131362877;
    public static final int txt_ready_answer_title = 2131362878;
    /**
     * txt_timestamp, txt_title, txt_user_id and txt_user_info close the table with gaps between
     * them, ending at 2131362885.
     */
    public static final int txt_timestamp = 2131362881;
    public static final int txt_title = 2131362882;
    public static final int txt_user_id = 2131362884;
    public static final int txt_user_info = 2131362885;
    
    /**
     * Private and empty, so no instance can exist; the members are reached through the class name.
     */
    private R$id() {
    }
}
