/*
 * Sets the fixed colors for a light and a dark color scheme as top-level Compose Color constants,
 * plus two extra shared colors. Hex literals are read as 0xAARRGGBB, so the first byte is opacity
 * and 0xFF means fully opaque.
 */
package tv.elvitix.app.theme

import androidx.compose.ui.graphics.Color

val md_theme_light_primary = Color(0xFF1F1F1F)
val md_theme_light_onPrimary = Color(0xFF000000)
val md_theme_light_primaryContainer = Color(0xFFEBEBEB)
val md_theme_light_onPrimaryContainer = Color(0xFF410004)
val md_theme_light_secondary = Color(0xFFFFFFFF)
val md_theme_light_onSecondary = Color(0xFFFFFFFF)
val md_theme_light_secondaryContainer = Color(0xFFFFDAD7)
val md_theme_light_onSecondaryContainer = Color(0xFF2C1513)
val md_theme_light_tertiary = Color(0xFF725B2E)
val md_theme_light_onTertiary = Color(0xFFFFFFFF)
val md_theme_light_tertiaryContainer = Color(0xFFFFDEA6)
val md_theme_light_onTertiaryContainer = Color(0xFF271900)
val md_theme_light_error = Color(0xFFBA1A1A)
val md_theme_light_errorContainer = Color(0xFFFFDAD6)
val md_theme_light_onError = Color(0xFFFFFFFF)
val md_theme_light_onErrorContainer = Color(0xFF410002)
val md_theme_light_background = Color(0xFFFFFBFF)
val md_theme_light_onBackground = Color(0xFF201A1A)
/**
 * Same value as md_theme_dark_surface, so the surface role does not change between the two
 * schemes.
 */
val md_theme_light_surface = Color(0xFF1892ED)
val md_theme_light_onSurface = Color(0xFF201A1A)
val md_theme_light_surfaceVariant = Color(0xFFF5DDDB)
val md_theme_light_onSurfaceVariant = Color(0xFF534342)
val md_theme_light_outline = Color(0xFF857371)
val md_theme_light_inverseOnSurface = Color(0xFFFBEEEC)
val md_theme_light_inverseSurface = Color(0xFF362F2E)
val md_theme_light_inversePrimary = Color(0xFFFFB3AE)
val md_theme_light_shadow = Color(0xFF000000)
/**
 * surfaceTint and surfaceTintColor hold the same value here and again in the dark scheme, so a
 * change to one should be matched in the other to keep them equal.
 */
val md_theme_light_surfaceTint = Color(0xFFC0001D)
val md_theme_light_surfaceTintColor = Color(0xFFC0001D)
/**
 * Alpha byte 0xBA is 186 of 255, about 73% opacity, so content beneath shows through. Every other
 * scheme color in this file uses 0xFF.
 */
val md_theme_dark_primary = Color(0xBAF0F0F0)
val md_theme_dark_onPrimary = Color(0xFFFFFFFF)
val md_theme_dark_primaryContainer = Color(0xFF303A43)
val md_theme_dark_onPrimaryContainer = Color(0xFFFFDAD7)
val md_theme_dark_secondary = Color(0xFF222222)
val md_theme_dark_onSecondary = Color(0xFF442927)
val md_theme_dark_secondaryContainer = Color(0xFF5D3F3D)
val md_theme_dark_onSecondaryContainer = Color(0xFFFFDAD7)
val md_theme_dark_tertiary = Color(0xFFE2C28C)
val md_theme_dark_onTertiary = Color(0xFF402D04)
val md_theme_dark_tertiaryContainer = Color(0xFF594319)
val md_theme_dark_onTertiaryContainer = Color(0xFFFFDEA6)
val md_theme_dark_error = Color(0xFFFFB4AB)
val md_theme_dark_errorContainer = Color(0xFF93000A)
val md_theme_dark_onError = Color(0xFF690005)
val md_theme_dark_onErrorContainer = Color(0xFFFFDAD6)
val md_theme_dark_background = Color(0xFF201A1A)
val md_theme_dark_onBackground = Color(0xFFEDE0DE)
val md_theme_dark_surface = Color(0xFF1892ED)
val md_theme_dark_onSurface = Color(0xFFEDE0DE)
val md_theme_dark_surfaceVariant = Color(0xFF534342)
val md_theme_dark_onSurfaceVariant = Color(0xFFD8C2BF)
val md_theme_dark_outline = Color(0xFFA08C8A)
val md_theme_dark_inverseOnSurface = Color(0xFF201A1A)
val md_theme_dark_inverseSurface = Color(0xFFEDE0DE)
val md_theme_dark_inversePrimary = Color(0xFFC0001D)
val md_theme_dark_shadow = Color(0xFF000000)
val md_theme_dark_surfaceTint = Color(0xFFFFB3AE)
val md_theme_dark_surfaceTintColor = Color(0xFFFFB3AE)

/**
 * Built from float channels instead of a hex literal. Red, green and blue are 0 and alpha is 0.5,
 * which gives black at half opacity, close to 0x80000000.
 */
val Black50 = Color(0f, 0f, 0f, 0.5f)
/**
 * Slightly dimmer than pure 0xFFFFFFFF white.
 */
val TextWhite = Color(0xFFEEEEEE)
