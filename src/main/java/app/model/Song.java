/*
 * Plain data holder for one musica row, filled field by field by MusicaDao.getById from the _id,
 * nome, letra and raw columns.
 */
package app.model;

public class Song {

    private long id;
    private String name;
    private String lyrics;
    private String raw;

    public Song() {
    }

    public long getId() {
        return id;
    }

    public String getLyrics() {
        return lyrics;
    }

    public String getRaw() {
        return raw;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLyrics(String lyrics) {
        this.lyrics = lyrics;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRaw(String raw) {
        this.raw = raw;
    }
}
