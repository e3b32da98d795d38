/*
 * Feedback form with a description field and a phone field. The submit button only checks that
 * something was typed, then shows a toast and closes the screen.
 */
package hourly.worker.records.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import hourly.worker.records.ad.AbstractLayoutActivity;

import vadx.asgu.wbchy.R;

public class FeedbackActivity extends AbstractLayoutActivity {
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.edit_des)
    EditText editDes;
    @BindView(R.id.edit_phone)
    EditText editPhone;


    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("意见反馈").setTextColor(Color.BLACK);
        topBar.addLeftImageButton(R.mipmap.back_black, R.id.top_bar_right_image).setOnClickListener(v -> onBackClick(v));
    }

    /**
     * The binding class wires this method to btnSubmit only; any other id returns at once.
     */
    @OnClick
    public void onViewClick(View view) {
        if (view.getId() != R.id.btnSubmit) {
            return;
        }
        String des = editDes.getText().toString();
        String phone = editPhone.getText().toString();
        // The warning appears only when both fields are blank after trimming. One filled field is
        // enough, so a blank description with phone 123 counts as submitted.
        if (des.trim().isEmpty() && phone.trim().isEmpty()) {
            Toast.makeText(activity, "未输入评价及联系方式", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, "已提交", Toast.LENGTH_SHORT).show();
            finish();

        }
    }
}
