/*
 * Launches MainActivity once under Robolectric with native graphics. It starts either as the
 * launcher would or, when the start.uri system property begins with app:, as an ACTION_VIEW of
 * that URI. After Compose goes idle, it prints every text, editable text and content description
 * of each semantics root as an indented tree. It then draws the activity window, with any dialog
 * window centred over it, into a PNG.
 */
package start

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.ixvilin.pushnote.features.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's Start command: opens MainActivity as the launcher does (or with the deep link given as
 * -Dstart.uri=app://pushnote/habits), prints the texts on the screen and writes target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun start() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // A missing property, or one without the app: prefix, gives null, and the launcher intent
        // is used.
        val uri = System.getProperty("start.uri").orEmpty().takeIf { it.startsWith("app:") }
        val intent = if (uri == null) {
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        }.setClass(context, MainActivity::class.java)
        ActivityScenario.launch<MainActivity>(intent).use { scenario ->
            rule.waitForIdle()
            // Fetches all semantics roots, so a dialog's separate root is printed and drawn along
            // with the activity's.
            val roots = rule.onAllNodes(isRoot()).fetchSemanticsNodes()
            println("== Screen ${uri ?: "(launcher)"}")
            roots.forEach { printTexts(it, "") }
            scenario.onActivity { activity -> screenshot(activity.window.decorView, roots) }
        }
    }

    /**
     * Works depth first: a node's own lines print first, then each child's lines two spaces
     * further in. Blank texts are dropped.
     */
    private fun printTexts(node: SemanticsNode, indent: String) {
        val config = node.config
        val texts = config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty() +
            config.getOrNull(SemanticsProperties.EditableText)?.let { listOf("[field] ${it.text}") }.orEmpty() +
            config.getOrNull(SemanticsProperties.ContentDescription)?.map { "[icon] $it" }.orEmpty()
        texts.filter { it.isNotBlank() }.forEach { println("$indent$it") }
        node.children.forEach { printTexts(it, "$indent  ") }
    }

    private fun screenshot(decor: View, roots: List<SemanticsNode>) {
        // coerceAtLeast(1) keeps createBitmap, which rejects a zero width or height, working when
        // the decor view has not been laid out.
        val bitmap = Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        decor.draw(canvas)
        // A dialog has a window of its own, centred on the screen: draw its root view there.
        roots.mapNotNull { (it.root as RootForTest? as? ViewRootForTest)?.view?.rootView }
            .filter { it !== decor }.distinct().forEach { view ->
                canvas.save()
                // For example, a 1080×2340 decor and a 900×600 dialog give an offset of (90, 870).
                canvas.translate((decor.width - view.width) / 2f, (decor.height - view.height) / 2f)
                view.draw(canvas); canvas.restore()
            }
        val out = File("target/start.png")
        // The quality of 100 has no effect for PNG, which is lossless.
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== Screenshot ${out.absolutePath}")
    }
}
