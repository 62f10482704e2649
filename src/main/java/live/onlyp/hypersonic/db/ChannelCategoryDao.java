/*
 * Declares the channel-category data operations; updateAll is the only concrete method, and it
 * replaces the table's contents by combining nukeTable and insertMultiple.
 */
package live.onlyp.hypersonic.db;

import java.util.List;

public abstract class ChannelCategoryDao {
    public static final String EMPTY = "";

    /**
     * Deletes first so that categories missing from the new list disappear;
     * ChannelCategoryDao_Impl overrides this method to run both steps inside one transaction.
     */
    public void updateAll(List<ChannelCategory> channelCategories) {
        nukeTable();
        insertMultiple(channelCategories);
    }

    public abstract void insert(ChannelCategory channelCategory);

    public abstract void insertMultiple(List<ChannelCategory> channelCategories);

    public abstract void update(ChannelCategory channelCategory);

    public abstract void delete(ChannelCategory channelCategory);

    public abstract void nukeTable();

    public abstract List<ChannelCategory> getAll();

    public abstract ChannelCategory getOne(int id);

    public abstract ChannelCategory getOneByCategoryId(int categoryId);

    public abstract List<ChannelCategory> getAllWithLockStatus();
}
