/*
 * Holds one movie record as plain fields with getters and setters, and derives a display name from
 * the stored name. Being Serializable, instances can be written out through Java serialization,
 * which the Date and String fields support as well.
 */
package live.onlyp.hypersonic.db;

import java.io.Serializable;
import java.util.Date;

import codec.StringDecoder;

public class Movie implements Serializable {

    /**
     * num and id are separate integers; MovieDao looks movies up by either one, through
     * getOneByNum and getOne.
     */
    private int num;
    private int id;
    private String name;
    private String cover;
    private Date added;
    private int categoryId;
    private String containerExtension;
    private float rating;
    private int streamId;

    public static final String EMPTY_PLACEHOLDER = "";

    public int getId() {
        return id;
    }

    public int getNum() {
        return num;
    }

    public String getCover() {
        return cover;
    }

    public Date getAdded() {
        return added;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getContainerExtension() {
        return containerExtension;
    }

    public float getRating() {
        return rating;
    }

    public int getStreamId() {
        return streamId;
    }

    public String getName() {
        return name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setAdded(Date added) {
        this.added = added;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setContainerExtension(String containerExtension) {
        this.containerExtension = containerExtension;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public void setStreamId(int streamId) {
        this.streamId = streamId;
    }

    public void setName(String name) {
        this.name = name;
    }

    // Applies a fixed sequence of regex replacements to the name.
    public String getClearName() {
        // The name is used as is, so a null name makes the first replaceAll throw
        // NullPointerException.
        String clearName = name;
        // Each replaceAll works on the output of the one before, so reordering the steps can
        // change the result; the first argument is a regular expression, and $ and backslash have
        // special meaning in the replacement.
        clearName = clearName.replaceAll(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        clearName = clearName.replaceAll(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        clearName = clearName.replaceAll(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        clearName = clearName.replaceAll(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        clearName = clearName.replaceAll(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        clearName = clearName.replaceAll(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        clearName = clearName.replaceAll(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        clearName = clearName.replaceAll(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        clearName = clearName.replaceAll(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        clearName = clearName.replaceAll(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        clearName = clearName.replaceAll(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        clearName = clearName.replaceAll(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

        // Only the returned string changes; the name field stays as it was, since Java strings are
        // immutable.
        return clearName;
    }
}
