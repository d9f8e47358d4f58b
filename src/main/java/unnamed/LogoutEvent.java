/*
 * EventBus payload whose logout flag, when true, makes the one-click login page close.
 */
package unnamed;

/**
 * User logout event
 */
public class LogoutEvent {
    public boolean logout;

    public LogoutEvent(boolean logout) {
        this.logout = logout;
    }
}
