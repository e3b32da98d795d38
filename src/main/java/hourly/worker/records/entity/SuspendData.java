/*
 * Pairs a TaibenModel with a display type: typeNone (0), typeBig (1) or typeMin (2). The
 * no-argument constructor starts at typeNone with no data.
 */
package hourly.worker.records.entity;

public final class SuspendData {

    public static final Companion Companion = new Companion();

    public static final int typeNone = 0;

    public static final int typeBig = 1;

    public static final int typeMin = 2;
    private TaibenModel data;
    private int showType;

    public static final class Companion {

        private Companion() {
        }
    }

    public SuspendData() {
        this.showType = 0;
    }

    public final TaibenModel getData() {
        return this.data;
    }

    public final int getShowType() {
        return this.showType;
    }

    /**
     * showType is not checked against the three constants, so any int is stored as given.
     */
    public SuspendData(int showType, TaibenModel data) {
        this.showType = showType;
        this.data = data;
    }

    public final void setData(TaibenModel data) {
        this.data = data;
    }

    public final void setShowType(int showType) {
        this.showType = showType;
    }
}
