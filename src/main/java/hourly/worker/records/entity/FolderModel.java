/*
 * A folder record of id, size, image string and name that can be passed through a Parcel and
 * stored with LitePal. Parcel reading turns null strings into empty ones. Its Parcel constructor
 * and writeToParcel must stay mirrored field for field.
 */
package hourly.worker.records.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.litepal.crud.LitePalSupport;

public final class FolderModel extends LitePalSupport implements Parcelable {
    private long id;
    private int size;

    private String img = "";

    private String name = "";

    public FolderModel() {
    }

    /**
     * The read order is long id, int size, img, then name. Each string read as null becomes "", so
     * an item rebuilt from a Parcel never holds null strings.
     */
    public FolderModel(Parcel parcel) {
        this.id = parcel.readLong();
        this.size = parcel.readInt();
        String imgValue = parcel.readString();
        this.img = imgValue != null ? imgValue : "";
        String nameValue = parcel.readString();
        this.name = nameValue != null ? nameValue : "";
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(this.id);
        parcel.writeInt(this.size);
        parcel.writeString(this.img);
        parcel.writeString(this.name);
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

    public final void setSize(int size) {
        this.size = size;
    }

    public final int getSize() {
        return this.size;
    }

    public final String getImg() {
        return this.img;
    }

    /**
     * Accepts null, while a null img written to a Parcel comes back as "".
     */
    public final void setImg(String img) {
        this.img = img;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    /**
     * The Android Parcelable mechanism looks up a public static field named CREATOR to create
     * instances and arrays, so this field must keep its name.
     */
    public static final CREATOR CREATOR = new CREATOR();


    public static final class CREATOR implements Parcelable.Creator<FolderModel> {
        private CREATOR() {
        }

        @Override
        public FolderModel createFromParcel(Parcel parcel) {
            return new FolderModel(parcel);
        }

        @Override
        public FolderModel[] newArray(int i) {
            return new FolderModel[i];
        }
    }
}
