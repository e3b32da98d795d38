package hourly.worker.records.entity;

import h.n;
import h.s.z;

import hourly.worker.records.App;

import java.util.HashMap;

import vadx.asgu.wbchy.R;

public final class ChannelIdConfig {

    public static final ChannelIdConfig INSTANCE;
    private static final HashMap<String, Integer> values;

    static {
        ChannelIdConfig obj = new ChannelIdConfig();
        INSTANCE = obj;

        // Keys must match the channel resource exactly, case included.
        values = z.e(n.a("huawei", 8), n.a("vivo", 9), n.a("xiaomi", 11), n.a("oppo", 12), n.a("tecent", 13), n.a("wandoujia", 14), n.a("three", 15), n.a("baidu", 16), n.a("meizu", 17));
    }

    private ChannelIdConfig() {
    }

    public static final Integer getValue() {
        // A channel missing from the table yields null, so unboxing the result to int without a
        // check throws.
        return values.get(App.getInstance().getString(R.string.channel));
    }
}
