package hourly.worker.records.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import vadx.asgu.wbchy.R;

/**
 * Assigns topBar and result from the root view by id. unbind does nothing, so the fields keep
 * their views.
 */
public class IDSearchActivity_ViewBinding implements Unbinder {
  public IDSearchActivity_ViewBinding(IDSearchActivity target, View source) {
    target.topBar = c_2.c(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    target.result = c_2.c(source, R.id.result, "field 'result'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
