/*
 * A centred dialog with an optional title, optional content and two optional buttons, filled in
 * from values stored on the instance. The constructor parameters and setters only save those
 * values in fields and never touch the views. initView later copies them into the binding, so a
 * value set after that point does not change what is shown, except through getLeftText. onVisible
 * applies the title gravity each time the dialog becomes visible. A tap on either button reports
 * to the listener and then closes the dialog.
 */
package com.yy.autokey.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.yy.autokey.databinding.LayoutMainPopBinding

class TitlePop(
    private var titleString: String = "",
    private var contentString: String = "",
    private var leftString: String = "",
    private var rightString: String = "",
    private var leftVisible: Boolean = true,
    private var rightVisible: Boolean = true,
    var gravityType: Int = 0,
) : BaseCenterDialog<LayoutMainPopBinding>() {
    /**
     * Title text size, 16 by default. It is applied only when a non-empty title is shown.
     */
    var titleSise: Float
    /**
     * Zero means the layout's own colour is kept, so a colour value of 0 cannot be applied through
     * this field.
     */
    var rightColor: Int = 0
    var leftColor: Int = 0
    /**
     * Zero keeps the layout's content text size, and any other value replaces it.
     */
    var contentStringSize: Float = 0f

    init {
        titleSise = 16f
    }

    var clickListener: ClickListener? = null
    override fun onVisible() {
        super.onVisible()
        // gravityType is passed straight to TextView.gravity on every call, and the default 0 sets
        // no gravity flags.
        binding.tvShowTitle.gravity = gravityType
    }

    fun setTitle(title: String) {
        this.titleString = title
    }

    fun setContent(contentString: String) {
        this.contentString = contentString
    }

    fun setLeftText(string: String) {
        this.leftString = string
    }

    /**
     * Returns the live button view rather than its text, so the binding must already exist when
     * this is called.
     */
    fun getLeftText(): TextView {
        return binding.tvShowDeny
    }


    fun setRightText(string: String) {
        this.rightString = string
    }

    fun setRightTextColor(color: Int) {
        this.rightColor = color
    }

    fun setLeftText(resourceId: Int) {
        this.leftString = getString(resourceId)
    }

    fun setRightText(resourceId: Int) {
        this.rightString = getString(resourceId)
    }

    fun setLeftTxtVisible(isVisible: Boolean) {
        this.leftVisible = isVisible
    }

    fun setCanceled(cancel: Boolean) {
        this.setCanceledOnTouchOutside(cancel)
    }

    fun setRightTxtVisible(isVisible: Boolean) {
        this.rightVisible = isVisible
    }

    fun setButtonListener(listener: ClickListener) {
        this.clickListener = listener
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): LayoutMainPopBinding {
        return LayoutMainPopBinding.inflate(layoutInflater, container, false)
    }

    fun setTitleSize(size: Float) {
        this.titleSise = size
    }

    /**
     * An empty string hides the title or content view entirely, but for a button it only keeps the
     * layout's own text.
     */
    override fun initView() {
        if (titleString.isNotEmpty()) {
            binding.tvShowTitle.visibility = View.VISIBLE
            binding.tvShowTitle.text = titleString
        } else {
            binding.tvShowTitle.visibility = View.GONE
        }
        if (rightColor != 0) {
            binding.tvShowAllow.setTextColor(rightColor)
        }
        if (titleString.isNotEmpty()) {
            binding.tvShowTitle.textSize = titleSise
        }
        if (contentStringSize != 0f) {
            binding.tvShowContent.textSize = contentStringSize
        }

        if (leftString.isNotEmpty()) {
            binding.tvShowDeny.text = leftString
        }
        if (rightString.isNotEmpty()) {
            binding.tvShowAllow.text = rightString
        }
        if (contentString.isNotEmpty()) {
            binding.tvShowContent.visibility = View.VISIBLE
            binding.tvShowContent.text = contentString
        } else {
            binding.tvShowContent.visibility = View.GONE
        }
        binding.tvShowDeny.visibility = if (leftVisible) View.VISIBLE else View.GONE
        binding.tvShowAllow.visibility = if (rightVisible) View.VISIBLE else View.GONE

        // The callback runs before the dialog is dismissed, and with no listener set a tap only
        // dismisses.
        binding.tvShowAllow.setOnClickListener {
            clickListener?.allowClick()
            dismiss()
        }
        binding.tvShowDeny.setOnClickListener {
            clickListener?.denyClick()
            dismiss()
        }
    }

    interface ClickListener {
        fun allowClick()
        fun denyClick()
    }
}
