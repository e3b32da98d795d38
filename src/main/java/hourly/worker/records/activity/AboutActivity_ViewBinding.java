/*
 * Finds the top bar and the two text views by id and assigns them to AboutActivity.
 * findRequiredViewAsType throws if one is absent or of another type. unbind does nothing.
 */
package hourly.worker.records.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import vadx.asgu.wbchy.R;

public class AboutActivity_ViewBinding implements Unbinder {

    public AboutActivity_ViewBinding(AboutActivity target, View source) {
        target.topBar =  Utils.findRequiredViewAsType(source,  R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.version =  Utils.findRequiredViewAsType(source,  R.id.version, "field 'version'", TextView.class);
        target.id = Utils.findRequiredViewAsType(source,  R.id.id, "field 'id'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
