/*
 * SQLite store that maps plain objects to tables by reflection through one shared instance. Each
 * public operation first lists the class's columns and runs CREATE TABLE IF NOT EXISTS, so tables
 * appear on first use and onCreate and onUpgrade stay empty. query, insert and delete are
 * synchronized on the instance.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * 本地数据库：每个实体类一张表，表名为类名，列为类中非 static、非 transient 的字段
 * （String、int、long、boolean）。所有值都以参数传入 SQL。
 */
public class DatabaseManager extends SQLiteOpenHelper {

    private static final String DB_NAME = "cooler.db";
    public static DatabaseManager instance;

    private DatabaseManager(Context context) {
        // The application context is kept, not the caller's, and the schema version is fixed at 1.
        super(context.getApplicationContext(), DB_NAME, null, 1);
    }

    /**
     * Creates the instance on the first call; synchronized so that two threads cannot both create
     * one.
     */
    public static synchronized DatabaseManager getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseManager(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public <T> List<T> queryAll(Class<T> cls) {
        return query(cls, null);
    }

    /**
     * where 为 null 时返回全部记录；否则返回与 where 非空字段值都相同的记录。
     */
    public synchronized <T> List<T> query(Class<T> cls, Object where) {
        List<Field> fields = columns(cls);
        // Because the table is created on demand, querying a class that was never stored returns
        // an empty list.
        SQLiteDatabase db = table(cls, fields);
        String selection = null;
        String[] args = null;
        if (where != null) {
            StringBuilder clause = new StringBuilder();
            // Primitive fields are never null, so they always become conditions: an example whose
            // int field was left at 0 matches only rows where that column is 0.
            args = match(where, fields, clause);
            selection = clause.toString();
        }
        List<T> list = new ArrayList<>();
        // Values are bound as strings. Against INTEGER columns SQLite compares them as numbers, so
        // "3" matches a stored 3.
        try (Cursor cursor = db.query(quote(cls), null, selection, args, null, null, null)) {
            while (cursor.moveToNext()) {
                // Needs a no-argument constructor it can call; otherwise the
                // ReflectiveOperationException is rethrown as an IllegalStateException.
                T item = cls.newInstance();
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(field.getName());
                    // NULL columns are skipped, leaving the field's default from the constructor.
                    if (cursor.isNull(index)) {
                        continue;
                    }
                    Class<?> type = field.getType();
                    if (type == String.class) {
                        field.set(item, cursor.getString(index));
                    } else if (type == int.class) {
                        field.setInt(item, cursor.getInt(index));
                    } else if (type == long.class) {
                        field.setLong(item, cursor.getLong(index));
                    } else {
                        // Boolean is the only other type columns() admits, and any non-zero stored
                        // value reads as true.
                        field.setBoolean(item, cursor.getInt(index) != 0);
                    }
                }
                list.add(item);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }

    public synchronized long insert(Object item) {
        List<Field> fields = columns(item.getClass());
        SQLiteDatabase db = table(item.getClass(), fields);
        ContentValues values = new ContentValues();
        for (Field field : fields) {
            values.put(field.getName(), value(item, field));
        }
        // Returns the new row id, or -1 when SQLite rejects the row.
        return db.insert(quote(item.getClass()), null, values);
    }

    /**
     * 删除与 item 非空字段值都相同的记录
     */
    public synchronized int delete(Object item) {
        List<Field> fields = columns(item.getClass());
        SQLiteDatabase db = table(item.getClass(), fields);
        StringBuilder clause = new StringBuilder();
        String[] args = match(item, fields, clause);
        // Returns the number of rows deleted. An empty clause, from an item with no usable values,
        // deletes every row.
        return db.delete(quote(item.getClass()), clause.toString(), args);
    }

    private SQLiteDatabase table(Class<?> cls, List<Field> fields) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(cls)).append(" (");
        for (int i = 0; i < fields.size(); i++) {
            Class<?> type = fields.get(i).getType();
            // String maps to TEXT and the three other types map to INTEGER: fields name and age of
            // a class User give CREATE TABLE IF NOT EXISTS "User" ("name" TEXT, "age" INTEGER).
            sql.append(i == 0 ? "" : ", ").append('"').append(fields.get(i).getName()).append('"')
                    .append(type == String.class ? " TEXT" : " INTEGER");
        }
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL(sql.append(')').toString());
        return db;
    }

    private static List<Field> columns(Class<?> cls) {
        List<Field> fields = new ArrayList<>();
        for (Field field : cls.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            Class<?> type = field.getType();
            if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                continue;
            }
            // Boxed types such as Integer are left out.
            if (type == String.class || type == int.class || type == long.class || type == boolean.class) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    /**
     * 把 item 的非空字段写成 "列 = ?" 条件，返回对应的参数
     */
    private static String[] match(Object item, List<Field> fields, StringBuilder where) {
        List<String> args = new ArrayList<>();
        for (Field field : fields) {
            String value = value(item, field);
            if (value != null) {
                where.append(args.isEmpty() ? "" : " AND ").append('"').append(field.getName()).append("\" = ?");
                args.add(value);
            }
        }
        return args.toArray(new String[0]);
    }

    private static String value(Object item, Field field) {
        try {
            Object value = field.get(item);
            if (value instanceof Boolean) {
                // Booleans become 1 or 0, matching how query reads them back.
                value = (Boolean) value ? 1 : 0;
            }
            return value == null ? null : String.valueOf(value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String quote(Class<?> cls) {
        return '"' + cls.getSimpleName() + '"';
    }
}
