/*
 * Finds the top bar and the recycler view by id and assigns them to AlbumPhotoActivity. A missing
 * or mistyped view makes the lookup throw, and unbind does nothing.
 */
package hourly.worker.records.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import vadx.asgu.wbchy.R;

public class AlbumPhotoActivity_ViewBinding implements Unbinder {

    public AlbumPhotoActivity_ViewBinding(AlbumPhotoActivity target, View source) {
        target.topBar =  Utils.findRequiredViewAsType(source,  R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.rv =  Utils.findRequiredViewAsType(source,  R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
