/*
 * Holds one series record as a serializable bean: identifiers, category, descriptive text, rating,
 * a position number and a modification time. Values go in through setters and come out through
 * getters, with no validation. getLastModified returns the stored Date itself, so a caller that
 * mutates it changes this record. getClearName is the only method that derives a value; it
 * rewrites name through a chain of regular-expression replacements.
 */
package live.onlyp.hypersonic.db;

import java.io.Serializable;
import java.util.Date;

import codec.StringDecoder;

public class Series implements Serializable
{
    public static final String EMPTY_SERIES_NAME_TEXT = "";

    private int id;

    /**
     * Kept as text exactly as set; nothing here parses it into a date.
     */
    private String releaseDate;
    private String genre;

    private int categoryId;
    private String name;
    /**
     * Plain strings, each null until its setter runs; nothing here checks or parses cover,
     * backdrop or trailer.
     */
    private String cast, plot, cover, director, backdrop, trailer;

    /**
     * Defaults to 0.0 when setRating is never called.
     */
    private float rating;

    /**
     * SeriesDao.getOneByNum looks a record up by this value.
     */
    private int num;
    /**
     * A second int key, separate from id; SeriesDao has a distinct getOneBySeriesId lookup that
     * takes a value of this kind.
     */
    private int seriesId;

    /**
     * Null until setLastModified runs.
     */
    private Date lastModified;

    public String getBackdrop()
    {
        return backdrop;
    }
    public String getCast()
    {
        return cast;
    }

    public int getCategoryId()
    {
        return categoryId;
    }

    // Name with a fixed set of patterns replaced.
    public String getClearName()
    {
        // The replacements run left to right, so each pattern sees the output of the ones before
        // it. In each replaceAll the first argument is a regular expression, and in the second a
        // dollar sign or backslash has special meaning. Every argument is decoded again on each
        // call. If setName was never called, name is null and this throws NullPointerException.
        return name.replaceAll(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})).replaceAll(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})).replaceAll(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})).replaceAll(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})).replaceAll(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})).replaceAll(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})).replaceAll(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})).replaceAll(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})).replaceAll(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})).replaceAll(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})).replaceAll(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})).replaceAll(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
    }
    public String getCover()
    {
        return cover;
    }
    public String getDirector()
    {
        return director;
    }
    public String getGenre()
    {
        return genre;
    }
    public int getId()
    {
        return id;
    }
    public Date getLastModified()
    {
        return lastModified;
    }
    public String getName()
    {
        return name;
    }
    public int getNum()
    {
        return num;
    }
    public String getPlot()
    {
        return plot;
    }
    public float getRating()
    {
        return rating;
    }
    public String getReleaseDate()
    {
        return releaseDate;
    }
    public int getSeriesId()
    {
        return seriesId;
    }
    public String getTrailer()
    {
        return trailer;
    }


    public void setBackdrop(String backdrop)
    {
        this.backdrop = backdrop;
    }
    public void setCast(String cast)
    {
        this.cast = cast;
    }
    public void setCategoryId(int categoryId)
    {
        this.categoryId = categoryId;
    }
    public void setCover(String cover)
    {
        this.cover = cover;
    }
    public void setDirector(String director)
    {
        this.director = director;
    }
    public void setGenre(String genre)
    {
        this.genre = genre;
    }
    public void setId(int id)
    {
        this.id = id;
    }

    public void setLastModified(Date lastModified)
    {
        this.lastModified = lastModified;
    }
    public void setName(String name)
    {
        this.name = name;
    }
    public void setNum(int num)
    {
        this.num = num;
    }
    public void setPlot(String plot)
    {
        this.plot = plot;
    }
    public void setRating(float rating)
    {
        this.rating = rating;
    }
    public void setReleaseDate(String releaseDate)
    {
        this.releaseDate = releaseDate;
    }
    public void setSeriesId(int seriesId)
    {
        this.seriesId = seriesId;
    }
    public void setTrailer(String trailer)
    {
        this.trailer = trailer;
    }
}
