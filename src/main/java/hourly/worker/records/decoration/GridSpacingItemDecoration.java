/*
 * Gives grid items equal horizontal gaps by splitting the horizontal spacing between each cell's
 * left and right offsets by column, and adds the vertical spacing above every row after the first.
 */
package hourly.worker.records.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private int verticalSpacing;

    /**
     * @param spanCount       要分成几列
     * @param verticalSpacing 垂直方向的间距
     * @param horizontalSpace 水平方向的间距
     */
    public GridSpacingItemDecoration(int spanCount, int verticalSpacing, int horizontalSpace) {
        this.spanCount = spanCount;
        this.verticalSpacing = verticalSpacing;
        this.spacing = horizontalSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // Example with spanCount 3 and spacing 30: the columns get left/right offsets of 0/20,
        // 10/10 and 20/0, so each gap between neighbours totals 30 and the outer edges get none.
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        if (position >= spanCount) {
            outRect.top = verticalSpacing; // item top
        }
    }
}
