/*
 * Shows a league leaderboard as a header row at position 0 followed by one row per
 * LeagueStatusResponse.Users. With layoutStyle 1, each of the first four positions gets its own
 * binding and all later rows share a panel binding; any other style uses TypeOneItemBinding for
 * the header and ResultBindingBase for every other row. Each bind wraps the user in a FeedItem and
 * hands it to the data binding. FeedItem calls back into UserViewHolder, which forwards clicks to
 * OnUserActionListener. The current user is recognized by comparing row ids with the id from
 * QuizUtils.getMyId.
 */
package ir.lorritro.quiz.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.AvatarItemBinding;
import app.databinding.CardItemBinding;
import app.databinding.FeedItemBinding;
import app.databinding.FirstItemBinding;
import app.databinding.ItemCardBinding;
import app.databinding.ResultBindingBase;
import app.databinding.TypeOneItemBinding;
import app.feed.FeedItem;
import app.helper.QuizUtils;

import ir.lorritro.quiz.R;
import ir.lorritro.quiz.model.LeagueStatusResponse;
import ir.lorritro.quiz.ui.base.BaseViewHolder;

import java.util.List;

public class LeaderboardAdapter extends RecyclerView.Adapter {

    /**
     * View type codes returned by getItemViewType: positions 0 to 3 map to 1 to 4, and every later
     * position maps to 5.
     */
    private static final int VIEW_FIRST = 1;
    private static final int VIEW_CARD = 2;
    private static final int VIEW_FEED = 3;
    private static final int VIEW_AVATAR = 4;
    private static final int VIEW_PANEL = 5;

    public final int viewTypeOne = VIEW_FIRST;
    public final int viewTypeTwo = VIEW_CARD;
    public final int viewTypeThree = VIEW_FEED;
    public final int viewTypeFour = VIEW_AVATAR;
    public final int viewTypeFive = VIEW_PANEL;

    public Context context;
    public List items;
    /**
     * Loaded once from the Jersey.ttf asset; only the panel row's title uses it.
     */
    public Typeface typeface;
    public OnUserActionListener listener;
    public int layoutStyle;
    /**
     * Each bound row's user id is compared with this to set isMe, which drives the highlight and
     * is passed into FeedItem.
     */
    public long userId;
    /**
     * Both flags are read on every bind. For the header kind, showSecondary toggles secondaryText
     * and hideSecondary hides primaryText; showSecondary is also passed into each FeedItem.
     */
    public boolean showSecondary = true;
    public boolean hideSecondary = false;

