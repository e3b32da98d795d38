package hourly.worker.records;

/**
 * Hard-coded constants. Nothing here keeps them in step with the generated R ids.
 */
public final class ResourceIds {
    public static final int resIdFirst = 2131230810;
    public static final int resIdSecond = 2131231085;
    public static final int resIdThird = 2131231228;
}
