/*
 * Tracks viewing state for one movie and one profile: a watched flag, a playback position and a
 * timestamp. All three are set and read through plain accessors, with no derived values.
 */
package live.onlyp.hypersonic.db;

public class WatchedMovie
{
    public static final String EMPTY_WATCHED_MOVIE_TEXT = "";

    private int movieId;

    private boolean watched;

    private int profile;

    /**
     * A long with no unit enforced here; it is 0 for a new record until setCurrentPosition runs.
     */
    private long currentPosition;

    private long timestamp;


    public long getCurrentPosition()
    {
        return currentPosition;
    }
    public int getMovieId()
    {
        return movieId;
    }
    public int getProfile()
    {
        return profile;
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
    public void setMovieId(int movieId)
    {
        this.movieId = movieId;
    }
    public void setProfile(int profile)
    {
        this.profile = profile;
    }
    public void setTimestamp(long timestamp)
    {
        this.timestamp = timestamp;
    }
    /**
     * Stores only the flag; unlike WatchedSeriesEpisode, marking a movie watched leaves timestamp
     * unchanged, so callers must set it themselves.
     */
    public void setWatched(boolean watched)
    {
        this.watched = watched;
    }
}
