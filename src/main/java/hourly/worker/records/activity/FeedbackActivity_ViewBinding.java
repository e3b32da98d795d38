/*
 * Assigns FeedbackActivity's top bar and two edit fields by id and routes taps on the submit
 * button to onViewClick. Missing views make the lookups throw.
 */
package hourly.worker.records.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import vadx.asgu.wbchy.R;

public class FeedbackActivity_ViewBinding implements Unbinder {

    public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
        target.topBar =  Utils.findRequiredViewAsType(source,  R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.editDes =  Utils.findRequiredViewAsType(source,  R.id.edit_des, "field 'editDes'", EditText.class);
        target.editPhone = Utils.findRequiredViewAsType(source,  R.id.edit_phone, "field 'editPhone'", EditText.class);
        // DebouncingOnClickListener ignores taps that arrive before its re-enable post runs on the
        // main thread, so a fast double tap calls onViewClick once.
        Utils.findRequiredView(source,  R.id.btnSubmit, "method 'onViewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
