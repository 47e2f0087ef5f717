package com.cyrinia.app.navigation.search_destination

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ListItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.cyrinia.app.AppResourceIds
import com.cyrinia.app.DrawableIds
import com.cyrinia.app.models.navigation.FavoriteDestinationType
import com.cyrinia.app.navigation.favorite_destinations.FavoriteDestinationMoreScreen
import com.cyrinia.app.navigation.favorite_destinations.FavoriteDestinationScreen
import com.cyrinia.app.utils.auto_size_text.AutoSizeText
import com.cyrinia.app.utils.dynamic_header.DynamicHeader
import com.cyrinia.app.utils.theme.AppTheme
import com.cyrinia.app.utils.view.ViewUtils
import com.cyrinia.app.utils.view.compose.conditionalModifier
import navigation.FavoriteDestination
import kotlinx.coroutines.delay
import app.models.search.SearchResult

/**
 * Screen for searching destinations and selecting destinations and start locations for the route.
 * It also allows the user to save favorite destinations.
 * @param recentDestinations List of recent destinations.
 * @param searchSuggestions List of search suggestions.
 * @param onSearch Callback when search is clicked. Returns the start and end destination.
 * @param onGetSuggestions Callback to get search suggestions.
 * @param onClose Callback when the screen is closed.
 * @param showLoading True if the loading indicator should be shown.
 * @param suggestionWaitingTime Delay in milliseconds before suggestions are requested for a typed address.
 * @param favoriteDestinations List of favorite destinations.
 * @param hasHomeFavorite True if the user has a home favorite destination saved.
 * @param hasWorkFavorite True if the user has a work favorite destination saved.
 * @param onFavoriteSave Callback when a favorite destination is saved.
 * @param onFavoriteEdit Callback when a favorite destination is edited.
 * @param onFavoriteRemove Callback when a favorite destination is removed.
 */
