/*
 * Reads and updates rows of the configuracao table through a SongDatabaseHelper, mapping the _id
 * and planotelainicial columns onto Configuration2. getInstance hands out one lazily created
 * shared instance, though the constructor is also public. getById and update each open the
 * writable database themselves and close it before returning, so callers do not pair open and
 * close around them.
 */
package app.database2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import app.database.SongDatabaseHelper;
import app.model.Configuration2;

public class ConfiguracaoDao {

        private static ConfiguracaoDao instance;

        private SQLiteDatabase database;
        private SongDatabaseHelper helper;
        /**
         * Projection for getById; only these two columns are read.
         */
        private String columns[] = { "_id" ,
                "planotelainicial" };


        public ConfiguracaoDao (Context context) {
            helper = new SongDatabaseHelper(context);
        }

    public static ConfiguracaoDao getInstance(Context context) {
        if (instance == null) {
            instance = new ConfiguracaoDao(context);
        }
        return instance;
    }

        public Configuration2 getById(long id)
            throws SQLException {
            openDatabase();
            String where =  "_id = ? ";
            String params[] = {String.valueOf(id)};
            Configuration2 config = null;
            Cursor cursor = database.query("configuracao", columns, where, params, null, null, null);

            cursor.moveToFirst();

            // An unmatched id leaves the count at 0, so getById returns null instead of an empty
            // Configuration2.
            if(cursor.getCount() > 0) {
                config = new Configuration2();
                config.setId(cursor.getLong(cursor.getColumnIndex("_id")));
                config.setHomeBackground(cursor.getString(cursor.getColumnIndex("planotelainicial")));
            }
            close();
            return config;

        }


        public void close() {
            if (database != null) {
                database.close();
            }
        }

        public Configuration2 update(Configuration2 config) throws SQLException {
            openDatabase();
            ContentValues values = new ContentValues();
            values.put("planotelainicial", config.getHomeBackground());

            String where = "_id = ? ";
            String[] whereArgs =new String[]{ String.valueOf(config.getId())};

            config.setId(database.update("configuracao", values, where, whereArgs));
            close();
            return config;
        }

    public void openDatabase() {
        // close() shuts the database but keeps the reference, so the isOpen check is what makes a
        // reopen happen on the next call.
        if (database == null || !database.isOpen()) {
                database = helper.getWritableDatabase();
        }
    }
}
