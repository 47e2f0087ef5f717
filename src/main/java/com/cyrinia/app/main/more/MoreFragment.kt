/*
 * Builds the More tab as a Compose screen hosted in a fragment, and turns taps on its cards into
 * screens, links, a share sheet or presenter calls. The presenter fills the upper card list
 * through createCardList with action IDs from the companion object. onCreate stores the context
 * and builds the fixed refer card, and the composables read snapshot state, so changes to that
 * state redraw the page. Each tappable element passes its action ID to handleClick, which does the
 * work for that ID. onResume and onDestroy are forwarded to the presenter.
 */
package com.cyrinia.app.main.more

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.cards.CardViewData
import com.cyrinia.app.AppResourceIds
import com.cyrinia.app.DrawableIds
import com.cyrinia.app.main.user_settings.UserSettingsActivity
import com.cyrinia.app.utilityactivity.UtilityActivity
import com.cyrinia.app.utils.dynamic_header.DynamicHeader
import com.cyrinia.app.utils.fragment.BackHandlingFragment
import com.cyrinia.app.utils.theme.AppTheme
import com.cyrinia.app.utils.theme.ThemeManager
import com.cyrinia.app.utils.view.ViewUtils
import com.cyrinia.app.utils.view.compose.conditionalModifier
import com.cyrinia.app.utils.view.compose.conditionalModifier
import javax.inject.Inject

/**
 * Fragment showing the "More" page: the card list, the shop and contact cards and the refer card.
 */
class MoreFragment : BackHandlingFragment<MoreContract.View>(), MoreContract.View {
    /**
     * Set in onCreate and read by createCardList through getNavigationImage, so createCardList
     * must not run before onCreate or this lateinit access throws.
     */
    private lateinit var context: Context

    @Inject
    override lateinit var presenter: MoreContract.Presenter

    /**
     * Built once in onCreate from string and drawable resources; ReferCardView reads it on every
     * composition.
     */
    private lateinit var referCardViewData: CardViewData
    /**
     * Snapshot state written by showBuildInfo, so any composable that reads it recomposes when the
     * text changes.
     */
    private var debugInfoState = mutableStateOf("")
    /**
     * Snapshot list mutated in place by createCardList; CardViewList iterates it, so clear and add
     * calls trigger recomposition of the card column.
     */
    private var cardViewList = mutableStateListOf<CardViewData>()

    private
    fun getNavigationImage(context: Context): Int {
        // Theme mode: 0 = light, 1 = follow system, 2 = dark
        return when (ThemeManager.getThemeMode().value) {
            0 -> DrawableIds.more_navigation_light
            2 -> DrawableIds.more_navigation_dark
            // In follow-system mode the night bits of uiMode are masked out and compared, so a
            // device in dark mode gets the dark artwork and any other value, including undefined,
            // gets the light one.
            1 -> {
                val uiMode = context.resources.configuration.uiMode
                if (uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES)
                    DrawableIds.more_navigation_dark
                else
                    DrawableIds.more_navigation_light
            }
            else -> DrawableIds.more_navigation_light
        }
    }

    internal
    /**
     * Central dispatcher for every tap on the page, keyed by the companion's action IDs; an ID not
     * listed here is ignored.
     */
    fun handleClick(type: Int) {
        when (type) {
            ACTION_DEVICE ->
                startActivity(UtilityActivity.createSettingsIntent(requireContext()))
            // Only sets the Compose state flag below; nothing else happens on this tap.
            ACTION_NAVIGATION ->
                showAdvertisementDialog(true)
            ACTION_REFER ->
                shareCyrinia()
            ACTION_SHOP ->
                openURl(getString(AppResourceIds.more_shop_url))
            // The presenter decides what support means; it may call back into showSupportLink.
            ACTION_CONTACT ->
                presenter.onSupportHelpPressed()
            ACTION_USER_SETTINGS ->
                startActivity(UserSettingsActivity.createUserSettingsIntent(requireContext()))
        }
    }

