/*
 * Implements TrafikAlarmDatabase on Room for three tables: Pin, SpeedCamera and PinV3.
 * createOpenHelper builds a RoomOpenHelper whose delegate creates, drops and validates those
 * tables for schema version 28, and hands it to the configured SQLite open-helper factory. The
 * invalidation tracker watches the same three tables, and clearAllTables empties them in one
 * transaction. Each DAO getter builds its implementation lazily and only once, under a lock on
 * this database object. The remaining overrides report the type converters each DAO needs and
 * declare that there are no auto-migrations.
 */
package com.cyrinia.app.models.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.cyrinia.app.service.warnings.cameras.SpeedCameraDao;
import com.cyrinia.app.service.warnings.cameras.SpeedCameraDaoImpl;
import com.cyrinia.app.service.warnings.pins.PinDao;
import com.cyrinia.app.service.warnings.pins.PinDaoImpl;
import com.cyrinia.app.service.warnings.pinsv3.PinV3Dao;
import com.cyrinia.app.service.warnings.pinsv3.PinV3DaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TrafikAlarmDatabase_Impl extends TrafikAlarmDatabase {
  // This field and the two DAO fields below stay null until their getter first runs. They are
  // volatile so that the unlocked first check in a getter sees a fully constructed DAO that
  // another thread assigned inside the synchronized block.
  private volatile PinDao _pinDao;

  private volatile SpeedCameraDao _speedCameraDao;

  private volatile PinV3Dao _pinV3Dao;

  // Room calls this while the database is being initialised. The returned helper opens the file
  // named in the configuration and routes open, create, upgrade and validation events to the
  // RoomOpenHelper callback built below.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(28) sets the schema version. RoomOpenHelper compares it with the version stored in
    // the file to choose between creating, migrating or just validating, and it checks the first
    // hash argument passed after the delegate against the one stored in room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(28) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column names, types and NOT NULL flags here must match onValidateSchema exactly. Each
        // NOT NULL corresponds to a true notNull flag there, and PRIMARY KEY(`_id`) corresponds to
        // primary key position 1. If the two drift apart, a freshly created file fails its own
        // validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Pin` (`_id` INTEGER NOT NULL, `global_id` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `type` INTEGER NOT NULL, `subtype` INTEGER NOT NULL, `address` TEXT, `createdTimestamp` INTEGER NOT NULL, `denyCount` INTEGER NOT NULL, `confirmCount` INTEGER NOT NULL, `lastConfirmTimestamp` INTEGER, `lastDenyTimestamp` INTEGER, `linePositions` TEXT, `lineType` TEXT, `ignore` INTEGER NOT NULL, `last_primary_warning` INTEGER, `last_secondary_warning` INTEGER, `public` INTEGER NOT NULL, `lastVotedTimestamp` INTEGER, PRIMARY KEY(`_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SpeedCamera` (`_id` INTEGER NOT NULL, `global_id` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `address` TEXT, `speed` TEXT, `CountryCode` TEXT, `type` INTEGER NOT NULL, `subtype` INTEGER NOT NULL, `multiDirectional` INTEGER NOT NULL, `direction` INTEGER, `last_primary_warning` INTEGER, `last_secondary_warning` INTEGER, PRIMARY KEY(`_id`))");
        // PinV3 keys on a TEXT _id, unlike Pin and SpeedCamera, which use INTEGER keys.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PinV3` (`_id` TEXT NOT NULL, `srcID` TEXT NOT NULL, `pin_source` TEXT NOT NULL, `type` INTEGER NOT NULL, `subtype` INTEGER NOT NULL, `address` TEXT NOT NULL, `city` TEXT NOT NULL, `zip` TEXT NOT NULL, `country` TEXT NOT NULL, `confirmed_at` TEXT, `reported_by` TEXT NOT NULL, `created_at` TEXT, `expires_at` TEXT, `last_primary_warning` INTEGER, `geo_type` TEXT NOT NULL, `geo_list` TEXT NOT NULL, `attribute_speed` REAL, `attribute_multi_direction` INTEGER, `attribute_direction` INTEGER, PRIMARY KEY(`_id`))");
        // room_master_table holds one row keyed 42. INSERT OR REPLACE keeps it at a single row,
        // and Room reads its identity_hash on later opens to confirm that the file matches this
        // schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '54702cc2f448917eef45227a123353c2')");
      }

      // Room runs this during a destructive migration. The tables are dropped before the
      // registered callbacks receive onDestructiveMigration, so those callbacks see the database
      // without these tables.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Pin`");
        _db.execSQL("DROP TABLE IF EXISTS `SpeedCamera`");
        _db.execSQL("DROP TABLE IF EXISTS `PinV3`");
        // mCallbacks is null when no callbacks were registered, so each of the notify loops in
        // this delegate guards against that before iterating.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs only when the file was newly created, after createAllTables; it only forwards the
      // event to the registered callbacks.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open handle is stored first so that later RoomDatabase calls reach this connection.
        // The invalidation tracker is then initialised on the same connection before the user
        // onOpen callbacks run, so those callbacks can already rely on change tracking.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // FTS sync triggers are dropped before migrations run, so that migration SQL does not fire
        // them.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 19 matches the number of Pin columns. The Column arguments are name, SQL type,
        // notNull, primary key position (1 for _id and 0 for every other column), default value
        // (none here) and origin.
        final HashMap<String, TableInfo.Column> _columnsPin = new HashMap<String, TableInfo.Column>(19);
        _columnsPin.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPin.put("global_id", new TableInfo.Column("global_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPin.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPin.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPin.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPin.put("subtype", new TableInfo.Column("subtype", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPin.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPin.put("createdTimestamp", new TableInfo.Column("createdTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPin.put("denyCount", new TableInfo.Column("denyCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPin.put("confirmCount", new TableInfo.Column("confirmCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPin.put("lastConfirmTimestamp", new TableInfo.Column("lastConfirmTimestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPin.put("lastDenyTimestamp", new TableInfo.Column("lastDenyTimestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPin.put("linePositions", new TableInfo.Column("linePositions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPin.put("lineType", new TableInfo.Column("lineType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPin.put("ignore", new TableInfo.Column("ignore", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPin.put("last_primary_warning", new TableInfo.Column("last_primary_warning", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPin.put("last_secondary_warning", new TableInfo.Column("last_secondary_warning", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPin.put("public", new TableInfo.Column("public", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPin.put("lastVotedTimestamp", new TableInfo.Column("lastVotedTimestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are declared, so empty sets are part of the expected layout.
        final HashSet<TableInfo.ForeignKey> _foreignKeysPin = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPin = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPin = new TableInfo("Pin", _columnsPin, _foreignKeysPin, _indicesPin);
        final TableInfo _existingPin = TableInfo.read(_db, "Pin");
        // TableInfo equality compares the table name, the columns, the foreign keys and the
        // indices. A single column whose type, nullability or key position differs is enough to
        // fail.
        if (! _infoPin.equals(_existingPin)) {
          return new RoomOpenHelper.ValidationResult(false, "Pin(com.cyrinia.app.models.warnings.Pin).\n"
                  + " Expected:\n" + _infoPin + "\n"
                  + " Found:\n" + _existingPin);
        }
        // SpeedCamera has 13 columns and, like Pin, keys on an INTEGER _id.
        final HashMap<String, TableInfo.Column> _columnsSpeedCamera = new HashMap<String, TableInfo.Column>(13);
        _columnsSpeedCamera.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpeedCamera.put("global_id", new TableInfo.Column("global_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpeedCamera.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpeedCamera.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpeedCamera.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // speed is stored as TEXT in this table, whereas PinV3 keeps attribute_speed as REAL.
        _columnsSpeedCamera.put("speed", new TableInfo.Column("speed", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpeedCamera.put("CountryCode", new TableInfo.Column("CountryCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpeedCamera.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpeedCamera.put("subtype", new TableInfo.Column("subtype", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpeedCamera.put("multiDirectional", new TableInfo.Column("multiDirectional", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpeedCamera.put("direction", new TableInfo.Column("direction", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpeedCamera.put("last_primary_warning", new TableInfo.Column("last_primary_warning", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpeedCamera.put("last_secondary_warning", new TableInfo.Column("last_secondary_warning", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSpeedCamera = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSpeedCamera = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSpeedCamera = new TableInfo("SpeedCamera", _columnsSpeedCamera, _foreignKeysSpeedCamera, _indicesSpeedCamera);
        final TableInfo _existingSpeedCamera = TableInfo.read(_db, "SpeedCamera");
        if (! _infoSpeedCamera.equals(_existingSpeedCamera)) {
          return new RoomOpenHelper.ValidationResult(false, "SpeedCamera(com.cyrinia.app.models.warnings.SpeedCamera).\n"
                  + " Expected:\n" + _infoSpeedCamera + "\n"
                  + " Found:\n" + _existingSpeedCamera);
        }
        // Every PinV3 column except confirmed_at, created_at, expires_at, last_primary_warning and
        // the three attribute_ columns is NOT NULL, so the entity must supply those values on
        // insert.
        final HashMap<String, TableInfo.Column> _columnsPinV3 = new HashMap<String, TableInfo.Column>(19);
        _columnsPinV3.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPinV3.put("srcID", new TableInfo.Column("srcID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPinV3.put("pin_source", new TableInfo.Column("pin_source", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPinV3.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPinV3.put("subtype", new TableInfo.Column("subtype", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPinV3.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPinV3.put("city", new TableInfo.Column("city", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPinV3.put("zip", new TableInfo.Column("zip", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPinV3.put("country", new TableInfo.Column("country", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPinV3.put("confirmed_at", new TableInfo.Column("confirmed_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPinV3.put("reported_by", new TableInfo.Column("reported_by", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPinV3.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPinV3.put("expires_at", new TableInfo.Column("expires_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPinV3.put("last_primary_warning", new TableInfo.Column("last_primary_warning", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPinV3.put("geo_type", new TableInfo.Column("geo_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPinV3.put("geo_list", new TableInfo.Column("geo_list", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPinV3.put("attribute_speed", new TableInfo.Column("attribute_speed", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPinV3.put("attribute_multi_direction", new TableInfo.Column("attribute_multi_direction", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPinV3.put("attribute_direction", new TableInfo.Column("attribute_direction", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPinV3 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPinV3 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPinV3 = new TableInfo("PinV3", _columnsPinV3, _foreignKeysPinV3, _indicesPinV3);
        final TableInfo _existingPinV3 = TableInfo.read(_db, "PinV3");
        if (! _infoPinV3.equals(_existingPinV3)) {
          return new RoomOpenHelper.ValidationResult(false, "PinV3(com.cyrinia.app.models.warnings.PinV3).\n"
                  + " Expected:\n" + _infoPinV3 + "\n"
                  + " Found:\n" + _existingPinV3);
        }
        // This point is reached only when all three tables match their expected layout.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "54702cc2f448917eef45227a123353c2", "fc66188a2d2698f78ae15cf6173b519b");
    // The SQLite configuration takes the database name and context from the Room configuration.
    // The concrete helper comes from sqliteOpenHelperFactory, so the file handling is decided by
    // whatever factory the builder was given.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The empty maps mean there are no FTS shadow tables and no views to resolve to base tables.
    // Observers are therefore notified only for writes to the three named tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Pin","SpeedCamera","PinV3");
  }

  @Override
  public void clearAllTables() {
    // Calling this on the main thread throws before any work starts, because deleting rows and
    // vacuuming can block for a long time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three DELETEs share one transaction, so either every table is emptied or, if one
      // statement throws, none of the deletions is kept.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Pin`");
      _db.execSQL("DELETE FROM `SpeedCamera`");
      _db.execSQL("DELETE FROM `PinV3`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful was reached; otherwise the
      // transaction is rolled back. It runs in finally so the transaction is always closed.
      super.endTransaction();
      // A full WAL checkpoint moves the logged changes into the main file, and its cursor is
      // closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction, so the file is compacted only when no outer
      // transaction is still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Uses double-checked locking. The fast path returns the cached DAO without taking a lock, and
  // the synchronized block checks again so that two threads racing on the first call still create
  // only one PinDaoImpl. The lock is this database object, which all three getters share.
  @Override
  public PinDao getPinDao() {
    if (_pinDao != null) {
      return _pinDao;
    } else {
      synchronized(this) {
        if(_pinDao == null) {
          _pinDao = new PinDaoImpl(this);
        }
        return _pinDao;
      }
    }
  }

  // Same lazy single-instance pattern as getPinDao, here for SpeedCameraDaoImpl.
  @Override
  public SpeedCameraDao getSpeedCameraDao() {
    if (_speedCameraDao != null) {
      return _speedCameraDao;
    } else {
      synchronized(this) {
        if(_speedCameraDao == null) {
          _speedCameraDao = new SpeedCameraDaoImpl(this);
        }
        return _speedCameraDao;
      }
    }
  }

  // Same pattern again, so the first calls to different DAO getters briefly wait on the same lock.
  @Override
  public PinV3Dao getPinV3Dao() {
    if (_pinV3Dao != null) {
      return _pinV3Dao;
    } else {
      synchronized(this) {
        if(_pinV3Dao == null) {
          // PinV3Dao is backed by PinV3DaoImpl.
          _pinV3Dao = new PinV3DaoImpl(this);
        }
        return _pinV3Dao;
      }
    }
  }

  // Maps each DAO interface to the converter classes that its implementation reports through a
  // static method. Room reads this map during initialisation to link type converter classes to the
  // DAOs that need them.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PinDao.class, PinDaoImpl.emptyClassList());
    _typeConvertersMap.put(SpeedCameraDao.class, SpeedCameraDaoImpl.getDependencies());
    _typeConvertersMap.put(PinV3Dao.class, PinV3DaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No AutoMigrationSpec classes are required, so an empty set is returned.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // The argument is ignored and a fixed-size empty list is returned. With no auto-migrations,
  // moving a file from an older schema version depends on migrations given to the builder or on
  // destructive fallback.
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }
}
