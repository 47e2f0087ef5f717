/*
 * Maps drawable resource names to integer ids, all in the 0x7f08 block. The numbered fields come
 * first, each named by its hexadecimal id, followed by the named fields. The fields are public
 * static but not final, so they are not compile-time constants and cannot be switch case labels,
 * and an assignment anywhere changes the id that all later readers see. Neither group is written
 * in id order, so find an id by its name or value, not by its position. The private constructor
 * blocks instantiation.
 */
package com.cyrinia.app;

public final class DrawableIds {
    /**
     * Each numbered field holds the decimal form of the hexadecimal id in its name: 0x7f0801e3 =
     * 0x7f080000 + 0x1e3 = 2131230720 + 483 = 2131231203.
     */
    public static int drawable_7f0801e3 = 2131231203;
    public static int drawable_7f080267 = 2131231335;
    public static int drawable_7f0802f4 = 2131231476;
    /**
     * Consecutive lines jump between separate ascending runs. Reading down every third line gives
     * 0x7f0801e3, 0x7f0801f0, 0x7f0801f1, and so on, while the lines in between carry the
     * 0x7f080267 run and the 0x7f0802f4 run.
     */
    public static int drawable_7f0801f0 = 2131231216;
    public static int drawable_7f080269 = 2131231337;
    public static int drawable_7f08031c = 2131231516;
    public static int drawable_7f0801f1 = 2131231217;
    public static int drawable_7f08026a = 2131231338;
    public static int drawable_7f08032a = 2131231530;
    public static int drawable_7f0801f2 = 2131231218;
    public static int drawable_7f08026b = 2131231339;
    public static int drawable_7f08032b = 2131231531;
    public static int drawable_7f0801f3 = 2131231219;
    public static int drawable_7f08026c = 2131231340;
    public static int drawable_7f08032c = 2131231532;
    public static int drawable_7f0801f4 = 2131231220;
    public static int drawable_7f08026e = 2131231342;
    public static int drawable_7f08032d = 2131231533;
    public static int drawable_7f0801f5 = 2131231221;
    public static int drawable_7f08026f = 2131231343;
    public static int drawable_7f08032e = 2131231534;
    /**
     * This run steps from 0x7f0801f5 straight to 0x7f080200, so the numbered ids are not
     * contiguous.
     */
    public static int drawable_7f080200 = 2131231232;
    public static int drawable_7f080270 = 2131231344;
    public static int drawable_7f08032f = 2131231535;
    public static int drawable_7f080201 = 2131231233;
    public static int drawable_7f080271 = 2131231345;
    public static int drawable_7f080330 = 2131231536;
    public static int drawable_7f080202 = 2131231234;
    public static int drawable_7f080272 = 2131231346;
    public static int drawable_7f080331 = 2131231537;
    public static int drawable_7f080203 = 2131231235;
    public static int drawable_7f080278 = 2131231352;
    public static int drawable_7f080332 = 2131231538;
    public static int drawable_7f080204 = 2131231236;
    public static int drawable_7f08027d = 2131231357;
    public static int drawable_7f080333 = 2131231539;
    public static int drawable_7f080205 = 2131231237;
    public static int drawable_7f08027e = 2131231358;
    public static int drawable_7f080334 = 2131231540;
    public static int drawable_7f080206 = 2131231238;
    public static int drawable_7f08027f = 2131231359;
    public static int drawable_7f080335 = 2131231541;
    public static int drawable_7f080207 = 2131231239;
    public static int drawable_7f080280 = 2131231360;
    public static int drawable_7f080336 = 2131231542;
    public static int drawable_7f080208 = 2131231240;
    public static int drawable_7f080281 = 2131231361;
    public static int drawable_7f080337 = 2131231543;
    public static int drawable_7f080209 = 2131231241;
    public static int drawable_7f080283 = 2131231363;
    public static int drawable_7f080338 = 2131231544;
    public static int drawable_7f08020a = 2131231242;
    public static int drawable_7f080285 = 2131231365;
    public static int drawable_7f080339 = 2131231545;
    public static int drawable_7f08020b = 2131231243;
    public static int drawable_7f080286 = 2131231366;
    public static int drawable_7f08033a = 2131231546;
    public static int drawable_7f08020c = 2131231244;
    public static int drawable_7f080288 = 2131231368;
    public static int drawable_7f08033e = 2131231550;
    public static int drawable_7f08020d = 2131231245;
    public static int drawable_7f080289 = 2131231369;
    public static int drawable_7f08033f = 2131231551;
    public static int drawable_7f08020e = 2131231246;
    public static int drawable_7f08028c = 2131231372;
    public static int drawable_7f080340 = 2131231552;
    public static int drawable_7f08020f = 2131231247;
    public static int drawable_7f08028d = 2131231373;
    public static int drawable_7f080342 = 2131231554;
    public static int drawable_7f080210 = 2131231248;
    public static int drawable_7f08028e = 2131231374;
    public static int drawable_7f080343 = 2131231555;
    public static int drawable_7f080211 = 2131231249;
    public static int drawable_7f08028f = 2131231375;
    public static int drawable_7f080344 = 2131231556;
    public static int drawable_7f080213 = 2131231251;
    public static int drawable_7f080290 = 2131231376;
    public static int drawable_7f08034b = 2131231563;
    /**
     * drawable_7f0800db (2131230939) is the smallest id in the class. From this line a further
     * ascending run is woven in with the others: 0x7f0800db, 0x7f0800dc, 0x7f0800dd and so on. It
     * reaches 0x7f0801e2 on the last line, just before drawable_7f0801e3 on the first field line.
     */
    public static int drawable_7f0800db = 2131230939;
    public static int drawable_7f080214 = 2131231252;
    public static int drawable_7f080291 = 2131231377;
    public static int drawable_7f08034f = 2131231567;
    public static int drawable_7f0800dc = 2131230940;
    public static int drawable_7f080219 = 2131231257;
    public static int drawable_7f080293 = 2131231379;
    /**
     * drawable_7f080350 (2131231568) is the largest numbered id, still below the first named id,
     * 0x7f080400.
     */
    public static int drawable_7f080350 = 2131231568;
    public static int drawable_7f0800dd = 2131230941;
    public static int drawable_7f08021a = 2131231258;
    public static int drawable_7f080294 = 2131231380;
    public static int drawable_7f0800de = 2131230942;
    public static int drawable_7f08021b = 2131231259;
    public static int drawable_7f080295 = 2131231381;
    public static int drawable_7f0800df = 2131230943;
    public static int drawable_7f08021c = 2131231260;
    public static int drawable_7f08029a = 2131231386;
    public static int drawable_7f0800e0 = 2131230944;
    public static int drawable_7f08021d = 2131231261;
    public static int drawable_7f08029b = 2131231387;
    /**
     * In the run that began at 0x7f0800db, the ids jump from 0x7f0800e0 to 0x7f080110 (2131230720
     * + 272 = 2131230992).
     */
    public static int drawable_7f080110 = 2131230992;
    public static int drawable_7f08021e = 2131231262;
    public static int drawable_7f08029c = 2131231388;
    public static int drawable_7f080114 = 2131230996;
    public static int drawable_7f08021f = 2131231263;
    public static int drawable_7f08029d = 2131231389;
    public static int drawable_7f080115 = 2131230997;
    public static int drawable_7f080220 = 2131231264;
    public static int drawable_7f0802a3 = 2131231395;
    public static int drawable_7f080134 = 2131231028;
    public static int drawable_7f080221 = 2131231265;
    public static int drawable_7f0802a5 = 2131231397;
    public static int drawable_7f08016b = 2131231083;
    public static int drawable_7f080222 = 2131231266;
    public static int drawable_7f0802a9 = 2131231401;
    public static int drawable_7f0801be = 2131231166;
    public static int drawable_7f080223 = 2131231267;
    public static int drawable_7f0802aa = 2131231402;
    public static int drawable_7f0801c4 = 2131231172;
    public static int drawable_7f080224 = 2131231268;
    public static int drawable_7f0802ab = 2131231403;
    public static int drawable_7f0801c6 = 2131231174;
    public static int drawable_7f080225 = 2131231269;
    public static int drawable_7f0802ae = 2131231406;
    public static int drawable_7f0801c8 = 2131231176;
    public static int drawable_7f080226 = 2131231270;
    public static int drawable_7f0802af = 2131231407;
    public static int drawable_7f0801c9 = 2131231177;
    public static int drawable_7f080227 = 2131231271;
    public static int drawable_7f0802b0 = 2131231408;
    public static int drawable_7f0801cc = 2131231180;
    public static int drawable_7f080228 = 2131231272;
    public static int drawable_7f0802b3 = 2131231411;
    public static int drawable_7f0801cd = 2131231181;
    public static int drawable_7f08022a = 2131231274;
    public static int drawable_7f0802b4 = 2131231412;
    public static int drawable_7f0801ce = 2131231182;
    public static int drawable_7f08022e = 2131231278;
    public static int drawable_7f0802b6 = 2131231414;
    public static int drawable_7f0801d4 = 2131231188;
    public static int drawable_7f08022f = 2131231279;
    public static int drawable_7f0802b7 = 2131231415;
    public static int drawable_7f0801d5 = 2131231189;
    public static int drawable_7f080230 = 2131231280;
    public static int drawable_7f0802b8 = 2131231416;
    public static int drawable_7f0801d6 = 2131231190;
    public static int drawable_7f080238 = 2131231288;
    public static int drawable_7f0802ba = 2131231418;
    public static int drawable_7f0801df = 2131231199;
    public static int drawable_7f08023b = 2131231291;
    public static int drawable_7f0802bb = 2131231419;
    public static int drawable_7f0801e0 = 2131231200;
    public static int drawable_7f08023c = 2131231292;
    public static int drawable_7f0802bc = 2131231420;
    public static int drawable_7f0801e1 = 2131231201;
    public static int drawable_7f08023d = 2131231293;
    public static int drawable_7f0802c8 = 2131231432;
    public static int drawable_7f0801e2 = 2131231202;
    public static int drawable_7f080266 = 2131231334;
    /**
     * drawable_7f0802d4 is the last numbered field in the source but not the largest id. It
     * continues the run that resumes at drawable_7f0802f4 on the third field line.
     */
    public static int drawable_7f0802d4 = 2131231444;

