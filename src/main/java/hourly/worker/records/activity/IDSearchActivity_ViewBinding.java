/*
 * Assigns IDSearchActivity's top bar and result fields from views looked up by id under the source
 * view. A missing or wrongly typed view raises an error naming the field, and unbind clears
 * nothing.
 */
package hourly.worker.records.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import vadx.asgu.wbchy.R;

public class IDSearchActivity_ViewBinding implements Unbinder {
  public IDSearchActivity_ViewBinding(IDSearchActivity target, View source) {
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    target.result = Utils.findRequiredViewAsType(source, R.id.result, "field 'result'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
