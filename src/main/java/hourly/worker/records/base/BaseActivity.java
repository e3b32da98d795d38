/*
 * Template for activities: onCreate applies the status bar style, sets context and activity, plays
 * the slide-in transition, runs the initBeforeContent hook, inflates getLayoutId, binds
 * ButterKnife views and then calls initViews. showLoading and hideLoading share one loading
 * dialog. finish plays the back transition, and result code 1025 is routed to
 * onSystemPermissionBack. onDestroy unregisters the activity from EventBus and cancels any dialog
 * still held.
 */
package hourly.worker.records.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIActivity;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import org.greenrobot.eventbus.EventBus;

import vadx.asgu.wbchy.R;

public abstract class BaseActivity extends QMUIActivity {
    private QMUITipDialog loadingDialog;
    private QMUITipDialog waitDialog;
    protected Context context;
    protected BaseActivity activity;

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected boolean isLightStatusBar() {
        return true;
    }

    /**
     * Hook for work that must happen before setContentView; context and activity are already set
     * when it runs.
     */
    protected void initBeforeContent() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status bar style is applied before the content view; subclasses return false from
        // isLightStatusBar to take the dark branch.
        if (isLightStatusBar()) {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }
        context = this;
        activity = this;
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        initBeforeContent();

        setContentView(getLayoutId());

        // Binding must follow setContentView so the annotated views exist, and initViews comes
        // last so subclasses can use the bound fields.
        ButterKnife.bind(this);

        initViews();
    }

    /**
     * Dismisses the dialog but keeps the reference; onDestroy later cancels it if it is still
     * held.
     */
    protected void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    protected void showLoading(String tip) {
        loadingDialog = null;
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord(tip);
        loadingDialog = builder.create();
        loadingDialog.show();
    }

    protected void onSystemPermissionBack() {
        System.out.println("BaseActivity-turnSystemPermissionBack");
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1025 reaches onSystemPermissionBack; other results go only to the
        // superclass.
        if (requestCode == 1025) {
            onSystemPermissionBack();
        }
    }

    @Override
    protected void onDestroy() {
        // The isRegistered check lets activities that never registered with EventBus pass through.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        if (waitDialog != null) {
            waitDialog.cancel();
            waitDialog = null;
        }

        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

}
