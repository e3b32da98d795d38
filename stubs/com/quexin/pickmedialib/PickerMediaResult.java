// Stand-in for pickmedialib's PickerMediaResult (not served): the picked files and the request code they were asked with.
package com.quexin.pickmedialib;

import java.util.List;

public class PickerMediaResult {
    private final int requestCode;
    private final List<MediaModel> data;

    PickerMediaResult(int requestCode, List<MediaModel> data) {
        this.requestCode = requestCode;
        this.data = data;
    }

    public boolean isPicked() { return !data.isEmpty(); }

    public int getRequestCode() { return requestCode; }

    public List<MediaModel> getResultData() { return data; }
}
