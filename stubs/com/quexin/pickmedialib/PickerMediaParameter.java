// Stand-in for pickmedialib's PickerMediaParameter (not served): what the picker is asked for.
package com.quexin.pickmedialib;

public class PickerMediaParameter {
    boolean video;
    int max = 1, requestCode;

    public PickerMediaParameter video() { video = true; return this; }

    public PickerMediaParameter image() { video = false; return this; }

    public PickerMediaParameter max(int max) { this.max = max; return this; }

    public PickerMediaParameter requestCode(int requestCode) { this.requestCode = requestCode; return this; }
}
