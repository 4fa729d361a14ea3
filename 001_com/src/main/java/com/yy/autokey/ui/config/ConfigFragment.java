/*
 * Shows the settings of the current device and lets the user edit its Hphm value, pick an
 * auto-sense level and confirm unbinding. The fragment-scoped ConfigViewModel is asked for device
 * info in initData, and initView then observes getCurrentDevInfo, getCurrentDevRawInfo and
 * getExeRes. LiveData hands a new observer its latest value, so a reply stored before the
 * observers attach still reaches the views. An Hphm edit changes the held GetDevResp in place
 * before calling changeAutoHphm, and onAutoHphmChanged undoes it when the result code is not "1".
 */
package com.yy.autokey.ui.config;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.input.DialogInputExtKt;
import com.brivovex.ble.bean.DevInfoBean;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.solteto.commonlib.utils.UI_Utils;
import com.yy.autokey.R;
import com.yy.autokey.databinding.FragmentConfigBinding;
import com.yy.autokey.domain.model.ExeResBean;
import com.yy.autokey.repository.net.model.GetDevResp;
import com.yy.autokey.ui.BaseFragment;
import com.yy.autokey.view.ArrayWheelAdapter;
import com.yy.base.utils.ToastCommon;

import java.util.ArrayList;
import java.util.HashMap;

public class ConfigFragment extends BaseFragment {

    private FragmentConfigBinding binding;

    private LinearLayout.LayoutParams layoutParams_dialog_title;

    //弹框 选择灵敏度
    private BottomSheetDialog mBottomSheetDialog;
    private ArrayList<String> mSenseOptionsItems;

    /**
     * Maps the device's auto-sense character to its display label and is filled once in initData.
     * It needs the fragment to be attached, because getString does.
     */
    private final HashMap<Character, String> autoSenseTypeStrMap = new HashMap<>(4);

    private ConfigViewModel configViewModel;

    /**
     * pendingHphmResp and previousHphm are the object changed by the last edit request and its
     * value before the change. onAutoHphmChanged needs both to roll a failed change back.
     */
    private GetDevResp pendingHphmResp;
    private String previousHphm;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        configViewModel = new ViewModelProvider(this).get(ConfigViewModel.class);
        binding = FragmentConfigBinding.inflate(inflater, container, false);

        initData();
        initView();

