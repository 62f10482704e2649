/*
 * Abstract operations on FavoriteChannel records, with the listing and the single lookup scoped by
 * profile; AppDatabase_Impl returns a FavoriteChannelDao_Impl bound to the database.
 */
package live.onlyp.hypersonic.db;

import java.util.List;

public abstract class FavoriteChannelDao {
    public abstract void insert(FavoriteChannel favoriteChannel);

    public abstract void delete(FavoriteChannel favoriteChannel);

    public abstract void update(FavoriteChannel favoriteChannel);

    public abstract List<FavoriteChannel> getAll(int profile);

    public abstract FavoriteChannel getOne(int stream_id, int profile);
}