    /**
     * Rebuilds the list from scratch in the order the presenter gives; IDs other than
     * ACTION_DEVICE and ACTION_NAVIGATION are skipped, and a repeated ID yields a repeated card.
     * Clearing first avoids stacking duplicates when the presenter calls this again, for example
     * on each resume.
     */
    override fun createCardList(cardList: List<Int>) {
        cardViewList.clear()
        for (card in cardList) {
            when (card) {
                // The card image comes from the presenter, so it follows the last connected device
                // rather than a fixed drawable.
                ACTION_DEVICE ->
                    cardViewList.add(CardViewData(
                        ACTION_DEVICE,
                        getString(AppResourceIds.more_device_settings_description),
                        getString(AppResourceIds.more_device_settings_action),
                        presenter.getLastConnectedDeviceImage(true),
                        DrawableIds.more_action_arrow,
                        100,
                        12,
                        0,
                        true
                    ))
                // Its image depends on the theme mode at the time this list is built, so a theme
                // change appears only after the next rebuild.
                ACTION_NAVIGATION ->
                    cardViewList.add(CardViewData(
                        ACTION_NAVIGATION,
                        getString(AppResourceIds.more_navigation_description_android),
                        getString(AppResourceIds.more_navigation_action),
                        getNavigationImage(context),
                        DrawableIds.more_action_arrow,
                        100,
                        12,
                        0,
                        true,
                        true
                    ))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Cached so that createCardList can resolve theme-dependent images without calling
        // requireContext itself.
        context = requireContext()
        referCardViewData =
            CardViewData(
                ACTION_REFER,
                getString(AppResourceIds.more_refer_description),
                getString(AppResourceIds.more_refer_action),
                DrawableIds.more_refer,
                DrawableIds.more_action_arrow,
                35,
                12,
                4
            )
    }

    /**
     * The view is a ComposeView whose content is wrapped in AppTheme, so the ThemeManager colors
     * read by the composables below apply to it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    MoreFragmentContent()
                }
            }
        }
    }

    /**
     * Declared on RowScope so that weight(1f) can give each bottom card an equal share of the row.
     * Example: a 343dp row minus the 17dp spacer leaves 163dp per card, so the shop image at 0.7
     * is about 114dp wide inside a 163dp square.
     */
    @Composable
    fun RowScope.BottomCardView(
        image: Int,
        imageWidthFraction: Float,
        text: String,
        type: Int,
    ) {
        Column(
            Modifier
                .fillMaxWidth()
                .weight(1f)
                .clickable { handleClick(type) },
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // aspectRatio(1f) makes the tile a square whose side equals the weighted column width.
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f),
                shape = RoundedCornerShape(8.dp),
                color = ThemeManager.getColors().card,
            ) {
                // Centers the image inside the square; imageWidthFraction is relative to the
                // square's width.
                Box(contentAlignment = Alignment.Center) {
                    Image(
                        painter = painterResource(image),
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth(imageWidthFraction),
                        contentScale = ContentScale.FillWidth
                    )
                }
            }
            Spacer(Modifier.height(8.dp))
            Text(
                text = text,
                style = ViewUtils.textStyleDefault(fontSize = 15, fontWeight = FontWeight.Medium, ThemeManager.getColors().onBackground)
            )
        }
    }

