package hourly.worker.records.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import vadx.asgu.wbchy.R;

public class ArticleFragment_ViewBinding implements Unbinder {
    public ArticleFragment_ViewBinding(ArticleFragment fragment, View view) {
        fragment.flFeed = c_2.c(view, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
        fragment.checkList = c_2.c(view, R.id.checkList, "field 'checkList'", RecyclerView.class);
        fragment.search = c_2.c(view, R.id.search, "field 'search'", EditText.class);
        fragment.qibSearch = c_2.c(view, R.id.qib_search, "field 'qibSearch'", QMUIAlphaImageButton.class);
        fragment.rv = c_2.c(view, R.id.rv, "field 'rv'", RecyclerView.class);
        fragment.qibStart = c_2.c(view, R.id.qib_start, "field 'qibStart'", QMUIAlphaImageButton.class);
    }
}
