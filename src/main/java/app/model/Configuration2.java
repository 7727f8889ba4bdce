package app.model;

/**
 * Holds one row of the configuracao table; id is the row key, homeBackground the planotelainicial
 * column.
 */
public class Configuration2 {

    private long id;
    private String homeBackground;

    public Configuration2() {
    }

    public long getId() {
        return id;
    }

    public String getHomeBackground() {
        return homeBackground;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setHomeBackground(String homeBackground) {
        this.homeBackground = homeBackground;
    }
}