@Composable
fun SearchDestinationScreen(
    recentDestinations: List<SearchResult>? = null,
    searchSuggestions: List<SearchResult> = emptyList(),
    onSearch: (start: SearchResult?, end: SearchResult) -> Unit,
    onGetSuggestions: (address: String) -> Unit,
    onClose: () -> Unit,
    showLoading: Boolean = false,
    suggestionWaitingTime: Long = 1500,
    favoriteDestinations: List<FavoriteDestination> = emptyList(),
    hasHomeFavorite: Boolean = false,
    hasWorkFavorite: Boolean = false,
    onFavoriteSave: (FavoriteDestination) -> Unit,
    onFavoriteEdit: (type: Int?, index: Int?, event: FavoriteDestination?) -> Unit,
    onFavoriteRemove: (FavoriteDestination) -> Unit,
) {
    val context = LocalContext.current
    val startAddress = remember { mutableStateOf<String?>(null) }
    val endAddress = remember { mutableStateOf<String?>(null) }
    val startSearchResult = remember { mutableStateOf<SearchResult?>(null) }
    val endSearchResult = remember { mutableStateOf<SearchResult?>(null) }
    // Starts true, so recent destinations and favorites show before anything is typed.
    val showRecentDestinations = remember { mutableStateOf(true) }
    val showFavoriteScreen = remember { mutableStateOf(false) }
    val showFavoriteMoreScreen = remember { mutableStateOf(false) }
    var favoriteDestinationEditing by remember { mutableStateOf<FavoriteDestination?>(null) }
    var favoriteDestinationEditingIndex by remember { mutableStateOf<Int?>(null) }
    // Holds a reference to either startAddress or endAddress, not a copy. Search suggestion rows
    // write the clicked description into whichever of the two it points at.
    val currentSelectedAddressField = remember { mutableStateOf(startAddress) }
    val startFieldSelected = remember { mutableStateOf(false) }

    // Starts false, so until the start field gains focus every suggestion click fills the end
    // result. Once an end result exists, any later pick, including a new start, calls onSearch
    // again with the stored end.
    val onSuggestionClick: (result: SearchResult?) -> Unit = { result: SearchResult? ->
        if (startFieldSelected.value) { //if it's the start field, set the start result
            startSearchResult.value = result
        } else { //if it's the end field, set the end result
            endSearchResult.value = result
        }

        //if the end is selected, search
        if (endSearchResult.value != null) {
            onSearch(startSearchResult.value, endSearchResult.value!!)
        }
    }

    // Keyed on the text, so each keystroke cancels the pending delay and starts again. With the
    // default 1500 ms, typing "Main" quickly sends only "Main", never "M" or "Ma". Blank text
    // returns without a request and leaves the last suggestions in place.
    LaunchedEffect(startAddress.value) {
        //get suggestions for the start address
        if (startAddress.value.isNullOrBlank()) return@LaunchedEffect
        delay(suggestionWaitingTime)
        onGetSuggestions(startAddress.value!!)
    }

    LaunchedEffect(endAddress.value) {
        //get suggestions for the end address
        if (endAddress.value.isNullOrBlank()) return@LaunchedEffect
        delay(suggestionWaitingTime)
        onGetSuggestions(endAddress.value!!)
    }

    // Always enabled, so the system back never leaves this composable directly. The favorite
    // screen is checked before the more screen, matching the order in which they open.
    BackHandler(true) {
        if(showFavoriteScreen.value) {
            //if the favorite screen is shown
            showFavoriteScreen.value = false
            //if a favorite is being edited
            if (favoriteDestinationEditing != null) {
                //cancel the editing and show the more screen
                favoriteDestinationEditing = null
                // Edits are only started from the more screen, so cancelling one returns there.
                // Adding a new favorite returns to the search screen instead.
                showFavoriteMoreScreen.value = true
            }
        } else if(showFavoriteMoreScreen.value) {
            //if the more screen is shown
            showFavoriteMoreScreen.value = false
        } else {
            //if no screen is shown, go back to the previous screen
            onClose()
        }
    }

    //SCREEN CONTENT
    AppTheme {
        // Only one of the three screens is shown. If both flags are set, the favorite screen wins.
        if(showFavoriteScreen.value) {
            //if the favorite screen is shown
            FavoriteDestinationScreen(
                {
                    // Same rule as the back handler, so the close button and system back end in
                    // the same screen.
                    showFavoriteScreen.value = false
                    if (favoriteDestinationEditing != null) {
                        favoriteDestinationEditing = null
                        showFavoriteMoreScreen.value = true
                    }
                },
                recentDestinations,
                searchSuggestions,
                onGetSuggestions,
                {
                    onFavoriteSave(it)
                    showFavoriteScreen.value = false
                },
                showLoading,
                suggestionWaitingTime,
                //home and work can only be chosen again by the favorite that already holds them
                hasHomeFavorite && favoriteDestinationEditing?.favoriteDestinationType != FavoriteDestinationType.HOME,
                hasWorkFavorite && favoriteDestinationEditing?.favoriteDestinationType != FavoriteDestinationType.WORK,
                favoriteDestinationEditing,
                { favorite ->
                    onFavoriteEdit(null, favoriteDestinationEditingIndex, favorite)
                    // Leaves favoriteDestinationEditingIndex as it is. It is set again before the
                    // next edit opens.
                    showFavoriteScreen.value = false
                    favoriteDestinationEditing = null
                    showFavoriteMoreScreen.value = true
                }
            )
        } else if( showFavoriteMoreScreen.value) {
            //if the more screen is shown
            FavoriteDestinationMoreScreen(
                favoriteDestinations,
                { index, _, favorite ->
                    //open the favorite screen to edit the chosen favorite
                    showFavoriteMoreScreen.value = false
                    // The favorite screen reads a non-null favoriteDestinationEditing as edit
                    // mode. When it is null, the screen adds a new favorite.
                    favoriteDestinationEditing = favorite
                    favoriteDestinationEditingIndex = index
                    showFavoriteScreen.value = true
                },
                onFavoriteRemove,
                {
                    showFavoriteMoreScreen.value = false
                }
            )
        } else {
            //if the favorite screen and the more screen are not shown
            SearchDestinationScreen(
                onClose,
                startAddress,
                context,
                endAddress,
                currentSelectedAddressField,
                showRecentDestinations,
                showFavoriteScreen,
                showFavoriteMoreScreen,
                startFieldSelected,
                recentDestinations,
                searchSuggestions,
                onSuggestionClick,
                endSearchResult,
                onSearch = onSearch,
                startSearchResult,
                favoriteDestinations,
                showLoading
            )
        }
    }
}

/**
 * Works only on state owned by the public overload. Fields, focus and screen flags are passed as
 * MutableState so its children can change them directly.
 */
