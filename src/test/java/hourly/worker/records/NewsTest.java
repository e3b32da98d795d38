/*
 * Tests the news tab of MainActivity, the search results screen, the article detail screen and the
 * data queries behind them. Helpers open the news tab, take the next started activity and check
 * its target class, and map DataModel lists to titles so that query results can be compared with
 * orders built from getAllMovies. The UI tests compare what each category or search shows with
 * MovieDao queries, so screens and queries must agree on ordering. The data tests pin that
 * ordering, the catalogue size of 320, the random date range and CheckAdapter's selection rule.
 */
package hourly.worker.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import hourly.worker.records.activity.ArticleDetailActivity;
import hourly.worker.records.activity.ScreenActivity;
import hourly.worker.records.activity.SearchActivity;
import hourly.worker.records.activity.SimplePlayer;
import hourly.worker.records.adapter.CheckAdapter;
import hourly.worker.records.entity.DataModel;
import hourly.worker.records.repository.DateUtils;
import hourly.worker.records.repository.MovieDao;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import vadx.asgu.wbchy.R;

/** The news tab, search results and the detail screen. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    private static Activity news() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.settle();
        Ui.tab(main, "资讯");
        return main;
    }

    /**
     * Fails unless the next activity started from activity targets type, and returns its intent so
     * callers can read extras. getNextStartedActivity removes the intent from Robolectric's queue,
     * so each started activity is consumed once.
     */
    private static Intent next(Activity activity, Class<?> type) throws Exception {
        Ui.settle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static List<String> titles(List<DataModel> list) {
        List<String> titles = new ArrayList<>();
        for (DataModel m : list) titles.add(m.title);
        return titles;
    }

    @Test
    public void newsTab() throws Exception {
        Activity main = news();
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.pager)).getCurrentItem());
        // rv is looked up from the category list's parent, so it is the list in the same container
        // rather than another view with that id elsewhere in the activity.
        RecyclerView checks = main.findViewById(R.id.checkList), rv = ((View) checks.getParent()).findViewById(R.id.rv);
        List<DataModel> all = MovieDao.getAllMovies();
        String[] categories = {"热门", "动漫", "电视剧", "电影"};
        // Expected rows per category: the first one is getAllMovies rows 100 to 149, the second is
        // the 动画 type query, the third is the 电视剧 content-type query, and the last is rows 150 to
        // 299. Only the first entry of each is compared.
        List<List<DataModel>> expected = Arrays.asList(all.subList(100, 150), MovieDao.getMoviesByType("动画"), MovieDao.getMoviesByContentType("电视剧"), all.subList(150, 300));
        for (int i = 0; i < 4; i++) {
            // Category 0 is selected from the start, so a click is needed only from the second
            // category on.
            if (i > 0) Ui.item(checks, categories[i]).performClick();
            Ui.settle();
            // Exactly one category is selected at a time: the one just picked.
            for (int k = 0; k < 4; k++) assertEquals(categories[k], k == i, Ui.find(checks, categories[k]).isSelected());
            DataModel first = expected.get(i).get(0);
            String shown = Ui.texts(rv.getChildAt(0));
            assertTrue(shown, shown.startsWith("[" + first.title + "] [" + first.des + "] ["));
            // A row's texts end in "[yyyy-MM-dd] ", so cutting from length − 12 to length − 2
            // leaves the 10 date characters; that date must lie between today and ten days ahead.
            LocalDate date = LocalDate.parse(shown.substring(shown.length() - 12, shown.length() - 2));
            assertFalse(shown, date.isBefore(LocalDate.now()) || date.isAfter(LocalDate.now().plusDays(10)));
        }
        // After the loop the last category is shown, so the first row is all.get(150), and
        // clicking it passes that model to the detail screen in the "model" extra.
        rv.getChildAt(0).performClick();
        assertEquals(all.get(150).title, ((DataModel) next(main, ArticleDetailActivity.class).getSerializableExtra("model")).title);
        ((EditText) main.findViewById(R.id.search)).setText("风起");
        main.findViewById(R.id.qib_search).performClick();
        Intent search = next(main, SearchActivity.class);
        assertEquals("风起", search.getStringExtra("title"));
        // A search started from the news tab carries type 0.
        assertEquals(0, search.getIntExtra("type", -1));
        main.findViewById(R.id.qib_start).performClick();
        next(main, ScreenActivity.class);
    }

    @Test
    public void enterSearchesAndAnEmptyKeywordOnlyTips() throws Exception {
        Activity main = news();
        EditText search = main.findViewById(R.id.search);
        main.findViewById(R.id.qib_search).performClick();
        Ui.settle();
        assertEquals("未输入关键词", ShadowToast.getTextOfLatestToast());
        // With an empty keyword the button only shows a tip and starts nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
        search.setText("花开");
        // Pressing Enter in the field searches in the same way as the button.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("花开", next(main, SearchActivity.class).getStringExtra("title"));
    }

    private static Activity search(String keyword, int type) throws Exception {
        // SearchActivity.launch starts from the application context, so the intent is taken from
        // the application's shadow and then launched.
        SearchActivity.launch(RuntimeEnvironment.getApplication(), keyword, type);
        Activity activity = Ui.launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        Ui.settle();
        return activity;
    }

    @Test
    public void searchShowsMatchesInAGridAndPlays() throws Exception {
        Activity activity = search("风起", 0);
        RecyclerView rv = activity.findViewById(R.id.rv);
        assertTrue(Ui.texts(activity.getWindow().getDecorView()).startsWith("[风起搜索结果] "));
        List<DataModel> found = MovieDao.searchMoviesByName("风起");
        assertEquals(found.size(), rv.getAdapter().getItemCount());
        // Expected decoration offsets for the three columns: left 0, 6 and 13 px and right 14, 7
        // and 0 px, plus a top offset of 12 on every row after the first.
        int[] left = {0, 6, 13}, right = {14, 7, 0};
        Rect offsets = new Rect();
        for (int i = 0; i < 6; i++) {
            View item = rv.getChildAt(i);
            // Strips the leading "[" and trailing "] " so that each item shows the bare title, in
            // the same order as searchMoviesByName returns.
            assertEquals(found.get(i).title, Ui.texts(item).replaceAll("^\\[|\\] $", ""));
            // Items in the same column share their left edge, which makes the list a three-column
            // grid.
            assertEquals(rv.getChildAt(i % 3).getLeft(), item.getLeft());
            rv.getLayoutManager().calculateItemDecorationsForChild(item, offsets);
            assertEquals(new Rect(left[i % 3], i < 3 ? 0 : 12, right[i % 3], 0), offsets);
        }
        // The second row starts below the first row's bottom, with the 12 px top offset between
        // them.
        assertTrue(rv.getChildAt(3).getTop() > rv.getChildAt(0).getBottom());
        rv.getChildAt(1).performClick();
        Intent play = next(activity, SimplePlayer.class);
        assertEquals(found.get(1).title, play.getStringExtra("title"));
        // The player gets the clicked title and, in rawId, a numbered mp4 address.
        assertTrue(play.getStringExtra("rawId"), play.getStringExtra("rawId").matches("https://media.example/video/\\d+.mp4"));
    }

    @Test
    public void searchOfType1OpensTheDetailAndShowsTheEmptyView() throws Exception {
        // Results of type 1 open the detail screen rather than the player. A keyword with no match
        // shows only the header and the empty-state text.
        Activity activity = search("花开", 1);
        ((RecyclerView) activity.findViewById(R.id.rv)).getChildAt(0).performClick();
        assertTrue(((DataModel) next(activity, ArticleDetailActivity.class).getSerializableExtra("model")).title.contains("花开"));
        assertEquals("[无此片搜索结果] [暂无数据] ", Ui.texts(search("无此片", 1).getWindow().getDecorView()));
    }

    @Test
    public void detail() throws Exception {
        ArticleDetailActivity.start(RuntimeEnvironment.getApplication(), MovieDao.getAllMovies().get(80));
        Activity activity = Ui.launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // All texts of the detail window are compared as one string, which fixes the label
        // prefixes and the order of the fields for record 80.
        assertEquals("[月光传说] [月光传说] [产地：英国] [评分：6.6] [导演：郑晨阳] [演员：谢丽华 / 郭雅琴 / 徐雨桐] "
                + "[简介：《月光传说》是一部英国出品的冒险/动作电视剧。都市男女在忙碌生活中相遇，又在选择面前各自成长。作品以细腻的镜头讲述人物的成长与选择，上映后获得观众好评。] ",
                Ui.texts(activity.getWindow().getDecorView()));
    }

    /**
     * Counts the open databases whose path ends with data.db, read through SQLiteDatabase's hidden
     * static getActiveDatabases by reflection.
     */
    private static long openDataDbs() {
        List<SQLiteDatabase> dbs = ReflectionHelpers.callStaticMethod(SQLiteDatabase.class, "getActiveDatabases");
        return dbs.stream().filter(db -> db.isOpen() && db.getPath().endsWith("data.db")).count();
    }

    @Test
    public void movieQueriesFilterTheirColumnNewestFirst() throws Exception {
        long open = openDataDbs();
        List<String> all = titles(MovieDao.getAllMovies()), anime = new ArrayList<>(), named = new ArrayList<>();
        for (DataModel m : MovieDao.getAllMovies()) if (m.movieType.contains("动画")) anime.add(m.title);
        for (String t : all) if (t.contains("风起")) named.add(t);
        // getMoviesByType must return the anime titles in the reverse of getAllMovies order.
        Collections.reverse(anime);
        assertEquals(320, all.size());
        assertEquals(anime, titles(MovieDao.getMoviesByType("动画")));
        assertEquals(named, titles(MovieDao.searchMoviesByName("风起")));
        List<String> series = new ArrayList<>();
        // The reference list comes straight from SQL on moviemodel, ordered by id descending, so
        // getMoviesByContentType must return the same rows in the same order. The database opened
        // here is not closed in this test, hence the allowance of one below.
        android.database.Cursor c = new MovieDao().openDatabase(RuntimeEnvironment.getApplication()).rawQuery("select name from moviemodel where movieContentType = ? order by id desc", new String[]{"电视剧"});
        while (c.moveToNext()) series.add(c.getString(0));
        c.close();
        assertEquals(series, titles(MovieDao.getMoviesByContentType("电视剧")));
        // The queries close what they open: only the database opened above stays open.
        assertTrue(openDataDbs() <= open + 1);
    }

    @Test
    public void randomDateStaysBetweenTodayAndTenDaysOn() {
        for (int i = 0; i < 200; i++) {
            // The later date is passed first and today second; all 200 draws must fall within
            // today to ten days on.
            LocalDate date = LocalDate.parse(DateUtils.getRandomDateBetween(DateUtils.getDateTenDaysLater(), DateUtils.getToday()));
            assertFalse(date.toString(), date.isBefore(LocalDate.now()) || date.isAfter(LocalDate.now().plusDays(10)));
        }
        // A start date written with dots gives a fixed value rather than a draw within range, and
        // the test pins that value.
        assertEquals("2023-02-21", DateUtils.getRandomDateBetween("2024.01.01", DateUtils.getToday()));
    }

    @Test
    public void selectionMovesOnlyToAnotherExistingPosition() {
        // selectPosition returns true only when the position exists and differs from the current
        // one: 0 is current from the start, 4 is out of range, 3 moves, 3 again changes nothing,
        // and 0 moves back.
        CheckAdapter adapter = new CheckAdapter(Arrays.asList("热门", "动漫", "电视剧", "电影"));
        assertFalse(adapter.selectPosition(0));
        assertFalse(adapter.selectPosition(4));
        assertFalse(adapter.selectPosition(0));
        assertTrue(adapter.selectPosition(3));
        assertFalse(adapter.selectPosition(3));
        assertTrue(adapter.selectPosition(0));
    }
}
