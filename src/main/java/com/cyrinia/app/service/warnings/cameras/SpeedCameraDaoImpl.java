/*
 * Runs the SQL operations on the SpeedCamera table against one RoomDatabase: inserting a camera,
 * deleting all rows, by id list or by bounding box, stamping the two last-warning times, and
 * reading rows back as lists, single rows or ids. The constructor prepares the insert adapter and
 * four reusable statements once. The writers acquire a statement, bind arguments, run it inside a
 * transaction and release it in finally. The two list queries return Flowables that re-run through
 * __readAll whenever Room reports the SpeedCamera table changed, while getById and getIds query
 * once on the calling thread. A single cursor converter turns each row into a SpeedCamera, using
 * the shared DateConverters for the timestamp columns.
 */
package com.cyrinia.app.service.warnings.cameras;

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
import com.cyrinia.app.models.warnings.SpeedCamera;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Data access for the SpeedCamera table, in the form Room generates for SpeedCameraDao.
 */
public final class SpeedCameraDaoImpl implements SpeedCameraDao {
    /**
     * The database that every statement here is compiled against and every transaction is opened
     * on.
     */
    private final RoomDatabase __db;

    /**
     * Compiles the INSERT once and rebinds it for each entity.
     */
    private final EntityInsertionAdapter<SpeedCamera> __insertionAdapterOfSpeedCamera;

    /**
     * One converter instance serves both directions: Date to Long when binding, and Long to Date
     * when reading rows.
     */
    private final DateConverters __dateConverters = new DateConverters();

