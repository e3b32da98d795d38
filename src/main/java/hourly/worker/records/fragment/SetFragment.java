/*
 * Builds the settings tab: a feed ad, links to the about, feedback and privacy screens, and a
 * switch for personalized ads whose icon mirrors the stored AdPreferences flag. initViews sets the
 * icon from the flag once. Each tap on the switch reads the flag, flips it, swaps the icon and
 * shows a toast, so the icon and the flag stay in step.
 */
package hourly.worker.records.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import hourly.worker.records.activity.AboutActivity;
import hourly.worker.records.activity.FeedbackActivity;
import hourly.worker.records.activity.PrivacyActivity;
import hourly.worker.records.ad.AdFragment;
import hourly.worker.records.ad.AdPreferences;

import vadx.asgu.wbchy.R;

public class SetFragment extends AdFragment {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.qib_personalized_ad)
    ImageView qibPersonalizedAd;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_set;
    }

    @Override
    protected void initViews() {
        // The icon starts from the stored flag, not from a layout default.
        if (AdPreferences.isPersonalizedAdEnabled()) {
            qibPersonalizedAd.setImageResource(R.mipmap.set_personalized_open);
        } else {
            qibPersonalizedAd.setImageResource(R.mipmap.set_personalized_closed);
        }
        showFeedAd(flFeed);
    }

    @OnClick
    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.qib_about:
                startActivity(new Intent(activity, AboutActivity.class));
                break;
            case R.id.qib_advice:
                startActivity(new Intent(activity, FeedbackActivity.class));
                break;
            case R.id.qib_private:
                // Both buttons open the same activity, told apart only by the second argument, 0
                // or 1.
                PrivacyActivity.start(activity, 0);
                break;
            case R.id.qib_user:
                PrivacyActivity.start(activity, 1);
                break;
            case R.id.qib_personalized_ad:
                // Reads the stored flag rather than the icon, so each tap stores the opposite of
                // what was stored.
                if (AdPreferences.isPersonalizedAdEnabled()) {
                    qibPersonalizedAd.setImageResource(R.mipmap.set_personalized_closed);
                    AdPreferences.setPersonalizedAdEnabled(false);
                    Toast.makeText(activity, "个性化广告已关闭", Toast.LENGTH_SHORT).show();
                } else {
                    qibPersonalizedAd.setImageResource(R.mipmap.set_personalized_open);
                    AdPreferences.setPersonalizedAdEnabled(true);
                    Toast.makeText(activity, "个性化广告已开启", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

}
