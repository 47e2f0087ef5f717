package app.command

import dagger.Module
import dagger.Provides
import javax.inject.Named

/**
 * Each provider returns the injected concrete command unchanged, typed as CommandSource.
 */
@Module
class CommandModule {

    /**
     * The hazard confirmation's green sweep and sound.
     */
    @Provides
    @Named("confirmation")
    fun provideLevelSoundCommand(command: LevelSoundCommand): CommandSource = command

    @Provides
    @Named("preventiveWarning")
    fun provideSilenceCommand(command: SilenceCommand): CommandSource = command

    /**
     * The speed camera's sound, as the camera warning payload has it.
     */
    @Provides
    @Named("speedWarning")
    fun provideLevelLightCommand(command: LevelLightCommand): CommandSource = command

    /**
     * The road hazard's sound, as the hazard warning payload has it.
     */
    @Provides
    @Named("warning")
    fun provideLevelAlertCommand(command: LevelAlertCommand): CommandSource = command
}
