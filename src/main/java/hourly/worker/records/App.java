/*
 * Sets up process-wide state when the app starts. MultiDex is installed as the base context
 * attaches. onCreate then stores the instance and starts the database, swipe-back, HTTP and
 * analytics libraries. Two helpers build folder paths under the public Movies directory and create
 * the folders if they are absent.
 */
package hourly.worker.records;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import androidx.multidex.MultiDex;

import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;
import com.quexin.pickmedialib.FileUtils;
import com.umeng.commonsdk.UMConfigure;

import hourly.worker.records.ad.AdConfig;
import hourly.worker.records.repository.HttpInitializer;
import hourly.worker.records.repository.MovieDao;

import org.litepal.LitePal;

import vadx.asgu.wbchy.R;

public class App extends Application {


    /**
     * Null until onCreate runs, so getInstance returns null before that.
     */
    private static App instance;

    public static App getInstance() {
        return instance;
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }


    public String getTempPath(){
        // Gives <Movies>/temps; each call creates the folder again if it is missing and prints the
        // result of that call.
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsolutePath() + "/temps";
        System.out.println(FileUtils.createOrExistsDir(path));
        return path;
    }


    public String getAppDirPath(){
        // The folder is named after the app_name string resource.
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsolutePath() + "/" + getText(R.string.app_name);
        System.out.println(FileUtils.createOrExistsDir(path));
        return path;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, since the MovieDao call below is passed this field.
        instance = this;
        LitePal.initialize(this);
        QMUISwipeBackActivityManager.init(this);
        HttpInitializer.initHttp(this);
        new MovieDao().openDatabase(instance);

        UMConfigure.preInit(this, AdConfig.umengAppKey, getString(R.string.channel));
    }
}
