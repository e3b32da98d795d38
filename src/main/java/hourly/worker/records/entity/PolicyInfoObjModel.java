/*
 * Mutable bean holding an int id and seven string fields, with one getter and one setter for each
 * field and no other logic. The strings start as empty strings, so a fresh instance returns ""
 * rather than null until a setter stores something else. The setters store whatever they are
 * given, null included.
 */
package hourly.worker.records.entity;

public final class PolicyInfoObjModel {
    /**
     * Holds 0 until setId is called.
     */
    private int id;
    private String privUid = "";

    private String privContent = "";

    private String channelId = "";

    private String channelName = "";

    private String channelType = "";

    private String pageUrl = "";

    /**
     * Kept as plain text; nothing here parses the value or checks its format.
     */
    private String createDate = "";

    public final String getChannelId() {
        return channelId;
    }

    public final String getChannelName() {
        return channelName;
    }

    public final String getChannelType() {
        return channelType;
    }

    public final String getCreateDate() {
        return createDate;
    }

    public final int getId() {
        return id;
    }

    public final String getPageUrl() {
        return pageUrl;
    }

    public final String getPrivContent() {
        return privContent;
    }

    public final String getPrivUid() {
        return privUid;
    }

    public final void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public final void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public final void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public final void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public final void setPrivContent(String privContent) {
        this.privContent = privContent;
    }

    public final void setPrivUid(String privUid) {
        this.privUid = privUid;
    }

    @Override
    public String toString() {
        // Only pageUrl is printed, so two instances that differ in every other field produce the
        // same text.
        return "PolicyInfoObjModel(pageUrl='" + this.pageUrl + "')";
    }
}
