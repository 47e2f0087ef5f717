/*
 * Draws a horizontal bar with evenly spaced marks and a round thumb that snaps to the nearest mark
 * on touch. The XML attributes set the mark count, the sizes and the colors. onLayout fixes the
 * bar ends and resets the thumb to the left end. Each onDraw rebuilds the list of mark positions
 * and then snaps the thumb to the stored mark index, so the index set before the first draw takes
 * effect there. Touch events move the thumb and report index changes and releases to a range
 * listener, and seek start to a seek listener. Touches while disabled only notify the disabled
 * listener.
 */
package com.cyrinia.app.main.settings

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.ColorInt
import com.cyrinia.app.R
import com.cyrinia.app.Styleables
import androidx.core.content.ContextCompat.getColor as getContextColor
import kotlin.math.abs

internal class MarkedSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * One less than the mark-count attribute; it is the last index of the drawing loop.
     */
    private var maxIndex = 0
    private var markIndex = 0
    private var minX = 0f
    private var maxX = 0f
    private var centerY = 0f
    private var thumbRadius = 0f
    private var markRadius = 0f
    /**
     * Always one of the recorded mark positions once a draw has happened; it is also the right end
     * of the filled inner bar.
     */
    private var thumbX = 0f

    private lateinit var thumbPaint: Paint
    private lateinit var innerBarPaint: Paint
    private lateinit var outerBarPaint: Paint
    private lateinit var markPaint: Paint

    /**
     * These keep the colors from the attributes so that setEnabled(true) can restore them after
     * the grey disabled colors.
     */
    @ColorInt private var enabledOuterBarColor = 0
    @ColorInt private var enabledInnerBarColor = 0
    @ColorInt private var enabledThumbColor = 0

    /**
     * This is refilled on every draw, so it stays empty until the first onDraw, and touch lookups
     * before that fall back to minX.
     */
    private val markPositions = mutableListOf<Float>()

    /***
     * Listener that is invoked when mark change.
     */
    private var markSelectionListener: OnRangeChangeListener = OnRangeChangeListener.NoOpRangeChangeListener

    /***
     * Listener that is invoked when touch is disabled.
     */
    private var disabledListener: OnDisabledListener = OnDisabledListener.NoOpDisabledListener

    /***
     * Listener that is invoked when start or end seeking.
     */
    private var seekListener: OnSeekListener = OnSeekListener.NoOpSeekListener

    init {
        readAttributes(context, attrs)
    }

    /**
     * These paints are used for the bar lines, so the round caps give the bar rounded ends; the
     * outer paint also fills the marks to the right of the thumb.
     */
    private fun createStrokePaint(width: Float, @ColorInt color: Int) = Paint().apply {
        strokeWidth = width
        this.color = color
        textAlign = Paint.Align.CENTER
        isAntiAlias = true
        strokeCap = Paint.Cap.ROUND
    }

    private fun createFillPaint(@ColorInt color: Int): Paint =
        Paint().apply {
            this.color = color
            isAntiAlias = true
        }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        val array = context.obtainStyledAttributes(attrs, Styleables.MarkedSeekBar)

        // With the default mark count of 4, maxIndex becomes 3.
        maxIndex = array.readMaxIndex() - 1
        thumbRadius = array.readThumbRadius()
        markRadius = array.readMarkRadius()
        val barSize = array.readBarWidth()
        val outerBarColor = array.readOuterBarColor()
        val innerBarColor = array.readInnerBarColor()
        val markColor = array.readMarkColor()
        val thumbColor = array.readThumbColor()
        array.recycle()
        initPaints(barSize, outerBarColor, innerBarColor, markColor, thumbColor)
    }

    private fun initPaints(
        width: Float,
        outerColor: Int,
        innerColor: Int,
        markColor: Int,
        thumbColor: Int
    ) {
        enabledOuterBarColor = outerColor
        enabledInnerBarColor = innerColor
        enabledThumbColor = thumbColor
        outerBarPaint = createStrokePaint(width, outerColor)
        innerBarPaint = createStrokePaint(width, innerColor)
        markPaint = createFillPaint(markColor)
        thumbPaint = createFillPaint(thumbColor)
    }

    /**
     * This picks the position with the smallest horizontal distance; if positions tie, minByOrNull
     * keeps the first one.
     */
    private fun findNearestMark(currentX: Float) =
        markPositions.minByOrNull { abs(it - currentX) } ?: minX

    private fun moveThumbTo(newX: Float) {
        val x = findNearestMark(newX)
        // The listener fires and a redraw is requested only when the snapped position changes, so
        // moving within one mark's zone stays silent.
        if (x != thumbX) {
            thumbX = x
            // indexOf returns the first matching position, so the reported index is the lowest one
            // at that x.
            markIndex = markPositions.indexOf(x)
            markSelectionListener.onMarkChanged(markIndex)
            invalidate()
        }
    }

    private fun onTouchDown(x: Float) {
        seekListener.onSeekStart()
        moveThumbTo(x)
    }

    private fun onTouchMove(x: Float) {
        moveThumbTo(x)
    }

    private fun onTouchUp(x: Float) {
        // The release is reported for the mark nearest the lift point, even when it equals the
        // current one.
        val nearestMark = findNearestMark(x)
        markSelectionListener.onMarkReleased(markPositions.indexOf(nearestMark))
        seekListener.onDisabledTouch()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Draw background line
        canvas.drawLine(minX, centerY, maxX, centerY, outerBarPaint)

        // Draw left side inner line
        canvas.drawLine(minX, centerY, thumbX, centerY, innerBarPaint)

        // Draw thumb
        canvas.drawCircle(thumbX, centerY, thumbRadius, thumbPaint)

        // Example: width 400 and thumbRadius 40 give minX 40 and maxX 360, so range is 320. With
        // maxIndex 3 the marks fall at 40, about 146.7, about 253.3 and 360.
        val range = maxX - minX

        markPositions.clear()

        for (i in 0..maxIndex) {
            val markX = minX + range * (i / maxIndex.toFloat())
            // Marks at or left of the thumb take the thumb color, and the rest take the outer bar
            // color.
            if (markX <= thumbX) {
                canvas.drawCircle(markX, centerY, markRadius, thumbPaint)
            } else {
                canvas.drawCircle(markX, centerY, markRadius, outerBarPaint)
            }
            markPositions.add(markX)
        }

        val lastX = minX + range
        if (thumbX == lastX) {
            canvas.drawCircle(lastX, centerY, markRadius, thumbPaint)
        } else {
            canvas.drawCircle(lastX, centerY, markRadius, outerBarPaint)
        }
        markPositions.add(lastX)

        // This snaps the thumb back from the onLayout reset to the stored index. After a layout
        // that puts the thumb at minX, a nonzero index makes moveThumbTo notify the range
        // listener.
        moveThumbTo(markPositions[markIndex])
    }

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        minX = thumbRadius
        // This works out to the width minus thumbRadius, leaving room for the thumb at both ends.
        maxX = (right - left) - (2 * thumbRadius) + thumbRadius
        centerY = (bottom - top) / 2.toFloat()

        // The thumb goes back to the left end on each layout, and the next draw moves it to
        // markIndex.
        thumbX = thumbRadius

        super.onLayout(changed, left, top, right, bottom)
    }

    /**
     * Every event is consumed, whether or not the view is enabled.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        if (isEnabled) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    onTouchDown(x)
                }
                MotionEvent.ACTION_MOVE -> {
                    onTouchMove(x)
                }
                MotionEvent.ACTION_UP -> {
                    onTouchUp(x)
                }
            }
        } else {
            if (event.action == MotionEvent.ACTION_DOWN) {
                disabledListener.onDisabledTouch()
            }
        }
        return true
    }

    override fun setEnabled(enabled: Boolean) {
        // Disabling greys the bar and thumb and drops the range listener. Enabling again restores
        // the colors but not the listener, so it must be set anew.
        if (!enabled) {
            val color = getContextColor(context, R.color.mercury)
            outerBarPaint.color = color
            innerBarPaint.color = color
            thumbPaint.color = color
            setOnRangeChangeListener(OnRangeChangeListener.NoOpRangeChangeListener)
        } else {
            outerBarPaint.color = enabledOuterBarColor
            innerBarPaint.color = enabledInnerBarColor
            thumbPaint.color = enabledThumbColor
            invalidate()
        }
        super.setEnabled(enabled)
    }

    fun setMarkIndex(newValue: Int) {
        markIndex = newValue
        // Before the first draw the positions list is empty, so the index is only stored and
        // applied by onDraw.
        if (markPositions.size > newValue) {
            moveThumbTo(markPositions[newValue])
        }
    }

    fun setDisabledListener(disabledListener: OnDisabledListener) {
        this.disabledListener = disabledListener
    }

    fun setOnRangeChangeListener(markSelectionListener: OnRangeChangeListener) {
        this.markSelectionListener = markSelectionListener
    }

    fun setSeekListener(seekListener: OnSeekListener) {
        this.seekListener = seekListener
    }

    private fun TypedArray.readInnerBarColor() =
        getColor(
            1,
            getContextColor(context, R.color.dark_blue_cyrinia)
        )

    private fun TypedArray.readMarkColor() =
        getColor(
            2,
            getContextColor(context, R.color.dark_blue_cyrinia)
        )

    /**
     * Defaults to 4 marks when the attribute is missing.
     */
    private fun TypedArray.readMaxIndex() =
        getInteger(3, 4)

    /**
     * getLayoutDimension returns pixels; without the attribute the marks have radius 0.
     */
    private fun TypedArray.readMarkRadius() =
        getLayoutDimension(4, 0).toFloat()

    private fun TypedArray.readOuterBarColor() =
        getColor(
            5,
            getContextColor(context, R.color.alto)
        )

    private fun TypedArray.readThumbColor() =
        getColor(
            6,
            getContextColor(context, R.color.radio_btn_color)
        )

    /**
     * Defaults to 40 px.
     */
    private fun TypedArray.readThumbRadius() =
        getLayoutDimension(7, 40).toFloat()

    /**
     * Defaults to 16 px.
     */
    private fun TypedArray.readBarWidth() =
        getLayoutDimension(0, 16).toFloat()

    private fun measureHeight(measureSpec: Int): Int =
        resolveSizeAndState((2 * thumbRadius + 32).toInt(), measureSpec, 0)

    private fun getSpecSize(measureSpec: Int): Int =
        MeasureSpec.getSize(measureSpec)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width is taken straight from the spec size, whatever its mode.
        val width = getSpecSize(widthMeasureSpec)
        val height = measureHeight(heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    companion object

    /**
     * Receives the mark index while dragging and again when the finger lifts.
     */
    interface OnRangeChangeListener {

        fun onMarkChanged(markIndex: Int)

        fun onMarkReleased(markIndex: Int)

        object NoOpRangeChangeListener : OnRangeChangeListener {

            override fun onMarkChanged(markIndex: Int) {
                // No-op
            }

            override fun onMarkReleased(markIndex: Int) {
                // No-op
            }
        }
    }

    /**
     * Notified on the initial press of a touch while the view is disabled.
     */
    interface OnDisabledListener {

        fun onDisabledTouch()

        object NoOpDisabledListener : OnDisabledListener {

            override fun onDisabledTouch() {
                // No-op
            }
        }
    }

    /**
     * onSeekStart fires on each press, and onDisabledTouch fires on each lift while enabled.
     */
    interface OnSeekListener {

        fun onSeekStart()

        fun onDisabledTouch()

        object NoOpSeekListener : OnSeekListener {

            override fun onSeekStart() {
                // No-op
            }

            override fun onDisabledTouch() {
                // No-op
            }
        }
    }
}
