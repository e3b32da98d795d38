package hourly.worker.records.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

/**
 * RecyclerView laid out by CoverFlowLayoutManger. Children are drawn from the farthest to the
 * nearest slot, so the centered card is drawn last and sits on top.
 */
public class RecyclerCoverFlow extends RecyclerView {
    private final CoverFlowLayoutManger.CoverFlowBuilder builder = new CoverFlowLayoutManger.CoverFlowBuilder();

    public RecyclerCoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initFlow() {
        setChildrenDrawingOrderEnabled(true);
        setLayoutManager(builder.build());
    }

    /**
     * Turns the grayscale fade of side cards on or off; the layout manager is rebuilt with it.
     */
    public void setGreyItem(boolean greyItem) {
        builder.setGrayscale(greyItem);
        setLayoutManager(builder.build());
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        CoverFlowLayoutManger layout = (CoverFlowLayoutManger) getLayoutManager();
        int center = layout.getCurrentPosition();
        Integer[] order = new Integer[childCount];
        for (int k = 0; k < childCount; k++) {
            order[k] = k;
        }
        Arrays.sort(order, (a, b) -> Math.abs(layout.getPositionOfChild(b) - center) - Math.abs(layout.getPositionOfChild(a) - center));
        return order[i];
    }
}
