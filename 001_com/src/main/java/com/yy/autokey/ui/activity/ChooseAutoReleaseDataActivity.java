/*
 * Shows a single-choice list of vehicle release years, reusing the brand-list layout and adapter,
 * and returns the picked entry to the caller. onCreate fills the list first and only then builds
 * the RecyclerView, because the adapter and the title decoration both receive this same list
 * object. Tapping a row sends that entry back as the activity result and closes the screen.
 */
package com.yy.autokey.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vise.log.ViseLog;
import com.yy.autokey.R;
import com.yy.autokey.databinding.FragmentChooseAutoBrandBinding;
import com.yy.autokey.repository.net.model.AutoFactoryInfo;
import com.yy.autokey.ui.auto.ChooseAutoBrandViewModel;
import com.yy.autokey.view.AutoFactorySortAdapter;
import com.yy.autokey.view.AutoFactoryTitleItemDecoration;
import com.yy.autokey.view.AutoInfoSortAdapter;

import java.util.ArrayList;
import java.util.Calendar;

public class ChooseAutoReleaseDataActivity extends AppCompatActivity {
    /**
     * Holds the year entries plus one trailing Other entry; row positions from the adapter index
     * straight into this list.
     */
    private ArrayList<AutoFactoryInfo> autoFactoryInfoList = new ArrayList<AutoFactoryInfo>(8);
    private ProgressDialog progressDialog;
    private FragmentChooseAutoBrandBinding binding;
    private LinearLayoutManager manager;
    private AutoFactorySortAdapter mAdapter_AutoBrand;
    private AutoFactoryTitleItemDecoration mDecoration;
    private AutoInfoSortAdapter mAdapter_auto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FragmentChooseAutoBrandBinding.inflate(getLayoutInflater());
        View root = binding.getRoot();
        setContentView(root);

        initData();
        initViewUI();
    }

    // 当前年份往前 25 年，再加一项“其它”
    private void initData() {
        // With nowYear = Y the loop produces the names Y, Y-1, ..., Y-24, which is 25 entries,
        // newest first; the Other entry added after it becomes index 25.
        int nowYear = Calendar.getInstance().get(Calendar.YEAR);

        for (int i = 0; i <= 24; i++) {
            AutoFactoryInfo autoInfo = new AutoFactoryInfo();
            // Every entry carries the same id 9999 and an empty pinyin, so a chosen item can be
            // told apart only by its name.
            autoInfo.setId("9999");
            autoInfo.setName(String.valueOf(nowYear - i));
            autoInfo.setPinYin("");
            autoFactoryInfoList.add(autoInfo);
        }

        AutoFactoryInfo autoFactoryInfo = new AutoFactoryInfo();
        autoFactoryInfo.setId("9999");
        autoFactoryInfo.setName(getString(R.string.autoTypeOther));
        autoFactoryInfo.setPinYin("");
        autoFactoryInfoList.add(autoFactoryInfo);
    }

    private void initViewUI(){
        progressDialog = new ProgressDialog(ChooseAutoReleaseDataActivity.this);
        progressDialog.setCancelable(false);

        // 返回
        binding.ivBack.setOnClickListener(v -> {
            finish();
        });

        binding.tvTitle.setText(R.string.str_auto_release_date);

        // 初始化--a-z的快速跳转导航界面 隐藏
        binding.sideBar.setVisibility(View.INVISIBLE);

        // 年份列表
        manager = new LinearLayoutManager(ChooseAutoReleaseDataActivity.this);
        manager.setOrientation(RecyclerView.VERTICAL);
        binding.rvAutoBrandList.setLayoutManager(manager);
        mAdapter_AutoBrand = new AutoFactorySortAdapter(ChooseAutoReleaseDataActivity.this, autoFactoryInfoList);
        binding.rvAutoBrandList.setAdapter(mAdapter_AutoBrand);
        // The click position is passed unchanged to handleAutoReleaseDataItemClick, which uses it
        // as an index into autoFactoryInfoList.
        mAdapter_AutoBrand.setOnItemClickListener((view, pos) -> {
            handleAutoReleaseDataItemClick(view, pos);
        });
        binding.rvAutoBrandList.addItemDecoration(getRecyclerViewDivider(ChooseAutoReleaseDataActivity.this, R.drawable.item_divider_recyclerview));
        // The title decoration gets the same list the adapter shows, so both stay in step if
        // entries are ever added or removed.
        mDecoration = new AutoFactoryTitleItemDecoration(ChooseAutoReleaseDataActivity.this, autoFactoryInfoList);
        binding.rvAutoBrandList.addItemDecoration(mDecoration);
        binding.rvAutoBrandList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }

    private void handleAutoReleaseDataItemClick(View view, Integer pos){
        ViseLog.d("choose autoBrand select pos: " + pos);
        AutoFactoryInfo info = autoFactoryInfoList.get(pos);
        Intent data = new Intent();

        // The year entry goes back under the brand key of ChooseAutoBrandViewModel, so the caller
        // reads it the same way as a chosen brand; -1 is Activity.RESULT_OK.
        data.putExtra(ChooseAutoBrandViewModel.tag_choose_auto_brand, info);
        setResult(-1, data);
        finish();
    }

    /**
     * Builds a vertical DividerItemDecoration drawn with the given drawable resource; the drawable
     * is loaded from this activity's resources, not from the context passed in.
     */
    public RecyclerView.ItemDecoration getRecyclerViewDivider(Context activity, int resDrawable) {
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
        Drawable divider = getResources().getDrawable(resDrawable);
        dividerItemDecoration.setDrawable(divider);
        return dividerItemDecoration;
    }

    /**
     * If the dialog is already showing the call returns early and the message stays unchanged.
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
        // Dismissing before super.onDestroy keeps the dialog window from outliving the activity.
        dismissDialog();
        super.onDestroy();
    }
}
