/*
 * Declares movie lookups by id, num and category, paged first and last slices, A-to-Z and Z-to-A
 * listings, seeded random picks, search and writes, and builds updateAll from two of them.
 */
package live.onlyp.hypersonic.db;

import java.util.List;

public abstract class MovieDao {

    public abstract List<Movie> getFromCategory(int category);

    public abstract Movie getOneByNum(int num);

    public abstract Movie getOne(int id);

    public abstract List<Movie> getFirsts(int limit);

    public abstract List<Movie> getFirsts(int offset, int limit);

    public abstract List<Movie> getFromCategoryAZ(int category);

    public abstract List<Movie> getLasts(int limit);

    public abstract List<Movie> getLasts(int offset, int limit);

    public abstract List<Movie> getFromCategoryZA(int category);

    public abstract List<Movie> getRandoms(int limit, int seed);

    public abstract List<Movie> search(String query);

    public abstract void insert(Movie movie);

    public abstract void insertMultiple(List<Movie> movies);

    public abstract void update(Movie movie);

    public abstract void nukeTable();

    public abstract void delete(Movie movie);

    /**
     * The delete has to run before the insert: the other order would wipe the new movies. An empty
     * list leaves no movies stored.
     */
    public void updateAll(List<Movie> movies) {
        nukeTable();
        insertMultiple(movies);
    }

    public static final String EMPTY_PLACEHOLDER = "";

    public abstract List<Movie> getAll();
}
