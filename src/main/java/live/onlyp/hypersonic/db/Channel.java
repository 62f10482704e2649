/*
 * Holds one live channel as a plain mutable bean: its identity and listing data, plus four
 * program-guide slots (current and three following), each with a title, description, start and
 * stop. It is Serializable, so a whole channel can be passed around, and it sorts by name through
 * compareTo. No setter validates or copies its input, and toString builds a text dump of nearly
 * every field.
 */
package live.onlyp.hypersonic.db;

import java.io.Serializable;
import java.util.Date;

import codec.StringDecoder;

/**
 * Every field is a String, a Date or a primitive, so default Java serialization covers all of
 * them; no serialVersionUID is declared, so adding or changing fields changes the computed one and
 * breaks reading instances written before the change.
 */
public class Channel implements Serializable, Comparable<Channel> {
    public static final String EMPTY = "";

    private int id;

    private int num;

    private String name;

    private int streamId;

    private String logoUrl;

    private String epgId;

    /**
     * ChannelCategoryDao can look a category up by row id (getOne) or by category_id
     * (getOneByCategoryId), so check which of the two this int holds before choosing a lookup.
     */
    private int categoryId;

    /**
     * Defaults to false and is the only instance field that toString leaves out.
     */
    private boolean favorite;

    /**
     * The four slots (current, next, next2, next3) are independent fields, so nothing keeps start
     * before stop or the slots in time order; any of them may be null.
     */
    private String currentProgramTitle;
    private String currentProgramDescription;
    private Date currentProgramStart;
    private Date currentProgramStop;
    private String nextProgramTitle;
    private String nextProgramDescription;
    private Date nextProgramStart;
    private Date nextProgramStop;
    private String nextProgram2Title;
    private String nextProgram2Description;
    private Date nextProgram2Start;
    private Date nextProgram2Stop;
    private String nextProgram3Title;
    private String nextProgram3Description;
    private Date nextProgram3Start;
    private Date nextProgram3Stop;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStreamId() {
        return streamId;
    }

