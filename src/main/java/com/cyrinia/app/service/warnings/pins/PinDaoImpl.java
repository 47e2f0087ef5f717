/*
 * Stores Pin objects as rows of a SQLite table named Pin through Room, and reads them back. Each
 * write uses a precompiled statement held in a field and built in the constructor, or freshly
 * compiled SQL when an id list sets the placeholder count, and each runs inside its own
 * transaction. Each read runs SELECT * and turns every cursor row into a Pin, finding columns by
 * name, converting stored longs to Date with the one shared DateConverters and stored ints to
 * booleans. The four area methods share one bounding-box filter in which latitude must lie between
 * the second and the first latitude argument, while the two longitudes may come in either order.
 * getAllPins and observePinsInArea return Flowables that run their query again each time Room
 * reports the Pin table as changed.
 */
package com.cyrinia.app.service.warnings.pins;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cyrinia.app.models.database.DateConverters;
import com.cyrinia.app.models.warnings.Pin;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Holds no per-call state besides its cached statements. A SharedSQLiteStatement hands out its
 * cached compiled statement only while no other caller holds it and builds a new one otherwise, so
 * two threads calling the same method never share bindings.
 */
public final class PinDaoImpl implements PinDao {
    /**
     * The database that every statement here is compiled against, and whose transactions each
     * write method opens and closes.
     */
    private final RoomDatabase __db;

    /**
     * Binds a Pin into the INSERT. Bind index n fills the nth column named in createQuery, and the
     * readers below pass those same 19 values to the Pin constructor in the same order. Adding,
     * removing or reordering a column therefore means changing the SQL, the bind calls and each
     * reader together.
     */
    private final EntityInsertionAdapter<Pin> __insertionAdapterOfPin;

    /**
     * The insert, update and read paths all share this one converter. Dates pass through toLong
     * before binding, and stored longs pass through toDate after reading, so a row only reads back
     * as the same Date if both directions use the same encoding.
     */
    private final DateConverters __dateConverters = new DateConverters();

    /**
     * Used by deleteAllInArea. Its eight placeholders are bound in the order the bounding-box
     * filter names them: two latitudes, two longitudes for the CASE test, two for THEN and two for
     * ELSE.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteInBounds;

    /**
     * Nine placeholders: the eight SET values in the order listed, then the _id in the WHERE
     * clause.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdatePinDetails;

    /**
     * Thirteen placeholders: the twelve SET values in the order listed, then the _id in the WHERE
     * clause.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdatePinWithVotes;

    /**
     * Two placeholders: the 1 or 0 flag first, then the _id.
     */
    private final SharedSQLiteStatement __preparedStmtOfSetIgnored;

    /**
     * Two placeholders: the converted Date first, then the _id. The statements for the secondary
     * warning and last vote timestamps below follow the same layout.
     */
    private final SharedSQLiteStatement __preparedStmtOfSetLastPrimaryWarning;

    private final SharedSQLiteStatement __preparedStmtOfSetLastSecondaryWarning;

    private final SharedSQLiteStatement __preparedStmtOfSetLastVotedTimestamp;