    @Composable
    fun BottomCardViewSection() {
        // Shop and contact tiles sit side by side; each opens its target through handleClick with
        // its own action ID.
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            BottomCardView(
                DrawableIds.more_shop,
                0.7f,
                getString(AppResourceIds.more_shop_title),
                ACTION_SHOP
            )

            Spacer(Modifier.width(17.dp))

            BottomCardView(
                DrawableIds.more_contact,
                0.4f,
                getString(AppResourceIds.more_contact_title),
                ACTION_CONTACT
            )
        }
    }

    @Composable
    fun CardViewBottomContent(data: CardViewData) {
        // Shared by the list cards and the refer card: the action label followed by an arrow image
        // tinted with the on-card color, sized by data.actionImageWidth.
        Row(
            horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                data.action, style = ViewUtils.textStyleDefault(
                    15, FontWeight.Bold, ThemeManager.getColors()
                        .onCard
                )
            )

            Spacer(Modifier.width(12.dp))

            Image(
                painter = painterResource(data.actionImage),
                contentDescription = null,
                modifier = Modifier.width(data.actionImageWidth.dp),
                contentScale = ContentScale.FillWidth,
                colorFilter = ColorFilter.tint(ThemeManager.getColors().onCard)
            )
        }
    }

    @Composable
    fun CardViewColumn(item: CardViewData) {
        // The modifier order matters: background, then clickable, then padding, so the ripple and
        // touch area cover the whole card, padding included.
        Column(
            Modifier
                .fillMaxWidth()
                .background(
                    ThemeManager.getColors().card
                )
                .clickable { handleClick(item.type) }
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            CardViewTopContent(item)

            Spacer(Modifier.height(8.dp))

            CardViewBottomContent(item)
        }
    }

    @Composable
    fun CardViewList() {
        // Remembers the same list object, so reads inside the loop still observe the in-place
        // changes made by createCardList.
        val cards = remember { cardViewList }

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Each card gets its own rounded Surface and a 16dp gap below it, including the last
            // one, which separates the list from the bottom tiles.
            for (data in cards) {
                Surface(
                    shape = RoundedCornerShape(8.dp),
                    color = ThemeManager.getColors().card,
                ) {
                    CardViewColumn(data)
                }

                Spacer(Modifier.height(16.dp))
            }
        }
    }

    @Composable
    fun CardViewRow(item: CardViewData) {
        // IntrinsicSize.Max gives the row a definite height equal to its tallest child, which lets
        // the weighted Spacer in the text column push the action row to the bottom edge.
        Row(modifier = Modifier
            .fillMaxWidth()
            .background(
                ThemeManager.getColors().card
            )
            .clickable { handleClick(item.type) }
            .padding(16.dp)
            .height(IntrinsicSize.Max),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top) {
            // With a weight of 1.5 against the image's 1, the text column takes three fifths of
            // the width left over when the image is weighted.
            Column(
                Modifier.weight(1.5f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = item.description,
                    Modifier.padding(end = 10.dp),
                    style = ViewUtils.textStyleDefault(fontSize = 15, fontWeight = FontWeight.Medium, ThemeManager.getColors().onCard)
                )

                Spacer(Modifier.weight(1f))

                CardViewBottomContent(item)
            }

            // weight is a RowScope extension, so the lambda captures this scope; remember keyed on
            // the scope rebuilds it only when the scope instance changes.
            val imageWeight: Modifier.() -> Modifier = remember(this) {
                { weight(1f) }
            }

            // The image's layout depends on item.useAspectRatio, and the rounded clip applies in
            // both cases.
            val modifier = Modifier
                .conditionalModifier(
                    !item.useAspectRatio,
                    imageWeight,
                    { fillMaxWidth() },
                )
                .clip(RoundedCornerShape(8.dp))
                .conditionalModifier(
                    item.useAspectRatio,
                    { this }
                )

            // contentScale follows the same flag: FillWidth when the aspect ratio is kept,
            // otherwise FillHeight to fill the row's intrinsic height.
            Image(
                painter = painterResource(item.cardImage),
                contentDescription = null,
                modifier = modifier,
                contentScale = if (item.useAspectRatio) ContentScale.FillWidth else ContentScale.FillHeight
            )
        }
    }

    @Composable
    fun CardViewTopContent(data: CardViewData, imageColor: Color? = null) {
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the description whatever width remains after the 24dp spacer and
            // the fixed-width image, so long text wraps instead of pushing the image out.
            Text(
                text = data.description,
                Modifier.weight(1f),
                style = ViewUtils.textStyleDefault(fontSize = 15,
                    fontWeight = FontWeight.Medium, ThemeManager.getColors().onCard)
            )

            Spacer(Modifier.width(24.dp))

            // offset moves the image as it is drawn without changing its measured width, so the
            // text layout is unaffected by cardImageXOffset.
            Image(
                painter = painterResource(data.cardImage),
                contentDescription = null,
                modifier = Modifier
                    .width(data.cardImageWidth.dp)
                    .offset(x = data.cardImageXOffset.dp),
                contentScale = ContentScale.FillWidth,
                colorFilter = imageColor?.let { ColorFilter.tint(it) }
            )
        }
    }

    @Composable
    fun MorePage() {
        Box(
            Modifier
                .fillMaxSize()
                .background(ThemeManager.getColors().background),
            contentAlignment = Alignment.TopStart,
        ) {
            val scrollState = rememberScrollState()

            // The entire page, header included, scrolls as one column; scrollState is remembered
            // in the Box so the position survives recomposition.
            Column(
                Modifier
                    .fillMaxWidth()
                    .verticalScroll(scrollState),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                val imageHeight = 20.dp

                // The header's action icon is the only entry to user settings; it goes through
                // handleClick like the cards.
                DynamicHeader(
                    title = getString(AppResourceIds.more_navbar_title),
                    actionImage = painterResource(DrawableIds.more_user_settings),
                    actionSize = imageHeight,
                    actionClick = { handleClick(ACTION_USER_SETTINGS) }
                )

                // The content order is fixed: the presenter-driven card list, then the shop and
                // contact tiles, then the refer card.
                Column(Modifier.padding(start = 16.dp, end = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start) {
                    Spacer(Modifier.height(27.dp))

                    CardViewList()

                    BottomCardViewSection()

                    Spacer(Modifier.height(32.dp))

                    ReferCardView()

                    Spacer(Modifier.height(16.dp))
                }
            }
        }
    }

    @Composable
    fun ReferCardView() {
        // A transparent surface with a 1dp border in the card color, so the refer card reads as an
        // outline, unlike the filled cards above it.
        Surface(
            shape = RoundedCornerShape(8.dp),
            color = Color.Transparent,
            border = BorderStroke(1.dp, ThemeManager.getColors().card)
        ) {
            Column(
                Modifier
                    .fillMaxWidth()
                    .clickable { handleClick(ACTION_REFER) }
                    .padding(24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Tinted with onBackground because this card has no filled card background behind
                // the image.
                CardViewTopContent(referCardViewData, ThemeManager.getColors().onBackground)

                Spacer(Modifier.height(8.dp))

                CardViewBottomContent(referCardViewData)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onDestroy() {
        // The presenter is told before super.onDestroy so that it can still reach a live view
        // while it releases its work.
        presenter.onDestroy()
        super.onDestroy()
    }

    internal fun openURl(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * Builds a plain-text ACTION_SEND with a subject and a body from resources; wrapping it in
     * createChooser with a null title shows the app picker on each share instead of reusing a
     * default target.
     */
    private fun shareCyrinia() {
        val sendIntent = Intent(Intent.ACTION_SEND)
        val msg = getString(AppResourceIds.more_share_body_android)
        val intent = sendIntent.setType(TEXT_TYPE_PLAIN)
            .putExtra(Intent.EXTRA_SUBJECT, getString(AppResourceIds.more_share_subject))
            .putExtra(Intent.EXTRA_TEXT, msg)
        startActivity(Intent.createChooser(intent, null))
    }

    fun showBuildInfo(versionName: String,
        versionCode: String,
        firmwareVersion: String,
        uuid: String,
    ) {
        // The format resource takes the four values in this order; writing the state causes any
        // composable that reads debugInfoState to recompose.
        debugInfoState.value = getString(AppResourceIds.settings_build_info,
            versionName,
            versionCode,
            firmwareVersion,
            uuid)
    }

    /**
     * Opens the link in a Custom Tab with default builder settings.
     */
    override fun showSupportLink(url: String) {
        CustomTabsIntent.Builder()
            .build()
            .launchUrl(requireContext(), Uri.parse(url))
    }

    /**
     * Compose state read during composition; a property and a function may share this name because
     * Kotlin keeps them in separate namespaces.
     */
    internal var showAdvertisementDialog by mutableStateOf(false)
    internal fun showAdvertisementDialog(boolean: Boolean) {
        showAdvertisementDialog = boolean
    }

    /**
     * These IDs link the presenter's card list, CardViewData.type and handleClick, so each value
     * must stay unique. ACTION_USER_SETTINGS is only sent from the header action.
     */
    companion object {
        const val ACTION_CONTACT = 4
        const val ACTION_DEVICE = 0
        const val ACTION_NAVIGATION = 1
        const val ACTION_REFER = 2
        const val ACTION_SHOP = 3
        const val ACTION_USER_SETTINGS = 5
        const val TEXT_TYPE_PLAIN = "text/plain"

        fun newInstance(): MoreFragment {
            return MoreFragment()
        }
    }
}
