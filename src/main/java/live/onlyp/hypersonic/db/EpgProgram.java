/*
 * Holds one programme-guide entry: a numeric id, the channel it belongs to, its title, its
 * description, and start and stop times. The DAO implementation fills these fields from cursor
 * rows and reads them back through the getters when binding insert and update statements, so each
 * field maps to one column of the epg_programs table.
 */
package live.onlyp.hypersonic.db;

import java.io.Serializable;
import java.util.Date;

import codec.StringDecoder;

/**
 * Implements Serializable, so instances can be written with Java serialization; the Date fields
 * are serializable as well.
 */
public class EpgProgram implements Serializable {
    public static final String EMPTY_PROGRAM_TEXT = "";

    /**
     * Bound to the insert statement through nullif(?, 0), so an id left at 0 is written as NULL
     * rather than as the value 0.
     */
    private int id;

    private String channelId;

    private String title;

    private String description;

    /**
     * Stored as the long returned by Converters.dateToTimestamp; when that result is null, the
     * column is bound as SQL NULL.
     */
    private Date start;

    private Date stop;

    public String getChannelId() {
        return this.channelId;
    }

    public String getDescription() {
        return this.description;
    }

    public int getId() {
        return this.id;
    }

    public Date getStart() {
        return this.start;
    }

    public Date getStop() {
        return this.stop;
    }

    public String getTitle() {
        return this.title;
    }

    public void setChannelId(String v) {
        this.channelId = v;
    }

    public void setDescription(String v) {
        this.description = v;
    }

    public void setId(int v) {
        this.id = v;
    }

    public void setStart(Date v) {
        this.start = v;
    }

    public void setStop(Date v) {
        this.stop = v;
    }

    public void setTitle(String v) {
        this.title = v;
    }

    @Override
    public String toString() {
        // Appends the fields in declaration order (id, channelId, title, description, start,
        // stop), with a StringDecoder result between them; a null String or Date field appends the
        // text null.
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(new byte[]{}));
        sb.append(StringDecoder.decode(new byte[]{}));
        sb.append(this.id);
        sb.append(StringDecoder.decode(new byte[]{}));
        sb.append(this.channelId);
        sb.append(StringDecoder.decode(new byte[]{}));
        sb.append(this.title);
        sb.append(StringDecoder.decode(new byte[]{}));
        sb.append(this.description);
        sb.append(StringDecoder.decode(new byte[]{}));
        sb.append(this.start);
        sb.append(StringDecoder.decode(new byte[]{}));
        sb.append(this.stop);
        sb.append("");
        return sb.toString();
    }
}