    /**
     * Takes no parameters and removes every row of the table.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Only creates the objects that supply SQL text. Each SharedSQLiteStatement compiles its query
     * when a method first acquires it, so building this object does no database work beyond what
     * the adapters' own constructors do.
     */
    public PinDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPin = new EntityInsertionAdapter<Pin>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR FAIL turns a constraint conflict, such as a second row with an _id
                // already in the table, into an exception instead of replacing or skipping the
                // row. insertPin never reaches setTransactionSuccessful in that case, so its
                // transaction rolls back.
                return "INSERT OR FAIL INTO `Pin` (`_id`,`global_id`,`latitude`,`longitude`,`type`,`subtype`,`address`,`createdTimestamp`,`denyCount`,`confirmCount`,`lastConfirmTimestamp`,`lastDenyTimestamp`,`linePositions`,`lineType`,`ignore`,`last_primary_warning`,`last_secondary_warning`,`public`,`lastVotedTimestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Pin value) {
                // The id is bound directly from the Pin with no special handling of any value, so
                // the number the caller sets is the one given for _id.
                stmt.bindLong(1, value.getId());
                // Nullable text columns get an explicit bindNull because Android's bindString does
                // not accept a null value and throws IllegalArgumentException.
                if (value.getGlobalId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getGlobalId());
                }
                stmt.bindDouble(3, value.getLatitude());
                stmt.bindDouble(4, value.getLongitude());
                stmt.bindLong(5, value.getType());
                stmt.bindLong(6, value.getSubtype());
                if (value.getAddress() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getAddress());
                }
                // Each Date goes through the converter before binding. Whenever the converter
                // returns null, the column is stored as SQL NULL instead of being passed to
                // bindLong.
                final Long _tmp = __dateConverters.toLong(value.getCreatedTimestamp());
                if (_tmp == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, _tmp);
                }
                // Vote counts are plain ints widened to long and never NULL.
                stmt.bindLong(9, value.getDenyCount());
                stmt.bindLong(10, value.getConfirmCount());
                final Long _tmp_1 = __dateConverters.toLong(value.getLastConfirmTimestamp());
                if (_tmp_1 == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, _tmp_1);
                }
                final Long _tmp_2 = __dateConverters.toLong(value.getLastDenyTimestamp());
                if (_tmp_2 == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindLong(12, _tmp_2);
                }
                if (value.getLinePositions() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getLinePositions());
                }
                if (value.getLineType() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getLineType());
                }
                // Booleans are stored as 1 for true and 0 for false. The readers below treat any
                // non-zero value as true, so a stored 2 would also read back as true.
                final int _tmp_3 = value.isIgnored() ? 1 : 0;
                stmt.bindLong(15, _tmp_3);
                final Long _tmp_4 = __dateConverters.toLong(value.getLastPrimaryWarningTimestamp());
                if (_tmp_4 == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindLong(16, _tmp_4);
                }
                final Long _tmp_5 = __dateConverters.toLong(value.getLastSecondaryWarningTimestamp());
                if (_tmp_5 == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindLong(17, _tmp_5);
                }
                final int _tmp_6 = value.isPublic() ? 1 : 0;
                stmt.bindLong(18, _tmp_6);
                final Long _tmp_7 = __dateConverters.toLong(value.getLastVotedTimestamp());
                if (_tmp_7 == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindLong(19, _tmp_7);
                }
            }
        };
        // Worked example with leftLat 52.0, rightLat 51.0, leftLng 13.5, rightLng 13.2. Latitude
        // becomes BETWEEN 51.0 AND 52.0. The CASE tests 13.2 < 13.5, which is true, so longitude
        // becomes BETWEEN 13.2 AND 13.5. With the two longitudes swapped, the ELSE branch gives
        // the same range. Latitude gets no such swap: if rightLat is larger, BETWEEN receives a
        // low bound above its high bound and no row matches.
        this.__preparedStmtOfDeleteInBounds = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "\n"
                        + "        DELETE FROM Pin WHERE latitude BETWEEN ? AND ?\n"
                        + "        AND CASE WHEN ? < ? THEN\n"
                        + "            longitude BETWEEN ? AND ?\n"
                        + "            ELSE longitude BETWEEN ? AND ? END\n"
                        + "    ";
                return _query;
            }
        };
        // Sets only the listed columns. The vote counts, the vote timestamps, subtype, global_id,
        // ignore, both warning timestamps and lastVotedTimestamp keep their stored values.
        this.__preparedStmtOfUpdatePinDetails = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "\n"
                        + "        UPDATE Pin SET\n"
                        + "            type = ?,\n"
                        + "            latitude = ?,\n"
                        + "            longitude = ?,\n"
                        + "            address = ?,\n"
                        + "            createdTimestamp = ?,\n"
                        + "            lineType = ?,\n"
                        + "            linePositions = ?,\n"
                        + "            public = ?\n"
                        + "        WHERE\n"
                        + "            _id == ?\n"
                        + "    ";
                return _query;
            }
        };
        // Same column set as the details update, plus both vote counts and both vote timestamps.
        // subtype, global_id, ignore, the warning timestamps and lastVotedTimestamp remain
        // untouched.
        this.__preparedStmtOfUpdatePinWithVotes = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "\n"
                        + "        UPDATE Pin SET\n"
                        + "            type = ?,\n"
                        + "            latitude = ?,\n"
                        + "            longitude = ?,\n"
                        + "            address = ?,\n"
                        + "            createdTimestamp = ?,\n"
                        + "            lineType = ?,\n"
                        + "            linePositions = ?,\n"
                        + "            denyCount  = ?,\n"
                        + "            confirmCount = ?,\n"
                        + "            lastConfirmTimestamp = ?,\n"
                        + "            lastDenyTimestamp = ?,\n"
                        + "            public = ?\n"
                        + "        WHERE\n"
                        + "            _id == ?\n"
                        + "    ";
                return _query;
            }
        };
        // Changes one pin's ignore flag and leaves the rest of the row as it is.
        this.__preparedStmtOfSetIgnored = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "\n"
                        + "        UPDATE Pin SET ignore = ?\n"
                        + "        WHERE _id == ?\n"
                        + "        ";
                return _query;
            }
        };
        this.__preparedStmtOfSetLastPrimaryWarning = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "\n"
                        + "        UPDATE Pin SET last_primary_warning = ?\n"
                        + "        WHERE _id == ?\n"
                        + "        ";
                return _query;
            }
        };
        this.__preparedStmtOfSetLastSecondaryWarning = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "\n"
                        + "        UPDATE Pin SET last_secondary_warning = ?\n"
                        + "        WHERE _id == ?\n"
                        + "        ";
                return _query;
            }
        };
        this.__preparedStmtOfSetLastVotedTimestamp = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "\n"
                        + "        UPDATE Pin SET lastVotedTimestamp = ?\n"
                        + "        WHERE _id == ?\n"
                        + "        ";
                return _query;
            }
        };
        // Removes every row and keeps the table itself.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM Pin";
                return _query;
            }
        };
    }

    /**
     * Runs one insert inside its own transaction. If the insert throws, endTransaction rolls back
     * because success was never marked, and the exception reaches the caller. When the caller
     * already holds a transaction, this one nests inside it, and the outer transaction decides
     * whether the row is kept.
     */
    @Override
    public void insertPin(final Pin pin) {
        // Room's guard that this blocking call is not made inside a suspending transaction. Every
        // method here runs it before touching the database.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The adapter compiles or reuses its INSERT, binds the Pin through bind and executes
            // it once.
            __insertionAdapterOfPin.insert(pin);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Deletes all pins in one statement inside its own transaction. The number of rows removed is
     * not reported.
     */
    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction starts and released in the finally
        // block after endTransaction, so it goes back to its holder even when execution throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    /**
     * Builds the IN list at run time because the number of placeholders follows the list size. For
     * ids [4, 9, 12] the SQL ends in IN(?,?,?) and the values bind to slots 1, 2 and 3. SQLite
     * accepts an empty IN(), which matches no row, so an empty list deletes nothing. Duplicate ids
     * are harmless because IN matches each row once. SQLite's limit on bound parameters caps how
     * long the list can be.
     */
    @Override
    public void deleteByIds(final List<Long> ids) {
        __db.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("\n");
        _stringBuilder.append("        DELETE FROM Pin WHERE _id IN(");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        _stringBuilder.append("\n");
        _stringBuilder.append("    ");
        final String _sql = _stringBuilder.toString();
        // Compiled fresh on every call, since the SQL text changes with the list size. Nothing
        // caches or releases this statement.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Long _item : ids) {
            // Each element is unboxed to a primitive long here, so a null element throws
            // NullPointerException before any SQL runs.
            _stmt.bindLong(_argIndex, _item);
            _argIndex ++;
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Deletes the pins inside the box whose _id is not in the list, so the listed pins survive.
     * The SQL tests only _id and the coordinates. With an empty list, NOT IN () is true for every
     * row, so every pin in the box is deleted.
     */
    @Override
    public void deleteNotIgnoredInArea(final List<Long> ids, final double leftLat,
            final double leftLng, final double rightLat, final double rightLng) {
        __db.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("\n");
        _stringBuilder.append("        DELETE FROM Pin WHERE _id NOT IN(");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        _stringBuilder.append("\n");
        _stringBuilder.append("        AND latitude BETWEEN ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND ");
        _stringBuilder.append("?");
        _stringBuilder.append("\n");
        _stringBuilder.append("        AND CASE WHEN ");
        _stringBuilder.append("?");
        _stringBuilder.append(" < ");
        _stringBuilder.append("?");
        _stringBuilder.append(" THEN");
        _stringBuilder.append("\n");
        _stringBuilder.append("            longitude BETWEEN ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND ");
        _stringBuilder.append("?");
        _stringBuilder.append("\n");
        _stringBuilder.append("            ELSE longitude BETWEEN ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND ");
        _stringBuilder.append("?");
        _stringBuilder.append(" END");
        _stringBuilder.append("\n");
        _stringBuilder.append("    ");
        final String _sql = _stringBuilder.toString();
        // Compiled per call for the same reason as in deleteByIds: the placeholder count depends
        // on the list size.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Long _item : ids) {
            _stmt.bindLong(_argIndex, _item);
            _argIndex ++;
        }
        // The coordinates come after the n id placeholders, at slots n+1 to n+8. With three ids,
        // rightLat goes to slot 4 and the last rightLng to slot 11.
        _argIndex = 1 + _inputSize;
        // Order matches the filter's placeholders. The lower latitude comes first, then rightLng
        // and leftLng for the CASE test. THEN gets rightLng then leftLng, and ELSE gets leftLng
        // then rightLng. So whichever branch runs, BETWEEN receives the smaller longitude first.
        _stmt.bindDouble(_argIndex, rightLat);
        _argIndex++;
        _stmt.bindDouble(_argIndex, leftLat);
        _argIndex++;
        _stmt.bindDouble(_argIndex, rightLng);
        _argIndex++;
        _stmt.bindDouble(_argIndex, leftLng);
        _argIndex++;
        _stmt.bindDouble(_argIndex, rightLng);
        _argIndex++;
        _stmt.bindDouble(_argIndex, leftLng);
        _argIndex++;
        _stmt.bindDouble(_argIndex, leftLng);
        _argIndex++;
        _stmt.bindDouble(_argIndex, rightLng);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Same bounding box as deleteNotIgnoredInArea with no id exclusion, so every pin inside the
     * box is removed. It uses the cached statement because the parameter count is fixed at eight.
     */
    @Override
    public void deleteAllInArea(final double leftLat, final double leftLng, final double rightLat,
            final double rightLng) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteInBounds.acquire();
        int _argIndex = 1;
        _stmt.bindDouble(_argIndex, rightLat);
        _argIndex++;
        _stmt.bindDouble(_argIndex, leftLat);
        _argIndex++;
        _stmt.bindDouble(_argIndex, rightLng);
        _argIndex++;
        _stmt.bindDouble(_argIndex, leftLng);
        _argIndex++;
        _stmt.bindDouble(_argIndex, rightLng);
        _argIndex++;
        _stmt.bindDouble(_argIndex, leftLng);
        _argIndex++;
        _stmt.bindDouble(_argIndex, leftLng);
        _argIndex++;
        _stmt.bindDouble(_argIndex, rightLng);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteInBounds.release(_stmt);
        }
    }

    /**
     * Overwrites the listed columns of the row whose _id equals pinId. If no row has that id,
     * nothing changes and no error is raised, because the count returned by executeUpdateDelete is
     * discarded.
     */
    @Override
    public void updatePinDetails(final long pinId, final int type, final double lat,
            final double lng, final String address, final Date createdTimestamp,
            final String lineType, final String linePositionsRaw, final boolean isPublic) {
        // Parameters are bound in SET order: type, lat, lng, address, createdTimestamp, lineType,
        // linePositionsRaw, isPublic. Moving a column in the SQL requires the same move here.
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePinDetails.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, type);
        _argIndex++;
        _stmt.bindDouble(_argIndex, lat);
        _argIndex++;
        _stmt.bindDouble(_argIndex, lng);
        _argIndex++;
        if (address == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, address);
        }
        _argIndex++;
        // A null createdTimestamp, or a null result from the converter, stores NULL. Every reader
        // below then throws IllegalStateException when it meets that row.
        final Long _tmp = __dateConverters.toLong(createdTimestamp);
        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, _tmp);
        }
        _argIndex++;
        if (lineType == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, lineType);
        }
        _argIndex++;
        if (linePositionsRaw == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, linePositionsRaw);
        }
        _argIndex++;
        final int _tmp_1 = isPublic ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_1);
        _argIndex++;
        // The id goes last because the WHERE placeholder follows the eight SET placeholders, at
        // slot 9.
        _stmt.bindLong(_argIndex, pinId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdatePinDetails.release(_stmt);
        }
    }

    /**
     * Like updatePinDetails, but it also writes denyCount, confirmCount and both vote dates. Null
     * vote dates are stored as NULL whenever the converter returns null. A missing pinId again
     * updates nothing silently.
     */
    @Override
    public void updatePinWithVotes(final long pinId, final int type, final double lat,
            final double lng, final String address, final Date createdTimestamp,
            final String lineType, final String linePositionsRaw, final int denyCount,
            final int confirmCount, final Date lastConfirmDate, final Date lastDenyDate,
            final boolean isPublic) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePinWithVotes.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, type);
        _argIndex++;
        _stmt.bindDouble(_argIndex, lat);
        _argIndex++;
        _stmt.bindDouble(_argIndex, lng);
        _argIndex++;
        if (address == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, address);
        }
        _argIndex++;
        final Long _tmp = __dateConverters.toLong(createdTimestamp);
        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, _tmp);
        }
        _argIndex++;
        if (lineType == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, lineType);
        }
        _argIndex++;
        if (linePositionsRaw == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, linePositionsRaw);
        }
        _argIndex++;
        _stmt.bindLong(_argIndex, denyCount);
        _argIndex++;
        _stmt.bindLong(_argIndex, confirmCount);
        _argIndex++;
        final Long _tmp_1 = __dateConverters.toLong(lastConfirmDate);
        if (_tmp_1 == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, _tmp_1);
        }
        _argIndex++;
        final Long _tmp_2 = __dateConverters.toLong(lastDenyDate);
        if (_tmp_2 == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, _tmp_2);
        }
        _argIndex++;
        final int _tmp_3 = isPublic ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_3);
        _argIndex++;
        // The WHERE id fills slot 13, after the twelve SET values.
        _stmt.bindLong(_argIndex, pinId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdatePinWithVotes.release(_stmt);
        }
    }

    /**
     * Stores the flag as 1 or 0 for the given pin. An unknown pinId changes nothing.
     */
    @Override
    public void setIgnored(final long pinId, final boolean ignored) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetIgnored.acquire();
        int _argIndex = 1;
        final int _tmp = ignored ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex++;
        _stmt.bindLong(_argIndex, pinId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfSetIgnored.release(_stmt);
        }
    }

    /**
     * Writes the converted date for one pin. A null result from the converter sets the column to
     * NULL and clears the stored time.
     */
    @Override
    public void setLastPrimaryWarning(final long pinId, final Date warningDate) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetLastPrimaryWarning.acquire();
        int _argIndex = 1;
        final Long _tmp = __dateConverters.toLong(warningDate);
        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, _tmp);
        }
        _argIndex++;
        _stmt.bindLong(_argIndex, pinId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfSetLastPrimaryWarning.release(_stmt);
        }
    }

    /**
     * Same pattern as setLastPrimaryWarning, applied to last_secondary_warning.
     */
    @Override
    public void setLastSecondaryWarning(final long pinId, final Date warningDate) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetLastSecondaryWarning.acquire();
        int _argIndex = 1;
        final Long _tmp = __dateConverters.toLong(warningDate);
        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, _tmp);
        }
        _argIndex++;
        _stmt.bindLong(_argIndex, pinId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfSetLastSecondaryWarning.release(_stmt);
        }
    }

    /**
     * Same pattern again, applied to lastVotedTimestamp. It is the only method here that writes
     * that column apart from insertPin.
     */
    @Override
    public void setLastVotedTimestamp(final long pinId, final Date votedTimestamp) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetLastVotedTimestamp.acquire();
        int _argIndex = 1;
        final Long _tmp = __dateConverters.toLong(votedTimestamp);
        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, _tmp);
        }
        _argIndex++;
        _stmt.bindLong(_argIndex, pinId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfSetLastVotedTimestamp.release(_stmt);
        }
    }

    /**
     * Emits the full table and emits again whenever Room sees a write to Pin. The zero-argument
     * RoomSQLiteQuery is acquired once and reused by every run of the Callable. For that reason it
     * is released in finalize, when the Callable is garbage-collected, rather than after each
     * query.
     */
    @Override
    public Flowable<List<Pin>> getAllPins() {
        final String _sql = "SELECT * FROM Pin";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return RxRoom.createFlowable(__db, new String[] {"Pin"}, new Callable<List<Pin>>() {
            @Override
            public List<Pin> call() throws Exception {
                // Each emission opens a new cursor over the current rows, and the finally block
                // below closes it even when mapping a row throws.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column indexes are looked up by name on each run, so the column order of
                    // SELECT * does not matter. A missing column makes getColumnIndexOrThrow throw
                    // IllegalArgumentException.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    final int _cursorIndexOfGlobalId = CursorUtil.getColumnIndexOrThrow(_cursor, "global_id");
                    final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                    final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfSubtype = CursorUtil.getColumnIndexOrThrow(_cursor, "subtype");
                    final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
                    final int _cursorIndexOfCreatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTimestamp");
                    final int _cursorIndexOfDenyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "denyCount");
                    final int _cursorIndexOfConfirmCount = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmCount");
                    final int _cursorIndexOfLastConfirmTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastConfirmTimestamp");
                    final int _cursorIndexOfLastDenyTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastDenyTimestamp");
                    final int _cursorIndexOfLinePositions = CursorUtil.getColumnIndexOrThrow(_cursor, "linePositions");
                    final int _cursorIndexOfLineType = CursorUtil.getColumnIndexOrThrow(_cursor, "lineType");
                    final int _cursorIndexOfIgnore = CursorUtil.getColumnIndexOrThrow(_cursor, "ignore");
                    final int _cursorIndexOfLastPrimaryWarningTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_primary_warning");
                    final int _cursorIndexOfLastSecondaryWarningTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_secondary_warning");
                    final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "public");
                    final int _cursorIndexOfLastVotedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastVotedTimestamp");
                    // The list is sized to the cursor's row count to avoid regrowth. An empty
                    // table yields an empty list, not null.
                    final List<Pin> _result = new ArrayList<Pin>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Pin _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpGlobalId;
                        if (_cursor.isNull(_cursorIndexOfGlobalId)) {
                            _tmpGlobalId = null;
                        } else {
                            _tmpGlobalId = _cursor.getString(_cursorIndexOfGlobalId);
                        }
                        final double _tmpLatitude;
                        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                        final double _tmpLongitude;
                        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        final int _tmpSubtype;
                        _tmpSubtype = _cursor.getInt(_cursorIndexOfSubtype);
                        final String _tmpAddress;
                        if (_cursor.isNull(_cursorIndexOfAddress)) {
                            _tmpAddress = null;
                        } else {
                            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                        }
                        final Date _tmpCreatedTimestamp;
                        final Long _tmp;
                        // createdTimestamp is the only Date that must not be null. A NULL column,
                        // or a converter result of null, aborts the whole read with
                        // IllegalStateException, which the Flowable delivers as an error that ends
                        // the stream.
                        if (_cursor.isNull(_cursorIndexOfCreatedTimestamp)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfCreatedTimestamp);
                        }
                        _tmpCreatedTimestamp = __dateConverters.toDate(_tmp);
                        if (_tmpCreatedTimestamp == null) {
                            throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
                        }
                        final int _tmpDenyCount;
                        _tmpDenyCount = _cursor.getInt(_cursorIndexOfDenyCount);
                        final int _tmpConfirmCount;
                        _tmpConfirmCount = _cursor.getInt(_cursorIndexOfConfirmCount);
                        final Date _tmpLastConfirmTimestamp;
                        final Long _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfLastConfirmTimestamp)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getLong(_cursorIndexOfLastConfirmTimestamp);
                        }
                        // The other Date columns may be NULL. Whatever the converter returns for
                        // them is passed to Pin unchanged.
                        _tmpLastConfirmTimestamp = __dateConverters.toDate(_tmp_1);
                        final Date _tmpLastDenyTimestamp;
                        final Long _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfLastDenyTimestamp)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getLong(_cursorIndexOfLastDenyTimestamp);
                        }
                        _tmpLastDenyTimestamp = __dateConverters.toDate(_tmp_2);
                        final String _tmpLinePositions;
                        if (_cursor.isNull(_cursorIndexOfLinePositions)) {
                            _tmpLinePositions = null;
                        } else {
                            _tmpLinePositions = _cursor.getString(_cursorIndexOfLinePositions);
                        }
                        final String _tmpLineType;
                        if (_cursor.isNull(_cursorIndexOfLineType)) {
                            _tmpLineType = null;
                        } else {
                            _tmpLineType = _cursor.getString(_cursorIndexOfLineType);
                        }
                        final boolean _tmpIgnored;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIgnore);
                        // Any non-zero stored value counts as true, matching the 1/0 written by
                        // the insert and update paths.
                        _tmpIgnored = _tmp_3 != 0;
                        final Date _tmpLastPrimaryWarningTimestamp;
                        final Long _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfLastPrimaryWarningTimestamp)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getLong(_cursorIndexOfLastPrimaryWarningTimestamp);
                        }
                        _tmpLastPrimaryWarningTimestamp = __dateConverters.toDate(_tmp_4);
                        final Date _tmpLastSecondaryWarningTimestamp;
                        final Long _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfLastSecondaryWarningTimestamp)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getLong(_cursorIndexOfLastSecondaryWarningTimestamp);
                        }
                        _tmpLastSecondaryWarningTimestamp = __dateConverters.toDate(_tmp_5);
                        final boolean _tmpIsPublic;
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfIsPublic);
                        _tmpIsPublic = _tmp_6 != 0;
                        final Date _tmpLastVotedTimestamp;
                        final Long _tmp_7;
                        if (_cursor.isNull(_cursorIndexOfLastVotedTimestamp)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getLong(_cursorIndexOfLastVotedTimestamp);
                        }
                        _tmpLastVotedTimestamp = __dateConverters.toDate(_tmp_7);
                        // The constructor arguments follow the column order of the INSERT, so a
                        // Pin read back carries the same fields that were stored.
                        _item = new Pin(_tmpId,_tmpGlobalId,_tmpLatitude,_tmpLongitude,_tmpType,_tmpSubtype,_tmpAddress,_tmpCreatedTimestamp,_tmpDenyCount,_tmpConfirmCount,_tmpLastConfirmTimestamp,_tmpLastDenyTimestamp,_tmpLinePositions,_tmpLineType,_tmpIgnored,_tmpLastPrimaryWarningTimestamp,_tmpLastSecondaryWarningTimestamp,_tmpIsPublic,_tmpLastVotedTimestamp);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Runs when the Callable is garbage-collected and frees the shared query. Releasing it
            // inside call would break the next re-run after an invalidation.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * A one-shot read with a stricter filter than observePinsInArea. A row must have
     * createdTimestamp/1000 later than the current Unix seconds minus 900, or have public set to
     * 1, and its linePositions must be NULL or empty. Only then does the bounding box apply.
     */
    @Override
    public List<Pin> getPinsInArea(final double leftLat, final double leftLng,
            final double rightLat, final double rightLng) {
        // Integer division drops the last three digits. A stored 1700000000500 becomes 1700000000,
        // which is compared with the current STRFTIME seconds minus 900, a window of fifteen
        // minutes. The public flag lets a row bypass that window.
        final String _sql = "\n"
                + "        SELECT * FROM Pin WHERE\n"
                + "            ((createdTimestamp/1000) > STRFTIME('%s', 'NOW') - 900 OR public == 1)\n"
                + "            AND (linePositions IS NULL OR linePositions == \"\")\n"
                + "            AND latitude BETWEEN ? AND ? AND\n"
                + "            CASE WHEN ? < ? THEN\n"
                + "            longitude BETWEEN ? AND ?\n"
                + "            ELSE longitude BETWEEN ? AND ? END\n"
                + "    ";
        // Eight bound values, in the same order as the other area methods, so rightLat must be the
        // lower latitude.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 8);
        int _argIndex = 1;
        _statement.bindDouble(_argIndex, rightLat);
        _argIndex++;
        _statement.bindDouble(_argIndex, leftLat);
        _argIndex++;
        _statement.bindDouble(_argIndex, rightLng);
        _argIndex++;
        _statement.bindDouble(_argIndex, leftLng);
        _argIndex++;
        _statement.bindDouble(_argIndex, rightLng);
        _argIndex++;
        _statement.bindDouble(_argIndex, leftLng);
        _argIndex++;
        _statement.bindDouble(_argIndex, leftLng);
        _argIndex++;
        _statement.bindDouble(_argIndex, rightLng);
        // The check runs after binding and before the query, since binding does not touch the
        // database.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfGlobalId = CursorUtil.getColumnIndexOrThrow(_cursor, "global_id");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfSubtype = CursorUtil.getColumnIndexOrThrow(_cursor, "subtype");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfCreatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTimestamp");
            final int _cursorIndexOfDenyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "denyCount");
            final int _cursorIndexOfConfirmCount = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmCount");
            final int _cursorIndexOfLastConfirmTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastConfirmTimestamp");
            final int _cursorIndexOfLastDenyTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastDenyTimestamp");
            final int _cursorIndexOfLinePositions = CursorUtil.getColumnIndexOrThrow(_cursor, "linePositions");
            final int _cursorIndexOfLineType = CursorUtil.getColumnIndexOrThrow(_cursor, "lineType");
            final int _cursorIndexOfIgnore = CursorUtil.getColumnIndexOrThrow(_cursor, "ignore");
            final int _cursorIndexOfLastPrimaryWarningTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_primary_warning");
            final int _cursorIndexOfLastSecondaryWarningTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_secondary_warning");
            final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "public");
            final int _cursorIndexOfLastVotedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastVotedTimestamp");
            // One Pin is built per row, in cursor order. No ORDER BY is given, so the order is
            // whatever SQLite returns.
            final List<Pin> _result = new ArrayList<Pin>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Pin _item;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpGlobalId;
                if (_cursor.isNull(_cursorIndexOfGlobalId)) {
                    _tmpGlobalId = null;
                } else {
                    _tmpGlobalId = _cursor.getString(_cursorIndexOfGlobalId);
                }
                final double _tmpLatitude;
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                final double _tmpLongitude;
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                final int _tmpSubtype;
                _tmpSubtype = _cursor.getInt(_cursorIndexOfSubtype);
                final String _tmpAddress;
                if (_cursor.isNull(_cursorIndexOfAddress)) {
                    _tmpAddress = null;
                } else {
                    _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                }
                final Date _tmpCreatedTimestamp;
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfCreatedTimestamp)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfCreatedTimestamp);
                }
                _tmpCreatedTimestamp = __dateConverters.toDate(_tmp);
                // A NULL createdTimestamp fails the whole call with IllegalStateException instead
                // of skipping the row.
                if (_tmpCreatedTimestamp == null) {
                    throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
                }
                final int _tmpDenyCount;
                _tmpDenyCount = _cursor.getInt(_cursorIndexOfDenyCount);
                final int _tmpConfirmCount;
                _tmpConfirmCount = _cursor.getInt(_cursorIndexOfConfirmCount);
                final Date _tmpLastConfirmTimestamp;
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfLastConfirmTimestamp)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfLastConfirmTimestamp);
                }
                _tmpLastConfirmTimestamp = __dateConverters.toDate(_tmp_1);
                final Date _tmpLastDenyTimestamp;
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfLastDenyTimestamp)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfLastDenyTimestamp);
                }
                _tmpLastDenyTimestamp = __dateConverters.toDate(_tmp_2);
                final String _tmpLinePositions;
                if (_cursor.isNull(_cursorIndexOfLinePositions)) {
                    _tmpLinePositions = null;
                } else {
                    _tmpLinePositions = _cursor.getString(_cursorIndexOfLinePositions);
                }
                final String _tmpLineType;
                if (_cursor.isNull(_cursorIndexOfLineType)) {
                    _tmpLineType = null;
                } else {
                    _tmpLineType = _cursor.getString(_cursorIndexOfLineType);
                }
                final boolean _tmpIgnored;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIgnore);
                _tmpIgnored = _tmp_3 != 0;
                final Date _tmpLastPrimaryWarningTimestamp;
                final Long _tmp_4;
                if (_cursor.isNull(_cursorIndexOfLastPrimaryWarningTimestamp)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getLong(_cursorIndexOfLastPrimaryWarningTimestamp);
                }
                _tmpLastPrimaryWarningTimestamp = __dateConverters.toDate(_tmp_4);
                final Date _tmpLastSecondaryWarningTimestamp;
                final Long _tmp_5;
                if (_cursor.isNull(_cursorIndexOfLastSecondaryWarningTimestamp)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getLong(_cursorIndexOfLastSecondaryWarningTimestamp);
                }
                _tmpLastSecondaryWarningTimestamp = __dateConverters.toDate(_tmp_5);
                final boolean _tmpIsPublic;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfIsPublic);
                _tmpIsPublic = _tmp_6 != 0;
                final Date _tmpLastVotedTimestamp;
                final Long _tmp_7;
                if (_cursor.isNull(_cursorIndexOfLastVotedTimestamp)) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = _cursor.getLong(_cursorIndexOfLastVotedTimestamp);
                }
                _tmpLastVotedTimestamp = __dateConverters.toDate(_tmp_7);
                _item = new Pin(_tmpId,_tmpGlobalId,_tmpLatitude,_tmpLongitude,_tmpType,_tmpSubtype,_tmpAddress,_tmpCreatedTimestamp,_tmpDenyCount,_tmpConfirmCount,_tmpLastConfirmTimestamp,_tmpLastDenyTimestamp,_tmpLinePositions,_tmpLineType,_tmpIgnored,_tmpLastPrimaryWarningTimestamp,_tmpLastSecondaryWarningTimestamp,_tmpIsPublic,_tmpLastVotedTimestamp);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed first and then the query object is released for reuse, and both
            // happen even when mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the Pin whose _id equals pinId, or null when no row matches. Only the first row the
     * cursor yields is mapped, and any further rows are ignored.
     */
    @Override
    public Pin getPinById(final long pinId) {
        final String _sql = "SELECT * FROM Pin where _id == ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, pinId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfGlobalId = CursorUtil.getColumnIndexOrThrow(_cursor, "global_id");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfSubtype = CursorUtil.getColumnIndexOrThrow(_cursor, "subtype");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfCreatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTimestamp");
            final int _cursorIndexOfDenyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "denyCount");
            final int _cursorIndexOfConfirmCount = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmCount");
            final int _cursorIndexOfLastConfirmTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastConfirmTimestamp");
            final int _cursorIndexOfLastDenyTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastDenyTimestamp");
            final int _cursorIndexOfLinePositions = CursorUtil.getColumnIndexOrThrow(_cursor, "linePositions");
            final int _cursorIndexOfLineType = CursorUtil.getColumnIndexOrThrow(_cursor, "lineType");
            final int _cursorIndexOfIgnore = CursorUtil.getColumnIndexOrThrow(_cursor, "ignore");
            final int _cursorIndexOfLastPrimaryWarningTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_primary_warning");
            final int _cursorIndexOfLastSecondaryWarningTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_secondary_warning");
            final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "public");
            final int _cursorIndexOfLastVotedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastVotedTimestamp");
            final Pin _result;
            // moveToFirst returns false on an empty result, which leads to the null return instead
            // of an exception.
            if(_cursor.moveToFirst()) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpGlobalId;
                if (_cursor.isNull(_cursorIndexOfGlobalId)) {
                    _tmpGlobalId = null;
                } else {
                    _tmpGlobalId = _cursor.getString(_cursorIndexOfGlobalId);
                }
                final double _tmpLatitude;
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                final double _tmpLongitude;
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                final int _tmpSubtype;
                _tmpSubtype = _cursor.getInt(_cursorIndexOfSubtype);
                final String _tmpAddress;
                if (_cursor.isNull(_cursorIndexOfAddress)) {
                    _tmpAddress = null;
                } else {
                    _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                }
                final Date _tmpCreatedTimestamp;
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfCreatedTimestamp)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfCreatedTimestamp);
                }
                _tmpCreatedTimestamp = __dateConverters.toDate(_tmp);
                if (_tmpCreatedTimestamp == null) {
                    // A stored row with a NULL createdTimestamp makes this lookup throw rather
                    // than return a Pin.
                    throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
                }
                final int _tmpDenyCount;
                _tmpDenyCount = _cursor.getInt(_cursorIndexOfDenyCount);
                final int _tmpConfirmCount;
                _tmpConfirmCount = _cursor.getInt(_cursorIndexOfConfirmCount);
                final Date _tmpLastConfirmTimestamp;
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfLastConfirmTimestamp)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfLastConfirmTimestamp);
                }
                _tmpLastConfirmTimestamp = __dateConverters.toDate(_tmp_1);
                final Date _tmpLastDenyTimestamp;
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfLastDenyTimestamp)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfLastDenyTimestamp);
                }
                _tmpLastDenyTimestamp = __dateConverters.toDate(_tmp_2);
                final String _tmpLinePositions;
                if (_cursor.isNull(_cursorIndexOfLinePositions)) {
                    _tmpLinePositions = null;
                } else {
                    _tmpLinePositions = _cursor.getString(_cursorIndexOfLinePositions);
                }
                final String _tmpLineType;
                if (_cursor.isNull(_cursorIndexOfLineType)) {
                    _tmpLineType = null;
                } else {
                    _tmpLineType = _cursor.getString(_cursorIndexOfLineType);
                }
                final boolean _tmpIgnored;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIgnore);
                _tmpIgnored = _tmp_3 != 0;
                final Date _tmpLastPrimaryWarningTimestamp;
                final Long _tmp_4;
                if (_cursor.isNull(_cursorIndexOfLastPrimaryWarningTimestamp)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getLong(_cursorIndexOfLastPrimaryWarningTimestamp);
                }
                _tmpLastPrimaryWarningTimestamp = __dateConverters.toDate(_tmp_4);
                final Date _tmpLastSecondaryWarningTimestamp;
                final Long _tmp_5;
                if (_cursor.isNull(_cursorIndexOfLastSecondaryWarningTimestamp)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getLong(_cursorIndexOfLastSecondaryWarningTimestamp);
                }
                _tmpLastSecondaryWarningTimestamp = __dateConverters.toDate(_tmp_5);
                final boolean _tmpIsPublic;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfIsPublic);
                _tmpIsPublic = _tmp_6 != 0;
                final Date _tmpLastVotedTimestamp;
                final Long _tmp_7;
                if (_cursor.isNull(_cursorIndexOfLastVotedTimestamp)) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = _cursor.getLong(_cursorIndexOfLastVotedTimestamp);
                }
                _tmpLastVotedTimestamp = __dateConverters.toDate(_tmp_7);
                // The same constructor order as the list readers, so a Pin fetched by id matches
                // one from getAllPins.
                _result = new Pin(_tmpId,_tmpGlobalId,_tmpLatitude,_tmpLongitude,_tmpType,_tmpSubtype,_tmpAddress,_tmpCreatedTimestamp,_tmpDenyCount,_tmpConfirmCount,_tmpLastConfirmTimestamp,_tmpLastDenyTimestamp,_tmpLinePositions,_tmpLineType,_tmpIgnored,_tmpLastPrimaryWarningTimestamp,_tmpLastSecondaryWarningTimestamp,_tmpIsPublic,_tmpLastVotedTimestamp);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * A live version of the area query without the age, public and line filters of getPinsInArea.
     * The box is bound once when the Flowable is created, so every re-run uses those same bounds,
     * and following a different box means calling the method again.
     */
    @Override
    public Flowable<List<Pin>> observePinsInArea(final double leftLat, final double leftLng,
            final double rightLat, final double rightLng) {
        final String _sql = "\n"
                + "        SELECT * FROM Pin WHERE latitude BETWEEN ? AND ? AND\n"
                + "            CASE WHEN ? < ? THEN\n"
                + "            longitude BETWEEN ? AND ?\n"
                + "            ELSE longitude BETWEEN ? AND ? END\n"
                + "    ";
        // The bound query lives as long as the Callable and is freed in its finalize, because each
        // invalidation re-executes it with the same bindings.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 8);
        int _argIndex = 1;
        _statement.bindDouble(_argIndex, rightLat);
        _argIndex++;
        _statement.bindDouble(_argIndex, leftLat);
        _argIndex++;
        _statement.bindDouble(_argIndex, rightLng);
        _argIndex++;
        _statement.bindDouble(_argIndex, leftLng);
        _argIndex++;
        _statement.bindDouble(_argIndex, rightLng);
        _argIndex++;
        _statement.bindDouble(_argIndex, leftLng);
        _argIndex++;
        _statement.bindDouble(_argIndex, leftLng);
        _argIndex++;
        _statement.bindDouble(_argIndex, rightLng);
        // Naming the Pin table registers it for invalidation, so any write to that table through
        // this database, including this class's inserts, updates and deletes, triggers a new query
        // and emission.
        return RxRoom.createFlowable(__db, new String[] {"Pin"}, new Callable<List<Pin>>() {
            @Override
            public List<Pin> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    final int _cursorIndexOfGlobalId = CursorUtil.getColumnIndexOrThrow(_cursor, "global_id");
                    final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                    final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfSubtype = CursorUtil.getColumnIndexOrThrow(_cursor, "subtype");
                    final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
                    final int _cursorIndexOfCreatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTimestamp");
                    final int _cursorIndexOfDenyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "denyCount");
                    final int _cursorIndexOfConfirmCount = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmCount");
                    final int _cursorIndexOfLastConfirmTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastConfirmTimestamp");
                    final int _cursorIndexOfLastDenyTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastDenyTimestamp");
                    final int _cursorIndexOfLinePositions = CursorUtil.getColumnIndexOrThrow(_cursor, "linePositions");
                    final int _cursorIndexOfLineType = CursorUtil.getColumnIndexOrThrow(_cursor, "lineType");
                    final int _cursorIndexOfIgnore = CursorUtil.getColumnIndexOrThrow(_cursor, "ignore");
                    final int _cursorIndexOfLastPrimaryWarningTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_primary_warning");
                    final int _cursorIndexOfLastSecondaryWarningTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_secondary_warning");
                    final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "public");
                    final int _cursorIndexOfLastVotedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastVotedTimestamp");
                    final List<Pin> _result = new ArrayList<Pin>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Pin _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpGlobalId;
                        if (_cursor.isNull(_cursorIndexOfGlobalId)) {
                            _tmpGlobalId = null;
                        } else {
                            _tmpGlobalId = _cursor.getString(_cursorIndexOfGlobalId);
                        }
                        final double _tmpLatitude;
                        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                        final double _tmpLongitude;
                        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        final int _tmpSubtype;
                        _tmpSubtype = _cursor.getInt(_cursorIndexOfSubtype);
                        final String _tmpAddress;
                        if (_cursor.isNull(_cursorIndexOfAddress)) {
                            _tmpAddress = null;
                        } else {
                            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                        }
                        final Date _tmpCreatedTimestamp;
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfCreatedTimestamp)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfCreatedTimestamp);
                        }
                        _tmpCreatedTimestamp = __dateConverters.toDate(_tmp);
                        // As in the other readers, a NULL createdTimestamp ends the stream with an
                        // error instead of dropping the row.
                        if (_tmpCreatedTimestamp == null) {
                            throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
                        }
                        final int _tmpDenyCount;
                        _tmpDenyCount = _cursor.getInt(_cursorIndexOfDenyCount);
                        final int _tmpConfirmCount;
                        _tmpConfirmCount = _cursor.getInt(_cursorIndexOfConfirmCount);
                        final Date _tmpLastConfirmTimestamp;
                        final Long _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfLastConfirmTimestamp)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getLong(_cursorIndexOfLastConfirmTimestamp);
                        }
                        _tmpLastConfirmTimestamp = __dateConverters.toDate(_tmp_1);
                        final Date _tmpLastDenyTimestamp;
                        final Long _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfLastDenyTimestamp)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getLong(_cursorIndexOfLastDenyTimestamp);
                        }
                        _tmpLastDenyTimestamp = __dateConverters.toDate(_tmp_2);
                        final String _tmpLinePositions;
                        if (_cursor.isNull(_cursorIndexOfLinePositions)) {
                            _tmpLinePositions = null;
                        } else {
                            _tmpLinePositions = _cursor.getString(_cursorIndexOfLinePositions);
                        }
                        final String _tmpLineType;
                        if (_cursor.isNull(_cursorIndexOfLineType)) {
                            _tmpLineType = null;
                        } else {
                            _tmpLineType = _cursor.getString(_cursorIndexOfLineType);
                        }
                        final boolean _tmpIgnored;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIgnore);
                        _tmpIgnored = _tmp_3 != 0;
                        final Date _tmpLastPrimaryWarningTimestamp;
                        final Long _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfLastPrimaryWarningTimestamp)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getLong(_cursorIndexOfLastPrimaryWarningTimestamp);
                        }
                        _tmpLastPrimaryWarningTimestamp = __dateConverters.toDate(_tmp_4);
                        final Date _tmpLastSecondaryWarningTimestamp;
                        final Long _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfLastSecondaryWarningTimestamp)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getLong(_cursorIndexOfLastSecondaryWarningTimestamp);
                        }
                        _tmpLastSecondaryWarningTimestamp = __dateConverters.toDate(_tmp_5);
                        final boolean _tmpIsPublic;
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfIsPublic);
                        _tmpIsPublic = _tmp_6 != 0;
                        final Date _tmpLastVotedTimestamp;
                        final Long _tmp_7;
                        if (_cursor.isNull(_cursorIndexOfLastVotedTimestamp)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getLong(_cursorIndexOfLastVotedTimestamp);
                        }
                        _tmpLastVotedTimestamp = __dateConverters.toDate(_tmp_7);
                        _item = new Pin(_tmpId,_tmpGlobalId,_tmpLatitude,_tmpLongitude,_tmpType,_tmpSubtype,_tmpAddress,_tmpCreatedTimestamp,_tmpDenyCount,_tmpConfirmCount,_tmpLastConfirmTimestamp,_tmpLastDenyTimestamp,_tmpLinePositions,_tmpLineType,_tmpIgnored,_tmpLastPrimaryWarningTimestamp,_tmpLastSecondaryWarningTimestamp,_tmpIsPublic,_tmpLastVotedTimestamp);
                        _result.add(_item);
                    }
                    // A complete snapshot of the matching rows is emitted each time, not a diff
                    // against the previous emission.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns an immutable empty list, so any attempt to add to it throws
     * UnsupportedOperationException. Nothing in this class depends on its contents.
     */
    public static List<Class<?>> emptyClassList() {
        return Collections.emptyList();
    }
}
