/*
 * Declares the programme-guide queries and writes. A generated subclass supplies each one except
 * updateAll, which combines two of them.
 */
package live.onlyp.hypersonic.db;

import java.util.List;

public abstract class EpgProgramDao {
    public static final String EMPTY_DAO_TEXT = "";

    public abstract List<EpgProgram> getAll();

    public abstract EpgProgram getCurrent(String channelId, long time);

    public abstract EpgProgram getNext(String channelId, long time);

    public abstract EpgProgram getNext2(String channelId, long time);

    public abstract EpgProgram getNext3(String channelId, long time);

    public abstract void insert(EpgProgram epgProgram);

    public abstract void insertMultiple(List<EpgProgram> list);

    public abstract void nukeTable();

    public abstract void update(EpgProgram epgProgram);

    // replaces the whole table content with the given programs
    public void updateAll(List<EpgProgram> programs){
        // The delete must come before the insert, or the new rows would be wiped. The subclass
        // runs this inside one transaction, so a failure in either step rolls both back.
        nukeTable();
        insertMultiple(programs);
    }
}
