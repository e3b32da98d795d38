/*
 * Robolectric tests of the home tab and SimplePlayer. Each home test seeds one fake video,
 * old.mp4, into App's temp folder, may grant storage permission, and then starts MainActivity. The
 * cover flow lists movies from MovieDao position 80 onward, the lower list shows videos from the
 * temp folder, and + copies picked documents into that folder. Video metadata and playback come
 * from Robolectric shadows.
 */
package hourly.worker.records;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import hourly.worker.records.activity.ArticleDetailActivity;
import hourly.worker.records.activity.SimplePlayer;
import hourly.worker.records.entity.DataModel;
import hourly.worker.records.repository.MovieDao;
import hourly.worker.records.view.CoverFlowLayoutManger;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import vadx.asgu.wbchy.R;

/** The home tab (cover flow, local videos, adding videos) and SimplePlayer. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private static File video(File dir, String name) throws Exception {
        dir.mkdirs();
        File f = new File(dir, name);
        // The content is "frames of " plus the name, so the size depends on the name length:
        // old.mp4 gives 10 + 7 = 17 bytes and trip.mp4 gives 18.
        Files.write(f.toPath(), ("frames of " + name).getBytes());
        // A duration of 65000 ms, which the list shows as 01:05.
        ShadowMediaMetadataRetriever.addMetadata(f.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "65000");
        return f;
    }

    private static Activity home(boolean storage) throws Exception {
        // Without this grant the video list stays empty; see
        // withoutStoragePermissionTheListStaysEmpty.
        if (storage) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        video(new File(App.getInstance().getTempPath()), "old.mp4");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the lists load after setup.
        Ui.settle();
        return main;
    }

    /** Taps + and answers the document picker with the given result. */
    private static void pick(Activity main, int result, Intent data) throws Exception {
        main.findViewById(R.id.qib_add).performClick();
        Ui.settle();
        // The picker must be started for a result; its intent is checked and then answered with
        // the given code and data.
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.getAction());
        assertEquals("video/*", pick.intent.getType());
        shadowOf(main).receiveResult(pick.intent, result, data);
        Ui.settle();
    }

    @Test
    public void homeTab() throws Exception {
        Activity main = home(true);
        RecyclerView rcf = main.findViewById(R.id.rcf), rv = main.findViewById(R.id.rv);
        List<DataModel> all = MovieDao.getAllMovies();
        // The cover flow starts at movie 80, so its first two cards show the titles and actors of
        // movies 80 and 81.
        assertEquals("[" + all.get(80).title + "] [" + all.get(80).actors + "] [" + all.get(81).title + "] [" + all.get(81).actors + "] ",
                Ui.texts(rcf.getChildAt(0)) + Ui.texts(rcf.getChildAt(1)));
        // A row reads name, size and duration, then a date that starts with 20.
        assertTrue(Ui.texts(rv), Ui.texts(rv).startsWith("[old.mp4] [17 B] [01:05] [20"));

        // Clicking a card opens ArticleDetailActivity with its DataModel as the "model" extra.
        Ui.item(rcf, all.get(81).title).performClick();
        Ui.settle();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(all.get(81).title, ((DataModel) detail.getSerializableExtra("model")).title);

        // A single picked file comes back as the intent's data uri; after copying, it heads the
        // list.
        pick(main, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video(main.getCacheDir(), "trip.mp4"))));
        assertTrue(Ui.texts(rv), Ui.texts(rv).startsWith("[trip.mp4] [18 B] "));
        Ui.item(rv, "trip.mp4").performClick();
        Ui.settle();
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(SimplePlayer.class.getName(), play.getComponent().getClassName());
        assertEquals("trip.mp4", play.getStringExtra("title"));
        // rawId is the path of the copy in the temp folder, not the path of the picked file.
        assertEquals(App.getInstance().getTempPath() + "/trip.mp4", play.getStringExtra("rawId"));
    }

    @Test
    public void withoutStoragePermissionTheListStaysEmpty() throws Exception {
        Activity main = home(false);
        assertEquals("[暂无数据] ", Ui.texts(main.findViewById(R.id.rv)));
    }

    @Test
    public void pickedVideosAreCopiedIntoTheTempFolder() throws Exception {
        Activity main = home(true);
        // Two files from different folders, returned together in a ClipData.
        File a = video(new File(main.getCacheDir(), "x"), "a.mp4"), b = video(new File(main.getCacheDir(), "y"), "b.mp4");
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(a));
        clip.addItem(new ClipData.Item(Uri.fromFile(b)));
        Intent data = new Intent();
        data.setClipData(clip);
        pick(main, Activity.RESULT_OK, data);
        for (File f : new File[]{a, b}) {
            assertArrayEquals(Files.readAllBytes(f.toPath()), Files.readAllBytes(new File(App.getInstance().getTempPath(), f.getName()).toPath()));
        }
        // The loading dialog is closed once every copy is done.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(Ui.texts(main.findViewById(R.id.rv)).contains("[a.mp4]"));

        pick(main, Activity.RESULT_CANCELED, null);
        // A cancelled pick copies nothing, so the folder still holds old.mp4, a.mp4 and b.mp4.
        assertEquals(3, new File(App.getInstance().getTempPath()).list().length);
    }

    @Test
    public void aPickedVideoIsCopiedWhileTheLoadingTipShows() throws Exception {
        Activity main = home(true);
        File big = new File(main.getCacheDir(), "big.mp4"), copy = new File(App.getInstance().getTempPath(), "big.mp4");
        // 32 << 20 = 33,554,432 bytes, large enough that the copy is still running when the result
        // returns.
        Files.write(big.toPath(), new byte[32 << 20]);
        main.findViewById(R.id.qib_add).performClick();
        Ui.settle();
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(big)));
        // Before settling, the tip is showing and the copy is short, so the copying runs in the
        // background while the tip shows.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(copy.length() < big.length());
        Ui.settle();
        // After settling, the copy has its full length and the tip is gone.
        assertEquals(big.length(), copy.length());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private static void assertCentred(RecyclerView rcf, int position) {
        // The selected position counts from movie 80, so position 1 is movie 81.
        assertEquals(position, ((CoverFlowLayoutManger) rcf.getLayoutManager()).getSelectedPosition());
        View centre = Ui.item(rcf, MovieDao.getAllMovies().get(80 + position).title);
        // A centred card sits at (list width − card width) / 2 at full scale; for example, 1080
        // and 600 give 240.
        assertEquals((rcf.getWidth() - centre.getWidth()) / 2, centre.getLeft());
        assertEquals(1f, centre.getScaleX(), 0f);
    }

    @Test
    public void coverFlowSnapsToTheNearestSlot() throws Exception {
        RecyclerView rcf = home(false).findViewById(R.id.rcf);
        assertCentred(rcf, 0);
        View next = rcf.getChildAt(1);
        // A neighbour starts half a card width to the right of the centred card and is drawn at
        // 0.8 scale.
        assertEquals(rcf.getChildAt(0).getLeft() + next.getWidth() / 2, next.getLeft());
        assertEquals(0.8f, next.getScaleX(), 0.001f);
        // d, half a card width, is the distance between neighbouring slots.
        int d = next.getWidth() / 2;
        // 1.25 slots snaps to slot 1; the next 0.75 slot puts the flow past the halfway point, so
        // it snaps to slot 2.
        rcf.smoothScrollBy(d + d / 4, 0);
        Ui.settle();
        assertCentred(rcf, 1);
        rcf.smoothScrollBy(d * 3 / 4, 0);
        Ui.settle();
        assertCentred(rcf, 2);
        // Far overscrolls in either direction clamp at the first card (0) and the last card (39).
        rcf.smoothScrollBy(-100 * d, 0);
        Ui.settle();
        assertCentred(rcf, 0);
        rcf.smoothScrollBy(100 * d, 0);
        Ui.settle();
        assertCentred(rcf, 39);
        // A long jump takes every card off screen at once: the scroll leaves the cards a fresh layout shows.
        rcf.scrollBy(-10 * d, 0);
        // The card count after the jump must match what a fresh layout produces.
        int shown = rcf.getChildCount();
        rcf.requestLayout();
        Ui.settle();
        assertEquals(rcf.getChildCount(), shown);
    }

    @Test
    public void player() throws Exception {
        String url = "https://media.example/video/81.mp4";
        // Registers the url with a 60000 ms duration and a 300 ms preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 300));
        ShadowMediaPlayer[] mp = new ShadowMediaPlayer[1];
        // Captures the shadow of the player that SimplePlayer creates.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> mp[0] = shadow);
        SimplePlayer.launch(RuntimeEnvironment.getApplication(), "月光传说", url);
        // launch starts the activity from the application; its intent is replayed into a
        // controlled activity.
        ActivityController<SimplePlayer> c = Robolectric.buildActivity(SimplePlayer.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        Ui.settle();
        // The title appears in two places on the screen.
        assertEquals("[月光传说] [月光传说] ", Ui.texts(c.get().getWindow().getDecorView()));
        // Playback starts by itself after setup, with the given url as its source.
        assertEquals(ShadowMediaPlayer.State.STARTED, mp[0].getState());
        assertEquals(DataSource.toDataSource(url), mp[0].getDataSource());
        // The top bar's back button finishes the activity, and destroying it puts the player into
        // the END state.
        c.get().findViewById(com.qmuiteam.qmui.R.id.qmui_topbar_item_left_back).performClick();
        assertTrue(c.get().isFinishing());
        c.destroy();
        assertEquals(ShadowMediaPlayer.State.END, mp[0].getState());
    }
}
