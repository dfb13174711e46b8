/*
 * Shows coin transactions in a RecyclerView, one row per Transaction in items. Each row's title
 * comes from mapping its TransactionType to an entry of the label_transaction string array. Its
 * amount is colored and signed according to that mapping, and its time and remaining balance are
 * formatted with QuizUtils. getTypeRow builds a TransactionRow holding the label and sign, and
 * bindRow reads it.
 */
package app.purchase;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.helper.QuizUtils;
import ir.lorritro.quiz.R;
import ir.lorritro.quiz.model.Transaction;
import ir.lorritro.quiz.model.TransactionType;

import java.util.List;

public class TransactionAdapter extends RecyclerView.Adapter{
    public Context context;
    /**
     * A raw list whose elements are cast to Transaction when bound; an element of any other type
     * throws at that point.
     */
    public List items;
    /**
     * Loaded once in the constructor; the switch reads indexes up to 36, so the array needs at
     * least 37 entries or those types throw ArrayIndexOutOfBoundsException.
     */
    public String[] labels;
    public TransactionAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
        this.labels = context.getResources().getStringArray(R.array.label_transaction);
    }

    /**
     * Maps a type to its label and sign. A null type keeps the get_coins string and counts as
     * negative; a type not named in the switch gets an empty label.
     */
    public TransactionRow getTypeRow(TransactionType type){
        String title = context.getResources().getString(R.string.get_coins);
        if (type != null) {
            switch (type){
                case add_coins: {
                    title = labels[0];
                }break;
                case buy_sticker: {
                    title = labels[1];
                }break;
                case free_coins: {
                    title = labels[2];
                }break;
                case golden_user: {
                    title = labels[3];
                }break;
                case support_channel: {
                    title = labels[4];
                }break;
                case support_post: {
                    title = labels[5];
                }break;
                case invite_friend: {
                    title = labels[6];
                }break;
                case invite_gift: {
                    title = labels[7];
                }break;
                case support_group: {
                    title = labels[8];
                }break;
                case buy_medal: {
                    title = labels[9];
                }break;
                case backed_coins: {
                    title = labels[10];
                }break;
                case chatting_list: {
                    title = labels[11];
                }break;
                case change_username: {
                    title = labels[12];
                }break;
                // add_gift uses index 2, the same entry as free_coins, so both show the same text.
                case add_gift: {
                    title = labels[2];
                }break;
                case add_game: {
                    title = labels[13];
                }break;
                case remove_game: {
                    title = labels[14];
                }break;
                case create_group: {
                    title = labels[15];
                }break;
                case return_money: {
                    title = labels[16];
                }break;
                case remove_gift: {
                    title = labels[17];
                }break;
                case chat_request: {
                    title = labels[18];
                }break;
                case GoldenUser: {
                    title = labels[19];
                }break;
                case change_gender: {
                    title = labels[20];
                }break;
                case continue_story: {
                    title = labels[21];
                }break;
                case support_story: {
                    title = labels[22];
                }break;
                case buy_emoji: {
                    title = labels[23];
                }break;
                case gift_pocket: {
                    title = labels[24];
                }break;
                case quiz_lose_2player: {
                    title = labels[25];
                }break;
                case quiz_surrender: {
                    title = labels[26];
                }break;
                case quiz_league_entrance: {
                    title = labels[27];
                }break;
                case quiz_buy_more_games: {
                    title = labels[28];
                }break;
                case quiz_use_guide: {
                    title = labels[29];
                }break;
                case quiz_win_2player: {
                    title = labels[30];
                }break;
                case quiz_skill_league: {
                    title = labels[31];
                }break;
                case quiz_confirm_question: {
                    title = labels[32];
                }break;
                case quiz_submit_question: {
                    title = labels[33];
                }break;
                case quiz_speed_league: {
                    title = labels[34];
                }break;
                case quiz_change_categories: {
                    title = labels[35];
                }break;
                case quiz_accelerator: {
                    title = labels[36];
                }break;
                default: {
                    title = "";
                }break;
            }
        }
        // The sign comes from the type's own isNegative; a null type is treated as negative.
        return new TransactionRow(type==null || type.isNegative(),title);
    }
    /**
     * Binds one row from the Transaction at position; the amount, time and balance are all read
     * from that item.
     */
    public void bindRow(RowHolder holder,int position){
        TransactionRow row = getTypeRow(((Transaction)items.get(position)).getType());

        holder.titleView.setText(row.getLabel());

        // getTime is multiplied by 1000 before formatting, so it is treated as seconds: a time of
        // 60 is passed as 60000 milliseconds.
        holder.timeView.setText(QuizUtils.formatTimeAgo(((Transaction)items.get(position)).getTime()*1000L));

        // The branch depends on the label text, not the type. Any row labeled with the get_coins
        // string, which includes every null type, shows its amount in blue with no sign, even
        // though null types are marked negative.
        if (row.getLabel().equals(context.getResources().getString(R.string.get_coins))){
            holder.coinView.setTextColor(context.getResources().getColor(R.color.blue900));
            holder.coinView.setText(QuizUtils.toPersianDigits(QuizUtils.formatThousands(((Transaction)items.get(position)).getCoin())));
        }else if (row.isNegative()){
            holder.coinView.setTextColor(context.getResources().getColor(R.color.red));
            holder.coinView.setText(QuizUtils.toPersianDigits("-"+QuizUtils.formatThousands(((Transaction)items.get(position)).getCoin())));
        }else {
            holder.coinView.setTextColor(context.getResources().getColor(R.color.teal));
            holder.coinView.setText(QuizUtils.toPersianDigits("+"+QuizUtils.formatThousands(((Transaction)items.get(position)).getCoin())));
        }
        // Shows the balance after this transaction, as given by getRemaning.
        holder.balanceView.setText(QuizUtils.toPersianDigits(QuizUtils.formatThousands(((Transaction)items.get(position)).getRemaning())));
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_transaction, parent,false);
        // context is replaced with the parent's context, which later lookups of labels and colors
        // use; labels stays as loaded in the constructor.
        context=parent.getContext();
        return new RowHolder(view);
    }

    @Override
    public long getItemId(int position) {
        // Ids are list positions, so an item's id changes if items are inserted or removed before
        // it.
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindRow((RowHolder)holder,position);
    }

    /**
     * Holds the five views of one item_transaction row; bindRow sets text on four of them and does
     * not touch iconView.
     */
    public class RowHolder extends RecyclerView.ViewHolder{
        public View iconView;
        public TextView titleView;
        public TextView timeView;
        public TextView coinView;
        public TextView balanceView;
        public RowHolder(View itemView) {
            super(itemView);
            iconView=itemView.findViewById(R.id.icon);
            titleView=itemView.findViewById(R.id.title);
            timeView=itemView.findViewById(R.id.date);
            coinView=itemView.findViewById(R.id.price);
            balanceView=itemView.findViewById(R.id.remaningcoin);
        }
    }
    /**
     * Value returned by getTypeRow: the label to show and whether the amount counts as a debit.
     */
    public class TransactionRow {
        public boolean negative;
        public String label;

        public TransactionRow(boolean negative, String label) {
            this.negative = negative;
            this.label = label;
        }
        public final boolean isNegative() {
            return negative;
        }

        public String getLabel() {
            return label;
        }
    }
}
