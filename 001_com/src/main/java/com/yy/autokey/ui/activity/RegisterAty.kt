/*
 * Runs a two-step sign-up screen. Step one takes a phone number or email address and a
 * verification code, and step two takes a password and a name and submits them. The isChina flag
 * comes from the locale at start-up and from the region picker. It decides the input type and max
 * length, the validation rule, which code sender runs, and the register type. Handlers validate
 * the input, show the progress dialog and call RegisterViewModel. Observers on its two result
 * LiveData close the dialog, then start the resend countdown, finish the screen or show an error.
 */
package com.yy.autokey.ui.activity

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.InputType
import android.view.View
import android.widget.Button
import androidx.lifecycle.ViewModelProvider
import com.brivovex.ble.SimpleConfig
import com.blankj.utilcode.util.ToastUtils
import com.solteto.commonlib.utils.SoftKeyBoardUtil
import com.yy.autokey.AppBaseActivity
import com.yy.autokey.BuildConfig
import com.yy.autokey.R
import com.yy.autokey.databinding.ActivityRegister1Binding
import com.yy.autokey.repository.ApiDataStateCode
import com.yy.autokey.repository.net.model.SendSMSRequest
import com.yy.autokey.repository.net.model.UserRegisterRequest
import com.yy.autokey.ui.register.RegisterViewModel
import com.yy.autokey.ui.start.WebViewActivity
import com.yy.autokey.utils.ComUtils
import com.yy.base.utils.AndroidUtils
import com.yy.base.utils.ToastCommon

class RegisterAty : AppBaseActivity() {

    private lateinit var binding: ActivityRegister1Binding

    /**
     * Created in initViewUI and not cancelable. showProgressDialog and dismissDialog dereference
     * it with !!, so they only work after onCreate has run initViewUI.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Replaced on each successful code send and cancelled in onDestroy, so no tick writes to the
     * button after the screen is gone.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Obtained through ViewModelProvider, so the same instance and its randomAfterSendCode outlive
     * configuration changes of this activity.
     */
    private var registerViewModel: RegisterViewModel? = null

    // 是否用的是中国区的注册
    private var isChina = true

    override fun isEnableHideSoftInputFromWindow(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRegister1Binding.inflate(layoutInflater)
        setContentView(binding.root)

        registerViewModel = ViewModelProvider(this).get(RegisterViewModel::class.java)

        // Order matters: initViewUI creates progressDialog, which the listeners and observers
        // later use through showProgressDialog and dismissDialog.
        initViewUI()
        setListener()
        initObserver()
    }

    private fun initViewUI() {
        // Overseas builds also skip the checkbox checks in the next-button handler. The locale
        // branch below sets both agreement rows again, so their final visibility follows the
        // locale.
        if (BuildConfig.IS_OVERSEA) {
            binding.layoutAgree1.visibility = View.GONE
            binding.layoutAgree2.visibility = View.GONE
        } else {
            binding.layoutAgree1.visibility = View.VISIBLE
            binding.layoutAgree2.visibility = View.GONE
        }

        progressDialog = ProgressDialog(this).apply {
            setCancelable(false)
        }


        // Only the exact value "zh" selects phone registration; any other locale starts in email
        // mode. Either branch also stores isRegionZh through SimpleConfig, the same as the region
        // picker handlers.
        val currentLocale = LoginActivity.getCurrentLocale(applicationContext)
        if ("zh" == currentLocale) {
            binding.tvRegion.text = getString(R.string.China)
            isChina = true
            binding.etUserMail.hint = getString(R.string.str_register_phone)
            binding.ivChina.setImageResource(R.mipmap.iv_region_2)
            binding.ivInternational.setImageResource(R.mipmap.iv_region_1)
            binding.etUserMail.inputType = InputType.TYPE_CLASS_NUMBER
            // Eleven matches the exact phone length checked before sending a code and before
            // moving to step two.
            ComUtils.setMaxLength(binding.etUserMail, 11)
            SimpleConfig.setParam(this, "isRegionZh", true)

            binding.layoutAgree1.visibility = View.VISIBLE
            binding.layoutAgree2.visibility = View.GONE
        } else {
            isChina = false
            binding.etUserMail.hint = getString(R.string.str_register_mail)
            binding.tvRegion.text = getString(R.string.internationality)
            binding.ivChina.setImageResource(R.mipmap.iv_region_1)
            binding.ivInternational.setImageResource(R.mipmap.iv_region_2)
            binding.etUserMail.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            // Email mode caps the field at 40 characters, where phone mode caps it at 11 digits.
            ComUtils.setMaxLength(binding.etUserMail, 40)
            SimpleConfig.setParam(this, "isRegionZh", false)


            binding.layoutAgree1.visibility = View.GONE
            binding.layoutAgree2.visibility = View.VISIBLE
        }
    }

