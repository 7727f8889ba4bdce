/*
 * Turns a caller-owned list of ScoreItem into rows of jogo_melhor_pontuacao_item, reusing recycled
 * rows. The list is kept by reference, so edits to it show once notifyDataSetChanged is called;
 * row ids are the items' own ids, not positions.
 */
package h4;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Locale;

import br.com.meldario.torcidafogao.R;

import i4.ScoreItem;

/**
 * Rows of the best-times dialog: label, name and time as minutes:seconds. A time of 0 is an
 * empty slot, shown with an empty name and time.
 */
public class ScoreAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<ScoreItem> items;

    public ScoreAdapter(Context context, List<ScoreItem> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = inflater.inflate(R.layout.jogo_melhor_pontuacao_item, parent, false);
        }

        ScoreItem item = items.get(position);
        TextView lblLabel = (TextView) row.findViewById(R.id.lblLabel);
        TextView lblNome = (TextView) row.findViewById(R.id.lblNome);
        TextView lblTempo = (TextView) row.findViewById(R.id.lblTempo);

        lblLabel.setText(item.getLabel());

        long time = item.getTime();
        // Both branches set every field, so a recycled row keeps no earlier item's name or time.
        if (time == 0) {
            lblNome.setText("");
            lblTempo.setText("");
        } else {
            lblNome.setText(item.getName());
            // Milliseconds truncate to whole seconds: 125999 ms is 125 s, shown as 02:05.
            long totalSeconds = time / 1000;
            // Minutes never wrap into hours: 6000 s shows as 100:00.
            lblTempo.setText(String.format(Locale.US, "%02d:%02d", totalSeconds / 60, totalSeconds % 60));
        }

        return row;
    }
}
