/*
 * Screen with two lists: a cover-flow carousel of forty movies read from MovieDao on a background
 * thread, and a horizontal list of media files found in the app's temp folder. Taps and the add
 * button only record what to do in pendingAction, selectedModel or selectedMediaItem and then call
 * showAd. handlePendingAction, posted from onFragmentShown, then opens the search, the video
 * picker, the player or the article, and clears all three fields. Videos the user picks are copied
 * into the temp folder, and a RefreshEvent then makes refresh() list that folder again.
 */
package hourly.worker.records.fragment;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.quexin.pickmedialib.FileUtils;
import com.quexin.pickmedialib.MediaModel;
import com.quexin.pickmedialib.MediaUtils;
import com.quexin.pickmedialib.PickerMediaContract;
import com.quexin.pickmedialib.PickerMediaParameter;
import com.quexin.pickmedialib.PickerMediaResult;

import lib.permission.check.PermissionHelper;

import hourly.worker.records.App;
import hourly.worker.records.activity.ArticleDetailActivity;
import hourly.worker.records.activity.SearchActivity;
import hourly.worker.records.activity.SimplePlayer;
import hourly.worker.records.ad.AdFragment;
import hourly.worker.records.adapter.CastAdapter;
import hourly.worker.records.adapter.PlayerAdapter;
import hourly.worker.records.entity.DataModel;
import hourly.worker.records.entity.RefreshEvent;
import hourly.worker.records.repository.MovieDao;
import hourly.worker.records.view.RecyclerCoverFlow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vadx.asgu.wbchy.R;

