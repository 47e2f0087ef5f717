/*
 * Models a saved destination as a search result with an optional category and an optional
 * user-given name, and maps it to display values. Background and icon colours come from the
 * Compose theme and single out only HOME and WORK. Each listed category has its own icon, and
 * anything else falls back to the pin. The title comes from string resources for HOME, WORK,
 * unnamed or "other"-named entries, and otherwise is the name itself.
 */
package navigation

import android.content.Context
import androidx.compose.runtime.Composable
import app.models.search.SearchResult
import com.cyrinia.app.AppResourceIds
import com.cyrinia.app.DrawableIds
import com.cyrinia.app.models.navigation.FavoriteDestinationType
import com.cyrinia.app.utils.theme.AppTheme

data class FavoriteDestination(val favoriteDestinationType: FavoriteDestinationType? = null,
                               val searchResult: SearchResult,
                               val name: String? = null){

    @Composable
    fun getBackgroundColor() = when (favoriteDestinationType) {
        FavoriteDestinationType.HOME -> AppTheme.colors.homeBackground
        FavoriteDestinationType.WORK -> AppTheme.colors.workBackground
        else -> AppTheme.colors.defaultBackground
    }

    /**
     * A null type and any type not listed here both map to the pin icon.
     */
    fun getIcon() = when (favoriteDestinationType) {
        FavoriteDestinationType.HOME -> DrawableIds.iconFavoriteHome
        FavoriteDestinationType.WORK -> DrawableIds.iconFavoriteWork
        FavoriteDestinationType.COFFEE -> DrawableIds.iconFavoriteCoffee
        FavoriteDestinationType.GAS_TANK -> DrawableIds.iconFavoriteGasTank
        FavoriteDestinationType.HOSPITAL -> DrawableIds.iconFavoriteHospital
        FavoriteDestinationType.BEACH -> DrawableIds.iconFavoriteBeach
        FavoriteDestinationType.PARKING_SPOT -> DrawableIds.iconFavoriteParkingSpot
        FavoriteDestinationType.PARK -> DrawableIds.iconFavoritePark
        FavoriteDestinationType.DRUGS -> DrawableIds.iconFavoriteDrugs
        FavoriteDestinationType.PIN -> DrawableIds.iconFavoritePin
        FavoriteDestinationType.RESTAURANT -> DrawableIds.iconFavoriteRestaurant
        FavoriteDestinationType.SHOPPING -> DrawableIds.iconFavoriteShopping
        else -> DrawableIds.iconFavoritePin // default is PIN icon
    }

    @Composable
    fun getIconColor() = when (favoriteDestinationType) {
        FavoriteDestinationType.HOME -> AppTheme.colors.accentIcon
        FavoriteDestinationType.WORK -> AppTheme.colors.accentIcon
        else -> AppTheme.colors.defaultIcon
    }

    /**
     * A null name is reported as DEFAULT_OTHER_NAME, matching how getTitle treats both cases
     * alike.
     */
    fun getNameString() = name ?: DEFAULT_OTHER_NAME

    fun getTitle(context: Context): String {
        // HOME and WORK always use their resource title even when a name is set. For example, a
        // null type with name "Gym" returns "Gym", while WORK with name "Gym" returns the work
        // title.
        if(name == null || name == DEFAULT_OTHER_NAME
            || favoriteDestinationType == FavoriteDestinationType.HOME || favoriteDestinationType == FavoriteDestinationType.WORK)
        {
            return when (favoriteDestinationType) {
                FavoriteDestinationType.HOME -> context.getString(AppResourceIds.favoriteHomeTitle)
                FavoriteDestinationType.WORK -> context.getString(AppResourceIds.favoriteWorkTitle)
                else -> context.getString(AppResourceIds.favoriteOtherTitle)
            }
        }else{
            return name
        }
    }

    /**
     * Compares the same three properties that the generated hashCode uses, so equal objects hash
     * alike.
     */
    override fun equals(other: Any?): Boolean {
        if (other is FavoriteDestination) {
            val sameType = favoriteDestinationType == other.favoriteDestinationType
            val sameName = name == other.name
            val sameSearchResult = searchResult == other.searchResult
            return sameType && sameName && sameSearchResult
        }
        // Reached only for objects that are not FavoriteDestination; identity equality then gives
        // false unless other is this very object, which cannot happen here.
        return super.equals(other)
    }

    companion object{
        const val DEFAULT_OTHER_NAME = "other"
    }
}
