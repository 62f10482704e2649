/*
 * Declares the app's Room database as an abstract class with one abstract accessor per DAO:
 * channels, movies and series, their categories, favorites, locked categories, watched items (down
 * to series seasons and episodes) and EPG programs. A concrete subclass must implement every
 * accessor. Each DAO works against the same RoomDatabase, as ChannelCategoryDao_Impl's constructor
 * shows.
 */
package live.onlyp.hypersonic.db;

import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {
    public abstract ChannelDao channelDao();
    public abstract MovieDao movieDao();
    public abstract SeriesDao seriesDao();
    public abstract ChannelCategoryDao channelCategoryDao();
    public abstract MovieCategoryDao movieCategoryDao();
    public abstract SeriesCategoryDao seriesCategoryDao();
    public abstract FavoriteChannelDao favoriteChannelDao();
    public abstract FavoriteMovieDao favoriteMovieDao();
    public abstract FavoriteSeriesDao favoriteSeriesDao();
    public abstract LockedChannelCategoryDao lockedChannelCategoryDao();
    public abstract LockedMovieCategoryDao lockedMovieCategoryDao();
    public abstract LockedSeriesCategoryDao lockedSeriesCategoryDao();
    public abstract WatchedChannelDao watchedChannelDao();
    public abstract WatchedMovieDao watchedMovieDao();
    public abstract WatchedSeriesDao watchedSeriesDao();
    public abstract WatchedSeriesSeasonDao watchedSeriesSeasonDao();
    public abstract WatchedSeriesEpisodeDao watchedSeriesEpisodeDao();
    public abstract EpgProgramDao epgProgramDao();
}
