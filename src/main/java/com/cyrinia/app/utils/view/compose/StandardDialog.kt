/*
 * Shows a modal dialog whose layout is driven by a DialogContent value: an optional circular icon
 * on top, then title, description and optional confirm and dismiss controls. The caller's
 * onDismiss is wired both to the window's own dismiss requests and to the dismiss control, while
 * onConfirm reaches only the confirm control. All content is drawn inside a light theme on a
 * rounded surface.
 */
package com.cyrinia.app.utils.view.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.Image
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.cyrinia.app.utils.theme.AppTheme
import com.cyrinia.app.utils.theme.IconTint
import com.cyrinia.app.utils.theme.Theme

import dialog2.DialogContent

/**
 * The default properties turn off the platform width, so the surface's 16dp padding is the only
 * side margin. The colour defaults are evaluated at the call site, outside the Theme(isDark =
 * false) wrapper below.
 */
@Composable
fun StandardDialog(
    content: DialogContent,
    properties: DialogProperties = DialogProperties(usePlatformDefaultWidth = false),
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    iconBackgroundColor: Color = AppTheme.colors.primary,
    iconColorFilter: ColorFilter = ColorFilter.tint(IconTint)
) {
    // Outside taps and back presses end here only as far as the given properties allow them.
    Dialog(
        onDismissRequest = { onDismiss.invoke() },
        properties = properties,
    ) {
        // Every AppTheme.colors lookup inside this block runs under isDark = false, whatever the
        // caller's theme is.
        Theme(isDark = false) {
            // Padding is applied before the shape and colour, so it leaves a 16dp transparent
            // margin around the rounded card.
            Surface(
                modifier = Modifier
                    .padding(16.dp),
                shape = RoundedCornerShape(10.dp),
                color = AppTheme.colors.surface,
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth(),
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.TopCenter),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // The 30dp top and bottom padding stays when showImage is false, leaving
                        // 60dp of empty space above the title.
                        Column(
                            modifier = Modifier
                                .padding(top = 30.dp, bottom = 30.dp)
                                .fillMaxWidth(),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            if (content.showImage) {
                                // With an icon background, the circle's diameter is imageSize plus
                                // 24dp on each side: imageSize 48 gives 96dp. Without it, the
                                // circle is 48dp and filled with the surface colour, so it blends
                                // into the card.
                                Box(
                                    modifier = Modifier
                                        .clip(CircleShape)
                                        .background(
                                            if (!content.showIconBackgroundColor) {
                                                AppTheme.colors.surface
                                            } else {
                                                iconBackgroundColor
                                            }
                                        )
                                ) {
                                    // contentDescription is null, so accessibility services treat
                                    // the icon as decorative. The tint applies whether or not the
                                    // circle is coloured.
                                    Image(
                                        modifier = Modifier
                                            .padding(if (content.showIconBackgroundColor) 24.dp else 0.dp)
                                            .size(content.imageSize.dp),
                                        painter = painterResource(id = content.imageRes),
                                        contentDescription = null,
                                        colorFilter = iconColorFilter
                                    )
                                }
                            }
                        }
                        // The text and controls column is inset 20dp on each side. It is centred
                        // horizontally but not stretched to full width.
                        Column(
                            modifier = Modifier
                                .padding(horizontal = 20.dp)
                                .background(AppTheme.colors.surface),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            Title(content = content)
                            Description(content = content)
                            // The confirm and dismiss flags are independent, so a dialog can show
                            // both controls, only one, or neither.
                            if (content.showConfirmButton) {
                                ConfirmButton(
                                    content = content,
                                    onConfirm = onConfirm
                                )
                            }
                            if (content.showDismissButton) {
                                Dismiss(
                                    content = content,
                                    onDismiss = onDismiss
                                )
                            } else {
                                // When there is no dismiss control, a 24dp spacer keeps a bottom
                                // margin under the last element.
                                Spacer(modifier = Modifier.height(24.dp))
                            }
                        }
                    }
                }
            }
        }
    }
}
