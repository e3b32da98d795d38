/*
 * Lays out RecyclerView items as a horizontal cover flow, with one item centred and its neighbours
 * set aside by a fixed interval. Every item takes the size measured from adapter position 0, and
 * item i has a fixed frame at startX plus i intervals. scrollOffset shifts all frames left, and
 * fillLayout recycles children that leave the visible window, adds missing ones and applies the
 * zoom, alpha, grayscale and rotation effects chosen through CoverFlowBuilder. When scrolling goes
 * idle, settleOffset animates to the nearest slot, and the listener hears of the new item when the
 * animation ends.
 */
package hourly.worker.records.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.RecyclerView;

public class CoverFlowLayoutManger extends RecyclerView.LayoutManager {
    /**
     * Pixels scrolled from the point where item 0 is centred; item i is centred when this equals i
     * intervals. In circular mode it can go below 0 or past the last item.
     */
    private int scrollOffset = 0;
    /**
     * Measured from position 0 in onLayoutChildren and used for every item; it is 0 until then.
     */
    private int itemWidth = 0;
    private int itemHeight = 0;
    private float intervalRatio = 0.5f; //定义卡片间距系数
    /**
     * Left and top that centre an item in the padded area: with an available width of 1000 and
     * itemWidth 400, startX is 300.
     */
    private int startX = 0;
    private int startY = 0;
    /**
     * Frames in unscrolled layout space for the first 100 indexes, keyed by layout index.
     */
    private final SparseArray<Rect> rectCache = new SparseArray<>();
    /**
     * Keyed by layout index, which in circular mode can be negative or past the item count, so one
     * adapter item can appear under several keys.
     */
    private final SparseBooleanArray attachedFlags = new SparseBooleanArray();
    private int selectedPos = 0;  // 被选中的item position
    private int lastSelectedPos = selectedPos;// 上一次被选中的item position
    /**
     * The settle or smooth-scroll animation. At most one runs, because animateTo and
     * scrollHorizontallyBy cancel the old one first.
     */
    private ValueAnimator animator;
    private RecyclerView.Recycler recycler;
    private RecyclerView.State state;

    private final boolean flat;
    private final boolean grayscale;
    private final boolean alphaEnabled;
    private final boolean circular;
    private final boolean rotated;
    private CoverFlowLayoutManger.OnItemSelectedListener listener;

    /**
     * A negative intervalRatio, which is the builder's default of -1, means unset.
     */
    private CoverFlowLayoutManger(boolean flat, boolean grayscale, boolean alphaEnabled, float intervalRatio, boolean circular, boolean rotated) {
        this.flat = flat;
        this.grayscale = grayscale;
        this.alphaEnabled = alphaEnabled;
        this.circular = circular;
        this.rotated = rotated;

        if (intervalRatio >= 0) { //指定则使用设定的
            this.intervalRatio = intervalRatio;
        } else if (flat) { //平面情况下调整默认值
            this.intervalRatio = 1.1f;
        }
    }

    /**
     * 获取每个中间两张Item的间隔值
     */
    private int getIntervalDistance() {
        // itemWidth 400 with ratio 0.5 gives 200.
        return Math.round(itemWidth * intervalRatio);
    }

    private int getAvailableWidth() {
        return getWidth() - getPaddingRight() - getPaddingLeft();
    }

    private int getAvailableHeight() {
        return getHeight() - getPaddingBottom() - getPaddingTop();
    }

    private int indexToOffset(int index) {
        // The scroll offset that centres index: with a 200 interval, index 3 gives 600.
        return Math.round(getIntervalDistance() * index);
    }

    private CoverFlowLayoutManger.ItemTag castTag(Object tag) {
        // A null tag gives null. Any other non-ItemTag tag throws, because child tags are reserved
        // for ItemTag.
        CoverFlowLayoutManger.ItemTag itemTag = null;
        if (tag != null) {
            if (tag instanceof CoverFlowLayoutManger.ItemTag) {
                itemTag = (CoverFlowLayoutManger.ItemTag) tag;
            } else {
                throw new IllegalArgumentException("You should not use View#setTag(Object tag), use View#setTag(int key, Object tag) instead!");
            }
        }
        return itemTag;
    }

