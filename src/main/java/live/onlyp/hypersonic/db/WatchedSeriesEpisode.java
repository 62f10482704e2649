/*
 * Tracks one profile's viewing state for one episode: watched flag, playback position, owning
 * series id and timestamp. Beyond the accessors, its only behavior is in setWatched, which stamps
 * the current time when an episode is marked watched. So the order of setter calls decides which
 * timestamp is kept.
 */
package live.onlyp.hypersonic.db;

public class WatchedSeriesEpisode
{
    public static final String EMPTY_WATCHED_SERIES_EPISODE_TEXT = "";

    /**
     * An int, while SeriesEpisode keeps its id as a String.
     */
    private int episodeId;

    private boolean watched;

    private int profile;

    private long currentPosition;

    private int seriesId;


    private long timestamp;


    public long getCurrentPosition()
    {
        return currentPosition;
    }
    public int getEpisodeId()
    {
        return episodeId;
    }
    public int getProfile()
    {
        return profile;
    }
    public int getSeriesId()
    {
        return seriesId;
    }
    public long getTimestamp()
    {
        return timestamp;
    }
    public boolean isWatched()
    {
        return watched;
    }


    public void setCurrentPosition(long currentPosition)
    {
        this.currentPosition = currentPosition;
    }
    public void setEpisodeId(int episodeId)
    {
        this.episodeId = episodeId;
    }
    public void setProfile(int profile)
    {
        this.profile = profile;
    }
    public void setSeriesId(int seriesId)
    {
        this.seriesId = seriesId;
    }
    public void setTimestamp(long timestamp)
    {
        this.timestamp = timestamp;
    }
    /**
     * If setTimestamp is called after setWatched(true), the caller's value stays; if it is called
     * before, the clock value overwrites it. setWatched(false) leaves the earlier timestamp in
     * place.
     */
    public void setWatched(boolean watched)
    {
        this.watched = watched;
        if (watched)
        {
            // Milliseconds since the Unix epoch, read from the system clock.
            setTimestamp(System.currentTimeMillis());
        }
    }
}
