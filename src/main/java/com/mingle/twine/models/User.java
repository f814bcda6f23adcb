/*
 * The user's language and channel settings, as held by SessionManager; the selection fragments
 * show nothing when the channel settings are null.
 */
package com.mingle.twine.models;

public class User {
    private String language;
    private ChannelSettings channelSettings;

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public ChannelSettings getChannelSettings() {
        return channelSettings;
    }

    public void setChannelSettings(ChannelSettings channelSettings) {
        this.channelSettings = channelSettings;
    }
}
