/*
 * Declares no operations; AppDatabase_Impl hands out an empty anonymous subclass of it.
 */
package live.onlyp.hypersonic.db;

public abstract class FavoriteMovieDao {
}
