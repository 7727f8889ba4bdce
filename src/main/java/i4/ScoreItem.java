package i4;

/**
 * One row of the best-times list. time is in milliseconds; 0 marks an empty slot.
 */
public class ScoreItem {

    private int id;
    private String name;
    private long time;
    private String label;

    /**
     * A new item has time 0, so it counts as an empty slot until setTime; name and label start
     * null.
     */
    public ScoreItem() {
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getTime() {
        return time;
    }

    public String getLabel() {
        return label;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
