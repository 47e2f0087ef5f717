/*
 * Composable screen for adding or editing a favorite destination in two stages. In the search
 * stage the user types an address and picks a suggestion or a recent destination. In the
 * management stage the user picks a favorite type, an optional name and an icon, then saves.
 * FavoriteDestinationScreen holds all state in remembered MutableStates and hands them to private
 * render functions that read and write them directly, so the picked result, type and name are kept
 * when the stage changes. Suggestions are requested through onGetSuggestions once typing pauses,
 * and come back in through the searchResults and showLoading parameters.
 */
package com.cyrinia.app.navigation.favorite_destinations

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.cyrinia.app.AppResourceIds
import com.cyrinia.app.DrawableIds
import com.cyrinia.app.models.navigation.FavoriteDestinationType
import com.cyrinia.app.navigation.search_destination.AddressTextField
import com.cyrinia.app.navigation.search_destination.SearchBody
import com.cyrinia.app.utils.buttons.RoundWideButtonOnboarding
import com.cyrinia.app.utils.dynamic_header.DynamicHeader
import com.cyrinia.app.utils.theme.AppTheme
import com.cyrinia.app.utils.view.ViewUtils
import com.cyrinia.app.utils.view.compose.blockClicksBehindView
import navigation.FavoriteDestination
import kotlinx.coroutines.delay
import app.models.search.SearchResult

/**
 * Root composable. Data such as suggestions, the loading flag and which favorites already exist
 * comes from the caller, and each user decision goes back out through the callbacks. With
 * editFavoriteDestination set, the screen works in edit mode: it starts in the management stage,
 * prefills the fields and saves through onFavoriteEdit instead of onFavoriteSave.
 */