@Composable
private fun SearchDestinationScreen(
    onClose: () -> Unit,
    startAddress: MutableState<String?>,
    context: Context,
    endAddress: MutableState<String?>,
    currentSelectedAddressField: MutableState<MutableState<String?>>,
    showRecentDestinations: MutableState<Boolean>,
    showFavoriteScreen: MutableState<Boolean>,
    showFavoriteMoreScreen: MutableState<Boolean>,
    startFieldSelected: MutableState<Boolean>,
    recentDestinations: List<SearchResult>?,
    searchSuggestions: List<SearchResult>,
    onSuggestionClick: (result: SearchResult?) -> Unit,
    endSearchResult: MutableState<SearchResult?>,
    onSearch: (start: SearchResult?, end: SearchResult) -> Unit,
    startSearchResult: MutableState<SearchResult?>,
    favoriteDestinations: List<FavoriteDestination>,
    showLoading: Boolean,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        //HEADER
        DynamicHeader(
            title = stringResource(id = AppResourceIds.searchDestinationTitle),
            actionImage = painterResource(id = DrawableIds.headerIcon),
            onBackClick = onClose,
        )

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            //INPUT SECTION
            SearchHeader(
                startAddress,
                context,
                endAddress,
                { address ->
                    //on start address change, set the current selected address field to start address
                    currentSelectedAddressField.value = startAddress

                    //the typed text no longer matches the picked start result, so drop it
                    startSearchResult.value = null

                    //if the start address is empty, show the recent destinations
                    showRecentDestinations.value = address.isEmpty()
                },
                { address ->
                    //on end address change, set the current selected address field to end address
                    currentSelectedAddressField.value = endAddress

                    //the typed text no longer matches the picked end result, so drop it
                    endSearchResult.value = null

                    //if the end address is empty, show the recent destinations
                    showRecentDestinations.value = address.isEmpty()
                },
                { isStart ->
                    //on focus change
                    //remember whether the start field is the focused one
                    startFieldSelected.value = isStart

                    //show the recent destinations
                    showRecentDestinations.value = true

                    //set the current selected address field to the focused field
                    currentSelectedAddressField.value = if (isStart) startAddress else endAddress
                }
            )

            // Keeps the suggestion or recent list clear of the input fields.
            Spacer(Modifier.height(32.dp))

            //PAST SEARCHES OR SUGGESTIONS
            SearchBody(
                recentDestinations,
                searchSuggestions,
                onSuggestionClick,
                { result ->
                    endSearchResult.value = result
                    // Recent rows always pass a non-null item. The check only satisfies the
                    // nullable callback type.
                    if (endSearchResult.value != null) {
                        onSearch(startSearchResult.value, endSearchResult.value!!)
                    }
                },
                currentSelectedAddressField.value,
                endAddress,
                showRecentDestinations.value,
                startFieldSelected.value
            )

            //FAVORITE DESTINATIONS
            FavoriteDestinations(
                showRecentDestinations.value,
                favoriteDestinations,
                { showFavoriteScreen.value = true },
                { result ->
                    endSearchResult.value = result
                    // Unlike a list row, a favorite click sets only the end result. It does not
                    // write the end field's text.
                    if (endSearchResult.value != null) {
                        onSearch(startSearchResult.value, endSearchResult.value!!)
                    }
                },
                { showFavoriteMoreScreen.value = true }
            )

            // Drawn below the favorites section, after the lists.
            if (showLoading) {
                CircularProgressIndicator(
                    Modifier.padding(top = 10.dp).align(Alignment.CenterHorizontally).width(50.dp),
                    AppTheme.colors.primary
                )
            }
        }
    }
}

@Composable
private fun SearchHeader(
    startAddress: MutableState<String?>,
    context: Context,
    endAddress: MutableState<String?>,
    onStartAddressChange: ((address: String) -> Unit)? = null,
    onEndAddressChange: ((address: String) -> Unit)? = null,
    onFocusChanged: ((isStart: Boolean) -> Unit)?
) {
    Row(
        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(id = DrawableIds.searchHeaderIcon),
            contentDescription = null,
            colorFilter = ColorFilter.tint(AppTheme.colors.primary),
            modifier = Modifier.padding(start = 2.dp)
        )

        Spacer(Modifier.width(16.dp))

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            //START LOCATION INPUT
            AddressTextField(
                address = startAddress,
                context = context,
                onChange = onStartAddressChange,
                hintText = stringResource(id = AppResourceIds.startAddressHint),
                showDefaultLocation = true,
                onFocusChanged = onFocusChanged
            )

            Spacer(Modifier.height(4.dp))

            //END LOCATION INPUT
            AddressTextField(
                address = endAddress,
                context = context,
                onChange = onEndAddressChange,
                hintText = stringResource(id = AppResourceIds.endAddressHint),
                onFocusChanged = onFocusChanged
            )
        }
    }
}

