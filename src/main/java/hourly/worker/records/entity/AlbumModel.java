package hourly.worker.records.entity;

import org.litepal.crud.LitePalSupport;

/**
 * One album, known by its folderName; PictureModel rows with the same folderName belong to it.
 * time is the creation day as DateUtils.getToday() gives it.
 */
public class AlbumModel extends LitePalSupport {
    private long id;
    private String folderName;
    private String time;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
