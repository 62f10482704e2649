/*
 * Abstract write and lookup operations on LockedSeriesCategory records; AppDatabase_Impl supplies
 * a LockedSeriesCategoryDao_Impl bound to the database.
 */
package live.onlyp.hypersonic.db;

import java.util.List;

public abstract class LockedSeriesCategoryDao {
    public abstract void insert(LockedSeriesCategory category);

    public abstract void delete(LockedSeriesCategory category);

    public abstract void update(LockedSeriesCategory category);

    public abstract LockedSeriesCategory getOne(int id);

    public abstract List<LockedSeriesCategory> getAll();
}
