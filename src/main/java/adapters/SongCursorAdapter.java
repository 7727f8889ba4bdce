/*
 * Maps each cursor row to an inflated musica_list_item whose lblNomeMusica label gets the row's
 * "nome" column; newView only inflates and bindView fills, so a recycled row is refilled every
 * time it is shown.
 */
package adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import br.com.meldario.torcidafogao.R;

/**
 * One row per song of the musica cursor, showing its name.
 */
public class SongCursorAdapter extends CursorAdapter {

    public SongCursorAdapter(Context context, Cursor cursor) {
        // Flags 0 registers no content observer, so changes to the underlying data are not picked
        // up on their own.
        super(context, cursor, 0);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ((TextView) view.findViewById(R.id.lblNomeMusica)).setText(
                cursor.getString(cursor.getColumnIndex("nome")));
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.musica_list_item, parent, false);
    }
}
