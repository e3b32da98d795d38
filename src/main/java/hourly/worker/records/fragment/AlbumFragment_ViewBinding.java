/*
 * ButterKnife binding that fills AlbumFragment's RecyclerView and feed container and routes
 * add-button clicks to its onClick method.
 */
package hourly.worker.records.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vadx.asgu.wbchy.R;

public class AlbumFragment_ViewBinding implements Unbinder {
    public AlbumFragment_ViewBinding(final AlbumFragment albumFragment, View view) {
        albumFragment.rv = Utils.findRequiredViewAsType(view, R.id.rv, "field 'rv'", RecyclerView.class);
        albumFragment.flFeed = Utils.findRequiredViewAsType(view, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
        // DebouncingOnClickListener ignores further clicks until its posted reset runs, so a quick
        // double tap calls onClick only once. The method text names the target in the error thrown
        // when the view is missing.
        Utils.findRequiredView(view, R.id.qib_add, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                albumFragment.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        // Nothing to release.
    }
}
