package com.app.bfb.start_up.entities;

/**
 * The newest app version: its name, what changed and where to download it.
 */
public class VersionsInfo {
    /**
     * This is the newest version's name, not the installed one sent as "version".
     */
    public String version;
    public String content;
    public String url;
}
