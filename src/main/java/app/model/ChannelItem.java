/*
 * Live channel record filled either from the panel's live list or from a playlist.
 */
package app.model;

import java.io.Serializable;

/**
 * A live channel (or radio): the panel's stream_id, name, stream_icon, category_id and
 * epg_channel_id. For a playlist channel streamId holds the stream url; added is the panel's
 * "added" timestamp ("" when unknown).
 */
public final class ChannelItem implements Serializable {
    public final String streamId;
    public final String name;
    public final String logo;
    public final String categoryId;
    public final String epgChannelId;
    /**
     * Not a constructor argument, so it is set after creation and defaults to "" rather than null;
     * LiveChannelLoader sorts on it through MovieLoader.number.
     */
    public String added = "";

    public ChannelItem(String streamId, String name, String logo, String categoryId, String epgChannelId) {
        this.streamId = streamId;
        this.name = name;
        this.logo = logo;
        this.categoryId = categoryId;
        this.epgChannelId = epgChannelId;
    }
}