@Composable
fun FavoriteDestinationScreen(
    onCloseScreen: () -> Unit,
    recentDestinations: List<SearchResult>? = null,
    searchResults: List<SearchResult> = listOf(),
    onGetSuggestions: (String) -> Unit,
    onFavoriteSave: (FavoriteDestination) -> Unit,
    showLoading: Boolean = false,
    suggestionWaitingTime: Long = 1500L,
    hasHomeFavorite: Boolean = false,
    hasWorkFavorite: Boolean = false,
    editFavoriteDestination: FavoriteDestination? = null,
    onFavoriteEdit: (FavoriteDestination) -> Unit
) {
    val context = LocalContext.current

    // Address picked in the search stage; the management stage is rendered only while this is
    // non-null.
    val searchResult = remember { mutableStateOf<SearchResult?>(null) }
    // Text typed in the search field; null and blank both mean there is nothing to request.
    val address = remember { mutableStateOf<String?>(null) }
    val showRecentDestinations = remember { mutableStateOf(true) }
    // Any value other than 0 falls into the management branch of the when below.
    val screenFlow = remember { mutableStateOf(0) } // 0 - suggestions flow, 1 - management flow
    // Held at this level so the one-time edit prefill in renderManagementScreen is not repeated
    // when the management stage leaves and re-enters composition.
    val initializationDone = remember { mutableStateOf(false) }

    // Default type is the first free slot: HOME if no home favorite exists, else WORK if no work
    // favorite exists, else PIN. Example: hasHomeFavorite true and hasWorkFavorite false gives
    // WORK. remember keeps only the value from the first composition, so later changes to the
    // flags do not move the selection.
    val filterCategory = if (!hasHomeFavorite) FavoriteDestinationType.HOME else if (!hasWorkFavorite) FavoriteDestinationType.WORK else FavoriteDestinationType.PIN
    val selectedType = remember { mutableStateOf(filterCategory) }

    // Custom favorite name; null means nothing was entered.
    val nameInputField = remember { mutableStateOf<String?>(null) }
    // In edit mode this jumps straight to the management stage with the stored result. Because it
    // runs as an effect, the first frame still composes the search stage before the switch
    // happens.
    LaunchedEffect(Unit) {
        if (editFavoriteDestination != null) {
            screenFlow.value = 1
            searchResult.value = editFavoriteDestination.searchResult
        }
    }
    // Picking a suggestion stores it and moves to the management stage.
    val suggestionClick: (SearchResult) -> Unit = {
        searchResult.value = it
        screenFlow.value = 1
    }
    // Debounce: the key changes on every keystroke, which cancels the previous run while it is
    // still in delay. onGetSuggestions therefore fires only after the text has stayed unchanged
    // for suggestionWaitingTime. Example: typing "Ma" and then "Mai" within 1500 ms cancels the
    // first run, and only "Mai" is requested. Blank or null text requests nothing.
    LaunchedEffect(key1 = address.value) {
        if (address.value.isNullOrBlank()) {
            return@LaunchedEffect
        }
        delay(suggestionWaitingTime)
        onGetSuggestions(address.value!!)
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background)
            .blockClicksBehindView()
    ) {
        // Header title depends only on whether a favorite is being edited.
        val title = if (editFavoriteDestination == null) {
            AppResourceIds.addFavoriteTitle
        } else {
            AppResourceIds.editFavoriteTitle
        }
        // A back action is passed only while adding and in the management stage. In the search
        // stage, and at any time in edit mode, onBackClick is null.
        DynamicHeader(
            title = stringResource(title),
            actionImage = painterResource(id = DrawableIds.headerIcon),
            onBackClick = if (screenFlow.value == 1 && editFavoriteDestination == null) {
                {
                    // Back returns the search stage to its starting state: no text, recent
                    // destinations visible, no picked result. Setting address to null also
                    // restarts the debounce effect, which returns at once.
                    address.value = null
                    showRecentDestinations.value = true
                    searchResult.value = null
                    screenFlow.value = 0
                }
            } else null,
            actionClick = onCloseScreen
        )

        // Chooses the stage from screenFlow.
        when (screenFlow.value) {
            0 -> {
                // The recent-destination handler does the same as suggestionClick: store the
                // result and move to the management stage.
                renderSearchScreen(
                    address = address,
                    context = context,
                    showRecentDestinations = showRecentDestinations,
                    recentDestinations = recentDestinations,
                    searchResults = searchResults,
                    onSuggestionClick = suggestionClick,
                    onRecentDestinationClick = {
                        searchResult.value = it
                        screenFlow.value = 1
                    },
                    showLoading = showLoading
                )
            }
            else -> {
                // Guards the !! below. If screenFlow is 1 while no result is set, only the header
                // is shown.
                if (searchResult.value != null) {
                    renderManagementScreen(
                        searchResult = searchResult.value!!,
                        hasHomeFavorite = hasHomeFavorite,
                        hasWorkFavorite = hasWorkFavorite,
                        onFavoriteSave = onFavoriteSave,
                        onFavoriteEdit = onFavoriteEdit,
                        selectedType = selectedType,
                        nameInputField = nameInputField,
                        editFavoriteDestination = editFavoriteDestination,
                        onRemoveSearchSuggestion = {
                            searchResult.value = null
                            screenFlow.value = 0
                        },
                        initializationDone = initializationDone
                    )
                }
            }
        }
    }
}

/**
 * Search stage: the address field, then SearchBody, then a spinner while the caller reports
 * loading.
 */
@Composable
private fun renderSearchScreen(
    address: MutableState<String?>,
    context: Context,
    showRecentDestinations: MutableState<Boolean>,
    recentDestinations: List<SearchResult>?,
    searchResults: List<SearchResult>,
    onSuggestionClick: (SearchResult) -> Unit,
    onRecentDestinationClick: (SearchResult) -> Unit,
    showLoading: Boolean
) {
    Column {
        // Empty text shows recent destinations and any other text hides them. A whitespace-only
        // text hides them even though the debounce effect requests nothing for it.
        renderSearchHeader(
            address = address,
            context = context,
            onAddressChange = {
                showRecentDestinations.value = it.isEmpty()
            }
        )

        Spacer(modifier = Modifier.height(32.dp))

        // Null picks from SearchBody are dropped by let, so only a non-null result can move the
        // screen to the management stage.
        SearchBody(
            recentDestinations = recentDestinations,
            searchSuggestions = searchResults,
            onSearch = { it?.let(onSuggestionClick) },
            onRecentDestinationClick = { it?.let(onRecentDestinationClick) },
            currentSelectedField = address,
            endAddressField = address,
            showRecentDestinations = showRecentDestinations.value,
            showCurrentLocation = false
        )

        // Spinner is centered below the list and appears only while showLoading is true.
        if (showLoading) {
            CircularProgressIndicator(
                modifier = Modifier
                    .padding(top = 10.dp)
                    .align(Alignment.CenterHorizontally)
                    .width(50.dp),
                color = AppTheme.colors.textPrimary
            )
        }
    }
}

