/*
 * Abstract write and lookup operations on LockedMovieCategory records; AppDatabase_Impl supplies a
 * LockedMovieCategoryDao_Impl bound to the database.
 */
package live.onlyp.hypersonic.db;

import java.util.List;

public abstract class LockedMovieCategoryDao {
    public abstract void insert(LockedMovieCategory category);

    public abstract void delete(LockedMovieCategory category);

    public abstract void update(LockedMovieCategory category);

    public abstract LockedMovieCategory getOne(int id);

    public abstract List<LockedMovieCategory> getAll();
}
