/*
 * The README's start command; it stands in for a phone. It starts the backend replacement, points
 * the app at it, starts the app from its manifest under Robolectric (the Android host here),
 * launches the launcher activity on a phone-sized screen, prints the texts on the screen and writes a screenshot to
 * target/start-app.png. Not a test: surefire's default includes leave it out; run it with
 * mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
package stubs.backend

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import android.os.Messenger
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.cyrinia.app.utils.network.BackendHost
import com.google.firebase.sessions.SessionLifecycleService
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class StartApp {

    @Test
    fun start() {
        val server = BackendServer.start(0, System.out)
        System.setProperty(BackendHost.PROPERTY, server.url())
        try {
            val context = ApplicationProvider.getApplicationContext<Context>()
            // Firebase sessions bound its lifecycle service when the app started and Robolectric
            // handed it no binder: a messenger on the main looper takes its messages.
            val sessions = Messenger(Handler(Looper.getMainLooper())).binder
            shadowOf(context as Application).boundServiceConnections
                .filter { it.javaClass.name.startsWith("com.google.firebase.sessions") }
                .forEach { it.onServiceConnected(ComponentName(context, SessionLifecycleService::class.java), sessions) }
            // The phone is online, on Wi-Fi.
            val connectivity = context.getSystemService(ConnectivityManager::class.java)
            val capabilities = ShadowNetworkCapabilities.newInstance()
            shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)

            val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
            @Suppress("UNCHECKED_CAST")
            val launcher = Class.forName(launch.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(launcher, launch).setup().get()
            shadowOf(Looper.getMainLooper()).idle()

            val screen = activity.window.decorView
            println("Screen of ${launcher.simpleName}:")
            texts(screen).forEach { println("  $it") }
            val shot = File("target/start-app.png")
            val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
            screen.draw(Canvas(bitmap))
            shot.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot: ${shot.absolutePath}")
        } finally {
            System.clearProperty(BackendHost.PROPERTY)
            server.stop()
        }
    }

    /** The texts a user sees, Compose nodes and plain text views alike. */
    private fun texts(view: View): List<String> = when (view) {
        is RootForTest -> texts(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
}
