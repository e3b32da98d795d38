/*
 * Holds a configuration response as plain settable fields: a result code meant to be compared with
 * the constants below, a message, a string-to-string map and two integer values.
 */
package hourly.worker.records.entity;

import java.util.Map;

public class AdConfigModel {
    // 返回码：200成功，1用户已存在，0失败

    public static final int SUCCESSCODE = 200;
    public static final int ERRORCODE = 0;
    public static final int USEREXISTCODE = 1;
    
    private int closeAd;
    private int code;
    private String msg;
    /**
     * No default map is created, so this stays null until setObj is called; callers reading
     * entries must check for null first.
     */
    private Map<String, String> obj;
    private int vacation;

    public int getCloseAd() {
        return closeAd;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Map<String, String> getObj() {
        return obj;
    }

    public int getVacation() {
        return vacation;
    }

    public void setCloseAd(int closeAd) {
        this.closeAd = closeAd;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setObj(Map<String, String> obj) {
        this.obj = obj;
    }

    public void setVacation(int vacation) {
        this.vacation = vacation;
    }
}
