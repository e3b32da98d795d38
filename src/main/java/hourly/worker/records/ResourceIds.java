/*
 * Holds three fixed integer id literals as constants, named for a chronometer, a record button and
 * a top bar.
 */
package hourly.worker.records;

public final class ResourceIds {
    public static final int chronometerId = 2131230810;
    public static final int recordButtonId = 2131231085;
    public static final int topBarId = 2131231228;
}
