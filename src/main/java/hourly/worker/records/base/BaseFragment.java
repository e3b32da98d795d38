package hourly.worker.records.base;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.dialog.e_2;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends QMUIFragment {
    private e_2 loadingDialog;
    private e_2 waitDialog;

    protected Context context;
    protected FragmentActivity activity;

    /**
     * Limits initData to one run per fragment instance, however often Z is called.
     */
    private boolean firstLoad = true;

    public BaseFragment() {
        new ArrayList<>();
    }

    @Override
    protected View O() {
        activity = getActivity();
        context = getContext();
        View view = LayoutInflater.from(activity).inflate(getLayoutId(), null);
        // Binding comes before initViews so annotated view fields are already set when subclasses
        // use them.
        ButterKnife.bind(this, view);

        initViews();

        return view;
    }

    @Override
    protected void Z(View view) {
        super.Z(view);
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

    protected void dismissDialog() {
        // Does nothing if no tip dialog has been shown yet.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    protected void showTipDialog(String tip) {
        loadingDialog = null;
        e_2.a builder = new e_2.a(getActivity());
        builder.f(1);
        builder.g(tip);
        loadingDialog = builder.a();
        loadingDialog.show();
    }

    protected void onSystemPermissionBack() {
        System.out.println("BaseFragment-turnSystemPermissionBack");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1025 reaches onSystemPermissionBack, so callers opening the permission
        // screen must use this code.
        if (requestCode == 1025) {
            onSystemPermissionBack();
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().j(this)) {
            EventBus.getDefault().r(this);
        }
        super.onDestroy();
        // Dialogs are cancelled and their references dropped, so none outlives the destroyed
        // fragment.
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
