/*
 * Maps one programme entry of an XML guide through Simple XML annotations: channel, start, stop
 * and the two timestamp values come from attributes, while title and description come from child
 * elements. Every mapped part is optional, so a missing one leaves its field null. The start and
 * stop strings can be parsed into Date values with a formatter owned by each entry, and any parse
 * failure falls back to the current time. @Keep stops shrinking tools from removing or renaming
 * the class the XML reader fills by reflection.
 */
package live.onlyp.hypersonic.apiservices;

import androidx.annotation.Keep;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import codec.StringDecoder;

@Keep
@Root
public class EpgAPIEntry {
   public static final String EMPTY_EPG_API_ENTRY_TEXT = "";
   @Attribute(
         name = "channel",
         required = false
   )
   private String channelId;
   @Element(
         name = "desc",
         required = false
   )
   private String description;
   /**
    * Each entry owns its formatter, so entries do not share SimpleDateFormat's mutable parse
    * state; it carries no mapping annotation and is not read from XML.
    */
   private SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}));
   @Attribute(
         required = false
   )
   private String start;
   /**
    * The timestamp attributes are stored as raw strings and are never parsed by this class.
    */
   @Attribute(
         required = false
   )
   private String start_timestamp;
   @Attribute(
         required = false
   )
   private String stop;
   @Attribute(
         required = false
   )
   private String stop_timestamp;
   @Element(
         name = "title",
         required = false
   )
   private String title;

   public String getChannelId() {
      return this.channelId;
   }

   public String getDescription() {
      return this.description;
   }

   public String getStart() {
      return this.start;
   }

   /**
    * A failed parse, including a null start, returns the current time instead of throwing, so
    * callers cannot tell a bad value from a programme starting now.
    */
   public Date getStartAsDate() {
      try {
         return this.sdf.parse(this.start);
      } catch (Exception e) {
         return new Date();
      }
   }

   public String getStart_timestamp() {
      return this.start_timestamp;
   }

   public String getStop() {
      return this.stop;
   }

   /**
    * Same fallback as getStartAsDate: an absent or unparsable stop reads as the current time.
    */
   public Date getStopAsDate() {
      try {
         return this.sdf.parse(this.stop);
      } catch (Exception e) {
         return new Date();
      }
   }

   public String getStop_timestamp() {
      return this.stop_timestamp;
   }

   public String getTitle() {
      return this.title;
   }

   public void setChannelId(String channelId) {
      this.channelId = channelId;
   }

   public void setDescription(String description) {
      this.description = description;
   }

   public void setStart(String start) {
      this.start = start;
   }

   public void setStart_timestamp(String start_timestamp) {
      this.start_timestamp = start_timestamp;
   }

   public void setStop(String stop) {
      this.stop = stop;
   }

   public void setStop_timestamp(String stop_timestamp) {
      this.stop_timestamp = stop_timestamp;
   }

   public void setTitle(String title) {
      this.title = title;
   }

   /**
    * Joins the raw and parsed start and stop, the channel, title and description, quoting most
    * values with apostrophes; the parsed dates go through the fallback, so absent times print as
    * the moment of the call.
    */
   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder()
            .append(StringDecoder.decode(new byte[]{}))
            .append(StringDecoder.decode(new byte[]{}))
            .append(this.start).append('\'')
            .append(StringDecoder.decode(new byte[]{}))
            .append(getStartAsDate().toString()).append('\'')
            .append(StringDecoder.decode(new byte[]{}))
            .append(this.stop).append('\'')
            .append(StringDecoder.decode(new byte[]{}))
            .append(getStopAsDate().toString()).append('\'')
            .append(StringDecoder.decode(new byte[]{}))
            .append(this.channelId).append('\'')
            .append(StringDecoder.decode(new byte[]{}))
            .append(this.title).append('\'')
            .append(StringDecoder.decode(new byte[]{}));
      // A null description is appended as the text null.
      return builder.append(this.description).append("").toString();
   }
}