    private fun setListener() {
        // Tapping the open region panel itself closes it and keeps the current selection.
        binding.layoutRegion.setOnClickListener {
            binding.layoutRegion.visibility = View.GONE
        }

        // Moves from step one to step two. Only an agreement row that is currently visible must
        // have its checkbox ticked.
        binding.btNextTxt.setOnClickListener {
            if (!BuildConfig.IS_OVERSEA) {
                if (binding.layoutAgree1.visibility==View.VISIBLE) {
                    if (!binding.checkBox0.isChecked) {
                        ToastCommon.showToastInCenter(this, R.string.login_service_tips)
                        return@setOnClickListener
                    }
                }

                if (binding.layoutAgree2.visibility==View.VISIBLE) {
                    if (!binding.checkBox1.isChecked) {
                        ToastCommon.showToastInCenter(this, R.string.login_service_tips)
                        return@setOnClickListener
                    }
                }
            }

            // These values are trimmed, but handleRegister reads the same fields again without
            // trimming.
            val region = binding.tvRegion.text.toString().trim()
            val user = binding.etUserMail.text.toString().trim()
            val verifyCode = binding.etVerifyCode.text.toString().trim()
            // Step one needs a 6-character code and a valid account before the password layout is
            // shown. A phone must be exactly 11 digits, since text typed before a region switch is
            // not filtered. An email must pass ComUtils.isValidEmail.
            if (region.isNotEmpty() && user.isNotEmpty() &&
                verifyCode.isNotEmpty() && verifyCode.length == 6
            ) {
                if (!isChina) {
                    if (!ComUtils.isValidEmail(user)) {
                        ToastCommon.showToastInCenter(this, R.string.format_error)
                        return@setOnClickListener
                    }
                } else if (!Regex("\\d{11}").matches(user)) {
                    ToastCommon.showToastInCenter(this, R.string.format_error)
                    return@setOnClickListener
                }

                binding.layoutInput1.visibility = View.GONE
                binding.layoutInput2.visibility = View.VISIBLE
            } else {
                // Picks the message for a failed first check. For example, user "abc" with code
                // "12345" is non-empty but too short, so the generic format error is shown.
                if (user.isEmpty()) {
                    ToastUtils.showShort(getString(R.string.str_input_username))
                } else if (verifyCode.isEmpty()) {
                    ToastUtils.showShort(getString(R.string.please_input_code))
                } else
                    ToastUtils.showShort(getString(R.string.format_error))
            }
        }

        // Switches to phone mode like the start-up China branch, but leaves the agreement rows as
        // they were set at start-up.
        binding.tvRegionChina.setOnClickListener {
            isChina = true
            binding.etUserMail.hint = getString(R.string.str_register_phone)
            binding.ivChina.setImageResource(R.mipmap.iv_region_2)
            binding.ivInternational.setImageResource(R.mipmap.iv_region_1)
            binding.layoutRegion.visibility = View.GONE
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
            binding.layoutRegion.visibility = View.GONE
            binding.tvRegion.setText(R.string.internationality)
            binding.etUserMail.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            ComUtils.setMaxLength(binding.etUserMail, 40)
            SimpleConfig.setParam(this, "isRegionZh", false)
        }

        // Toggles the region panel; choosing either region also hides it.
        binding.tvRegion.setOnClickListener {
            if (binding.layoutRegion.visibility == View.VISIBLE) {
                binding.layoutRegion.visibility = View.GONE
            } else {
                binding.layoutRegion.visibility = View.VISIBLE
            }
        }

        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.btRegisterTxt.setOnClickListener {
            handleRegister()
        }

        binding.ivClear.setOnClickListener {
            binding.etUserMail.setText("")
        }

        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.ivSendMailCode.setOnClickListener {
            handleSentVerifyCode()
        }

        // Both agreement links open WebViewActivity with the "url" extra set to "0" or "1". That
        // activity decides what each value shows.
        binding.tvSelectLoginUser.setOnClickListener {
            var intent = Intent(this, WebViewActivity::class.java)
            intent.putExtra("url", "0")
            startActivity(intent)
        }

        binding.tvSelectLoginPri.setOnClickListener {
            var intent = Intent(this, WebViewActivity::class.java)
            intent.putExtra("url", "1")
            startActivity(intent)
        }
    }

    private fun initObserver() {
        // "0" is ignored and leaves any dialog open. "1" means the code was sent. Any other value
        // is passed to ApiDataStateCode to get an error text.
        registerViewModel?.exeSendCodeRes?.observe(this) {
            if ("0" == it) {
                return@observe
            }

            dismissDialog()
            if ("1" == it) {
                handleSendVerifyCodeOk()
            } else {
                ToastCommon.showToastInCenter(
                    this, getString(
                        R.string.str_register_error,
                        ApiDataStateCode.getErrorCodeStr(this, it)
                    )
                )
            }
        }

        registerViewModel!!.exeRegisterRes.observe(this) {
            if ("0" == it) {
                return@observe
            }

            dismissDialog()
            if ("1" == it) {
                ToastCommon.showToastInCenter(this, getString(R.string.str_register_ok))
                finish()
            } else {
                // "-1001" and "-1002" get their own long toasts. Every other non-success value
                // uses the generic register error with ApiDataStateCode's text.
                if (it == "-1001") {
                    ToastCommon.showToastInCenter_long(this, getString(R.string.str_register_user_exist))
                } else if (it == "-1002") {
                    ToastCommon.showToastInCenter_long(this, getString(R.string.str_register_code_invalid))
                } else {
                    ToastCommon.showToastInCenter_long(
                        this, getString(
                            R.string.str_register_error,
                            ApiDataStateCode.getErrorCodeStr(this, it)
                        )
                    )
                }
            }
        }
    }