    /**
     * The stored own id must parse as a long, otherwise construction throws NumberFormatException.
     * layoutStyle chooses between the two layout families.
     */
    public LeaderboardAdapter(Context context, OnUserActionListener listener, List items, int layoutStyle) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        typeface = Typeface.createFromAsset(context.getAssets(), "Jersey.ttf");
        this.layoutStyle = layoutStyle;
        userId = Long.parseLong(QuizUtils.getMyId(context));
        notifyDataSetChanged();
    }

    public void bindItem(BaseViewHolder baseHolder, int position) {
        baseHolder.onBind(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Style 1 picks the binding by view type, and VIEW_PANEL or any unknown type falls back to
        // CardItemBinding. Any other style uses TypeOneItemBinding for the header and
        // ResultBindingBase for everything else.
        switch (layoutStyle) {
            case 1:
                switch (viewType) {
                    case VIEW_FIRST:
                        return new UserViewHolder(FirstItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
                    case VIEW_CARD:
                        return new UserViewHolder(ItemCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
                    case VIEW_FEED:
                        return new UserViewHolder(FeedItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
                    case VIEW_AVATAR:
                        return new UserViewHolder(AvatarItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
                    case VIEW_PANEL:
                    default:
                        return new UserViewHolder(CardItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
                }
            default:
                if (viewType != VIEW_FIRST) {
                    return new UserViewHolder(ResultBindingBase.inflate(LayoutInflater.from(parent.getContext()), parent, false));
                }
                return new UserViewHolder(TypeOneItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows, so no header appears. Otherwise a header is added: 3
        // users give 4 rows, and positions 1 to 3 show list elements 0 to 2.
        if (items.size() == 0) {
            return items.size();
        }
        // one extra row for the header at position 0
        return items.size() + 1;
    }

    /**
     * Type depends only on position, not on the user: with 6 users, positions 0,1,2,3 get types
     * 1,2,3,4 and positions 4 to 6 get type 5.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return viewTypeOne;
        } else if (position == 1) {
            return viewTypeTwo;
        } else if (position == 2) {
            return viewTypeThree;
        } else if (position == 3) {
            return viewTypeFour;
        } else {
            return viewTypeFive;
        }
    }

    public void setItems(List list) {
        items = list;
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BaseViewHolder) holder, position);
    }

    /**
     * One holder class serves every binding. Each constructor stores its own binding, records
     * viewKind and picks primaryText (and secondaryText for the header kinds), while the other
     * binding fields stay null.
     */
    public class UserViewHolder extends BaseViewHolder implements FeedItem.RankItemListener {

        public CardItemBinding panelBinding;

        public AvatarItemBinding avatarBinding;

        public FeedItemBinding feedBinding;

        public ItemCardBinding cardBinding;

        public TypeOneItemBinding typeOneBinding;

        public FirstItemBinding firstBinding;

        public int viewKind;

        public TextView primaryText;

        public TextView secondaryText;

        public ResultBindingBase resultBinding;
        public LeagueStatusResponse.Users user;
        public FeedItem rankBadge;
        /**
         * Captured once per holder from primaryText, so icons cleared for a non-numeric reward can
         * be restored when the holder is reused for a numeric one.
         */
        private Drawable[] rewardIcons;
        private Drawable[] rewardIconsAbs;

        /**
         * Relative icons are preferred when a start or end drawable was present; otherwise the
         * absolute left/top/right/bottom set is restored.
         */
        private void restoreRewardIcons() {
            if (rewardIcons[0] != null || rewardIcons[2] != null) {
                TextViewCompat.setCompoundDrawablesRelative(primaryText, rewardIcons[0], rewardIcons[1], rewardIcons[2], rewardIcons[3]);
            } else {
                primaryText.setCompoundDrawables(rewardIconsAbs[0], rewardIconsAbs[1], rewardIconsAbs[2], rewardIconsAbs[3]);
            }
        }

        public UserViewHolder(FirstItemBinding binding) {
            super(binding.getRoot());
            firstBinding = binding;
            viewKind = VIEW_FIRST;
            primaryText = binding.rewardText;
            secondaryText = binding.extraText;
        }

        /**
         * Both callbacks report the user from this holder's latest bind: a reward click goes to
         * onUserClicked and a user click goes to onUserLongClicked.
         */
        @Override
        public void onRewardClicked() {
            listener.onUserClicked(user);
        }

        @Override
        public void onUserClick() {
            listener.onUserLongClicked(user);
        }

        public UserViewHolder(TypeOneItemBinding binding) {
            super(binding.getRoot());

            typeOneBinding = binding;
            viewKind = VIEW_FIRST;
            primaryText = typeOneBinding.rewardText;
            secondaryText = typeOneBinding.extraText;
        }

        public UserViewHolder(ItemCardBinding binding) {
            super(binding.getRoot());

            cardBinding = binding;
            viewKind = VIEW_CARD;
            primaryText = cardBinding.mTitle;
        }

        public UserViewHolder(FeedItemBinding binding) {
            super(binding.getRoot());

            feedBinding = binding;
            viewKind = VIEW_FEED;
            primaryText = feedBinding.titleView;
        }

        public UserViewHolder(AvatarItemBinding binding) {
            super(binding.getRoot());

            avatarBinding = binding;
            viewKind = VIEW_AVATAR;
            primaryText = avatarBinding.titleView;
        }

        public UserViewHolder(CardItemBinding binding) {
            super(binding.getRoot());

            panelBinding = binding;
            viewKind = VIEW_PANEL;
            primaryText = panelBinding.subtitleView;
        }

        /**
         * Gets the VIEW_PANEL kind, but onBind reaches resultBinding only through the style-2
         * branch, which treats every non-header kind the same.
         */
        public UserViewHolder(ResultBindingBase binding) {
            super(binding.getRoot());

            resultBinding = binding;
            viewKind = VIEW_PANEL;
            primaryText = resultBinding.textOne;
        }

        @Override
        public void onBind(int position) {
            // Header visibility is applied before the position-0 return below, so the header row
            // still gets the current flags.
            if (viewKind == VIEW_FIRST) {
                if (primaryText != null) {
                    primaryText.setVisibility(hideSecondary ? View.GONE : View.VISIBLE);
                }
                if (secondaryText != null) {
                    secondaryText.setVisibility(showSecondary ? View.VISIBLE : View.GONE);
                }
            }
            // The header row has no user, so nothing else is bound for it.
            if (position == 0) {
                return;
            }
            if (items.size() == 0) {
                user = (LeagueStatusResponse.Users) items.get(position);
            } else {
                // Position p shows list element p - 1 because of the header row.
                user = (LeagueStatusResponse.Users) items.get(position - 1);
            }
            boolean isMe = false;
            if (userId == user.getUser_id()) {
                isMe = true;
            }
            // A rank of 0 is treated as unset and replaced with the row position, which is written
            // back into the shared list element. For example, a user at position 3 with rank 0
            // gets rank 3.
            if (user.getRank() == 0) {
                user.setRank(position);
            }

            // The third argument is true when the stored rank is above the row position, for
            // example rank 7 shown at position 5.
            rankBadge = new FeedItem(user, user.getRank(), user.getRank() > position, this, layoutStyle, isMe, showSecondary, context);
            if (viewKind != VIEW_FIRST) {
                // The capture happens before any clearing below, so it records the icons the
                // layout was inflated with.
                if (primaryText != null && rewardIcons == null) {
                    rewardIcons = TextViewCompat.getCompoundDrawablesRelative(primaryText);
                    rewardIconsAbs = primaryText.getCompoundDrawables();
                }
                // a non-numeric reward shows no icon
                try {
                    // Parsed only to test whether the reward is numeric: "150" keeps the icons,
                    // while "abc" or null throws and the icons are cleared.
                    Long.parseLong(user.getReward());
                    if (primaryText != null) {
                        restoreRewardIcons();
                    }
                } catch (Exception e) {
                    if (primaryText != null) {
                        primaryText.setCompoundDrawables(null, null, null, null);
                    }
                }
            }

            if (primaryText != null && viewKind != VIEW_FIRST) {
                // Reward text is hidden when it is empty or exactly "0". A non-numeric reward
                // still shows, but without icons.
                primaryText.setVisibility(TextUtils.isEmpty(user.getReward()) || user.getReward().equals("0") ? View.GONE : View.VISIBLE);
            }

            // In style 1 the header kind has no case, so its binding gets no FeedItem. In style 2
            // every non-header row binds through resultBinding. Other styles bind no item.
            switch (layoutStyle) {
                case 1:
                    switch (viewKind) {
                        case VIEW_FEED:
                            feedBinding.setItem(rankBadge);
                            feedBinding.executePendingBindings();
                            break;
                        case VIEW_AVATAR:
                            avatarBinding.setItem(rankBadge);
                            avatarBinding.executePendingBindings();
                            break;
                        case VIEW_CARD:
                            cardBinding.setItem(rankBadge);
                            cardBinding.executePendingBindings();
                            break;
                        case VIEW_PANEL: {
                            panelBinding.setItem(rankBadge);
                            panelBinding.titleView.setTypeface(typeface);
                            try {
                                // Non-own rows get a null background, so a recycled holder does
                                // not keep the cup_red highlight from a previous user.
                                panelBinding.titleView.setBackground(isMe ? ContextCompat.getDrawable(context, R.drawable.cup_red) : null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            panelBinding.executePendingBindings();
                            break;
                        }
                    }
                    break;
                case 2:
                    if (viewKind != VIEW_FIRST) {
                        resultBinding.setItem(rankBadge);
                        resultBinding.executePendingBindings();
                    }
                    break;
            }
        }
    }

    public interface OnUserActionListener {
        void onUserClicked(LeagueStatusResponse.Users user);

        void onUserLongClicked(LeagueStatusResponse.Users user);
    }

}
