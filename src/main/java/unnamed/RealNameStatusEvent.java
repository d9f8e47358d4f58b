package unnamed;

/**
 * Posted when the real-name verification status has been confirmed.
 */
public class RealNameStatusEvent {
}
