/*
 * A serializable list item with five string fields, plus two factories that each build a fixed
 * list of thirty items where only filePath is set. One factory's paths use the a1 folder and the
 * other's use the b2 folder. The paths are numbered t1 to t30. Every item reports the same view
 * type, so a list adapter treats all of them alike.
 */
package hourly.worker.records.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ArticleModel implements Serializable {

    /**
     * All fields are public and mutable, so any holder of an item can change it directly, and they
     * are all strings, which keeps the class serializable as declared.
     */
    public String img;
    public String title;
    public String des;
    public String time;
    /**
     * A relative path such as "a1/t1.txt"; the factory methods set only this field and leave the
     * other four as empty strings.
     */
    public String filePath;

    /**
     * Stores the arguments as given, with no null check, so a null passed here stays null in the
     * field.
     */
    public ArticleModel(String img, String title, String des, String time, String filePath) {
        this.img = img;
        this.title = title;
        this.des = des;
        this.time = time;
        this.filePath = filePath;
    }

    /**
     * Builds a new list on every call, so callers may sort or edit it without affecting later
     * calls. Entry index i (0-based) holds "a1/t(i+1).txt"; for example, index 0 is "a1/t1.txt"
     * and index 29 is "a1/t30.txt". Adding a file means adding a line here, because nothing scans
     * the folder.
     */
    public static List<ArticleModel> getData() {
        List<ArticleModel> list = new ArrayList<>();
        list.add(new ArticleModel("", "", "", "", "a1/t1.txt"));
        list.add(new ArticleModel("", "", "", "", "a1/t2.txt"));
        list.add(new ArticleModel("", "", "", "", "a1/t3.txt"));
        list.add(new ArticleModel("", "", "", "", "a1/t4.txt"));
        list.add(new ArticleModel("", "", "", "", "a1/t5.txt"));
        list.add(new ArticleModel("", "", "", "", "a1/t6.txt"));
        list.add(new ArticleModel("", "", "", "", "a1/t7.txt"));
        list.add(new ArticleModel("", "", "", "", "a1/t8.txt"));
        list.add(new ArticleModel("", "", "", "", "a1/t9.txt"));
        list.add(new ArticleModel("", "", "", "", "a1/t10.txt"));
        list.add(new ArticleModel("", "", "", "", "a1/t11.txt"));
        list.add(new ArticleModel("", "", "", "", "a1/t12.txt"));
        list.add(new ArticleModel("", "", "", "", "a1/t13.txt"));
        list.add(new ArticleModel("", "", "", "", "a1/t14.txt"));
        list.add(new ArticleModel("", "", "", "", "a1/t15.txt"));
        list.add(new ArticleModel("", "", "", "", "a1/t16.txt"));
        list.add(new ArticleModel("", "", "", "", "a1/t17.txt"));
        list.add(new ArticleModel("", "", "", "", "a1/t18.txt"));
        list.add(new ArticleModel("", "", "", "", "a1/t19.txt"));
        list.add(new ArticleModel("", "", "", "", "a1/t20.txt"));
        list.add(new ArticleModel("", "", "", "", "a1/t21.txt"));
        list.add(new ArticleModel("", "", "", "", "a1/t22.txt"));
        list.add(new ArticleModel("", "", "", "", "a1/t23.txt"));
        list.add(new ArticleModel("", "", "", "", "a1/t24.txt"));
        list.add(new ArticleModel("", "", "", "", "a1/t25.txt"));
        list.add(new ArticleModel("", "", "", "", "a1/t26.txt"));
        list.add(new ArticleModel("", "", "", "", "a1/t27.txt"));
        list.add(new ArticleModel("", "", "", "", "a1/t28.txt"));
        list.add(new ArticleModel("", "", "", "", "a1/t29.txt"));
        list.add(new ArticleModel("", "", "", "", "a1/t30.txt"));
        return list;
    }

    /**
     * Same shape as getData but under the b2 folder. Index 4, for example, is "b2/t5.txt". It also
     * returns a fresh list of thirty items on each call.
     */
    public static List<ArticleModel> getData2() {
        List<ArticleModel> list = new ArrayList<>();
        list.add(new ArticleModel("", "", "", "", "b2/t1.txt"));
        list.add(new ArticleModel("", "", "", "", "b2/t2.txt"));
        list.add(new ArticleModel("", "", "", "", "b2/t3.txt"));
        list.add(new ArticleModel("", "", "", "", "b2/t4.txt"));
        list.add(new ArticleModel("", "", "", "", "b2/t5.txt"));
        list.add(new ArticleModel("", "", "", "", "b2/t6.txt"));
        list.add(new ArticleModel("", "", "", "", "b2/t7.txt"));
        list.add(new ArticleModel("", "", "", "", "b2/t8.txt"));
        list.add(new ArticleModel("", "", "", "", "b2/t9.txt"));
        list.add(new ArticleModel("", "", "", "", "b2/t10.txt"));
        list.add(new ArticleModel("", "", "", "", "b2/t11.txt"));
        list.add(new ArticleModel("", "", "", "", "b2/t12.txt"));
        list.add(new ArticleModel("", "", "", "", "b2/t13.txt"));
        list.add(new ArticleModel("", "", "", "", "b2/t14.txt"));
        list.add(new ArticleModel("", "", "", "", "b2/t15.txt"));
        list.add(new ArticleModel("", "", "", "", "b2/t16.txt"));
        list.add(new ArticleModel("", "", "", "", "b2/t17.txt"));
        list.add(new ArticleModel("", "", "", "", "b2/t18.txt"));
        list.add(new ArticleModel("", "", "", "", "b2/t19.txt"));
        list.add(new ArticleModel("", "", "", "", "b2/t20.txt"));
        list.add(new ArticleModel("", "", "", "", "b2/t21.txt"));
        list.add(new ArticleModel("", "", "", "", "b2/t22.txt"));
        list.add(new ArticleModel("", "", "", "", "b2/t23.txt"));
        list.add(new ArticleModel("", "", "", "", "b2/t24.txt"));
        list.add(new ArticleModel("", "", "", "", "b2/t25.txt"));
        list.add(new ArticleModel("", "", "", "", "b2/t26.txt"));
        list.add(new ArticleModel("", "", "", "", "b2/t27.txt"));
        list.add(new ArticleModel("", "", "", "", "b2/t28.txt"));
        list.add(new ArticleModel("", "", "", "", "b2/t29.txt"));
        list.add(new ArticleModel("", "", "", "", "b2/t30.txt"));
        return list;
    }

    /**
     * Always 0, whatever the item holds, so every ArticleModel maps to one view type.
     */
    public int getItemType() {
        return 0;
    }
}
