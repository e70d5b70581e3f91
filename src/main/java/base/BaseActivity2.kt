package base

import androidx.appcompat.app.AppCompatActivity
import me.imid.swipebacklayout.lib.SwipeBackLayout

/**
 * Base of the older screens that set their own layout and close with a swipe from an edge
 * (no radio bar).
 */
abstract class BaseActivity2 : AppCompatActivity() {

    private var swipeBack: SwipeBackLayout? = null

    /** The layout that closes the screen on a swipe from an edge (made on first use). */
    fun swipeBackLayout(): SwipeBackLayout = swipeBack ?: SwipeBackLayout(this).also { swipeBack = it }
}
