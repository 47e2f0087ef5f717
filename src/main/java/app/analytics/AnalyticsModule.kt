/*
 * Wires the analytics listeners for Dagger: a plain request for an AnalyticsListener gets the
 * composite, while the logging and Crashlytics listeners are gathered into the set that the
 * composite fans out to.
 */
package app.analytics

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet

@Module
abstract class AnalyticsModule private constructor() {
    @Binds
    abstract fun bindCompositeAnalyticsListener(analytics: CompositeAnalyticsListener): AnalyticsListener

    @Binds
    abstract fun bindDefaultAnalyticsPropertyInitializer(initializer: DefaultAnalyticsPropertyInitializer): AnalyticsPropertyInitializer

    @Binds
    @IntoSet
    abstract fun bindLoggingAnalyticsListener(analytics: LoggingAnalyticsListener): AnalyticsListener

    @Binds
    @IntoSet
    abstract fun bindCrashlyticsAnalyticsListener(analytics: CrashlyticsAnalyticsListener): AnalyticsListener
}
