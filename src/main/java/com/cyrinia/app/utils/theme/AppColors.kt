/*
 * Holds a theme palette of thirty-four colour slots, each wrapped in Compose mutable state, and
 * exposes them through numbered getters and many role-named properties. Each constructor argument
 * seeds a private state holder declared at the end of the class. Each numbered getter reads its
 * holder's value, and each role property forwards to one numbered getter, so several roles share a
 * slot. Reads therefore go through State.value, which Compose tracks inside composition. AppTheme
 * builds a dark or light instance, supplies it through LocalAppColors, and reads slot 5 itself to
 * colour the navigation bar.
 */
package com.cyrinia.app.utils.theme

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color

/**
 * The parameters are not properties. Their order fixes which argument lands in which slot, so
 * positional callers must pass colours in slot-number order.
 */
class AppColors(
    color1: Color,
    color2: Color,
    color3: Color,
    color4: Color,
    color5: Color,
    color6: Color,
    color7: Color,
    color8: Color,
    color9: Color,
    color10: Color,
    color11: Color,
    color12: Color,
    color13: Color,
    color14: Color,
    color15: Color,
    color16: Color,
    color17: Color,
    color18: Color,
    color19: Color,
    color20: Color,
    color21: Color,
    color22: Color,
    color23: Color,
    color24: Color,
    color25: Color,
    color26: Color,
    color27: Color,
    color28: Color,
    color29: Color,
    color30: Color,
    color31: Color,
    color32: Color,
    color33: Color,
    color34: Color
) {

    /**
     * Inside a member function the name resolves to the private state field, not the constructor
     * parameter, so this returns the holder's current value. The other thirty-three getters follow
     * the same pattern for their own slot.
     */
    fun getColor1(): Color = color1.value

    fun getColor2(): Color = color2.value

    fun getColor3(): Color = color3.value

    fun getColor4(): Color = color4.value

    fun getColor5(): Color = color5.value

    fun getColor6(): Color = color6.value

    fun getColor7(): Color = color7.value

    fun getColor8(): Color = color8.value

    fun getColor9(): Color = color9.value

    fun getColor10(): Color = color10.value

    fun getColor11(): Color = color11.value

    fun getColor12(): Color = color12.value

    fun getColor13(): Color = color13.value

    fun getColor14(): Color = color14.value

    fun getColor15(): Color = color15.value

    fun getColor16(): Color = color16.value

    fun getColor17(): Color = color17.value

    fun getColor18(): Color = color18.value

    fun getColor19(): Color = color19.value

    fun getColor20(): Color = color20.value

    fun getColor21(): Color = color21.value

    fun getColor22(): Color = color22.value

    fun getColor23(): Color = color23.value

    fun getColor24(): Color = color24.value

    fun getColor25(): Color = color25.value

    fun getColor26(): Color = color26.value

    fun getColor27(): Color = color27.value

    fun getColor28(): Color = color28.value

    fun getColor29(): Color = color29.value

    fun getColor30(): Color = color30.value

    fun getColor31(): Color = color31.value

    fun getColor32(): Color = color32.value

    fun getColor33(): Color = color33.value

    fun getColor34(): Color = color34.value

    /**
     * The names callers read, each joined to one slot. Several names share a slot where they
     * stand for the same role.
     */
    val primary: Color get() = getColor1()
    val primaryColor: Color get() = getColor1()
    val buttonBackground: Color get() = getColor1()
    val buttonPrimary: Color get() = getColor1()
    val button: Color get() = getColor1()
    val buttonColor: Color get() = getColor1()
    val selected: Color get() = getColor1()
    val selectedContent: Color get() = getColor1()
    val indicatorSelected: Color get() = getColor1()
    /**
     * Ten names read slot 1, so a new colour for only one of these roles needs a separate slot
     * rather than a change to this one.
     */
    val indicator: Color get() = getColor1()

    /**
     * Slot 2 serves content drawn on slot 1, and also error button text and notification icon and
     * text. Changing it recolours all seven names.
     */
    val onPrimary: Color get() = getColor2()
    val textOnPrimary: Color get() = getColor2()
    val buttonText: Color get() = getColor2()
    val errorButtonText: Color get() = getColor2()
    val errorIconTint: Color get() = getColor2()
    val notificationIconTint: Color get() = getColor2()
    val notificationText: Color get() = getColor2()

    val accent: Color get() = getColor3()
    val secondaryAccent: Color get() = getColor3()

    /**
     * Nine text and foreground names share slot 4, so primary text, titles and onBackground always
     * match.
     */
    val textPrimary: Color get() = getColor4()
    val primaryText: Color get() = getColor4()
    val text: Color get() = getColor4()
    val textColor: Color get() = getColor4()
    val titleText: Color get() = getColor4()
    val titleColor: Color get() = getColor4()
    val foreground: Color get() = getColor4()
    val contrast: Color get() = getColor4()
    val onBackground: Color get() = getColor4()

    /**
     * Slot 5 is the screen background. AppTheme also calls getColor5 directly for the navigation
     * bar, so that bar follows this slot too.
     */
    val background: Color get() = getColor5()
    val backgroundColor: Color get() = getColor5()

    val surface: Color get() = getColor6()
    val cardBackground: Color get() = getColor6()
    val card: Color get() = getColor6()
    val dropdownBackground: Color get() = getColor6()

    val onSurface: Color get() = getColor7()
    val onCard: Color get() = getColor7()

    val textSecondary: Color get() = getColor8()
    val secondaryText: Color get() = getColor8()
    val descriptionColor: Color get() = getColor8()

    val textHint: Color get() = getColor9()

    val inactive: Color get() = getColor10()
    val unselected: Color get() = getColor10()
    val unselectedContent: Color get() = getColor10()
    val indicatorUnselected: Color get() = getColor10()

    /**
     * disabled and disabledText sit in separate slots 11 and 12, so a disabled surface and its
     * label can differ.
     */
    val disabled: Color get() = getColor11()

    val disabledText: Color get() = getColor12()

    val divider: Color get() = getColor13()
    val separatorColor: Color get() = getColor13()

    val border: Color get() = getColor14()
    val outline: Color get() = getColor14()

    val iconTint: Color get() = getColor15()
    val icon: Color get() = getColor15()
    val iconColor: Color get() = getColor15()
    val defaultIcon: Color get() = getColor15()

    val iconBackground: Color get() = getColor16()
    val iconBackgroundColor: Color get() = getColor16()
    val defaultBackground: Color get() = getColor16()

    val secondary: Color get() = getColor17()
    val secondaryColor: Color get() = getColor17()
    /**
     * buttonSecondary reads slot 17, while secondaryButton below reads slot 19. The two similar
     * names do not share a colour.
     */
    val buttonSecondary: Color get() = getColor17()

    val onSecondary: Color get() = getColor18()

    val secondaryButton: Color get() = getColor19()

    val tertiary: Color get() = getColor20()

    val onTertiary: Color get() = getColor21()

    /**
     * error, errorButton and deleteText share slot 22. errorBackground uses its own slot 23.
     */
    val error: Color get() = getColor22()
    val errorButton: Color get() = getColor22()
    val deleteText: Color get() = getColor22()

    val errorBackground: Color get() = getColor23()

    val buttonDismiss: Color get() = getColor24()

    val notificationBackground: Color get() = getColor25()

    val reportNotificationBackground: Color get() = getColor26()

    /**
     * primary20 is its own slot, 27, taken from the constructor. It is not computed from slot 1,
     * so changing primary leaves it unchanged.
     */
    val primary20: Color get() = getColor27()
    val selectionBackground: Color get() = getColor27()

    val elevatedBackground: Color get() = getColor28()
    val bottomBarBackground: Color get() = getColor28()

    val indicatorBackground: Color get() = getColor29()
    val progressBackground: Color get() = getColor29()

    val homeBackground: Color get() = getColor30()

    val workBackground: Color get() = getColor31()

    val logoTint: Color get() = getColor32()

    val accentIcon: Color get() = getColor33()

    val highlight: Color get() = getColor34()
    /**
     * Slot 34 is the last slot, shared by highlight and textHighlight.
     */
    val textHighlight: Color get() = getColor34()

    /**
     * Property initializers see the constructor parameter of the same name, so each holder is
     * seeded with its own argument. The shuffled order is harmless because each line reads only
     * its own parameter. The get()-only properties above have no backing field and run only when
     * read, after construction. A property with an initializer that calls a getter would have to
     * sit below these lines, or it would find the holder still null.
     */
    private val color16 = mutableStateOf(color16)
    private val color26 = mutableStateOf(color26)
    private val color5 = mutableStateOf(color5)
    private val color6 = mutableStateOf(color6)
    private val color7 = mutableStateOf(color7)
    private val color14 = mutableStateOf(color14)
    private val color24 = mutableStateOf(color24)
    private val color9 = mutableStateOf(color9)
    private val color3 = mutableStateOf(color3)
    private val color21 = mutableStateOf(color21)
    private val color19 = mutableStateOf(color19)
    private val color15 = mutableStateOf(color15)
    private val color2 = mutableStateOf(color2)
    private val color23 = mutableStateOf(color23)
    private val color8 = mutableStateOf(color8)
    private val color4 = mutableStateOf(color4)
    private val color30 = mutableStateOf(color30)
    private val color12 = mutableStateOf(color12)
    private val color32 = mutableStateOf(color32)
    private val color17 = mutableStateOf(color17)
    private val color28 = mutableStateOf(color28)
    private val color18 = mutableStateOf(color18)
    private val color29 = mutableStateOf(color29)
    private val color33 = mutableStateOf(color33)
    private val color22 = mutableStateOf(color22)
    private val color10 = mutableStateOf(color10)
    private val color25 = mutableStateOf(color25)
    private val color34 = mutableStateOf(color34)
    private val color11 = mutableStateOf(color11)
    private val color13 = mutableStateOf(color13)
    private val color20 = mutableStateOf(color20)
    private val color31 = mutableStateOf(color31)
    /**
     * This holder backs the ten slot-1 names. Its place near the end does not matter, because
     * every holder is set before the constructor returns.
     */
    private val color1 = mutableStateOf(color1)
    private val color27 = mutableStateOf(color27)
}
