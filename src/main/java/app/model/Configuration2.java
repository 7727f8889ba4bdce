package app.model;

/**
 * Holds one row of the configuracao table; id is the row key, initialPlan the planotelainicial
 * column.
 */
public class Configuration2 {

    private long id;
    private String initialPlan;

    public Configuration2() {
    }

    public long getId() {
        return id;
    }

    public String getInitialPlan() {
        return initialPlan;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInitialPlan(String initialPlan) {
        this.initialPlan = initialPlan;
    }
}
