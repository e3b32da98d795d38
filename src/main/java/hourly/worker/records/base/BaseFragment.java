/*
 * Template for fragments: onCreateView inflates getLayoutId, binds ButterKnife to the new view and
 * calls initViews, and onViewCreated calls initData once per instance. The loading dialogs, the
 * routing of result code 1025 and the EventBus cleanup in onDestroy follow the same pattern as the
 * activity base.
 */
package hourly.worker.records.base;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends QMUIFragment {
    private QMUITipDialog loadingDialog;
    private QMUITipDialog waitDialog;

    protected Context context;
    protected FragmentActivity activity;

    /**
     * Limits initData to one run per fragment instance, however often onViewCreated is called.
     */
    private boolean firstLoad = true;

    @Override
    protected View onCreateView() {
        activity = getActivity();
        context = getContext();
        // With a null root, the inflated layout's own layout_ attributes are not applied against a
        // parent.
        View view = LayoutInflater.from(activity).inflate(getLayoutId(), null);
        ButterKnife.bind(this, view);

        // initViews runs each time a view is created, so it repeats if the fragment's view is
        // rebuilt, unlike initData.
        initViews();

        return view;
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        // firstLoad is cleared only after initData returns, so an exception in initData leaves it
        // to run again on the next onViewCreated.
        if (firstLoad) {
            initData();
            firstLoad = false;
        }
    }

    protected abstract int getLayoutId();

    protected void initViews() {

    }

    protected void initData() {

    }

    protected void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    protected void showLoading(String tip) {
        loadingDialog = null;
        // The builder uses getActivity(), so the fragment must be attached when this is called.
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(getActivity());
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord(tip);
        loadingDialog = builder.create();
        loadingDialog.show();
    }

    protected void onSystemPermissionBack() {
        System.out.println("BaseFragment-turnSystemPermissionBack");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1025) {
            onSystemPermissionBack();
        }
    }

    @Override
    public void onDestroy() {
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
