/*
 * Implements AppDatabase for Room: createOpenHelper supplies the schema-version-1 table
 * definitions and open callbacks, and createInvalidationTracker watches the twelve tables in
 * TABLES. Each DAO accessor creates its object once and afterwards returns the cached one. Most
 * DAOs are *_Impl classes given this database, while the favorite movie and series DAOs and the
 * four watched movie and series DAOs are empty anonymous subclasses. Dropping, clearing and
 * invalidation all iterate TABLES, but createAllTables lists its statements separately, so a new
 * table must be added in both places.
 */
package live.onlyp.hypersonic.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** What Room's annotation processor generates for AppDatabase, written by hand. */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * The order matches createAllTables; clearAllTables deletes in this order, and the invalidation
   * tracker reports changes only for tables named here.
   */
  private static final String[] TABLES = {"channels", "movies", "series", "channel_categories", "movie_categories", "series_categories", "favorite_channels", "locked_channel_categories", "locked_movie_categories", "locked_series_categories", "watched_channels", "epg_programs"};

  /**
   * Each DAO field is volatile and set at most once by its accessor's double-checked lock, so a
   * thread that sees it non-null also sees a fully built object.
   */
  private volatile ChannelDao _channelDao;

  private volatile MovieDao _movieDao;

  private volatile SeriesDao _seriesDao;

  private volatile ChannelCategoryDao _channelCategoryDao;

  private volatile MovieCategoryDao _movieCategoryDao;

  private volatile SeriesCategoryDao _seriesCategoryDao;

  private volatile FavoriteChannelDao _favoriteChannelDao;

  /**
   * Like the other anonymous DAOs further down, this one is built without any reference to the
   * database.
   */
  private volatile FavoriteMovieDao _favoriteMovieDao;

  private volatile FavoriteSeriesDao _favoriteSeriesDao;

  private volatile LockedChannelCategoryDao _lockedChannelCategoryDao;

  private volatile LockedMovieCategoryDao _lockedMovieCategoryDao;

  private volatile LockedSeriesCategoryDao _lockedSeriesCategoryDao;

  private volatile WatchedChannelDao _watchedChannelDao;

  private volatile WatchedMovieDao _watchedMovieDao;

  private volatile WatchedSeriesDao _watchedSeriesDao;

  private volatile WatchedSeriesSeasonDao _watchedSeriesSeasonDao;

  private volatile WatchedSeriesEpisodeDao _watchedSeriesEpisodeDao;

  private volatile EpgProgramDao _epgProgramDao;

  @NonNull
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
    // Version 1 is the schema version that RoomOpenHelper compares with the version stored in the
    // database file.
    RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull SupportSQLiteDatabase db) {
        // AUTOINCREMENT keys pair with the nullif(?, 0) in the DAO inserts: an id of 0 is stored
        // as NULL, so SQLite assigns a fresh key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `channels` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `num` INTEGER NOT NULL, `name` TEXT, `stream_id` INTEGER NOT NULL, `logo_url` TEXT, `epg_id` TEXT, `category_id` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `movies` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `num` INTEGER NOT NULL, `name` TEXT, `cover` TEXT, `added` INTEGER, `category_id` INTEGER NOT NULL, `container_extension` TEXT, `rating` REAL NOT NULL, `stream_id` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `series` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `num` INTEGER NOT NULL, `series_id` INTEGER NOT NULL, `name` TEXT, `category_id` INTEGER NOT NULL, `cover` TEXT, `plot` TEXT, `cast` TEXT, `director` TEXT, `genre` TEXT, `release_date` TEXT, `rating` REAL NOT NULL, `backdrop` TEXT, `trailer` TEXT, `last_modified` INTEGER)");
        // The three *_categories tables share one layout and keep their own locked column,
        // separate from the locked_* tables.
        db.execSQL("CREATE TABLE IF NOT EXISTS `channel_categories` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category_id` INTEGER NOT NULL, `name` TEXT, `locked` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `movie_categories` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category_id` INTEGER NOT NULL, `name` TEXT, `locked` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `series_categories` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category_id` INTEGER NOT NULL, `name` TEXT, `locked` INTEGER NOT NULL)");
        // Keyed on stream_id alone, so each stream has at most one favorite row whatever its
        // profile value; watched_channels keys on the (stream_id, profile) pair instead.
        db.execSQL("CREATE TABLE IF NOT EXISTS `favorite_channels` (`stream_id` INTEGER PRIMARY KEY NOT NULL, `favorite` INTEGER NOT NULL, `profile` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `locked_channel_categories` (`category_id` INTEGER PRIMARY KEY NOT NULL, `locked` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `locked_movie_categories` (`category_id` INTEGER PRIMARY KEY NOT NULL, `locked` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `locked_series_categories` (`category_id` INTEGER PRIMARY KEY NOT NULL, `locked` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `watched_channels` (`stream_id` INTEGER NOT NULL, `profile` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`stream_id`, `profile`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `epg_programs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `channel_id` TEXT, `title` TEXT, `description` TEXT, `start` INTEGER, `stop` INTEGER)");
      }

      @Override
      public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
        // IF EXISTS lets this run on a database where some of the tables were never created.
        for (String table : TABLES) {
          db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
        }
      }

      // Runs after createAllTables has built the tables, and only forwards to the registered
      // callbacks.
      @Override
      public void onCreate(@NonNull SupportSQLiteDatabase db) {
        // mCallbacks holds the callbacks registered on the builder and is null when none were
        // given.
        if (mCallbacks != null) {
          for (Callback callback : mCallbacks) {
            callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull SupportSQLiteDatabase db) {
        // The database handle is stored and the invalidation tracker is set up on it before any
        // registered callback runs, so those callbacks see a ready database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (Callback callback : mCallbacks) {
            callback.onOpen(db);
          }
        }
      }

      // Nothing runs around migrations; with no migrations or auto-migrations supplied, there is
      // no step to prepare.
      @Override
      public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
      }

      @NonNull
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
        // Always reports the schema as valid, so existing tables pass RoomOpenHelper's check
        // whatever their columns are.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    };
    // Both hashes are this fixed string, which RoomOpenHelper writes on create and checks on open;
    // an existing file carrying a different identity hash fails that check.
    SupportSQLiteOpenHelper.Callback callback = new RoomOpenHelper(config, delegate, "hypersonic-1", "hypersonic-1");
    // The helper factory from the builder config opens the file named by config.name, with the
    // RoomOpenHelper as its callback.
    return config.sqliteOpenHelperFactory.create(
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build());
  }

  @NonNull
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables or view tables are mapped; only the tables listed in TABLES are tracked.
    return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), TABLES);
  }

  @Override
  public void clearAllTables() {
    // getWritableDatabase opens the file if needed before the transaction starts.
    SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
    try {
      beginTransaction();
      // All the deletes share one transaction: if any of them throws, setTransactionSuccessful is
      // skipped and endTransaction rolls back every delete.
      for (String table : TABLES) {
        db.execSQL("DELETE FROM `" + table + "`");
      }
      setTransactionSuccessful();
    } finally {
      endTransaction();
    }
  }

  @NonNull
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // No provided type converters are required, so the builder needs none supplied.
    return new HashMap<>();
  }

  @NonNull
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<>();
  }

  @NonNull
  @Override
  public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> specs) {
    // There are no auto-migrations for the single schema version.
    return new ArrayList<>();
  }

  /**
   * Double-checked locking: the unsynchronized check serves later calls cheaply, and the second
   * check inside synchronized(this) stops two first callers from each creating a ChannelDao_Impl.
   * Every accessor below follows the same pattern.
   */
  @Override
  public ChannelDao channelDao() {
    if (_channelDao == null) {
      synchronized (this) {
        if (_channelDao == null) {
          _channelDao = new ChannelDao_Impl(this);
        }
      }
    }
    return _channelDao;
  }

  @Override
  public MovieDao movieDao() {
    if (_movieDao == null) {
      synchronized (this) {
        if (_movieDao == null) {
          _movieDao = new MovieDao_Impl(this);
        }
      }
    }
    return _movieDao;
  }

  @Override
  public SeriesDao seriesDao() {
    if (_seriesDao == null) {
      synchronized (this) {
        if (_seriesDao == null) {
          _seriesDao = new SeriesDao_Impl(this);
        }
      }
    }
    return _seriesDao;
  }

  @Override
  public ChannelCategoryDao channelCategoryDao() {
    if (_channelCategoryDao == null) {
      synchronized (this) {
        if (_channelCategoryDao == null) {
          _channelCategoryDao = new ChannelCategoryDao_Impl(this);
        }
      }
    }
    return _channelCategoryDao;
  }

  @Override
  public MovieCategoryDao movieCategoryDao() {
    if (_movieCategoryDao == null) {
      synchronized (this) {
        if (_movieCategoryDao == null) {
          _movieCategoryDao = new MovieCategoryDao_Impl(this);
        }
      }
    }
    return _movieCategoryDao;
  }

  @Override
  public SeriesCategoryDao seriesCategoryDao() {
    if (_seriesCategoryDao == null) {
      synchronized (this) {
        if (_seriesCategoryDao == null) {
          _seriesCategoryDao = new SeriesCategoryDao_Impl(this);
        }
      }
    }
    return _seriesCategoryDao;
  }

  @Override
  public FavoriteChannelDao favoriteChannelDao() {
    if (_favoriteChannelDao == null) {
      synchronized (this) {
        if (_favoriteChannelDao == null) {
          _favoriteChannelDao = new FavoriteChannelDao_Impl(this);
        }
      }
    }
    return _favoriteChannelDao;
  }

  /**
   * An anonymous subclass with no body, which compiles because FavoriteMovieDao declares no
   * abstract methods; it holds no reference to this database.
   */
  @Override
  public FavoriteMovieDao favoriteMovieDao() {
    if (_favoriteMovieDao == null) {
      synchronized (this) {
        if (_favoriteMovieDao == null) {
          _favoriteMovieDao = new FavoriteMovieDao() {
          };
        }
      }
    }
    return _favoriteMovieDao;
  }

  @Override
  public FavoriteSeriesDao favoriteSeriesDao() {
    if (_favoriteSeriesDao == null) {
      synchronized (this) {
        if (_favoriteSeriesDao == null) {
          _favoriteSeriesDao = new FavoriteSeriesDao() {
          };
        }
      }
    }
    return _favoriteSeriesDao;
  }

  @Override
  public LockedChannelCategoryDao lockedChannelCategoryDao() {
    if (_lockedChannelCategoryDao == null) {
      synchronized (this) {
        if (_lockedChannelCategoryDao == null) {
          _lockedChannelCategoryDao = new LockedChannelCategoryDao_Impl(this);
        }
      }
    }
    return _lockedChannelCategoryDao;
  }

  @Override
  public LockedMovieCategoryDao lockedMovieCategoryDao() {
    if (_lockedMovieCategoryDao == null) {
      synchronized (this) {
        if (_lockedMovieCategoryDao == null) {
          _lockedMovieCategoryDao = new LockedMovieCategoryDao_Impl(this);
        }
      }
    }
    return _lockedMovieCategoryDao;
  }

  @Override
  public LockedSeriesCategoryDao lockedSeriesCategoryDao() {
    if (_lockedSeriesCategoryDao == null) {
      synchronized (this) {
        if (_lockedSeriesCategoryDao == null) {
          _lockedSeriesCategoryDao = new LockedSeriesCategoryDao_Impl(this);
        }
      }
    }
    return _lockedSeriesCategoryDao;
  }

  @Override
  public WatchedChannelDao watchedChannelDao() {
    if (_watchedChannelDao == null) {
      synchronized (this) {
        if (_watchedChannelDao == null) {
          _watchedChannelDao = new WatchedChannelDao_Impl(this);
        }
      }
    }
    return _watchedChannelDao;
  }

  /**
   * Like the favorite movie and series DAOs, the watched movie and series DAOs here are bodiless
   * anonymous subclasses not tied to this database.
   */
  @Override
  public WatchedMovieDao watchedMovieDao() {
    if (_watchedMovieDao == null) {
      synchronized (this) {
        if (_watchedMovieDao == null) {
          _watchedMovieDao = new WatchedMovieDao() {
          };
        }
      }
    }
    return _watchedMovieDao;
  }

  @Override
  public WatchedSeriesDao watchedSeriesDao() {
    if (_watchedSeriesDao == null) {
      synchronized (this) {
        if (_watchedSeriesDao == null) {
          _watchedSeriesDao = new WatchedSeriesDao() {
          };
        }
      }
    }
    return _watchedSeriesDao;
  }

  @Override
  public WatchedSeriesSeasonDao watchedSeriesSeasonDao() {
    if (_watchedSeriesSeasonDao == null) {
      synchronized (this) {
        if (_watchedSeriesSeasonDao == null) {
          _watchedSeriesSeasonDao = new WatchedSeriesSeasonDao() {
          };
        }
      }
    }
    return _watchedSeriesSeasonDao;
  }

  @Override
  public WatchedSeriesEpisodeDao watchedSeriesEpisodeDao() {
    if (_watchedSeriesEpisodeDao == null) {
      synchronized (this) {
        if (_watchedSeriesEpisodeDao == null) {
          _watchedSeriesEpisodeDao = new WatchedSeriesEpisodeDao() {
          };
        }
      }
    }
    return _watchedSeriesEpisodeDao;
  }

  @Override
  public EpgProgramDao epgProgramDao() {
    if (_epgProgramDao == null) {
      synchronized (this) {
        if (_epgProgramDao == null) {
          _epgProgramDao = new EpgProgramDao_Impl(this);
        }
      }
    }
    return _epgProgramDao;
  }
}
