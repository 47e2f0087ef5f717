/*
 * Stores, reads and updates pins in the PinV3 table of a Room database. Two entity adapters turn a
 * PinV3 into the 19 bound columns: one for insert and one for a full-row update. Two shared
 * statements cover a single-column timestamp update and a full wipe. Reads go the other way:
 * getAll returns a Flowable that re-queries after table changes, while queryPin runs once on the
 * caller's thread, and both rebuild each pin from named columns with the same null rules. Each
 * blocking method asserts it is not inside a suspending transaction before it touches the
 * database.
 */
package com.cyrinia.app.service.warnings.pinsv3;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cyrinia.app.models.database.DateConverters;
import com.cyrinia.app.models.warnings.GeoPoints;
import com.cyrinia.app.models.warnings.PinV3;
import com.cyrinia.app.models.warnings.TypeAttributes;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps PinV3 to and from the PinV3 table, one row per pin keyed by `_id`. The nested GeoPoints and
 * TypeAttributes are stored flat in the geo_* and attribute_* columns. All blocking methods wrap
 * their writes in a transaction and roll back if any step throws.
 */
public final class PinV3DaoImpl implements PinV3Dao {
    /**
     * Both converters serve the write path (bind) and the read path (cursor). Their encodings must
     * round-trip, or rows that are already stored will no longer decode.
     */
    private final DateConverters __dateConverters = new DateConverters();

    /**
     * Packs a GeoPoints coordinate list into the single string bound at placeholder 16, and
     * unpacks geo_list again on read. Whenever it returns null for a list, the column is written
     * as NULL.
     */
    private final DoubleListConverter __doubleListConverter = new DoubleListConverter();

    /**
     * The database that every statement, transaction and query here runs against. getAll's
     * Flowable also watches it for changes to the PinV3 table.
     */
    private final RoomDatabase __db;

    /**
     * Full-row update used only by update(), matching rows by `_id`.
     */
    private final EntityDeletionOrUpdateAdapter<PinV3> __updateAdapterOfPinV3;

    /**
     * Used only by insert(). A conflicting id fails the statement rather than overwriting the
     * stored row.
     */
    private final EntityInsertionAdapter<PinV3> __insertionAdapterOfPinV3;