@Composable
fun AddressTextField(
    address: MutableState<String?>,
    context: Context,
    onChange: ((address: String) -> Unit)? = null,
    hintText: String,
    focusRequester: FocusRequester = FocusRequester(),
    showDefaultLocation: Boolean = false,
    onFocusChanged: ((isStart: Boolean) -> Unit)? = null
) {
    Box(
        modifier = Modifier.fillMaxWidth().background(
            AppTheme.colors.surface,
            RoundedCornerShape(4.dp)
        ).padding(horizontal = 16.dp, vertical = 12.dp)
    ) {
        // A null state is shown as empty text. The state stays null until the user types.
        val value = if (address.value != null) {
            address.value!!
        } else {
            ""
        }

        BasicTextField(
            value = value,
            onValueChange = {
                if (it.length <= 256) { //limit to 256 characters
                    // Input over 256 characters is dropped as a whole, not truncated. A longer
                    // paste leaves the field unchanged.
                    address.value = it
                    // Called after the state is written, so callers that read the state see the
                    // new text.
                    onChange?.invoke(it)
                }
            },
            modifier = Modifier.fillMaxWidth()
                .focusRequester(focusRequester)
                .onFocusChanged {
                    // Only gaining focus is reported. Losing focus changes nothing.
                    if (it.isFocused) {
                        // The start field is the only one built with showDefaultLocation = true.
                        // Its value therefore doubles as the isStart flag passed up.
                        onFocusChanged?.invoke(showDefaultLocation)
                    }
                },
            textStyle = ViewUtils.defaultTextStyle().copy(color = AppTheme.colors.primary),
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Words,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Search
            ),
            singleLine = true,
            cursorBrush = SolidColor(AppTheme.colors.accent),
            decorationBox = { innerTextField ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    //hint, shown while the field is empty
                    if (address.value.isNullOrEmpty()) {
                        // The start field's hint, which stands for the default location, is drawn
                        // in the accent color and bold. The end field's hint is secondary and
                        // medium.
                        ViewUtils.EditTextHint(
                            hintText,
                            context,
                            if (!showDefaultLocation) AppTheme.colors.secondary else AppTheme.colors.accent,
                            if (!showDefaultLocation) FontWeight.Medium else FontWeight.Bold
                        )
                    }
                }

                innerTextField()
            }
        )
    }
}

/**
 * Favorite destinations list.
 * Shows the favorite destinations and buttons to add a new favorite destination or see more.
 * @param showFavorites True if the favorite destinations should be shown.
 * @param favoriteDestinations List of favorite destinations.
 * @param onAddNewClick Callback when the add new favorite button is clicked.
 * @param onFavoriteClick Callback when a favorite destination is clicked.
 * @param onMoreClick Callback when the more favorite button is clicked.
 */
