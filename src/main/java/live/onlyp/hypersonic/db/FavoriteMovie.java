/*
 * Holds a per-profile favourite flag for a movie stream. It has the same three fields and plain
 * accessors as FavoriteChannel: stream id, profile number and a boolean.
 */
package live.onlyp.hypersonic.db;

public class FavoriteMovie {
    public static final String EMPTY_FAVORITE_MOVIE_TEXT = "";
    /**
     * Stays false until setFavorite is called.
     */
    private boolean favorite;
    private int profile;

    private int streamId;

    public int getProfile() {
        return this.profile;
    }

    public int getStreamId() {
        return this.streamId;
    }

    public boolean isFavorite() {
        return this.favorite;
    }

    public void setFavorite(boolean v) {
        this.favorite = v;
    }

    public void setProfile(int v) {
        this.profile = v;
    }

    public void setStreamId(int v) {
        this.streamId = v;
    }
}
