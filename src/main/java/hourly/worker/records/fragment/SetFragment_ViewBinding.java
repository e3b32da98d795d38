package hourly.worker.records.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c_2;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import vadx.asgu.wbchy.R;

/**
 * Binds SetFragment's fields and routes five clickable views to the one viewClick, which switches
 * on the view id.
 */
public class SetFragment_ViewBinding implements Unbinder {
    public SetFragment_ViewBinding(SetFragment fragment, View view) {
        fragment.topBar = c_2.c(view, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        fragment.flFeed = c_2.c(view, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
        // qib_personalized_ad is both a field and a click target, so it is looked up once and that
        // same view gets the listener.
        View personalizedAd = c_2.b(view, R.id.qib_personalized_ad, "field 'qibPersonalizedAd' and method 'viewClick'");
        fragment.qibPersonalizedAd = c_2.a(personalizedAd, R.id.qib_personalized_ad, "field 'qibPersonalizedAd'", ImageView.class);
        personalizedAd.setOnClickListener(new b() {
            @Override
            public void a(View v) {
                fragment.viewClick(v);
            }
        });
        // The remaining ids have no field, only a click listener. Adding a case to viewClick also
        // needs a line like these.
        c_2.b(view, R.id.qib_advice, "method 'viewClick'").setOnClickListener(new b() {
            @Override
            public void a(View v) {
                fragment.viewClick(v);
            }
        });
        c_2.b(view, R.id.qib_private, "method 'viewClick'").setOnClickListener(new b() {
            @Override
            public void a(View v) {
                fragment.viewClick(v);
            }
        });
        c_2.b(view, R.id.qib_user, "method 'viewClick'").setOnClickListener(new b() {
            @Override
            public void a(View v) {
                fragment.viewClick(v);
            }
        });
        c_2.b(view, R.id.qib_about, "method 'viewClick'").setOnClickListener(new b() {
            @Override
            public void a(View v) {
                fragment.viewClick(v);
            }
        });
    }
}
