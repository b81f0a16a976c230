package app.zalletix.model.event;

/**
 * Posted after a service order is submitted so that the service pages before it finish.
 */
public class CloseServiceEvent {
}
