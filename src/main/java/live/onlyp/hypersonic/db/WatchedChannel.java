/*
 * Records that a profile watched a stream, holding the stream id, the profile number and a long
 * timestamp as a plain bean with no logic.
 */
package live.onlyp.hypersonic.db;

public class WatchedChannel
{
    public static final String EMPTY_WATCHED_CHANNEL_TEXT = "";

    private int streamId;

    private int profile;

    /**
     * Stored exactly as given; unlike WatchedSeriesEpisode.setWatched, nothing here fills it from
     * the clock.
     */
    private long timestamp;

    public int getProfile()
    {
        return profile;
    }
    public int getStreamId()
    {
        return streamId;
    }
    public long getTimestamp()
    {
        return timestamp;
    }

    public void setProfile(int profile)
    {
        this.profile = profile;
    }
    public void setStreamId(int streamId)
    {
        this.streamId = streamId;
    }
    public void setTimestamp(long timestamp)
    {
        this.timestamp = timestamp;
    }
}