    /**
     * Reused statement for updateLastPrimaryWarning. Each acquire must be paired with a release so
     * that later calls can take the statement again.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateLastPrimaryWarning;

    /**
     * Reused statement for deleteAll. It has no placeholders, so nothing is bound before it runs.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Only builds the adapters and statements. Their SQL is compiled lazily when a statement is
     * first acquired, so constructing the DAO runs no query.
     */
    public PinV3DaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // Anonymous subclass holding its own reusable insert statement. insert() below is its only
        // user.
        this.__insertionAdapterOfPinV3 = new EntityInsertionAdapter<PinV3>(__db) {
            @Override
            public String createQuery() {
                // The 19 placeholders are bound in this column order by bind() below, so any
                // change to this list must be matched there. OR FAIL makes a duplicate `_id`
                // throw. Because insert() runs inside a transaction, the exception skips
                // setTransactionSuccessful and nothing is committed.
                return "INSERT OR FAIL INTO `PinV3` (`_id`,`srcID`,`pin_source`,`type`,`subtype`,`address`,`city`,`zip`,`country`,`confirmed_at`,`reported_by`,`created_at`,`expires_at`,`last_primary_warning`,`geo_type`,`geo_list`,`attribute_speed`,`attribute_multi_direction`,`attribute_direction`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Binds all 19 placeholders on every call, writing NULL explicitly where a value is
            // absent. The underlying statement is reused between pins, so skipping an index could
            // leave the previous pin's value bound. Example: a pin with id "p1" and no location
            // binds "p1" at 1 and NULL at both 15 and 16.
            @Override
            public void bind(SupportSQLiteStatement stmt, PinV3 value) {
                // Placeholder 1 is `_id`. A null id is bound as NULL rather than rejected in this
                // method, so whether such a row is accepted rests on the table definition.
                if (value.getPinId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getPinId());
                }
                if (value.getSrcId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getSrcId());
                }
                if (value.getSrc() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getSrc());
                }
                // type and subtype come from primitives, so they are always bound and never NULL.
                // The readers use getInt on them without a null check for this reason.
                stmt.bindLong(4, value.getType());
                stmt.bindLong(5, value.getSubType());
                if (value.getStreet() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getStreet());
                }
                if (value.getCity() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getCity());
                }
                if (value.getZipCode() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getZipCode());
                }
                if (value.getCountryCode() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getCountryCode());
                }
                if (value.getConfirmedAt() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getConfirmedAt());
                }
                if (value.getReportedBy() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getReportedBy());
                }
                if (value.getCreatedAt() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getCreatedAt());
                }
                if (value.getExpiresAt() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getExpiresAt());
                }
                // The timestamp is stored as a long. A null result leaves last_primary_warning
                // NULL.
                final Long _tmp = __dateConverters.toLong(value.getLastPrimaryWarningTimestamp());
                if (_tmp == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindLong(14, _tmp);
                }
                // A null location writes NULL to both geo columns, and a null TypeAttributes
                // writes NULL to all three attribute columns.
                final GeoPoints _tmpLocation = value.getLocation();
                if (_tmpLocation != null) {
                    if (_tmpLocation.getType() == null) {
                        stmt.bindNull(15);
                    } else {
                        stmt.bindString(15, _tmpLocation.getType());
                    }
                    // Coordinates go through the list converter before binding. Only a null result
                    // from it produces NULL; any string it returns is stored unchanged.
                    final String _tmp_1 = __doubleListConverter.fromDoubleList(_tmpLocation.getCoordinates());
                    if (_tmp_1 == null) {
                        stmt.bindNull(16);
                    } else {
                        stmt.bindString(16, _tmp_1);
                    }
                } else {
                    stmt.bindNull(15);
                    stmt.bindNull(16);
                }
                final TypeAttributes _tmpTypeAttributes = value.getTypeAttributes();
                if (_tmpTypeAttributes != null) {
                    // Speed is bound as a double and the two direction fields as longs. Each one
                    // becomes NULL independently when its getter returns null, and the readers
                    // rely on these per-column NULLs to tell which fields were set.
                    if (_tmpTypeAttributes.getSpeed() == null) {
                        stmt.bindNull(17);
                    } else {
                        stmt.bindDouble(17, _tmpTypeAttributes.getSpeed());
                    }
                    if (_tmpTypeAttributes.getDirectionType() == null) {
                        stmt.bindNull(18);
                    } else {
                        stmt.bindLong(18, _tmpTypeAttributes.getDirectionType());
                    }
                    if (_tmpTypeAttributes.getDirection() == null) {
                        stmt.bindNull(19);
                    } else {
                        stmt.bindLong(19, _tmpTypeAttributes.getDirection());
                    }
                } else {
                    stmt.bindNull(17);
                    stmt.bindNull(18);
                    stmt.bindNull(19);
                }
            }
        };
        // Built like the insertion adapter, but with a 20th placeholder for the WHERE clause. Its
        // bind() must therefore write the same 19 columns followed by the key.
        this.__updateAdapterOfPinV3 = new EntityDeletionOrUpdateAdapter<PinV3>(__db) {
            @Override
            public String createQuery() {
                // Parameters 1 to 19 set every column and parameter 20 is the WHERE key. OR
                // REPLACE means a row that conflicts with the new values is replaced rather than
                // the statement failing. A pin whose id matches no row changes nothing.
                return "UPDATE OR REPLACE `PinV3` SET `_id` = ?,`srcID` = ?,`pin_source` = ?,`type` = ?,`subtype` = ?,`address` = ?,`city` = ?,`zip` = ?,`country` = ?,`confirmed_at` = ?,`reported_by` = ?,`created_at` = ?,`expires_at` = ?,`last_primary_warning` = ?,`geo_type` = ?,`geo_list` = ?,`attribute_speed` = ?,`attribute_multi_direction` = ?,`attribute_direction` = ? WHERE `_id` = ?";
            }

            // Repeats the insert binding for placeholders 1 to 19. The two bind() methods and the
            // two column lists have to change together whenever a column is added, renamed or
            // moved.
            @Override
            public void bind(SupportSQLiteStatement stmt, PinV3 value) {
                if (value.getPinId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getPinId());
                }
                if (value.getSrcId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getSrcId());
                }
                if (value.getSrc() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getSrc());
                }
                stmt.bindLong(4, value.getType());
                stmt.bindLong(5, value.getSubType());
                if (value.getStreet() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getStreet());
                }
                if (value.getCity() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getCity());
                }
                if (value.getZipCode() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getZipCode());
                }
                if (value.getCountryCode() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getCountryCode());
                }
                if (value.getConfirmedAt() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getConfirmedAt());
                }
                if (value.getReportedBy() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getReportedBy());
                }
                if (value.getCreatedAt() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getCreatedAt());
                }
                if (value.getExpiresAt() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getExpiresAt());
                }
                final Long _tmp = __dateConverters.toLong(value.getLastPrimaryWarningTimestamp());
                if (_tmp == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindLong(14, _tmp);
                }
                final GeoPoints _tmpLocation = value.getLocation();
                if (_tmpLocation != null) {
                    if (_tmpLocation.getType() == null) {
                        stmt.bindNull(15);
                    } else {
                        stmt.bindString(15, _tmpLocation.getType());
                    }
                    final String _tmp_1 = __doubleListConverter.fromDoubleList(_tmpLocation.getCoordinates());
                    if (_tmp_1 == null) {
                        stmt.bindNull(16);
                    } else {
                        stmt.bindString(16, _tmp_1);
                    }
                } else {
                    stmt.bindNull(15);
                    stmt.bindNull(16);
                }
                final TypeAttributes _tmpTypeAttributes = value.getTypeAttributes();
                if (_tmpTypeAttributes != null) {
                    if (_tmpTypeAttributes.getSpeed() == null) {
                        stmt.bindNull(17);
                    } else {
                        stmt.bindDouble(17, _tmpTypeAttributes.getSpeed());
                    }
                    if (_tmpTypeAttributes.getDirectionType() == null) {
                        stmt.bindNull(18);
                    } else {
                        stmt.bindLong(18, _tmpTypeAttributes.getDirectionType());
                    }
                    if (_tmpTypeAttributes.getDirection() == null) {
                        stmt.bindNull(19);
                    } else {
                        stmt.bindLong(19, _tmpTypeAttributes.getDirection());
                    }
                } else {
                    stmt.bindNull(17);
                    stmt.bindNull(18);
                    stmt.bindNull(19);
                }
                // The WHERE key is bound from the same getPinId() as parameter 1, so a row is
                // always matched by the pin's own id. A null id binds NULL, and `_id = NULL` never
                // matches any row.
                if (value.getPinId() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getPinId());
                }
            }
        };
        // The values are bound per call in updateLastPrimaryWarning, not here. This object only
        // supplies the SQL and the reusable statement.
        this.__preparedStmtOfUpdateLastPrimaryWarning = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The surrounding newlines and indentation are whitespace that SQLite ignores.
                // Argument 1 is the timestamp and argument 2 is the pin id, matching the binding
                // order below.
                final String _query = 
                        "\n"
                        + "        UPDATE PinV3 SET last_primary_warning = ?\n"
                        + "        WHERE _id == ?\n"
                        + "        ";
                return _query;
            }
        };
        // An unconditional DELETE, used only by deleteAll below.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM PinV3";
                return _query;
            }
        };
    }

    /**
     * Rewrites every column of the row whose `_id` equals the pin's id, including NULLs for
     * anything the pin lacks. A partially filled pin therefore erases stored values. For example,
     * updating a pin whose getTypeAttributes() is null sets all three attribute columns to NULL,
     * so a later read returns null attributes for it.
     */
    @Override
    public void update(PinV3 pin) {
        // Fails fast when called from inside a suspending transaction on this thread. The handle
        // call runs inside the transaction, so an exception leaves the table unchanged.
        __db.assertNotSuspendingTransaction();
        // beginTransaction and endTransaction must stay paired on this thread. Placing
        // endTransaction in finally guarantees that even when handle throws.
        __db.beginTransaction();
        try {
            __updateAdapterOfPinV3.handle(pin);
            // Reached only when no exception is thrown. Without it, endTransaction rolls the
            // change back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * No query runs at call time. The statement is acquired now, but the callable runs only once
     * the Flowable is subscribed, and again after each change to PinV3. An empty table emits an
     * empty list.
     */
    @Override
    public Flowable<List<PinV3>> getAll() {
        // No ORDER BY, so the list order is whatever SQLite returns.
        final String _sql = "SELECT * FROM PinV3";
        // Zero arguments, so nothing is bound. This one statement object serves every re-query
        // made by the callable.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Room re-runs this callable whenever PinV3 is invalidated, for example after insert or
        // deleteAll, so subscribers get a fresh full list. The query is blocking and must not run
        // on the main thread.
        return RxRoom.createFlowable(__db, new String[]{"PinV3"}, new Callable<List<PinV3>>() {
            @Override
            public List<PinV3> call() throws Exception {
                // Each run opens a fresh cursor. The finally below closes it after every emission,
                // including when mapping a row throws.
                final Cursor _cursor = DBUtil.query(PinV3DaoImpl.this.__db, _statement, false, null);
                try {
                    // Columns are looked up by name once per query, so the order of columns
                    // returned by SELECT * does not matter. A renamed or dropped column makes this
                    // throw before any row is read.
                    final int _cursorIndexOfPinId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    final int _cursorIndexOfSrcId = CursorUtil.getColumnIndexOrThrow(_cursor, "srcID");
                    final int _cursorIndexOfSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "pin_source");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "subtype");
                    final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
                    final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
                    final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "zip");
                    final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
                    final int _cursorIndexOfConfirmedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmed_at");
                    final int _cursorIndexOfReportedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "reported_by");
                    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
                    final int _cursorIndexOfExpiresAt = CursorUtil.getColumnIndexOrThrow(_cursor, "expires_at");
                    final int _cursorIndexOfLastPrimaryWarningTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_primary_warning");
                    final int _cursorIndexOfLocationType = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_type");
                    final int _cursorIndexOfLocationCoordinates = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_list");
                    final int _cursorIndexOfTypeAttributesSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "attribute_speed");
                    final int _cursorIndexOfTypeAttributesDirectionType = CursorUtil.getColumnIndexOrThrow(_cursor, "attribute_multi_direction");
                    final int _cursorIndexOfTypeAttributesDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "attribute_direction");
                    // Capacity is taken from the row count so the list does not need to grow while
                    // rows are added.
                    final List<PinV3> _result = new ArrayList<PinV3>(_cursor.getCount());
                    // Each row becomes one PinV3, in cursor order. An empty result skips the loop
                    // and returns the pre-sized empty list.
                    while(_cursor.moveToNext()) {
                        final PinV3 _item;
                        final String _tmpPinId;
                        // Every nullable string column follows this pattern: check isNull first,
                        // then call getString. A stored NULL therefore comes back as Java null.
                        if (_cursor.isNull(_cursorIndexOfPinId)) {
                            _tmpPinId = null;
                        } else {
                            _tmpPinId = _cursor.getString(_cursorIndexOfPinId);
                        }
                        final String _tmpSrcId;
                        if (_cursor.isNull(_cursorIndexOfSrcId)) {
                            _tmpSrcId = null;
                        } else {
                            _tmpSrcId = _cursor.getString(_cursorIndexOfSrcId);
                        }
                        final String _tmpSrc;
                        if (_cursor.isNull(_cursorIndexOfSrc)) {
                            _tmpSrc = null;
                        } else {
                            _tmpSrc = _cursor.getString(_cursorIndexOfSrc);
                        }
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        final int _tmpSubType;
                        _tmpSubType = _cursor.getInt(_cursorIndexOfSubType);
                        final String _tmpStreet;
                        if (_cursor.isNull(_cursorIndexOfStreet)) {
                            _tmpStreet = null;
                        } else {
                            _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
                        }
                        final String _tmpCity;
                        if (_cursor.isNull(_cursorIndexOfCity)) {
                            _tmpCity = null;
                        } else {
                            _tmpCity = _cursor.getString(_cursorIndexOfCity);
                        }
                        final String _tmpZipCode;
                        if (_cursor.isNull(_cursorIndexOfZipCode)) {
                            _tmpZipCode = null;
                        } else {
                            _tmpZipCode = _cursor.getString(_cursorIndexOfZipCode);
                        }
                        final String _tmpCountryCode;
                        if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                            _tmpCountryCode = null;
                        } else {
                            _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
                        }
                        final String _tmpConfirmedAt;
                        if (_cursor.isNull(_cursorIndexOfConfirmedAt)) {
                            _tmpConfirmedAt = null;
                        } else {
                            _tmpConfirmedAt = _cursor.getString(_cursorIndexOfConfirmedAt);
                        }
                        final String _tmpReportedBy;
                        if (_cursor.isNull(_cursorIndexOfReportedBy)) {
                            _tmpReportedBy = null;
                        } else {
                            _tmpReportedBy = _cursor.getString(_cursorIndexOfReportedBy);
                        }
                        final String _tmpCreatedAt;
                        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                            _tmpCreatedAt = null;
                        } else {
                            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
                        }
                        final String _tmpExpiresAt;
                        if (_cursor.isNull(_cursorIndexOfExpiresAt)) {
                            _tmpExpiresAt = null;
                        } else {
                            _tmpExpiresAt = _cursor.getString(_cursorIndexOfExpiresAt);
                        }
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfLastPrimaryWarningTimestamp)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfLastPrimaryWarningTimestamp);
                        }
                        final Date _tmpLastPrimaryWarningTimestamp;
                        // The raw long, or null for a NULL column, is handed straight to the date
                        // converter. How that converter treats null decides the pin's timestamp.
                        _tmpLastPrimaryWarningTimestamp = __dateConverters.toDate(_tmp);
                        final String _tmpLocationType;
                        if (_cursor.isNull(_cursorIndexOfLocationType)) {
                            _tmpLocationType = null;
                        } else {
                            _tmpLocationType = _cursor.getString(_cursorIndexOfLocationType);
                        }
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfLocationCoordinates)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfLocationCoordinates);
                        }
                        final List<Double> _tmpLocationCoordinates;
                        _tmpLocationCoordinates = PinV3DaoImpl.this.__doubleListConverter.toDoubleList(_tmp_1);
                        final GeoPoints _tmpLocation;
                        // GeoPoints is always built, even when geo_type and geo_list are both
                        // NULL. A pin saved with a null location therefore reads back with a
                        // non-null GeoPoints holding null fields, unlike TypeAttributes above.
                        _tmpLocation = new GeoPoints(_tmpLocationType,_tmpLocationCoordinates);
                        final TypeAttributes _tmpTypeAttributes;
                        // A null TypeAttributes is read back only when all three attribute columns
                        // are NULL. A TypeAttributes saved with all three fields null therefore
                        // returns as null, not as an empty object. Example: speed NULL,
                        // multi_direction 1, direction NULL gives TypeAttributes(null, 1, null).
                        if (!(_cursor.isNull(_cursorIndexOfTypeAttributesSpeed) && _cursor.isNull(_cursorIndexOfTypeAttributesDirectionType) && _cursor.isNull(_cursorIndexOfTypeAttributesDirection))) {
                            final Double _tmpSpeed;
                            if (_cursor.isNull(_cursorIndexOfTypeAttributesSpeed)) {
                                _tmpSpeed = null;
                            } else {
                                // Speed is read as a double and both direction fields as ints,
                                // mirroring the bindDouble and bindLong calls in the adapters.
                                _tmpSpeed = _cursor.getDouble(_cursorIndexOfTypeAttributesSpeed);
                            }
                            final Integer _tmpDirectionType;
                            if (_cursor.isNull(_cursorIndexOfTypeAttributesDirectionType)) {
                                _tmpDirectionType = null;
                            } else {
                                _tmpDirectionType = _cursor.getInt(_cursorIndexOfTypeAttributesDirectionType);
                            }
                            final Integer _tmpDirection;
                            if (_cursor.isNull(_cursorIndexOfTypeAttributesDirection)) {
                                _tmpDirection = null;
                            } else {
                                _tmpDirection = _cursor.getInt(_cursorIndexOfTypeAttributesDirection);
                            }
                            _tmpTypeAttributes = new TypeAttributes(_tmpSpeed,_tmpDirectionType,_tmpDirection);
                        } else {
                            _tmpTypeAttributes = null;
                        }
                        // The constructor argument order differs from the column order: location
                        // comes before type, and TypeAttributes comes before the timestamp.
                        _item = new PinV3(_tmpPinId,_tmpSrcId,_tmpSrc,_tmpLocation,_tmpType,_tmpSubType,_tmpStreet,_tmpCity,_tmpZipCode,_tmpCountryCode,_tmpConfirmedAt,_tmpReportedBy,_tmpCreatedAt,_tmpExpiresAt,_tmpTypeAttributes,_tmpLastPrimaryWarningTimestamp);
                        // Rows are added in the order the cursor returns them.
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The same query statement is reused for every emission of the Flowable. It can only
            // be returned to the pool once the callable itself is collected, not after each query.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Adds one new row. Unlike update(), it never overwrites a pin whose id is already stored.
     */
    @Override
    public void insert(PinV3 pin) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // A duplicate id throws here, and the exception propagates to the caller after the
            // rollback.
            __insertionAdapterOfPinV3.insert(pin);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * A blocking single lookup on the caller's thread, unlike getAll. The pin it returns is a
     * snapshot and does not change with later writes.
     */
    @Override
    public PinV3 queryPin(String id) {
        // `==` is SQLite equality. A null id binds NULL, which matches no row, so the method
        // returns null.
        final String _sql = "SELECT * FROM PinV3 where _id == ?";
        // Acquires a pooled statement with one argument slot. It must be released in the finally
        // block below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A single slot; index 1 matches the only `?` in the query.
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // The same name-based column lookup as in getAll, repeated here because this method
            // opens its own cursor.
            final int _cursorIndexOfPinId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfSrcId = CursorUtil.getColumnIndexOrThrow(_cursor, "srcID");
            final int _cursorIndexOfSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "pin_source");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "subtype");
            final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
            final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "zip");
            final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
            final int _cursorIndexOfConfirmedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmed_at");
            final int _cursorIndexOfReportedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "reported_by");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            final int _cursorIndexOfExpiresAt = CursorUtil.getColumnIndexOrThrow(_cursor, "expires_at");
            final int _cursorIndexOfLastPrimaryWarningTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_primary_warning");
            final int _cursorIndexOfLocationType = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_type");
            final int _cursorIndexOfLocationCoordinates = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_list");
            final int _cursorIndexOfTypeAttributesSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "attribute_speed");
            final int _cursorIndexOfTypeAttributesDirectionType = CursorUtil.getColumnIndexOrThrow(_cursor, "attribute_multi_direction");
            final int _cursorIndexOfTypeAttributesDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "attribute_direction");
            final PinV3 _result;
            // Only the first row is used. With no matching row the result is null, so callers must
            // handle null.
            if(_cursor.moveToFirst()) {
                final String _tmpPinId;
                if (_cursor.isNull(_cursorIndexOfPinId)) {
                    _tmpPinId = null;
                } else {
                    _tmpPinId = _cursor.getString(_cursorIndexOfPinId);
                }
                final String _tmpSrcId;
                if (_cursor.isNull(_cursorIndexOfSrcId)) {
                    _tmpSrcId = null;
                } else {
                    _tmpSrcId = _cursor.getString(_cursorIndexOfSrcId);
                }
                final String _tmpSrc;
                if (_cursor.isNull(_cursorIndexOfSrc)) {
                    _tmpSrc = null;
                } else {
                    _tmpSrc = _cursor.getString(_cursorIndexOfSrc);
                }
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                final int _tmpSubType;
                _tmpSubType = _cursor.getInt(_cursorIndexOfSubType);
                final String _tmpStreet;
                if (_cursor.isNull(_cursorIndexOfStreet)) {
                    _tmpStreet = null;
                } else {
                    _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
                }
                final String _tmpCity;
                if (_cursor.isNull(_cursorIndexOfCity)) {
                    _tmpCity = null;
                } else {
                    _tmpCity = _cursor.getString(_cursorIndexOfCity);
                }
                final String _tmpZipCode;
                if (_cursor.isNull(_cursorIndexOfZipCode)) {
                    _tmpZipCode = null;
                } else {
                    _tmpZipCode = _cursor.getString(_cursorIndexOfZipCode);
                }
                final String _tmpCountryCode;
                if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                    _tmpCountryCode = null;
                } else {
                    _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
                }
                final String _tmpConfirmedAt;
                if (_cursor.isNull(_cursorIndexOfConfirmedAt)) {
                    _tmpConfirmedAt = null;
                } else {
                    _tmpConfirmedAt = _cursor.getString(_cursorIndexOfConfirmedAt);
                }
                final String _tmpReportedBy;
                if (_cursor.isNull(_cursorIndexOfReportedBy)) {
                    _tmpReportedBy = null;
                } else {
                    _tmpReportedBy = _cursor.getString(_cursorIndexOfReportedBy);
                }
                final String _tmpCreatedAt;
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                    _tmpCreatedAt = null;
                } else {
                    _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
                }
                final String _tmpExpiresAt;
                if (_cursor.isNull(_cursorIndexOfExpiresAt)) {
                    _tmpExpiresAt = null;
                } else {
                    _tmpExpiresAt = _cursor.getString(_cursorIndexOfExpiresAt);
                }
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfLastPrimaryWarningTimestamp)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfLastPrimaryWarningTimestamp);
                }
                final Date _tmpLastPrimaryWarningTimestamp;
                _tmpLastPrimaryWarningTimestamp = __dateConverters.toDate(_tmp);
                final String _tmpLocationType;
                if (_cursor.isNull(_cursorIndexOfLocationType)) {
                    _tmpLocationType = null;
                } else {
                    _tmpLocationType = _cursor.getString(_cursorIndexOfLocationType);
                }
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfLocationCoordinates)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfLocationCoordinates);
                }
                final List<Double> _tmpLocationCoordinates;
                _tmpLocationCoordinates = __doubleListConverter.toDoubleList(_tmp_1);
                final GeoPoints _tmpLocation;
                // As in getAll, the location is never null on return, even for a row whose two geo
                // columns are both NULL.
                _tmpLocation = new GeoPoints(_tmpLocationType,_tmpLocationCoordinates);
                final TypeAttributes _tmpTypeAttributes;
                // The same all-NULL test as in getAll: a row gives null TypeAttributes only when
                // all three attribute columns are NULL.
                if (!(_cursor.isNull(_cursorIndexOfTypeAttributesSpeed) && _cursor.isNull(_cursorIndexOfTypeAttributesDirectionType) && _cursor.isNull(_cursorIndexOfTypeAttributesDirection))) {
                    final Double _tmpSpeed;
                    if (_cursor.isNull(_cursorIndexOfTypeAttributesSpeed)) {
                        _tmpSpeed = null;
                    } else {
                        _tmpSpeed = _cursor.getDouble(_cursorIndexOfTypeAttributesSpeed);
                    }
                    final Integer _tmpDirectionType;
                    if (_cursor.isNull(_cursorIndexOfTypeAttributesDirectionType)) {
                        _tmpDirectionType = null;
                    } else {
                        _tmpDirectionType = _cursor.getInt(_cursorIndexOfTypeAttributesDirectionType);
                    }
                    final Integer _tmpDirection;
                    if (_cursor.isNull(_cursorIndexOfTypeAttributesDirection)) {
                        _tmpDirection = null;
                    } else {
                        _tmpDirection = _cursor.getInt(_cursorIndexOfTypeAttributesDirection);
                    }
                    _tmpTypeAttributes = new TypeAttributes(_tmpSpeed,_tmpDirectionType,_tmpDirection);
                } else {
                    _tmpTypeAttributes = null;
                }
                // Uses the same constructor argument order as getAll. If PinV3's constructor
                // changes, both call sites must change with it.
                _result = new PinV3(_tmpPinId,_tmpSrcId,_tmpSrc,_tmpLocation,_tmpType,_tmpSubType,_tmpStreet,_tmpCity,_tmpZipCode,_tmpCountryCode,_tmpConfirmedAt,_tmpReportedBy,_tmpCreatedAt,_tmpExpiresAt,_tmpTypeAttributes,_tmpLastPrimaryWarningTimestamp);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed before the statement goes back to the pool. Neither may be used
            // after this point.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Removes every pin in one transaction. Any getAll subscriber then receives an empty list on
     * its next emission.
     */
    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction and released in finally, after
        // endTransaction. This returns it for reuse even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // With no WHERE clause every row is removed. An empty table is not an error and
            // deletes zero rows.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    /**
     * Changes only last_primary_warning in one row and leaves the other 18 columns as stored,
     * unlike update(), which rewrites all of them.
     */
    @Override
    public void updateLastPrimaryWarning(String pinId, Date timestamp) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLastPrimaryWarning.acquire();
        int _argIndex = 1;
        // A null timestamp binds NULL, which clears the stored value. A null pinId binds NULL,
        // which matches no row, so nothing is updated.
        final Long _tmp = __dateConverters.toLong(timestamp);
        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, _tmp);
        }
        _argIndex = 2;
        if (pinId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, pinId);
        }
        // Binding happens before the transaction opens; only the execution runs inside it.
        __db.beginTransaction();
        try {
            // The count of changed rows is discarded. A pinId that matches nothing therefore
            // returns normally, with no sign that no row changed.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released after the transaction ends, even on failure, so the shared statement is not
            // held by a failed call.
            __preparedStmtOfUpdateLastPrimaryWarning.release(_stmt);
        }
    }

    /**
     * Returns an empty list. Both converters this class uses are created in its own fields rather
     * than supplied from outside.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
