/*
 * Pairs a category id with a locked flag, the two columns of locked_channel_categories, where
 * category_id is the primary key.
 */
package live.onlyp.hypersonic.db;

public class LockedChannelCategory {

    private int categoryId;

    private boolean locked;

    public int getCategoryId() {
        return categoryId;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }
}
