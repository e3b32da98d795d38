// Stand-in for LitePal's FluentQuery (org.litepal, not served): where(...)/order(...) then find(Class) over SQLite.
package org.litepal;

import android.database.Cursor;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FluentQuery {
    /** The SQL condition with ? placeholders, then the values bound to them. */
    String[] conditions;
    String orderBy;

    public <T> List<T> find(Class<T> modelClass) {
        boolean where = conditions != null && conditions.length > 0;
        List<T> list = new ArrayList<>();
        try (Cursor cursor = LitePal.table(modelClass).query(LitePal.tableName(modelClass), null, where ? conditions[0] : null,
                where ? Arrays.copyOfRange(conditions, 1, conditions.length) : null, null, null, orderBy)) {
            List<Field> fields = LitePal.fields(modelClass);
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                T model = constructor.newInstance();
                for (Field f : fields) {
                    int i = cursor.getColumnIndex(f.getName());
                    if (i >= 0 && !cursor.isNull(i)) f.set(model, value(cursor, i, f.getType()));
                }
                list.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return list;
    }

    /**
     * Only String and the five primitive types are read back here, matching what LitePal.fields
     * picks, while LitePal itself also maps wrapper types, short, char and Date.
     */
    private static Object value(Cursor c, int i, Class<?> t) {
        if (t == int.class) return c.getInt(i);
        if (t == long.class) return c.getLong(i);
        if (t == boolean.class) return c.getInt(i) != 0;
        if (t == float.class) return c.getFloat(i);
        if (t == double.class) return c.getDouble(i);
        return c.getString(i);
    }
}
