/*
 * Shows a list of Accelerator entries in a RecyclerView, one inflated row per entry.
 * onCreateViewHolder inflates a row and AcceleratorHolder looks up its child views once.
 * onBindViewHolder then hands each recycled holder to bindAccelerator, which fills the title, the
 * price, an optional gift price, the icon and the badge from the entry at that position. The
 * constructor keeps the caller's list by reference, so its size sets getItemCount, and any change
 * to it needs a notify call from the caller.
 */
package ir.lorritro.quiz.adapters;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.helper.QuizUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import ir.lorritro.quiz.R;

import ir.lorritro.quiz.model.Accelerator;
import ir.lorritro.quiz.tools.CenteredProgressDialog;

import java.util.ArrayList;

public class AcceleratorAdapter extends RecyclerView.Adapter {

    public Activity activity;
    /**
     * Elements are cast to Accelerator on every read, so each entry must be one.
     */
    public ArrayList accelerators;
    public CenteredProgressDialog loadingDialog;


    public AcceleratorAdapter(Activity activity, ArrayList accelerators) {
        this.activity = activity;
        this.accelerators = accelerators;
        loadingDialog = CenteredProgressDialog.create(activity);
    }

    /**
     * Casts the element at index; an index outside 0..size-1 makes the list throw.
     */
    public Accelerator getAccelerator(int index) {
        return ((Accelerator) accelerators.get(index));
    }

    /**
     * Each visual property touched here is set in both branches, because a recycled holder still
     * carries whatever the previous entry left on it.
     */
    public void bindAccelerator(AcceleratorHolder ViewHolder, int position) {


        Accelerator accelerator = (Accelerator) accelerators.get(position);

        ViewHolder.titleText.setText(QuizUtils.toPersianDigits(accelerator.getTitle()));
        // The price and the string resource 2132017174 are joined with a space, and the gift text
        // below uses the same suffix.
        ViewHolder.priceText.setText(String.format("%s %s", QuizUtils.toPersianDigits(accelerator.getPrice()), activity.getResources().getString(2132017174)));

        // A non-empty gift strikes through the normal price and shows the gift price beside it.
        // getGift and getSpecial must not return null, since isEmpty and equals are called on them
        // directly.
        if (!accelerator.getGift().isEmpty()) {
            ViewHolder.priceText.setTextColor(activity.getResources().getColor(2131099973));
            ViewHolder.priceText.setPaintFlags(ViewHolder.priceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            ViewHolder.priceText.setTypeface(null, Typeface.BOLD);
            ViewHolder.giftText.setVisibility(View.VISIBLE);
            ViewHolder.giftText.setText(String.format("%s %s", QuizUtils.toPersianDigits(accelerator.getGift()), activity.getResources().getString(2132017174)));
        } else {
            ViewHolder.priceText.setTextColor(activity.getResources().getColor(2131099780));
            // Clearing the strike-through bit matters for recycled rows: without it, a row that
            // once showed a gifted entry would keep the line through its price.
            ViewHolder.priceText.setPaintFlags(ViewHolder.priceText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            ViewHolder.priceText.setTypeface(null, Typeface.BOLD);
            ViewHolder.giftText.setVisibility(View.GONE);
        }

        ViewHolder.iconView.setImageURI(accelerator.getPicLocation());
        // The badge shows only when getSpecial is exactly the string "1"; any other value hides
        // it.
        ViewHolder.specialBadge.setVisibility(accelerator.getSpecial().equals("1") ? View.VISIBLE : View.GONE);
    }

    @Override
    public AcceleratorHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131558613, viewGroup, false);
        return new AcceleratorHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return accelerators.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindAccelerator((AcceleratorHolder) viewHolder, i);
    }

    public class AcceleratorHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView priceText;
        public TextView giftText;
        public SimpleDraweeView iconView;
        public View specialBadge;

        /**
         * The child views are looked up once per holder, so binding does not search the view tree
         * again.
         */
        public AcceleratorHolder(View view) {
            super(view);
            priceText = view.findViewById(2131362829);
            titleText = view.findViewById(2131362845);
            giftText = view.findViewById(2131362817);
            iconView = view.findViewById(R.id.icon);
            specialBadge = view.findViewById(2131362261);
        }
    }

}
