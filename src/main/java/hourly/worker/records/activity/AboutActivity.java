/*
 * About screen with a black title, a back arrow that closes it, and a version label. Tapping the
 * id view opens IcpActivity.
 */
package hourly.worker.records.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import hourly.worker.records.base.BaseActivity;

import vadx.asgu.wbchy.R;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.version)
    TextView version;
    @BindView(R.id.id)
    TextView id;


    private void onBackClick(View view) {
        finish();
    }

    private void onIcpClick(View view) {
        startActivity(new Intent(context, IcpActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("关于我们").setTextColor(Color.BLACK);
        // The left button uses the black back icon and only finishes this activity.
        topBar.addLeftImageButton(R.mipmap.back_black, R.id.top_bar_left_image).setOnClickListener(v -> onBackClick(v));
        // The version text is a fixed literal and does not follow the package's version.
        version.setText("V1.0.5");
        id.setOnClickListener(v -> onIcpClick(v));
    }
}