    /**
     * The four shared statements are reused between calls. A caller must release whatever it
     * acquires so that the next caller can take the same statement.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    private final SharedSQLiteStatement __preparedStmtOfDeleteInArea;

    private final SharedSQLiteStatement __preparedStmtOfUpdateSecondaryWarned;

    private final SharedSQLiteStatement __preparedStmtOfUpdatePrimaryWarned;

    public SpeedCameraDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSpeedCamera = new EntityInsertionAdapter<SpeedCamera>(__db) {
            @Override
            public String createQuery() {
                // With INSERT OR FAIL, a constraint conflict stops the statement with an
                // SQLiteConstraintException instead of replacing or skipping the row. The thirteen
                // placeholders follow the column list order that bind() relies on.
                return "INSERT OR FAIL INTO `SpeedCamera` (`_id`,`global_id`,`latitude`,`longitude`,`address`,`speed`,`CountryCode`,`type`,`subtype`,`multiDirectional`,`direction`,`last_primary_warning`,`last_secondary_warning`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SpeedCamera value) {
                // Placeholder numbers start at 1 and match the column order in createQuery.
                // Nullable fields bind NULL explicitly because bindString and bindLong take
                // non-null values.
                stmt.bindLong(1, value.getId());
                if (value.getGlobalId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getGlobalId());
                }
                stmt.bindDouble(3, value.getLatitude());
                stmt.bindDouble(4, value.getLongitude());
                if (value.getAddress() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getAddress());
                }
                if (value.getSpeed() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getSpeed());
                }
                if (value.getCountryCode() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getCountryCode());
                }
                stmt.bindLong(8, value.getType());
                stmt.bindLong(9, value.getSubtype());
                // SQLite has no boolean type, so the flag is stored as 1 or 0 and read back as
                // non-zero.
                final int _tmp = value.isMultiDirectional() ? 1 : 0;
                stmt.bindLong(10, _tmp);
                if (value.getDirection() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, value.getDirection());
                }
                // Timestamps go through DateConverters, and when it yields null the column is set
                // to NULL.
                final Long _tmp_1 = __dateConverters.toLong(value.getLastPrimaryWarningTimestamp());
                if (_tmp_1 == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindLong(12, _tmp_1);
                }
                final Long _tmp_2 = __dateConverters.toLong(value.getLastSecondaryWarningTimestamp());
                if (_tmp_2 == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindLong(13, _tmp_2);
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM SpeedCamera";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteInArea = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes cameras inside a bounding box, with BETWEEN including both ends.
                // deleteInArea binds the eight placeholders in the same order that queryInArea
                // uses.
                final String _query = "\n"
                        + "        DELETE FROM SpeedCamera WHERE latitude BETWEEN ? AND ?\n"
                        + "        AND CASE WHEN ? < ? THEN\n"
                        + "            longitude BETWEEN ? AND ?\n"
                        + "            ELSE longitude BETWEEN ? AND ? END\n"
                        + "    ";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateSecondaryWarned = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "\n"
                        + "        UPDATE SpeedCamera SET last_secondary_warning = ?\n"
                        + "        WHERE _id == ?\n"
                        + "        ";
                return _query;
            }
        };
        this.__preparedStmtOfUpdatePrimaryWarned = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "\n"
                        + "        UPDATE SpeedCamera SET last_primary_warning = ?\n"
                        + "        WHERE _id == ?\n"
                        + "        ";
                return _query;
            }
        };
    }

    @Override
    public void insert(final SpeedCamera camera) {
        // Room's guard against calling this blocking method from within a suspending transaction.
        __db.assertNotSuspendingTransaction();
        // The insert runs in its own transaction. If it throws, setTransactionSuccessful is
        // skipped and endTransaction rolls the row back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfSpeedCamera.insert(camera);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released in finally after
        // endTransaction. It therefore returns to the shared slot even when the delete throws.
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

    @Override
    public void deleteByIds(final List<Long> deleteditems) {
        __db.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("\n");
        _stringBuilder.append("        DELETE FROM SpeedCamera WHERE _id IN(");
        // A null list still gets one placeholder, which is bound to NULL below, and since NULL
        // equals no _id nothing is deleted. Otherwise there is one placeholder per id: three ids
        // give IN(?,?,?).
        final int _inputSize = deleteditems == null ? 1 : deleteditems.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        _stringBuilder.append("\n");
        _stringBuilder.append("    ");
        final String _sql = _stringBuilder.toString();
        // Compiled fresh on each call because the placeholder count varies with the list size, so
        // this cannot be a shared statement.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        if (deleteditems == null) {
            _stmt.bindNull(_argIndex);
        } else {
            for (Long _item : deleteditems) {
                // A null element binds NULL and matches no row, while the rest of the list is
                // still deleted.
                if (_item == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindLong(_argIndex, _item);
                }
                _argIndex++;
            }
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteInArea(final double north, final double east, final double south,
            final double west) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteInArea.acquire();
        // The binding order follows the SQL. South and north bound the latitude, and west then
        // east feed the CASE test. The first branch takes west then east, and the ELSE branch
        // takes east then west. Either way the longitude range runs from the smaller to the larger
        // of the two: west 20, east 10 gives BETWEEN 10 AND 20, the same band as west 10, east 20.
        int _argIndex = 1;
        // If south is greater than north, the BETWEEN range is empty and no row is deleted.
        _stmt.bindDouble(_argIndex, south);
        _argIndex++;
        _stmt.bindDouble(_argIndex, north);
        _argIndex++;
        _stmt.bindDouble(_argIndex, west);
        _argIndex++;
        _stmt.bindDouble(_argIndex, east);
        _argIndex++;
        _stmt.bindDouble(_argIndex, west);
        _argIndex++;
        _stmt.bindDouble(_argIndex, east);
        _argIndex++;
        _stmt.bindDouble(_argIndex, east);
        _argIndex++;
        _stmt.bindDouble(_argIndex, west);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteInArea.release(_stmt);
        }
    }

    @Override
    public void updateSecondaryWarned(final long id, final Date date) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSecondaryWarned.acquire();
        int _argIndex = 1;
        // A null result from the converter sets last_secondary_warning to NULL.
        final Long _tmp = __dateConverters.toLong(date);
        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, _tmp);
        }
        _argIndex++;
        // An id with no matching row updates nothing and raises no error.
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateSecondaryWarned.release(_stmt);
        }
    }

    @Override
    public void updatePrimaryWarned(final long id, final Date date) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePrimaryWarned.acquire();
        int _argIndex = 1;
        // Same shape as updateSecondaryWarned but writes last_primary_warning. The date is bound
        // first and the id second, matching the SET and WHERE placeholders.
        final Long _tmp = __dateConverters.toLong(date);
        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, _tmp);
        }
        _argIndex++;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdatePrimaryWarned.release(_stmt);
        }
    }

    @Override
    public Flowable<List<SpeedCamera>> getAll() {
        final String _sql = "SELECT * FROM SpeedCamera";
        // The query has no arguments, so the statement needs zero bind slots.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // RxRoom runs the callable once and again each time Room invalidates the SpeedCamera
        // table. Subscribers therefore get a fresh full list after every insert, delete or update
        // made here.
        return RxRoom.createFlowable(__db, new String[] {"SpeedCamera"}, new Callable<List<SpeedCamera>>() {
            @Override
            public List<SpeedCamera> call() throws Exception {
                return __readAll(_statement);
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Flowable<List<SpeedCamera>> queryInArea(final double north, final double east,
            final double south, final double west) {
        final String _sql = "\n"
                + "        SELECT * FROM SpeedCamera WHERE\n"
                + "            latitude BETWEEN ? AND ? AND\n"
                + "            CASE WHEN ? < ? THEN\n"
                + "            longitude BETWEEN ? AND ?\n"
                + "            ELSE longitude BETWEEN ? AND ? END\n"
                + "    ";
        // Eight bind slots, using the same bounding-box logic as deleteInArea. The bounds are
        // bound once here and stay fixed for every re-run of this Flowable, so a different area
        // needs a new call.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 8);
        int _argIndex = 1;
        _statement.bindDouble(_argIndex, south);
        _argIndex++;
        _statement.bindDouble(_argIndex, north);
        _argIndex++;
        _statement.bindDouble(_argIndex, west);
        _argIndex++;
        _statement.bindDouble(_argIndex, east);
        _argIndex++;
        _statement.bindDouble(_argIndex, west);
        _argIndex++;
        _statement.bindDouble(_argIndex, east);
        _argIndex++;
        _statement.bindDouble(_argIndex, east);
        _argIndex++;
        _statement.bindDouble(_argIndex, west);
        return RxRoom.createFlowable(__db, new String[] {"SpeedCamera"}, new Callable<List<SpeedCamera>>() {
            @Override
            public List<SpeedCamera> call() throws Exception {
                return __readAll(_statement);
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public SpeedCamera getById(final long id) {
        final String _sql = "SELECT * FROM SpeedCamera where _id == ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        __db.assertNotSuspendingTransaction();
        // Runs synchronously on the caller's thread and reads only the first row. An id with no
        // row returns null, so callers must handle a missing camera.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final SpeedCamera _result;
            if(_cursor.moveToFirst()) {
                _result = __entityCursorConverter_comCyriniaAppModelsWarningsSpeedCamera(_cursor);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Long> getIds() {
        final String _sql = "\n"
                + "        SELECT _id from SpeedCamera\n"
                + "    ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Presized to the row count. A NULL _id would appear as a null element rather than
            // being skipped.
            final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Long _item;
                if (_cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = _cursor.getLong(0);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Shared by the two Flowable queries. It closes the cursor but leaves the statement for the
     * callable's finalize to release, because the same statement is queried again on the next
     * re-run.
     */
    private List<SpeedCamera> __readAll(final RoomSQLiteQuery _statement) {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final List<SpeedCamera> _result = new ArrayList<SpeedCamera>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                _result.add(__entityCursorConverter_comCyriniaAppModelsWarningsSpeedCamera(_cursor));
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    private SpeedCamera __entityCursorConverter_comCyriniaAppModelsWarningsSpeedCamera(
            Cursor cursor) {
        // Column positions are looked up by name for every row. getColumnIndexOrThrow throws
        // IllegalArgumentException if the cursor lacks a column, so a query that selects fewer
        // columns cannot use this converter.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
        final int _cursorIndexOfGlobalId = CursorUtil.getColumnIndexOrThrow(cursor, "global_id");
        final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
        final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
        final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(cursor, "address");
        final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(cursor, "speed");
        final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(cursor, "CountryCode");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
        final int _cursorIndexOfSubtype = CursorUtil.getColumnIndexOrThrow(cursor, "subtype");
        final int _cursorIndexOfIsMultiDirectional = CursorUtil.getColumnIndexOrThrow(cursor, "multiDirectional");
        final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(cursor, "direction");
        final int _cursorIndexOfLastPrimaryWarningTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "last_primary_warning");
        final int _cursorIndexOfLastSecondaryWarningTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "last_secondary_warning");
        // Columns treated as non-null are read directly, and a stored NULL would come back as 0.
        // Nullable columns are checked with isNull first, so they map to null instead of 0.
        final long _tmpId = cursor.getLong(_cursorIndexOfId);
        final String _tmpGlobalId = cursor.isNull(_cursorIndexOfGlobalId) ? null : cursor.getString(_cursorIndexOfGlobalId);
        final double _tmpLatitude = cursor.getDouble(_cursorIndexOfLatitude);
        final double _tmpLongitude = cursor.getDouble(_cursorIndexOfLongitude);
        final String _tmpAddress = cursor.isNull(_cursorIndexOfAddress) ? null : cursor.getString(_cursorIndexOfAddress);
        final String _tmpSpeed = cursor.isNull(_cursorIndexOfSpeed) ? null : cursor.getString(_cursorIndexOfSpeed);
        final String _tmpCountryCode = cursor.isNull(_cursorIndexOfCountryCode) ? null : cursor.getString(_cursorIndexOfCountryCode);
        final int _tmpType = cursor.getInt(_cursorIndexOfType);
        final int _tmpSubtype = cursor.getInt(_cursorIndexOfSubtype);
        final boolean _tmpIsMultiDirectional = cursor.getInt(_cursorIndexOfIsMultiDirectional) != 0;
        final Integer _tmpDirection = cursor.isNull(_cursorIndexOfDirection) ? null : cursor.getInt(_cursorIndexOfDirection);
        // Each timestamp is read as a Long, or null when the column is NULL, and handed to
        // DateConverters.toDate.
        final Long _tmp = cursor.isNull(_cursorIndexOfLastPrimaryWarningTimestamp) ? null : cursor.getLong(_cursorIndexOfLastPrimaryWarningTimestamp);
        final Date _tmpLastPrimaryWarningTimestamp = __dateConverters.toDate(_tmp);
        final Long _tmp_1 = cursor.isNull(_cursorIndexOfLastSecondaryWarningTimestamp) ? null : cursor.getLong(_cursorIndexOfLastSecondaryWarningTimestamp);
        final Date _tmpLastSecondaryWarningTimestamp = __dateConverters.toDate(_tmp_1);
        // The argument order must match the SpeedCamera constructor's parameters exactly.
        return new SpeedCamera(_tmpId,_tmpGlobalId,_tmpLatitude,_tmpLongitude,_tmpAddress,_tmpSpeed,_tmpCountryCode,_tmpType,_tmpSubtype,_tmpIsMultiDirectional,_tmpDirection,_tmpLastPrimaryWarningTimestamp,_tmpLastSecondaryWarningTimestamp);
    }

    /**
     * Returns an immutable empty list.
     */
    public static List<Class<?>> getDependencies() {
        return Collections.emptyList();
    }
}
