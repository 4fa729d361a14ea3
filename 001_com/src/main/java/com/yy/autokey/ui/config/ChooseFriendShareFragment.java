/*
 * Loads the current user's friend list and lets them pick one friend to share a device with, then
 * returns to the previous screen. initView builds the list, the adapter and the result observer,
 * and only then does initData show a progress dialog and call
 * ChooseFriendShareViewModel.queryFriendList. The reply comes back as an ExeResBean through
 * getExeRes, and onGetFriendList copies the view model's friendList into the adapter's list. A
 * tapped row writes its position and ApplyFriendInfo into the activity-scoped MyDevShareViewModel
 * before navigating up, so the screen underneath reads the choice from there.
 */
package com.yy.autokey.ui.config;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.vise.log.ViseLog;
import com.yy.autokey.R;
import com.yy.autokey.adapter.MyFriendRecyclerViewAdapter;
import com.yy.autokey.databinding.FragmentChooseFriendShareBinding;
import com.yy.autokey.domain.model.ExeResBean;
import com.yy.autokey.repository.net.model.ApplyFriendInfo;
import com.yy.autokey.ui.BaseFragment;
import com.yy.autokey.ui.config.share.MyDevShareViewModel;
import com.yy.base.utils.ToastCommon;

import java.util.ArrayList;

public class ChooseFriendShareFragment extends BaseFragment {

    private FragmentChooseFriendShareBinding binding;

    /**
     * Both view models come from the activity's ViewModelProvider, so the loaded friends and the
     * chosen friend outlive this fragment and can be read by other fragments of the same activity.
     */
    private MyDevShareViewModel myDevShareViewModel;
    private ChooseFriendShareViewModel chooseFriendShareViewModel;

    private MyFriendRecyclerViewAdapter myFriendRecyclerViewAdapter;
    /**
     * Holds a copy of the view model's friendList in the same order, so a row position here is
     * also a valid index into getFriendList().
     */
    private ArrayList<ApplyFriendInfo> applyFriendInfos;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        myDevShareViewModel = new ViewModelProvider(getActivity()).get(MyDevShareViewModel.class);
        chooseFriendShareViewModel = new ViewModelProvider(getActivity()).get(ChooseFriendShareViewModel.class);
        binding = FragmentChooseFriendShareBinding.inflate(inflater, container, false);

        // The observer must be registered in initView before initData starts the request, so that
        // the result that ends the progress dialog has a receiver.
        initView();
        initData();

