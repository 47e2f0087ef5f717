/*
 * A compound row view that inflates view_panel_item into itself and reads three styleable
 * attributes: the icon drawable, an "empty" flag and whether toggling is allowed. The constructor
 * leaves the toggle enabled. When "empty" is set, the icon and the toggle are hidden.
 * setItemEnabled passes the requested state through enableToggle or disableToggle to
 * setToggleEnabled.
 */
package com.cyrinia.app.main.views

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.cyrinia.app.R

class PanelItemView : LinearLayout {
    private var iconView: ImageView? = null
    private var containerView: View? = null
    private var toggleView: ImageView? = null
    private var toggleAllowed: Boolean = true

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) :
            super(context, attrs, defStyleAttr) {
        // Indexes 0–2 follow the attribute order declared in R.styleable.PanelItemView. The
        // defaults are: no icon, not empty, toggle allowed.
        val array: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.PanelItemView, 0, 0)
        toggleAllowed = array.getBoolean(2, true)
        val icon = array.getDrawable(0)
        val empty = array.getBoolean(1, false)
        // Every read must happen before recycle, because the TypedArray cannot be used afterwards.
        array.recycle()
        val inflater = context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is true, so the layout's children are added to this view and the lookups
        // below search them.
        val view = inflater.inflate(R.layout.view_panel_item, this, true)
        iconView = view.findViewById(R.id.ivIcon)
        containerView = view.findViewById(R.id.containerView)
        toggleView = view.findViewById(R.id.ivToggle)
        iconView?.setImageDrawable(icon)
        enableToggle()
        if (empty) {
            // INVISIBLE keeps the space the views take up, so an empty row stays aligned with full
            // rows.
            iconView?.visibility = View.INVISIBLE
            toggleView?.visibility = View.INVISIBLE
        }
    }

    private fun disableToggle() {
        setToggleEnabled(false)
    }

    private fun enableToggle() {
        setToggleEnabled(true)
    }

    private fun setToggleEnabled(enabled: Boolean) {
    }

    fun setItemEnabled(enabled: Boolean) {
        if (enabled) {
            enableToggle()
        } else {
            disableToggle()
        }
    }
}
