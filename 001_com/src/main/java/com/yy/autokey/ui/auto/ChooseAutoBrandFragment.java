/*
 * Shows a letter-indexed, scrollable list of car makers and returns the one the user taps to the
 * calling activity. onCreateView gets the activity-scoped view model and wires the list, side bar
 * and observer in initView before initData starts the request, so the observer exists before any
 * result is posted. The view model reports each request through its exeRes LiveData. The observer
 * passes maker-list results to onGetAutoFactoryRes, which copies the view model's list into the
 * adapter's backing list. When the app is not in Chinese, entries are first renamed to their
 * English names and re-sorted.
 */
package com.yy.autokey.ui.auto;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.vise.log.ViseLog;
import com.yy.autokey.R;
import com.yy.autokey.ZApplication;
import com.yy.autokey.databinding.FragmentChooseAutoBrandBinding;
import com.yy.autokey.domain.model.ExeResBean;
import com.yy.autokey.repository.net.model.AutoFactoryInfo;
import com.yy.autokey.ui.BaseFragment;
import com.yy.autokey.view.AutoFactorySortAdapter;
import com.yy.autokey.view.AutoFactoryTitleItemDecoration;
import com.yy.autokey.view.AutoInfoSortAdapter;
import com.yy.autokey.view.AutoInfoTitleItemDecoration;
import com.yy.base.utils.LanguageSpUtils;
import com.yy.base.utils.ToastCommon;
import com.yy.base.view.WaveSideBar;
import com.yy.base.view.pinyin.PinyinComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public class ChooseAutoBrandFragment extends BaseFragment {

    private FragmentChooseAutoBrandBinding binding;

    private ChooseAutoBrandViewModel chooseAutoBrandViewModel;


    private LinearLayoutManager manager;
    /**
     * Backing list handed to both the adapter and the title decoration in initView; it is refilled
     * with clear and addAll rather than replaced, so both keep seeing the same object.
     */
    private ArrayList<AutoFactoryInfo> autoFactoryInfoList = new ArrayList<>(8);
    private AutoFactorySortAdapter mAdapter_AutoBrand;
    private AutoFactoryTitleItemDecoration mDecoration;
    private AutoInfoSortAdapter mAdapter_auto;
    private AutoInfoTitleItemDecoration mDecoration_autoInfo;
    /**
     * Orders makers by their pinyin index letter; used only when English names replace the Chinese
     * ones.
     */
    private PinyinComparator mComparator = new PinyinComparator();


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Scoped to the activity, so other fragments of the same activity get this instance and
        // its shared selection LiveData.
        chooseAutoBrandViewModel = new ViewModelProvider(getActivity()).get(ChooseAutoBrandViewModel.class);


        binding = FragmentChooseAutoBrandBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        initView();

        initData();
        return root;
    }

    private void initData() {
        // The waiting dialog stays up until the observer gets a result with an exeType, or a null
        // bean, and calls dismissDialog.
        showProgressDialog(getString(R.string.waiting));
        chooseAutoBrandViewModel.getAutoFactoryInfoAllList("", "0", ChooseAutoBrandViewModel.pageSize_autoFactory);
    }

    private void initView() {

        binding.sideBar.setOnTouchLetterChangeListener(new WaveSideBar.OnTouchLetterChangeListener() {
            @Override
            public void onLetterChange(String letter) {

                // A result of -1 means no maker is indexed under that letter; the list is then
                // left where it is. Offset 0 puts the first maker of the section at the top.
                int pos = mAdapter_AutoBrand.getPositionForSection(letter.charAt(0));
                if (pos != -1) {
                    manager.scrollToPositionWithOffset(pos, 0);
                }

            }
        });

        // 设置线性布局
        manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvAutoBrandList.setLayoutManager(manager);
        // 为控件设置数据
        mAdapter_AutoBrand = new AutoFactorySortAdapter(getContext(), autoFactoryInfoList);
        binding.rvAutoBrandList.setAdapter(mAdapter_AutoBrand);


        mAdapter_AutoBrand.setOnItemClickListener((view, position) -> {
            handleAutoBrandItemClick(view, position);
        });


        binding.rvAutoBrandList.addItemDecoration(getRecyclerViewDivider(
                getContext(), R.drawable.item_divider_recyclerview));

        mDecoration = new AutoFactoryTitleItemDecoration(getContext(), autoFactoryInfoList);
        binding.rvAutoBrandList.addItemDecoration(mDecoration);

        binding.rvAutoBrandList.addItemDecoration(new DividerItemDecoration(getContext(),
                DividerItemDecoration.VERTICAL));


        // Finishing without setResult leaves the activity's default RESULT_CANCELED for the
        // caller.
        binding.ivBack.setOnClickListener(view -> {
            if (getActivity() != null) {
                getActivity().finish();
            }
        });


        // 订阅页面显示数据 更改
        chooseAutoBrandViewModel.getExeRes().observe(getViewLifecycleOwner(), new Observer<ExeResBean>() {
            @Override
            public void onChanged(ExeResBean exeResBean) {
                ViseLog.d("choose auto getExeRes observe: ");

                // A null bean or type carries nothing to show, so only the dialog is dismissed.
                if (exeResBean == null || exeResBean.exeType == null) {
                    ViseLog.d("choose auto exeResBean null: ");
                    dismissDialog();
                    return;
                }
                String exeRes = exeResBean.exeRes;
                // "0" marks a result already handled. LiveData re-delivers its last value to a new
                // observer, for example when the view is recreated, and this check stops that
                // stale result being shown again.
                if ("0".equals(exeRes)) {
                    return;
                }
                //获取汽车厂商信息的结果
                if (ChooseAutoBrandViewModel.exeType_get_auto_factory.equals(exeResBean.exeType)) {
                    onGetAutoFactoryRes(exeResBean);
                    return;
                }

            }
        });
    }

    private void onGetAutoFactoryRes(ExeResBean exeResBean) {
        if (exeResBean == null) {
            return;
        }
        if (!(exeResBean.exeType.equals(ChooseAutoBrandViewModel.exeType_get_auto_factory))) {
            return;
        }

        String exeRes = exeResBean.exeRes;
        if ("0".equals(exeRes)) {
            return;
        }
        dismissDialog();

        // Only "1" is success. Any other code ("-2", "-3", "-11" or a server code) shows the
        // failure toast.
        if (String.valueOf(1).equals(exeRes)) {
            if (chooseAutoBrandViewModel.getExeRes().getValue() != null) {
                // The bean is changed in place instead of through setValue, so observers are not
                // notified again.
                chooseAutoBrandViewModel.getExeRes().getValue().exeRes = "0";//应用了这个值表示已经被消费 重置为默认状态
            }
            ArrayList<AutoFactoryInfo> infoList = chooseAutoBrandViewModel.getAutoFactoryInfoList();
            if (infoList == null || infoList.isEmpty()) {
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_get_auto_factory_null));
                return;
            }

            // Outside Chinese, each maker keeps its Chinese name in zhName and shows its English
            // name. Its index letter becomes that name's first character in upper case, e.g.
            // "audi" gives "A". Makers with no English name keep their name and pinyin.
            if (!LanguageSpUtils.isAppInZh_2(ZApplication.getAppContext())) {
                Locale systemLocale = ZApplication.getAppContext().getResources().getConfiguration().locale;
                ViseLog.i("isAppInZh: false");
                ViseLog.i("isAppInZh: false " + systemLocale.getCountry());
                ViseLog.i("isAppInZh: false " + systemLocale.getLanguage());
                ViseLog.i("isAppInZh: false2 " + Locale.CHINESE.getLanguage());


                for (AutoFactoryInfo factoryInfo : infoList) {
                    factoryInfo.setZhName(factoryInfo.getName());
                    String enName = factoryInfo.getEnName();
                    if (enName != null && !enName.isEmpty()) {
                        factoryInfo.setName(enName);
                        String pinyin = enName;
                        pinyin = String.valueOf(pinyin.toUpperCase().charAt(0));
                        factoryInfo.setPinYin(pinyin);
                    }
                }
                // 对获取的数据按照拼音首字母进行排序
                Collections.sort(infoList, mComparator);
            }

            autoFactoryInfoList.clear();
            autoFactoryInfoList.addAll(infoList);
            mAdapter_AutoBrand.notifyDataSetChanged();

        } else {
            if (chooseAutoBrandViewModel.getExeRes().getValue() != null) {
                chooseAutoBrandViewModel.getExeRes().getValue().exeRes = "0";//应用了这个值表示已经被消费 重置为默认状态
            }
            ToastCommon.showToastInCenter(getContext(), getString(R.string.str_get_auto_factory_fail));
        }

    }

    /**
     * Looks the maker up in the view model's list by adapter position, publishes both the index
     * and the object to the shared LiveData, then returns the maker as an Intent extra with
     * RESULT_OK.
     */
    private void handleAutoBrandItemClick(View view, Integer position) {
        ViseLog.d("choose autoBrand select pos: " + position);
        AutoFactoryInfo factoryInfo = chooseAutoBrandViewModel.getAutoFactoryInfoList().get(position);
        chooseAutoBrandViewModel.getmAutoBrandSelectedForShare().setValue(position);
        chooseAutoBrandViewModel.getAutoBrandSelectedForShare().setValue(factoryInfo);


        Intent intent = new Intent();
        intent.putExtra(ChooseAutoBrandViewModel.tag_choose_auto_brand, factoryInfo);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so the binding is dropped here. Any use of binding
        // after this point would throw.
        binding = null;
    }
}
