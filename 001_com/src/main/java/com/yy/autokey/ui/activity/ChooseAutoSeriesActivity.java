/*
 * Loads all vehicles of the brand passed in the intent, groups them by series and shows one
 * swipeable page per series under a tab strip, returning the tapped vehicle as the activity
 * result. onCreate builds the UI and registers the LiveData observer before initData starts the
 * request, so both the observer and the progress dialog exist when the status arrives. The
 * observer routes a finished request to onGetAutoInfoForFactoryRes, which hands the list to
 * handleShowAutoSelector to build the pages. The four ArrayList fields are filled together, so
 * index i in each refers to the same tab.
 */
package com.yy.autokey.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.vise.log.ViseLog;
import com.yy.autokey.R;
import com.yy.autokey.ZApplication;
import com.yy.autokey.adapter.AutoInfoAdapter;
import com.yy.autokey.databinding.FragmentAutoTypeTabBinding;
import com.yy.autokey.domain.model.ExeResBean;
import com.yy.autokey.repository.net.model.AutoFactoryInfo;
import com.yy.autokey.repository.net.model.AutoInfo;
import com.yy.autokey.ui.auto.ChooseAutoBrandViewModel;
import com.yy.base.utils.LanguageSpUtils;
import com.yy.base.utils.ToastCommon;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

public class ChooseAutoSeriesActivity extends AppCompatActivity {
    // 当前车厂品牌
    private AutoFactoryInfo autoFactoryInfo;
    /**
     * Scoped to this activity through ViewModelProvider; its getExeRes LiveData carries the
     * request status and getAutoInfoListByFactory the loaded vehicles.
     */
    private ChooseAutoBrandViewModel chooseAutoBrandViewModel;

    private ProgressDialog progressDialog;

    private ArrayList<String> autoSeriesList = new ArrayList<String>(8); // 车系列表
    /**
     * One inflated page view per series tab, handed to the ViewPager adapter in the same order as
     * autoSeriesList.
     */
    private ArrayList<View> viewList = new ArrayList<View>(8);
    // 车系分组内车型
    private ArrayList<ArrayList<AutoInfo>> autoInfoListByType = new ArrayList<ArrayList<AutoInfo>>(8);
    /**
     * Holds each page's adapter at the same index as its tab.
     */
    private ArrayList<AutoInfoAdapter> autoInfoAdapterList = new ArrayList<AutoInfoAdapter>(8);
    private FragmentAutoTypeTabBinding binding;

    private CommonNavigator tabLayout_commonNavigator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FragmentAutoTypeTabBinding.inflate(getLayoutInflater());
        View root = binding.getRoot();
        setContentView(root);

        chooseAutoBrandViewModel = new ViewModelProvider(this).get(ChooseAutoBrandViewModel.class);
        initViewUI();

