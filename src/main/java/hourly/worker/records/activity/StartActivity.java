/*
 * Entry screen that hands control to StartUpHelper's prompt. Accepting opens LauncherActivity and
 * declining just closes the screen.
 */
package hourly.worker.records.activity;

import android.content.Intent;

import hourly.worker.records.base.BaseActivity;
import hourly.worker.records.view.StartUpHelper;

import vadx.asgu.wbchy.R;

public class StartActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_ui;
    }

    @Override
    protected void initViews() {
        boolean success = StartUpHelper.showIfNeeded(this, new StartUpHelper.StartUpCallback() {
            @Override
            public void onDecline() {
                finish();
            }

            @Override
            public void onAccept() {
                startActivity(new Intent(activity, LauncherActivity.class));
                finish();
            }
        });
        // When showIfNeeded returns false, the launcher is opened here and this screen closes.
        // When it returns true, navigation is left to the callbacks.
        if (!success) {
            startActivity(new Intent(this, LauncherActivity.class));
            finish();
        }


    }
}
