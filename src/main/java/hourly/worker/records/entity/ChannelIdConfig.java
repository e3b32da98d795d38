/*
 * Looks up an integer id for the app's channel string resource in a fixed table of nine names. The
 * table is filled once, when the class is first loaded.
 */
package hourly.worker.records.entity;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import hourly.worker.records.App;

import java.util.HashMap;

import vadx.asgu.wbchy.R;

public final class ChannelIdConfig {

    public static final ChannelIdConfig INSTANCE;
    private static final HashMap<String, Integer> values;

    static {
        INSTANCE = new ChannelIdConfig();

        // The keys must match the channel resource text exactly and in case. A name that is
        // missing from this table gives no id.
        values = MapsKt.hashMapOf(TuplesKt.to("huawei", 8), TuplesKt.to("vivo", 9), TuplesKt.to("xiaomi", 11), TuplesKt.to("oppo", 12), TuplesKt.to("tecent", 13), TuplesKt.to("wandoujia", 14), TuplesKt.to("three", 15), TuplesKt.to("baidu", 16), TuplesKt.to("meizu", 17));
    }

    private ChannelIdConfig() {
    }

    /**
     * Returns null when the resource text is not a key, so unboxing the result to int without a
     * check throws. This also needs App.getInstance() to be ready.
     */
    public static final Integer getValue() {
        return values.get(App.getInstance().getString(R.string.channel));
    }
}