@Composable
private fun FavoriteDestinations(
    showFavorites: Boolean = true,
    favoriteDestinations: List<FavoriteDestination>,
    onAddNewClick: () -> Unit,
    onFavoriteClick: (SearchResult) -> Unit,
    onMoreClick: () -> Unit
) {
    val context = LocalContext.current

    // While a field has text and is not freshly focused, the whole favorites section, title
    // included, is left out.
    if (showFavorites) {
        BoxWithConstraints {
            // Each button's content gets a quarter of the available width. Its 16dp horizontal
            // padding is added outside that. On a 360dp screen a button is 90dp plus 32dp, 122dp
            // in all, so just under three fit before the row scrolls.
            val itemWidth = maxWidth / 4

            Column(modifier = Modifier.padding(top = 32.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                //favorite destinations
                Text(
                    text = stringResource(id = AppResourceIds.favoriteDestinationsTitle),
                    modifier = Modifier.fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    style = ViewUtils.textStyleDefault(13, FontWeight.Bold, AppTheme.colors.primary)
                )
                Spacer(modifier = Modifier.height(20.dp))

                // Saved favorites come first. The add and more buttons always follow, even when
                // the list is empty.
                LazyRow() {
                    //show the saved favorite destinations
                    items(favoriteDestinations.size) { i ->
                        val fav = favoriteDestinations[i]

                        //favorite destination button
                        FavoriteDestinationButton(
                            iconColor = AppTheme.colors.primary,
                            iconSize = 24.dp,
                            iconPadding = 23.dp,
                            backgroundColor = AppTheme.colors.primary20,
                            icon = when (fav.favoriteDestinationType) {
                                // Only HOME and WORK get their own icon. Every other type uses the
                                // generic favorite icon.
                                FavoriteDestinationType.HOME -> DrawableIds.homeIcon
                                FavoriteDestinationType.WORK -> DrawableIds.workIcon
                                else -> DrawableIds.favoriteIcon
                            },
                            title = fav.searchResult.description,
                            paddingValues = PaddingValues(horizontal = 16.dp),
                            maxWidth = (itemWidth),
                        ) {
                            //send the favorite destination to route calculation
                            onFavoriteClick(fav.searchResult)
                        }
                    }

                    //add new button
                    item {
                        FavoriteDestinationButton(
                            iconColor = AppTheme.colors.primary,
                            iconPadding = 27.dp,
                            backgroundColor = AppTheme.colors.background,
                            icon = DrawableIds.addFavoriteIcon,
                            title = context.getString(AppResourceIds.addFavoriteTitle),
                            paddingValues = PaddingValues(horizontal = 16.dp),
                            maxWidth = (itemWidth),
                            onClick = onAddNewClick
                        )
                    }

                    //more button
                    item {
                        FavoriteDestinationButton(
                            iconColor = AppTheme.colors.primary,
                            iconPadding = 27.dp,
                            backgroundColor = AppTheme.colors.background,
                            icon = DrawableIds.moreFavoritesIcon,
                            title = context.getString(AppResourceIds.moreFavoritesTitle),
                            paddingValues = PaddingValues(horizontal = 16.dp),
                            maxWidth = (itemWidth),
                            onClick = onMoreClick
                        )
                    }
                }
            }
        }
    }
}

/**
 * Shows the recent destinations while an address field is empty, otherwise the search suggestions
 * (optionally preceded by the current location item).
 * @param recentDestinations List of recent destinations.
 * @param searchSuggestions List of search suggestions.
 * @param onSearch Callback when a suggestion is clicked.
 * @param onRecentDestinationClick Callback when a recent destination is clicked.
 * @param currentSelectedField The address field currently being edited.
 * @param endAddressField The end address field.
 * @param showRecentDestinations True if the recent destinations should be shown.
 * @param showCurrentLocation True if the current location item should be shown above the suggestions.
 */
@Composable
fun SearchBody(
    recentDestinations: List<SearchResult>?,
    searchSuggestions: List<SearchResult>,
    onSearch: (result: SearchResult?) -> Unit,
    onRecentDestinationClick: (result: SearchResult?) -> Unit,
    currentSelectedField: MutableState<String?>,
    endAddressField: MutableState<String?>,
    showRecentDestinations: Boolean,
    showCurrentLocation: Boolean = false,
) {
    // True after a field gains focus or when its text becomes empty. Typing into a field turns it
    // off.
    if (showRecentDestinations) {
        // Recent rows always write into the end field, whatever field has focus. Their click
        // handler also always sets the end result.
        RecentAddresses(recentDestinations, endAddressField) { onRecentDestinationClick(it) }
    } else {
        if (showCurrentLocation) {
            // The current location row has no item. Clicking it sets the selected field's text to
            // null, so the hint shows again, and passes null. When the start field is selected,
            // that clears startSearchResult. It carries the divider only when there are no
            // suggestions below it.
            AddressItem(currentSelectedField, null, searchSuggestions.isEmpty(), { onSearch(it) }, true)
        }

        // Suggestion rows write into the field currently being edited, unlike recent rows.
        SearchResults(searchSuggestions, currentSelectedField) { onSearch(it) }
    }
}

/**
 * Past (recent) searches.
 * Shows the past searches and allows the user to select.
 * @param recentDestinations List of recent destinations.
 * @param endAddress The selected end address.
 * @param onSearch Callback when a recent destination is clicked.
 */
@Composable
private fun RecentAddresses(
    recentDestinations: List<SearchResult>?,
    endAddress: MutableState<String?>,
    onSearch: (result: SearchResult?) -> Unit,
) {
    // A null list shows nothing, not even the header. An empty list shows the header alone.
    if (recentDestinations != null) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            //HEADER 'Past searches'
            Text(
                text = stringResource(id = AppResourceIds.recentAddressesTitle),
                modifier = Modifier.fillMaxWidth()
                    .padding(horizontal = 16.dp),
                style = ViewUtils.textStyleDefault(13, FontWeight.Bold, AppTheme.colors.primary)
            )

            Spacer(Modifier.height(20.dp))

            LazyColumn() {
                // Only the last row draws the divider under it.
                itemsIndexed(recentDestinations) { i, item ->
                    AddressItem(
                        endAddress,
                        item,
                        i == recentDestinations.size - 1,
                        onSearch,
                        true
                    )
                }
            }
        }
    }
}

