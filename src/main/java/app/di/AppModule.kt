package app.di

import android.content.Context
import androidx.room.Room
import com.cyrinia.app.app.BaseApplication
import com.cyrinia.app.models.database.TrafikAlarmDatabase
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * Application-wide singletons.
 */
@Module
class AppModule {

    /**
     * The application is the Context every application-level binding gets.
     */
    @Provides
    fun provideContext(application: BaseApplication): Context = application

    /**
     * The Room database on the file that StaticCameraInitializer fills from the raw resources.
     */
    @Provides
    @Singleton
    fun provideDatabase(context: Context): TrafikAlarmDatabase =
        Room.databaseBuilder(context, TrafikAlarmDatabase::class.java, DATABASE_NAME).build()

    companion object {
        const val DATABASE_NAME = "mainV2.db"
    }
}
