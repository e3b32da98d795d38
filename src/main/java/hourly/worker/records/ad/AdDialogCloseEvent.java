package hourly.worker.records.ad;

/** Posted on EventBus when an interstitial (dialog) ad is over. */
public class AdDialogCloseEvent {
}
