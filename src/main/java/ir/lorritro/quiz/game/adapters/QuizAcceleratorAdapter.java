/*
 * Lists accelerator offers, each as a row with a title, a price in coins, an optional gift amount,
 * an icon and a special marker. Numbers are turned into Persian digits through Public_Function
 * before display. When an offer has a gift, bind shows the normal price as grey, struck-through
 * text next to the gift. Every style it changes is set again in both branches because holders are
 * reused.
 */
package ir.lorritro.quiz.game.adapters;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import ir.lorritro.quiz.R;
import ir.lorritro.quiz.classes.Accelerator;
import ir.lorritro.quiz.game.tools.QuizProgressDialog;
import ir.lorritro.quiz.share.Public_Function;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class QuizAcceleratorAdapter extends RecyclerView.Adapter<QuizAcceleratorAdapter.ViewHolder> {
    protected ArrayList<Accelerator> list;
    protected Activity ctx;
    protected QuizProgressDialog pd;

    public QuizAcceleratorAdapter(Activity ctx, ArrayList<Accelerator> list) {
        this.ctx = ctx;
        this.list = list;
        pd = QuizProgressDialog.DefinePD(ctx);

    }

    /**
     * Appends without any notify call, so the caller must notify the adapter for new rows to
     * appear.
     */
    public void add(ArrayList<Accelerator> acc) {
        list.addAll(acc);
    }

    /**
     * Returns the same count as getItemCount.
     */
    public int getCount() {
        return list.size();
    }

    public Accelerator getItem(int pos) {
        return list.get(pos);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NotNull
    @Override
    public QuizAcceleratorAdapter.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.q_accelerator_item, parent, false);
        return new QuizAcceleratorAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NotNull QuizAcceleratorAdapter.ViewHolder holder, int position) {
        Accelerator accelerator = list.get(position);
        holder.txtTitle.setText(Public_Function.convertEngNumToFa(accelerator.getTitle()));
        holder.txtPrice.setText(String.format("%s %s", Public_Function.convertEngNumToFa(accelerator.getPrice()), ctx.getResources().getString(R.string.Coins)));

        // An offer has a gift whenever its gift string is non-empty; the gift then shows in
        // txtGift and the price is struck through.
        if (!accelerator.getGift().isEmpty()) {
            holder.txtPrice.setTextColor(ctx.getResources().getColor(R.color.grey_30));
            holder.txtPrice.setPaintFlags(holder.txtPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.txtPrice.setTypeface(null, Typeface.BOLD);
            holder.txtGift.setVisibility(View.VISIBLE);
            holder.txtGift.setText(String.format("%s %s", Public_Function.convertEngNumToFa(accelerator.getGift()), ctx.getResources().getString(R.string.Coins)));
        } else {
            // Restores white, unstruck text and hides the gift, undoing what an earlier gifted
            // offer may have left on this reused holder.
            holder.txtPrice.setTextColor(ctx.getResources().getColor(R.color.White));
            // Clears only the strike-through bit and keeps the view's other paint flags.
            holder.txtPrice.setPaintFlags(holder.txtPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            holder.txtPrice.setTypeface(null, Typeface.BOLD);
            holder.txtGift.setVisibility(View.GONE);
        }

        holder.icon.setImageURI(accelerator.getPicLocation());
        // Special is a string flag here, and only the exact value "1" shows the marker.
        holder.img_Special.setVisibility(accelerator.getSpecial().equals("1") ? View.VISIBLE : View.GONE);

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtTitle;
        TextView txtPrice;
        TextView txtGift;
        View img_Special;
        SimpleDraweeView icon;

        public ViewHolder(View view) {
            super(view);

            txtPrice = view.findViewById(R.id.txtPrice);
            txtTitle = view.findViewById(R.id.txtTitle);
            txtGift = view.findViewById(R.id.txtGift);
            icon = view.findViewById(R.id.icon);
            img_Special = view.findViewById(R.id.img_Special);

        }
    }
}
