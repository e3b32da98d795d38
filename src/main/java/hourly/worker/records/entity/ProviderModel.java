package hourly.worker.records.entity;

import java.util.Map;

/**
 * ICP query response. data maps each field name to its value as text ("list" holds the records
 * as a JSON array string); it is null when the response has none.
 */
public class ProviderModel {
    private int code;
    private Map<String, String> data;

    public int getCode() {
        return code;
    }

    public Map<String, String> getData() {
        return data;
    }
}
