/*
 * A player bar that shows a driver's name and photo, switches between play and stop, and slides in
 * and out by animating its own y position against the first child of its parent. updateDriver is
 * the entry point: it fills the driver fields and either slides the bar in or, if it is already in
 * place, hides it, swaps the data and shows it again. While not playing, the user can drag the bar
 * down, and releasing far enough hides it and notifies onViewHideByUserListener. isPlaying,
 * isInPlace and the drag fields are shared by the touch, click and animation paths.
 */
package com.calvodex.formulae.common.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.calvodex.domain.models.AppImageType
import com.calvodex.domain.models.Driver
import com.calvodex.formulae.R
import com.calvodex.formulae.common.extensions.loadImage
import com.calvodex.formulae.common.ui.utils.findImageOfType
import com.calvodex.formulae.common.ui.utils.withEndListener

class RadioView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private var collapsedY = 0f
    /**
     * Both are set on ACTION_DOWN: dragOffsetY is the view's y minus the finger's raw y, so rawY +
     * dragOffsetY maps any later finger position to a view y, and dragStartY works out to the
     * view's y at touch down.
     */
    private var dragOffsetY = 0f
    private var dragStartY = 0f

    private var isPlaying = false
    /**
     * Becomes true as soon as animateIntoPlace starts and false as soon as hideAnimated is called;
     * updateDriver uses it to choose between swapping and a plain show.
     */
    private var isInPlace = false
    private var isDragging = false

    var onViewHideByUserListener: (() -> Unit)? = null
    var onPlayClickListener: (() -> Unit)? = null
    var onStopClickListener: (() -> Unit)? = null

    init {
        inflate(context, R.layout.view_radio, this)
        initClickListeners()
        // Posted so that the parent has laid out its children before the first child's top is
        // read.
        post { initPosition() }
    }

    companion object

    private fun initPosition() {
        // Any parent other than a ConstraintLayout is cast to LinearLayout, so any other parent
        // type throws here.
        if (parent is ConstraintLayout) return
        val mainView = (parent as LinearLayout).getChildAt(0)
        val mainViewTop = mainView.top.toFloat()
        collapsedY = mainViewTop - resources.getDimensionPixelSize(R.dimen.radio_player_height)
        y = mainViewTop
    }

    private fun initClickListeners() {
        findViewById<ImageView>(R.id.radioPlayerActionIv).setOnClickListener {
            // The flag is flipped first, so its new value decides which callback runs;
            // showPlayState and showStopState then set it again to the same value.
            isPlaying = !isPlaying
            if (!isPlaying) {
                onStopClickListener?.invoke()
                showPlayState()
            } else {
                onPlayClickListener?.invoke()
                showStopState()
            }
        }
    }

    /**
     * Moves the view down by its own height, then sets it GONE, and only then runs onComplete,
     * which lets swapDriver change the data while the bar is out of sight.
     */
    private fun animateHide(duration: Long, onComplete: (() -> Unit)?) {
        animate()
            .yBy(height.toFloat())
            .setDuration(duration)
            .withEndListener {
                visibility = View.GONE
                onComplete?.invoke()
            }
            .start()
    }

    fun hideAnimated(duration: Long = 300L, onComplete: (() -> Unit)? = null) {
        post {
            animateHide(duration, onComplete)
        }
        // Cleared at once, before the posted animation runs, so an updateDriver call in between
        // already takes the plain show path.
        isInPlace = false
    }

    private fun isDraggedPastThreshold(event: MotionEvent): Boolean {
        // The distance is how far below its start the view would sit: with a height of 250 px the
        // threshold is 100 px, so releasing 120 px lower hides the bar and 80 px lower snaps it
        // back.
        return event.rawY + dragOffsetY - dragStartY > height / 2.5
    }

    // The view can only be dragged downwards from where the drag started.
    private fun dragTo(event: MotionEvent) {
        val newY = event.rawY + dragOffsetY
        // Positions above dragStartY are clamped to it.
        setY(if (newY > dragStartY) newY else dragStartY)
    }

    fun show(duration: Long = 300L) {
        visibility = View.VISIBLE

        post {
            animateIntoPlace(duration)
        }
    }

    private fun animateIntoPlace(duration: Long) {
        val parent = this.parent

        when (parent) {
            is LinearLayout -> {
                val mainView = parent.getChildAt(0)

                // The bar's top is moved to the first child's height, which lines it up with that
                // child's bottom only if the child's top is 0.
                animate()
                    .y(mainView.height.toFloat())
                    .setDuration(duration)
                    .setListener(null)
                    .start()

                isInPlace = true
            }
            is ConstraintLayout -> {
                val mainView = parent.getChildAt(0)

                // Here the bar is moved to the first child's top.
                val mainViewTop = mainView.top.toFloat()
                animate()
                    .y(mainViewTop)
                    .setDuration(duration)
                    .setListener(null)
                    .start()

                isInPlace = true
            }
        }
    }

    private fun setDriverInfo(driver: Driver) {
        val firstName = driver.firstName
        val lastName = driver.lastName

        findViewById<TextView>(R.id.radioPlayerDriverFirstNameTv).text = firstName
        findViewById<TextView>(R.id.radioPlayerDriverSurnameTv).text = lastName

        findViewById<ImageView>(R.id.radioPlayerDriverPhotoIv).let { imageView ->
            val driverPicture = driver.images.findImageOfType(AppImageType.DRIVER)
            imageView.loadImage(driverPicture?.url)
        }
    }

    private fun swapDriver(driver: Driver) {
        // Uses 150 ms for each leg instead of the default 300 ms: the info changes only once the
        // bar is hidden, then it slides back in.
        hideAnimated(150L) {
            setDriverInfo(driver)
            show(150L)
        }
    }

    fun showStopState() {
        findViewById<ImageView>(R.id.radioPlayerActionIv).setImageResource(R.drawable.ic_stop_24dp)
        isPlaying = true
    }

    fun showPlayState() {
        findViewById<ImageView>(R.id.radioPlayerActionIv).setImageResource(R.drawable.ic_play_circle_outline_24dp)
        isPlaying = false
    }

    // While not playing, the user can drag the view down to dismiss it.
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Dragging is handled only while not playing; the result of super is returned, so this
        // method watches the gesture without claiming it.
        if (!isPlaying) {
            when (ev?.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Example: with y 800 and rawY 1500 the offset is -700 and dragStartY is 800;
                    // a move to rawY 1600 puts the view at 900, 100 px below its start.
                    dragOffsetY = y - ev.rawY
                    dragStartY = ev.rawY + dragOffsetY
                }
                MotionEvent.ACTION_MOVE -> {
                    isDragging = true
                    dragTo(ev)
                }
                MotionEvent.ACTION_UP -> {
                    // isDragging is set only by a move, so a plain tap neither hides the bar nor
                    // reshows it.
                    if (isDragging) {
                        if (isDraggedPastThreshold(ev)) {
                            hideAnimated()
                            onViewHideByUserListener?.invoke()
                        } else {
                            // Below the threshold the bar animates back to its place.
                            show()
                        }
                        isDragging = false
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    fun updateDriver(driver: Driver?, playing: Boolean) {
        // A null driver is ignored entirely, so the play state is not updated either.
        driver?.let {
            if (isInPlace) {
                swapDriver(it)
            } else {
                setDriverInfo(it)
                show()
            }

            // The play state is applied right away, while the show or swap animation is still
            // running.
            isPlaying = playing
            if (isPlaying) {
                showStopState()
            } else {
                showPlayState()
            }
        }
    }
}
