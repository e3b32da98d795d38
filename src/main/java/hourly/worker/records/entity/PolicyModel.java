/*
 * Holds a numeric code, a message and an Obj payload carrying privContent; the three constants
 * give names to code values.
 */
package hourly.worker.records.entity;

public class PolicyModel {
    public static final int ERRORCODE = 0;
    public static final int SUCCESSCODE = 200;
    public static final int USEREXISTCODE = 1;
    public int code;
    public Obj obj;
    public String msg;

    public static class Obj {

        public String privContent;
    }
}
