/*
 * Renders league standings with a header row at adapter position 0 followed by one row per user,
 * so adapter position p shows list.get(p - 1). For leagueType 1, positions 1, 2 and 3 get gold,
 * silver and bronze layouts and later rows get a plain layout. Any other leagueType uses a second
 * header layout and a single row layout for every user. Each bound row gets a new
 * UserLeagueItemViewModel that is told whether the user is the signed-in one. Row clicks come back
 * through the holder to UserLeaguesAdapterListener together with the bound user.
 */
package ir.lorritro.quiz.game.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.helper.QuizUtils;

import ir.lorritro.quiz.model.LeagueStatusResponse;
import ir.lorritro.quiz.databinding.BronzeItemLeagueBinding;
import ir.lorritro.quiz.databinding.GoldItemLeagueBinding;
import ir.lorritro.quiz.databinding.HeaderItemLeague2Binding;
import ir.lorritro.quiz.databinding.HeaderItemLeagueBinding;
import ir.lorritro.quiz.databinding.QuizUserLeagueItemBinding;
import ir.lorritro.quiz.databinding.SilverItemLeagueBinding;
import ir.lorritro.quiz.databinding.UserLeague2ItemBinding;
import ir.lorritro.quiz.ui.base.BaseViewHolder;
import ir.lorritro.quiz.ui.league.UserLeagueItemViewModel;

import java.util.List;

public class UserLeagueAdapter extends RecyclerView.Adapter<BaseViewHolder> {



