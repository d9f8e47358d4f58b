package unnamed;

import com.app.bfb.start_up.entities.VersionsInfo;

/**
 * Posted (sticky) when the version check found a newer version.
 */
public class NewVersionEvent {
    /**
     * The event is sticky, so it reaches subscribers that register after the check until it is
     * removed.
     */
    private final VersionsInfo versionsInfo;

    public NewVersionEvent(VersionsInfo versionsInfo) {
        this.versionsInfo = versionsInfo;
    }

    public VersionsInfo getVersionsInfo() {
        return versionsInfo;
    }
}
