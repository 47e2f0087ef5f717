package app.command

import dagger.Module
import dagger.Provides

/**
 * Each provider returns the injected concrete command unchanged, typed as CommandSource.
 */
@Module
class CommandModule {

    @Provides
    fun provideLevelSoundCommand(command: LevelSoundCommand): CommandSource = command

    @Provides
    fun provideSilenceCommand(command: SilenceCommand): CommandSource = command

    @Provides
    fun provideLevelLightCommand(command: LevelLightCommand): CommandSource = command

    @Provides
    fun provideLevelAlertCommand(command: LevelAlertCommand): CommandSource = command
}
