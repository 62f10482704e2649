/*
 * Declares storage operations for Series records, each left to a subclass. They cover single
 * lookups by several keys, per-category lists in plain, A to Z and Z to A order, name search and
 * recent-item queries. updateAll is the only concrete method and replaces the stored set as a
 * whole.
 */
package live.onlyp.hypersonic.db;

import java.util.List;

public abstract class SeriesDao
{
    public static final String EMPTY_SERIES_DAO_TEXT = "";

    public abstract void insert(Series series);

    public abstract void delete(Series series);

    public abstract void update(Series series);

    public abstract List<Series> getAll();

    public abstract Series getOne(int seriesId);

    public abstract Series getOneByNum(int num);

    public abstract List<Series> getFromCategory(int catId);

    public abstract List<Series> getFromCategoryAZ(int catId);

    public abstract List<Series> getFromCategoryZA(int catId);

    public abstract Series getOneBySeriesId(int seriesId);

    public abstract List<Series> search(String namePattern);

    /**
     * The two getLasts overloads differ only by the added category filter; hours is passed on with
     * no check here.
     */
    public abstract List<Series> getLasts(int hours);

    public abstract List<Series> getLasts(int categoryId, int hours);

    public abstract void nukeTable();

    public abstract void insertMultiple(List<Series> list);

    /**
     * The same clear-then-insert sequence as the category DAO: nukeTable must run before
     * insertMultiple, and an empty list leaves the table empty.
     */
    public void updateAll(List<Series> list)
    {
        nukeTable();
        insertMultiple(list);
    }
}
