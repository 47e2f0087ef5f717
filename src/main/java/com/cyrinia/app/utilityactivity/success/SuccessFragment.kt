/*
 * Builds a full-screen Compose success screen inside a fragment, choosing texts, background and
 * button action from an integer type read from the fragment arguments. onCreate stores the type,
 * and onCreateView hosts a ComposeView whose content is ScreenLayout. Each child composable and
 * helper function then maps that same stored type to resources through a when expression. Types 1
 * and 2 share the header, the title and the finish-on-click action, and type 3 has its own texts.
 * Any other value yields empty strings and the successBackground colour.
 */
package com.cyrinia.app.utilityactivity.success

import androidx.lifecycle.LifecycleOwner
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import com.cyrinia.app.AppResourceIds
import com.cyrinia.app.AppResourceIdsGroupTwo
import com.cyrinia.app.ColorIds
import com.cyrinia.app.DrawableIds
import com.cyrinia.app.ViewIds
import com.cyrinia.app.utils.fragment.BackHandlingFragment
import javax.inject.Inject

/**
 * SuccessFragment shows a success screen whose texts, background and button
 * depend on the type passed in its arguments.
 */
class SuccessFragment : BackHandlingFragment<LifecycleOwner>() {

    companion object {
        /**
         * Creates the fragment without an arguments bundle, so type stays 0 unless the caller sets
         * arguments before onCreate runs.
         */
        fun newInstance() = SuccessFragment()
    }

    /**
     * Being lateinit, reading presenter before injection has happened throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    override lateinit var presenter: SuccessPresenter

    // Screen variant from the "type_data" argument; 1, 2 and 3 select the texts, other values show none.
    private var type: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe call and both defaults turn a missing bundle or a missing key into 0. This runs
        // before onCreateView, so every composable reads the final value.
        type = arguments?.getInt("type_data", 0) ?: 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View = ComposeView(requireContext()).apply {
        setContent {
            ScreenLayout()
        }
    }

    @Composable
    private fun ScreenLayout() {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(backgroundColor(type)),
            contentAlignment = Alignment.TopStart
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                SuccessHeader(type)
                // The four weights share the height left after the fixed-size children in the
                // ratio 4:1:3:2. With 100dp left over, the gaps are 40, 10, 30 and 20dp, which
                // places the image above centre and the button in the lower part.
                Spacer(modifier = Modifier.weight(4f))
                SuccessImage(type)
                Spacer(modifier = Modifier.weight(1f))
                SuccessTitle(type)
                SuccessDescription(type)
                Spacer(modifier = Modifier.weight(3f))
                SuccessBtn(type)
                Spacer(modifier = Modifier.weight(2f))
            }
        }
    }

    @Composable
    private fun SuccessHeader(type: Int) {
        val title = when (type) {
            // Types 1 and 2 show the same connection header, and only type 3 shows the
            // reset-password header.
            1, 2 -> resources.getString(AppResourceIds.connectionSuccesTitle)
            3 -> resources.getString(AppResourceIds.resetPasswordTitle)
            else -> ""
        }
        Text(
            text = title,
            modifier = Modifier
                .padding(20.dp)
                .fillMaxWidth(0.9f),
            fontStyle = FontStyle(AppResourceIdsGroupTwo.textFontStyle),
            textAlign = TextAlign.Center,
            style = TextStyle(
                color = Color.Black,
                fontSize = 18.sp,
                fontFamily = FontFamily(androidx.compose.ui.text.font.Font(ViewIds.textFont))
            )
        )
    }

    @Composable
    private fun SuccessTitle(type: Int) {
        // Types 1 and 2 resolve the same string, so between them only the description and the
        // button label differ.
        val title = when (type) {
            1 -> resources.getString(AppResourceIds.verifyEmailSuccessTitle)
            2 -> resources.getString(AppResourceIds.verifyEmailSuccessTitle)
            3 -> resources.getString(AppResourceIds.passwordEmailSendTitle)
            else -> ""
        }
        Text(
            text = title,
            modifier = Modifier
                .padding(18.dp)
                .fillMaxWidth(0.65f),
            fontStyle = FontStyle(AppResourceIdsGroupTwo.textFontStyle),
            textAlign = TextAlign.Center,
            style = TextStyle(
                color = Color.Black,
                fontSize = 21.sp,
                fontFamily = FontFamily(androidx.compose.ui.text.font.Font(ViewIds.titleFont))
            )
        )
    }

    @Composable
    private fun SuccessDescription(type: Int) {
        val description = when (type) {
            1 -> resources.getString(AppResourceIds.passwordSuccessDescription)
            2 -> resources.getString(AppResourceIds.emailSuccessDescription)
            3 -> resources.getString(AppResourceIds.emailSendDescription)
            else -> ""
        }
        Text(
            text = description,
            modifier = Modifier.fillMaxWidth(0.9f),
            fontStyle = FontStyle(AppResourceIdsGroupTwo.textFontStyle),
            textAlign = TextAlign.Center,
            style = TextStyle(
                color = Color.Black,
                fontSize = 15.sp,
                fontFamily = FontFamily(androidx.compose.ui.text.font.Font(ViewIds.textFont))
            )
        )
    }

    @Composable
    private fun SuccessImage(type: Int) {
        Image(
            painter = painterResource(imageResource(type)),
            modifier = Modifier.fillMaxWidth(),
            contentDescription = null
        )
    }

    /**
     * Plain helper called from SuccessBtn during composition. An unknown type gives an empty
     * label, but the button is still drawn and clickable.
     */
    private fun buttonLabel(type: Int): String = when (type) {
        1 -> resources.getString(AppResourceIds.passwordSuccessButton)
        2 -> resources.getString(AppResourceIds.emailSuccessButton)
        3 -> resources.getString(AppResourceIds.passwordEmailSendButton)
        else -> ""
    }

    /**
     * Only types 1 and 2 close the host activity. For any other type the when has no matching
     * branch, so the click has no effect here. requireActivity throws IllegalStateException if the
     * fragment is detached when the click arrives.
     */
    private fun finishForType(type: Int) {
        requireActivity().apply {
            when (type) {
                1 -> finish()
                2 -> finish()
            }
        }
    }

    @Composable
    private fun SuccessBtn(type: Int) {
        // The lambda captures the type passed in, so the action always matches the label shown on
        // the button.
        Button(
            onClick = { finishForType(type) },
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Color.White,
                contentColor = Color.Black,
            ),
            shape = RoundedCornerShape(25.dp),
            elevation = ButtonDefaults.elevation(defaultElevation = 16.dp),
            modifier = Modifier
                .fillMaxWidth(0.65f)
                .wrapContentWidth(Alignment.CenterHorizontally)
        ) {
            Text(
                text = buttonLabel(type),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                fontStyle = FontStyle(AppResourceIdsGroupTwo.textFontStyle),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    color = Color.Black,
                    fontSize = 16.sp,
                    fontFamily = FontFamily(androidx.compose.ui.text.font.Font(ViewIds.textFont))
                )
            )
        }
    }

    private fun backgroundColor(type: Int): Color {
        // The colour is resolved on every call, even when types 1 to 3 return white. The colour
        // int is wrapped in a Compose Color only for other types.
        val colorBackground = ContextCompat.getColor(requireContext(), ColorIds.successBackground)
        return when (type) {
            1, 2, 3 -> Color.White
            else -> Color(colorBackground)
        }
    }

    /**
     * Both branches return the same drawable, so the type does not change the image.
     */
    private fun imageResource(type: Int): Int = when (type) {
        1, 2 ->
            DrawableIds.successIllustration
        else -> DrawableIds.successIllustration
    }
}
