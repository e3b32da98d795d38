/*
 * Binds ArticleFragment's six view fields by id from the inflated root view. Each lookup fails if
 * the view is missing or has another type.
 */
package hourly.worker.records.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import vadx.asgu.wbchy.R;

/**
 * Assigns the fields directly, so it has to sit in the same package as ArticleFragment, whose
 * fields are package-private.
 */
public class ArticleFragment_ViewBinding implements Unbinder {
    public ArticleFragment_ViewBinding(ArticleFragment fragment, View view) {
        fragment.flFeed = Utils.findRequiredViewAsType(view, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
        fragment.checkList = Utils.findRequiredViewAsType(view, R.id.checkList, "field 'checkList'", RecyclerView.class);
        fragment.search = Utils.findRequiredViewAsType(view, R.id.search, "field 'search'", EditText.class);
        fragment.qibSearch = Utils.findRequiredViewAsType(view, R.id.qib_search, "field 'qibSearch'", QMUIAlphaImageButton.class);
        fragment.rv = Utils.findRequiredViewAsType(view, R.id.rv, "field 'rv'", RecyclerView.class);
        fragment.qibStart = Utils.findRequiredViewAsType(view, R.id.qib_start, "field 'qibStart'", QMUIAlphaImageButton.class);
    }

    /**
     * Clears nothing, so the fields keep pointing at the views after unbinding.
     */
    @Override
    public void unbind() {
    }
}
