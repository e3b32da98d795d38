/*
 * Fieldless event type; AddPlayerFragment's refresh subscriber reloads its media list when it
 * arrives.
 */
package hourly.worker.records.entity;

public class RefreshEvent {
    
}
