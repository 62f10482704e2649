package live.onlyp.hypersonic.db;

import java.util.List;

public abstract class WatchedChannelDao {
    public abstract void insert(WatchedChannel watchedChannel);

    /** The channels the profile watched, the newest first. */
    public abstract List<WatchedChannel> getLasts(int profile);
}
