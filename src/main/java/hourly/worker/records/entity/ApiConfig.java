/*
 * Relative endpoint paths that sit under baseUrl; they carry no leading slash because baseUrl
 * already ends with one.
 */
package hourly.worker.records.entity;

public class ApiConfig {

    public static final String baseUrl = "http://config-server.example/m/";
    public static final String queryConfigByKey = "api/queryConfigByKey";
    public static final String getPolicyInfo = "api/getPolicyInfo";


}