public class AddPlayerFragment extends AdFragment {
    private PlayerAdapter playerListAdapter;
    private CastAdapter coverFlowAdapter;
    private DataModel selectedModel;
    private String searchKeyword;
    /**
     * Written by the loader thread in loadCoverData and read on the UI thread afterwards through
     * runOnUiThread.
     */
    private List<DataModel> dataList;
    private MediaModel selectedMediaItem;
    /**
     * Registered in onAttach; every result it delivers goes to handlePickResult.
     */
    private ActivityResultLauncher<PickerMediaParameter> pickLauncher;

    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.qib_add)
    QMUIAlphaImageButton qibAdd;
    @BindView(R.id.rcf)
    RecyclerCoverFlow rcf;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * -1 means no action. 1 opens the search and 2 launches the video picker, both inside
     * handlePendingAction.
     */
    private int pendingAction = -1;

    private void loadCoverData() {
        // Takes indexes 80 to 119, which is forty movies. subList needs the full list to hold at
        // least 120 entries; otherwise it throws IndexOutOfBoundsException.
        this.dataList = MovieDao.getAllMovies().subList(80, 120);
        // Adapter changes must run on the UI thread, so the display step is handed back to it.
        activity.runOnUiThread(this::showCoverFlowData);
    }

    private void startLoadThread() {
        // Keeps the MovieDao read off the UI thread.
        new Thread(this::loadCoverData).start();
    }

    private void showCoverFlowData() {
        this.coverFlowAdapter.setList(this.dataList);
        // Ends the loading message that showLoadingAndLoad put up.
        hideLoading();
    }

    private void updateList(ArrayList<MediaModel> arrayList) {
        // Also ends the loading message put up by handlePickResult, because the refresh after a
        // copy reaches this method through loadMediaList.
        hideLoading();
        this.playerListAdapter.setList(arrayList);
    }

    private void handlePickResult(PickerMediaResult result) {
        if (result.isPicked()) {
            // The message stays up until updateList runs after the delayed refresh has listed the
            // folder again.
            showLoading("视频过大,请稍等...");
            // The copy runs on a worker thread, so the loading message draws and the UI stays live.
            new Thread(() -> {
                // Only results carrying request code 2 get copied; handlePendingAction sets that
                // code from pendingAction 2. Any other result only triggers the refresh.
                if (result.getRequestCode() == 2) {
                    for (MediaModel media : result.getResultData()) {
                        // Each copy keeps its source file name inside the temp folder, so two
                        // picked files with the same name target the same path.
                        FileUtils.copyFile(media.getPath(), App.getInstance().getTempPath() + "/" + media.getName());
                        MediaUtils.refreshSystemMedia(activity, App.getInstance().getTempPath() + "/" + media.getName());
                    }
                }
                // The RefreshEvent is posted 500 ms after the copy so the copied files can be picked up
                // before refresh() lists the folder again.
                this.rv.postDelayed(() -> EventBus.getDefault().post(new RefreshEvent()), 500L);
            }).start();
        }
    }

    /**
     * Lists media only when one of the two isGranted checks passes. Otherwise the list is left as it
     * is.
     */
    private void loadMediaIfPermitted() {
        if (PermissionHelper.isGranted(activity, "android.permission.MANAGE_EXTERNAL_STORAGE") || PermissionHelper.isGranted(activity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            loadMediaList();
        }
    }

    private void loadMediaList() {
        // Each callback replaces the whole list through updateList.
        MediaUtils.loadMedia(activity, App.getInstance().getTempPath(), list -> updateList(list));
    }

    private void showLoadingAndLoad() {
        showLoading("正在加载...");
        // Posting delays the start of the thread until the queue reaches it, after the loading
        // message has been requested.
        this.flFeed.post(this::startLoadThread);
    }

    private void handlePendingAction() {
        // An explicit action takes priority: while pendingAction is set, any selected item is
        // ignored and then cleared below.
        if (this.pendingAction != -1) {
            if (this.pendingAction != 1) {
                if (this.pendingAction == 2) {
                    // The picker allows up to nine videos and carries the action number as its
                    // request code; handlePickResult later checks that code for 2.
                    PickerMediaParameter options = new PickerMediaParameter();
                    options.video();
                    options.max(9);
                    options.requestCode(this.pendingAction);
                    this.pickLauncher.launch(options);
                }
            } else {
                SearchActivity.launch(this.context, this.searchKeyword, 1);
            }
        } else {
            if (this.selectedMediaItem != null) {
                // Only media items of type 2 open in SimplePlayer; items of other types are simply
                // dropped by the reset below.
                if (this.selectedMediaItem.getType() == 2) {
                    SimplePlayer.launch(activity, this.selectedMediaItem.getName(), this.selectedMediaItem.getPath());
                }
            } else {
                // The cover-flow selection is used only when no media item is selected.
                if (this.selectedModel != null) {
                    ArticleDetailActivity.start(context, this.selectedModel);
                }
            }
        }
        // Resetting all three fields keeps a later onFragmentShown from repeating the same
        // navigation.
        this.pendingAction = -1;
        this.selectedMediaItem = null;
        this.selectedModel = null;
    }

    private void onAddClick(View view) {
        this.pendingAction = 2;
        // The picker opens later, in handlePendingAction, not here.
        showAd();
    }

    private void onCoverItemClick(BaseQuickAdapter adapter, View view, int i) {
        this.selectedModel = this.coverFlowAdapter.getItem(i);
        showAd();
    }

    private void onListItemClick(BaseQuickAdapter adapter, View view, int i) {
        this.selectedMediaItem = this.playerListAdapter.getItem(i);
        showAd();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_player_add;
    }

    @Override
    protected void initViews() {
        showFeedAd(this.flFeed);
        this.qibAdd.setOnClickListener(view -> onAddClick(view));
        this.coverFlowAdapter = new CastAdapter();
        this.rcf.setAdapter(this.coverFlowAdapter);
        this.rcf.initFlow();
        this.rcf.setGreyItem(true);
        this.coverFlowAdapter.setOnItemClickListener((adapter, view, position) -> onCoverItemClick(adapter, view, position));
        this.playerListAdapter = new PlayerAdapter();
        this.rv.setLayoutManager(new LinearLayoutManager(this.activity, RecyclerView.HORIZONTAL, false));
        this.rv.setAdapter(this.playerListAdapter);
        this.playerListAdapter.setOnItemClickListener((adapter, view, position) -> onListItemClick(adapter, view, position));
        // Shown whenever the media list is empty, including when no storage permission lets it
        // load.
        this.playerListAdapter.setEmptyView(R.layout.empty_layout);
        // The media list and the cover flow load independently, and whichever loader finishes
        // first calls hideLoading.
        loadMediaIfPermitted();
        showLoadingAndLoad();
    }

    @Override
    protected void onPageShown() {
        super.onPageShown();
        // Lists the temp folder again each time the page is shown, so the list matches what the
        // folder holds now.
        loadMediaIfPermitted();
    }

    @Override
    protected void onFragmentShown() {
        super.onFragmentShown();
        // Posting runs the pending action after the current UI work has finished, not inside the
        // show callback.
        this.rv.post(() -> handlePendingAction());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The launcher is registered in onAttach because AndroidX requires activity-result
        // launchers to be registered before the fragment reaches CREATED; registering later throws
        // IllegalStateException.
        this.pickLauncher = registerForActivityResult(new PickerMediaContract(), result -> handlePickResult(result));
    }

    /**
     * The delayed post from handlePickResult already runs on the UI thread through rv.postDelayed,
     * and MAIN keeps delivery on that thread for any poster.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent refreshEvent) {
        loadMediaIfPermitted();
    }
}
