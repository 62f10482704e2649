/*
 * Declares the movie-category queries and writes, and builds updateAll out of nukeTable and
 * insertMultiple.
 */
package live.onlyp.hypersonic.db;

import java.util.List;

public abstract class MovieCategoryDao {

    public abstract List<MovieCategory> getAll();

    public abstract List<MovieCategory> getAllWithLockStatus();

    public abstract MovieCategory getOne(int categoryId);

    public abstract void insert(MovieCategory category);

    public abstract void insertMultiple(List<MovieCategory> category);

    public abstract void update(MovieCategory category);

    public abstract void nukeTable();

    public abstract void delete(MovieCategory category);

    /**
     * Clears the table and then inserts the list, so the given categories replace the stored ones;
     * an empty list leaves the table empty.
     */
    public void updateAll(List<MovieCategory> categories) {
        nukeTable();
        insertMultiple(categories);
    }

    public static final String EMPTY_PLACEHOLDER = "";
}
