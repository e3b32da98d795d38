// Stand-in for LitePal (org.litepal, not served): a small ORM over the platform's SQLite in "litepal.db". A model
// class gets a table named by its lowercased simple name, with an "id" INTEGER PRIMARY KEY AUTOINCREMENT and a column
// per non-static String/int/long/boolean/float/double field; tables are made on first use.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LitePal {
    private static SQLiteOpenHelper helper;
    private static final Set<Class<?>> made = new HashSet<>();

    public static void initialize(Context context) {
        made.clear(); // the tables made belong to the database opened before
        helper = new SQLiteOpenHelper(context.getApplicationContext(), "litepal.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static FluentQuery where(String... conditions) {
        FluentQuery query = new FluentQuery();
        query.conditions = conditions;
        return query;
    }

    public static FluentQuery order(String column) {
        FluentQuery query = new FluentQuery();
        query.orderBy = column;
        return query;
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return new FluentQuery().find(modelClass);
    }

    public static int delete(Class<?> modelClass, long id) {
        return table(modelClass).delete(tableName(modelClass), "id=?", new String[]{String.valueOf(id)});
    }

    // Internal to the stand-in (used by FluentQuery and LitePalSupport).

    public static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase();
    }

    /** The database, with the model's table made if it is not there yet. */
    public static synchronized SQLiteDatabase table(Class<?> modelClass) {
        SQLiteDatabase db = helper.getWritableDatabase();
        if (made.add(modelClass)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + tableName(modelClass)
                    + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : fields(modelClass)) {
                if (!f.getName().equals("id")) sql.append(", ").append(f.getName()).append(' ').append(columnType(f.getType()));
            }
            db.execSQL(sql.append(')').toString());
        }
        return db;
    }

    /** The model's stored fields: non-static, non-transient, String/int/long/boolean/float/double, up to LitePalSupport. */
    public static List<Field> fields(Class<?> modelClass) {
        List<Field> list = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0 && !f.isSynthetic() && columnType(f.getType()) != null) {
                    f.setAccessible(true);
                    list.add(f);
                }
            }
        }
        return list;
    }

    private static String columnType(Class<?> t) {
        if (t == String.class) return "TEXT";
        if (t == float.class || t == double.class) return "REAL";
        return t == int.class || t == long.class || t == boolean.class ? "INTEGER" : null;
    }
}
