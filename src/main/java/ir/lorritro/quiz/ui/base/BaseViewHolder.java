/*
 * Base RecyclerView holder; each subclass fills its item view for an adapter position in onBind.
 */
package ir.lorritro.quiz.ui.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void onBind(int position);
}
