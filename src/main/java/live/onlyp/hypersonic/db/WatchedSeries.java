/*
 * Holds one profile's state for a whole series: whether it is watched, which season is selected,
 * and a timestamp, all in a plain bean.
 */
package live.onlyp.hypersonic.db;

public class WatchedSeries
{
    public static final String EMPTY_WATCHED_SERIES_TEXT = "";

    private int seriesId;

    private int profile;

    private boolean watched;

    /**
     * A bare season number with no link to a SeriesSeason object; it is 0 until set.
     */
    private int selectedSeason;

    private long timestamp;


    public int getProfile()
    {
        return profile;
    }

    public int getSelectedSeason()
    {
        return selectedSeason;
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


    public void setProfile(int profile)
    {
        this.profile = profile;
    }

    public void setSelectedSeason(int selectedSeason)
    {
        this.selectedSeason = selectedSeason;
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
     * Stores only the flag; timestamp is unchanged, so it must be set separately.
     */
    public void setWatched(boolean watched)
    {
        this.watched = watched;
    }
}
