/*
 * Grid of photo albums stored with LitePal, guarded by a password kept in a PrefsHelper store
 * named AlbumPrivate under the key AlbumPrivate_Password. The add button and a successful password
 * check both call showAd, and the real work is deferred to handlePendingClick, which
 * onFragmentShown posts to the RecyclerView. Adding needs a password: with none stored, the user
 * is first asked to set one; otherwise a name dialog creates the album unless that name is already
 * taken. Tapping an album while a password is stored opens a check dialog, from which the user can
 * also switch to changing the password. Long-pressing an album offers to delete it.
 */
package hourly.worker.records.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import hourly.worker.records.activity.AlbumPhotoActivity;
import hourly.worker.records.ad.AdFragment;
import hourly.worker.records.adapter.AlbumAdapter;
import hourly.worker.records.decoration.GridSpacingItemDecoration;
import hourly.worker.records.entity.AlbumModel;
import hourly.worker.records.repository.DateUtils;
import hourly.worker.records.repository.PrefsHelper;
import hourly.worker.records.view.DialogAdd;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

import vadx.asgu.wbchy.R;

@SuppressLint("all")
public class AlbumFragment extends AdFragment {
    private AlbumAdapter albumAdapter;
    /**
     * View id of the clicked button, or -1 for none; only R.id.qib_add is acted on.
     */
    private int pendingClickId;
    private PrefsHelper passwordStore;
    /**
     * Album waiting to be opened; it is set by a tap and cleared after every handlePendingClick.
     */
    private AlbumModel selectedAlbum;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    private String passwordKey;
    @BindView(R.id.rv)
    RecyclerView rv;
    private String privateFlagKey;
    /**
     * Replaced wholesale by loadAlbums on its worker thread, then handed to the adapter on the UI
     * thread.
     */
    private List<AlbumModel> albums = new ArrayList<AlbumModel>();
    private List<AlbumModel> sortedAlbums ;
    private Intent openIntent;

    public AlbumFragment() {
        sortedAlbums= new ArrayList<>();
        // -1 marks that no click is pending. The two keys name the preference store and the
        // password entry inside it.
        pendingClickId = -1;
        privateFlagKey = "AlbumPrivate";
        passwordKey = "AlbumPrivate_Password";
    }

    /**
     * Both sides are trimmed before comparing, so surrounding spaces are ignored here. A match
     * closes the dialog and shows the ad, and the selected album opens afterwards.
     */
    private void checkPassword(EditText passwordEdit, String password, Dialog dialog, View view) {
        String input = passwordEdit.getText().toString();
        String message = "请输入密码！";
        // Example: the input " 1234 " against the saved value "1234" passes, while empty input
        // shows the enter-password tip without any comparison.
        if (!input.isEmpty()) {
            if (input.trim().equals(password.trim())) {
                dialog.dismiss();
                // pendingClickId is still -1 and selectedAlbum is still set, so handlePendingClick
                // takes the open-album branch.
                showAd();
                return;
            }
            message = "密码不正确！";
        }
        showTip(message);
    }

    private void handlePendingClick() {
        // A pending button click wins over a selected album; the album branch runs only when no
        // click id is stored.
        if (this.pendingClickId != -1) {
            if (this.pendingClickId == R.id.qib_add) {
                // An empty stored value counts as no password, so the first add sends the user to
                // set a password instead of naming an album.
                if (this.passwordStore.getString(this.passwordKey, "").isEmpty()) {
                    showSetPasswordDialog();
                } else {
                    DialogAdd dialogAdd = new DialogAdd(context);
                    dialogAdd.setOnAddListener(new DialogAdd.OnAddListener() {
                        @Override
                        public void onAdd(String str) {
                            // Album names must be unique by exact folderName match. A duplicate
                            // only shows a tip, and the grid reloads in both cases.
                            if (LitePal.where("folderName=?", str).find(AlbumModel.class).size() > 0) {
                                showTip("相册已存在");
                            } else {
                                AlbumModel albumModel = new AlbumModel();
                                albumModel.setFolderName(str);
                                albumModel.setTime(DateUtils.getToday());
                                albumModel.save();
                            }
                            loadAlbums();
                        }
                    });
                    dialogAdd.show();
                }
            }
        } else if (this.selectedAlbum != null) {
            // The album reaches AlbumPhotoActivity only as its folder name, under the extra key
            // title.
            openIntent = new Intent(this.context, AlbumPhotoActivity.class);
            this.openIntent.putExtra("title", this.selectedAlbum.getFolderName());
            startActivity(this.openIntent);
        }
        // Both markers are reset so that the next show does not repeat the same action.
        this.pendingClickId = -1;
        this.selectedAlbum = null;
    }

