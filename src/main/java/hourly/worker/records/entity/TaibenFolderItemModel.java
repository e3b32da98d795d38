/*
 * LitePal-persisted row that links one folderId to one taibenId. id is the row's own key, and
 * nothing here stops two rows from holding the same pair.
 */
package hourly.worker.records.entity;

import org.litepal.crud.LitePalSupport;

public final class TaibenFolderItemModel extends LitePalSupport {
    private long folderId;
    private long id;
    private long taibenId;

    public final long getFolderId() {
        return this.folderId;
    }

    public final long getId() {
        return this.id;
    }

    public final long getTaibenId() {
        return this.taibenId;
    }

    public final void setFolderId(long folderId) {
        this.folderId = folderId;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setTaibenId(long taibenId) {
        this.taibenId = taibenId;
    }
}
