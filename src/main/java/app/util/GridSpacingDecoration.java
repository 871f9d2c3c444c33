/*
 * Adds spacing around each item of a three-column grid, dropping the left gap on the first column
 * and the right gap on the third.
 */
package app.util;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public int spacing;

    public GridSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Columns come from layout position modulo 3: position 6 is in the first column, 7 keeps
        // both sides and 8 loses its right gap.
        outRect.left = spacing;
        outRect.bottom = spacing;
        outRect.top = spacing;
        outRect.right = spacing;
        // 第一列不设置左边距
        if (parent.getChildLayoutPosition(view) % 3 == 0) {
            outRect.left = 0;
        }
        parent.getChildCount();
        // 最后一列不设置右边距
        if (parent.getChildLayoutPosition(view) % 3 == 2) {
            outRect.right = 0;
        }
    }
}