        return binding.getRoot();
    }

    private void initData() {
        // The dialog opened here is closed only by the exeRes observer, either in onGetFriendList
        // or when a bean without exeType arrives.
        showProgressDialog(getString(R.string.waiting));
        chooseFriendShareViewModel.queryFriendList();
    }

    private void initView() {
        applyFriendInfos = new ArrayList<>(8);
        myFriendRecyclerViewAdapter = new MyFriendRecyclerViewAdapter(applyFriendInfos,
                getContext(), (View v) -> {
            handleFriendItemClick(v);
        });
        binding.mdRecyclerviewFriendList.addItemDecoration(getRecyclerViewDivider(getContext(), R.drawable.item_divider_recyclerview));
        binding.mdRecyclerviewFriendList.setAdapter(myFriendRecyclerViewAdapter);
        binding.mdRecyclerviewFriendList.setLayoutManager(new LinearLayoutManager(getContext()));

        binding.ivBack.setOnClickListener((view) -> {
            Navigation.findNavController(view).navigateUp();
        });

        // Bound to the view lifecycle, so no callback touches binding after onDestroyView. Because
        // the view model is activity-scoped and LiveData replays its latest value, reopening this
        // screen delivers the last stored result again.
        chooseFriendShareViewModel.getExeRes().observe(getViewLifecycleOwner(), new Observer<ExeResBean>() {
            @Override
            public void onChanged(ExeResBean exeResBean) {
                ViseLog.d("choose friend getExeRes observe: ");
                // The view model is created with a fresh ExeResBean, so a bean without exeType can
                // arrive as soon as the observer attaches; it only closes the dialog.
                if (exeResBean == null || exeResBean.exeType == null) {
                    dismissDialog();
                    return;
                }

                // Results of "0" for other types are skipped; a friend-list "0" is shown as a failure.
                if ("0".equals(exeResBean.exeRes)
                        && !ChooseFriendShareViewModel.exeType_GetFriend_List.equals(exeResBean.exeType)) {
                    return;
                }

                if (ChooseFriendShareViewModel.exeType_GetFriend_List.equals(exeResBean.exeType)) {
                    onGetFriendList(exeResBean);
                    return;
                }
            }
        });
    }

    private void onGetFriendList(ExeResBean exeResBean) {
        dismissDialog();
        String retCode = exeResBean.exeRes;
        ViseLog.d("choose friend onGetFriendList: ");
        // Only the code "1" counts as success. Any other code, such as "-3" for a non-200 HTTP
        // status, goes into the failure toast text.
        if (String.valueOf(1).equals(retCode)) {
            ArrayList<ApplyFriendInfo> friendGetData = chooseFriendShareViewModel.getFriendList();
            // Clear then addAll on the same list object, because the adapter was built around this
            // instance; replacing the reference would leave the adapter showing the old list.
            applyFriendInfos.clear();
            applyFriendInfos.addAll(friendGetData);
            myFriendRecyclerViewAdapter.notifyDataSetChanged();

            if (friendGetData.isEmpty()) {
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_friend_empty));
            }
        } else {
            ToastCommon.showToastInCenter(getContext(), getString(R.string.str_friend_get_fail_code, retCode));
        }
    }

    private void handleFriendItemClick(View v) {
        // The row position is read from the clicked view's tag, and the unboxing in get(pos)
        // throws if the tag is not an Integer.
        Integer pos = (Integer) v.getTag();
        ViseLog.d("choose friend select pos: " + pos);

        ApplyFriendInfo friendInfo = chooseFriendShareViewModel.getFriendList().get(pos);
        // The position is written before the friend info, so observers of MyDevShareViewModel see
        // both values set by the time navigateUp returns to the previous screen.
        myDevShareViewModel.getFriendSelectedForShare().setValue(pos);
        myDevShareViewModel.getFriendInfoSelectedForShare().setValue(friendInfo);
        Navigation.findNavController(v).navigateUp();
    }

    /**
     * Fills a separate adapter with 32 generated friends (ids "0" to "31") instead of server data,
     * and ends a pull-to-refresh after 2000 ms without loading anything.
     */
    private void testView() {
        ArrayList<ApplyFriendInfo> fKeyDevices = new ArrayList<>(0);

        for (int i = 0; i < 32; i++) {
            ApplyFriendInfo fKeyDevice = new ApplyFriendInfo();
            fKeyDevice.setFriendId(i + "");
            fKeyDevice.setFriendName("friend_" + i);
            fKeyDevice.setRemarkName("friend_remark_name_" + i);
            fKeyDevice.setCreateTime("2022年4月21日22:40:44");
            fKeyDevices.add(fKeyDevice);
        }

        ViseLog.d("list size " + fKeyDevices.size());
        MyFriendRecyclerViewAdapter myFriendRecyclerViewAdapter = new MyFriendRecyclerViewAdapter(fKeyDevices,
                getContext(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleFriendItemClick(v);
            }
        });

        binding.mdRecyclerviewFriendList.addItemDecoration(getRecyclerViewDivider(getContext(), R.drawable.item_divider_recyclerview));
        binding.mdRecyclerviewFriendList.setAdapter(myFriendRecyclerViewAdapter);
        binding.mdRecyclerviewFriendList.setLayoutManager(new LinearLayoutManager(getContext()));

        binding.rlFriendList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh(2000);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The fragment can outlive its view, so the binding is dropped here to stop it holding the
        // destroyed view hierarchy.
        binding = null;
    }
}
