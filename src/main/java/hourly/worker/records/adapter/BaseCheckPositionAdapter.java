/*
 * Adapter base that tracks a single selected row, starting at position 0.
 */
package hourly.worker.records.adapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class BaseCheckPositionAdapter<T, VH extends BaseViewHolder>
        extends BaseQuickAdapter<T, VH> {

    protected int selectedPosition;

    public BaseCheckPositionAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    public boolean selectPosition(int position) {
        // Returns false for the row already selected or for an index past the end. Moving the
        // selection from 0 to 3 in a 5-row list redraws rows 0 and 3, so the old row loses its
        // mark.
        if (selectedPosition == position)
            return false;
        else if (position > getItemCount() - 1)
            return false;
        int oldPosition = selectedPosition;
        selectedPosition = position;
        notifyItemChanged(oldPosition);
        notifyItemChanged(selectedPosition);
        return true;
    }
}
