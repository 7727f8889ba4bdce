/*
 * Reads songs from the musica table through a SongDatabaseHelper, mapping _id, nome, letra and raw
 * onto Song. getById opens the database, reads the first matching row and closes it again. getAll
 * instead returns a live cursor and leaves opening and closing to the caller.
 */
package app.database2;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import app.database.SongDatabaseHelper;
import app.model.Song;

public class MusicaDao {

    private static MusicaDao instance;

    private SQLiteDatabase database;
    private SongDatabaseHelper helper;
    private String columns[] = { "_id" ,
            "nome",
            "letra",
            "raw" };

    public MusicaDao (Context context) {
        helper = new SongDatabaseHelper(context);
    }

    public static MusicaDao getInstance(Context context) {
        if (instance == null) {
            instance = new MusicaDao(context);
        }
        return instance;
    }

    public Song getById(long id)
            throws SQLException {
        openDatabase();
        String where =  "_id = ? ";
        String params[] = {String.valueOf(id)};

        Cursor cursor = database.query("musica", columns, where, params, null, null, null);
        Song song = new Song();

        cursor.moveToFirst();
        song.setId(cursor.getLong(cursor.getColumnIndex("_id")));
        song.setName(cursor.getString(cursor.getColumnIndex("nome")));
        song.setLyrics(cursor.getString(cursor.getColumnIndex("letra")));
        song.setRaw(cursor.getString(cursor.getColumnIndex("raw")));

        close();
        return song;

    }

    public void close() {
        if (database != null) {
            database.close();
        }
    }

    /**
     * Uses the database field as it stands, so call openDatabase first, since getById closes it.
     * Call close only once the cursor is no longer needed.
     */
    public Cursor getAll(){
        return database.query("musica", columns, null, null, null, null, null);
    }

    public void openDatabase() {
        // Reopens after an earlier close(), which keeps the stale reference.
        if (database == null || !database.isOpen()) {
            database = helper.getWritableDatabase();
        }
    }

}
