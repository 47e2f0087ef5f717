/*
 * Dagger module whose static companion provider supplies Clock as a new SystemClock2 on each
 * unscoped request.
 */
package clock

import dagger.Module
import dagger.Provides

@Module
abstract class ClockModule private constructor() {

    @Module
    companion object ClockProvider {
        @Provides
        @JvmStatic
        fun provideClock(): Clock = SystemClock2()
    }
}