@Composable
private fun SearchResults(
    searchSuggestions: List<SearchResult>,
    address: MutableState<String?>,
    onSearch: (result: SearchResult?) -> Unit
) {
    // With no suggestions, nothing is drawn here.
    if (searchSuggestions.isNotEmpty()) {
        LazyColumn() {
            itemsIndexed(searchSuggestions) { i, item ->
                AddressItem(address, item, i == searchSuggestions.size - 1, onSearch, false)
            }
        }
    }
}

/**
 * Single favorite destination button.
 * Shows the favorite destination with an icon and a title.
 * @param iconColor Color of the icon.
 * @param iconSize Size of the icon.
 * @param iconPadding Padding of the icon.
 * @param backgroundColor Background color of the button.
 * @param icon Icon of the button (drawable resource id).
 * @param title Title of the button.
 * @param paddingValues Padding around the button.
 * @param maxWidth Maximum width of the button.
 * @param onClick Callback when the button is clicked.
 */
@Composable
private fun FavoriteDestinationButton(
    iconColor: Color,
    iconSize: Dp = 20.dp,
    iconPadding: Dp = 26.dp,
    backgroundColor: Color,
    @DrawableRes icon: Int,
    title: String,
    paddingValues: PaddingValues = PaddingValues(start = 16.dp),
    maxWidth: Dp = Dp.Infinity,
    onClick: () -> Unit
) {
    // Padding comes before width, so maxWidth sets the content width and the padding adds to it.
    // Inside the 70dp circle the icon padding is taken before its size. 23dp leaves 70 - 2*23 =
    // 24dp, matching iconSize 24. 27dp leaves 16dp, so the default 20dp size is held to 16dp.
    Column(
        modifier = Modifier.padding(paddingValues)
            .width(maxWidth)
            .clickable { onClick() },
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        //circular icon button
        Icon(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier.width(70.dp)
                .height(70.dp)
                .background(backgroundColor, RoundedCornerShape(100))
                .padding(iconPadding)
                .size(iconSize),
            tint = iconColor
        )

        Spacer(Modifier.height(8.dp))

        //title
        AutoSizeText(
            text = title,
            style = ViewUtils.textStyleDefault(13, FontWeight.Bold, AppTheme.colors.primary),
            maxLines = 2,
        )
    }
}

/**
 * Single address item.
 * Shows the item's description (or the start address hint when there is no item) with an optional icon.
 * @param address State that receives the clicked item's description.
 * @param item The search result to show.
 * @param isLastItem True if this is the last item in the list.
 * @param onSearch Callback when the item is clicked.
 * @param showIcon True if the icon should be shown.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun AddressItem(
    address: MutableState<String?>,
    item: SearchResult?,
    isLastItem: Boolean,
    onSearch: (result: SearchResult?) -> Unit,
    showIcon: Boolean = false
) {
    // A click writes the row's description into the field state before calling onSearch. That
    // changed text also restarts the matching LaunchedEffect above, so a selection schedules one
    // more suggestion request once the delay has passed. The write does not go through onChange,
    // so showRecentDestinations is left as it was.
    Row(
        modifier = Modifier.fillMaxWidth()
            .clickable {
                if (item != null) {
                    address.value = item.description
                } else {
                    // A null item clears the text rather than writing the hint, so the field shows
                    // its hint again.
                    address.value = null
                }

                onSearch(item)
            },
            horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        //icon
        if (showIcon) {
            Icon(
                painter = painterResource(id = DrawableIds.addressItemIcon),
                contentDescription = null,
                Modifier.padding(start = 16.dp).size(20.dp),
                tint = AppTheme.colors.primary
            )
        }

        // Takes the width left after the optional icon.
        ListItem(
            modifier = Modifier.weight(1f),
            trailing = {},
            text = {
                Text(
                    text = item?.description ?: stringResource(id = AppResourceIds.startAddressHint),
                    modifier = Modifier.fillMaxWidth(),
                    style = ViewUtils.textStyleDefault(15, FontWeight.Bold, AppTheme.colors.primary))
            }
        )
    }

    //show divider only if it's the last item
    if (isLastItem) Divider(modifier = Modifier.padding(horizontal = 16.dp), color = AppTheme.colors.divider, thickness = 1.dp)
}
