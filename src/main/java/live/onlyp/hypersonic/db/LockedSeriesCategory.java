/*
 * Holds one series category's id and its lock flag; LockedSeriesCategoryDao_Impl reads and writes
 * it in locked_series_categories.
 */
package live.onlyp.hypersonic.db;

public class LockedSeriesCategory {

    private int categoryId;

    private boolean locked;

    public static final String EMPTY_PLACEHOLDER = "";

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
