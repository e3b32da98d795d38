/*
 * Reads movie rows from a SQLite file named data.db in the app's database directory, copying it
 * from the app assets the first time it is needed. Each static query opens the database, runs one
 * parameterised select on the moviemodel table, maps every row to a DataModel, then closes the
 * cursor and the database. All queries map columns the same way: name goes to title, story to des
 * and videoUrl to movieContentType. The others keep their own names. Each call pays the cost of
 * opening the file, and a call can trigger the asset copy. The queries depend on App.getInstance()
 * for the context.
 */
package hourly.worker.records.repository;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import hourly.worker.records.App;
import hourly.worker.records.entity.DataModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class MovieDao {

    /**
     * Returns at most 500 rows in the table's natural order. It is the only query that sets pos.
     * An empty table gives an empty list.
     */
    public static List<DataModel> getAllMovies() {
        // A throwaway instance exists only to reach the instance method openDatabase.
        SQLiteDatabase db = new MovieDao().openDatabase(App.getInstance());
        Cursor cursor = db.rawQuery("select * from moviemodel limit 500", null);
        List<DataModel> list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                DataModel user = new DataModel();
                // pos comes from the id's parity. For example, id 7 gives 7 % 2 = 1, so pos is 1,
                // and id 8 gives 0. A negative odd id gives -1 in Java, so pos is 0.
                user.pos = cursor.getLong(cursor.getColumnIndex("id")) % 2 == 1 ? 1 : 0;
                user.title = cursor.getString(cursor.getColumnIndex("name"));
                user.des = cursor.getString(cursor.getColumnIndex("story"));
                user.img = cursor.getString(cursor.getColumnIndex("img"));
                user.content = cursor.getString(cursor.getColumnIndex("content"));
                user.movieContentType = cursor.getString(cursor.getColumnIndex("videoUrl"));
                user.movieType = cursor.getString(cursor.getColumnIndex("movieType"));
                user.rating = cursor.getString(cursor.getColumnIndex("rating"));
                user.directors = cursor.getString(cursor.getColumnIndex("directors"));
                user.actors = cursor.getString(cursor.getColumnIndex("actors"));
                user.locationName = cursor.getString(cursor.getColumnIndex("locationName"));
                list.add(user);
            } while (cursor.moveToNext());
        }
        // The cursor is closed before the database it reads from, and both are closed before the
        // list is returned, so no open handle escapes.
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Matches movieType as a substring through LIKE with wildcards on both sides, newest id first.
     * A % or _ inside the argument also acts as a wildcard. An empty argument becomes "%%", which
     * matches every non-null value, and a null argument becomes the text "%null%".
     */
    public static List<DataModel> getMoviesByType(String movieType) {
        SQLiteDatabase db = new MovieDao().openDatabase(App.getInstance());
        Cursor cursor = db.rawQuery("select * from moviemodel where movieType like ? order by id desc", new String[]{"%" + movieType + "%"});
        List<DataModel> list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                DataModel user = new DataModel();
                user.title = cursor.getString(cursor.getColumnIndex("name"));
                user.des = cursor.getString(cursor.getColumnIndex("story"));
                user.img = cursor.getString(cursor.getColumnIndex("img"));
                user.content = cursor.getString(cursor.getColumnIndex("content"));
                user.movieContentType = cursor.getString(cursor.getColumnIndex("videoUrl"));
                user.movieType = cursor.getString(cursor.getColumnIndex("movieType"));
                user.rating = cursor.getString(cursor.getColumnIndex("rating"));
                user.directors = cursor.getString(cursor.getColumnIndex("directors"));
                user.actors = cursor.getString(cursor.getColumnIndex("actors"));
                user.locationName = cursor.getString(cursor.getColumnIndex("locationName"));
                list.add(user);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Filters on the movieContentType column, newest id first, with the same substring matching as
     * getMoviesByType. As in the other queries, the field of that name is filled from videoUrl.
     * pos is left at 0.
     */
    public static List<DataModel> getMoviesByContentType(String movieContentType) {
        SQLiteDatabase db = new MovieDao().openDatabase(App.getInstance());
        Cursor cursor = db.rawQuery("select * from moviemodel where movieContentType like ? order by id desc", new String[]{"%" + movieContentType + "%"});
        List<DataModel> list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                DataModel user = new DataModel();
                user.title = cursor.getString(cursor.getColumnIndex("name"));
                user.des = cursor.getString(cursor.getColumnIndex("story"));
                user.img = cursor.getString(cursor.getColumnIndex("img"));
                user.content = cursor.getString(cursor.getColumnIndex("content"));
                user.movieContentType = cursor.getString(cursor.getColumnIndex("videoUrl"));
                user.movieType = cursor.getString(cursor.getColumnIndex("movieType"));
                user.rating = cursor.getString(cursor.getColumnIndex("rating"));
                user.directors = cursor.getString(cursor.getColumnIndex("directors"));
                user.actors = cursor.getString(cursor.getColumnIndex("actors"));
                user.locationName = cursor.getString(cursor.getColumnIndex("locationName"));
                list.add(user);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Substring match on the name column with no ordering and no row limit, so a short or empty
     * search can return the whole table.
     */
    public static List<DataModel> searchMoviesByName(String name) {
        SQLiteDatabase db = new MovieDao().openDatabase(App.getInstance());
        Cursor cursor = db.rawQuery("select * from moviemodel where name like ?  ", new String[]{"%" + name + "%"});
        List<DataModel> list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                DataModel user = new DataModel();
                user.title = cursor.getString(cursor.getColumnIndex("name"));
                user.des = cursor.getString(cursor.getColumnIndex("story"));
                user.img = cursor.getString(cursor.getColumnIndex("img"));
                user.content = cursor.getString(cursor.getColumnIndex("content"));
                user.movieContentType = cursor.getString(cursor.getColumnIndex("videoUrl"));
                user.movieType = cursor.getString(cursor.getColumnIndex("movieType"));
                user.rating = cursor.getString(cursor.getColumnIndex("rating"));
                user.directors = cursor.getString(cursor.getColumnIndex("directors"));
                user.actors = cursor.getString(cursor.getColumnIndex("actors"));
                user.locationName = cursor.getString(cursor.getColumnIndex("locationName"));
                list.add(user);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Opens data.db under the context's database directory. If the file is missing, it creates the
     * directory and copies the bundled asset into place. After a successful copy it calls itself,
     * and that second call finds the file and takes the first branch.
     */
    public SQLiteDatabase openDatabase(Context context) {
        String dir = context.getDatabasePath("data.db").getParent();
        String path = dir + "/" + "data.db";
        File file = new File(path);
        if (file.exists()) {
            Log.i("test", "存在数据库");
            return SQLiteDatabase.openOrCreateDatabase(file, null);
        } else {
            File pathStr = new File(dir);
            Log.i("test", "pathStr=" + pathStr);
            // mkdir creates only the last directory level and returns false when the directory
            // already exists, so the result is only logged.
            boolean makeSuccessful = pathStr.mkdir();
            String s = makeSuccessful ? "创建成功" : "创建失败";
            Log.i("test", s);
        }

        // 数据库不存在时从assets复制，然后重新打开
        String dbfile = "data.db";
        // Try-with-resources closes both streams before the reopening call below, so the file is
        // complete on disk when it is opened.
        try (InputStream inputStream = context.getAssets().open(dbfile);
             FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            Log.i("test", "" + inputStream);
            byte[] buffer = new byte[1024];
            int len = 0;
            // Copies in 1024-byte chunks and stops once read returns -1 at end of stream.
            while ((len = inputStream.read(buffer)) > 0) {
                fileOutputStream.write(buffer, 0, len);
            }
            fileOutputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
            // A partial copy is removed, so the next call copies again instead of opening it.
            file.delete();
            return null;
        }
        // Recursion happens only after a copy without an IOException, and then the file exists, so
        // this goes at most one level deep.
        return openDatabase(context);
    }
}
