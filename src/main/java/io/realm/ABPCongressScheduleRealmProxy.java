/*
 * Binds ABPCongressSchedule objects to rows of the class_ABPCongressSchedule table in a Realm
 * database. Each getter and setter reads or writes one column of the bound row, using column
 * indices held in a shared ABPCongressScheduleColumnInfo. initTable builds the ten-column table,
 * with guid as the indexed primary key, and validateTable checks an existing table against that
 * same layout and returns the indices the constructor needs. Objects reach the Realm from a
 * JSONObject, from a streamed JsonReader, or by copying another ABPCongressSchedule. The copy and
 * update paths share an identity cache, so each source object becomes exactly one managed row,
 * even when links repeat.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import br.com.dordazo.abp.model.ABPCongress;
import br.com.dordazo.abp.model.ABPCongressSchedule;
import br.com.dordazo.abp.model.ABPCongressSpeaker;
import br.com.dordazo.abp.model.ABPCongressTrack;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no field values of its own; every accessor goes through the inherited realm and row
 * references, so both must be assigned before any getter or setter runs, as the JSON and copy
 * paths do right after construction.
 */
public class ABPCongressScheduleRealmProxy extends ABPCongressSchedule
    implements RealmObjectProxy {

    /**
     * Resolves each schema field name to its column index once per table, so the accessors can
     * address columns by number instead of looking names up on every call.
     */
    static final class ABPCongressScheduleColumnInfo extends ColumnInfo {

        public final long guidIndex;
        public final long inactiveIndex;
        public final long beginIndex;
        public final long endIndex;
        public final long titleIndex;
        public final long descriptionIndex;
        public final long congressIndex;
        public final long trackIndex;
        public final long speakerIndex;
        public final long agendaIndex;

        /**
         * Looks up all ten columns by name on the given table, in the same order as FIELD_NAMES,
         * and records each index both in a final field and in a name-to-index map sized for
         * exactly those ten entries.
         */
        ABPCongressScheduleColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(10);
            this.guidIndex = getValidColumnIndex(path, table, "ABPCongressSchedule", "guid");
            indicesMap.put("guid", this.guidIndex);
            this.inactiveIndex = getValidColumnIndex(path, table, "ABPCongressSchedule", "inactive");
            indicesMap.put("inactive", this.inactiveIndex);
            this.beginIndex = getValidColumnIndex(path, table, "ABPCongressSchedule", "begin");
            indicesMap.put("begin", this.beginIndex);
            this.endIndex = getValidColumnIndex(path, table, "ABPCongressSchedule", "end");
            indicesMap.put("end", this.endIndex);
            this.titleIndex = getValidColumnIndex(path, table, "ABPCongressSchedule", "title");
            indicesMap.put("title", this.titleIndex);
            this.descriptionIndex = getValidColumnIndex(path, table, "ABPCongressSchedule", "description");
            indicesMap.put("description", this.descriptionIndex);
            this.congressIndex = getValidColumnIndex(path, table, "ABPCongressSchedule", "congress");
            indicesMap.put("congress", this.congressIndex);
            this.trackIndex = getValidColumnIndex(path, table, "ABPCongressSchedule", "track");
            indicesMap.put("track", this.trackIndex);
            this.speakerIndex = getValidColumnIndex(path, table, "ABPCongressSchedule", "speaker");
            indicesMap.put("speaker", this.speakerIndex);
            this.agendaIndex = getValidColumnIndex(path, table, "ABPCongressSchedule", "agenda");
            indicesMap.put("agenda", this.agendaIndex);

            // Hands the name-to-index map to the base ColumnInfo, so generic code can find a
            // column by field name as well as through the typed fields above.
            setIndicesMap(indicesMap);
        }

    }
    /**
     * Shared column layout for this table; every accessor indexes the row through it, so it must
     * describe the same table that row belongs to.
     */
    private final ABPCongressScheduleColumnInfo columnInfo;

    /**
     * Field names in table column order (guid first, agenda last), wrapped unmodifiable so callers
     * of getFieldNames cannot alter the shared list.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("guid");
        fieldNames.add("inactive");
        fieldNames.add("begin");
        fieldNames.add("end");
        fieldNames.add("title");
        fieldNames.add("description");
        fieldNames.add("congress");
        fieldNames.add("track");
        fieldNames.add("speaker");
        fieldNames.add("agenda");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Casts the generic ColumnInfo to this table's subclass; passing column info built for another
     * class fails here with a ClassCastException rather than later with wrong column indices.
     */
    ABPCongressScheduleRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (ABPCongressScheduleColumnInfo) columnInfo;
    }

    @Override
    public long getGuid() {
        // Each accessor runs the Realm's validity check before touching the row, so a read or
        // write on a Realm that fails that check throws instead of reaching the row.
        realm.checkIfValid();
        return row.getLong(columnInfo.guidIndex);
    }

    @Override
    public void setGuid(long value) {
        realm.checkIfValid();
        row.setLong(columnInfo.guidIndex, value);
    }

    @Override
    public boolean isInactive() {
        realm.checkIfValid();
        return row.getBoolean(columnInfo.inactiveIndex);
    }

    @Override
    public void setInactive(boolean value) {
        realm.checkIfValid();
        row.setBoolean(columnInfo.inactiveIndex, value);
    }

    @Override
    public Date getBegin() {
        realm.checkIfValid();
        // Checks the null flag first, so an empty begin column comes back as a Java null rather
        // than going through getDate.
        if (row.isNull(columnInfo.beginIndex)) return null;
        return row.getDate(columnInfo.beginIndex);
    }

    @Override
    public void setBegin(Date value) {
        realm.checkIfValid();
        // A null Date clears the column instead of being stored; this relies on begin being a
        // nullable column, which validateTable enforces.
        if (value == null) {
            row.setNull(columnInfo.beginIndex);
        } else {
            row.setDate(columnInfo.beginIndex, value);
        }
    }

    @Override
    public Date getEnd() {
        realm.checkIfValid();
        if (row.isNull(columnInfo.endIndex)) return null;
        return row.getDate(columnInfo.endIndex);
    }

    @Override
    public void setEnd(Date value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.endIndex);
        } else {
            row.setDate(columnInfo.endIndex, value);
        }
    }

    @Override
    public String getTitle() {
        realm.checkIfValid();
        return row.getString(columnInfo.titleIndex);
    }

    @Override
    public void setTitle(String value) {
        realm.checkIfValid();
        // A null title becomes a null cell; title is created nullable in initTable, and
        // validateTable rejects a table where it is required.
        if (value == null) {
            row.setNull(columnInfo.titleIndex);
        } else {
            row.setString(columnInfo.titleIndex, value);
        }
    }

    @Override
    public String getDescription() {
        realm.checkIfValid();
        return row.getString(columnInfo.descriptionIndex);
    }

    @Override
    public void setDescription(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.descriptionIndex);
        } else {
            row.setString(columnInfo.descriptionIndex, value);
        }
    }

    @Override
    public ABPCongress getCongress() {
        realm.checkIfValid();
        // An empty link yields null; otherwise the stored target row index is passed to realm.get,
        // which returns an ABPCongress object for that row of the linked table.
        if (row.isNullLink(columnInfo.congressIndex)) return null;
        return realm.get(ABPCongress.class, row.getLink(columnInfo.congressIndex));
    }

    @Override
    public void setCongress(ABPCongress value) {
        realm.checkIfValid();
        // Passing null only clears the link; it does not delete the ABPCongress row it pointed to.
        if (value == null) {
            row.nullifyLink(columnInfo.congressIndex);
            return;
        }
        // Only managed, still valid objects can be linked, because the link stores a row index and
        // an unmanaged object has no row.
        if (!value.isValid()) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        // The target must belong to this very Realm instance, compared by reference, since a row
        // index from another Realm would point at an unrelated row here.
        if (value.realm != this.realm) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        // The link column stores only the target's row index, which is why the two checks above
        // must pass first.
        row.setLink(columnInfo.congressIndex, value.row.getIndex());
    }

    @Override
    public ABPCongressTrack getTrack() {
        realm.checkIfValid();
        // Same null-link handling as getCongress, resolved against the ABPCongressTrack table.
        if (row.isNullLink(columnInfo.trackIndex)) return null;
        return realm.get(ABPCongressTrack.class, row.getLink(columnInfo.trackIndex));
    }

    @Override
    public void setTrack(ABPCongressTrack value) {
        realm.checkIfValid();
        // Follows the same null, validity and same-Realm rules as setCongress before storing the
        // track's row index.
        if (value == null) {
            row.nullifyLink(columnInfo.trackIndex);
            return;
        }
        if (!value.isValid()) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (value.realm != this.realm) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        row.setLink(columnInfo.trackIndex, value.row.getIndex());
    }

    @Override
    public ABPCongressSpeaker getSpeaker() {
        realm.checkIfValid();
        if (row.isNullLink(columnInfo.speakerIndex)) return null;
        return realm.get(ABPCongressSpeaker.class, row.getLink(columnInfo.speakerIndex));
    }

    @Override
    public void setSpeaker(ABPCongressSpeaker value) {
        realm.checkIfValid();
        // Follows the same null, validity and same-Realm rules as setCongress before storing the
        // speaker's row index.
        if (value == null) {
            row.nullifyLink(columnInfo.speakerIndex);
            return;
        }
        if (!value.isValid()) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (value.realm != this.realm) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        row.setLink(columnInfo.speakerIndex, value.row.getIndex());
    }

    @Override
    public boolean isAgenda() {
        realm.checkIfValid();
        return row.getBoolean(columnInfo.agendaIndex);
    }

    @Override
    public void setAgenda(boolean value) {
        realm.checkIfValid();
        row.setBoolean(columnInfo.agendaIndex, value);
    }

    /**
     * Creates the table with all ten columns when it is absent and returns the table either way.
     * Column order here defines the indices 0 to 9 that validateTable later reads by position.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_ABPCongressSchedule")) {
            Table table = transaction.getTable("class_ABPCongressSchedule");
            // The third argument is the nullable flag: primitives (guid, inactive, agenda) are
            // non-nullable, while the Date and String columns are nullable, matching the null
            // handling in the accessors.
            table.addColumn(RealmFieldType.INTEGER, "guid", false);
            table.addColumn(RealmFieldType.BOOLEAN, "inactive", false);
            table.addColumn(RealmFieldType.DATE, "begin", true);
            table.addColumn(RealmFieldType.DATE, "end", true);
            table.addColumn(RealmFieldType.STRING, "title", true);
            table.addColumn(RealmFieldType.STRING, "description", true);
            // The linked table must exist before addColumnLink can target it, so a missing
            // ABPCongress table is created first through its own initTable.
            if (!transaction.hasTable("class_ABPCongress")) {
                ABPCongressRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.OBJECT, "congress", transaction.getTable("class_ABPCongress"));
            if (!transaction.hasTable("class_ABPCongressTrack")) {
                ABPCongressTrackRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.OBJECT, "track", transaction.getTable("class_ABPCongressTrack"));
            if (!transaction.hasTable("class_ABPCongressSpeaker")) {
                ABPCongressSpeakerRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.OBJECT, "speaker", transaction.getTable("class_ABPCongressSpeaker"));
            table.addColumn(RealmFieldType.BOOLEAN, "agenda", false);
            // guid gets a search index and is then made the primary key; validateTable demands
            // both, and the findFirstLong lookups by guid in the JSON and copy paths depend on
            // them.
            table.addSearchIndex(table.getColumnIndex("guid"));
            table.setPrimaryKey("guid");
            return table;
        }
        // An existing table is returned as is, with no check of its columns; validateTable does
        // that separately.
        return transaction.getTable("class_ABPCongressSchedule");
    }

    /**
     * Compares the stored table with the layout this class expects and throws
     * RealmMigrationNeededException at the first mismatch; on success returns the column indices
     * the proxy constructor needs.
     */
    public static ABPCongressScheduleColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_ABPCongressSchedule")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The ABPCongressSchedule class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_ABPCongressSchedule");
        // Exactly ten columns are required, so an extra column fails just as a missing one does,
        // before any field is examined.
        if (table.getColumnCount() != 10) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 10 but was " + table.getColumnCount());
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Builds a name-to-type map from positions 0 to 9, which is safe only because the count
        // check above guaranteed exactly ten columns.
        for (long i = 0; i < 10; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Column indices are resolved before the per-field checks because the nullability, primary
        // key and link checks below need them.
        final ABPCongressScheduleColumnInfo columnInfo = new ABPCongressScheduleColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("guid")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'guid' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // Presence is tested before type, so a missing guid column reports a missing field rather
        // than a wrong type.
        if (columnTypes.get("guid") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'guid' in existing Realm file.");
        }
        // guid maps to a primitive long, so a nullable column is rejected; a stored null could not
        // be returned as a long.
        if (table.isColumnNullable(columnInfo.guidIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'guid' does support null values in the existing Realm file. Use corresponding boxed type for field 'guid' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // The primary key must be exactly the guid column; any other primary key, or none, fails
        // here.
        if (table.getPrimaryKey() != table.getColumnIndex("guid")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'guid' in existing Realm file. Add @PrimaryKey.");
        }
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
        // The reverse rule applies to Date and String fields: their columns must be nullable,
        // because the setters write null when given null.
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
        if (!columnTypes.containsKey("congress")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'congress' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("congress") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'ABPCongress' for field 'congress'");
        }
        // The linked class's table must exist before its schema can be compared with the link
        // column's target.
        if (!transaction.hasTable("class_ABPCongress")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_ABPCongress' for field 'congress'");
        }
        Table table_3 = transaction.getTable("class_ABPCongress");
        // Compares the schema of the link column's actual target with the class_ABPCongress table,
        // catching a link that points at a table of a different shape.
        if (!table.getLinkTarget(columnInfo.congressIndex).hasSameSchema(table_3)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'congress': '" + table.getLinkTarget(columnInfo.congressIndex).getName() + "' expected - was '" + table_3.getName() + "'");
        }
        if (!columnTypes.containsKey("track")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'track' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("track") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'ABPCongressTrack' for field 'track'");
        }
        if (!transaction.hasTable("class_ABPCongressTrack")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_ABPCongressTrack' for field 'track'");
        }
        Table table_4 = transaction.getTable("class_ABPCongressTrack");
        // Same link-target check as for congress, applied to the track column and the
        // class_ABPCongressTrack table.
        if (!table.getLinkTarget(columnInfo.trackIndex).hasSameSchema(table_4)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'track': '" + table.getLinkTarget(columnInfo.trackIndex).getName() + "' expected - was '" + table_4.getName() + "'");
        }
        if (!columnTypes.containsKey("speaker")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'speaker' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("speaker") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'ABPCongressSpeaker' for field 'speaker'");
        }
        if (!transaction.hasTable("class_ABPCongressSpeaker")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_ABPCongressSpeaker' for field 'speaker'");
        }
        Table table_5 = transaction.getTable("class_ABPCongressSpeaker");
        // Same link-target check as for congress, applied to the speaker column and the
        // class_ABPCongressSpeaker table.
        if (!table.getLinkTarget(columnInfo.speakerIndex).hasSameSchema(table_5)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'speaker': '" + table.getLinkTarget(columnInfo.speakerIndex).getName() + "' expected - was '" + table_5.getName() + "'");
        }
        if (!columnTypes.containsKey("agenda")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'agenda' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("agenda") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'agenda' in existing Realm file.");
        }
        // agenda is a primitive boolean like inactive, so its column must also be non-nullable.
        if (table.isColumnNullable(columnInfo.agendaIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'agenda' does support null values in the existing Realm file. Use corresponding boxed type for field 'agenda' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        return columnInfo;
    }

    /**
     * Returns the shared unmodifiable list; its order matches the column order created by
     * initTable.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * With update true, a JSON guid that matches an existing row rewrites that row; otherwise a
     * new row is created. Only keys present in the JSON are written, so absent keys leave existing
     * or default values untouched.
     */
    public static ABPCongressSchedule createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        ABPCongressSchedule obj = null;
        if (update) {
            Table table = realm.getTable(ABPCongressSchedule.class);
            long pkColumnIndex = table.getPrimaryKey();
            // -1 means no row with this primary key
            long rowIndex = -1L;
            // A missing or null guid leaves rowIndex at -1, so such JSON can never match an
            // existing row and falls through to creation.
            if (!json.isNull("guid")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("guid"));
            }
            if (rowIndex != -1L) {
                // Wraps the found row in a fresh proxy, setting realm and row directly instead of
                // creating a new object, so the existing row is updated in place.
                obj = new ABPCongressScheduleRealmProxy(realm.schema.getColumnInfo(ABPCongressSchedule.class));
                obj.realm = realm;
                obj.row = table.getUncheckedRow(rowIndex);
            }
        }
        if (obj == null) {
            // New rows are created with the JSON guid as primary key where one is given; with no
            // guid key at all, createObject runs without a key value.
            if (json.has("guid")) {
                if (json.isNull("guid")) {
                    obj = realm.createObject(ABPCongressSchedule.class, null);
                } else {
                    obj = realm.createObject(ABPCongressSchedule.class, Long.valueOf(json.getLong("guid")));
                }
            } else {
                obj = realm.createObject(ABPCongressSchedule.class);
            }
        }
        // guid is written again even on a matched or new row; a JSON null for guid throws
        // IllegalArgumentException here, since the column cannot hold null.
        if (json.has("guid")) {
            if (json.isNull("guid")) {
                throw new IllegalArgumentException("Trying to set non-nullable field guid to null.");
            } else {
                obj.setGuid(json.getLong("guid"));
            }
        }
        if (json.has("inactive")) {
            if (json.isNull("inactive")) {
                throw new IllegalArgumentException("Trying to set non-nullable field inactive to null.");
            } else {
                obj.setInactive(json.getBoolean("inactive"));
            }
        }
        if (json.has("begin")) {
            if (json.isNull("begin")) {
                obj.setBegin(null);
            } else {
                // A string date is parsed by JsonUtils.stringToDate; any other value is read as
                // milliseconds since the epoch, so 0 gives 1 January 1970 UTC and 86400000 gives
                // one day later.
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
                Object timestamp = json.get("end");
                if (timestamp instanceof String) {
                    obj.setEnd(JsonUtils.stringToDate((String) timestamp));
                } else {
                    obj.setEnd(new Date(json.getLong("end")));
                }
            }
        }
        if (json.has("title")) {
            if (json.isNull("title")) {
                obj.setTitle(null);
            } else {
                obj.setTitle(json.getString("title"));
            }
        }
        if (json.has("description")) {
            if (json.isNull("description")) {
                obj.setDescription(null);
            } else {
                obj.setDescription(json.getString("description"));
            }
        }
        if (json.has("congress")) {
            if (json.isNull("congress")) {
                obj.setCongress(null);
            } else {
                // A nested congress object goes through the ABPCongress JSON path with the same
                // update flag, so it too is matched by its own key or created, before being linked
                // here.
                ABPCongress congressObj = ABPCongressRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("congress"), update);
                obj.setCongress(congressObj);
            }
        }
        if (json.has("track")) {
            if (json.isNull("track")) {
                obj.setTrack(null);
            } else {
                ABPCongressTrack trackObj = ABPCongressTrackRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("track"), update);
                obj.setTrack(trackObj);
            }
        }
        if (json.has("speaker")) {
            if (json.isNull("speaker")) {
                obj.setSpeaker(null);
            } else {
                ABPCongressSpeaker speakerObj = ABPCongressSpeakerRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("speaker"), update);
                obj.setSpeaker(speakerObj);
            }
        }
        // JSON null for agenda throws, as for the other primitive fields; an absent agenda key is
        // simply skipped.
        if (json.has("agenda")) {
            if (json.isNull("agenda")) {
                throw new IllegalArgumentException("Trying to set non-nullable field agenda to null.");
            } else {
                obj.setAgenda(json.getBoolean("agenda"));
            }
        }
        return obj;
    }

    /**
     * Streams one JSON object into a newly created row; unlike the JSONObject path it never looks
     * up an existing row, even when guid is present. The reader must be positioned at the start of
     * an object.
     */
    public static ABPCongressSchedule createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // The row is created before any name is read, so fields are then set one by one in
        // whatever order the stream delivers them.
        ABPCongressSchedule obj = realm.createObject(ABPCongressSchedule.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("guid")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before throwing, so the reader is left past the
                    // value.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field guid to null.");
                } else {
                    obj.setGuid(reader.nextLong());
                }
            } else if (name.equals("inactive")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field inactive to null.");
                } else {
                    obj.setInactive(reader.nextBoolean());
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
            } else if (name.equals("title")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setTitle(null);
                } else {
                    obj.setTitle(reader.nextString());
                }
            } else if (name.equals("description")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setDescription(null);
                } else {
                    obj.setDescription(reader.nextString());
                }
            } else if (name.equals("congress")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setCongress(null);
                } else {
                    // The nested object is read from the same reader, so the ABPCongress stream
                    // method consumes its whole object and returns with the reader positioned at
                    // the next name of this object.
                    ABPCongress congressObj = ABPCongressRealmProxy.createUsingJsonStream(realm, reader);
                    obj.setCongress(congressObj);
                }
            } else if (name.equals("track")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setTrack(null);
                } else {
                    ABPCongressTrack trackObj = ABPCongressTrackRealmProxy.createUsingJsonStream(realm, reader);
                    obj.setTrack(trackObj);
                }
            } else if (name.equals("speaker")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setSpeaker(null);
                } else {
                    ABPCongressSpeaker speakerObj = ABPCongressSpeakerRealmProxy.createUsingJsonStream(realm, reader);
                    obj.setSpeaker(speakerObj);
                }
            } else if (name.equals("agenda")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field agenda to null.");
                } else {
                    obj.setAgenda(reader.nextBoolean());
                }
            } else {
                // Unknown names have their values skipped, so extra JSON properties are ignored
                // instead of breaking the parse.
                reader.skipValue();
            }
        }
        // Closing the object leaves the reader just after it, which lets a caller reading an
        // enclosing object or array continue from there.
        reader.endObject();
        return obj;
    }

    /**
     * Returns a managed copy of object in realm. With update true, a row whose guid matches is
     * overwritten through update; otherwise copy inserts a new row. cache maps source objects to
     * their managed counterparts for the whole operation.
     */
    public static ABPCongressSchedule copyOrUpdate(Realm realm, ABPCongressSchedule object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // An object already managed by a Realm at the same file path is returned unchanged, with
        // no copying and no cache entry.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        ABPCongressSchedule realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(ABPCongressSchedule.class);
            long pkColumnIndex = table.getPrimaryKey();
            // Looks up the primary key column; a guid with no matching row turns the request into
            // a plain copy.
            long rowIndex = table.findFirstLong(pkColumnIndex, object.getGuid());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                realmObject = new ABPCongressScheduleRealmProxy(realm.schema.getColumnInfo(ABPCongressSchedule.class));
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // The source is cached before update runs, so any link in the graph that leads
                // back to this object resolves to the same row instead of copying it again.
                cache.put(object, (RealmObjectProxy) realmObject);
            }
        }
        // The update path keeps the found row; the copy path creates a new one keyed by guid.
        return canUpdate ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Inserts a new row keyed by the source's guid and copies every field across, including guid
     * again, then copies or reuses each linked object in turn.
     */
    public static ABPCongressSchedule copy(Realm realm, ABPCongressSchedule newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        ABPCongressSchedule realmObject = realm.createObject(ABPCongressSchedule.class, Long.valueOf(newObject.getGuid()));
        // Registering the new row before its links are copied means a link that leads back to
        // newObject finds it in the cache instead of recursing without end.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setGuid(newObject.getGuid());
        realmObject.setInactive(newObject.isInactive());
        realmObject.setBegin(newObject.getBegin());
        realmObject.setEnd(newObject.getEnd());
        realmObject.setTitle(newObject.getTitle());
        realmObject.setDescription(newObject.getDescription());
        ABPCongress congressObj = newObject.getCongress();
        if (congressObj != null) {
            // A linked object already copied in this operation is reused from the cache, so two
            // schedules sharing one congress end up linked to one row.
            ABPCongress cachecongress = (ABPCongress) cache.get(congressObj);
            if (cachecongress != null) {
                realmObject.setCongress(cachecongress);
            } else {
                // An uncached congress is copied through its own copyOrUpdate, passing on the
                // caller's update flag.
                realmObject.setCongress(ABPCongressRealmProxy.copyOrUpdate(realm, congressObj, update, cache));
            }
        } else {
            realmObject.setCongress(null);
        }
        ABPCongressTrack trackObj = newObject.getTrack();
        if (trackObj != null) {
            ABPCongressTrack cachetrack = (ABPCongressTrack) cache.get(trackObj);
            if (cachetrack != null) {
                realmObject.setTrack(cachetrack);
            } else {
                realmObject.setTrack(ABPCongressTrackRealmProxy.copyOrUpdate(realm, trackObj, update, cache));
            }
        } else {
            realmObject.setTrack(null);
        }
        ABPCongressSpeaker speakerObj = newObject.getSpeaker();
        if (speakerObj != null) {
            ABPCongressSpeaker cachespeaker = (ABPCongressSpeaker) cache.get(speakerObj);
            if (cachespeaker != null) {
                realmObject.setSpeaker(cachespeaker);
            } else {
                realmObject.setSpeaker(ABPCongressSpeakerRealmProxy.copyOrUpdate(realm, speakerObj, update, cache));
            }
        } else {
            realmObject.setSpeaker(null);
        }
        realmObject.setAgenda(newObject.isAgenda());
        return realmObject;
    }

    /**
     * Overwrites every field of an existing row except guid, which already matches because the row
     * was found by that key. Linked objects are reused from the cache or copied in update mode.
     */
    static ABPCongressSchedule update(Realm realm, ABPCongressSchedule realmObject, ABPCongressSchedule newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setInactive(newObject.isInactive());
        realmObject.setBegin(newObject.getBegin());
        realmObject.setEnd(newObject.getEnd());
        realmObject.setTitle(newObject.getTitle());
        realmObject.setDescription(newObject.getDescription());
        ABPCongress congressObj = newObject.getCongress();
        if (congressObj != null) {
            ABPCongress cachecongress = (ABPCongress) cache.get(congressObj);
            if (cachecongress != null) {
                realmObject.setCongress(cachecongress);
            } else {
                // Links are always handled with update true here, so a linked congress that
                // already exists by key is overwritten rather than added again.
                realmObject.setCongress(ABPCongressRealmProxy.copyOrUpdate(realm, congressObj, true, cache));
            }
        } else {
            realmObject.setCongress(null);
        }
        ABPCongressTrack trackObj = newObject.getTrack();
        if (trackObj != null) {
            ABPCongressTrack cachetrack = (ABPCongressTrack) cache.get(trackObj);
            if (cachetrack != null) {
                realmObject.setTrack(cachetrack);
            } else {
                realmObject.setTrack(ABPCongressTrackRealmProxy.copyOrUpdate(realm, trackObj, true, cache));
            }
        } else {
            realmObject.setTrack(null);
        }
        ABPCongressSpeaker speakerObj = newObject.getSpeaker();
        if (speakerObj != null) {
            ABPCongressSpeaker cachespeaker = (ABPCongressSpeaker) cache.get(speakerObj);
            if (cachespeaker != null) {
                realmObject.setSpeaker(cachespeaker);
            } else {
                realmObject.setSpeaker(ABPCongressSpeakerRealmProxy.copyOrUpdate(realm, speakerObj, true, cache));
            }
        } else {
            realmObject.setSpeaker(null);
        }
        realmObject.setAgenda(newObject.isAgenda());
        return realmObject;
    }

    /**
     * Lists every field value but shows each linked object only by its type name, so printing does
     * not follow links into other objects.
     */
    @Override
    public String toString() {
        // An invalid object is reported by a fixed string, so toString does not try to read its
        // row.
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ABPCongressSchedule = [");
        stringBuilder.append("{guid:");
        stringBuilder.append(getGuid());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{inactive:");
        stringBuilder.append(isInactive());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{begin:");
        stringBuilder.append(getBegin() != null ? (Object) getBegin() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{end:");
        stringBuilder.append(getEnd() != null ? (Object) getEnd() : "null");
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
        stringBuilder.append("{congress:");
        stringBuilder.append(getCongress() != null ? "ABPCongress" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{track:");
        stringBuilder.append(getTrack() != null ? "ABPCongressTrack" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{speaker:");
        stringBuilder.append(getSpeaker() != null ? "ABPCongressSpeaker" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{agenda:");
        stringBuilder.append(isAgenda());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hashes the Realm path, the table name and the row index, the same three values equals
     * compares, so equal proxies always get equal hash codes.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits by XOR-ing its high half into its low half; for
        // row index 5 the high half is 0, so 5 is added as is.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they are of the same class, sit in Realms with the same path and
     * tables with the same name, and point at the same row index. Field values are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof is used, so a proxy never equals an unmanaged
        // ABPCongressSchedule, even one holding the same values.
        if (o == null || getClass() != o.getClass()) return false;

        ABPCongressScheduleRealmProxy otherSchedule = (ABPCongressScheduleRealmProxy)o;

        String path = realm.getPath();
        String otherPath = otherSchedule.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = otherSchedule.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != otherSchedule.row.getIndex()) return false;

        return true;
    }

    /**
     * Name of the backing table, the same string that initTable and validateTable look up.
     */
    public static String getTableName() {
        return "class_ABPCongressSchedule";
    }

}