    private float getMaxOffset() {
        // The offset that centres the last item: 10 items at a 200 interval give 1800.
        return (getItemCount() - 1) * (getIntervalDistance());
    }

    private float computeScale(int x) {
        // Based on the distance of the item's centre from the centre of the available width. It is
        // 1 at the centre and falls linearly to a floor of 0.1 half a width away, then is raised
        // to the power 0.8. With width 1000 and itemWidth 400, x 300 gives 1, and x 550 gives 0.5,
        // which becomes about 0.57.
        float scale = 1 - Math.abs(x + itemWidth / 2 - getAvailableWidth() / 2f) * 1.0f / (getAvailableWidth() / 2);

        if (scale < 0.1) {
            scale = 0.1f;
        }
        if (scale > 1f) {
            scale = 1f;
        }

        return (float) Math.pow(scale, 0.8);
    }

    private float computeZoom(int x) {
        // 1 at startX, falling linearly to 0 at a distance of startX plus itemWidth divided by
        // intervalRatio. With startX 300, itemWidth 400 and ratio 0.5 that distance is 1100, so
        // one 200-pixel step gives about 0.82.
        float zoom = 1 - Math.abs(x - startX) * 1.0f / Math.abs(startX + itemWidth / intervalRatio);
        if (zoom < 0) {
            zoom = 0;
        }
        if (zoom > 1f) {
            zoom = 1f;
        }
        return zoom;
    }

    private float computeAlpha(int x) {
        // Same curve as computeZoom, but floored at 0.3 instead of 0.
        float alpha = 1 - Math.abs(x - startX) * 1.0f / Math.abs(startX + itemWidth / intervalRatio);
        if (alpha < 0.3f) {
            alpha = 0.3f;
        }
        if (alpha > 1f) {
            alpha = 1f;
        }
        return alpha;
    }

    private void settleOffset() {
        int d = getIntervalDistance();
        // A zero interval, as before the first measure, would make the modulo below divide by
        // zero.
        if (d == 0) {
            return;
        }
        // The cast truncates toward zero and the remainder keeps the offset's sign, so past half
        // an interval the position steps outward. With interval 200, offset 530 gives 2 with 130
        // left, so 3 and a target of 600; offset -250 gives -1 with -50 left, so the target stays
        // -200.
        int uncheckedPos = (int) (scrollOffset * 1.0f / getIntervalDistance());
        int remainder = (int) (scrollOffset % getIntervalDistance());
        if (Math.abs(remainder) > 0.5 * getIntervalDistance()) {
            if (remainder > 0) {
                uncheckedPos++;
            } else {
                uncheckedPos--;
            }
        }
        int targetScrollOffset = uncheckedPos * getIntervalDistance();
        animateTo(scrollOffset, targetScrollOffset);
        // Taken from the target, so the selection is known before the animation ends. floorMod
        // folds negative and wrapped circular slots onto the item fillLayout shows there.
        selectedPos = Math.floorMod(Math.round(targetScrollOffset * 1.0f / getIntervalDistance()), getItemCount());
    }

    private void animateTo(int curOffset, int targetScrollOffset) {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        // 2 when the offset grows and 1 otherwise; fillLayout uses it to decide whether new
        // children go on top of or beneath the others.
        final int direction = curOffset < targetScrollOffset ? 2 : 1;
        animator = ValueAnimator.ofFloat(curOffset, targetScrollOffset);
        // A 500 ms decelerating glide from the current offset to the target.
        animator.setDuration(500);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener((animation) -> CoverFlowLayoutManger.this.onAnimationUpdate(direction, animation));
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Android also calls onAnimationEnd after cancel, so an interrupted animation
                // still reports the position it reached.
                updateSelectedPosition();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.start();
    }

    private void onAnimationUpdate(int direction, ValueAnimator animator) {
        // Lays out again with the recycler and state kept from the last onLayoutChildren.
        scrollOffset = Math.round((float) animator.getAnimatedValue());
        this.fillLayout(recycler, state, direction);
    }