    /**
     * While the dialog is already showing, a second call does nothing, so the first message stays.
     */
    fun showProgressDialog(msg: String) {
        if (progressDialog!!.isShowing) {
            // 只弹出一次
            return
        }
        progressDialog!!.setMessage(msg)
        progressDialog!!.show()
    }

    fun dismissDialog() {
        if (progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
    }

    override fun onDestroy() {
        // The dialog is dismissed before super.onDestroy so it is not left attached to the
        // finishing activity's window.
        dismissDialog()
        super.onDestroy()
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
    }


    /**
     * Checks run in order: any empty field, then password mismatch, then a missing
     * randomAfterSendCode. Only after all three pass is the dialog shown and the request sent. The
     * outcome arrives through the exeRegisterRes observer.
     */
    private fun handleRegister() {
        SoftKeyBoardUtil.hideSoftKeyboard(this)

        val name = binding.etUserMail.getEditableText().toString()

        // The type follows isChina at submit time, so changing the region after step one changes
        // the type while the account text stays the same.
        var type =
            if (isChina) UserRegisterRequest.registerType_phone else UserRegisterRequest.registerType_mail

        val verifyCode = binding.etVerifyCode.getEditableText().toString()
        val pwd = binding.etPassword.getEditableText().toString()
        val pwd2 = binding.etRePassword.getEditableText().toString()
        // A null view model or a null random both become an empty string, which the check below
        // rejects.
        var random = registerViewModel?.randomAfterSendCode ?: ""
        val mailName = binding.etName.getEditableText().toString()

        if (name.isEmpty() || verifyCode.isEmpty() || pwd.isEmpty() || pwd2.isEmpty() || mailName.isEmpty()) {
            ToastCommon.showToastInCenter(this, R.string.str_register_param_null)
            return
        }

        if (pwd != pwd2) {
            ToastCommon.showToastInCenter(this, R.string.str_register_two_psw_noEqual)
            return
        }

        if (random.isEmpty()) {
            ToastCommon.showToastInCenter_long(
                this,
                R.string.str_register_verifyCode_Random_null
            )
            return
        }

        showProgressDialog(getString(R.string.waiting))

        var request = UserRegisterRequest().apply {
            account = name
            code = verifyCode
            codeRandom = random
            this.name = mailName
            // pwd2 equals pwd at this point, because of the mismatch check above.
            password = pwd2
            country = ""
            phoneType = AndroidUtils.getDevModel()
            registerType = type
            version = "18"
        }

        registerViewModel?.registerUser(request)
    }


    /**
     * Uses the same rules as step one: an 11-digit phone number or a valid email address. The text
     * is not trimmed here, so a trailing space fails both rules.
     */
    private fun handleSentVerifyCode() {
        val name = binding.etUserMail.getEditableText().toString()
        if (name.isEmpty()) {
            ToastCommon.showToastInCenter(this, R.string.str_register_mail_null)
            return
        }
        if (!isChina) {
            if (!ComUtils.isValidEmail(name)) {
                ToastCommon.showToastInCenter(this, R.string.format_error)
                return
            }
        } else if (!Regex("\\d{11}").matches(name)) {
            ToastCommon.showToastInCenter(this, R.string.format_error)
            return
        }

        showProgressDialog(getString(R.string.waiting))
        // Phone mode calls the SMS sender with the phone source and register type; email mode
        // calls the mail sender with the address only.
        if (isChina) {
            registerViewModel!!.sendVerifyCode(
                name,
                SendSMSRequest.sourceType_phone,
                SendSMSRequest.smsType_register
            )
        } else {
            registerViewModel!!.sendVerifyCode_mail(name)
        }
    }

    private fun handleSendVerifyCodeOk() {
        ToastCommon.showToastInCenter(this, getString(R.string.str_register_sendCode_ok))

        // The button stays disabled until the countdown's onFinish, which blocks repeated sends
        // within the 60 seconds.
        binding.ivSendMailCode.isEnabled = false
        startCountDown(binding.ivSendMailCode)
    }

    private fun startCountDown(sendCodeButton: Button) {
        // Counts down 60000 ms and ticks about every 1000 ms. Each tick shows whole seconds left
        // by integer division, so 45300 ms shows "45".
        countDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                sendCodeButton.text = (millisUntilFinished / 1000).toString()
            }

            // Re-enables sending and puts back the original label that the ticks replaced.
            override fun onFinish() {
                sendCodeButton.isEnabled = true
                sendCodeButton.text = getString(R.string.str_register_sendCode)
            }
        }
        countDownTimer!!.start()
    }
}
