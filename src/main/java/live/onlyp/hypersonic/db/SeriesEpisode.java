/*
 * Carries one episode's data as a serializable bean: string id, title, cover and container
 * extension. It also holds the series, season and episode numbers, a selected-season value and a
 * watched flag. The fields are package-private, so classes in this package can set them without
 * the setters. toString builds a single line from id, title, cover, episodeNum and
 * containerExtension, mixed with decoded text pieces; seriesId, seasonNum, selectedSeason and
 * watched are left out of it.
 */
package live.onlyp.hypersonic.db;

import java.io.Serializable;

import codec.StringDecoder;

public class SeriesEpisode implements Serializable
{
    public static final String EMPTY_SERIES_EPISODE_TEXT = "";

    /**
     * The id is a String here, while series ids elsewhere are ints.
     */
    String id, title;
    String containerExtension;
    String cover;
    int seriesId, seasonNum, episodeNum;

    int selectedSeason;

    /**
     * False until setWatched(true) is called; setting it does not record any time.
     */
    boolean watched;

    public String getContainerExtension()
    {
        return containerExtension;
    }
    public String getCover()
    {
        return cover;
    }
    public int getEpisodeNum()
    {
        return episodeNum;
    }
    public String getId()
    {
        return id;
    }
    public int getSeasonNum()
    {
        return seasonNum;
    }
    public int getSelectedSeason()
    {
        return selectedSeason;
    }
    public int getSeriesId()
    {
        return seriesId;
    }
    public String getTitle()
    {
        return title;
    }
    public boolean isWatched()
    {
        return watched;
    }


    public void setContainerExtension(String containerExtension)
    {
        this.containerExtension = containerExtension;
    }
    public void setCover(String cover)
    {
        this.cover = cover;
    }
    public void setEpisodeNum(int episodeNum)
    {
        this.episodeNum = episodeNum;
    }
    public void setId(String id)
    {
        this.id = id;
    }
    public void setSeasonNum(int seasonNum)
    {
        this.seasonNum = seasonNum;
    }
    public void setSelectedSeason(int selectedSeason)
    {
        this.selectedSeason = selectedSeason;
    }
    public void setSeriesId(int seriesId)
    {
        this.seriesId = seriesId;
    }
    public void setTitle(String title)
    {
        this.title = title;
    }
    public void setWatched(boolean watched)
    {
        this.watched = watched;
    }

    @Override
    public String toString()
    {
        // StringBuilder.append writes a null field as the text null and an int as decimal digits,
        // so an unset episode still prints without throwing. A literal single quote is appended
        // after id, title and cover.
        return new StringBuilder()
                .append(StringDecoder.decode(new byte[]{}))
                .append(StringDecoder.decode(new byte[]{}))
                .append(id).append('\'')
                .append(StringDecoder.decode(new byte[]{}))
                .append(title).append('\'')
                .append(StringDecoder.decode(new byte[]{}))
                .append(cover).append('\'')
                .append(StringDecoder.decode(new byte[]{}))
                .append(episodeNum)
                .append(StringDecoder.decode(new byte[]{}))
                .append(containerExtension).append("").toString();
    }
}
