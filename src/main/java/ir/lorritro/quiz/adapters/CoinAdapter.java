/*
 * Shows Coin entries in a RecyclerView. Rows are inflated in onCreateViewHolder and their views
 * are cached in CoinHolder. bindCoin reads the Coin at the bound position and writes its title,
 * price, gift, icon and special marker. The context field starts as the constructor argument and
 * is replaced with the parent's context each time a holder is created; bindCoin reads it for the
 * price suffix.
 */
package ir.lorritro.quiz.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.helper.QuizUtils;

import ir.lorritro.quiz.R;

import ir.lorritro.quiz.model.Coin;

import java.util.List;

/**
 * The Adapter used for view Coins.
 */

public class CoinAdapter extends RecyclerView.Adapter {

    /**
     * Each element is cast to Coin when read, so an element of another type fails at bind time.
     */
    public List coins;
    public Context context;

    public CoinAdapter(Context context, List coins) {
        this.context = context;
        this.coins = coins;
    }

    /**
     * Casts without a check; an out-of-range index makes the list throw.
     */
    public Coin getCoin(int index) {
        return ((Coin) coins.get(index));
    }

    public void bindCoin(CoinHolder ViewHolder, int position) {

        ViewHolder.titleText.setText(QuizUtils.toPersianDigits(((Coin) coins.get(position)).getTitle()));
        // The price goes through Long.valueOf and then formatThousands. The string resource
        // 2132017261 is appended after that, and toPersianDigits is applied to the whole joined
        // string, suffix included.
        ViewHolder.priceText.setText(QuizUtils.toPersianDigits(QuizUtils.formatThousands(Long.valueOf(((Coin) coins.get(position)).getPrice())) + context.getString(2132017261)));
        ViewHolder.giftText.setText(QuizUtils.toPersianDigits(((Coin) coins.get(position)).getGift()));
        // special is compared with the int 1. The else branch resets visibility, which recycled
        // rows need.
        if (((Coin) coins.get(position)).getSpecial() == 1) {
            ViewHolder.specialView.setVisibility(View.VISIBLE);
        } else {
            ViewHolder.specialView.setVisibility(View.GONE);
        }

        // The stored location string is parsed into a Uri before it goes to the image view.
        ViewHolder.iconView.setImageURI(Uri.parse(((Coin) coins.get(position)).getPicLocation()));

    }

    @Override
    public CoinHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131558477, viewGroup, false);
        // Replaces the constructor's context with the parent's, and bindCoin uses that one from
        // then on.
        context = viewGroup.getContext();
        return new CoinHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return coins.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindCoin((CoinHolder) viewHolder, i);

    }

    public class CoinHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView priceText;
        public TextView giftText;
        public ImageView iconView;
        public View specialView;
        public View highlightView;

        public CoinHolder(View view) {
            super(view);
            specialView = view.findViewById(2131362261);
            titleText = view.findViewById(2131361807);
            priceText = view.findViewById(2131362829);
            giftText = view.findViewById(2131362817);
            iconView = view.findViewById(R.id.icon);
            highlightView = view.findViewById(2131361815);
        }
    }

}
