/*
 * Abstract write and lookup operations on LockedChannelCategory records; AppDatabase_Impl supplies
 * a LockedChannelCategoryDao_Impl bound to the database.
 */
package live.onlyp.hypersonic.db;

import java.util.List;

public abstract class LockedChannelCategoryDao {
    public abstract void insert(LockedChannelCategory category);

    public abstract void delete(LockedChannelCategory category);

    public abstract void update(LockedChannelCategory category);

    public abstract LockedChannelCategory getOne(int id);

    public abstract List<LockedChannelCategory> getAll();
}
