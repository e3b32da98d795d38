/*
 * ButterKnife binding that fills AddPlayerFragment's four view fields from the inflated layout;
 * unbind leaves all four set.
 */
package hourly.worker.records.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import hourly.worker.records.view.RecyclerCoverFlow;

import vadx.asgu.wbchy.R;

public class AddPlayerFragment_ViewBinding implements Unbinder {
    public AddPlayerFragment_ViewBinding(AddPlayerFragment addPlayerFragment, View view) {
        // findRequiredViewAsType throws IllegalStateException when the id is missing from the
        // layout or the view is not of the expected class. The quoted text names the field in that
        // error.
        addPlayerFragment.rv = Utils.findRequiredViewAsType(view, R.id.rv, "field 'rv'", RecyclerView.class);
        addPlayerFragment.qibAdd = Utils.findRequiredViewAsType(view, R.id.qib_add, "field 'qibAdd'", QMUIAlphaImageButton.class);
        addPlayerFragment.flFeed = Utils.findRequiredViewAsType(view, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
        addPlayerFragment.rcf = Utils.findRequiredViewAsType(view, R.id.rcf, "field 'rcf'", RecyclerCoverFlow.class);
    }

    @Override
    public void unbind() {
        // Nothing to release.
    }
}
