// Stand-in for LitePal's LitePalSupport (org.litepal.crud, not served): the model base; save() inserts the row when
// the model's id is 0 (or it has no id field), else updates row id, and sets the id it got.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Field;

public class LitePalSupport {

    public boolean save() {
        Class<?> c = getClass();
        try {
            ContentValues values = new ContentValues();
            Field idField = null;
            for (Field f : LitePal.fields(c)) {
                if (f.getName().equals("id")) idField = f;
                else put(values, f.getName(), f.get(this));
            }
            SQLiteDatabase db = LitePal.table(c);
            long id = idField == null ? 0 : ((Number) idField.get(this)).longValue();
            if (id == 0 || db.update(LitePal.tableName(c), values, "id=?", new String[]{String.valueOf(id)}) == 0) {
                id = db.insert(LitePal.tableName(c), null, values);
                if (id == -1) return false;
                if (idField != null) idField.set(this, idField.getType() == int.class ? (Object) (int) id : (Object) id);
            }
            return true;
        } catch (IllegalAccessException e) {
            return false;
        }
    }

    private static void put(ContentValues values, String key, Object value) {
        if (value instanceof Boolean) value = (Boolean) value ? 1 : 0;
        if (value == null) values.putNull(key);
        else if (value instanceof Float || value instanceof Double) values.put(key, ((Number) value).doubleValue());
        else if (value instanceof Number) values.put(key, ((Number) value).longValue());
        else values.put(key, value.toString());
    }
}