/**
 * Management stage: an address box, type selector, name field and icon row inside a scrolling
 * column, with the save button fixed below it.
 */
@Composable
private fun renderManagementScreen(
    searchResult: SearchResult,
    hasHomeFavorite: Boolean,
    hasWorkFavorite: Boolean,
    onFavoriteSave: (FavoriteDestination) -> Unit,
    onFavoriteEdit: (FavoriteDestination) -> Unit,
    selectedType: MutableState<FavoriteDestinationType>,
    nameInputField: MutableState<String?>,
    editFavoriteDestination: FavoriteDestination?,
    onRemoveSearchSuggestion: () -> Unit,
    initializationDone: MutableState<Boolean>
) {
    val context = LocalContext.current
    // Created here so the prefill effect and the icon row share one state, which lets the effect
    // scroll the row to the edited favorite's icon.
    val listState = rememberLazyListState()

    // initialize selected type and scroll position of icons adapter in case of edit favorite
    LaunchedEffect(Unit) {
        // Prefill runs only in edit mode and only once per screen, because initializationDone
        // lives in the parent.
        if (editFavoriteDestination == null || initializationDone.value) return@LaunchedEffect
        // A stored favorite without a type is treated as PIN.
        selectedType.value = editFavoriteDestination.favoriteDestinationType ?: FavoriteDestinationType.PIN

        // Index is looked up in the same getSelectableTypes list the icon row renders, so it
        // matches the item position. A type missing from that list gives -1 and no scroll.
        val index = FavoriteDestinationType.getSelectableTypes().indexOf(selectedType.value)
        if (index != -1) listState.animateScrollToItem(index)

        // Name is prefilled only for custom names. HOME and WORK favorites, and names starting
        // with "other", get null so the field shows its hint instead.
        nameInputField.value = if (editFavoriteDestination.favoriteDestinationType == FavoriteDestinationType.HOME || editFavoriteDestination.favoriteDestinationType == FavoriteDestinationType.WORK || editFavoriteDestination.name.orEmpty().startsWith("other")) {
            null
        } else {
            editFavoriteDestination.name
        }
        // Marking the flag stops the user's later changes from being overwritten when this stage
        // is composed again.
        initializationDone.value = true
    }

    // SpaceBetween with the weighted column above keeps the save button at the bottom edge.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                start = 16.dp,
                end = 16.dp
            ),
        verticalArrangement = Arrangement.SpaceBetween
    ) {
        // weight(1f) gives the scrolling content only the height left over, so long content
        // scrolls instead of pushing the button off screen.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(
                    top = 8.dp
                )
        ) {
            Text(
                text = stringResource(AppResourceIds.addressLabel),
                style = ViewUtils.textStyleDefault(12, FontWeight.Bold, AppTheme.colors.textPrimary)
            )

            Spacer(modifier = Modifier.padding(bottom = 10.dp))

            renderSelectedAddressBox(
                searchResult = searchResult,
                editFavoriteDestination = editFavoriteDestination,
                onRemoveSearchSuggestion = onRemoveSearchSuggestion
            )

            Spacer(modifier = Modifier.padding(bottom = 32.dp))

            Text(
                text = stringResource(AppResourceIds.favoriteTypeLabel),
                style = ViewUtils.textStyleDefault(12, FontWeight.Bold, AppTheme.colors.textPrimary)
            )

            Spacer(modifier = Modifier.padding(bottom = 10.dp))

            renderTypeSelector(
                hasHomeFavorite = hasHomeFavorite,
                selectedType = selectedType,
                hasWorkFavorite = hasWorkFavorite
            )

            // Name and icon inputs appear only for types other than HOME and WORK. Picking an icon
            // writes its type into selectedType, so the icon choice also becomes the favorite's
            // type.
            if (selectedType.value != FavoriteDestinationType.HOME && selectedType.value != FavoriteDestinationType.WORK) {
                Spacer(modifier = Modifier.padding(bottom = 32.dp))

                renderNameInputField(
                    nameInputField = nameInputField,
                    context = context
                )

                Spacer(modifier = Modifier.padding(bottom = 32.dp))

                renderIconSelector(
                    selectedType = selectedType,
                    listState = listState
                )

                Spacer(modifier = Modifier.padding(bottom = 32.dp))
            }
        }

        // Save button sits outside the scroll area so it stays visible.
        renderFavoriteButton(
            editFavoriteDestination = editFavoriteDestination,
            searchResult = searchResult,
            selectedType = selectedType,
            nameInputField = nameInputField,
            onFavoriteEdit = onFavoriteEdit,
            onFavoriteSave = onFavoriteSave
        )
    }
}

