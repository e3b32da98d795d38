package hourly.worker.records.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public abstract class SingleSelectAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T,VH> {
    protected int selectedPosition;

    public SingleSelectAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    /**
     * Returns true only when the position changes to one no higher than getItemCount() - 1; both
     * old and new positions are then passed to notifyItemChanged().
     */
    public boolean selectPosition(int newPosition) {
        if(selectedPosition != newPosition) {
            if (newPosition > getItemCount() - 1) {
                return false;
            }
            int lastSelectPosition = selectedPosition;
            selectedPosition = newPosition;
            notifyItemChanged(lastSelectPosition);
            notifyItemChanged(selectedPosition);
            return true;
        }
        return false;
    }
}
