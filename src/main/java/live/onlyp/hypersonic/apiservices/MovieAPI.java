/*
 * Holds one movie entry as received from the API, with plain getters and setters and no checks.
 * Unset strings stay null, num and stream_id stay 0 and rating_5based stays 0.0.
 */
package live.onlyp.hypersonic.apiservices;

public class MovieAPI {
    public static final String EMPTY_MOVIE_API_TEXT = "";
    /**
     * The added value is kept as an unparsed string.
     */
    private String added;
    private String category_id;
    /**
     * The container extension is stored as given; nothing here adds or removes a leading dot.
     */
    private String container_extension;
    private String name;
    private int num;
    /**
     * The rating is stored as received; nothing in this class limits its range.
     */
    private float rating_5based;
    private String stream_icon;
    private int stream_id;

    public String getAdded() {
        return this.added;
    }

    public String getCategory_id() {
        return this.category_id;
    }

    public String getContainer_extension() {
        return this.container_extension;
    }

    public String getName() {
        return this.name;
    }

    public int getNum() {
        return this.num;
    }

    public float getRating_5based() {
        return this.rating_5based;
    }

    public String getStream_icon() {
        return this.stream_icon;
    }

    public int getStream_id() {
        return this.stream_id;
    }

    public void setAdded(final String added) {
        this.added = added;
    }

    public void setCategory_id(final String category_id) {
        this.category_id = category_id;
    }

    public void setContainer_extension(final String container_extension) {
        this.container_extension = container_extension;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setNum(final int num) {
        this.num = num;
    }

    public void setRating_5based(final float rating_5based) {
        this.rating_5based = rating_5based;
    }

    public void setStream_icon(final String stream_icon) {
        this.stream_icon = stream_icon;
    }

    public void setStream_id(final int stream_id) {
        this.stream_id = stream_id;
    }
}