    private boolean confirmDeleteAlbum(BaseQuickAdapter adapter, View view, int position) {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(getActivity());
        builder.setTitle("提示信息：");
        builder.setMessage("删除后，本相册下的数据会清空，确定要删除本相册吗？");
        builder.addAction("取消", (dialog, index) -> dialog.dismiss());
        builder.addAction(0, "删除", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog qMUIDialog, int index) {
                // The item is looked up again when the delete button is clicked, using the
                // position captured at the long press.
                AlbumModel albumModel = albumAdapter.getItem(position);
                // The database row is deleted by id first, then the adapter entry is removed;
                // loadAlbums then rebuilds the list from the database.
                LitePal.delete(AlbumModel.class, albumModel.getId());
                albumAdapter.remove(albumModel);
                loadAlbums();
                Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
                qMUIDialog.dismiss();
            }
        });
        builder.show();
        return false;
    }

    private void onAlbumItemClick(BaseQuickAdapter adapter, View view, int i) {
        this.selectedAlbum = this.albumAdapter.getItem(i);
        String password =this.passwordStore.getString(this.passwordKey, "");
        // The check dialog appears only when a password is stored; otherwise this tap just records
        // selectedAlbum.
        if (!password.isEmpty()) {
            showCheckPasswordDialog(password);
        }
    }

    private void savePassword(EditText passwordEdit, EditText confirmEdit, Dialog dialog, View view) {
        String password = passwordEdit.getText().toString();
        String message = "请输入密码！";
        if (!password.isEmpty()) {
            // The two entries must match exactly, spaces included, unlike the trimmed comparisons
            // in checkPassword and resetPassword. For example, "abc" and "abc " are rejected as a
            // mismatch, and a match is stored exactly as typed.
            if (password.equals(confirmEdit.getText().toString())) {
                this.passwordStore.putString(this.passwordKey, password);
                showTip("密码设置成功~");
                // On any failure the dialog stays open so the user can correct the entries.
                dialog.dismiss();
                return;
            }
            message = "两次输入的密码不一致！";
        }
        showTip(message);
    }

    private void resetPassword(EditText oldPasswordEdit, String savedPassword, EditText newPasswordEdit, EditText confirmEdit, Dialog dialog, View view) {
        String oldInput = oldPasswordEdit.getText().toString();
        String newInput = newPasswordEdit.getText().toString();
        String message = "请输入老密码！";
        if (!oldInput.isEmpty()) {
            // The checks run in order: old password present, old password matching after trimming,
            // new password present, then new and confirm entries matching after trimming. The
            // first check that fails picks the tip shown.
            if (oldInput.trim().equals(savedPassword.trim())) {
                if (!newInput.isEmpty()) {
                    if (newInput.trim().equals(confirmEdit.getText().toString().trim())) {
                        // The new password is saved untrimmed even though the comparison trimmed
                        // it, so " ab" confirmed by "ab" saves " ab".
                        this.passwordStore.putString(this.passwordKey, newInput);
                        showTip("密码重置成功~");
                        dialog.dismiss();
                        return;
                    }
                    message = "两次输入的密码不一致！";
                } else {
                    message = "请输入新密码！";
                }
            } else {
                message = "密码不正确！";
            }
        }
        showTip(message);
    }

    private void showSetPasswordDialog() {
        Dialog passwordDialog = new Dialog(this.context, R.style.CustomDialog);
        // The dialog closes only through its cancel button or a successful save.
        passwordDialog.setCancelable(false);
        passwordDialog.setCanceledOnTouchOutside(false);
        passwordDialog.setContentView(R.layout.dialog_album_private_set_password);
        passwordDialog.findViewById(R.id.qtv_set_password_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                passwordDialog.dismiss();
            }
        });
        final EditText passwordEdit = passwordDialog.findViewById(R.id.et_set_password1);
        final EditText confirmEdit = passwordDialog.findViewById(R.id.et_set_password2);
        passwordDialog.findViewById(R.id.qtv_set_password_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                savePassword(passwordEdit, confirmEdit, passwordDialog, view);
            }
        });
        passwordDialog.show();
    }

    /**
     * password is the stored value captured when the check dialog opened, and resetPassword
     * compares the old entry against it.
     */
    private void showUpdatePasswordDialog(final String password) {
        Dialog passwordDialog = new Dialog(this.context, R.style.CustomDialog);
        passwordDialog.setCancelable(false);
        passwordDialog.setCanceledOnTouchOutside(false);
        passwordDialog.setContentView(R.layout.dialog_album_private_update_password);
        passwordDialog.findViewById(R.id.qtv_update_password_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                passwordDialog.dismiss();
            }
        });
        final EditText oldPasswordEdit = passwordDialog.findViewById(R.id.et_update_password);
        final EditText newPasswordEdit = passwordDialog.findViewById(R.id.et_update_password1);
        final EditText confirmEdit = passwordDialog.findViewById(R.id.et_update_password2);
        passwordDialog.findViewById(R.id.qtv_update_password_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetPassword(oldPasswordEdit, password, newPasswordEdit, confirmEdit, passwordDialog, view);
            }
        });
        passwordDialog.show();
    }

    /**
     * Cancel closes the dialog, confirm runs checkPassword against the stored password passed in,
     * and the change-password button swaps this dialog for the update dialog.
     */
    private void showCheckPasswordDialog(final String password) {
        Dialog passwordDialog = new Dialog(this.context, R.style.CustomDialog);
        passwordDialog.setCancelable(false);
        passwordDialog.setCanceledOnTouchOutside(false);
        passwordDialog.setContentView(R.layout.dialog_album_private_check_password);
        passwordDialog.findViewById(R.id.qtv_check_password_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openUpdatePassword(passwordDialog, password, view);
            }
        });
        passwordDialog.findViewById(R.id.qtv_check_password_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                passwordDialog.dismiss();
            }
        });
        final EditText passwordEdit = passwordDialog.findViewById(R.id.et_check_password);
        passwordDialog.findViewById(R.id.qtv_check_password_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkPassword(passwordEdit, password, passwordDialog, view);
            }
        });
        passwordDialog.show();
    }

    private void loadAlbums() {
        // The database reads run on a new thread, and the adapter is updated back on the UI
        // thread, where RecyclerView adapters must be changed.
        new Thread(new Runnable() {
            @Override
            public void run() {
                albums = LitePal.findAll(AlbumModel.class);
                sortedAlbums = LitePal.order("id desc").find(AlbumModel.class);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        albumAdapter.setList(albums);
                    }
                });
            }
        }).start();
    }

    private void openUpdatePassword(Dialog dialog, String password, View view) {
        // Dismissing first leaves only one password dialog on screen.
        dialog.dismiss();
        showUpdatePasswordDialog(password);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_album;
    }

    @Override
    protected void initViews() {

        showFeedAd(this.flFeed);
        // The store must exist before any click handler reads the password, so it is created
        // before the listeners are attached.
        this.passwordStore = new PrefsHelper(this.context, this.privateFlagKey);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        this.rv.setLayoutManager(gridLayoutManager);
        // Two columns, with spacing values of 20 dp and 25 dp converted to pixels for the current
        // display.
        this.rv.addItemDecoration(new GridSpacingItemDecoration(2, QMUIDisplayHelper.dp2px(requireContext(), 20), QMUIDisplayHelper.dp2px(requireContext(), 25)));
        this.albumAdapter = new AlbumAdapter();
        this.rv.setAdapter(this.albumAdapter);
        this.albumAdapter.setOnItemLongClickListener((adapter, view, position) -> confirmDeleteAlbum(adapter, view, position));
        this.albumAdapter.setOnItemClickListener((adapter, view, position) -> onAlbumItemClick(adapter, view, position));
        this.albumAdapter.setEmptyView(R.layout.empty_layout);
        // loadAlbums also runs in onResume, so the grid is read at setup and again every time the
        // fragment resumes.
        loadAlbums();
    }

    @Override
    protected void onFragmentShown() {
        // Posting runs the pending click after the show callback returns.
        this.rv.post(() -> handlePendingClick());
    }

    @OnClick({R.id.qib_add})
    public void onClick(View view) {
        // Only the id is stored here; handlePendingClick decides what it means after showAd.
        this.pendingClickId = view.getId();
        showAd();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadAlbums();
    }
}