    private void layoutItem(View child, Rect frame) {
        // Frames live in unscrolled space. Subtracting scrollOffset gives the screen position, and
        // every effect uses that shifted left edge.
        layoutDecorated(child, frame.left - scrollOffset, frame.top, frame.right - scrollOffset, frame.bottom);
        if (!flat) {
            child.setScaleX(computeZoom(frame.left - scrollOffset));
            child.setScaleY(computeZoom(frame.left - scrollOffset));
        }
        if (alphaEnabled) {
            child.setAlpha(computeAlpha(frame.left - scrollOffset));
        }
        if (grayscale) {
            applyColorMatrix(child, frame);
        }
        if (rotated) {
            applyRotation(child, frame);
        }
    }

    private void applyColorMatrix(View child, Rect frame) {
        // The same scale multiplies red, green and blue and sets the added offsets, so the effect
        // fades as an item nears the centre.
        float scale = computeScale(frame.left - scrollOffset);

        ColorMatrix cm = new ColorMatrix(new float[]{
                scale, 0, 0, 0, 120f * (1 - scale),
                0, scale, 0, 0, 120f * (1 - scale),
                0, 0, scale, 0, 120f * (1 - scale),
                0, 0, 0, 1f, 250f * (1 - scale)
        });

        Paint p = new Paint();
        p.setColorFilter(new ColorMatrixColorFilter(cm));

        child.setLayerType(View.LAYER_TYPE_HARDWARE, p);

        // At scale 1, the centre, the matrix is the identity, so the hardware layer is dropped
        // again.
        if (scale >= 1f) {
            child.setLayerType(View.LAYER_TYPE_NONE, null);
        }
    }

    private void applyRotation(View child, Rect frame) {
        // The item's centre on screen.
        float centerX = (frame.left + frame.right - scrollOffset * 2) / 2.0f;
        // The angle grows with the square root of the distance from center over getItemCount() times the
        // interval, up to 50 degrees. Cards right of center turn the opposite way.
        float percent = (float) (Math.sqrt(Math.abs((centerX - (startX + itemWidth / 2.0f)) * 1.0f / (getItemCount() * (getIntervalDistance())))));
        float rotation = 50f * percent;
        if (centerX > startX + itemWidth / 2.0f) {
            rotation = -rotation;
        }
        child.setRotationY(rotation);
    }

    private void fillLayout(RecyclerView.Recycler recycler, RecyclerView.State state, int direction) {
        // Skipped when there is no state, as before the first layout, and during pre-layout
        // passes.
        if (state != null && !state.isPreLayout()) {
            int position = 0;
            // The visible window in unscrolled space, so it compares directly with cached frames.
            Rect displayRect = new Rect(scrollOffset, 0, scrollOffset + getAvailableWidth(), getAvailableHeight());
            for (int i = 0; i < getChildCount(); ++i) {
                View child = getChildAt(i);
                // Children added below carry an ItemTag with their layout index; others fall back
                // to getPosition.
                if (child.getTag() != null) {
                    position = castTag(child.getTag()).position;
                } else {
                    position = getPosition(child);
                }

                Rect frame = getItemRect(position);
                if (!Rect.intersects(displayRect, frame)) { //当item位于屏幕之外，移除并缓存这个view
                    this.removeAndRecycleView(child, recycler);
                    attachedFlags.delete(position);
                    // The next child has moved into index i; look at it on the next pass.
                    --i;
                } else {
                    layoutItem(child, frame);//更新显示
                    attachedFlags.put(position, true);
                }
            }
            // position holds the last child examined, or 0 when there were no children; 0 falls
            // back to the slot nearest the offset.
            if (position == 0) {
                position = getCurrentPosition();
            }
            // New children are sought only within 20 indexes of that position. Outside circular
            // mode the range is clamped to real items; in circular mode it can run below 0 or past
            // the count.
            int start = position - 20;
            int end = position + 20;
            if (!circular) {
                if (start < 0) {
                    start = 0;
                }
                if (end > getItemCount()) {
                    end = getItemCount();
                }
            }
            for (int i = start; i < end; i++) {
                Rect frame = getItemRect(i);
                if (Rect.intersects(displayRect, frame) && !attachedFlags.get(i)) {
                    // Java's % keeps the dividend's sign, so negatives need +getItemCount(): with i = -1
                    // and getItemCount() = 10, w becomes 9.
                    int w = i % getItemCount();
                    if (w < 0) {
                        w += getItemCount();
                    }

                    View child = recycler.getViewForPosition(w);
                    // Checks the recycled view's old tag before replacing it, so a foreign tag
                    // throws here.
                    castTag(child.getTag());
                    child.setTag(new ItemTag(i));

                    measureChildWithMargins(child, 0, 0);
                    // Index 0 places the child beneath the others. Flat layouts always do this;
                    // otherwise it happens only when moving toward smaller offsets.
                    if (direction == 1 || flat) {
                        addView(child, 0);
                    } else {
                        addView(child); // 屏幕顶层
                    }
                    layoutItem(child, frame); //更新显示
                    attachedFlags.put(i, true);
                }
            }
        }
    }

