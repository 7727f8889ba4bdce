/*
 * Serves a fixed array of drawable ids to a Gallery, drawing each as a stretched image cell, and
 * maps the gallery's current selection back to a drawable id. It keeps no selection of its own:
 * getSelectedBackground looks up gallery1 through the context, so the adapter must be built with
 * the Activity that shows that gallery.
 */
package adapters;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import br.com.meldario.torcidafogao.R;

/**
 * The five background pictures for the Gallery gallery1.
 */
public class GalleryAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Array order is the position used by getItem, getView and getSelectedBackground.
     */
    private final int[] backgroundIds = {R.drawable.planofundo_1, R.drawable.planofundo_2,
            R.drawable.planofundo_3, R.drawable.planofundo_4, R.drawable.planofundo_5};

    public GalleryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return backgroundIds.length;
    }

    @Override
    public Object getItem(int position) {
        return backgroundIds[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The drawable id of the picture selected in the activity's Gallery gallery1.
     */
    public int getSelectedBackground() {
        Gallery gallery = (Gallery) ((Activity) context).findViewById(R.id.gallery1);
        // The selected position indexes the array directly, so it must lie in 0 to 4.
        return backgroundIds[gallery.getSelectedItemPosition()];
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = convertView == null ? new ImageView(context) : (ImageView) convertView;
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes are dp scaled to pixels and truncated: at density 1.5 a cell is 225x300 px.
        imageView.setLayoutParams(new Gallery.LayoutParams((int) (150 * density), (int) (200 * density)));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(backgroundIds[position]);
        return imageView;
    }
}
