/*
 * Shows a profile page built entirely in Jetpack Compose inside a ComposeView, and acts as the
 * View half of a presenter contract. Data flows in when the presenter calls contract methods such
 * as applyUserStatistics, populateNewsSlider and setNewsUIVisibility. These write into Compose
 * state fields, and the composables that read those fields then recompose. Taps flow out either to
 * the presenter or straight to activities and fragments that this class opens itself. The
 * presenter must be assigned before onViewCreated, and its lifecycle calls follow the fragment:
 * onCreate when the view exists, onResume on each resume, and onClose when the view is destroyed.
 */
package com.cyrinia.app.main.profilepage

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import coil.compose.SubcomposeAsyncImage
import com.cyrinia.app.AppResourceIds
import com.cyrinia.app.AppResourceIdsGroupTwo
import com.cyrinia.app.ColorIds
import com.cyrinia.app.DrawableIds
import com.cyrinia.app.LayoutIds
import com.cyrinia.app.firmwareupdate.FirmwareUpdateActivity
import com.cyrinia.app.main.settings.SettingsFragment
import com.cyrinia.app.main.user_settings.UserSettingsActivity
import com.cyrinia.app.utilityactivity.UtilityActivity
import com.cyrinia.app.utilityactivity.my_devices.MyDevicesFragment
import com.cyrinia.app.utils.fragment.BackHandlingFragment
import com.cyrinia.app.utils.fragment.FragmentVisibilityChecker
import com.cyrinia.app.utils.fragment.addFragment
import com.cyrinia.app.utils.view.openUrl
import app.common.LegalUrls
import app.news.NewsResponse
import javax.inject.Inject

/**
 * Fragment that owns both the Compose UI and the contract callbacks, so the state fields below are
 * the only link between presenter updates and what is drawn.
 */
