/*
 * Wires SetFragment's views by id. It assigns topBar, flFeed and qibPersonalizedAd, and it
 * attaches click listeners to five views, all of which forward to viewClick, which tells them
 * apart by id. Each lookup fails if its view is missing, and a field lookup also fails if the view
 * has a different type.
 */
package hourly.worker.records.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import vadx.asgu.wbchy.R;

public class SetFragment_ViewBinding implements Unbinder {
    public SetFragment_ViewBinding(SetFragment fragment, View view) {
        fragment.topBar = Utils.findRequiredViewAsType(view, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        fragment.flFeed = Utils.findRequiredViewAsType(view, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
        // The switch is looked up once and used both as a field and as a click source; the
        // description names both uses for the failure message.
        View personalizedAd = Utils.findRequiredView(view, R.id.qib_personalized_ad, "field 'qibPersonalizedAd' and method 'viewClick'");
        fragment.qibPersonalizedAd = Utils.castView(personalizedAd, R.id.qib_personalized_ad, "field 'qibPersonalizedAd'", ImageView.class);
        // Each listener passes the click on to viewClick through DebouncingOnClickListener's
        // doClick.
        personalizedAd.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.viewClick(v);
            }
        });
        // These four views are only click sources, so no field is assigned for them.
        Utils.findRequiredView(view, R.id.qib_advice, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.viewClick(v);
            }
        });
        Utils.findRequiredView(view, R.id.qib_private, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.viewClick(v);
            }
        });
        Utils.findRequiredView(view, R.id.qib_user, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.viewClick(v);
            }
        });
        Utils.findRequiredView(view, R.id.qib_about, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.viewClick(v);
            }
        });
    }

    /**
     * Nothing is cleared; the fields and listeners stay in place.
     */
    @Override
    public void unbind() {
    }
}
