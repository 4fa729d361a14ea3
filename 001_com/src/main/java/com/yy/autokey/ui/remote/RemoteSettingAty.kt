/*
 * Lets the user choose whether a remote start is triggered by a count of short presses or by a
 * long press of some seconds, and sends that choice to the server. onCreate inflates the binding,
 * then initViewUI reads the current method and value from the intent extras and draws the matching
 * slider. setListener wires the tabs, sliders and submit button. The sliders and tabs write into
 * the shared fields remoteStartMethod, remoteStartConfigShort and remoteStartConfigLong, and
 * submit reads them when it builds the request. After the server answers, the screen shows a
 * status row and closes one second later.
 */
package com.yy.autokey.ui.remote

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.brivovex.ble.SimpleConfig
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.yy.autokey.AppBaseActivity
import com.yy.autokey.R
import com.yy.autokey.databinding.ActivityRemoreSettingBinding
import com.yy.autokey.repository.ApiGen
import com.yy.autokey.repository.net.SuperKeyApiServer
import com.yy.autokey.repository.net.model.BaseResponse
import com.yy.autokey.repository.net.model.ReportCheckRequest
import com.yy.autokey.view.ProgressDialog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RemoteSettingAty : AppBaseActivity() {
    private lateinit var devRemoteOperViewModel : DevRemoteOperViewModel  //设备远程绑定操作
    private lateinit var binding: ActivityRemoreSettingBinding
    /**
     * Progress dialog shown while the remote-start request is in flight; it is created in
     * initViewUI and dismissed in the callbacks and in onDestroy.
     */
    var mDialog: ProgressDialog? = null
    /**
     * Id sent to the server with the request; it stays empty when the extras carry no "id".
     */
    private var id = ""
    var remoteStartConfigShort = 1          //短按 远程配置（次数）
    var remoteStartConfigLong = 1           //长按 远程配置（秒数）
    var remoteStartConfig = 1               //远程配置
    var remoteStartMethod = 1               //远程设置方式 0：未配置 1：短按触发远程 2：长按触发远程

    /**
     * Must run after the binding is inflated, because it styles the tab views and sliders in
     * binding.
     */
    fun initViewUI(){
        mDialog = ProgressDialog.Builder(this).get()
        mDialog?.setMessage(getString(R.string.set_tips0))
        intent.extras?.let {
            id = it.getString("id","")
            // Extras carry these values as strings, so toInt throws if the text is not a number.
            remoteStartConfig = it.getString("remoteStartConfig","1").toInt()
            remoteStartMethod = it.getString("remoteStartMethod","1").toInt()
            // A method of 0 (not configured) is shown and submitted as short press.
            if (remoteStartMethod == 0){
                    remoteStartMethod = 1
            }

            if (remoteStartMethod == 1){
                binding.tvShortPress.setBgColor(ContextCompat.getColor(this,R.color.white))
                binding.tvShortPress.setTextColor(ContextCompat.getColor(this,R.color.color_333333))
                binding.tvLongPress.setBgColor(ContextCompat.getColor(this,R.color.color_636466))
                binding.tvLongPress.setTextColor(ContextCompat.getColor(this,R.color.white))
                // The loaded value goes into the field for the active method only; the other field
                // keeps its default of 1 until its slider moves.
                remoteStartConfigShort = remoteStartConfig
            }else{
                binding.tvLongPress.setBgColor(ContextCompat.getColor(this,R.color.white))
                binding.tvLongPress.setTextColor(ContextCompat.getColor(this,R.color.color_333333))
                binding.tvShortPress.setBgColor(ContextCompat.getColor(this,R.color.color_636466))
                binding.tvShortPress.setTextColor(ContextCompat.getColor(this,R.color.white))
                remoteStartConfigLong = remoteStartConfig
            }
        }
        // This also runs when there are no extras, so the screen opens in short-press mode at
        // value 1. The slider sits one below the stored value while the label shows the value
        // itself: a stored 3 gives progress 2 and label "3".
        if (remoteStartMethod == 1){
                showProgressShort(remoteStartConfig, remoteStartConfig - 1,binding.seekBarShort)
            }else {
                showProgressLong(remoteStartConfig, remoteStartConfig - 1,binding.seekBarLong)
            }
    }

    private fun setListener() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.seekBarShort.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Slider positions start at 0 and the setting starts at 1, so progress 4 is stored
                // as 5 and labelled "5" through the typeShort flag.
                remoteStartConfigShort = progress + 1
                showProgressShort(progress, progress,seekBar,true)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }

        })
        binding.seekBarLong.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                remoteStartConfigLong = progress + 1
                showProgressLong(progress, progress,seekBar,true)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })

        // Switching tabs does not reset either value, so each method keeps its last slider setting
        // until submit.
        binding.tvShortPress.setOnClickListener {
            remoteStartMethod = 1
            binding.tvShortPress.setBgColor(ContextCompat.getColor(this,R.color.white))
            binding.tvShortPress.setTextColor(ContextCompat.getColor(this,R.color.color_333333))
            binding.tvLongPress.setBgColor(ContextCompat.getColor(this,R.color.color_636466))
            binding.tvLongPress.setTextColor(ContextCompat.getColor(this,R.color.white))
            binding.tvPressText.text = getString(R.string.remote_device_text5)
            binding.tvPressTextTips.text = getString(R.string.remote_device_text6)
            // The end labels of both sliders are rewritten together, so their units always match
            // the active method: plain counts here and seconds in the long-press handler.
            binding.tv0Short.text =  "1"
            binding.tv10Short.text =  "10"
            binding.tv0Long.text =  "1"
            binding.tv10Long.text =  "10"
            binding.layoutShort.visibility =View.VISIBLE
            binding.layoutLong.visibility =View.GONE
        }
        binding.tvLongPress.setOnClickListener {
            remoteStartMethod = 2
            binding.tvLongPress.setBgColor(ContextCompat.getColor(this,R.color.white))
            binding.tvLongPress.setTextColor(ContextCompat.getColor(this,R.color.color_333333))
            binding.tvShortPress.setBgColor(ContextCompat.getColor(this,R.color.color_636466))
            binding.tvShortPress.setTextColor(ContextCompat.getColor(this,R.color.white))
            binding.tvPressText.text = getString(R.string.remote_device_text51)
            binding.tvPressTextTips.text = getString(R.string.remote_device_text7)
            binding.tv0Short.text =  "1s"
            binding.tv10Short.text =  "10s"
            binding.tv0Long.text =  "1s"
            binding.tv10Long.text =  "10s"
            binding.layoutShort.visibility =View.GONE
            binding.layoutLong.visibility =View.VISIBLE
        }

        // submit reads id from the field, which initViewUI has already filled.
        binding.submit.setOnClickListener {
            submit(id)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showProgressShort(end:Int, progress:Int, seekBar: SeekBar, typeShort:Boolean = false){
        binding.layoutShort.visibility =View.VISIBLE
        binding.layoutLong.visibility =View.GONE
        seekBar.progress = progress
        if (typeShort)
        {
            binding.tvProgressShort.text = "${end+1}"
        }else{
            binding.tvProgressShort.text = "$end"
        }
        // The thumb bounds are read now, but the label width is only known after layout, so the
        // placement waits in post.
        val bounds = seekBar.thumb.bounds
        binding.tvProgressShort.post {
            val centerX = bounds.centerX()
            // This centres the label over the thumb and then shifts it right by 10dp. Example:
            // centerX 200px, label width 80px and 10dp = 30px give x = 200 - (40 - 30) = 190.
            val x: Int = centerX - (binding.tvProgressShort.width / 2 - SizeUtils.dp2px(10f))
            binding.tvProgressShort.x = x.toFloat()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showProgressLong(end:Int, progress:Int, seekBar: SeekBar, typeLong:Boolean = false){
        binding.layoutShort.visibility =View.GONE
        binding.layoutLong.visibility =View.VISIBLE
        seekBar.progress = progress

        if (typeLong)
        {
            binding.tvProgressLong.text = "${end+1}s"
        }else{
            binding.tvProgressLong.text = "${end}s"
        }
        val bounds = seekBar.thumb.bounds
        binding.tvProgressLong.post {
            val centerX = bounds.centerX()
            val x: Int = centerX - (binding.tvProgressLong.width / 2 - SizeUtils.dp2px(10f))
            binding.tvProgressLong.x = x.toFloat()
        }
    }
    /**
     * run only groups the steps; this is a plain function call, so no work moves off the calling
     * thread.
     */
    private fun submit(id:String){
        run {
            mDialog?.show()
            //1.上报平台
            var reportCheckRequest :ReportCheckRequest
            if (remoteStartMethod == 1){
                // The value is saved locally before the request is sent, so it stays saved even if
                // the server rejects the request or cannot be reached.
                SimpleConfig.setParam(this,"remoteStartConfig",remoteStartConfigShort.toString())
                reportCheckRequest = ReportCheckRequest(id, remoteStartConfigShort, remoteStartMethod)
            }else{
                SimpleConfig.setParam(this,"remoteStartConfig",remoteStartConfigLong.toString())
                reportCheckRequest = ReportCheckRequest(id, remoteStartConfigLong, remoteStartMethod)
            }
            LogUtils.e("body:" + GsonUtils.toJson(reportCheckRequest))
            // enqueue sends the call asynchronously, and the Callback methods report the result.
            ApiGen.generateApi2NeedToken(SuperKeyApiServer::class.java)
                .remoteStart(reportCheckRequest)
           .enqueue(object :Callback<BaseResponse<Any>>{
                override fun onResponse(
                    call: Call<BaseResponse<Any>>,
                    response: Response<BaseResponse<Any>>
                ) {
                    mDialog?.dismiss()
                    val data = response.body()
                    // Success needs both a parsed body and code 1. An HTTP error response usually
                    // has a null body, so it is shown as failure here rather than in onFailure.
                    val setSuccess = data != null && data.code == 1
                    if (setSuccess){
                        binding.layoutStatusTips.visibility = View.VISIBLE
                        binding.ivStatus.setImageResource(R.mipmap.ico_success)
                        binding.tvStatus.text = getString(R.string.set_tips1)
                    }else{
                        binding.layoutStatusTips.visibility = View.VISIBLE
                        binding.ivStatus.setImageResource(R.mipmap.ico_remote_failed)
                        binding.tvStatus.text = getString(R.string.set_tips2)
                    }
                    // On both success and rejection the screen closes after 1000 ms, so the status
                    // row is visible only briefly.
                    binding.tvStatus.postDelayed(object:Runnable {
                        override fun run() {
                            finish()
                        }
                    },1000)
                }

                // Here the request never got a response, so the screen stays open and the status
                // row hides again after 1000 ms, which lets the user submit again.
                override fun onFailure(call: Call<BaseResponse<Any>>, t: Throwable) {
                    mDialog?.dismiss()
                    binding.layoutStatusTips.visibility = View.VISIBLE

                    binding.ivStatus.setImageResource(R.mipmap.ico_remote_failed)
                    binding.tvStatus.text = getString(R.string.set_tips2)
                    binding.tvStatus.postDelayed(object:Runnable {
                        override fun run() {
                            binding.layoutStatusTips.visibility = View.GONE
                        }
                    },1000)
                }

            })
        }
    }
    fun initObserver(){

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated before initViewUI and setListener run, because both read its
        // views.
        binding = ActivityRemoreSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        devRemoteOperViewModel =
            ViewModelProvider(this).get(DevRemoteOperViewModel::class.java)

        initViewUI()
        setListener()
        initObserver();
    }

    /**
     * The dialog is dismissed before the activity goes away so its window is not left attached to
     * a destroyed activity, for example when the user leaves while a request is still running.
     */
    override fun onDestroy() {
        mDialog?.dismiss()
        super.onDestroy()
    }
}