class ProfilePageFragment : BackHandlingFragment<ProfilePageContract.View>(),
    ProfilePageContract.View {

    /**
     * Declared lateinit, so reading it before injection has assigned it throws
     * UninitializedPropertyAccessException; the first read is presenter.onCreate in onViewCreated.
     */
    @Inject
    override lateinit var presenter: ProfilePageContract.Presenter

    /**
     * Held as a MutableState object rather than a delegate, so writers and readers go through
     * .value; ReportTitle reads it, and applyUserStatistics replaces it with the reports argument.
     */
    private var reportCount = mutableStateOf("")
    /**
     * Same pattern as reportCount, but filled from the alerts argument of applyUserStatistics and
     * shown by WarningTitle.
     */
    private var warningCount = mutableStateOf("")
    /**
     * Starts false, so neither the news heading nor the news row is composed until the presenter
     * calls setNewsUIVisibility(true).
     */
    private var showNews by mutableStateOf(false)
    /**
     * Delegated state, so assigning a new list in populateNewsSlider recomposes NewsList; only
     * reassignment is observed, not changes made inside an existing list.
     */
    private var newsItems: List<NewsResponse.News> by mutableStateOf(listOf())


    // MARK: - Compose

    @Composable
    fun CyriniaImage() {
        // Placed after OoooImage in the same Box, so this 55%-wide image is drawn on top of the
        // header background, 40dp from the top.
        Image(painter = painterResource(DrawableIds.drawableUpperR0),
            contentDescription = null,
            modifier = Modifier
                .padding(top = 40.dp)
                .fillMaxWidth(0.55F),
            contentScale = ContentScale.FillWidth
        )
    }

    @Composable
    fun OoooImage() {
        // Background is applied before the padding, so the colour fills the 60dp top and 100dp
        // bottom padding as well. The 1.2 vertical scale only stretches the drawing and does not
        // change the height it takes in layout.
        Image(painter = painterResource(DrawableIds.drawableUpperP0),
            contentDescription = null,
            modifier = Modifier
                .background(Color(ContextCompat.getColor(requireContext(), ColorIds.colorD)))
                .padding(top = 60.dp, bottom = 100.dp)
                .fillMaxWidth()
                .scale(1F, 1.2F),
            contentScale = ContentScale.FillWidth
        )
    }

    /**
     * Reuses an existing SettingsFragment if one is found under its class-name tag and shows it;
     * otherwise it adds a new one to the container. Adding nothing when activity is null means a
     * detached fragment skips the transaction, but the presenter is still told in both cases.
     */
    private fun showGlobalSettingsScreen() {
        val tag = SettingsFragment::class.java.simpleName
        val fragment = parentFragmentManager.findFragmentByTag(tag)
        // The tag lookup stops repeated taps from stacking duplicate SettingsFragment instances in
        // the container.
        if (fragment == null) {
            activity?.addFragment(LayoutIds.layoutLowerH, SettingsFragment.newInstance(), tag)
        } else {
            parentFragmentManager
                .beginTransaction()
                .show(fragment)
                .commit()
        }
        // Runs after the transaction is requested in either branch, so the presenter learns of the
        // switch whether the screen was created or only shown again.
        presenter.setGlobalSettingsScreen()
    }

    /**
     * Same find-or-add-then-show flow as showGlobalSettingsScreen, keyed by MyDevicesFragment's
     * simple class name and followed by presenter.setMyDevicesScreen.
     */
    fun showMyDevicesScreen() {
        val tag = MyDevicesFragment::class.java.simpleName
        val fragment = parentFragmentManager.findFragmentByTag(tag)
        if (fragment == null) {
            activity?.addFragment(LayoutIds.layoutLowerH, MyDevicesFragment.newInstance(), tag)
        } else {
            parentFragmentManager
                .beginTransaction()
                .show(fragment)
                .commit()
        }
        presenter.setMyDevicesScreen()
    }

    @Composable
    fun WarningImage() {
        // Background comes before padding, so the image sits inside a 20dp band of coloured
        // rounded rectangle on every side.
        Image(painter = painterResource(DrawableIds.drawableLowerT1),
            contentDescription = null,
            modifier = Modifier
                .background(
                    Color(ContextCompat.getColor(requireContext(), ColorIds.colorR)),
                    RoundedCornerShape(12.dp)
                )
                .padding(20.dp),
        )
    }

    @Composable
    fun WarningTitle() {
        // Reads warningCount.value during composition, which subscribes this Text to that state; a
        // later write in applyUserStatistics redraws only what depends on it.
        Text(text = warningCount.value,
            color = Color(ContextCompat.getColor(requireContext(), ColorIds.colorC)),
            fontSize = 19.sp,
            fontStyle = FontStyle(AppResourceIdsGroupTwo.resIdLowerB),
            fontWeight = FontWeight.Bold,
            fontFamily = com.cyrinia.app.utils.view.ViewUtils.createFontFamily()
        )
    }

    @Composable
    fun ReportImage() {
        // Same coloured 20dp rounded frame as WarningImage, with a different drawable.
        Image(painter = painterResource(DrawableIds.drawableLowerU1),
            contentDescription = null,
            modifier = Modifier
                .background(
                    Color(ContextCompat.getColor(requireContext(), ColorIds.colorR)),
                    RoundedCornerShape(12.dp)
                )
                .padding(20.dp),
        )
    }

    @Composable
    fun ReportTitle() {
        // Subscribes to reportCount the same way WarningTitle subscribes to warningCount.
        Text(text = reportCount.value,
            color = Color(ContextCompat.getColor(requireContext(), ColorIds.colorC)),
            fontSize = 19.sp,
            fontStyle = FontStyle(AppResourceIdsGroupTwo.resIdLowerB),
            fontWeight = FontWeight.Bold,
            fontFamily = com.cyrinia.app.utils.view.ViewUtils.createFontFamily()
        )
    }

    @Composable
    fun WarningBody() {
        // Static resource text, dimmed to half opacity and offset 6dp under WarningTitle.
        Text(text = getString(AppResourceIds.resIdUpperV4),
            modifier = Modifier
                .alpha(0.5F)
                .padding(top = 6.dp),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = com.cyrinia.app.utils.view.ViewUtils.createFontFamily()
        )
    }

    @Composable
    fun ReportBody() {
        // Static caption under ReportTitle with the same dimmed style as WarningBody.
        Text(text = getString(AppResourceIds.resIdUpperW4),
            modifier = Modifier
                .alpha(0.5F)
                .padding(top = 6.dp),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = com.cyrinia.app.utils.view.ViewUtils.createFontFamily()
        )
    }

    @Composable
    fun UserSettingsButton() {
        // Opens UserSettingsActivity directly from the click handler without going through the
        // presenter, unlike the settings card. RoundedCornerShape(100) is a percentage, and corner
        // radii are limited to half the side, so the 48dp square is drawn as a circle.
        IconButton(
            onClick = {
                startActivity(
                    UserSettingsActivity.createUserSettingsIntent(requireContext())
                )
            },
            modifier = Modifier
                .size(48.dp)
                .background(
                    Color.White,
                    RoundedCornerShape(100)
                ),
        ) {
            Icon(imageVector = Icons.Filled.Person, contentDescription = null)
        }
    }

    @Composable
    fun UserStatsView() {
        // Card with two rows, warnings above reports, 10dp apart. Each row puts its icon at the
        // start and its title and body in a column indented 20dp.
        Surface(
            elevation = 4.dp,
            shape = RoundedCornerShape(12.dp)) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(12.dp))
                .padding(start = 16.dp, end = 16.dp, top = 15.dp, bottom = 15.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Column(modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top) {
                    WarningImage()
                    Column(
                        modifier = Modifier.padding(start = 20.dp),
                        verticalArrangement = Arrangement.Top) {
                        WarningTitle()
                        WarningBody()
                    }
                }
                Spacer(modifier = Modifier.height(10.dp))
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top) {
                    ReportImage()
                    Column(
                        modifier = Modifier.padding(start = 20.dp),
                        verticalArrangement = Arrangement.Top) {
                        ReportTitle()
                        ReportBody()
                    }
                }
            }

            }
        }
    }

    @Composable
    fun SettingsImage() {
        Image(
            painter = painterResource(DrawableIds.drawableUpperX1),
            contentDescription = null,
        )
    }

    @Composable
    fun SettingsView() {
        // Padding comes before background and clickable, so the 30dp gap above the card is neither
        // coloured nor tappable; only the card itself opens the global settings screen.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 30.dp)
                .background(
                    Color(ContextCompat.getColor(requireContext(), ColorIds.colorS)),
                    RoundedCornerShape(10.dp),
                )
                .clickable {
                    showGlobalSettingsScreen()
                },
            contentAlignment = Alignment.TopStart
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            )
            {
                // weight(1f) gives this text column all the row width that SettingsImage does not
                // use, so the image stays pinned at the end.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 30.dp, top = 30.dp)
                        .padding(bottom = 26.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = getString(AppResourceIds.resIdLowerC5),
                        color = Color(
                            ContextCompat.getColor(requireContext(), ColorIds.colorI)
                        ),
                        fontSize = 23.sp,
                        fontWeight = FontWeight.Black,
                        fontFamily = com.cyrinia.app.utils.view.ViewUtils.createFontFamily()
                    )

                    Text(
                        text = getString(AppResourceIds.resIdUpperX4),
                        color = Color(
                            ContextCompat.getColor(requireContext(), ColorIds.colorI)
                        ),
                        fontSize = 18.sp,
                    )

                    Image(
                        painter = painterResource(DrawableIds.drawableLowerS),
                        contentDescription = null,
                    )
                }

                SettingsImage()
            }
        }
    }

    @Composable
    fun FeatureAndHelpGrid() {
        // Two cards of equal weight share the row width after the 16dp gap. For example, a 328dp
        // row leaves 312dp, so each card is 156dp wide.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 30.dp, bottom = 30.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Surface(
                modifier = Modifier
                    .weight(1f),
                elevation = 4.dp,
                shape = RoundedCornerShape(10.dp),
            ) {
                // clickable comes after height, so the whole 200dp column is the tap target that
                // opens the devices screen.
                Column(
                    modifier = Modifier
                        .height(200.dp)
                        .clickable {
                            showMyDevicesScreen()
                        },
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center
                ) {
                    Image(painter = painterResource(DrawableIds.drawableUpperR0),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 18.dp, end = 18.dp, bottom = 8.dp),
                        contentScale = ContentScale.FillWidth
                    )
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = getString(AppResourceIds.resIdUpperZ4),
                            color = Color(
                                ContextCompat.getColor(requireContext(), ColorIds.colorL)
                            ),
                            fontSize = 19.sp,
                            fontWeight = FontWeight.Black,
                            fontFamily = com.cyrinia.app.utils.view.ViewUtils.createFontFamily()
                        )
                        Text(
                            text = getString(AppResourceIds.resIdUpperY4),
                            color = Color(
                                ContextCompat.getColor(requireContext(), ColorIds.colorL)
                            ),
                            fontSize = 16.sp
                        )
                    }
                }
            } //: Devices

            Surface(
                modifier = Modifier
                    .weight(1f),
                elevation = 4.dp,
                shape = RoundedCornerShape(10.dp),
            ) {
                // Unlike the devices card, this tap is handed to the presenter instead of being
                // handled in the fragment.
                Column(
                    modifier = Modifier
                        .height(200.dp)
                        .clickable {
                            presenter.onLivechatPressed()
                        },
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center
                ) {
                    Image(painter = painterResource(DrawableIds.drawableLowerU0),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 48.dp, end = 48.dp)
                            .padding(top = 14.dp, bottom = 30.dp),
                        contentScale = ContentScale.FillWidth
                    )
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = getString(AppResourceIds.resIdLowerB5),
                            color = Color(
                                ContextCompat.getColor(requireContext(), ColorIds.colorL)
                            ),
                            fontSize = 19.sp,
                            fontWeight = FontWeight.Black,
                            fontFamily = com.cyrinia.app.utils.view.ViewUtils.createFontFamily()
                        )
                        Text(
                            text = getString(AppResourceIds.resIdLowerA5),
                            color = Color(
                                ContextCompat.getColor(requireContext(), ColorIds.colorL)
                            ),
                            fontSize = 16.sp
                        )
                    }
                }
            } //: Help
        }
    }

    @Composable
    fun NewsTitle() {
        // Composes the heading only while showNews is true; when false nothing is emitted and the
        // layout takes no space.
        if (showNews) {
            Text(
                text = getString(AppResourceIds.resIdUpperK4),
                color = Color.Unspecified,
                fontSize = 19.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = com.cyrinia.app.utils.view.ViewUtils.createFontFamily()
            )
        }
    }

    @Composable
    fun newsItem(news: NewsResponse.News) {
        Column(
            modifier = Modifier
                .width(270.dp)
                .clickable {
                    presenter.publishShowNews(news)
                },
            verticalArrangement = Arrangement.spacedBy(0.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Coil loads news.image asynchronously and shows a spinner in the loading slot until
            // the image resolves. The clip rounds the loaded picture's corners.
            SubcomposeAsyncImage(
                modifier = Modifier
                    .width(270.dp)
                    .clip(RoundedCornerShape(10.dp)),
                model = news.image,
                loading = {
                    CircularProgressIndicator()
                },
                contentScale = ContentScale.FillWidth,
                contentDescription = null,
            )
            // Title is limited to one line and to 70% of the card width, with an ellipsis when it
            // runs long.
            Text(
                text = news.title,
                modifier = Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth(0.7F),
                color = Color.Unspecified,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = com.cyrinia.app.utils.view.ViewUtils.createFontFamily(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // A null short subtitle is shown as an empty string, so the card keeps its layout.
            Text(
                text = news.subTextShort.orEmpty(),
                modifier = Modifier
                    .fillMaxWidth(0.7F),
                color = Color.Unspecified,
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = com.cyrinia.app.utils.view.ViewUtils.createFontFamily(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }

    @Composable
    fun NewsList() {
        if (showNews) {
            // Horizontal lazy row, so only visible cards are composed; hidden entirely while
            // showNews is false.
            LazyRow(
                modifier = Modifier
                    .padding(top = 16.dp, bottom = 30.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // Items are addressed by index into the current newsItems, which is read again on
                // recomposition after populateNewsSlider swaps the list.
                items(newsItems.size) { index ->
                    newsItem(newsItems[index])
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The whole page is a ComposeView created here, so no XML layout is inflated; the inflater
        // and container are not used.
        return ComposeView(requireContext()).apply {
            setContent {


                // Scrolling is set on the outer Box, so the header images, the button and the
                // content column all scroll together. Box stacks its children in order, so later
                // ones draw over earlier ones.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState()),
                    contentAlignment = Alignment.TopCenter
                ) {
                    OoooImage()
                    CyriniaImage()

                    // Full-width column aligned to the end with 20dp top and end padding, so the
                    // button sits in the top-right corner over the header.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 20.dp, end = 20.dp),
                        horizontalAlignment = Alignment.End,
                        verticalArrangement = Arrangement.Top
                    ) {
                        UserSettingsButton()
                    }

                    // The 220dp top padding starts the content partway down the header, so the
                    // stats card overlaps the header image instead of following it.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 220.dp, start = 16.dp, end = 16.dp),
                        horizontalAlignment = Alignment.Start,
                        verticalArrangement = Arrangement.Top
                    ) {
                        UserStatsView()
                        SettingsView()
                        FeatureAndHelpGrid()
                        NewsTitle()
                        NewsList()
                    }
                }
            }
        }
    }

    // MARK: - Lifecycle

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Starts the presenter only once the view exists, so callbacks that write Compose state
        // have a view to update.
        presenter.onCreate()
    }

    override fun onDestroyView() {
        // Presenter is closed before the fragment tears down its view, so it can stop sending
        // updates first.
        presenter.onClose()
        super.onDestroyView()
    }

    override fun onResume() {
        // The presenter is resumed after the framework's own onResume.
        super.onResume()

        presenter.onResume()
        // Set again on every resume, so returning from another screen restores sensor-driven
        // portrait orientation.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        // Screen tracking runs only when FragmentVisibilityChecker reports this fragment visible,
        // because fragments hidden by show/hide transactions can still receive onResume.
        if (FragmentVisibilityChecker.isFragmentVisible(this)) {
            presenter.trackScreen()
        }
    }

    // MARK: - Contract.View

    override fun setBatteryLevels(latest: String, average: String) {
    }

    override fun showFAQ() {
    }

    /**
     * Opens user settings through UtilityActivity's intent, a different route from
     * UserSettingsButton, which starts UserSettingsActivity.
     */
    override fun showUserSettings() {
        startActivity(UtilityActivity.createUserSettingsIntent(requireContext()))
    }

    override fun showAppSettings() {
        startActivity(UtilityActivity.createSettingsIntent(requireContext()))
    }

    /**
     * The intent from createPrivacyIntent is copied into a new Intent with the copy constructor
     * before it is started.
     */
    override fun showPrivacySettings() {
        startActivity(Intent(UtilityActivity.createPrivacyIntent(requireContext())))
    }

    override fun showLiveChat() {
    }

    /**
     * Hands the privacy policy URL to the activity's openUrl helper; LegalUrls builds the URL from
     * the context.
     */
    override fun showPrivacyPolicy() {
        requireActivity().openUrl(
            LegalUrls.privacyPolicyUrl(requireContext())
        )
    }

    /**
     * Started through the activity rather than the fragment, so no result is routed back to this
     * fragment.
     */
    override fun showFirmwareUpdate() {
        requireActivity().startActivity(
            FirmwareUpdateActivity.createIntent(requireContext())
        )
    }

    /**
     * Opens FirmwareUpdateActivity through its battery-loading intent, not the regular update
     * intent.
     */
    override fun showLowBatteryMessage() {
        startActivity(FirmwareUpdateActivity.createBatteryLoadingIntent(requireContext()))
    }

    override fun showValidateEmailPressed() {
    }

    /**
     * Assigning a new list reference triggers recomposition of NewsList; visibility is controlled
     * separately by setNewsUIVisibility.
     */
    override fun populateNewsSlider(newsList: List<NewsResponse.News>) {
        this.newsItems = newsList
    }

    /**
     * Turns the news heading and the news row on or off together, since both check showNews.
     */
    override fun setNewsUIVisibility(isVisible: Boolean) {
        this.showNews = isVisible
    }

    /**
     * The parameters arrive as alerts then reports but are written in the opposite order. alerts
     * goes to warningCount and reports to reportCount, so a call like ("3", "1") shows 3 on the
     * warning row and 1 on the report row.
     */
    override fun applyUserStatistics(alerts: String, reports: String) {
        this.reportCount.value = reports
        this.warningCount.value = alerts
    }

    companion object {
        /**
         * Takes no arguments and sets no Bundle; everything the page shows arrives later through
         * the presenter.
         */
        fun newInstance(): ProfilePageFragment {
            return ProfilePageFragment()
        }
    }
}
