package hourly.worker.records.ad;

/** Posted on EventBus when an ad is over (closed, or none filled). */
public class AdCloseEvent {
}
