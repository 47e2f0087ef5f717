package com.cyrinia.app.utils.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * The palette AppTheme hands down; outside any AppTheme the light one applies.
 */
val LocalAppColors = staticCompositionLocalOf { lightAppColors() }

/**
 * Slot roles (the names AppColors joins to each): 1 primary, 2 text on primary, 3 accent,
 * 4 primary text, 5 background (also the navigation bar), 6 surface, 7 text on surface,
 * 8 secondary text, 9 hint, 10 inactive, 11 disabled, 12 disabled text, 13 divider, 14 border,
 * 15 icon tint, 16 icon background, 17 secondary, 18 text on secondary, 19 secondary button,
 * 20 tertiary, 21 text on tertiary, 22 error, 23 error background, 24 dismiss button,
 * 25 notification background, 26 report notification background, 27 primary at 20 %,
 * 28 elevated background, 29 indicator background, 30 home background, 31 work background,
 * 32 logo tint, 33 accent icon, 34 highlight.
 */
fun lightAppColors(): AppColors = AppColors(
    color1 = Color(0xFF1565C0),
    color2 = Color(0xFFFFFFFF),
    color3 = Color(0xFFB3470A),
    color4 = Color(0xFF1B1B1F),
    color5 = Color(0xFFFFFFFF),
    color6 = Color(0xFFF3F4F6),
    color7 = Color(0xFF1B1B1F),
    color8 = Color(0xFF5F6368),
    color9 = Color(0xFF80868B),
    color10 = Color(0xFF80868B),
    color11 = Color(0xFFDADCE0),
    color12 = Color(0xFF80868B),
    color13 = Color(0xFFE0E2E6),
    color14 = Color(0xFFBDC1C6),
    color15 = Color(0xFF3C4043),
    color16 = Color(0xFFE8EAED),
    color17 = Color(0xFF455A64),
    color18 = Color(0xFFFFFFFF),
    color19 = Color(0xFFE8EAED),
    color20 = Color(0xFF00695C),
    color21 = Color(0xFFFFFFFF),
    color22 = Color(0xFFC62828),
    color23 = Color(0xFFC62828),
    color24 = Color(0xFF757575),
    color25 = Color(0xFF2E7D32),
    color26 = Color(0xFF0D47A1),
    color27 = Color(0x331565C0),
    color28 = Color(0xFFFFFFFF),
    color29 = Color(0xFFE8EAED),
    color30 = Color(0xFFFFE0CC),
    color31 = Color(0xFFD6E4FF),
    color32 = Color(0xFF1565C0),
    color33 = Color(0xFFB3470A),
    color34 = Color(0xFF2E7D32)
)

fun darkAppColors(): AppColors = AppColors(
    color1 = Color(0xFF1976D2),
    color2 = Color(0xFFFFFFFF),
    color3 = Color(0xFFFFA060),
    color4 = Color(0xFFECEDEF),
    color5 = Color(0xFF121212),
    color6 = Color(0xFF1E1F22),
    color7 = Color(0xFFECEDEF),
    color8 = Color(0xFFB0B4BA),
    color9 = Color(0xFF8A9096),
    color10 = Color(0xFF8A9096),
    color11 = Color(0xFF3A3D42),
    color12 = Color(0xFF8A9096),
    color13 = Color(0xFF2E3135),
    color14 = Color(0xFF5F6368),
    color15 = Color(0xFFD5D8DC),
    color16 = Color(0xFF2C2F33),
    color17 = Color(0xFF546E7A),
    color18 = Color(0xFFFFFFFF),
    color19 = Color(0xFFB0BEC5),
    color20 = Color(0xFF00796B),
    color21 = Color(0xFFFFFFFF),
    color22 = Color(0xFFE53935),
    color23 = Color(0xFFC62828),
    color24 = Color(0xFF616161),
    color25 = Color(0xFF2E7D32),
    color26 = Color(0xFF1565C0),
    color27 = Color(0x331976D2),
    color28 = Color(0xFF2A2B2F),
    color29 = Color(0xFF2C2F33),
    color30 = Color(0xFF4A2A14),
    color31 = Color(0xFF1A2F52),
    color32 = Color(0xFFECEDEF),
    color33 = Color(0xFFFFA060),
    color34 = Color(0xFF66BB6A)
)
