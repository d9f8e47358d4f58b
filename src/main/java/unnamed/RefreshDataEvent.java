package unnamed;

/**
 * Posted when the user's data changed on the server and screens showing it should reload.
 */
public class RefreshDataEvent {
}
