/*
 * Keeps a fixed set of ranking rows ordered by _id, where a lower tempo ranks higher and a tempo
 * of 0 marks an empty slot. insertScore writes a new time into place and pushes slower entries
 * down one _id. hasTimeAbove tells whether a time would qualify, and clearRanking blanks every row
 * without deleting it. Each of these opens the writable database and closes it before returning;
 * getAll does neither.
 */
package app.database2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import app.database.SongDatabaseHelper;

import br.com.meldario.torcidafogao.R;

public class RankingDao {

    private static RankingDao instance;
    private String[] labels;

    private SQLiteDatabase database;
    private SongDatabaseHelper helper;

    private String columns[] = { "_id" ,
            "nome",
            "tempo" };

    public RankingDao (Context context) {
        helper = new SongDatabaseHelper(context);
        this.labels =  context.getResources().getStringArray(R.array.array_label_melhores_resultados);
    }

    public static RankingDao getInstance(Context context) {
        if (instance == null) {
            instance = new RankingDao(context);
        }
        return instance;
    }

    public boolean insertScore(long score, String name)
    throws  SQLException{
        openDatabase();
        boolean inserted = true;

        String orderBy = "_id";
        // Picks the slot to take and every row after it. This assumes rows hold ascending times
        // with empty slots at the end, an order the shift below keeps.
        String selection = " (tempo > ?) OR (tempo = 0) ";

        String params[] = {String.valueOf(score)};

        Cursor cursor = database.query("ranking", columns, selection, params, null, null, orderBy);

        cursor.moveToFirst();

        // Example: tempos for _id 1..3 are 50, 80, 0 and score is 60. Rows 2 and 3 match, so row 2
        // becomes 60. Row 2's old 80 then moves to _id 3, and row 3's old values go to _id 4,
        // which updates nothing if no such row exists. The result is 50, 60, 80.
        if(cursor.getCount() > 0 ) {
            ContentValues values = new ContentValues();
            values.put("tempo", score);
            values.put("nome", name);
            int id = cursor.getInt(cursor.getColumnIndex("_id"));
            database.update("ranking", values,"_id = ? ", new String[]{String.valueOf(id)});

            // shift the displaced entries one position down
            for(int i=0; i< cursor.getCount(); i++) {
                ContentValues shifted = new ContentValues();
                shifted.put("nome", cursor.getString(cursor.getColumnIndex("nome")));
                shifted.put("tempo", cursor.getLong(cursor.getColumnIndex("tempo")));

                int nextId = cursor.getInt(cursor.getColumnIndex("_id")) + 1;
                database.update("ranking", shifted,"_id = ? ", new String[]{String.valueOf(nextId)});

                cursor.moveToNext();
            }

        }else{

            // No slower or empty row means the score does not make the ranking, and nothing is
            // written.
            inserted = false;

        }
close();
    return inserted;
        }



    public void close() {
        if (database != null) {
            database.close();
        }
    }

    public void clearRanking() throws  SQLException{
        openDatabase();

        ContentValues values = new ContentValues();
        // Rows stay with an empty name and tempo 0, so each becomes a free slot for insertScore.
        values.put("nome", "");
        values.put("tempo", 0);
        database.update("ranking", values, null, null);
        close();
    }

    public Cursor getAll(){
        return database.query("ranking", columns, null, null, null, null, null);
    }

    public void openDatabase() {
        if (database == null || !database.isOpen()) {
            database = helper.getWritableDatabase();
        }
    }

    public boolean hasTimeAbove(long score) throws  SQLException {
        openDatabase();
        String orderBy = "tempo";
        // Same condition as insertScore, so true here means insertScore would place the score.
        String selection = " (tempo > ?) OR (tempo = 0) ";
        boolean result = false;
        String params[] = {String.valueOf(score)};

        Cursor cursor = database.query("ranking", columns, selection, params, null, null, orderBy);

        cursor.moveToFirst();
        if(cursor.getCount() > 0 ) {
            result = true;
        }

        close();

        return result;
    }
}
