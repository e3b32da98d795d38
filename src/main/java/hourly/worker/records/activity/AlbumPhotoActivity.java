/*
 * Shows the pictures of one album folder in a three-column grid. The folder name comes from the
 * title extra and keys a LitePal query on PictureModel rows. The add button opens the media picker
 * for up to 20 images; each picked path is saved as a row under that folder, and then the grid
 * reloads. Tapping a cell hands its path to a preview object, and the grid also reloads on every
 * resume.
 */
package hourly.worker.records.activity;

import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.MediaModel;
import com.quexin.pickmedialib.PickerMediaContract;
import com.quexin.pickmedialib.PickerMediaParameter;
import com.quexin.pickmedialib.PickerMediaResult;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import hourly.worker.records.ad.AbstractLayoutActivity;
import hourly.worker.records.adapter.PictureAdapter;
import hourly.worker.records.decoration.GridSpacingItemDecoration;
import hourly.worker.records.entity.PictureModel;

import java.util.List;

import org.litepal.LitePal;

import vadx.asgu.wbchy.R;

public class AlbumPhotoActivity extends AbstractLayoutActivity {
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.rv)
    RecyclerView rv;


    private PictureAdapter adapter;
    private ActivityResultLauncher<PickerMediaParameter> pickLauncher;
    /**
     * Read from the title extra. It is shown as the page title and used as the query key, so it
     * must match the folderName saved on each row.
     */
    private String folderName;
    /**
     * Holds the last query result; the adapter is given this list.
     */
    private List<PictureModel> photos;


    private void onAddPhotoClick(View view) {
        PickerMediaParameter config = new PickerMediaParameter();
        config.image();
        // Images only, at most 20 per pick, with request code 1.
        config.max(20);
        config.requestCode(1);
        pickLauncher.launch(config);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onCloseClick(View view) {
        finish();
    }

    /**
     * Nothing is saved unless result.isPicked() holds. Each picked item becomes one PictureModel row
     * under folderName, with no duplicate check, and then the grid reloads.
     */
    private void onPickResult(PickerMediaResult result) {
        if (result.isPicked()) {
            for (MediaModel media : result.getResultData()) {
                PictureModel pictureModel = new PictureModel();
                pictureModel.setFolderName(folderName);
                pictureModel.setPicPath(media.getPath());
                pictureModel.save();
            }
            loadPictures();
        }

    }


    private void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Receives this activity and the tapped row's path, taken from the adapter's current list.
        e.a.a.a preview = e.a.a.a.m();
        preview.K(activity);
        preview.L(adapter.getItem(position).getPicPath());
        preview.M(true);
        preview.N(false);
        preview.O();
    }


    private void loadPictures() {
        // Only rows whose folderName equals this folder are returned, and the adapter's list is
        // replaced rather than appended to.
        photos = LitePal.where("folderName=?", folderName).find(PictureModel.class);
        adapter.setList(photos);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_album_photo;
    }

    @Override
    protected void initViews() {
        folderName = getIntent().getStringExtra("title");

        topBar.setTitle(folderName);
        topBar.addRightTextButton("添加图片", R.id.top_bar_right_image)
                .setOnClickListener(v -> onAddPhotoClick(v));
        topBar.addLeftBackImageButton().setOnClickListener(v -> onBackClick(v));


        rv.setLayoutManager(new GridLayoutManager(context, 3));
        // The 3 here matches the three columns of the layout manager above.
        rv.addItemDecoration(new GridSpacingItemDecoration(3,
                QMUIDisplayHelper.dp2px(context, 10), QMUIDisplayHelper.dp2px(context, 10)));
        adapter = new PictureAdapter();
        rv.setAdapter(adapter);
        adapter.setList(photos);


        topBar.addLeftBackImageButton().setOnClickListener(v -> onCloseClick(v));

        // Registered during setup because AndroidX only allows registerForActivityResult before
        // the activity is started; launching happens later from the add button.
        pickLauncher = registerForActivityResult(new PickerMediaContract(), result -> onPickResult(result));

        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> onItemClick(baseQuickAdapter, view, position));
        // The adapter shows this layout while its list is empty.
        adapter.setEmptyView(R.layout.empty_view);
        loadPictures();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads so rows added while away from this screen appear.
        loadPictures();
    }
}
