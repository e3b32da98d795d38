/*
 * Event that carries a type string and a long id.
 */
package hourly.worker.records.entity;

public final class RefreshMainEvent {
    private long id;
    private String type;

    /**
     * id keeps its default of 0 here, so a receiver cannot tell this event from one built with an
     * explicit id of 0.
     */
    public RefreshMainEvent(String type) {
        this.type = "Create";
        this.type = type;
    }

    public RefreshMainEvent(String type, long id) {
        this.type = "Create";
        this.type = type;
        this.id = id;
    }

    public final long getId() {
        return this.id;
    }

    public final String getType() {
        return this.type;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setType(String type) {
        this.type = type;
    }
}
