/*
 * Plain holder for one series category row, filled and read field by field by
 * SeriesCategoryDao_Impl.
 */
package live.onlyp.hypersonic.db;

public class SeriesCategory {
    private int id;

    private int categoryId;

    private String name;

    /**
     * Written to the database as 1 or 0, and any nonzero value read back sets it true.
     */
    private boolean locked;

    public int getId() {
        return this.id;
    }

    public int getCategoryId() {
        return this.categoryId;
    }

    public String getName() {
        return this.name;
    }

    public boolean isLocked() {
        return this.locked;
    }

    public void setId(int v) {
        this.id = v;
    }

    public void setCategoryId(int v) {
        this.categoryId = v;
    }

    public void setName(String v) {
        this.name = v;
    }

    public void setLocked(boolean v) {
        this.locked = v;
    }
}
