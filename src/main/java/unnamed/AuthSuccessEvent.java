package unnamed;

/**
 * Posted when a shopping-platform authorization has succeeded, so screens can reload.
 */
public class AuthSuccessEvent {
}
