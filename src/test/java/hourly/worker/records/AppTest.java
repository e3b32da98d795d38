/*
 * Checks the application's startup in one pass. App.getInstance returns the running app, a data.db
 * file exists among the databases and MovieDao reads movies from it, and LitePal saves and reads
 * back an AlbumModel. The HTTP client also reaches a stub server and parses its reply into
 * ProviderModel.
 */
package hourly.worker.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import hourly.worker.records.entity.AlbumModel;
import hourly.worker.records.entity.ProviderModel;
import hourly.worker.records.repository.MovieDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rxhttp.wrapper.param.RxHttp;
import server.StubServers;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void onCreateCopiesDataDbAndSetsUpLitePalAndTheHttpClient() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        assertEquals(app, App.getInstance());
        assertTrue(app.getDatabasePath("data.db").isFile());
        assertFalse(MovieDao.getAllMovies().isEmpty());
        AlbumModel album = new AlbumModel();
        album.setFolderName("旅行");
        assertTrue(album.save());
        assertEquals("旅行", LitePal.findAll(AlbumModel.class).get(0).getFolderName());
        // The stub servers run only around this call; blockingFirst waits for the parsed reply.
        StubServers.start();
        ProviderModel answer = RxHttp.get("https://api.leafone.cn/api/icp?name=vadx.asgu.wbchy").asClass(ProviderModel.class).blockingFirst();
        // A code of 200 shows that the JSON reply was mapped onto ProviderModel's fields.
        assertEquals(200, answer.getCode());
        StubServers.stop();
    }
}
