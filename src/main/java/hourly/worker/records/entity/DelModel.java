/*
 * A record of id, name and path that can be passed through a Parcel and stored with LitePal.
 * Parcel reading turns null strings into empty ones.
 */
package hourly.worker.records.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.litepal.crud.LitePalSupport;

public final class DelModel extends LitePalSupport implements Parcelable {

    private long id;

    private String name = "";

    private String path = "";

    public DelModel() {
    }

    /**
     * Reads fields in the same order writeToParcel writes them: long id, then name, then path. If
     * a string comes back null, it is replaced with "".
     */
    public DelModel(Parcel parcel) {
        this.id = parcel.readLong();
        String nameValue = parcel.readString();
        this.name = nameValue != null ? nameValue : "";
        String pathValue = parcel.readString();
        this.path = pathValue != null ? pathValue : "";
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(this.id);
        parcel.writeString(this.name);
        parcel.writeString(this.path);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final long getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Accepts null, unlike Parcel reading. A null name that is written to a Parcel then comes back
     * as "".
     */
    public final void setName(String name) {
        this.name = name;
    }

    public final String getPath() {
        return this.path;
    }

    public final void setPath(String path) {
        this.path = path;
    }

    /**
     * The Android Parcelable mechanism looks up a public static field named CREATOR to rebuild
     * instances, so this field must keep its name.
     */
    public static final CREATOR CREATOR = new CREATOR();


    public static final class CREATOR implements Parcelable.Creator<DelModel> {
        private CREATOR() {
        }

        @Override
        public DelModel createFromParcel(Parcel parcel) {
            return new DelModel(parcel);
        }

        @Override
        public DelModel[] newArray(int i) {
            return new DelModel[i];
        }
    }


}
