/*
 * Looks up the filing record for the id passed in the launching intent and shows it in one text
 * view. initViews reads the id, sets up the top bar and starts queryIcpRecord. The request result
 * arrives on the main thread and is tied to this activity's lifecycle through RxLife. A success
 * fills the text view with five labelled fields in one color; a non-200 code, missing data or a
 * JSON error writes a failure message in another color. Network errors repeat the same request, up
 * to three attempts in all.
 */
package hourly.worker.records.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.ObservableLife;
import com.rxjava.rxlife.RxLife;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import hourly.worker.records.App;
import hourly.worker.records.ad.AbstractLayoutActivity;
import hourly.worker.records.entity.ProviderModel;

import io.reactivex.rxjava3.observers.DefaultObserver;

import rxhttp.wrapper.param.RxHttp;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import vadx.asgu.wbchy.R;

public class IDSearchActivity extends AbstractLayoutActivity {

    @BindView(R.id.result)
    TextView result;

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    private String keyword = "";
    /**
     * Attempt counter starting at 1; onError increments it before each retry and gives up once it
     * exceeds 2. Failures at counts 1 and 2 each trigger a retry, and the third failure shows a
     * toast instead.
     */
    private int retryCount = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_id_search;
    }

    @Override
    protected void initViews() {
        // The search term comes from the "id" extra and is concatenated into the request URL
        // unchanged.
        keyword = getIntent().getStringExtra("id");

        // The title is the app name from resources followed by a fixed suffix.
        topBar.setTitle(App.getInstance().getString(R.string.app_name) + "的备案信息").setTextSize(QMUIDisplayHelper.dp2px(activity, 20));
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        queryIcpRecord();
    }

    private void queryIcpRecord() {
        // Each retry re-enters this method, so the loading dialog that onError just hid is shown
        // again for the next attempt.
        showLoading("正在查询");

        ObservableLife<ProviderModel> observable = RxHttp.get("https://api.leafone.cn/api/icp?type=6&&name=" + keyword).asClass(ProviderModel.class).to(RxLife.toMain(this));

        observable.subscribe(new DefaultObserver<ProviderModel>() {
            @Override
            public void onError(Throwable e) {
                hideLoading();
                if (retryCount > 2) {
                    showToast("查询失败，请稍候再试");
                } else {
                    retryCount++;
                    queryIcpRecord();
                }
            }

            @Override
            public void onNext(ProviderModel model) {
                hideLoading();
                if (model.getCode() == 200) {
                    Map<String, String> data = model.getData();
                    if (data != null) {
                        try {
                            String list = data.get("list");
                            // The "list" value is expected to be the text of a JSON array holding
                            // one record. Stripping the brackets turns "[{...}]" into "{...}" so
                            // it can be parsed as a single JSONObject.
                            String recordJson = list.replace("[", "").replace("]", "");
                            JSONObject icpRecord = new JSONObject(recordJson);
                            // getString throws if a key is absent; the catch then shows the
                            // failure text.
                            String serviceName = icpRecord.getString("serviceName");//App名称
                            String serviceLicence = icpRecord.getString("serviceLicence");//网站备案/许可证号
                            String unitName = icpRecord.getString("unitName");//主办单位名称
                            String updateRecordTime = icpRecord.getString("updateRecordTime");//审核日期
                            String natureName = icpRecord.getString("natureName");//主办单位性质
                            result.setText("App名称: " + serviceName + "\n\n网站备案/许可证号:" + serviceLicence
                                    + "\n\n主办单位名称:" + unitName + "\n\n审核日期:" + updateRecordTime + "\n\n主办单位性质:" + natureName);
                            result.setTextColor(Color.parseColor("#2E00E5"));

                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast("查询失败，请稍候再试");
                            result.setText("查询失败，请稍候再试");
                            result.setTextColor(Color.parseColor("#6633cc"));
                        }
                    } else {
                        showToast("查询失败，请稍候再试");
                        result.setText("查询失败，请稍候再试");
                        result.setTextColor(Color.parseColor("#6633cc"));
                    }
                } else {
                    showToast("查询失败，请稍候再试");
                    result.setText("查询失败，请稍候再试");
                    result.setTextColor(Color.parseColor("#6633cc"));
                }
            }

            @Override
            public void onComplete() {
                // On a successful request this runs after onNext, which has already hidden the
                // dialog. After an error it is not called.
                hideLoading();
            }
        });
    }

    private void onBackClick(View view) {
        finish();
    }
}
