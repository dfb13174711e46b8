/*
 * RecyclerView that supplies grid layout-animation parameters counted back from the last item, so
 * with a GridLayoutManager the final row is full and any partial row comes first. With other
 * layout managers, or with no adapter, it uses the default behaviour.
 */
package ir.lorritro.quiz.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.GridLayoutAnimationController;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridRecyclerView extends RecyclerView {

    public GridRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void attachLayoutAnimationParameters(View child, ViewGroup.LayoutParams params, int index, int count) {

        LayoutManager layoutManager = getLayoutManager();

        Adapter adapter = getAdapter();

        // figure out the index from the last item
        if (adapter != null && layoutManager instanceof GridLayoutManager) {

            GridLayoutAnimationController.AnimationParameters animationParams =
                    (GridLayoutAnimationController.AnimationParameters) params.layoutAnimationParameters;

            // Reuses parameters left on the params by an earlier pass and allocates them only the
            // first time.
            if (animationParams == null) {
                animationParams = new GridLayoutAnimationController.AnimationParameters();
                params.layoutAnimationParameters = animationParams;
            }

            animationParams.count = count;
            animationParams.index = index;

            final int columns = ((GridLayoutManager) layoutManager).getSpanCount();
            animationParams.columnsCount = columns;
            // Ceiling division: 7 items in 3 columns give (7+2)/3 = 3 rows.
            animationParams.rowsCount = (count + columns - 1) / columns;

            // Counting from the end, with 7 items in 3 columns, index 6 lands at row 2 column 2,
            // and index 0 at row 0 column 2, alone in the first row.
            final int invertedIndex = count - 1 - index;
            animationParams.column = columns - 1 - (invertedIndex % columns);
            animationParams.row = animationParams.rowsCount - 1 - invertedIndex / columns;
        } else {
            super.attachLayoutAnimationParameters(child, params, index, count);
        }
    }
}
