package hourly.worker.records.entity;

/**
 * Carries no data. Its type alone is the signal.
 */
public final class FinishEvent {
}
