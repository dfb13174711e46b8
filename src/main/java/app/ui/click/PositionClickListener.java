/*
 * Turns a view click into a callback that also receives an integer fixed at construction, so one
 * callback can tell many views apart by that number.
 */
package app.ui.click;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {

    public final PositionClickCallback listener;
    public final int position;

    public PositionClickListener(PositionClickCallback listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    public interface PositionClickCallback {

        void onPositionClick(int position, View view);

    }

    @Override
    public void onClick(View view) {

        listener.onPositionClick(position, view);

    }

}