        // 获取当前品牌的车型列表
        initData();
    }

    private void initData(){
        Intent intent = getIntent();
        // The brand must arrive as a Serializable extra; if it or its id is missing or empty, a
        // toast is shown and no request is made, so the tabs stay empty.
        autoFactoryInfo = (AutoFactoryInfo) intent.getSerializableExtra(ChooseAutoBrandViewModel.tag_choose_auto_brand);
        if (autoFactoryInfo == null || autoFactoryInfo.getId() == null || autoFactoryInfo.getId().isEmpty()) {
            ToastCommon.showToastInCenter(ChooseAutoSeriesActivity.this,R.string.str_auto_select_brand_first);
            return;
        }

        // 获取当前品牌所有车系、车型
        showProgressDialog(getString(R.string.waiting));
        // Requests the brand's vehicles starting from "0" with the view model's page size; the
        // dialog shown just before is closed once a non-zero status arrives.
        chooseAutoBrandViewModel.getAutoInfoForFactory(autoFactoryInfo.getId(), "0", ChooseAutoBrandViewModel.pageSize_autoInfo);
    }

    private void initViewUI(){
        progressDialog = new ProgressDialog(ChooseAutoSeriesActivity.this);
        progressDialog.setCancelable(false);

        // 返回
        binding.ivBack.setOnClickListener(v -> {
            finish();
        });

        // 车系列表
        tabLayout_commonNavigator = new CommonNavigator(this);

        // 车系列表 监听
        chooseAutoBrandViewModel.getExeRes().observe(this, new Observer<ExeResBean>() {
            @Override
            public void onChanged(ExeResBean exeResBean) {
                ViseLog.d("choose auto getExeRes observe: ");
                // A null bean or type carries no usable status, so the dialog is closed and
                // nothing else happens.
                if (exeResBean == null || exeResBean.exeType == null){
                    ViseLog.d("choose auto exeResBean null: ");
                    dismissDialog(); // 隐藏dialog
                    return;
                }
                // Status "0" marks a value already handled; LiveData hands its last value to an
                // observer again, for example after the activity is recreated, and this check
                // keeps that from rebuilding the tabs.
                if ("0".equals(exeResBean.exeRes)) {
                    return;
                }

                if (ChooseAutoBrandViewModel.exeType_get_auto_Info.equals(exeResBean.exeType)){
                    ChooseAutoSeriesActivity.this.onGetAutoInfoForFactoryRes(exeResBean);
                }
            }
        });

        tabLayout_commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Tab count follows autoSeriesList, which stays empty until handleShowAutoSelector
                // fills it and calls notifyDataSetChanged.
                return autoSeriesList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(autoSeriesList.get(index));
                clipPagerTitleView.setTextColor(Color.parseColor("#FFBCBCBD"));//前景色
                clipPagerTitleView.setClipColor(Color.WHITE);//选中后的颜色
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is both the tab position and the page index, since tabs and pages
                        // are built from the same list order.
                        binding.vpAutoFragment.setCurrentItem(index);
                    }
                });
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }

        });

        // 车系列表布置
        binding.tabLayout.setNavigator(tabLayout_commonNavigator);

        binding.vpAutoFragment.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return viewList.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                // Pages are pre-built views; each is added to the pager and returned as its own
                // key, which is why isViewFromObject compares by identity.
                binding.vpAutoFragment.addView(viewList.get(position));
                return viewList.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int pos, Object obj) {
                binding.vpAutoFragment.removeView(viewList.get(pos));
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }
        });
        // Forwards the pager's scroll and selection events to the tab strip so the highlighted tab
        // follows swipes.
        binding.vpAutoFragment.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                binding.tabLayout.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                binding.tabLayout.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                binding.tabLayout.onPageScrollStateChanged(state);
            }
        });
    }

    private void onGetAutoInfoForFactoryRes(ExeResBean exeResBean) {
        // exeType is non-null here because the observer checks it before calling this method.
        if (exeResBean == null || !exeResBean.exeType.equals(ChooseAutoBrandViewModel.exeType_get_auto_Info)){
            return;
        }

        String exeRes = exeResBean.exeRes;
        if ("0".equals(exeRes)) {
            return;
        }
        // The dialog closes for both success and failure, since any status other than "0" ends the
        // request.
        dismissDialog(); // 隐藏dialog

        // 获取车型数据后,立刻清除返回code
        if (chooseAutoBrandViewModel.getExeRes().getValue() != null)
            chooseAutoBrandViewModel.getExeRes().getValue().exeRes = "0";

        // Status "1" is success; any other non-zero value is treated as a failure and only a toast
        // is shown.
        if (String.valueOf(1).equals(exeRes)) {
            // 获取成功
            ArrayList<AutoInfo> autoInfoList = chooseAutoBrandViewModel.getAutoInfoListByFactory();
            if (autoInfoList == null || autoInfoList.isEmpty()){
                // 未获取到数据
                ToastCommon.showToastInCenter(this,getString(R.string.str_get_auto_Info_null));
                return;
            }
            handleShowAutoSelector(autoInfoList);
        } else {
            // 获取失败
            ToastCommon.showToastInCenter(this,getString(R.string.str_get_auto_Info_fail));
        }
    }

    // 选车
    private void handleShowAutoSelector(ArrayList<AutoInfo> autoInfoList){
        // 按车系分组
        HashMap<String, ArrayList<AutoInfo>> map = new HashMap<>(8);

        // 中英文切换
        if (!LanguageSpUtils.isAppInZh_2(ZApplication.getAppContext())) {
            // 非中文,为英文
            for (AutoInfo autoInfo : autoInfoList) {
                // When the app is not in Chinese, the original names are kept in the zh fields and
                // replaced by the English ones only where those are non-empty, so the grouping
                // below uses English series names when available.
                autoInfo.setZhType(autoInfo.getType()); // 保存中文车系名称
                autoInfo.setZhName(autoInfo.getName()); // 保存中文车型名称

                if (autoInfo.getEnName() != null && !autoInfo.getEnName().isEmpty())
                    autoInfo.setName(autoInfo.getEnName()); // 设置英文车型名称
                if (autoInfo.getEnType() != null && !autoInfo.getEnType().isEmpty())
                    autoInfo.setType(autoInfo.getEnType()); // 设置英文车系名称
            }
        }

        // Groups vehicles by their current type; each group keeps the order the vehicles had in
        // autoInfoList.
        for (AutoInfo autoInfo : autoInfoList) {
            ArrayList<AutoInfo> arrayList = map.get(autoInfo.getType());
            if (arrayList == null) {
                arrayList = new ArrayList<AutoInfo>();
                arrayList.add(autoInfo);
                map.put(autoInfo.getType(), arrayList);
            } else {
                arrayList.add(autoInfo);
            }

        }

        Set<String> typeKey = map.keySet();
        ArrayList<String> typeList = new ArrayList<String>(typeKey);
        // Series names are sorted in natural String order before the two fixed tabs are added.
        // Example: types B, A, B give tabs All, A, B, Other, where All holds all three vehicles
        // and B holds two.
        Collections.sort(typeList);

        // 手动添加一个类别 -- “全部”, 用于显示所有车型
        typeList.add(0, getString(R.string.autoTypeAll));
        // The All tab maps to the full autoInfoList itself, not a copy.
        map.put(getString(R.string.autoTypeAll), autoInfoList);

        // 手动添加最后一个类别 -- “其它”,放在列表最后
        typeList.add(typeList.size(), getString(R.string.autoTypeOther));
        // The Other tab's list comes from ChooseAutoBrandViewModel.getOtherAutoInfo, given the
        // localized Other label.
        map.put(getString(R.string.autoTypeOther), ChooseAutoBrandViewModel.getOtherAutoInfo(getString(R.string.autoTypeOther)));

        // Each pass appends to all four tab lists at once, which keeps their indices aligned.
        for (String autoSeries : typeList) {
            autoSeriesList.add(autoSeries); // 车系列表中添加该分组--车系

            autoInfoListByType.add(map.get(autoSeries)); // 保存车系名字的车型列表,便于点击后取得车型

            // Inflated with a null parent, so the view is attached only when the pager adapter
            // adds it in instantiateItem.
            View view = getLayoutInflater().inflate(R.layout.fragment_choose_auto_type, null); // 车系的车型列表布局
            viewList.add(view);

            AutoInfoAdapter autoInfoAdapter = new AutoInfoAdapter(ChooseAutoSeriesActivity.this, map.get(autoSeries)); // 设置分组内车型显示适配器
            autoInfoAdapter.setOnItemClickListener(new AutoInfoAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Only the row position is passed on; handleItemAutoClick finds the series
                    // from the pager's current page.
                    ChooseAutoSeriesActivity.this.handleItemAutoClick(position);
                }
            });
            autoInfoAdapterList.add(autoInfoAdapter); // 增加车型的适配器缓存

            RecyclerView ryAutoTypeItem = view.findViewById(R.id.ryAutoTypeItem); // 设置分组内车型列表
            ryAutoTypeItem.setAdapter(autoInfoAdapter);
        }

        // Both the tab strip and the pager are refreshed so their counts pick up the new lists.
        tabLayout_commonNavigator.notifyDataSetChanged();
        binding.vpAutoFragment.getAdapter().notifyDataSetChanged();
    }

    private void handleItemAutoClick(int position){
        // Takes the page on screen as the one whose row was tapped; pos indexes autoInfoListByType
        // and position indexes that series' list.
        int pos = binding.vpAutoFragment.getCurrentItem(); // 当前车系分组
        AutoInfo autoInfo = autoInfoListByType.get(pos).get(position);
        ViseLog.d("choose auto list: "+ autoInfo.getName());
        Intent data = new Intent();
        // The vehicle goes back under tag_choose_auto_series with -1, which is Activity.RESULT_OK.
        data.putExtra(ChooseAutoBrandViewModel.tag_choose_auto_series, autoInfo);
        setResult(-1, data);
        finish();
    }

    /**
     * Returns early while the dialog is showing, so the first message stays.
     */
    public void showProgressDialog(String errorMessage){
        if (progressDialog.isShowing()) {
            return;
        }
        progressDialog.setMessage(errorMessage);
        progressDialog.show();
    }
    public void dismissDialog(){
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        dismissDialog();
        super.onDestroy();
    }
}
