/*
 * Declares storage operations for series categories and leaves each one to a subclass; updateAll
 * is the only concrete method, built from two abstract calls.
 */
package live.onlyp.hypersonic.db;

import java.util.List;

public abstract class SeriesCategoryDao
{
    public static final String EMPTY_CATEGORY_DAO_TEXT = "";

    public abstract void insert(SeriesCategory category);

    public abstract void delete(SeriesCategory category);

    public abstract void update(SeriesCategory category);

    public abstract SeriesCategory getOne(int catId);

    public abstract List<SeriesCategory> getAll();

    public abstract void nukeTable();

    public abstract void insertMultiple(List<SeriesCategory> list);

    /**
     * Clears the table before inserting; in the reverse order the new rows would be wiped. Nothing
     * here makes the two steps atomic, so a failing insertMultiple can leave the table emptied or
     * only partly filled.
     */
    public void updateAll(List<SeriesCategory> list)
    {
        nukeTable();
        insertMultiple(list);
    }

    public abstract List<SeriesCategory> getAllWithLockStatus();
}
