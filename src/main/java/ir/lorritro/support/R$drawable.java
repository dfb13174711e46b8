/*
 * Holds 44 int identifiers for drawable resources as compile-time constants, which Java copies
 * into each class that reads them. Values rise in the text order of the names but with gaps, so
 * neighbouring names are not always one apart.
 */
package ir.lorritro.support;

public final class R$drawable {
    public static final int add_circle = 2131230843;
    public static final int attachment = 2131230846;
    public static final int background_faq = 2131230851;
    public static final int background_faq_recycler_view = 2131230852;
    public static final int background_img_chat_history = 2131230853;
    public static final int backgroundbtn_view_messages = 2131230855;
    /**
     * cancel and cancel_ differ only by a trailing underscore and hold 2131230872 and 2131230873.
     * They are two separate identifiers.
     */
    public static final int cancel = 2131230872;
    public static final int cancel_ = 2131230873;
    public static final int chat_background = 2131230883;
    public static final int chat_background2 = 2131230884;
    public static final int close = 2131230895;
    public static final int download = 2131230924;
    public static final int drawable_chat_message_received = 2131230925;
    public static final int drawable_chat_message_sent = 2131230926;
    public static final int drawable_item_child_faq = 2131230927;
    public static final int drawable_item_group_faq = 2131230928;
    public static final int empty = 2131230941;
    public static final int exclamation = 2131230942;
    /**
     * These ic_launcher names are drawables. The ic_launcher names in R$mipmap carry other values,
     * 2131755008 and 2131755010.
     */
    public static final int ic_launcher_background = 2131230956;
    public static final int ic_launcher_foreground = 2131230957;
    public static final int message = 2131230997;
    public static final int play = 2131231050;
    public static final int preview_download_blurred_background = 2131231051;
    /**
     * A gap of 107 separates progress_bar_drawable (2131231053) from question (2131231160). A
     * value here cannot be inferred from its neighbours.
     */
    public static final int progress_bar_drawable = 2131231053;
    public static final int question = 2131231160;
    public static final int question2 = 2131231161;
    public static final int rounded_corner = 2131231171;
    public static final int search = 2131231173;
    public static final int send = 2131231175;
    public static final int send_dim = 2131231176;
    public static final int shadow_bottom = 2131231178;
    public static final int shadow_top = 2131231179;
    public static final int shape_bottom_sheet_ready_answer = 2131231180;
    public static final int shape_delete_ready_answer = 2131231182;
    public static final int shape_edt_bottom_sheet = 2131231183;
    public static final int shape_faq_category_item = 2131231186;
    public static final int shape_item_ready_answer = 2131231187;
    /**
     * support, support2, support3 and support_info are four different identifiers.
     */
    public static final int support = 2131231194;
    public static final int support2 = 2131231195;
    public static final int support3 = 2131231196;
    public static final int support_info = 2131231197;
    public static final int test_img = 2131231199;
    public static final int tick_sending_status = 2131231201;
    public static final int time = 2131231202;
    
    private R$drawable() {
    }
}