/**
 * Save button. It is hidden when the edited favorite equals one built from the current selections,
 * meaning nothing has changed. In add mode editFavoriteDestination is null, and a null compared
 * with a new object with == is always false, so the button always shows.
 */
@Composable
private fun renderFavoriteButton(editFavoriteDestination: FavoriteDestination?, searchResult: SearchResult, selectedType: MutableState<FavoriteDestinationType>, nameInputField: MutableState<String?>, onFavoriteEdit: (FavoriteDestination) -> Unit, onFavoriteSave: (FavoriteDestination) -> Unit) {
    // Comparison uses the raw nameInputField value, as the add path does.
    if (editFavoriteDestination == FavoriteDestination(selectedType.value, searchResult, nameInputField.value)) {
        return
    }
    RoundWideButtonOnboarding(
        onClick = {
            if (editFavoriteDestination != null) {
                // Only the edit path turns an empty name into null. The add path passes the field
                // value as is, which is "" after the user types a name and deletes it.
                val name = if (nameInputField.value.isNullOrEmpty()) null else nameInputField.value
                onFavoriteEdit(FavoriteDestination(selectedType.value, searchResult, name))
            } else {
                onFavoriteSave(FavoriteDestination(selectedType.value, searchResult, nameInputField.value))
            }
        },
        backgroundColor = AppTheme.colors.secondaryAccent,
        contentColor = AppTheme.colors.contrast,
        text = stringResource(AppResourceIds.saveButton),
        textColor = AppTheme.colors.contrast,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp, bottom = 8.dp),
    )
}

@Composable
private fun renderSearchHeader(address: MutableState<String?>, context: Context, onAddressChange: ((String) -> Unit)? = null) {
    Row(
        modifier = Modifier.padding(
            start = 16.dp,
            top = 16.dp,
            end = 16.dp
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            AddressTextField(
                address = address,
                context = context,
                onChange = onAddressChange,
                hintText = stringResource(AppResourceIds.searchHint)
            )
        }
    }
}