    public void setStreamId(int streamId) {
        this.streamId = streamId;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getEpgId() {
        return epgId;
    }

    public void setEpgId(String epgId) {
        this.epgId = epgId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public String getCurrentProgramTitle() {
        return currentProgramTitle;
    }

    public void setCurrentProgramTitle(String currentProgramTitle) {
        this.currentProgramTitle = currentProgramTitle;
    }

    public String getCurrentProgramDescription() {
        return currentProgramDescription;
    }

    public void setCurrentProgramDescription(String currentProgramDescription) {
        this.currentProgramDescription = currentProgramDescription;
    }

    /**
     * Returns the stored Date itself, not a copy, so a caller that mutates it changes this
     * channel; every Date getter and setter here shares the reference the same way.
     */
    public Date getCurrentProgramStart() {
        return currentProgramStart;
    }

    public void setCurrentProgramStart(Date currentProgramStart) {
        this.currentProgramStart = currentProgramStart;
    }

    public Date getCurrentProgramStop() {
        return currentProgramStop;
    }

    public void setCurrentProgramStop(Date currentProgramStop) {
        this.currentProgramStop = currentProgramStop;
    }

    public String getNextProgramTitle() {
        return nextProgramTitle;
    }

    public void setNextProgramTitle(String nextProgramTitle) {
        this.nextProgramTitle = nextProgramTitle;
    }

    public String getNextProgramDescription() {
        return nextProgramDescription;
    }

    public void setNextProgramDescription(String nextProgramDescription) {
        this.nextProgramDescription = nextProgramDescription;
    }

    public Date getNextProgramStart() {
        return nextProgramStart;
    }

    public void setNextProgramStart(Date nextProgramStart) {
        this.nextProgramStart = nextProgramStart;
    }

    public Date getNextProgramStop() {
        return nextProgramStop;
    }

    public void setNextProgramStop(Date nextProgramStop) {
        this.nextProgramStop = nextProgramStop;
    }

    public String getNextProgram2Title() {
        return nextProgram2Title;
    }

    public void setNextProgram2Title(String nextProgram2Title) {
        this.nextProgram2Title = nextProgram2Title;
    }

    public String getNextProgram2Description() {
        return nextProgram2Description;
    }

    public void setNextProgram2Description(String nextProgram2Description) {
        this.nextProgram2Description = nextProgram2Description;
    }

    public Date getNextProgram2Start() {
        return nextProgram2Start;
    }

    public void setNextProgram2Start(Date nextProgram2Start) {
        this.nextProgram2Start = nextProgram2Start;
    }

    public Date getNextProgram2Stop() {
        return nextProgram2Stop;
    }

    public void setNextProgram2Stop(Date nextProgram2Stop) {
        this.nextProgram2Stop = nextProgram2Stop;
    }

    public String getNextProgram3Title() {
        return nextProgram3Title;
    }

    public void setNextProgram3Title(String nextProgram3Title) {
        this.nextProgram3Title = nextProgram3Title;
    }

    public String getNextProgram3Description() {
        return nextProgram3Description;
    }

    public void setNextProgram3Description(String nextProgram3Description) {
        this.nextProgram3Description = nextProgram3Description;
    }

    public Date getNextProgram3Start() {
        return nextProgram3Start;
    }

    public void setNextProgram3Start(Date nextProgram3Start) {
        this.nextProgram3Start = nextProgram3Start;
    }

    public Date getNextProgram3Stop() {
        return nextProgram3Stop;
    }

    public void setNextProgram3Stop(Date nextProgram3Stop) {
        this.nextProgram3Stop = nextProgram3Stop;
    }

    /**
     * Orders by String.compareTo on the names, which is case-sensitive by UTF-16 code unit: "Zeta"
     * sorts before "alpha" because 'Z' is 90 and 'a' is 97. A null name on either channel throws
     * NullPointerException.
     */
    public int compareTo(Channel c) {
        return getName().compareTo(c.getName());
    }

    /**
     * Concatenates the fields in declaration order, each followed by a StringDecoder.decode
     * result; null references print as "null" and Dates print through Date.toString.
     */
    public String toString() {
        return StringDecoder.decode(new byte[]{}) + StringDecoder.decode(new byte[]{}) + id + StringDecoder.decode(new byte[]{}) + num + StringDecoder.decode(new byte[]{}) + name + "" +
                StringDecoder.decode(new byte[]{}) + streamId + StringDecoder.decode(new byte[]{}) + logoUrl + "" + StringDecoder.decode(new byte[]{}) + epgId + "" +
                StringDecoder.decode(new byte[]{}) + categoryId + StringDecoder.decode(new byte[]{}) +
                currentProgramTitle + "" + StringDecoder.decode(new byte[]{}) + currentProgramDescription + "" + StringDecoder.decode(new byte[]{}) + currentProgramStart + StringDecoder.decode(new byte[]{}) + currentProgramStop + StringDecoder.decode(new byte[]{}) +
                nextProgramTitle + "" + StringDecoder.decode(new byte[]{}) + nextProgramDescription + "" + StringDecoder.decode(new byte[]{}) + nextProgramStart + StringDecoder.decode(new byte[]{}) + nextProgramStop + StringDecoder.decode(new byte[]{}) +
                nextProgram2Title + "" + StringDecoder.decode(new byte[]{}) + nextProgram2Description + "" + StringDecoder.decode(new byte[]{}) + nextProgram2Start + StringDecoder.decode(new byte[]{}) + nextProgram2Stop + StringDecoder.decode(new byte[]{}) +
                nextProgram3Title + "" + StringDecoder.decode(new byte[]{}) + nextProgram3Description + "" + StringDecoder.decode(new byte[]{}) + nextProgram3Start + StringDecoder.decode(new byte[]{}) + nextProgram3Stop + "";
    }
}
