/*
 * Declares the channel table operations, including category filters, counts, favorites and a text
 * search; updateAll is the only concrete method.
 */
package live.onlyp.hypersonic.db;

import java.util.List;

public abstract class ChannelDao {
    public static final String EMPTY = "";

    /**
     * Clears the table before inserting so channels missing from the list are removed; this method
     * opens no transaction itself, so whether the two steps happen together depends on the
     * implementing class.
     */
    public void updateAll(List<Channel> channels) {
        nukeTable();
        insertMultiple(channels);
    }

    public abstract void insert(Channel channel);

    public abstract void insertMultiple(List<Channel> channels);

    public abstract void update(Channel channel);

    public abstract void delete(Channel channel);

    public abstract void nukeTable();

    public abstract List<Channel> getFromCategory(int categoryId);

    public abstract int countTotal();

    public abstract int countFromCategory(int categoryId);

    public abstract List<Channel> getAll();

    public abstract List<Channel> getFavorites();

    public abstract Channel getOne(int id);

    public abstract List<Channel> search(String search);
}