@Composable
private fun renderNameInputField(nameInputField: MutableState<String?>, context: Context) {
    Text(
        text = stringResource(AppResourceIds.nameLabel),
        style = ViewUtils.textStyleDefault(12, FontWeight.Bold, AppTheme.colors.textPrimary)
    )

    Spacer(modifier = Modifier.padding(bottom = 10.dp))

    val nameCapitalization = KeyboardCapitalization.Words
    // Positional arguments: capitalize words, autocorrect off, text keyboard, Done action.
    val nameKeyboardOptions = KeyboardOptions(nameCapitalization, false, KeyboardType.Text, ImeAction.Done)
    val textStyle = ViewUtils.defaultTextStyle().copy(color = AppTheme.colors.textPrimary)
    val cursorBrush = SolidColor(AppTheme.colors.accent)
    val textFieldShape = RoundedCornerShape(4.dp)
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = AppTheme.colors.surface, textFieldShape)
            .padding(
                horizontal = 16.dp,
                vertical = 12.dp
            )
    ) {
        // Null is shown as an empty field. Any edit stores a String, so clearing the text leaves
        // "" rather than null.
        BasicTextField(
            value = nameInputField.value ?: "",
            onValueChange = { nameInputField.value = it },
            modifier = Modifier.fillMaxWidth(),
            textStyle = textStyle,
            keyboardOptions = nameKeyboardOptions,
            singleLine = true,
            cursorBrush = cursorBrush,
            decorationBox = { innerTextField: @Composable () -> Unit ->
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
                    // Hint is shown whenever the name is null or empty.
                    if (nameInputField.value.isNullOrEmpty()) {
                        ViewUtils.EditTextHint(
                            stringResource(AppResourceIds.otherLabel),
                            context,
                            AppTheme.colors.textHint,
                            FontWeight.Medium
                        )
                    }
                }
                innerTextField()
            }
        )
    }
}

@Composable
private fun renderIconSelector(selectedType: MutableState<FavoriteDestinationType>, listState: LazyListState) {
    Text(
        text = stringResource(AppResourceIds.iconLabel),
        style = ViewUtils.textStyleDefault(12, FontWeight.Bold, AppTheme.colors.textPrimary)
    )

    Spacer(modifier = Modifier.padding(bottom = 10.dp))

    // Items come from getSelectableTypes in list order, the same order the prefill effect uses to
    // find its scroll index.
    LazyRow(
        state = listState,
        content = {
            itemsIndexed(
                items = FavoriteDestinationType.getSelectableTypes()
            ) { _: Int, item: FavoriteDestinationType ->
                renderCustomIconItem(
                    isSelected = item == selectedType.value,
                    icon = FavoriteDestination(item, SearchResult(0.0, 0.0)).getIcon(),
                    onClick = {
                        selectedType.value = item
                    }
                )
            }
        }
    )
}

@Composable
private fun renderTypeSelector(hasHomeFavorite: Boolean, selectedType: MutableState<FavoriteDestinationType>, hasWorkFavorite: Boolean) {
    Column {
        renderFavoriteItem(
            selectable = !hasHomeFavorite,
            selectedType = selectedType,
            favoriteDestinationType = FavoriteDestinationType.HOME,
            onClick = { selectedType.value = FavoriteDestinationType.HOME }
        )

        renderFavoriteItem(
            selectable = !hasWorkFavorite,
            selectedType = selectedType,
            favoriteDestinationType = FavoriteDestinationType.WORK,
            onClick = { selectedType.value = FavoriteDestinationType.WORK }
        )

        renderFavoriteItem(
            selectedType = selectedType,
            favoriteDestinationType = FavoriteDestinationType.PIN,
            onClick = { selectedType.value = FavoriteDestinationType.PIN }
        )
    }
}

