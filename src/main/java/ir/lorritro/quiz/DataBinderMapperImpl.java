/*
 * Resolves data binding objects for this app's layouts. A static table turns a layout resource id
 * into a small local index, getDataBinder checks the root view's "layout/<name>_0" tag and
 * constructs the matching binding class, and getLayoutId goes the other way, from tag text back to
 * a resource id by reflection on R.layout. The table is filled once at class load, before any
 * method can run. Binding class names here often differ from the layouts they serve, so the
 * switch, not the names, is the mapping.
 */
package ir.lorritro.quiz;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.EventDetailBinding;
import app.databinding.FrameContainerBindingImpl;
import app.databinding.HeaderItem2Binding;
import app.databinding.HeaderItemBinding;
import app.databinding.HelpDialogBinding2;
import app.databinding.LeagueBinding;
import app.databinding.LeagueManagerActivityBinding;
import app.databinding.LeagueManagerBindingImpl;
import app.databinding.LeagueManagerBindingImpl2;
import app.databinding.LeagueUserItemBindingImpl;
import app.databinding.MainScreenBinding;
import app.databinding.MenuItemBindingImpl;
import app.databinding.MyQuestionsBindingImpl;
import app.databinding.AvatarItemBindingImpl;
import ir.lorritro.quiz.databinding.DialogRateUsBindingImpl;
import app.databinding.QuizBinding;
import app.databinding.BannerCardBinding;
import app.databinding.ImageTextItemBindingImpl;
import app.databinding.EventGameItemBindingImpl;
import app.databinding.ListItemBindingImpl;
import app.databinding.ZoneItemBinding2;
import app.databinding.ZoneBinding;
import app.databinding.CardItemBindingImpl;
import app.databinding.FeedItemBindingImpl;
import app.databinding.PageDetailBinding;
import app.databinding.ProfileBinding;
import app.databinding.QuizFragmentBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Gives the data binding runtime its view-to-binding lookups for the layouts listed below; the
 * mapper returned by collectDependencies is registered alongside it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    // maps layout resource ids to the local indices used in the switches below
    public static final SparseIntArray layoutIds = new SparseIntArray(27);

    //region layoutIds

    private static final int layout_activity_event = 1;

    /**
     * Local indices run from 1 to 27 with no gaps and none is 0, because SparseIntArray.get
     * returns 0 for a missing key; an index of 0 could not be told apart from an unlisted layout.
     */
    private static final int layout_activity_event_detail = 2;

    private static final int layout_activity_league = 3;

    private static final int layout_activity_league_manager = 4;

    private static final int layout_activity_main = 5;

    private static final int layout_activity_my_questions = 6;

    private static final int layout_activity_notifications = 7;

    private static final int layout_activity_quiz = 8;

    private static final int layout_activity_quiz_zone = 9;

    private static final int layout_activity_select_quiz_category = 10;

    private static final int layout_activity_setting = 11;

    private static final int layout_bronze_item_league = 12;

    private static final int layout_dialog_rate_us = 13;

    private static final int layout_fragment_quiz = 14;

    private static final int layout_gold_item_league = 15;

    private static final int layout_header_item_league = 16;

    private static final int layout_header_item_league2 = 17;

    private static final int layout_item_notification = 18;

    private static final int layout_layout_rank_1 = 19;

    private static final int layout_layout_step_item = 20;

    private static final int layout_league_help_dialog = 21;

    private static final int layout_quiz_league_item_2 = 22;

    private static final int layout_quiz_match_one_row = 23;

    private static final int layout_quiz_match_two_row = 24;

    private static final int layout_quiz_user_league_item = 25;

    private static final int layout_silver_item_league = 26;

    private static final int layout_user_league_2_item = 27;


    static {
        // Each layout needs three matching entries: a constant above, a put here and a case in
        // getDataBinder. A layout put here without a case falls through the switch and returns
        // null, and a case without a put is never reached.
        layoutIds.put(R.layout.activity_event, layout_activity_event);
        layoutIds.put(R.layout.activity_event_detail, layout_activity_event_detail);
        layoutIds.put(R.layout.activity_league, layout_activity_league);
        layoutIds.put(R.layout.activity_league_manager, layout_activity_league_manager);
        layoutIds.put(R.layout.activity_main, layout_activity_main);
        layoutIds.put(R.layout.activity_my_questions, layout_activity_my_questions);
        layoutIds.put(R.layout.activity_notifications, layout_activity_notifications);
        layoutIds.put(R.layout.activity_quiz, layout_activity_quiz);
        layoutIds.put(R.layout.activity_quiz_zone, layout_activity_quiz_zone);
        layoutIds.put(R.layout.activity_select_quiz_category, layout_activity_select_quiz_category);
        layoutIds.put(R.layout.activity_setting, layout_activity_setting);
        layoutIds.put(R.layout.bronze_item_league, layout_bronze_item_league);
        layoutIds.put(R.layout.dialog_rate_us, layout_dialog_rate_us);
        layoutIds.put(R.layout.fragment_quiz, layout_fragment_quiz);
        layoutIds.put(R.layout.gold_item_league, layout_gold_item_league);
        layoutIds.put(R.layout.header_item_league, layout_header_item_league);
        // The resource name is header_item_league_2 while its constant drops the last underscore,
        // so a search for one spelling won't find the other.
        layoutIds.put(R.layout.header_item_league_2, layout_header_item_league2);
        layoutIds.put(R.layout.item_notification, layout_item_notification);
        layoutIds.put(R.layout.layout_rank_1, layout_layout_rank_1);
        layoutIds.put(R.layout.layout_step_item, layout_layout_step_item);
        layoutIds.put(R.layout.league_help_dialog, layout_league_help_dialog);
        layoutIds.put(R.layout.quiz_league_item_2, layout_quiz_league_item_2);
        layoutIds.put(R.layout.quiz_match_one_row, layout_quiz_match_one_row);
        layoutIds.put(R.layout.quiz_match_two_row, layout_quiz_match_two_row);
        layoutIds.put(R.layout.quiz_user_league_item, layout_quiz_user_league_item);
        layoutIds.put(R.layout.silver_item_league, layout_silver_item_league);
        layoutIds.put(R.layout.user_league_2_item, layout_user_league_2_item);
    }

    //endregion


    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // Capacity 1 fits this single dependency, the base adapters mapper from the data binding
        // library.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }


    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Ids never put in the static block come back as 0, fail the > 0 test, skip the tag check
        // and reach the final return null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag is read only for listed layouts; a listed layout whose root view has no tag
            // fails with RuntimeException before any case is tried.
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // There is no default branch: each index from 1 to 27 has a case that either returns a
            // binding or throws, so the return null after the switch is reached only for unlisted
            // ids.
            switch (localizedLayoutId) {
                case layout_activity_event: {
                    // With the literal on the left, a tag of any type can be compared without a
                    // cast; a non-String tag or another layout's tag is unequal and falls to the
                    // exception, whose message uses the tag's toString, for example "Received:
                    // layout/activity_main_0".
                    if ("layout/activity_event_0".equals(tag)) {
                        // activity_event is bound by MainScreenBinding; names across this switch
                        // don't follow their layouts, so change the class named in the case, not
                        // one picked by its name.
                        return new MainScreenBinding(bindingComponent, view);
                    }
                    // Throwing instead of returning null means a view from a listed layout that
                    // carries another layout's tag fails at once rather than being treated as
                    // unknown.
                    throw new IllegalArgumentException("The tag for activity_event is invalid. Received: " + tag);
                }
                case layout_activity_event_detail: {
                    if ("layout/activity_event_detail_0".equals(tag)) {
                        return new EventDetailBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_event_detail is invalid. Received: " + tag);
                }
                case layout_activity_league: {
                    if ("layout/activity_league_0".equals(tag)) {
                        return new LeagueBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_league is invalid. Received: " + tag);
                }
                case layout_activity_league_manager: {
                    if ("layout/activity_league_manager_0".equals(tag)) {
                        return new LeagueManagerActivityBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_league_manager is invalid. Received: " + tag);
                }
                case layout_activity_main: {
                    if ("layout/activity_main_0".equals(tag)) {
                        // activity_main is built by FrameContainerBindingImpl, so changes to that
                        // layout's ids or variables have to be matched in that class.
                        return new FrameContainerBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case layout_activity_my_questions: {
                    if ("layout/activity_my_questions_0".equals(tag)) {
                        return new MyQuestionsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_my_questions is invalid. Received: " + tag);
                }
                case layout_activity_notifications: {
                    if ("layout/activity_notifications_0".equals(tag)) {
                        // activity_notifications gets LeagueManagerBindingImpl, while
                        // activity_league_manager gets LeagueManagerActivityBinding and
                        // activity_quiz_zone gets LeagueManagerBindingImpl2; the three similar
                        // names serve three different layouts.
                        return new LeagueManagerBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_notifications is invalid. Received: " + tag);
                }
                case layout_activity_quiz: {
                    if ("layout/activity_quiz_0".equals(tag)) {
                        // activity_quiz is built by QuizFragmentBinding while fragment_quiz below
                        // gets QuizBinding; the two names are crossed relative to their layouts.
                        return new QuizFragmentBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_quiz is invalid. Received: " + tag);
                }
                case layout_activity_quiz_zone: {
                    if ("layout/activity_quiz_zone_0".equals(tag)) {
                        return new LeagueManagerBindingImpl2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_quiz_zone is invalid. Received: " + tag);
                }
                case layout_activity_select_quiz_category: {
                    if ("layout/activity_select_quiz_category_0".equals(tag)) {
                        return new ProfileBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_select_quiz_category is invalid. Received: " + tag);
                }
                case layout_activity_setting: {
                    if ("layout/activity_setting_0".equals(tag)) {
                        return new MenuItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
                }
                case layout_bronze_item_league: {
                    if ("layout/bronze_item_league_0".equals(tag)) {
                        return new AvatarItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for bronze_item_league is invalid. Received: " + tag);
                }
                case layout_dialog_rate_us: {
                    if ("layout/dialog_rate_us_0".equals(tag)) {
                        // DialogRateUsBindingImpl is the only binding here imported from
                        // ir.lorritro.quiz.databinding; all the others come from app.databinding.
                        return new DialogRateUsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_rate_us is invalid. Received: " + tag);
                }
                case layout_fragment_quiz: {
                    if ("layout/fragment_quiz_0".equals(tag)) {
                        return new QuizBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_quiz is invalid. Received: " + tag);
                }
                case layout_gold_item_league: {
                    if ("layout/gold_item_league_0".equals(tag)) {
                        return new BannerCardBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for gold_item_league is invalid. Received: " + tag);
                }
                case layout_header_item_league: {
                    if ("layout/header_item_league_0".equals(tag)) {
                        return new HeaderItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for header_item_league is invalid. Received: " + tag);
                }
                case layout_header_item_league2: {
                    // The tag keeps the resource spelling, header_item_league_2 followed by _0,
                    // not the underscore-less spelling of the case constant.
                    if ("layout/header_item_league_2_0".equals(tag)) {
                        return new HeaderItem2Binding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for header_item_league_2 is invalid. Received: " + tag);
                }
                case layout_item_notification: {
                    if ("layout/item_notification_0".equals(tag)) {
                        return new ImageTextItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_notification is invalid. Received: " + tag);
                }
                case layout_layout_rank_1: {
                    if ("layout/layout_rank_1_0".equals(tag)) {
                        return new LeagueUserItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_rank_1 is invalid. Received: " + tag);
                }
                case layout_layout_step_item: {
                    if ("layout/layout_step_item_0".equals(tag)) {
                        return new EventGameItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_step_item is invalid. Received: " + tag);
                }
                case layout_league_help_dialog: {
                    if ("layout/league_help_dialog_0".equals(tag)) {
                        return new HelpDialogBinding2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for league_help_dialog is invalid. Received: " + tag);
                }
                case layout_quiz_league_item_2: {
                    if ("layout/quiz_league_item_2_0".equals(tag)) {
                        return new ListItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for quiz_league_item_2 is invalid. Received: " + tag);
                }
                case layout_quiz_match_one_row: {
                    if ("layout/quiz_match_one_row_0".equals(tag)) {
                        return new ZoneItemBinding2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for quiz_match_one_row is invalid. Received: " + tag);
                }
                case layout_quiz_match_two_row: {
                    if ("layout/quiz_match_two_row_0".equals(tag)) {
                        return new ZoneBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for quiz_match_two_row is invalid. Received: " + tag);
                }
                case layout_quiz_user_league_item: {
                    if ("layout/quiz_user_league_item_0".equals(tag)) {
                        return new CardItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for quiz_user_league_item is invalid. Received: " + tag);
                }
                case layout_silver_item_league: {
                    if ("layout/silver_item_league_0".equals(tag)) {
                        return new FeedItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for silver_item_league is invalid. Received: " + tag);
                }
                case layout_user_league_2_item: {
                    if ("layout/user_league_2_item_0".equals(tag)) {
                        // The tag is the resource name plus _0 whatever the name's own digits, so
                        // user_league_2_item gives "layout/user_league_2_item_0".
                        return new PageDetailBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for user_league_2_item is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // The tag is "layout/<name>_0"; an unknown or missing tag gives 0.
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0"))
            return 0;
        try {
            // substring(7, length - 2) drops the 7-character "layout/" prefix and the 2-character
            // "_0" suffix, so "layout/header_item_league_2_0" becomes header_item_league_2;
            // getField finds that public static field of R.layout and getInt(null) reads it
            // because a static field needs no instance. Any R.layout field resolves this way, not
            // only the 27 in the table.
            return R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
        } catch (ReflectiveOperationException e) {
            // A name with no such field, such as the empty name left by "layout/_0", throws
            // NoSuchFieldException, a ReflectiveOperationException, and so gives 0 like a
            // malformed tag.
            return 0;
        }
    }

    /**
     * Ids other than 0 and 1 map to null.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // Every binding here keeps its one variable at id 1 (BR._all is 0).
        return localId == 0 ? "_all" : localId == 1 ? "viewModel" : null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup; after that only views[0] is
        // checked, and only for listed layouts, where a missing tag throws. Every path that
        // doesn't throw returns null.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
}
