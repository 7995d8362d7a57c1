/*
 * Backs the congress model with a row in the Realm table class_ABPCongress. Each overridden getter
 * and setter reads or writes that row through column indices held in the nested column-info
 * object, and the four list properties are views over link-list columns into the track, speaker,
 * schedule and exhibitor tables. The static initTable and validateTable create or check the
 * table's schema, and validateTable produces the column info that the constructor expects. Objects
 * enter the Realm through the JSON readers (a JSONObject or a streaming JsonReader) or through
 * copyOrUpdate. copyOrUpdate either overwrites the row with the same guid via update or makes a
 * new row via copy, passing a shared cache down to the child proxies.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.LinkView;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import io.realm.internal.android.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ABPCongressRealmProxy extends br.com.dordazo.abp.model.ABPCongress
    implements RealmObjectProxy {

    /**
     * Holds the column index of each of the twelve persisted fields of the congress table. They
     * are resolved once, so accessors never look a column up by name on each call. The same
     * indices are also registered by name through setIndicesMap on the ColumnInfo base.
     */
    static final class ABPCongressColumnInfo extends ColumnInfo {

        /**
         * One index per persisted field, listed in the same order as the columns initTable
         * creates. The last four point at link-list columns rather than value columns.
         */
        public final long guidIndex;
        public final long inactiveIndex;
        public final long beginIndex;
        public final long endIndex;
        public final long registerUrlIndex;
        public final long exhibitorUrlIndex;
        public final long titleIndex;
        public final long descriptionIndex;
        public final long tracksIndex;
        public final long speakersIndex;
        public final long schedulesIndex;
        public final long exhibitorsIndex;

        /**
         * Resolves each index with getValidColumnIndex, giving it the Realm path, the table, the
         * class name and the field name, and records it in a name-keyed map sized for twelve
         * entries. validateTable builds an instance only after it has confirmed the table has
         * exactly twelve columns.
         */
        ABPCongressColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(12);
            this.guidIndex = getValidColumnIndex(path, table, "ABPCongress", "guid");
            indicesMap.put("guid", this.guidIndex);
            this.inactiveIndex = getValidColumnIndex(path, table, "ABPCongress", "inactive");
            indicesMap.put("inactive", this.inactiveIndex);
            this.beginIndex = getValidColumnIndex(path, table, "ABPCongress", "begin");
            indicesMap.put("begin", this.beginIndex);
            this.endIndex = getValidColumnIndex(path, table, "ABPCongress", "end");
            indicesMap.put("end", this.endIndex);
            this.registerUrlIndex = getValidColumnIndex(path, table, "ABPCongress", "registerUrl");
            indicesMap.put("registerUrl", this.registerUrlIndex);
            this.exhibitorUrlIndex = getValidColumnIndex(path, table, "ABPCongress", "exhibitorUrl");
            indicesMap.put("exhibitorUrl", this.exhibitorUrlIndex);
            this.titleIndex = getValidColumnIndex(path, table, "ABPCongress", "title");
            indicesMap.put("title", this.titleIndex);
            this.descriptionIndex = getValidColumnIndex(path, table, "ABPCongress", "description");
            indicesMap.put("description", this.descriptionIndex);
            this.tracksIndex = getValidColumnIndex(path, table, "ABPCongress", "tracks");
            indicesMap.put("tracks", this.tracksIndex);
            this.speakersIndex = getValidColumnIndex(path, table, "ABPCongress", "speakers");
            indicesMap.put("speakers", this.speakersIndex);
            this.schedulesIndex = getValidColumnIndex(path, table, "ABPCongress", "schedules");
            indicesMap.put("schedules", this.schedulesIndex);
            this.exhibitorsIndex = getValidColumnIndex(path, table, "ABPCongress", "exhibitors");
            indicesMap.put("exhibitors", this.exhibitorsIndex);

            // Hands the completed name-to-index map to the base class only after all twelve
            // entries are in it.
            setIndicesMap(indicesMap);
        }

    }
    /**
     * Column indices for this proxy's table. They are fixed at construction and used by every
     * accessor to address the row's cells.
     */
    private final ABPCongressColumnInfo columnInfo;
    /**
     * Lazily built list wrappers, one per link-list column. Each getter creates its wrapper on the
     * first call and returns that same instance afterwards. The matching setter writes to the
     * row's link view directly and does not replace or reset this field.
     */
    private RealmList<br.com.dordazo.abp.model.ABPCongressTrack> tracksRealmList;
    private RealmList<br.com.dordazo.abp.model.ABPCongressSpeaker> speakersRealmList;
    private RealmList<br.com.dordazo.abp.model.ABPCongressSchedule> schedulesRealmList;
    private RealmList<br.com.dordazo.abp.model.ABPCongressExhibitor> exhibitorsRealmList;
    /**
     * Immutable list of persisted field names, in the order their columns are added in initTable.
     * getFieldNames returns this one shared instance.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("guid");
        fieldNames.add("inactive");
        fieldNames.add("begin");
        fieldNames.add("end");
        fieldNames.add("registerUrl");
        fieldNames.add("exhibitorUrl");
        fieldNames.add("title");
        fieldNames.add("description");
        fieldNames.add("tracks");
        fieldNames.add("speakers");
        fieldNames.add("schedules");
        fieldNames.add("exhibitors");
        // The unmodifiable view stops callers of getFieldNames from altering the shared static
        // list.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * The argument must really be an ABPCongressColumnInfo or the cast throws ClassCastException.
     * The factories in this class pass the value returned by realm.schema.getColumnInfo for the
     * congress class.
     */
    ABPCongressRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (ABPCongressColumnInfo) columnInfo;
    }

    @Override
    @SuppressWarnings("cast")
    public long getGuid() {
        // guid is stored in a non-nullable integer column, so it is read directly with no null
        // check. As in every accessor here, checkIfValid runs before the row is touched.
        realm.checkIfValid();
        return (long) row.getLong(columnInfo.guidIndex);
    }

    @Override
    public void setGuid(long value) {
        realm.checkIfValid();
        // Writes the primary-key column in place. copy and both JSON readers call this after the
        // row already exists.
        row.setLong(columnInfo.guidIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public boolean isInactive() {
        realm.checkIfValid();
        // inactive lives in a non-nullable boolean column, so the value is read straight from the
        // row.
        return (boolean) row.getBoolean(columnInfo.inactiveIndex);
    }

    @Override
    public void setInactive(boolean value) {
        realm.checkIfValid();
        row.setBoolean(columnInfo.inactiveIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public java.util.Date getBegin() {
        realm.checkIfValid();
        // The begin column is nullable, so a null cell is reported as null before getDate is
        // reached.
        if (row.isNull(columnInfo.beginIndex)) {
            return null;
        }

        return (java.util.Date) row.getDate(columnInfo.beginIndex);
    }

    @Override
    public void setBegin(java.util.Date value) {
        realm.checkIfValid();
        // A null argument clears the cell through setNull instead of reaching setDate. Any other
        // Date is stored as given.
        if (value == null) {
            row.setNull(columnInfo.beginIndex);
            return;
        }

        row.setDate(columnInfo.beginIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public java.util.Date getEnd() {
        realm.checkIfValid();
        // Same null handling as getBegin, applied to the end column.
        if (row.isNull(columnInfo.endIndex)) {
            return null;
        }

        return (java.util.Date) row.getDate(columnInfo.endIndex);
    }

    @Override
    public void setEnd(java.util.Date value) {
        realm.checkIfValid();
        // Mirrors setBegin: null clears the end cell and any other Date is written with setDate.
        if (value == null) {
            row.setNull(columnInfo.endIndex);
            return;
        }

        row.setDate(columnInfo.endIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getRegisterUrl() {
        realm.checkIfValid();
        // The string columns are created nullable, and the value from getString is returned
        // without further handling.
        return (java.lang.String) row.getString(columnInfo.registerUrlIndex);
    }

    @Override
    public void setRegisterUrl(String value) {
        realm.checkIfValid();
        // Null is routed to setNull and any other string to setString. exhibitorUrl, title and
        // description repeat this exact pattern on their own columns.
        if (value == null) {
            row.setNull(columnInfo.registerUrlIndex);
            return;
        }

        row.setString(columnInfo.registerUrlIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getExhibitorUrl() {
        realm.checkIfValid();
        // Reads the exhibitorUrl cell the same way getRegisterUrl reads its column.
        return (java.lang.String) row.getString(columnInfo.exhibitorUrlIndex);
    }

    @Override
    public void setExhibitorUrl(String value) {
        realm.checkIfValid();
        // A null exhibitorUrl clears the cell. Because the column is nullable, validateTable
        // insists that it stays so.
        if (value == null) {
            row.setNull(columnInfo.exhibitorUrlIndex);
            return;
        }

        row.setString(columnInfo.exhibitorUrlIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getTitle() {
        realm.checkIfValid();
        // Reads the title string cell after the validity check.
        return (java.lang.String) row.getString(columnInfo.titleIndex);
    }

    @Override
    public void setTitle(String value) {
        realm.checkIfValid();
        // A null title clears the cell, which the nullable column created in initTable allows.
        if (value == null) {
            row.setNull(columnInfo.titleIndex);
            return;
        }

        row.setString(columnInfo.titleIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getDescription() {
        realm.checkIfValid();
        // Reads the description string cell after the validity check.
        return (java.lang.String) row.getString(columnInfo.descriptionIndex);
    }

    @Override
    public void setDescription(String value) {
        realm.checkIfValid();
        // A null description clears the cell. Any other string, including an empty one, is written
        // as is.
        if (value == null) {
            row.setNull(columnInfo.descriptionIndex);
            return;
        }

        row.setString(columnInfo.descriptionIndex, value);
    }

    @Override
    public RealmList<br.com.dordazo.abp.model.ABPCongressTrack> getTracks() {
        realm.checkIfValid();
        // use the cached value if available
        if (tracksRealmList != null) {
            return tracksRealmList;
        } else {
            // First call only: wraps this row's tracks link view in a RealmList typed to the track
            // class, stores it in the field and returns it. Because the wrapper sits over the link
            // view, additions and removals through it change this row's links.
            LinkView linkView = row.getLinkList(columnInfo.tracksIndex);
            tracksRealmList = new RealmList<br.com.dordazo.abp.model.ABPCongressTrack>(br.com.dordazo.abp.model.ABPCongressTrack.class, linkView, realm);
            return tracksRealmList;
        }
    }

    @Override
    public void setTracks(RealmList<br.com.dordazo.abp.model.ABPCongressTrack> value) {
        realm.checkIfValid();
        // The existing links are cleared before value is examined. A null value therefore leaves
        // the list empty. The elements are checked one by one while they are added, so when one is
        // rejected, the elements before it remain linked.
        LinkView links = row.getLinkList(columnInfo.tracksIndex);
        links.clear();
        if (value == null) {
            return;
        }
        // Each element must be a valid managed object of this very Realm instance, compared by
        // reference and not by path. Only its row index is stored in the link view.
        for (RealmObject linkedObject : value) {
            if (!linkedObject.isValid()) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (linkedObject.realm != realm) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            // Appends the linked row's index in iteration order, so the stored links follow the
            // order of value.
            links.add(linkedObject.row.getIndex());
        }
    }

    @Override
    public RealmList<br.com.dordazo.abp.model.ABPCongressSpeaker> getSpeakers() {
        realm.checkIfValid();
        // use the cached value if available
        if (speakersRealmList != null) {
            return speakersRealmList;
        } else {
            // Builds and caches the speakers wrapper on the first call, as getTracks does for
            // tracks.
            LinkView linkView = row.getLinkList(columnInfo.speakersIndex);
            speakersRealmList = new RealmList<br.com.dordazo.abp.model.ABPCongressSpeaker>(br.com.dordazo.abp.model.ABPCongressSpeaker.class, linkView, realm);
            return speakersRealmList;
        }
    }

    @Override
    public void setSpeakers(RealmList<br.com.dordazo.abp.model.ABPCongressSpeaker> value) {
        realm.checkIfValid();
        // Same clear-then-relink behaviour as setTracks: clearing comes first, null leaves the
        // list empty, and each element is checked for validity and the same Realm before its row
        // index is added.
        LinkView links = row.getLinkList(columnInfo.speakersIndex);
        links.clear();
        if (value == null) {
            return;
        }
        for (RealmObject linkedObject : value) {
            if (!linkedObject.isValid()) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (linkedObject.realm != realm) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.add(linkedObject.row.getIndex());
        }
    }

    @Override
    public RealmList<br.com.dordazo.abp.model.ABPCongressSchedule> getSchedules() {
        realm.checkIfValid();
        // use the cached value if available
        if (schedulesRealmList != null) {
            return schedulesRealmList;
        } else {
            // Builds and caches the schedules wrapper on the first call, as getTracks does for
            // tracks.
            LinkView linkView = row.getLinkList(columnInfo.schedulesIndex);
            schedulesRealmList = new RealmList<br.com.dordazo.abp.model.ABPCongressSchedule>(br.com.dordazo.abp.model.ABPCongressSchedule.class, linkView, realm);
            return schedulesRealmList;
        }
    }

    @Override
    public void setSchedules(RealmList<br.com.dordazo.abp.model.ABPCongressSchedule> value) {
        realm.checkIfValid();
        // Same clear-then-relink behaviour as setTracks, applied to the schedules link view.
        LinkView links = row.getLinkList(columnInfo.schedulesIndex);
        links.clear();
        if (value == null) {
            return;
        }
        for (RealmObject linkedObject : value) {
            if (!linkedObject.isValid()) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (linkedObject.realm != realm) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.add(linkedObject.row.getIndex());
        }
    }

    @Override
    public RealmList<br.com.dordazo.abp.model.ABPCongressExhibitor> getExhibitors() {
        realm.checkIfValid();
        // use the cached value if available
        if (exhibitorsRealmList != null) {
            return exhibitorsRealmList;
        } else {
            // Builds and caches the exhibitors wrapper on the first call, as getTracks does for
            // tracks.
            LinkView linkView = row.getLinkList(columnInfo.exhibitorsIndex);
            exhibitorsRealmList = new RealmList<br.com.dordazo.abp.model.ABPCongressExhibitor>(br.com.dordazo.abp.model.ABPCongressExhibitor.class, linkView, realm);
            return exhibitorsRealmList;
        }
    }

    @Override
    public void setExhibitors(RealmList<br.com.dordazo.abp.model.ABPCongressExhibitor> value) {
        realm.checkIfValid();
        // Same clear-then-relink behaviour as setTracks, applied to the exhibitors link view.
        LinkView links = row.getLinkList(columnInfo.exhibitorsIndex);
        links.clear();
        if (value == null) {
            return;
        }
        for (RealmObject linkedObject : value) {
            if (!linkedObject.isValid()) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (linkedObject.realm != realm) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.add(linkedObject.row.getIndex());
        }
    }

    /**
     * Creates the congress table with its twelve columns when the transaction lacks it. When the
     * table already exists it is returned as it stands, with no column checks; validateTable does
     * that work.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_ABPCongress")) {
            // The table is obtained here after hasTable has reported it missing. Columns are then
            // added in FIELD_NAMES order, so column position i holds field i.
            Table table = transaction.getTable("class_ABPCongress");
            // The boolean argument is nullability. guid and inactive are added as non-nullable and
            // the two dates and four strings as nullable, which is exactly what validateTable
            // later demands.
            table.addColumn(RealmFieldType.INTEGER, "guid", false);
            table.addColumn(RealmFieldType.BOOLEAN, "inactive", false);
            table.addColumn(RealmFieldType.DATE, "begin", true);
            table.addColumn(RealmFieldType.DATE, "end", true);
            table.addColumn(RealmFieldType.STRING, "registerUrl", true);
            table.addColumn(RealmFieldType.STRING, "exhibitorUrl", true);
            table.addColumn(RealmFieldType.STRING, "title", true);
            table.addColumn(RealmFieldType.STRING, "description", true);
            // A link-list column needs its target table to exist. Each missing target is therefore
            // first set up by that class's own initTable before addColumnLink refers to it.
            if (!transaction.hasTable("class_ABPCongressTrack")) {
                ABPCongressTrackRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.LIST, "tracks", transaction.getTable("class_ABPCongressTrack"));
            if (!transaction.hasTable("class_ABPCongressSpeaker")) {
                ABPCongressSpeakerRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.LIST, "speakers", transaction.getTable("class_ABPCongressSpeaker"));
            if (!transaction.hasTable("class_ABPCongressSchedule")) {
                ABPCongressScheduleRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.LIST, "schedules", transaction.getTable("class_ABPCongressSchedule"));
            if (!transaction.hasTable("class_ABPCongressExhibitor")) {
                ABPCongressExhibitorRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.LIST, "exhibitors", transaction.getTable("class_ABPCongressExhibitor"));
            // guid gets a search index and becomes the primary key. The findFirstLong lookups in
            // createOrUpdateUsingJsonObject and copyOrUpdate search this column.
            table.addSearchIndex(table.getColumnIndex("guid"));
            table.setPrimaryKey("guid");
            return table;
        }
        return transaction.getTable("class_ABPCongress");
    }

    /**
     * Checks an existing file's congress table against this model and returns the resolved column
     * indices. Any mismatch throws RealmMigrationNeededException carrying the file path, and the
     * checks run in field order, so the first mismatching field is the one reported.
     */
    public static ABPCongressColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_ABPCongress")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The ABPCongress class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_ABPCongress");
        // Exactly twelve columns are required, so added or dropped columns fail here before any
        // per-field check. For example, a table with a thirteenth column reports expected 12 but
        // was 13.
        if (table.getColumnCount() != 12) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 12 but was " + table.getColumnCount());
        }
        // Maps each of the twelve column names to its type, so the checks below can find a field
        // by name whatever its position.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < 12; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the per-field checks so the nullability and link-target tests can use the
        // resolved indices.
        final ABPCongressColumnInfo columnInfo = new ABPCongressColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("guid")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'guid' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("guid") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'guid' in existing Realm file.");
        }
        // guid and inactive must not be nullable, matching the primitive long and boolean
        // accessors. The later fields get the opposite test.
        if (table.isColumnNullable(columnInfo.guidIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'guid' does support null values in the existing Realm file. Use corresponding boxed type for field 'guid' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // Compares the table's primary-key column with guid's column index, so a key on another
        // column, or no key at all, fails here.
        if (table.getPrimaryKey() != table.getColumnIndex("guid")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'guid' in existing Realm file. Add @PrimaryKey.");
        }
        // The search index on guid must also be present, matching what initTable creates.
        if (!table.hasSearchIndex(table.getColumnIndex("guid"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'guid' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("inactive")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'inactive' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("inactive") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'inactive' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.inactiveIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'inactive' does support null values in the existing Realm file. Use corresponding boxed type for field 'inactive' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("begin")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'begin' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("begin") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Date' for field 'begin' in existing Realm file.");
        }
        // begin, end and the four string fields must be nullable columns, because their setters
        // write null through setNull.
        if (!table.isColumnNullable(columnInfo.beginIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'begin' is required. Either set @Required to field 'begin' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("end")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'end' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("end") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Date' for field 'end' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.endIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'end' is required. Either set @Required to field 'end' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("registerUrl")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'registerUrl' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("registerUrl") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'registerUrl' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.registerUrlIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'registerUrl' is required. Either set @Required to field 'registerUrl' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("exhibitorUrl")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'exhibitorUrl' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("exhibitorUrl") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'exhibitorUrl' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.exhibitorUrlIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'exhibitorUrl' is required. Either set @Required to field 'exhibitorUrl' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("title")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'title' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("title") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'title' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.titleIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'title' is required. Either set @Required to field 'title' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("description")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'description' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("description") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'description' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.descriptionIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'description' is required. Either set @Required to field 'description' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        // Each list field is checked in three steps. The column must be of type LIST, the target
        // class table must exist, and the column's link target must have the same schema as that
        // table.
        if (!columnTypes.containsKey("tracks")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'tracks'");
        }
        if (columnTypes.get("tracks") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'ABPCongressTrack' for field 'tracks'");
        }
        if (!transaction.hasTable("class_ABPCongressTrack")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_ABPCongressTrack' for field 'tracks'");
        }
        Table table_7 = transaction.getTable("class_ABPCongressTrack");
        // The failure message names the column's actual link target first and the expected track
        // table second.
        if (!table.getLinkTarget(columnInfo.tracksIndex).hasSameSchema(table_7)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'tracks': '" + table.getLinkTarget(columnInfo.tracksIndex).getName() + "' expected - was '" + table_7.getName() + "'");
        }
        if (!columnTypes.containsKey("speakers")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'speakers'");
        }
        if (columnTypes.get("speakers") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'ABPCongressSpeaker' for field 'speakers'");
        }
        if (!transaction.hasTable("class_ABPCongressSpeaker")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_ABPCongressSpeaker' for field 'speakers'");
        }
        Table table_8 = transaction.getTable("class_ABPCongressSpeaker");
        // Same link-target comparison for speakers, against the speaker table.
        if (!table.getLinkTarget(columnInfo.speakersIndex).hasSameSchema(table_8)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'speakers': '" + table.getLinkTarget(columnInfo.speakersIndex).getName() + "' expected - was '" + table_8.getName() + "'");
        }
        if (!columnTypes.containsKey("schedules")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'schedules'");
        }
        if (columnTypes.get("schedules") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'ABPCongressSchedule' for field 'schedules'");
        }
        if (!transaction.hasTable("class_ABPCongressSchedule")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_ABPCongressSchedule' for field 'schedules'");
        }
        Table table_9 = transaction.getTable("class_ABPCongressSchedule");
        // Same link-target comparison for schedules, against the schedule table.
        if (!table.getLinkTarget(columnInfo.schedulesIndex).hasSameSchema(table_9)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'schedules': '" + table.getLinkTarget(columnInfo.schedulesIndex).getName() + "' expected - was '" + table_9.getName() + "'");
        }
        if (!columnTypes.containsKey("exhibitors")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'exhibitors'");
        }
        if (columnTypes.get("exhibitors") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'ABPCongressExhibitor' for field 'exhibitors'");
        }
        if (!transaction.hasTable("class_ABPCongressExhibitor")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_ABPCongressExhibitor' for field 'exhibitors'");
        }
        Table table_10 = transaction.getTable("class_ABPCongressExhibitor");
        // Same link-target comparison for exhibitors, against the exhibitor table.
        if (!table.getLinkTarget(columnInfo.exhibitorsIndex).hasSameSchema(table_10)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'exhibitors': '" + table.getLinkTarget(columnInfo.exhibitorsIndex).getName() + "' expected - was '" + table_10.getName() + "'");
        }
        // Only reached when every check has passed. Callers keep these indices and hand them to
        // the proxies they create.
        return columnInfo;
    }

    public static String getTableName() {
        // Fixed table name, matching the class_ABPCongress name used throughout initTable and
        // validateTable.
        return "class_ABPCongress";
    }

    public static List<String> getFieldNames() {
        // Returns the shared unmodifiable list, in column order.
        return FIELD_NAMES;
    }

    /**
     * Picks a row, then copies each key present in json onto it. When update is true and a row
     * with json's guid exists, that row is reused; otherwise a new row is created. Keys absent
     * from json leave the row's current values alone.
     */
    @SuppressWarnings("cast")
    public static br.com.dordazo.abp.model.ABPCongress createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        br.com.dordazo.abp.model.ABPCongress obj = null;
        if (update) {
            Table table = realm.getTable(br.com.dordazo.abp.model.ABPCongress.class);
            long pkColumnIndex = table.getPrimaryKey();
            // JSONObject.isNull is also true for a missing key, so input without a guid skips the
            // lookup and goes on to create a new row below.
            if (!json.isNull("guid")) {
                long rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("guid"));
                // -1 means no row with this primary key
                if (rowIndex != -1L) {
                    // The proxy is wired by hand: realm and row are assigned directly, with the
                    // row taken unchecked at the index the primary-key search returned.
                    obj = new io.realm.ABPCongressRealmProxy(realm.schema.getColumnInfo(br.com.dordazo.abp.model.ABPCongress.class));
                    obj.realm = realm;
                    obj.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        // With no existing row, a guid present in json is handed to createObject so the new row
        // gets that key. Without the key, the no-argument createObject is used.
        if (obj == null) {
            if (json.has("guid")) {
                if (json.isNull("guid")) {
                    obj = realm.createObject(br.com.dordazo.abp.model.ABPCongress.class, null);
                } else {
                    obj = realm.createObject(br.com.dordazo.abp.model.ABPCongress.class, json.getLong("guid"));
                }
            } else {
                obj = realm.createObject(br.com.dordazo.abp.model.ABPCongress.class);
            }
        }
        // guid is then written again through setGuid. A JSON null for guid, or later for inactive,
        // throws IllegalArgumentException because those columns cannot hold null.
        if (json.has("guid")) {
            if (json.isNull("guid")) {
                throw new IllegalArgumentException("Trying to set non-nullable field guid to null.");
            } else {
                obj.setGuid((long) json.getLong("guid"));
            }
        }
        if (json.has("inactive")) {
            if (json.isNull("inactive")) {
                throw new IllegalArgumentException("Trying to set non-nullable field inactive to null.");
            } else {
                obj.setInactive((boolean) json.getBoolean("inactive"));
            }
        }
        if (json.has("begin")) {
            if (json.isNull("begin")) {
                obj.setBegin(null);
            } else {
                // A date may be a string, parsed by JsonUtils.stringToDate, or a number read as
                // milliseconds for new Date(long). For example, 1500 becomes a Date 1.5 seconds
                // after the epoch.
                Object timestamp = json.get("begin");
                if (timestamp instanceof String) {
                    obj.setBegin(JsonUtils.stringToDate((String) timestamp));
                } else {
                    obj.setBegin(new Date(json.getLong("begin")));
                }
            }
        }
        if (json.has("end")) {
            if (json.isNull("end")) {
                obj.setEnd(null);
            } else {
                // Same string-or-number rule for end.
                Object timestamp = json.get("end");
                if (timestamp instanceof String) {
                    obj.setEnd(JsonUtils.stringToDate((String) timestamp));
                } else {
                    obj.setEnd(new Date(json.getLong("end")));
                }
            }
        }
        if (json.has("registerUrl")) {
            if (json.isNull("registerUrl")) {
                // A JSON null clears the column; any other value is read with getString.
                obj.setRegisterUrl(null);
            } else {
                obj.setRegisterUrl((String) json.getString("registerUrl"));
            }
        }
        if (json.has("exhibitorUrl")) {
            if (json.isNull("exhibitorUrl")) {
                obj.setExhibitorUrl(null);
            } else {
                obj.setExhibitorUrl((String) json.getString("exhibitorUrl"));
            }
        }
        if (json.has("title")) {
            if (json.isNull("title")) {
                obj.setTitle(null);
            } else {
                obj.setTitle((String) json.getString("title"));
            }
        }
        if (json.has("description")) {
            if (json.isNull("description")) {
                obj.setDescription(null);
            } else {
                obj.setDescription((String) json.getString("description"));
            }
        }
        if (json.has("tracks")) {
            if (json.isNull("tracks")) {
                // A JSON null for tracks removes every link through setTracks(null).
                obj.setTracks(null);
            } else {
                // A non-null array replaces the list contents. The list is cleared, then each
                // element is created or updated by the track proxy with the same update flag and
                // appended in array order. An array of two track objects therefore leaves exactly
                // two links.
                obj.getTracks().clear();
                JSONArray array = json.getJSONArray("tracks");
                for (int i = 0; i < array.length(); i++) {
                    br.com.dordazo.abp.model.ABPCongressTrack item = ABPCongressTrackRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    obj.getTracks().add(item);
                }
            }
        }
        if (json.has("speakers")) {
            if (json.isNull("speakers")) {
                obj.setSpeakers(null);
            } else {
                // Same replace-and-rebuild as tracks, with each element going through the speaker
                // proxy.
                obj.getSpeakers().clear();
                JSONArray array = json.getJSONArray("speakers");
                for (int i = 0; i < array.length(); i++) {
                    br.com.dordazo.abp.model.ABPCongressSpeaker item = ABPCongressSpeakerRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    obj.getSpeakers().add(item);
                }
            }
        }
        if (json.has("schedules")) {
            if (json.isNull("schedules")) {
                obj.setSchedules(null);
            } else {
                // Same replace-and-rebuild as tracks, with each element going through the schedule
                // proxy.
                obj.getSchedules().clear();
                JSONArray array = json.getJSONArray("schedules");
                for (int i = 0; i < array.length(); i++) {
                    br.com.dordazo.abp.model.ABPCongressSchedule item = ABPCongressScheduleRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    obj.getSchedules().add(item);
                }
            }
        }
        if (json.has("exhibitors")) {
            if (json.isNull("exhibitors")) {
                obj.setExhibitors(null);
            } else {
                // Same replace-and-rebuild as tracks, with each element going through the
                // exhibitor proxy.
                obj.getExhibitors().clear();
                JSONArray array = json.getJSONArray("exhibitors");
                for (int i = 0; i < array.length(); i++) {
                    br.com.dordazo.abp.model.ABPCongressExhibitor item = ABPCongressExhibitorRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    obj.getExhibitors().add(item);
                }
            }
        }
        return obj;
    }

    /**
     * Streams one JSON object from reader into a freshly created row. Unlike the JSONObject
     * version it never looks up an existing row by guid. It leaves the reader positioned just past
     * the object's closing brace.
     */
    @SuppressWarnings("cast")
    public static br.com.dordazo.abp.model.ABPCongress createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // The row is created before any field is read, so guid arrives later through setGuid
        // rather than as a createObject argument.
        br.com.dordazo.abp.model.ABPCongress obj = realm.createObject(br.com.dordazo.abp.model.ABPCongress.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("guid")) {
                // peek detects the null token and skipValue consumes it before the exception is
                // raised.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field guid to null.");
                } else {
                    obj.setGuid((long) reader.nextLong());
                }
            } else if (name.equals("inactive")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field inactive to null.");
                } else {
                    obj.setInactive((boolean) reader.nextBoolean());
                }
            } else if (name.equals("begin")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setBegin(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        obj.setBegin(new Date(timestamp));
                    }
                } else {
                    obj.setBegin(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("end")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setEnd(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        obj.setEnd(new Date(timestamp));
                    }
                } else {
                    obj.setEnd(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("registerUrl")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setRegisterUrl(null);
                } else {
                    obj.setRegisterUrl((String) reader.nextString());
                }
            } else if (name.equals("exhibitorUrl")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setExhibitorUrl(null);
                } else {
                    obj.setExhibitorUrl((String) reader.nextString());
                }
            } else if (name.equals("title")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setTitle(null);
                } else {
                    obj.setTitle((String) reader.nextString());
                }
            } else if (name.equals("description")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setDescription(null);
                } else {
                    obj.setDescription((String) reader.nextString());
                }
            } else if (name.equals("tracks")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setTracks(null);
                } else {
                    // Array elements are appended to the list without clearing it first. The track
                    // proxy's own stream parser reads each one from this same reader.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        br.com.dordazo.abp.model.ABPCongressTrack item = ABPCongressTrackRealmProxy.createUsingJsonStream(realm, reader);
                        obj.getTracks().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("speakers")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setSpeakers(null);
                } else {
                    // Same streaming append as tracks, through the speaker proxy.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        br.com.dordazo.abp.model.ABPCongressSpeaker item = ABPCongressSpeakerRealmProxy.createUsingJsonStream(realm, reader);
                        obj.getSpeakers().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("schedules")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setSchedules(null);
                } else {
                    // Same streaming append as tracks, through the schedule proxy.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        br.com.dordazo.abp.model.ABPCongressSchedule item = ABPCongressScheduleRealmProxy.createUsingJsonStream(realm, reader);
                        obj.getSchedules().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("exhibitors")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setExhibitors(null);
                } else {
                    // Same streaming append as tracks, through the exhibitor proxy.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        br.com.dordazo.abp.model.ABPCongressExhibitor item = ABPCongressExhibitorRealmProxy.createUsingJsonStream(realm, reader);
                        obj.getExhibitors().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Unknown keys are skipped whole, nested objects and arrays included, so the
                // reader stays aligned with the next name.
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    /**
     * Turns object into one managed by realm. With update true it looks for a row with the same
     * guid. If found, it wraps that row, records it in cache and overwrites it via update. If not
     * found, it falls back to copy, which makes a new row.
     */
    public static br.com.dordazo.abp.model.ABPCongress copyOrUpdate(Realm realm, br.com.dordazo.abp.model.ABPCongress object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // Compares Realm file paths, so an object already managed by any Realm instance on the
        // same file is returned unchanged.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        br.com.dordazo.abp.model.ABPCongress realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(br.com.dordazo.abp.model.ABPCongress.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = table.findFirstLong(pkColumnIndex, object.getGuid());
            // -1 means no row with this primary key
            if (rowIndex != -1L) {
                realmObject = new io.realm.ABPCongressRealmProxy(realm.schema.getColumnInfo(br.com.dordazo.abp.model.ABPCongress.class));
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // The cache entry is recorded before update runs, so a nested reference back to
                // object resolves to this existing row.
                cache.put(object, (RealmObjectProxy) realmObject);
            } else {
                // No row matched, so copy creates one. The caller's update flag is still passed on
                // for the children.
                canUpdate = false;
            }
        }
        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new row keyed by the source guid, copies every plain field, then fills each list
     * from the source list. The cache entry is written before the lists, so a child that points
     * back to newObject finds this row instead of making another.
     */
    public static br.com.dordazo.abp.model.ABPCongress copy(Realm realm, br.com.dordazo.abp.model.ABPCongress newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        br.com.dordazo.abp.model.ABPCongress realmObject = realm.createObject(br.com.dordazo.abp.model.ABPCongress.class, newObject.getGuid());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setGuid(newObject.getGuid());
        realmObject.setInactive(newObject.isInactive());
        realmObject.setBegin(newObject.getBegin());
        realmObject.setEnd(newObject.getEnd());
        realmObject.setRegisterUrl(newObject.getRegisterUrl());
        realmObject.setExhibitorUrl(newObject.getExhibitorUrl());
        realmObject.setTitle(newObject.getTitle());
        realmObject.setDescription(newObject.getDescription());

        // A null source list leaves the new row's list empty. Each element already in cache is
        // linked directly. Any other element goes through the child proxy's copyOrUpdate with the
        // same update flag.
        RealmList<br.com.dordazo.abp.model.ABPCongressTrack> tracksList = newObject.getTracks();
        if (tracksList != null) {
            RealmList<br.com.dordazo.abp.model.ABPCongressTrack> tracksRealmList = realmObject.getTracks();
            for (int i = 0; i < tracksList.size(); i++) {
                br.com.dordazo.abp.model.ABPCongressTrack tracksItem = tracksList.get(i);
                br.com.dordazo.abp.model.ABPCongressTrack cacheTracks = (br.com.dordazo.abp.model.ABPCongressTrack) cache.get(tracksItem);
                if (cacheTracks != null) {
                    tracksRealmList.add(cacheTracks);
                } else {
                    tracksRealmList.add(ABPCongressTrackRealmProxy.copyOrUpdate(realm, tracksList.get(i), update, cache));
                }
            }
        }

        // Speakers follow the same cache-then-copyOrUpdate rule as tracks.
        RealmList<br.com.dordazo.abp.model.ABPCongressSpeaker> speakersList = newObject.getSpeakers();
        if (speakersList != null) {
            RealmList<br.com.dordazo.abp.model.ABPCongressSpeaker> speakersRealmList = realmObject.getSpeakers();
            for (int i = 0; i < speakersList.size(); i++) {
                br.com.dordazo.abp.model.ABPCongressSpeaker speakersItem = speakersList.get(i);
                br.com.dordazo.abp.model.ABPCongressSpeaker cacheSpeakers = (br.com.dordazo.abp.model.ABPCongressSpeaker) cache.get(speakersItem);
                if (cacheSpeakers != null) {
                    speakersRealmList.add(cacheSpeakers);
                } else {
                    speakersRealmList.add(ABPCongressSpeakerRealmProxy.copyOrUpdate(realm, speakersList.get(i), update, cache));
                }
            }
        }

        // Schedules follow the same cache-then-copyOrUpdate rule as tracks.
        RealmList<br.com.dordazo.abp.model.ABPCongressSchedule> schedulesList = newObject.getSchedules();
        if (schedulesList != null) {
            RealmList<br.com.dordazo.abp.model.ABPCongressSchedule> schedulesRealmList = realmObject.getSchedules();
            for (int i = 0; i < schedulesList.size(); i++) {
                br.com.dordazo.abp.model.ABPCongressSchedule schedulesItem = schedulesList.get(i);
                br.com.dordazo.abp.model.ABPCongressSchedule cacheSchedules = (br.com.dordazo.abp.model.ABPCongressSchedule) cache.get(schedulesItem);
                if (cacheSchedules != null) {
                    schedulesRealmList.add(cacheSchedules);
                } else {
                    schedulesRealmList.add(ABPCongressScheduleRealmProxy.copyOrUpdate(realm, schedulesList.get(i), update, cache));
                }
            }
        }

        // Exhibitors follow the same cache-then-copyOrUpdate rule as tracks.
        RealmList<br.com.dordazo.abp.model.ABPCongressExhibitor> exhibitorsList = newObject.getExhibitors();
        if (exhibitorsList != null) {
            RealmList<br.com.dordazo.abp.model.ABPCongressExhibitor> exhibitorsRealmList = realmObject.getExhibitors();
            for (int i = 0; i < exhibitorsList.size(); i++) {
                br.com.dordazo.abp.model.ABPCongressExhibitor exhibitorsItem = exhibitorsList.get(i);
                br.com.dordazo.abp.model.ABPCongressExhibitor cacheExhibitors = (br.com.dordazo.abp.model.ABPCongressExhibitor) cache.get(exhibitorsItem);
                if (cacheExhibitors != null) {
                    exhibitorsRealmList.add(cacheExhibitors);
                } else {
                    exhibitorsRealmList.add(ABPCongressExhibitorRealmProxy.copyOrUpdate(realm, exhibitorsList.get(i), update, cache));
                }
            }
        }

        return realmObject;
    }

    /**
     * Overwrites an existing row's fields with newObject's values, except guid, which already
     * matches because the row was found by it. Each list is cleared and refilled. Children not
     * found in cache go through copyOrUpdate with update forced to true, so child rows with
     * matching keys are overwritten as well.
     */
    static br.com.dordazo.abp.model.ABPCongress update(Realm realm, br.com.dordazo.abp.model.ABPCongress realmObject, br.com.dordazo.abp.model.ABPCongress newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setInactive(newObject.isInactive());
        realmObject.setBegin(newObject.getBegin());
        realmObject.setEnd(newObject.getEnd());
        realmObject.setRegisterUrl(newObject.getRegisterUrl());
        realmObject.setExhibitorUrl(newObject.getExhibitorUrl());
        realmObject.setTitle(newObject.getTitle());
        realmObject.setDescription(newObject.getDescription());
        RealmList<br.com.dordazo.abp.model.ABPCongressTrack> tracksList = newObject.getTracks();
        RealmList<br.com.dordazo.abp.model.ABPCongressTrack> tracksRealmList = realmObject.getTracks();
        // Clearing happens even when the source list is null, so a null list ends up empty on the
        // row.
        tracksRealmList.clear();
        if (tracksList != null) {
            for (int i = 0; i < tracksList.size(); i++) {
                br.com.dordazo.abp.model.ABPCongressTrack tracksItem = tracksList.get(i);
                br.com.dordazo.abp.model.ABPCongressTrack cacheTracks = (br.com.dordazo.abp.model.ABPCongressTrack) cache.get(tracksItem);
                if (cacheTracks != null) {
                    tracksRealmList.add(cacheTracks);
                } else {
                    tracksRealmList.add(ABPCongressTrackRealmProxy.copyOrUpdate(realm, tracksList.get(i), true, cache));
                }
            }
        }
        RealmList<br.com.dordazo.abp.model.ABPCongressSpeaker> speakersList = newObject.getSpeakers();
        RealmList<br.com.dordazo.abp.model.ABPCongressSpeaker> speakersRealmList = realmObject.getSpeakers();
        // Same clear-then-refill for speakers.
        speakersRealmList.clear();
        if (speakersList != null) {
            for (int i = 0; i < speakersList.size(); i++) {
                br.com.dordazo.abp.model.ABPCongressSpeaker speakersItem = speakersList.get(i);
                br.com.dordazo.abp.model.ABPCongressSpeaker cacheSpeakers = (br.com.dordazo.abp.model.ABPCongressSpeaker) cache.get(speakersItem);
                if (cacheSpeakers != null) {
                    speakersRealmList.add(cacheSpeakers);
                } else {
                    speakersRealmList.add(ABPCongressSpeakerRealmProxy.copyOrUpdate(realm, speakersList.get(i), true, cache));
                }
            }
        }
        RealmList<br.com.dordazo.abp.model.ABPCongressSchedule> schedulesList = newObject.getSchedules();
        RealmList<br.com.dordazo.abp.model.ABPCongressSchedule> schedulesRealmList = realmObject.getSchedules();
        // Same clear-then-refill for schedules.
        schedulesRealmList.clear();
        if (schedulesList != null) {
            for (int i = 0; i < schedulesList.size(); i++) {
                br.com.dordazo.abp.model.ABPCongressSchedule schedulesItem = schedulesList.get(i);
                br.com.dordazo.abp.model.ABPCongressSchedule cacheSchedules = (br.com.dordazo.abp.model.ABPCongressSchedule) cache.get(schedulesItem);
                if (cacheSchedules != null) {
                    schedulesRealmList.add(cacheSchedules);
                } else {
                    schedulesRealmList.add(ABPCongressScheduleRealmProxy.copyOrUpdate(realm, schedulesList.get(i), true, cache));
                }
            }
        }
        RealmList<br.com.dordazo.abp.model.ABPCongressExhibitor> exhibitorsList = newObject.getExhibitors();
        RealmList<br.com.dordazo.abp.model.ABPCongressExhibitor> exhibitorsRealmList = realmObject.getExhibitors();
        // Same clear-then-refill for exhibitors.
        exhibitorsRealmList.clear();
        if (exhibitorsList != null) {
            for (int i = 0; i < exhibitorsList.size(); i++) {
                br.com.dordazo.abp.model.ABPCongressExhibitor exhibitorsItem = exhibitorsList.get(i);
                br.com.dordazo.abp.model.ABPCongressExhibitor cacheExhibitors = (br.com.dordazo.abp.model.ABPCongressExhibitor) cache.get(exhibitorsItem);
                if (cacheExhibitors != null) {
                    exhibitorsRealmList.add(cacheExhibitors);
                } else {
                    exhibitorsRealmList.add(ABPCongressExhibitorRealmProxy.copyOrUpdate(realm, exhibitorsList.get(i), true, cache));
                }
            }
        }
        return realmObject;
    }

    @Override
    public String toString() {
        // An invalid proxy prints only a fixed marker and never reaches the accessors, each of
        // which checks validity.
        if (!isValid()) {
            return "Invalid object";
        }
        // Prints each field as {name:value}, with the text null for empty nullable fields. Each
        // list appears as its element type and size, for example
        // {tracks:RealmList<ABPCongressTrack>[3]}.
        StringBuilder stringBuilder = new StringBuilder("ABPCongress = [");
        stringBuilder.append("{guid:");
        stringBuilder.append(getGuid());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{inactive:");
        stringBuilder.append(isInactive());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{begin:");
        stringBuilder.append(getBegin() != null ? getBegin() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{end:");
        stringBuilder.append(getEnd() != null ? getEnd() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{registerUrl:");
        stringBuilder.append(getRegisterUrl() != null ? getRegisterUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{exhibitorUrl:");
        stringBuilder.append(getExhibitorUrl() != null ? getExhibitorUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{title:");
        stringBuilder.append(getTitle() != null ? getTitle() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{description:");
        stringBuilder.append(getDescription() != null ? getDescription() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tracks:");
        stringBuilder.append("RealmList<ABPCongressTrack>[").append(getTracks().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{speakers:");
        stringBuilder.append("RealmList<ABPCongressSpeaker>[").append(getSpeakers().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{schedules:");
        stringBuilder.append("RealmList<ABPCongressSchedule>[").append(getSchedules().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{exhibitors:");
        stringBuilder.append("RealmList<ABPCongressExhibitor>[").append(getExhibitors().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Built from the Realm path, the table name and the row index, the same three things
        // equals compares, so equal proxies hash alike.
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int by XORing its high half onto its low half. For row
        // index 5 this adds 5 to 31 times the running result, which started at 17.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same runtime class, so a proxy never equals an unmanaged instance of
        // the model class.
        if (o == null || getClass() != o.getClass()) return false;

        ABPCongressRealmProxy otherCongress = (ABPCongressRealmProxy)o;

        String path = realm.getPath();
        String otherPath = otherCongress.realm.getPath();
        // Paths are compared null-safely: two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = otherCongress.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Equality rests only on row identity; field values are never compared.
        if (row.getIndex() != otherCongress.row.getIndex()) return false;

        return true;
    }

}