    /**
     * Named fields. Each holds the id of a resource of the type its callers use it as
     * (drawable), pinned in res/values/public.xml.
     */
    public static int accidentsIcon = 2131231744;
    /**
     * The named fields run from accidentsIcon (0x7f080400 = 2131231744) to workIcon (0x7f080497).
     * Taken by id, they rise by one per name, although the source order sometimes differs.
     * accidentsMapIcon is 0x7f080401.
     */
    public static int accidentsMapIcon = 2131231745;
    public static int addFavoriteIcon = 2131231746;
    public static int addressItemIcon = 2131231747;
    public static int alertIcon = 2131231748;
    public static int backArrow = 2131231749;
    public static int beachIcon = 2131231750;
    public static int buttonIcon = 2131231751;
    public static int checkIcon = 2131231752;
    /**
     * close (0x7f080409) and closeIcon (0x7f08040a) are separate ids, and reassigning one does not
     * change the other.
     */
    public static int close = 2131231753;
    public static int closeIcon = 2131231754;
    public static int coDriver2Device = 2131231755;
    public static int coDriver2DeviceSmall = 2131231756;
    public static int coffeeIcon = 2131231757;
    public static int defaultDevice = 2131231758;
    public static int defaultWarnIcon = 2131231759;
    /**
     * device_one is 0x7f080415, which is higher than the five deviceCoDriver fields below it
     * (0x7f080410 to 0x7f080414). The source lists the underscore names first, but by id they come
     * after deviceCoDriver2LowRes.
     */
    public static int device_one = 2131231765;
    public static int device_pro_dismiss = 2131231766;
    public static int device_pro_road_hazard = 2131231767;
    public static int device_pro_speed_cam = 2131231768;
    /**
     * deviceCoDriver takes 0x7f080410, the id right after defaultWarnIcon (0x7f08040f).
     */
    public static int deviceCoDriver = 2131231760;
    public static int deviceCoDriver2 = 2131231761;
    public static int deviceCoDriver2Connected = 2131231762;
    public static int deviceCoDriver2ConnectedLowRes = 2131231763;
    public static int deviceCoDriver2LowRes = 2131231764;
    /**
     * drawableExpandArrow (0x7f080419) brings the ids back into line order, following
     * device_pro_speed_cam (0x7f080418).
     */
    public static int drawableExpandArrow = 2131231769;
    public static int drawableLowerS = 2131231770;
    public static int drawableLowerT1 = 2131231771;
    public static int drawableLowerU0 = 2131231772;
    public static int drawableLowerU1 = 2131231773;
    public static int drawableUpperM0 = 2131231774;
    public static int drawableUpperP0 = 2131231775;
    public static int drawableUpperR0 = 2131231776;
    public static int drawableUpperX1 = 2131231777;
    public static int drugsIcon = 2131231778;
    public static int empty_warnings_list = 2131231779;
    public static int favoriteIcon = 2131231780;
    public static int firstItemIcon = 2131231781;
    public static int floatingButtonIcon = 2131231782;
    public static int gasTankIcon = 2131231783;
    public static int headerIcon = 2131231784;
    public static int homeIcon = 2131231785;
    public static int hospitalIcon = 2131231786;
    public static int ic_arrow_right = 2131231787;
    public static int ic_change_email = 2131231788;
    public static int ic_change_name = 2131231789;
    public static int ic_delete_user = 2131231790;
    public static int ic_export_logs = 2131231791;
    public static int ic_logout = 2131231792;
    public static int ic_m = 2131231793;
    public static int ic_notification_dark = 2131231794;
    public static int ic_notification_light = 2131231795;
    public static int ic_notification_sound = 2131231796;
    public static int ic_preventive_warnings = 2131231797;
    public static int ic_privacy = 2131231798;
    public static int ic_success = 2131231799;
    public static int ic_user_id = 2131231800;
    public static int ic_warnings_received = 2131231801;
    public static int ic_warnings_reported = 2131231802;
    /**
     * iconFavoriteBeach (0x7f08043b) is a different id from beachIcon (0x7f080406). Each
     * iconFavorite field is likewise separate from its plain icon field, e.g. iconFavoriteWork is
     * 0x7f080446 while workIcon is 0x7f080497.
     */
    public static int iconFavoriteBeach = 2131231803;
    public static int iconFavoriteCoffee = 2131231804;
    public static int iconFavoriteDrugs = 2131231805;
    public static int iconFavoriteGasTank = 2131231806;
    public static int iconFavoriteHome = 2131231807;
    public static int iconFavoriteHospital = 2131231808;
    public static int iconFavoritePark = 2131231809;
    public static int iconFavoriteParkingSpot = 2131231810;
    public static int iconFavoritePin = 2131231811;
    public static int iconFavoriteRestaurant = 2131231812;
    public static int iconFavoriteShopping = 2131231813;
    public static int iconFavoriteWork = 2131231814;
    public static int iconLarge = 2131231815;
    public static int iconSmall = 2131231816;
    public static int iconTight = 2131231817;
    public static int ignoredIconDark = 2131231818;
    public static int ignoredIconLight = 2131231819;
    public static int IMAGE_CYRINIA = 2131231820;
    public static int IMAGE_CYRINIA2 = 2131231821;
    /**
     * infoIcon is 0x7f08044e and letsBeFriendsIcon is 0x7f080451. The two ids between them,
     * 0x7f08044f and 0x7f080450, are MiscIds.largeIcon and MiscIds.largeNotificationIcon, so not
     * every id in this run is held by this class.
     */
    public static int infoIcon = 2131231822;
    public static int letsBeFriendsIcon = 2131231825;
    public static int logo = 2131231826;
    public static int logoBackground = 2131231827;
    /**
     * mapIconDefault through mapIconType7 are eight ids, 0x7f080454 to 0x7f08045b.
     * panelIconDefault through panelIconType7 (0x7f08046a to 0x7f080471) follow in the same order,
     * so each map id plus 22 gives the panel id with the same suffix, e.g. 0x7f080455 + 22 =
     * 0x7f08046b for Type1Sub0.
     */
    public static int mapIconDefault = 2131231828;
    public static int mapIconType1Sub0 = 2131231829;
    public static int mapIconType1Sub11 = 2131231830;
    public static int mapIconType1Sub12 = 2131231831;
    public static int mapIconType1Sub19 = 2131231832;
    public static int mapIconType2 = 2131231833;
    public static int mapIconType3 = 2131231834;
    public static int mapIconType7 = 2131231835;
    public static int mapsButtonImage = 2131231836;
    /**
     * mapsIcon is 0x7f08045d. The next id, 0x7f08045e, is MiscIds.misc_logo_notification, and
     * more_action_arrow follows at 0x7f08045f.
     */
    public static int mapsIcon = 2131231837;
    public static int more_action_arrow = 2131231839;
    public static int more_contact = 2131231840;
    public static int more_navigation_dark = 2131231843;
    public static int more_navigation_light = 2131231844;
    public static int more_refer = 2131231845;
    public static int more_shop = 2131231846;
    public static int more_user_settings = 2131231847;
    /**
     * By id, moreFavoritesIcon (0x7f080461) and moreIcon (0x7f080462) fall between more_contact
     * (0x7f080460) and more_navigation_dark (0x7f080463), although the source lists the underscore
     * names first.
     */
    public static int moreFavoritesIcon = 2131231841;
    public static int moreIcon = 2131231842;
    public static int notificationArrow = 2131231848;
    public static int notificationIcon = 2131231849;
    public static int panelIconDefault = 2131231850;
    public static int panelIconType1Sub0 = 2131231851;
    public static int panelIconType1Sub11 = 2131231852;
    public static int panelIconType1Sub12 = 2131231853;
    public static int panelIconType1Sub19 = 2131231854;
    public static int panelIconType2 = 2131231855;
    public static int panelIconType3 = 2131231856;
    public static int panelIconType7 = 2131231857;
    public static int parkIcon = 2131231858;
    public static int parkingSpotIcon = 2131231859;
    public static int pinIcon = 2131231860;
    public static int primaryIndicatorIcon = 2131231861;
    public static int pushNotificationIcon = 2131231862;
    public static int reminderIcon = 2131231863;
    public static int removeIcon = 2131231864;
    public static int restaurantIcon = 2131231865;
    public static int roadHazardsIcon = 2131231866;
    public static int roadworkIcon = 2131231867;
    public static int roadworkMapIcon = 2131231868;
    public static int savedIcon = 2131231869;
    public static int searchHeaderIcon = 2131231870;
    public static int searchResultIcon = 2131231871;
    /**
     * secondaryIndicatorIcon is 0x7f080481 and secondItemIcon, on the next line, is 0x7f080480, so
     * here the id order is the reverse of the line order.
     */
    public static int secondaryIndicatorIcon = 2131231873;
    public static int secondItemIcon = 2131231872;
    public static int settingsArrow = 2131231874;
    public static int shoppingIcon = 2131231875;
    public static int smallNotificationIcon = 2131231876;
    public static int speedCameraIcon = 2131231877;
    /**
     * Each speedCameraSubtype icon and its MapIcon partner take adjacent ids, with the icon first:
     * Subtype0 is 0x7f080486 and 0x7f080487, and Subtype19 is 0x7f08048c and 0x7f08048d.
     */
    public static int speedCameraSubtype0Icon = 2131231878;
    public static int speedCameraSubtype0MapIcon = 2131231879;
    public static int speedCameraSubtype11Icon = 2131231880;
    public static int speedCameraSubtype11MapIcon = 2131231881;
    public static int speedCameraSubtype12Icon = 2131231882;
    public static int speedCameraSubtype12MapIcon = 2131231883;
    public static int speedCameraSubtype19Icon = 2131231884;
    public static int speedCameraSubtype19MapIcon = 2131231885;
    public static int stopPreviewIcon = 2131231886;
    public static int successIllustration = 2131231887;
    public static int termsButtonIcon = 2131231888;
    public static int thirdItemIcon = 2131231889;
    public static int titleIcon = 2131231890;
    /**
     * trafficIcon (0x7f080493) and trafficMapIcon (0x7f080494) sit side by side. So do warningIcon
     * and warningMapIcon (0x7f080495 and 0x7f080496), roadworkIcon and roadworkMapIcon (0x7f08047b
     * and 0x7f08047c), and accidentsIcon and accidentsMapIcon.
     */
    public static int trafficIcon = 2131231891;
    public static int trafficMapIcon = 2131231892;
    public static int warningIcon = 2131231893;
    public static int warningMapIcon = 2131231894;
    /**
     * workIcon ends the named run at 0x7f080497 = 2131230720 + 1175 = 2131231895.
     */
    public static int workIcon = 2131231895;

    private DrawableIds() {
    }
}
