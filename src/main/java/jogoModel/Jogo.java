package jogoModel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One puzzle tile. home is the index of the cell (row-major) this piece of the picture occupies
 * on the solved board, so it also says which part of the picture the tile shows.
 */
public class Jogo implements Parcelable {

    /**
     * Final, so copies of the board array can share tiles.
     */
    private final int home;

    public Jogo(int home) {
        this.home = home;
    }

    public int getHome() {
        return home;
    }

    @Override
    public int describeContents() {
        // No file descriptors in the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only home is written; createFromParcel must read the same single int.
        dest.writeInt(home);
    }

    public static final Parcelable.Creator<Jogo> CREATOR = new Parcelable.Creator<Jogo>() {
        @Override
        public Jogo createFromParcel(Parcel source) {
            return new Jogo(source.readInt());
        }

        @Override
        public Jogo[] newArray(int size) {
            return new Jogo[size];
        }
    };
}
