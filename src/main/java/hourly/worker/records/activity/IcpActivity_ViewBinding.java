/*
 * Binds the top bar and web view fields of an IcpActivity to views found by id under the given
 * root. findRequiredViewAsType raises an error naming the field if a view is missing or of another
 * type. unbind leaves the fields set.
 */
package hourly.worker.records.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import hourly.worker.records.view.ProgressWebView;

import vadx.asgu.wbchy.R;

public class IcpActivity_ViewBinding implements Unbinder {
  public IcpActivity_ViewBinding(IcpActivity target, View source) {
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", ProgressWebView.class);
  }

  @Override
  public void unbind() {
  }
}
