package com.cyrinia.app.service.warnings.cameras

import com.cyrinia.app.models.database.TransactionalRxRunner
import com.cyrinia.app.models.warnings.SpeedCamera
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import java.util.Date
import javax.inject.Inject
import timber.log.Timber

/**
 * Repository for speed camera related data operations, utilizes [TransactionalRxRunner]
 * under the hood to manage database access. Make sure to dispose every subscription after usage.
 *
 * @property executor [TransactionalRxRunner] for wrapping database operations.
 */
class SpeedCameraRepositoryImpl @Inject constructor(
    private val executor: TransactionalRxRunner
) : SpeedCameraRepository {
    /**
     * Delete cameras with the given [deletedItems] ids from the database, in chunks of 50.
     */
    override fun deleteByIds(deletedItems: List<Long>) =
        executor.completable {
            // Chunks of 50 keep each DELETE IN list small, e.g. 120 ids run as 50, 50 and 20. An
            // empty list runs no statement.
            deletedItems.chunked(50).forEach(this.speedCameraDao::deleteByIds)
        }

    /**
     * Insert given [cameras] into database.
     * Emit inserted cameras, if operation succeeds.
     */
    override fun insertCameras(cameras: List<SpeedCamera>) =
        executor.single {
            // Cameras whose id already exists are skipped, not updated. A failed insert is logged
            // and does not stop the rest of the loop.
            for (camera in cameras) {
                // FIXME Use upsert operation
                if (this.speedCameraDao.getById(camera.id) == null) {
                    try {
                        this.speedCameraDao.insert(camera)
                    } catch (e: Exception) {
                        Timber.e(e, "Issue inserting speed camera in database")
                    }
                }
            }
            // Emits the whole input, including cameras that were skipped or failed to insert.
            cameras
        }

    /**
     * Update warned status to given date
     */
    override fun setSecondaryWarned(item: SpeedCamera, date: Date) =
        executor.maybe {
            // Re-reads the row so the caller gets the stored date. The read is null if no camera
            // has this id.
            this.speedCameraDao.updateSecondaryWarned(item.id, date)
            this.speedCameraDao.getById(item.id)
        }

    /**
     * Set primary warned status to a give date
     */
    override fun setPrimaryWarned(item: SpeedCamera, date: Date) =
        executor.maybe {
            this.speedCameraDao.updatePrimaryWarned(item.id, date)
            this.speedCameraDao.getById(item.id)
        }

    /**
     * Delete camera items from the database
     */
    override fun deleteAll(): Completable =
        executor.completable {
            this.speedCameraDao.deleteAll()
        }


    /**
     * Query cameras inside a bounding box.
     */
    override fun fetchForArea(
        north: Double,
        east: Double,
        south: Double,
        west: Double
    ): Flowable<List<SpeedCamera>> =
        executor.flowable {
            // Bounds follow the DAO rule, where longitude bounds are swapped when west is not less
            // than east.
            this.speedCameraDao.queryInArea(north, east, south, west)
        }

    override fun getIds(): Single<List<Long>> =
        executor.single {
            this.speedCameraDao.getIds()
        }
}
