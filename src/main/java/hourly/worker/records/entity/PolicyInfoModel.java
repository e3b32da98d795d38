/*
 * A response wrapper with a code, a message and a nested PolicyInfoObjModel. The message and the
 * nested object both start non-null, so reading a fresh instance needs no null check unless a
 * setter stores null.
 */
package hourly.worker.records.entity;

public final class PolicyInfoModel {
    private int code;

    private String msg = "";

    private PolicyInfoObjModel obj = new PolicyInfoObjModel();

    public final int getCode() {
        return this.code;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final String getMsg() {
        return this.msg;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }

    public final PolicyInfoObjModel getObj() {
        return this.obj;
    }

    public final void setObj(PolicyInfoObjModel obj) {
        this.obj = obj;
    }

    @Override
    public String toString() {
        // Shows msg inside single quotes and prints obj through its own toString. A null obj
        // prints as "null" and does not throw.
        return "PolicyInfoModel(code=" + this.code + ", msg='" + this.msg + "', obj=" + this.obj + ')';
    }
}
