/*
 * Runs a two-step password reset: the first panel takes a phone number or email plus a
 * verification code, and the second takes the new password twice. The isChina flag is set from the
 * locale at start and from the region picker. It decides the input type, the length cap, the
 * format check, which send-code call is used and the registerType of the reset request. Sending a
 * code first checks the account with a direct Retrofit call and only then asks ForgetPswViewModel.
 * The view model's result LiveData values are handled in initObserver, which turns them into
 * toasts, the resend countdown or finishing the screen.
 */
package com.yy.autokey.ui.activity

import android.app.ProgressDialog
import android.os.Bundle
import android.os.CountDownTimer
import android.text.InputType
import android.util.Log
import android.view.View
import android.widget.Button
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.brivovex.ble.SimpleConfig
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.solteto.commonlib.utils.SoftKeyBoardUtil
import com.yy.autokey.AppBaseActivity
import com.yy.autokey.R
import com.yy.autokey.databinding.ActivityForget1Binding
import com.yy.autokey.repository.ApiDataStateCode
import com.yy.autokey.repository.ApiGen
import com.yy.autokey.repository.net.PlatformApiServer
import com.yy.autokey.repository.net.model.BaseResponse
import com.yy.autokey.repository.net.model.FoundPswRequest
import com.yy.autokey.repository.net.model.SendSMSRequest
import com.yy.autokey.repository.net.model.UserRegisterRequest
import com.yy.autokey.ui.psw.ForgetPswViewModel
import com.yy.autokey.utils.ComUtils
import com.yy.base.utils.ToastCommon
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ForgetAty : AppBaseActivity() {


    /**
     * Holds the 60-second resend cooldown started by startCountDown; onDestroy cancels it.
     */
    private var countDownTimer: CountDownTimer? = null
    private var forgetPswViewModel: ForgetPswViewModel? = null
    private lateinit var binding: ActivityForget1Binding
    private lateinit var progressDialog: ProgressDialog
    /**
     * True selects phone mode: numeric input capped at 11 characters, an exactly-11-digit check,
     * an SMS code and the phone registerType. False selects email mode with a 40-character cap and
     * an email check.
     */
    private var isChina = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityForget1Binding.inflate(layoutInflater)
        setContentView(binding.root)
        forgetPswViewModel = ViewModelProvider(this)[ForgetPswViewModel::class.java]
        initViewUI()
        setListener()
        initObserver()
    }

    /**
     * Must run before any listener can call showProgressDialog, because progressDialog is lateinit
     * and would throw if it were read first. Only a locale string equal to "zh" picks phone mode;
     * any other value falls to email mode. Both branches also store the choice under "isRegionZh",
     * as the region click handlers do.
     */
    private fun initViewUI() {
        progressDialog = ProgressDialog(this)
        progressDialog.setCancelable(false)
        val currentLocale: String =
            LoginActivity.getCurrentLocale(applicationContext)
        if ("zh" == currentLocale) {
            isChina = true
            binding.etUserMail.hint = getString(R.string.str_register_phone)
            binding.tvRegion.text = getString(R.string.China)
            binding.ivChina.setImageResource(R.mipmap.iv_region_2)
            binding.ivInternational.setImageResource(R.mipmap.iv_region_1)
            binding.etUserMail.inputType = InputType.TYPE_CLASS_NUMBER
            ComUtils.setMaxLength(binding.etUserMail, 11)
            SimpleConfig.setParam(this, "isRegionZh", true)
        } else {
            isChina = false
            binding.etUserMail.hint = getString(R.string.str_register_mail)
            binding.tvRegion.text = getString(R.string.internationality)
            binding.ivChina.setImageResource(R.mipmap.iv_region_1)
            binding.ivInternational.setImageResource(R.mipmap.iv_region_2)
            binding.etUserMail.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            ComUtils.setMaxLength(binding.etUserMail, 40)
            SimpleConfig.setParam(this, "isRegionZh", false)
        }
    }

    private fun setListener() {
        binding.layoutRegion.setOnClickListener { binding.layoutRegion.setVisibility(View.GONE) }
        // Checks step one before showing the password panel. The order of the checks decides the
        // toast: an empty account wins even when the code is also empty. A five-character code
        // such as "12345" is not empty but fails the length-6 test, so it shows format_error. The
        // code is not checked with the server here; it is only sent later in the reset request.
        binding.btNextTxt.setOnClickListener {
            val name = binding.tvRegion.text.toString().trim()
            val mailOrPhone = binding.etUserMail.text.toString().trim()
            val code = binding.etVerifyCode.text.toString().trim()
            if (name.isEmpty() || mailOrPhone.isEmpty() || code.isEmpty() || code.length != 6) {
                if (mailOrPhone.isEmpty()) {
                    ToastUtils.showShort(getString(R.string.str_input_username))
                } else if (code.isEmpty()) {
                    ToastUtils.showShort(getString(R.string.please_input_code))
                } else {
                    ToastUtils.showShort(getString(R.string.format_error))
                }
            } else {
                // The account must also pass the rule for the current region before layoutInput1
                // is swapped for layoutInput2.
                if (!isChina) {
                    if (!ComUtils.isValidEmail(mailOrPhone)) {
                        ToastCommon.showToastInCenter(
                            this,
                            R.string.format_error
                        )
                    } else {
                        binding.layoutInput1.visibility = View.GONE
                        binding.layoutInput2.visibility = View.VISIBLE
                    }
                } else {
                    // Text typed before a region switch is not filtered, so the number must be
                    // exactly 11 digits.
                    if (!Regex("\\d{11}").matches(mailOrPhone)) {
                        ToastCommon.showToastInCenter(
                            this,
                            R.string.format_error
                        )
                    } else {
                        binding.layoutInput1.visibility = View.GONE
                        binding.layoutInput2.visibility = View.VISIBLE
                    }
                }
            }
        }
        // Repeats the phone-mode setup from initViewUI and also closes the picker. Text already in
        // the field is kept, which is why the Next and send checks test the format again.
        binding.tvRegionChina.setOnClickListener {
            isChina = true
            binding.etUserMail.hint = getString(R.string.str_register_phone)
            binding.ivChina.setImageResource(R.mipmap.iv_region_2)
            binding.ivInternational.setImageResource(R.mipmap.iv_region_1)
            binding.layoutRegion.setVisibility(View.GONE)
            binding.tvRegion.setText(R.string.China)
            binding.etUserMail.inputType = InputType.TYPE_CLASS_NUMBER
            ComUtils.setMaxLength(binding.etUserMail, 11)
            SimpleConfig.setParam(this, "isRegionZh", true)
        }
        binding.tvRegionInternational.setOnClickListener {
            isChina = false
            binding.etUserMail.hint = getString(R.string.str_register_mail)
            binding.ivChina.setImageResource(R.mipmap.iv_region_1)
            binding.ivInternational.setImageResource(R.mipmap.iv_region_2)
            binding.layoutRegion.setVisibility(View.GONE)
            binding.tvRegion.setText(R.string.internationality)
            binding.etUserMail.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            ComUtils.setMaxLength(binding.etUserMail, 40)
            SimpleConfig.setParam(this, "isRegionZh", false)
        }
        // Toggles the region picker; tapping the picker layout itself also hides it.
        binding.tvRegion.setOnClickListener {
            if (binding.layoutRegion.getVisibility() == View.VISIBLE) {
                binding.layoutRegion.setVisibility(View.GONE)
            } else {
                binding.layoutRegion.setVisibility(View.VISIBLE)
            }
        }
        binding.ivBack.setOnClickListener { this@ForgetAty.finish() }
        binding.btRegisterTxt.setOnClickListener { handleResetPsw() }
        binding.ivClear.setOnClickListener({ binding.etUserMail.setText("") })
        binding.ivBack.setOnClickListener { finish() }
        // Only an empty field is rejected here. The region format check runs in
        // handleSentVerifyCode, after checkUser has confirmed the account.
        binding.ivSendMailCode.setOnClickListener {
            if (binding.etUserMail.editableText.toString().isEmpty()) {
                ToastCommon.showToastInCenter(this, R.string.str_param_null)
                return@setOnClickListener
            }
            checkUser(binding.etUserMail.text.toString())
        }
    }

    override fun isEnableHideSoftInputFromWindow(): Boolean {
        return true
    }

    /**
     * Both observers return early on "0" without dismissing the dialog; any other value dismisses
     * it first. For a reset, "1" shows success and finishes the screen, while "-1003" and "-1002"
     * get their own long toasts. For example, "-1002" shows str_verify_code_invalid, and every
     * other code is turned into text by ApiDataStateCode.getErrorCodeStr.
     */
    private fun initObserver() {
        forgetPswViewModel!!.exeSendCodeRes.observe(this, Observer { result: String? ->
            if ("0" == result) {
                return@Observer
            }
            dismissDialog()
            if ("1" == result) {
                handleSendVerifyCodeOk()
            } else {
                ToastCommon.showToastInCenter(
                    this@ForgetAty,
                    getString(
                        R.string.str_register_error,
                        ApiDataStateCode.getErrorCodeStr(this@ForgetAty, result)
                    )
                )
            }
        })
        forgetPswViewModel!!.exeFoundPswRes.observe(this, Observer { result: String? ->
            if ("0" == result) {
                return@Observer
            }
            dismissDialog()
            if ("1" == result) {
                ToastCommon.showToastInCenter(
                    this@ForgetAty,
                    getString(R.string.str_reset_psw_ok)
                )
                finish()
            } else if (result == "-1003") {
                ToastCommon.showToastInCenter_long(
                    this@ForgetAty,
                    getString(R.string.str_forget_psw_user_invalid)
                )
            } else if (result == "-1002") {
                ToastCommon.showToastInCenter_long(
                    this@ForgetAty,
                    getString(R.string.str_verify_code_invalid)
                )
            } else {
                ToastCommon.showToastInCenter_long(
                    this@ForgetAty,
                    getString(
                        R.string.str_register_error,
                        ApiDataStateCode.getErrorCodeStr(this@ForgetAty, result)
                    )
                )
            }
        })
    }

    /**
     * While the dialog is already showing, a new message is dropped, so the first message stays on
     * screen.
     */
    fun showProgressDialog(msg: String) {
        if (progressDialog.isShowing()) return
        progressDialog.setMessage(msg)
        progressDialog.show()
    }

    fun dismissDialog() {
        if (progressDialog.isShowing()) progressDialog.dismiss()
    }

    /**
     * Dismisses the dialog so it is not left attached to a destroyed window. It also cancels the
     * timer so onTick stops writing to the button.
     */
    override fun onDestroy() {
        dismissDialog()
        super.onDestroy()
        countDownTimer?.cancel()
    }


    /**
     * Reads the four fields untrimmed, unlike the Next step, which trims them. Because psw must
     * equal rePsw, sending rePsw as the password is the same value. registerType follows isChina
     * at the moment of the reset, not when the code was sent.
     */
    private fun handleResetPsw() {
        SoftKeyBoardUtil.hideSoftKeyboard(this)
        val mail = binding.etUserMail.editableText.toString()
        val code = binding.etVerifyCode.editableText.toString()
        val psw = binding.etPassword.editableText.toString()
        val rePsw = binding.etRePassword.editableText.toString()
        if (mail.isEmpty() || code.isEmpty() || psw.isEmpty() || rePsw.isEmpty()) {
            ToastCommon.showToastInCenter(
                this,
                R.string.str_param_null
            )
            return
        }
        if (psw != rePsw) {
            ToastCommon.showToastInCenter(this, R.string.str_register_two_psw_noEqual)
            return
        }
        // The reset is refused until the view model holds a non-empty randomAfterSendCode. That
        // value is sent as codeRandom next to the typed code.
        val randomStr = forgetPswViewModel?.randomAfterSendCode
        if (randomStr.isNullOrEmpty()) {
            ToastCommon.showToastInCenter_long(
                this,
                R.string.str_register_verifyCode_Random_null
            )
            return
        }
        // The dialog stays up until exeFoundPswRes delivers a value other than "0".
        showProgressDialog(getString(R.string.waiting))
        val param = FoundPswRequest()
        param.account = mail
        param.code = code
        param.codeRandom = randomStr
        param.password = rePsw
        param.registerType =
            if (isChina) UserRegisterRequest.registerType_phone else UserRegisterRequest.registerType_mail
        forgetPswViewModel!!.resetPsw_forgetPsw(param)
    }

    /**
     * Called only from checkUser's success callback, on the raw field text. Phone mode needs
     * exactly 11 digits and requests an SMS of the find-password type; email mode needs
     * ComUtils.isValidEmail and uses sendVerifyCode_mail. Its result arrives through
     * exeSendCodeRes.
     */
    private fun handleSentVerifyCode() {
        val mail = binding.etUserMail.editableText.toString()
        if (mail.isEmpty()) {
            ToastCommon.showToastInCenter(this, R.string.str_register_mail_null)
            return
        }
        if (!isChina) {
            if (!ComUtils.isValidEmail(mail)) {
                ToastCommon.showToastInCenter(this, R.string.format_error)
                return
            }
        } else {
            if (!Regex("\\d{11}").matches(mail)) {
                ToastCommon.showToastInCenter(this, R.string.format_error)
                return
            }
        }
        showProgressDialog(getString(R.string.waiting))
        if (isChina) {
            forgetPswViewModel!!.sendVerifyCode(
                mail,
                SendSMSRequest.sourceType_phone,
                SendSMSRequest.smsType_find_psw
            )
        } else {
            forgetPswViewModel!!.sendVerifyCode_mail(mail)
        }
    }

    /**
     * The button is disabled before the countdown starts, so it cannot send again until onFinish
     * enables it.
     */
    private fun handleSendVerifyCodeOk() {
        ToastCommon.showToastInCenter(this, getString(R.string.str_register_sendCode_ok))
        binding.ivSendMailCode.setEnabled(false)
        startCountDown(binding.ivSendMailCode)
    }


    /**
     * Counts 60,000 ms in 1,000 ms ticks and shows the whole seconds left. Integer division drops
     * the remainder, so 45,600 ms left shows "45". onFinish restores the button text and enables
     * it.
     */
    private fun startCountDown(sendCodeButton: Button) {
        countDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                sendCodeButton.text = (millisUntilFinished / 1000).toString()
            }

            override fun onFinish() {
                sendCodeButton.isEnabled = true
                sendCodeButton.text = getString(R.string.str_register_sendCode)
            }
        }
        countDownTimer?.start()
    }


    // Only requests a verification code once the server confirms the account exists.
    private fun checkUser(account: String) {
        val apiServer =
            ApiGen.generateApi2(PlatformApiServer::class.java)
        // enqueue runs the request asynchronously; Retrofit on Android delivers these callbacks on
        // the main thread, which lets them touch views and show toasts.
        apiServer.checkUser(account).enqueue(object : Callback<BaseResponse<Any>> {
            override fun onResponse(
                call: Call<BaseResponse<Any>>,
                response: Response<BaseResponse<Any>>
            ) {
                Log.e("ddd", GsonUtils.toJson(response.body()))
                val response1 = response.body()
                // A missing body or any code other than 1 is reported as a nonexistent user.
                if (response1 != null && response1.code == 1) {
                    handleSentVerifyCode()
                } else {
                    ToastCommon.showToastInCenter(this@ForgetAty, R.string.user_no_exit)
                }
            }

            // On a transport failure, no progress dialog has been shown yet, so there is nothing
            // to dismiss. A null message is formatted as an empty string.
            override fun onFailure(call: Call<BaseResponse<Any>>, t: Throwable) {
                ToastCommon.showToastInCenter(
                    this@ForgetAty,
                    getString(R.string.str_register_error, t.message ?: "")
                )
            }
        })
    }
}