    private Context context;
    private List<LeagueStatusResponse.Users> list;
    private UserLeaguesAdapterListener mListener;
    private Typeface font;
    private int leagueType;
    /**
     * These are the view type codes returned by getItemViewType. LeagueViewHolder stores the same
     * code to decide which of its bindings to fill.
     */
    final private int VIEW_HEADER = 1;
    final private int VIEW_GOLD = 2;
    final private int VIEW_SILVER = 3;
    final private int VIEW_BRONZE = 4;
    final private int VIEW_DEFAULT = 5;
    private int myUserid;
    public UserLeagueAdapter(Context context, UserLeaguesAdapterListener mListener, List<LeagueStatusResponse.Users> list, int leagueType) {
        this.context = context;
        this.list = list;
        this.mListener = mListener;
        // The font is loaded once here and applied only to the rank text of plain rows when
        // leagueType is 1.
        this.font = Typeface.createFromAsset(context.getAssets(), "Jersey.ttf");
        this.leagueType = leagueType;
        // The stored id must parse as an int, or Integer.parseInt throws NumberFormatException and
        // construction fails. It is compared with each user's id in onBind.
        myUserid=Integer.parseInt(QuizUtils.getMyId(context));
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // leagueType is fixed at construction, so every holder from one adapter uses the same
        // layout family, and the leagueType switch in onBind matches the layout chosen here.
        if(leagueType==1)
            switch (viewType) {
                case VIEW_HEADER:
                    return new LeagueViewHolder(HeaderItemLeagueBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
                case VIEW_GOLD:
                    return new LeagueViewHolder(GoldItemLeagueBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
                case VIEW_SILVER:
                    return new LeagueViewHolder(SilverItemLeagueBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
                case VIEW_BRONZE:
                    return new LeagueViewHolder(BronzeItemLeagueBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
                default:
                    return new LeagueViewHolder(QuizUserLeagueItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            }
        else
            switch (viewType)
            {
                case VIEW_HEADER:
                    return new LeagueViewHolder(HeaderItemLeague2Binding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
                default:
                    return new LeagueViewHolder(UserLeague2ItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));

            }

    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {

        // The header takes one extra slot, but only when there is data: an empty list gives 0
        // rows, not a lone header. Example: 5 users give 6 rows.
        if(list.size()==0)
        {
            return list.size();
        }
        else
            return list.size() + 1;
    }

    /**
     * Replaces the list reference and redraws every row. Positions stay offset by one because of
     * the header.
     */
    public void setList(List<LeagueStatusResponse.Users> list)
    {
        this.list=list;
        notifyDataSetChanged();
    }

    /**
     * Each constructor sets exactly one binding field and leaves the others null. It also records
     * the matching view type, so onBind only touches the binding that holder has.
     */
    public class LeagueViewHolder extends BaseViewHolder implements UserLeagueItemViewModel.ItemListener {
        HeaderItemLeagueBinding mBinding1;
        HeaderItemLeague2Binding mBinding1H;
        GoldItemLeagueBinding mBinding;
        SilverItemLeagueBinding mBinding2;
        BronzeItemLeagueBinding mBinding3;
        QuizUserLeagueItemBinding mBinding4;
        UserLeague2ItemBinding mBinding5;
        UserLeagueItemViewModel mViewModel;
        LeagueStatusResponse.Users item;
        int viewType=0;

        public LeagueViewHolder(HeaderItemLeagueBinding mBinding1) {
            super(mBinding1.getRoot());
            this.mBinding1 = mBinding1;
            this.viewType=VIEW_HEADER;
        }
        public LeagueViewHolder(HeaderItemLeague2Binding mBinding1) {
            super(mBinding1.getRoot());
            this.mBinding1H = mBinding1;
            this.viewType=VIEW_HEADER;
        }
        public LeagueViewHolder(UserLeague2ItemBinding mBinding5) {
            super(mBinding5.getRoot());
            this.mBinding5 = mBinding5;
            this.viewType=VIEW_DEFAULT;
        }
        public LeagueViewHolder(GoldItemLeagueBinding mBinding) {
            super(mBinding.getRoot());
            this.mBinding = mBinding;
            this.viewType=VIEW_GOLD;
        }
        public LeagueViewHolder(SilverItemLeagueBinding mBinding2) {
            super(mBinding2.getRoot());
            this.mBinding2 = mBinding2;
            this.viewType=VIEW_SILVER;
        }
        public LeagueViewHolder(BronzeItemLeagueBinding mBinding3) {
            super(mBinding3.getRoot());
            this.mBinding3 = mBinding3;
            this.viewType=VIEW_BRONZE;
        }
        public LeagueViewHolder(QuizUserLeagueItemBinding mBinding4) {
            super(mBinding4.getRoot());
            this.mBinding4 = mBinding4;
            this.viewType=VIEW_DEFAULT;
        }

        @Override
        public void onBind(int position)
        {
            boolean isMe;
            // The header row carries no user and gets no view model. Other rows read one index
            // back: position 1 maps to list index 0, the first user.
            if(position==0)
                return;
            else
                if(list.size()==0)
                   item=list.get(position);
                else
                    item=list.get(position-1);

                // isMe compares the parsed local id with the row's user id, so the view model can
                // treat the signed-in user's row differently.
                isMe=myUserid==item.getUser_id();
                // A fresh view model is built on every bind, with this holder as its ItemListener,
                // so a click reports whatever item was bound most recently.
                mViewModel = new UserLeagueItemViewModel (item,position,this,leagueType,isMe,context);

                if(leagueType==1)
                switch (viewType) {

                    case VIEW_GOLD:
                        mBinding.setViewModel(mViewModel);
                        mBinding.executePendingBindings();
                        break;

                    case VIEW_DEFAULT:
                        mBinding4.setViewModel(mViewModel);
                        // Only this plain row type gets the Jersey font on its rank.
                        mBinding4.txtRank.setTypeface(font);
                        mBinding4.executePendingBindings();
                        break;

                    case VIEW_SILVER:
                        mBinding2.setViewModel(mViewModel);
                        mBinding2.executePendingBindings();
                        break;
                    case VIEW_BRONZE:
                        mBinding3.setViewModel(mViewModel);
                        mBinding3.executePendingBindings();
                        break;
                    case VIEW_HEADER:
                        break;
                }
                else if(leagueType==2)
                    switch (viewType) {
                        case VIEW_HEADER:
                            break;
                        default:
                            mBinding5.setViewModel(mViewModel);
                            mBinding5.executePendingBindings();
                            break;

                    }


        }

        @Override
        public void onItemClicked() {
         // Forwards the user from the latest onBind to the adapter's listener.
         mListener.onItemClicked(item);
        }

        @Override
        public void onItemStatusClicked() {
         mListener.onItemStatusClicked(item);
        }
    }


    @Override
    public int getItemViewType(int position) {
        // The type depends only on position, not on the data, so positions 1 to 3 always map to
        // gold, silver and bronze. For a leagueType other than 1, onCreateViewHolder inflates the
        // same row layout for every non-header type.
        if (position == 0) {
            return VIEW_HEADER;
        } else if (position == 1) {
            return VIEW_GOLD;
        } else if (position == 2) {
            return VIEW_SILVER;
        } else if (position == 3) {
            return VIEW_BRONZE;
        } else {
            return VIEW_DEFAULT;
        }

    }





    /**
     * Both callbacks receive the user bound to the row that raised the click.
     */
    public interface UserLeaguesAdapterListener {
        void onItemClicked(LeagueStatusResponse.Users rankingItem);
        void onItemStatusClicked(LeagueStatusResponse.Users rankingItem);
    }
}
