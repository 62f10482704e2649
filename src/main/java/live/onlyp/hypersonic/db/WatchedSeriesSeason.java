/*
 * Marks whether a season of a series is watched for a profile, keyed by series id, season number
 * and profile. Unlike the other watched records, it keeps no timestamp or position.
 */
package live.onlyp.hypersonic.db;

public class WatchedSeriesSeason
{
    public static final String EMPTY_WATCHED_SERIES_SEASON_TEXT = "";

    private int seriesId;

    /**
     * The same kind of number as SeriesSeason's number; nothing here checks that the season
     * exists.
     */
    private int seasonNumber;

    private int profile;

    private boolean watched;


    public int getProfile()
    {
        return profile;
    }
    public int getSeasonNumber()
    {
        return seasonNumber;
    }
    public int getSeriesId()
    {
        return seriesId;
    }
    public boolean isWatched()
    {
        return watched;
    }

    public void setProfile(int profile)
    {
        this.profile = profile;
    }
    public void setSeasonNumber(int seasonNumber)
    {
        this.seasonNumber = seasonNumber;
    }
    public void setSeriesId(int seriesId)
    {
        this.seriesId = seriesId;
    }
    public void setWatched(boolean watched)
    {
        this.watched = watched;
    }
}