    /**
     * Indexes not in rectCache, those past the first 100 or negative ones, get a new rect each
     * call, built as in onLayoutChildren.
     */
    private Rect getItemRect(int index) {
        Rect frame = rectCache.get(index);
        if (frame == null) {
            frame = new Rect();
            final float offset = startX + getIntervalDistance() * index;
            int left = Math.round(offset);
            int top = startY;
            int right = Math.round(offset + itemWidth);
            int bottom = startY + itemHeight;
            frame.set(left, top, right, bottom);
        }
        return frame;
    }

    private void updateSelectedPosition() {
        // The slot nearest the offset, wrapped into the item range: with 10 items, interval 200
        // and offset -200, it is -1, which becomes 9.
        selectedPos = Math.round(scrollOffset * 1.0f / getIntervalDistance());
        selectedPos = Math.floorMod(selectedPos, getItemCount());
        // The listener hears only of changes, not of a settle back onto the same item.
        if (listener != null && selectedPos != lastSelectedPos) {
            listener.onItemSelected(selectedPos);
        }
        lastSelectedPos = selectedPos;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // An empty adapter or a pre-layout pass resets the offset and lays out nothing.
        if (getItemCount() <= 0 || state.isPreLayout()) {
            scrollOffset = 0;
            return;
        }

        rectCache.clear();
        attachedFlags.clear();

        // Position 0 is added and measured only to learn the size shared by every item;
        // detachAndScrapAttachedViews below scraps it with the rest so fillLayout can reuse it.
        final View scrap = recycler.getViewForPosition(0);
        addView(scrap);
        measureChildWithMargins(scrap, 0, 0);

        itemWidth = getDecoratedMeasuredWidth(scrap);
        itemHeight = getDecoratedMeasuredHeight(scrap);

        startX = Math.round((getAvailableWidth() - itemWidth) * 1.0f / 2);
        startY = Math.round((getAvailableHeight() - itemHeight) * 1.0f / 2);

        Rect frame = null;
        float offset = startX;

        for (int i = 0; i < getItemCount() && i < 100; i++) {//最多预先计算100个item的位置
            frame = rectCache.get(i);
            if (frame == null) {
                frame = new Rect();
            }
            int left = Math.round(offset);
            int top = startY;
            int right = Math.round(offset + itemWidth);
            int bottom = startY + itemHeight;
            frame.set(left, top, right, bottom);
            rectCache.put(i, frame);
            // Every cached index starts unattached, since all children are scrapped next.
            attachedFlags.put(i, false);
            offset += getIntervalDistance();
        }

        detachAndScrapAttachedViews(recycler);

        // A position set through scrollToPosition or smoothScrollToPosition before the first layout
        // exists only in selectedPos; the first pass turns it into an offset.
        if ((this.recycler == null || this.state == null) && selectedPos != 0) {
            scrollOffset = indexToOffset(selectedPos);
            updateSelectedPosition();
        }
        // 2 adds new children on top.
        fillLayout(recycler, state, 2);
        // Kept so animation frames and scrollToPosition can re-lay out outside a layout pass.
        this.recycler = recycler;
        this.state = state;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // A touch scroll stops any settle animation, so the two never move the offset at once.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        int travel = dx;
        // Outside circular mode the move is clamped between 0 and getMaxOffset: at offset 1700
        // with a maximum of 1800, dx 300 moves only 100. The returned amount tells RecyclerView
        // how much was consumed.
        if (!circular) {
            if (dx + scrollOffset < 0) {
                travel = -scrollOffset;
            } else if (dx + scrollOffset > getMaxOffset()) {
                travel = (int) (getMaxOffset() - scrollOffset);
            }
        }
        scrollOffset += travel;
        // The direction follows dx even when the move was clamped.
        fillLayout(recycler, state, dx > 0 ? 2 : 1);
        return travel;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // canScrollVertically is not overridden, so vertical scrolling is off and the base method
        // returns 0.
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // When a drag or fling ends, the offset snaps to the nearest slot.
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            settleOffset();
        }
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        // Offsets and positions belong to the old adapter, so all are reset. Dropping recycler and
        // state makes scrollToPosition and smoothScrollToPosition defer until the next layout.
        removeAllViews();
        recycler = null;
        state = null;
        scrollOffset = 0;
        selectedPos = 0;
        lastSelectedPos = 0;
        attachedFlags.clear();
        rectCache.clear();
    }

    public int getSelectedPosition() {
        // settleOffset can change this as soon as it starts, before the animation ends and the
        // listener is told.
        return selectedPos;
    }

    int getCurrentPosition() {
        // Same rounding as settleOffset, except that exact halves also step outward. The result is
        // not wrapped, so circular mode can give negative or too-large values.
        int currentPos = (int) (scrollOffset / getIntervalDistance());
        int remainder = (int) (scrollOffset % getIntervalDistance());
        if (Math.abs(remainder) >= getIntervalDistance() * 0.5f) {
            if (remainder >= 0) {
                currentPos++;
            } else {
                currentPos--;
            }
        }
        return currentPos;
    }

    int getPositionOfChild(int childIndex) {
        // The layout index of the child at that child index, taken from its ItemTag when one is
        // set.
        View child = getChildAt(childIndex);
        int position = 0;
        if (child.getTag() != null) {
            position = castTag(child.getTag()).position;
        } else {
            position = getPosition(child);
        }
        return position;
    }

    public void scrollToPosition(int position) {
        // Positions outside the adapter are ignored.
        if (position < 0 || position > getItemCount() - 1) {
            return;
        }

        scrollOffset = indexToOffset(position);

        if (recycler != null && state != null) {
            // The direction is found by comparing with the last selection, not with the old
            // offset.
            fillLayout(recycler, state,
                    position > selectedPos ? 2 : 1);
            updateSelectedPosition();
        } else {
            selectedPos = position;
        }
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // Does nothing in circular mode, and the position is not range-checked.
        if (circular) {
            return;
        }
        final int scroll = indexToOffset(position);

        if (recycler != null && this.state != null) {
            animateTo(scrollOffset, scroll);
        } else {
            selectedPos = position;
        }
    }

    public void setOnItemSelectedListener(CoverFlowLayoutManger.OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Collects options for the private constructor. All effects start off, and intervalRatio
     * starts at -1, which means the default.
     */
    public static class CoverFlowBuilder {
        boolean flat = false;  //线性扭曲效果 或者 平面效果
        boolean grayscale = false; //灰度渐变
        boolean alphaEnabled = false; //透明度渐变
        float intervalRatio = -1;  //间隔比例大小
        boolean circular = false; //循环
        boolean rotated = false;   //卡片旋转

        public CoverFlowBuilder() {
        }

        public CoverFlowLayoutManger build() {
            return new CoverFlowLayoutManger(this.flat, this.grayscale, this.alphaEnabled, this.intervalRatio, this.circular, this.rotated);
        }

        CoverFlowBuilder setCircular() {
            // Only turns circular mode on; no setter turns it off again.
            this.circular = true;
            return this;
        }

        CoverFlowBuilder setRotated(boolean rotated) {
            this.rotated = rotated;
            return this;
        }

        CoverFlowBuilder setAlphaEnabled(boolean alphaEnabled) {
            this.alphaEnabled = alphaEnabled;
            return this;
        }

        CoverFlowBuilder setFlat(boolean flat) {
            this.flat = flat;
            return this;
        }

        CoverFlowBuilder setGrayscale(boolean grayscale) {
            this.grayscale = grayscale;
            return this;
        }

        CoverFlowBuilder setIntervalRatio(float intervalRatio) {
            this.intervalRatio = intervalRatio;
            return this;
        }
    }

    /**
     * The layout index a child was added for, which in circular mode can differ from its adapter
     * position.
     */
    private class ItemTag {
        int position = 0;

        ItemTag(int position) {
            this.position = position;
        }
    }

    /**
     * Receives the wrapped position, from 0 up to the item count minus 1.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

}
