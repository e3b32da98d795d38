/*
 * LitePal-persisted note with a title, a content and a time string, all starting as empty strings.
 * Equality and hashing depend only on id.
 */
package hourly.worker.records.entity;

import org.litepal.crud.LitePalSupport;

public final class TaibenModel extends LitePalSupport {
    private long id;
    private String title = "";

    private String content = "";

    private String time = "";

    public final String getContent() {
        return this.content;
    }

    public final long getId() {
        return this.id;
    }

    public final String getTime() {
        return this.time;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setTime(String time) {
        this.time = time;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof TaibenModel) {
            // Compares ids only, so two unsaved models, both with id 0, are equal even if their
            // titles differ.
            return ((TaibenModel) obj).getId() == this.id;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing the id alone; for example, id 5 hashes to 5.
        return Long.valueOf(this.id).hashCode();
    }
}
