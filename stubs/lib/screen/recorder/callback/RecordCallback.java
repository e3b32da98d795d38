// Stand-in for the screen-recorder library's RecordCallback (lib.screen.recorder, not served): told when a recording is done.
package lib.screen.recorder.callback;

import java.io.File;

public abstract class RecordCallback {
    public void onRecordComplete(File file) { }
}
