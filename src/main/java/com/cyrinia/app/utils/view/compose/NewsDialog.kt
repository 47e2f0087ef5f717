/*
 * Shows a news dialog: NewsDialog opens a platform Dialog, draws a rounded surface, and stacks an
 * optional remote image (NewsImage) above a text-and-button block (DialogBottomContent). Two
 * DialogContent flags decide what is shown: showImage controls the image and showConfirmButton
 * controls the confirm button. The same onDismiss callback goes to the dialog's dismiss request,
 * the image's close icon and Dismiss, so each close path reports through one callback.
 */
package com.cyrinia.app.utils.view.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import coil.compose.SubcomposeAsyncImage

import com.cyrinia.app.DrawableIds
import com.cyrinia.app.utils.theme.AppTheme
import com.cyrinia.app.utils.theme.tintColor

import dialog2.DialogContent

/**
 * Places Title, Description, the optional confirm button and Dismiss top to bottom, in a column
 * 85% as wide as the dialog and centred in it.
 */
@Composable
fun DialogBottomContent(
    content: DialogContent,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(0.85f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Title(content = content)
        Description(content = content)
        if (content.showConfirmButton) {
            ConfirmButton(content, onConfirm)
        }
        Dismiss(content, onDismiss)
    }
}

/**
 * The default properties turn off the platform's default dialog width, so the Surface can span the
 * screen less its 16dp padding on each side.
 */
@Composable
fun NewsDialog(
    content: DialogContent,
    properties: DialogProperties = DialogProperties(usePlatformDefaultWidth = false),
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    Dialog(onDismissRequest = { onDismiss() }, properties = properties) {
        AppTheme(false) {
            Surface(
                modifier = Modifier
                    .padding(horizontal = 16.dp),
                shape = RoundedCornerShape(16.dp),
                color = AppTheme.colors.surface,
            ) {
                Box(modifier = Modifier.fillMaxWidth()) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth(1f)
                            .align(Alignment.TopCenter),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Without the image, the column starts with the title, and the round close
                        // button is absent as well. Closing then relies on the dismiss request or
                        // Dismiss.
                        if (content.showImage) {
                            NewsImage(content = content, onDismiss)
                        }
                        DialogBottomContent(content, onConfirm, onDismiss)
                    }
                }
            }
        }
    }
}

/**
 * Coil loads content.imageUrl and shows a spinner until the image arrives. The image is scaled to
 * the full width, its height is capped at 300dp, and 16dp of bottom padding separates it from the
 * title.
 */
@Composable
fun NewsImage(content: DialogContent, onDismiss: () -> Unit) {
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart
    ) {
        SubcomposeAsyncImage(
            model = content.imageUrl,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(0.dp, 300.dp)
                .padding(bottom = 16.dp),
            loading = { CircularProgressIndicator() },
            contentScale = ContentScale.FillWidth
        )
        // Round close button over the image's top-right corner
        Box(Modifier
            .align(Alignment.TopEnd)
            .padding(16.dp)
            .clip(CircleShape)
            .background(Color.White), contentAlignment = Alignment.Center) {
            // The white circle is 16 + 2×10 + 1 = 37dp across. The extra 1dp start and top padding
            // shifts the icon slightly off centre. The clickable modifier comes after the padding,
            // so only the 16dp icon area responds to taps.
            Image(
                painter = painterResource(id = DrawableIds.closeIcon),
                contentDescription = null,
                modifier = Modifier
                    .padding(10.dp)
                    .padding(start = 1.dp, top = 1.dp)
                    .size(16.dp)
                    .clickable { onDismiss() },
                colorFilter = ColorFilter.tint(tintColor)
            )
        }
    }
}
