package com.yy.autokey.view

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import com.yy.autokey.view.lazyfragment.IFragmentVisibility

/**
 * A dialog centred on the screen whose content is a view binding. Subclasses make the binding and
 * fill its views in initView, which runs each time the dialog is shown; onVisible runs each time
 * it comes into view.
 */
abstract class BaseCenterDialog<VB : ViewBinding> : DialogFragment(), IFragmentVisibility {

    private var _binding: VB? = null
    val binding: VB get() = _binding!!

    private var canceledOnTouchOutside = true

    final override var isVisibleToUser = false
        private set

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    abstract fun initView()

    fun setCanceledOnTouchOutside(cancel: Boolean) {
        canceledOnTouchOutside = cancel
        dialog?.setCanceledOnTouchOutside(cancel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = createBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog ?: return
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
        dialog.window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setGravity(Gravity.CENTER)
            it.setLayout((resources.displayMetrics.widthPixels * 0.8f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onResume() {
        super.onResume()
        isVisibleToUser = true
        onVisible()
    }

    override fun onPause() {
        super.onPause()
        isVisibleToUser = false
        onInvisible()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