@Composable
private fun renderFavoriteItem(
    selectable: Boolean = true,
    selectedType: MutableState<FavoriteDestinationType>,
    favoriteDestinationType: FavoriteDestinationType,
    onClick: () -> Unit
) {
    val leadingIcon: Int
    val iconFillColor: Color
    val iconTintColor: Color
    val translation: String

    // Any type other than HOME and WORK uses the pin visuals and the otherLabel text.
    when (favoriteDestinationType) {
        FavoriteDestinationType.HOME -> {
            leadingIcon = DrawableIds.homeIcon
            iconFillColor = AppTheme.colors.accent
            iconTintColor = AppTheme.colors.contrast
            translation = stringResource(AppResourceIds.homeLabel)
        }
        FavoriteDestinationType.WORK -> {
            leadingIcon = DrawableIds.workIcon
            iconFillColor = AppTheme.colors.secondaryAccent
            iconTintColor = AppTheme.colors.contrast
            translation = stringResource(AppResourceIds.workLabel)
        }
        else -> {
            leadingIcon = DrawableIds.pinIcon
            iconFillColor = AppTheme.colors.highlight
            iconTintColor = AppTheme.colors.iconTint
            translation = stringResource(AppResourceIds.otherLabel)
        }
    }

    // A row is highlighted when its type is selected. The PIN row is also highlighted for any
    // selected type other than HOME and WORK. Example: choosing a non-PIN icon in the icon row
    // highlights the PIN row, but it gets no check mark, because the check at the end needs an
    // exact match.
    val isSelectable = selectedType.value == favoriteDestinationType || (
            favoriteDestinationType == FavoriteDestinationType.PIN && selectedType.value != FavoriteDestinationType.HOME && selectedType.value != FavoriteDestinationType.WORK
            )

    Row(
        modifier = Modifier
            .clickable {
                // Disabled rows stay clickable but ignore the tap.
                if (selectable) {
                    onClick()
                }
            }
            .background(
                color = if (isSelectable) AppTheme.colors.surface else AppTheme.colors.background,
                shape = RoundedCornerShape(4.dp)
            )
            .alpha(if (selectable) 1f else 0.5f)
            .padding(
                start = 12.dp,
                top = 6.dp,
                end = 16.dp,
                bottom = 6.dp
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // RoundedCornerShape(100) is 100 percent corners, a circle. Padding of 8 dp around a 16 dp
        // icon makes it 32 dp across.
        Icon(
            painter = painterResource(id = leadingIcon),
            contentDescription = null,
            modifier = Modifier
                .background(
                    color = iconFillColor,
                    shape = RoundedCornerShape(100)
                )
                .padding(8.dp)
                .size(16.dp),
            tint = iconTintColor
        )
        Spacer(modifier = Modifier.width(12.dp))
        Text(text = translation,
            modifier = Modifier.weight(1f),
            style = ViewUtils.textStyleDefault(13, FontWeight.Bold, AppTheme.colors.textPrimary)
        )
        // Check mark only on the row whose type equals the selection exactly.
        if (selectedType.value == favoriteDestinationType) {
            Icon(painter = painterResource(id = DrawableIds.checkIcon),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = AppTheme.colors.textPrimary
            )
        }
    }
}

@Composable
private fun renderSelectedAddressBox(
    searchResult: SearchResult,
    editFavoriteDestination: FavoriteDestination?,
    onRemoveSearchSuggestion: () -> Unit
) {
    Box(
        modifier = Modifier
            .border(
                width = 1.dp,
                color = AppTheme.colors.outline,
                shape = RoundedCornerShape(4.dp)
            )
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = searchResult.description.replace(", ", ",\n"),
                style = ViewUtils.textStyleDefault(15, FontWeight.Bold, AppTheme.colors.textPrimary)
            )
            if (editFavoriteDestination != null) {
                Text(
                    modifier = Modifier.clickable { onRemoveSearchSuggestion() },
                    text = stringResource(AppResourceIds.removeAddress),
                    style = ViewUtils.textStyleDefault(13, FontWeight.Bold, AppTheme.colors.textPrimary),
                    textAlign = TextAlign.End
                )
            }
        }
    }
}

@Composable
private fun renderCustomIconItem(isSelected: Boolean, @DrawableRes icon: Int, paddingValues: PaddingValues = PaddingValues(start = 16.dp), onClick: () -> Unit) {
    Icon(
        painter = painterResource(icon),
        contentDescription = null,
        modifier = Modifier
            .padding(paddingValues)
            .background(
                when (isSelected) {
                    // The selected icon uses the highlight color and the others use the outline
                    // color.
                    true -> AppTheme.colors.highlight
                    false -> AppTheme.colors.outline
                },
                RoundedCornerShape(100)
            )
            .clickable { onClick.invoke() }
            .padding(16.dp)
            .size(24.dp),
        tint = AppTheme.colors.iconTint
    )
}
