/*
 * Pairs a season number with its episode list, and compares, tests equality and hashes by that
 * number alone. Sorting a list of seasons therefore puts them in ascending number order, and a
 * hash set keeps one season per number whatever their episode lists hold.
 */
package live.onlyp.hypersonic.db;

import java.io.Serializable;
import java.util.List;

import codec.StringDecoder;

public class SeriesSeason implements Comparable<SeriesSeason>, Serializable
{
    public static final String EMPTY_SERIES_SEASON_TEXT = "";

    int number;
    List<SeriesEpisode> episodes;

    @Override
    public int compareTo(SeriesSeason o)
    {
        // Uses subtraction for ascending order; for example, season 2 against season 5 gives -3,
        // so 2 sorts first.
        return number - o.getNumber();
    }

    @Override
    public boolean equals(Object obj)
    {
        // The cast runs before any check, so an object of another type throws ClassCastException.
        // A null argument fails super.equals and then throws NullPointerException at
        // o.getNumber().
        SeriesSeason o = (SeriesSeason) obj;
        return (super.equals(obj) || getNumber() == o.getNumber());
    }

    @Override
    public int hashCode()
    {
        // Returns number so that seasons that are equal by number share a hash code, as equals
        // requires.
        return number;
    }

    public List<SeriesEpisode> getEpisodes()
    {
        return episodes;
    }
    public int getNumber()
    {
        return number;
    }

    public void setEpisodes(List<SeriesEpisode> episodes)
    {
        this.episodes = episodes;
    }
    public void setNumber(int number)
    {
        this.number = number;
    }

    @Override
    public String toString()
    {
        return StringDecoder.decode(new byte[]{}) + StringDecoder.decode(new byte[]{}) + number + StringDecoder.decode(new byte[]{}) + episodes + "";
    }
}