        return binding.getRoot();
    }

    private void initData() {
        autoSenseTypeStrMap.put(DevInfoBean.dev_auto_sense_type_close, getString(R.string.str_auto_sense_colse));
        autoSenseTypeStrMap.put(DevInfoBean.dev_auto_sense_type_far, getString(R.string.str_auto_sense_far));
        autoSenseTypeStrMap.put(DevInfoBean.dev_auto_sense_type_middle, getString(R.string.str_auto_sense_middle));
        autoSenseTypeStrMap.put(DevInfoBean.dev_auto_sense_type_near, getString(R.string.str_auto_sense_near));

        configViewModel.queryCurrentDevInfo();
    }

    private void initView() {
        configViewModel.getCurrentDevInfo().observe(getViewLifecycleOwner(), new Observer<GetDevResp>() {
            @Override
            public void onChanged(GetDevResp getDevResp) {
                if (getDevResp == null) {
                    return;
                }
                // Device info has arrived, so the Bluetooth icon and search field switch to their
                // selected state and both text views show the Hphm.
                binding.ivBluetooth.setSelected(true); //连接状态
                binding.etSearch.setSelected(true);
                binding.etSearch.setText(getDevResp.getHphm());
                binding.tvAutoId.setText(getDevResp.getHphm());
            }
        });

        configViewModel.getCurrentDevRawInfo().observe(getViewLifecycleOwner(), new Observer<DevInfoBean>() {
            @Override
            public void onChanged(DevInfoBean devInfoBean) {
                if (devInfoBean == null) {
                    return;
                }

                // The raw value is cast to char so it matches the map's Character keys. A value
                // with no entry yields null, and TextView shows null as empty text.
                binding.tvLabelSenseOper.setText(autoSenseTypeStrMap.get((char) devInfoBean.getData_str_auto_sense()));
            }
        });

        // Only exeType_changeAutohphm results are acted on, and any other type is ignored. A
        // missing bean or exeType only closes the progress dialog.
        configViewModel.getExeRes().observe(getViewLifecycleOwner(), (exeResBean) -> {
            if (exeResBean == null || exeResBean.exeType == null) {
                dismissDialog();
                return;
            }

            if (ConfigViewModel.exeType_changeAutohphm.equals(exeResBean.exeType)) {
                onAutoHphmChanged(exeResBean);
                return;
            }
        });

        initLayoutParam();
        initSenseItemSelectDialog();

        //自动感应
        binding.itemAutoSense.setOnClickListener((v) -> {
            handleItemSenseClick();
        });

        //解除绑定
        binding.itemKeyUnbind.setOnClickListener((v) -> {
            handleItemUnbindClick();
        });

        //自动识别ID设置
        binding.itemAutoId.setOnClickListener((v) -> {
            handleItemAutoIdClick();
        });
    }

    private void onAutoHphmChanged(ExeResBean exeResBean) {
        String retCode = exeResBean.exeRes;
        // The progress dialog opened by handleChangeAutoHphm is closed whatever the result code.
        dismissDialog();
        if (String.valueOf(1).equals(retCode)) {
            //修改成功
            ToastCommon.showToastInCenter(getContext(), R.string.str_config_change_hphm);
        } else {
            // Example: the user changed "A1" to "B2" and the result is "-3". The held object gets
            // "A1" back, and the toast shows code -3.
            if (pendingHphmResp != null) {
                pendingHphmResp.setHphm(previousHphm);
            }
            ToastCommon.showToastInCenter(getContext(), getString(R.string.str_config_change_hphm_fail, retCode));
        }
    }

    private void initLayoutParam() {
        //dialog标题布局参数
        layoutParams_dialog_title = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins are 8dp left and right and 16dp top and bottom, and the height is fixed at 34dp,
        // each converted from dp to pixels with dip2px_2.
        int uiSize = UI_Utils.dip2px_2(getContext(), 16);
        int uiSize1 = UI_Utils.dip2px_2(getContext(), 8);
        layoutParams_dialog_title.setMargins(uiSize1, uiSize, uiSize1, uiSize);
        layoutParams_dialog_title.height = UI_Utils.dip2px_2(getContext(), 34);
    }

    /**
     * Builds the bottom sheet once and reuses it each time handleItemSenseClick confirms. The
     * wheel lists the four labels in the order close, near, middle and far.
     */
    private void initSenseItemSelectDialog() {
        View mBottomSheetView = View.inflate(getContext(), R.layout.layout_bottom_dialog_auto_sense_select, null);
        mBottomSheetDialog = new BottomSheetDialog(getContext());
        mBottomSheetDialog.setContentView(mBottomSheetView);

        //data
        final WheelView wheelView = mBottomSheetView.findViewById(R.id.wheelview);
        wheelView.setCyclic(false);

        wheelView.isCenterLabel(true);

        mSenseOptionsItems = new ArrayList<>();
        mSenseOptionsItems.add(getString(R.string.str_auto_sense_colse));
        mSenseOptionsItems.add(getString(R.string.str_auto_sense_near));
        mSenseOptionsItems.add(getString(R.string.str_auto_sense_middle_2));
        mSenseOptionsItems.add(getString(R.string.str_auto_sense_far));

        // Index 2 starts the wheel on the third label, the middle level.
        wheelView.setCurrentItem(2);
        wheelView.setAdapter(new ArrayWheelAdapter<>(mSenseOptionsItems));

        wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // A selection only shows its label as a toast; the chosen level is not sent
                // anywhere.
                ToastCommon.showToastInCenter(getActivity(), (mSenseOptionsItems.get(index) + ""));
            }
        });
    }

    /**
     * Asks for confirmation first and opens the sense bottom sheet only on the positive button.
     * setCancelable(false) and setCanceledOnTouchOutside(false) leave the two buttons as the only
     * way out.
     */
    private void handleItemSenseClick() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());

        //title
        View dialogTitle = View.inflate(getContext(), R.layout.layout_dialog_title, null);
        TextView tvTitle = dialogTitle.findViewById(R.id.tvDialogTitle);
        tvTitle.setText(R.string.str_sense_dialog_title);
        dialog.setCustomTitle(dialogTitle);

        dialog.setMessage(getString(R.string.str_auto_sense_notify));
        dialog.setPositiveButton(R.string.text_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                //show sense dialog
                mBottomSheetDialog.show();
            }
        });
        dialog.setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        dialog.setCancelable(false);

        AlertDialog mAlertDialog = dialog.create();
        mAlertDialog.setCanceledOnTouchOutside(false);
        mAlertDialog.show();
    }

    private void handleItemUnbindClick() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
        //title
        View dialogTitle = View.inflate(getContext(), R.layout.layout_dialog_title, null);
        TextView tvTitle = dialogTitle.findViewById(R.id.tvDialogTitle);
        tvTitle.setText(R.string.str_title_unbind);
        dialog.setCustomTitle(dialogTitle);

        String message = getString(R.string.str_title_unbind_notify);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(message);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
        // The span covers the whole message, from index 0 to its length, so all of the warning
        // text is drawn in red.
        spannableStringBuilder.setSpan(redSpan, 0, message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        dialog.setMessage(spannableStringBuilder);

        dialog.setPositiveButton(R.string.text_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Confirming only shows a toast; no unbind request is made.
                ToastCommon.showToastInCenter(getContext(), "unbind click");

            }
        });
        dialog.setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        dialog.setCancelable(false);

        AlertDialog mAlertDialog = dialog.create();
        mAlertDialog.setCanceledOnTouchOutside(false);
        mAlertDialog.show();
    }

    private void handleItemAutoIdClick() {
        // The cast is needed because getCurrentDevInfo's value is not typed as GetDevResp. Without
        // loaded device info the click does nothing, since the dialog has no current value to
        // prefill.
        GetDevResp getDevResp= (GetDevResp) configViewModel.getCurrentDevInfo().getValue();
        if (getDevResp == null) {
            return;
        }
        String title = getString(R.string.str_bind_input_autoID);
        MaterialDialog autoIdDialog = new MaterialDialog(getContext(), MaterialDialog.getDEFAULT_BEHAVIOR());
        autoIdDialog.setTitle(R.string.title_set_autoId);

        // The dialog title string goes in as the input hint and the current Hphm as the prefill.
        // With waitForPositiveButton true and allowEmpty false, the callback runs only after the
        // positive button is pressed.
        autoIdDialog = DialogInputExtKt.input(autoIdDialog, title, null, getDevResp.getHphm(), null, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME | InputType.TYPE_TEXT_FLAG_CAP_WORDS, null, true, false, (materialDialog, charSequence) -> {
            handleChangeAutoHphm(charSequence, getDevResp);
            // The callback is a Kotlin function returning Unit, so from Java it has to return an
            // object, and null is returned.
            return null;
        });

        autoIdDialog.show();
    }

    private void handleChangeAutoHphm(CharSequence charSequence, GetDevResp getDevResp) {
        // Empty input gets a toast and no request. Input equal to the current Hphm returns without
        // a request or a progress dialog.
        if (charSequence == null || charSequence.toString().isEmpty()) {
            ToastCommon.showToastInCenter(getContext(), R.string.str_config_hphm_invalid);
            return;
        }

        if (charSequence.toString().equals(getDevResp.getHphm())) {
            return;
        }

        // Written into the held object before the request; onAutoHphmChanged restores the old
        // value if the change fails.
        pendingHphmResp = getDevResp;
        previousHphm = getDevResp.getHphm();
        getDevResp.setHphm(charSequence.toString());
        showProgressDialog(getString(R.string.waiting));
        // The view model receives the already-changed object, so the request carries the new Hphm.
        configViewModel.changeAutoHphm(getDevResp);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The binding is cleared because the fragment can outlive its view, and observers bound to
        // getViewLifecycleOwner stop before this runs.
        binding = null;
    }
}
