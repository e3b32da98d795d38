package hourly.worker.records.activity;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.l;
import com.quexin.pickmedialib.o;
import com.quexin.pickmedialib.p;
import com.quexin.pickmedialib.q;

import f.h.a.p.e_2;

import hourly.worker.records.ad.AbstractLayoutActivity;
import hourly.worker.records.adapter.PictureAdapter;
import hourly.worker.records.decoration.GridSpacingItemDecoration;
import hourly.worker.records.entity.PictureModel;

import java.util.List;

import org.litepal.LitePal;

import vadx.asgu.wbchy.R;

/**
 * Shows the pictures saved under one folder, named by the "title" extra, in a three-column grid.
 */
public class AlbumPhotoActivity extends AbstractLayoutActivity {
    @BindView
    QMUITopBarLayout topBar;
    @BindView
    RecyclerView rv;


    private PictureAdapter adapter;
    private androidx.activity.result.c_2<p> pickLauncher;
    private String folderName;
    private List<PictureModel> photos;


    private void onAddPhotoClick(View view) {
        p config = new p();
        config.l();
        config.k(20);
        config.m(1);
        pickLauncher.launch(config);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onCloseClick(View view) {
        finish();
    }

    /**
     * Nothing is saved unless result.d() holds. Each picked item becomes one PictureModel row
     * under folderName, with no duplicate check, and then the grid reloads.
     */
    private void onPickResult(q result) {
        if (result.d()) {
            for (l media : result.c()) {
                PictureModel pictureModel = new PictureModel();
                pictureModel.setFolderName(folderName);
                pictureModel.setPicPath(media.i());
                pictureModel.save();
            }
            loadPictures();
        }

    }


    private void onItemClick(f.e.a.a.a.a baseQuickAdapter, View view, int position) {
        e.a.a.a preview = e.a.a.a.m();
        preview.K(activity);
        preview.L(adapter.V(position).getPicPath());
        preview.M(true);
        preview.N(false);
        preview.O();
    }


    private void loadPictures() {
        photos = LitePal.where("folderName=?", folderName).find(PictureModel.class);
        adapter.m0(photos);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_album_photo;
    }

    @Override
    protected void initViews() {
        folderName = getIntent().getStringExtra("title");

        topBar.s(folderName);
        topBar.r("添加图片", R.id.top_bar_right_image)
                .setOnClickListener(v -> onAddPhotoClick(v));
        topBar.h().setOnClickListener(v -> onBackClick(v));


        rv.setLayoutManager(new GridLayoutManager(context, 3));
        // The column count given here is kept equal to the span count of the GridLayoutManager
        // above.
        rv.addItemDecoration(new GridSpacingItemDecoration(3,
                e_2.a(context, 10), e_2.a(context, 10)));
        adapter = new PictureAdapter();
        rv.setAdapter(adapter);
        adapter.m0(photos);


        topBar.h().setOnClickListener(v -> onCloseClick(v));

        // registerForActivityResult has to run before the activity is started, so the launcher is
        // created during setup rather than on click.
        pickLauncher = registerForActivityResult(new o(), result -> onPickResult(result));

        adapter.q0((baseQuickAdapter, view, position) -> onItemClick(baseQuickAdapter, view, position));
        adapter.j0(R.layout.empty_view);
        loadPictures();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadPictures();
    }
}
