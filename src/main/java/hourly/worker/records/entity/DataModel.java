/*
 * A movie row that MovieDao fills from query columns and that LitePal can persist. Here pos also
 * serves as the list view type.
 */
package hourly.worker.records.entity;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class DataModel extends LitePalSupport implements Serializable {

    public long id;

    public int pos;
    public String img;


    public String title;
    //剧情
    public String des;
    public String content;


    public String movieContentType;
    public String movieType;

    public String rating;

    public String directors;
    public String actors;
    public String locationName;

    /**
     * Returns pos. In the shown queries only getAllMovies sets it, to 0 or 1; the other queries
     * leave it at 0.
     */
    public int getItemType() {
        return pos;
    }
}
