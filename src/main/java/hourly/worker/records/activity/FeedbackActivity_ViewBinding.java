package hourly.worker.records.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c_2;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import vadx.asgu.wbchy.R;

public class FeedbackActivity_ViewBinding implements Unbinder {

    /**
     * Ids edit_des and edit_phone map to editDes and editPhone. onViewClick is attached to
     * btnSubmit only, through the listener created here.
     */
    public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
        target.topBar =  c_2.c(source,  R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.editDes =  c_2.c(source,  R.id.edit_des, "field 'editDes'", EditText.class);
        target.editPhone = c_2.c(source,  R.id.edit_phone, "field 'editPhone'", EditText.class);
        c_2.b(source,  R.id.btnSubmit, "method 'onViewClick'").setOnClickListener(new b() {
            @Override
            public void a(View view) {
                target.onViewClick(view);
            }
        });
    }
}
