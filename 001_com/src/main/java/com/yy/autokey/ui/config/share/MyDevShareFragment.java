/*
 * Shows the devices the current user has shared out, lets the user create a new share (to an
 * in-app friend, or through a WeChat mini program) and cancel an existing one. Both ViewModels
 * come from the activity, so a friend picked on the friend-selection screen reaches this fragment
 * through their shared LiveData. Every server result arrives on the single exeRes LiveData and is
 * routed by exeType to onShareDevRes, onQueryMyShareDevList or onCancelShareDevList. A handled
 * result is marked by setting exeRes to "0" or clearing the value, so it is not processed again
 * when the view comes back. Cancelling a super share needs a bound Bluetooth service and a
 * connected device, and a Bluetooth write follows the server cancel.
 */
package com.yy.autokey.ui.config.share;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.list.DialogSingleChoiceExtKt;
import com.brivovex.ble.IDeviceSyncCallback;
import com.brivovex.ble.bean.DevInfoBean;
import com.brivovex.ble.bean.DevVersionBean;
import com.brivovex.ble.bean.GenWriteReqDataBean;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.vise.baseble.multidev.ViseBluetooth2;
import com.vise.log.ViseLog;
import com.yy.autokey.R;
import com.yy.autokey.ZApplication;
import com.yy.autokey.adapter.MyShareDevdRecyclerViewAdapter;
import com.yy.autokey.databinding.FragmentDevShareListBinding;
import com.yy.autokey.domain.model.ExeResBean;
import com.yy.autokey.repository.ApiDataStateCode;
import com.yy.autokey.repository.net.model.ApplyFriendInfo;
import com.yy.autokey.repository.net.model.CreateShareDevResp;
import com.yy.autokey.repository.net.model.GetDevResp;
import com.yy.autokey.repository.net.model.ShareDevInfo;
import com.yy.autokey.repository.net.model.ShareDevRequest;
import com.yy.autokey.ui.BaseBleFragment;
import com.yy.autokey.ui.config.ConfigViewModel;
import com.yy.autokey.wxapi.SendToWXUtil;
import com.yy.base.utils.ToastCommon;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public class MyDevShareFragment extends BaseBleFragment {
    private FragmentDevShareListBinding binding;
    private MyDevShareViewModel myDevShareViewModel;
    private ConfigViewModel configViewModel;
    /**
     * The adapter is given this list by reference, so it is only changed in place (clear, addAll,
     * remove) followed by a notify call, and must never be reassigned.
     */
    private ArrayList<ShareDevInfo> autoKeyListShare = new ArrayList<ShareDevInfo>(0);
    private MyShareDevdRecyclerViewAdapter myShareDevdRecyclerViewAdapter;

    // 列表点击位置
    private Integer itemClickPosition;
    /**
     * chooseDevShareType is set in the share-type dialog and read by handleSendDevShareRequest
     * only after the round trip to the friend list, so it has to keep its value across that
     * navigation.
     */
    private String chooseDevShareType, chooseDevShareType_tmp;
    /**
     * The row captured when a cancel starts; the confirm button and onCancelShareDevList both read
     * it instead of indexing the list again.
     */
    private ShareDevInfo shareDevInfo_current_select;

    // 共享方式
    private int devShareCategory =0;       // 0 默认类型， 1: 分享到微信, 2: 分享给平台好友
    /**
     * onShareDevRes compares devShareCategory with these two values to decide whether a successful
     * share opens WeChat or just refreshes the list.
     */
    private int devShareCategory_weChat=1;
    private int devShareCategory_APP=2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Scoped to the activity, so the friend-selection destination sees the same instances and
        // state survives this view being recreated.
        myDevShareViewModel =
                new ViewModelProvider(this.getActivity()).get(MyDevShareViewModel.class);
        configViewModel =
                new ViewModelProvider(this.getActivity()).get(ConfigViewModel.class);
        binding = FragmentDevShareListBinding.inflate(inflater, container, false);
        ConstraintLayout root = binding.getRoot();

        // initView must run before initData because it creates the adapter, which
        // onQueryMyShareDevList notifies when the query result arrives.
        initView();
        initData();

        return root;
    }

    private void initView(){

        binding.ivBack.setOnClickListener(v->
                Navigation.findNavController(v).navigateUp());

        // Only reveals the share-choice panel; the request itself starts from one of that panel's
        // buttons.
        binding.ivAddShare.setOnClickListener( v->{
                    handleShareDev_newFlow(); // 新版

        });


        initShareChooseBottomDialog();

        initRecyclerView();

        // The friend-selection screen posts the chosen friend here; null means nothing is pending,
        // and the value is cleared after use so returning to this view does not send the share
        // twice.
        myDevShareViewModel.getFriendInfoSelectedForShare().observe(getViewLifecycleOwner(), friendInfo ->{
            if( friendInfo == null){
                return;
            }

            ViseLog.i("friend select pos: "  );
            ToastCommon.showToastInCenter(getContext(),
                    getString(R.string.str_config_select_friend) + friendInfo.getFriendName());

            // handleSendDevShareRequest ignores the position argument, so -1 is passed.
            Integer pos = -1;
            handleSendDevShareRequest(pos, friendInfo );

            // 清空
            myDevShareViewModel.getFriendInfoSelectedForShare().setValue(null);
        });

        // All server calls report through this one LiveData. An exeRes of "0" marks a result
        // already handled, so a value delivered again to a re-attached observer does nothing.
        myDevShareViewModel.getExeRes().observe(getViewLifecycleOwner(),(exeResBean ) ->{
            if (exeResBean == null || exeResBean.exeType == null) {
                return;
            }
            if("0".equals(exeResBean.exeRes)){
                return;
            }
            ViseLog.i("getExeRes observe: " + exeResBean.exeType );

            // The exeType string of the result picks the handler; unknown types fall through and
            // are ignored.
            if( myDevShareViewModel.exeType_devShareRequest.equals(exeResBean.exeType )){
                onShareDevRes(exeResBean);
            }else if(myDevShareViewModel.exeType_query_my_share_dev.equals(exeResBean.exeType ) ){
                onQueryMyShareDevList(exeResBean);
            }else if(myDevShareViewModel.exeType_cancelShareRequest.equals( exeResBean.exeType )){
                onCancelShareDevList(exeResBean);
            }
        });
    }

    /**
     * The progress dialog opened here is closed in onQueryMyShareDevList once the list query
     * answers.
     */
    private void initData(){
        showProgressDialog(getString(R.string.waiting));
        myDevShareViewModel.queryShareDevsFromMeInServer(
                ShareDevInfo.shareState_multi_sharing_share,
                ZApplication.getApplication().getDeviceID());
        ViseLog.i("initData ----  " );
    }


    /**
     * The WeChat option is shown only when isChinaZh is true; otherwise only the friend and cancel
     * buttons remain.
     */
    private void initShareChooseBottomDialog(){
        // 微信仅中文版

        if( ZApplication.getApplication().isChinaZh()){
            binding.tvShareKeyToWeChat.setVisibility(View.VISIBLE); // 支持微信
        }else{
            binding.tvShareKeyToWeChat.setVisibility(View.GONE);
        }

        // The category is set before the type dialog opens, so onShareDevRes later treats success
        // as an in-app share and reloads the list.
        binding.tvShareKeyToFriend.setOnClickListener(v->{
            binding.layoutShare.setVisibility( View.GONE);
            devShareCategory=this.devShareCategory_APP;
            handleAddShareClick();
        });

        // The WeChat path skips both the type dialog and friend selection and sends the create
        // request at once.
        binding.tvShareKeyToWeChat.setOnClickListener( (view)-> {
            binding.layoutShare.setVisibility( View.GONE);
            devShareCategory=this.devShareCategory_weChat;
            handleSendDevShareRequest_forWeChat();// 先创建分享记录，再跳转微信
        });
        
        binding.tvCancelShare.setOnClickListener( (view)-> {
            binding.layoutShare.setVisibility( View.GONE);
        });
    }

    private void initRecyclerView(){
        // The adapter calls handleShareDevItemClick with the clicked row view; that view's tag
        // carries the row position.
        myShareDevdRecyclerViewAdapter = new MyShareDevdRecyclerViewAdapter(autoKeyListShare,
                getContext(), this::handleShareDevItemClick);
        binding.mdRecyclerviewMyShareDev.addItemDecoration(getRecyclerViewDivider(getContext(),
                R.drawable.item_divider_recyclerview));

        binding.mdRecyclerviewMyShareDev.setAdapter(myShareDevdRecyclerViewAdapter);
        binding.mdRecyclerviewMyShareDev.setLayoutManager(new LinearLayoutManager(getContext()));

        binding.rlMyShareList.setEnableRefresh(true);
        binding.rlMyShareList.setNestedScrollingEnabled(true);
        binding.mdRecyclerviewMyShareDev.setNestedScrollingEnabled(true);
        // Pull-to-refresh repeats the same query as initData; onQueryMyShareDevList calls
        // finishRefresh to stop the animation.
        binding.rlMyShareList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                showProgressDialog(getString(R.string.waiting));
                myDevShareViewModel.queryShareDevsFromMeInServer(
                        ShareDevInfo.shareState_multi_sharing_share,
                        ZApplication.getApplication().getDeviceID());
            }
        });
    }


    /**
     * Normal shares go straight to the cancel confirmation. Super shares first need Bluetooth and
     * a bound service; when the service is not yet bound, binding starts and the click resumes
     * later through handleBindServerOK using the stored itemClickPosition.
     */
    private void handleShareDevItemClick(View v){
        itemClickPosition = (Integer)v.getTag();

        if(itemClickPosition < 0 ){
            ToastCommon.showToastInCenter(getContext(), R.string.str_item_position_invalid);
            return ;
        }

        ShareDevInfo shareDevInfo = autoKeyListShare.get(itemClickPosition);
        ViseLog.i("itemClickPosition : " + shareDevInfo.getType());
        ViseLog.d("itemClickPosition : " + shareDevInfo.getHphm());

        // Types are compared ignoring case; anything other than normal or super is rejected with a
        // toast.
        if( ShareDevRequest.share_type_normal.equalsIgnoreCase(shareDevInfo.getType())){

            exeCancelShareDev(itemClickPosition);
        }else if( ShareDevRequest.share_type_super.equalsIgnoreCase(shareDevInfo.getType())){

            // 超级分享需连接蓝牙
            if( !checkBluetooth()){
                return;
            }

            // Bind first and stop; exeOperByClickType continues the cancel after binding.
            if( mBluetoothService == null){
                bindService(getContext());
                return;
            }

            exeCancelShareDev(itemClickPosition);

        }else{
            ToastCommon.showToastInCenter(getContext(), R.string.str_share_dev_state_invalid );
            return;
        }


    }

    /**
     * 确认后调用取消分享接口
     *
     * @param position
     */
    private void exeCancelShareDev(Integer position) {

        // Stored in a field so the confirm lambda and the later cancel result both work on this
        // same record.
        shareDevInfo_current_select = autoKeyListShare.get(position);

        // 超级共享需先连接设备
        if( ShareDevRequest.share_type_super.equalsIgnoreCase(shareDevInfo_current_select.getType())){
            // 判断是否连接
            boolean isConnected =
                    isDevConnected(mBluetoothService, shareDevInfo_current_select.getDeviceMac());
            // Both the service's connection check and ViseBluetooth2's state for this MAC must
            // report connected; otherwise the user is asked to connect first and no dialog opens.
            if( !isConnected ||
                    ! ViseBluetooth2.getInstance().isConnected(shareDevInfo_current_select.getDeviceMac()) ){
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_config_connect_then_unbind));
                return;
            }
        }

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
        alertDialog.setTitle(getString(R.string.dialog_tip));
        alertDialog.setMessage(getString(R.string.str_share_confirm_cancel));

        // Only the confirm button sends the cancel request; its progress dialog stays until
        // onCancelShareDevList or the Bluetooth callback closes it.
        alertDialog.setPositiveButton(R.string.text_confirm, (dialog, which) -> {
            dialog.dismiss();

            showProgressDialog(getString(R.string.waiting));

            myDevShareViewModel.sendCancelShareRequest(
                    shareDevInfo_current_select.getId()
            );
        });
        alertDialog.setNegativeButton(R.string.text_cancel, (dialog, which) -> {
            dialog.dismiss();
        });
        // Neither back nor an outside touch closes it, so the user must press one of the two
        // buttons.
        alertDialog.setCancelable(false);

        AlertDialog dlg = alertDialog.create();
        dlg.setCanceledOnTouchOutside(false);
        dlg.show();
    }


    private void handleShareDev_newFlow(){

        // Shown here and hidden again by each of the panel's three buttons.
        binding.layoutShare.setVisibility( View.VISIBLE);
    }

    /**
     * 分享已有设备 -- 流程1：手机端分享
     */
    private void handleAddShareClick(){
        // A current device is required, and a device that was itself received as a share cannot be
        // shared again.
        GetDevResp devInfo = configViewModel.getCurrentDevInfo().getValue();
        if( devInfo==null ){
            ToastCommon.showToastInCenter(getContext(), R.string.str_dev_info_null);
            return ;
        }

        if( devInfo.isSharedDev()){
            ToastCommon.showToastInCenter_long(getContext(), R.string.str_share_dev_cannot_share);
            return;
        }

        final MaterialDialog dialog = new MaterialDialog(getContext(), MaterialDialog.getDEFAULT_BEHAVIOR());

        // Defaults to the first type so that confirming without tapping an item matches the
        // preselected index 0 passed below.
        chooseDevShareType = myDevShareViewModel.getShareDevTypes().get(0);
        // Item 0 is preselected and the selection callback runs on every tap rather than waiting
        // for the positive button, using the checked and unchecked colors given.
        MaterialDialog dlg_tmp = DialogSingleChoiceExtKt.listItemsSingleChoice(
                dialog,
                R.array.shareTypeStrs,
                null,
                null,
                0,
                false,
                getResources().getColor( R.color.colorPrimary, null ),
                getResources().getColor(R.color.ripple_gray,null),
                new Function3<MaterialDialog, Integer, CharSequence, Unit>() {
                    @Override
                    public Unit invoke(MaterialDialog dialog, Integer position, CharSequence text) {
                        // The tapped position indexes getShareDevTypes, so the order of
                        // R.array.shareTypeStrs must match that list.
                        chooseDevShareType = myDevShareViewModel.getShareDevTypes().get(position);
                        ViseLog.i("chooseDevShareType "+ chooseDevShareType);
                        return null;
                    }
                }
        );

        // Normal: reset the friend selection to -1 and open the friend list. Super: if the count
        // of super shares is already at share_super_dev_max, show the limit notice; otherwise a
        // warning dialog comes first, then the same navigation.
        dlg_tmp.positiveButton(R.string.text_confirm, null, y->{
            dialog.dismiss();
            ViseLog.i("click "+ chooseDevShareType);
            if( ShareDevRequest.share_type_normal.equals( chooseDevShareType)){
                // 普通 ShareDevRequest.share_type_normal
                myDevShareViewModel.getFriendSelectedForShare().setValue( -1);
                Navigation.findNavController( binding.ivAddShare)
                        .navigate(R.id.navigation_config_choose_friend_share);
            }else if( ShareDevRequest.share_type_super.equals( chooseDevShareType)){
                // 超级 ShareDevRequest.share_type_super

                if( myDevShareViewModel.getMyShareDev_super_num()
                        >= MyDevShareViewModel.share_super_dev_max ){

                    // 超级分享设备已达上限，无法分享
                    showShareSuperKeyMaxNotice();

                }else{

                    confirmShareSuperKey();
                }

            } else{
                // Reached when the chosen type matches neither known value.
                ToastCommon.showToastInCenter(getContext(), R.string.str_dev_share_type_null);
                return null;
            }

            return null;
        });

        dlg_tmp.title(R.string.title_choose_share_type, null);
        dlg_tmp.show();

    }

    /**
     * Extra confirmation for a super share; confirming resets the friend selection to -1 and opens
     * the friend list, just like the normal path.
     */
    private void confirmShareSuperKey(){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
        alertDialog.setTitle(R.string.dialog_tip);
        alertDialog.setMessage(R.string.str_myshare_super_key_notice);
        alertDialog.setPositiveButton(R.string.text_confirm, (dialog, which) -> {
            dialog.dismiss();
            myDevShareViewModel.getFriendSelectedForShare().setValue( -1);
            Navigation.findNavController(binding.ivAddShare)
                    .navigate(R.id.navigation_config_choose_friend_share);
        });
        alertDialog.setNegativeButton(R.string.text_cancel, (dialog, which) -> {
            dialog.dismiss();
        });
        AlertDialog dlg = alertDialog.create();
        dlg.setCancelable(false);
        dlg.setCanceledOnTouchOutside(false);
        dlg.show();
    }


    /**
     * 超级共享设备已达最大
     */
    private void showShareSuperKeyMaxNotice(){
        // Information only; its single button just closes it.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
        alertDialog.setTitle(R.string.dialog_tip);
        alertDialog.setMessage(R.string.str_myshare_super_max);
        alertDialog.setPositiveButton(R.string.text_confirm, (dialog, which) -> {
            dialog.dismiss();
        });

        AlertDialog dlg = alertDialog.create();
        dlg.setCancelable(true); // 点击其它位置取消
        dlg.show();
    }

    /**
     * 打开小程序 -- 分享给微信好友
     */
    private void shareAutoKeyToWXMiniProgram(String shareId){
        // Hands the share id created by the server to the mini program through the application's
        // msgApi.
        SendToWXUtil.sendToWXMiniProgram(ZApplication.msgApi, shareId );
    }


    /**
     * 最终调用点
     */
    private void handleSendDevShareRequest(Integer position, ApplyFriendInfo friendInfo ){
        // Needs the current device and a chosen type; the request carries the friend id, device id
        // and type, and its answer comes back as exeType_devShareRequest to onShareDevRes.
        GetDevResp devInfo = configViewModel.getCurrentDevInfo().getValue();
        if( devInfo==null ){
            ToastCommon.showToastInCenter(getContext(), R.string.str_dev_info_null);
            return ;
        }

        if( chooseDevShareType==null || chooseDevShareType.isEmpty()){
            ToastCommon.showToastInCenter(getContext(), R.string.str_dev_share_type_null);
            return ;
        }

        showProgressDialog(getString(R.string.waiting));

        // 请求后台
        ShareDevRequest devReq = new ShareDevRequest();
        devReq.setFriendId(friendInfo.getFriendId()  );
        devReq.setDeviceId( devInfo.getId() );
        devReq.setType( this.chooseDevShareType );// 普通或超级分享
        myDevShareViewModel.sendDevShareRequest( devReq );

    }

    /**
     * 最终调用点 -- 微信
     */
    private void handleSendDevShareRequest_forWeChat(){
        // Category was already set to WeChat by the click handler, so onShareDevRes opens WeChat
        // with the returned share id instead of reloading only.
        GetDevResp devInfo = configViewModel.getCurrentDevInfo().getValue();
        if( devInfo==null ){
            ToastCommon.showToastInCenter(getContext(), R.string.str_dev_info_null);
            return ;
        }

        showProgressDialog(getString(R.string.waiting));

        // 请求后台
        ShareDevRequest devReq = new ShareDevRequest();
        // An empty friend id is sent, and the type is always normal here, whatever the type dialog
        // last held.
        devReq.setFriendId( "" );// 微信分享不指定好友
        devReq.setDeviceId( devInfo.getId() );
        devReq.setType( ShareDevRequest.share_type_normal);// 微信分享固定为普通类型
        myDevShareViewModel.sendDevShareRequest( devReq );

    }


    /**
     * 分享接口返回后回调此处
     * @param exeResBean
     */
    private void onShareDevRes( ExeResBean exeResBean){

        // "1" means success; any other value is an error code string, for example "-3006" gives
        // the repeat-share message and other codes are turned into text by ApiDataStateCode.
        String exeRes = exeResBean.exeRes;

        if( String.valueOf(1).equals( exeRes )){
            // WeChat success closes the dialog and reads the share id from CreateShareDevResp. A
            // missing or empty id marks the result handled and returns without opening WeChat or
            // refreshing; otherwise WeChat opens and the list reloads.
            if( this.devShareCategory == devShareCategory_weChat){
                // 微信
                dismissDialog();
                if( exeResBean.data == null){
                    ToastCommon.showToastInCenter(getContext(),getString(R.string.str_config_share_dev_fail,"data null"));
                }else{
                    // For this exeType the data object is expected to be a CreateShareDevResp.
                    CreateShareDevResp res = (CreateShareDevResp)exeResBean.data;
                    if( res.getId()==null || res.getId().isEmpty() ){
                        ToastCommon.showToastInCenter(getContext(),getString(R.string.str_config_share_dev_fail,"shareId null"));
                        exeResBean.exeRes = "0";
                        return;
                    }

                    // 跳转微信
                    shareAutoKeyToWXMiniProgram( res.getId() );
                }

                // 获取新状态
                myDevShareViewModel.queryShareDevsFromMeInServer(
                        ShareDevInfo.shareState_multi_sharing_share,
                        ZApplication.getApplication().getDeviceID());


            }else if( this.devShareCategory == devShareCategory_APP){
                // App

                ToastCommon.showToastInCenter(getContext(), getString( R.string.str_config_share_dev_ok));
                // 获取新状态
                showProgressDialog(getString(R.string.str_update_List));
                // In-app success keeps a progress dialog showing, relabelled for the update, until
                // the query result closes it.
                myDevShareViewModel.queryShareDevsFromMeInServer(
                        ShareDevInfo.shareState_multi_sharing_share,
                        ZApplication.getApplication().getDeviceID());


                // 错误未单独处理
            }

        }else{
            dismissDialog();
            // Marked handled, so the view coming back from the friend list does not show it again.
            exeResBean.exeRes = "0";
            // Compared on the saved string, so the "0" just written to the bean does not affect
            // this check.
            if( exeRes.equals("-3006")){
                ToastCommon.showToastInCenter(getContext(),getString(R.string.repeat_share_tips));
            }else{
                ToastCommon.showToastInCenter(getContext(),getString(R.string.str_config_share_dev_fail,
                        ApiDataStateCode.getErrorCodeStr(getContext(),exeRes)));
            }
        }
    }


    /**
     * 接口查询回调点
     * @param exeResBean
     */
    private void onQueryMyShareDevList(ExeResBean exeResBean){
        // The exeType is checked again so this handler can be called directly without mixing up
        // result types.
        if( exeResBean==null ||
                ! exeResBean.exeType.equals(myDevShareViewModel.exeType_query_my_share_dev )){
            return;
        }

        String exeRes = exeResBean.exeRes;

        if("0".equals(exeRes)){
            return;
        }

        // Stops the pull animation whether the query came from pull-to-refresh, initData or a
        // post-share reload.
        binding.rlMyShareList.finishRefresh();

        dismissDialog();
        // Clearing the value stops the query result from being delivered again when the observer
        // re-attaches.
        myDevShareViewModel.getExeRes().setValue(null);
        if( String.valueOf( 1).equals( exeRes )){

            // Contents are copied into autoKeyListShare rather than replacing it, because the
            // adapter holds that list; null or empty shows the empty layout instead.
            ArrayList<ShareDevInfo> tmp = myDevShareViewModel.getSharedDevList();
            if( tmp!=null && !tmp.isEmpty()){
                binding.layoutEmptyDddd.setVisibility(View.GONE);
                autoKeyListShare.clear();
                autoKeyListShare.addAll(tmp);
            }else{
                autoKeyListShare.clear();
                // 无
                binding.layoutEmptyDddd.setVisibility(View.VISIBLE);
            }
            myShareDevdRecyclerViewAdapter.notifyDataSetChanged();

        }else{
            ToastCommon.showToastInCenter(getContext(), getString(R.string.str_query_fail));
        }
    }


    /**
     * 取消分享接口回调点
     * @param exeResBean
     */
    private void onCancelShareDevList( ExeResBean exeResBean ){
        if( exeResBean==null ||
                ! exeResBean.exeType.equals( myDevShareViewModel.exeType_cancelShareRequest ) ){
            return;
        }

        String exeRes = exeResBean.exeRes;
        if("0".equals(exeRes)){
            return;
        }

        // Marks the value now held by exeRes as handled before the work below, so a redelivery
        // cannot remove a second row.
        if( myDevShareViewModel.getExeRes().getValue() != null ){
            myDevShareViewModel.getExeRes().getValue().exeRes = "0";
        }

        if( String.valueOf( 1).equals( exeRes )){
            // 删除成功

            if( itemClickPosition == null || itemClickPosition < 0){
                // No valid row to remove, so only the progress dialog is closed.
                dismissDialog();
                return;
            }

            ShareDevInfo shareDevInfo = autoKeyListShare.get(itemClickPosition);
            // The row object stays in use after removal, since the Bluetooth step below reads its
            // friend id and MAC.
            shareDevInfo.setState( ShareDevInfo.shareState_cancel );

            // intValue() picks remove(int index); passing the Integer would call remove(Object)
            // and look for an equal element instead of removing by position.
            autoKeyListShare.remove( itemClickPosition.intValue());
            myShareDevdRecyclerViewAdapter.notifyItemRemoved(itemClickPosition);
            // Rows after the removed one are rebound so their position tags stay correct: removing
            // position 1 from 4 rows leaves 3 and rebinds from 1 with count 3 - 1 = 2.
            myShareDevdRecyclerViewAdapter.notifyItemRangeChanged(itemClickPosition, autoKeyListShare.size()  - itemClickPosition);

            // Super shares keep the progress dialog open until the Bluetooth write reports back;
            // normal shares finish here.
            if( ShareDevRequest.share_type_super.equalsIgnoreCase(shareDevInfo_current_select.getType())){
                // 超级分享需要通过蓝牙删除
                exeGenWriteCmdAfterCancelDev( shareDevInfo);
            }else{
                dismissDialog();
            }

        }else{
            dismissDialog();
            ToastCommon.showToastInCenter(getContext(), getString(R.string.str_share_cancel_fail));
        }
    }

    /**
     * 发送删除蓝牙命令
     */
    private void exeGenWriteCmdAfterCancelDev( ShareDevInfo sdi){
        // Without a service, a row or a friend id there is nothing to write, so the dialog just
        // closes. The server cancel has already succeeded and the row is already gone at this
        // point.
        if( mBluetoothService == null || sdi==null || sdi.getFriendId()==null){
            dismissDialog();
            return;
        }
        GenWriteReqDataBean genWriteReqDataBean = new GenWriteReqDataBean();
        genWriteReqDataBean.mode =  GenWriteReqDataBean.mode_unbind_one;
        // The payload is the friend id as bytes in the platform default charset, and its length is
        // taken from that byte array.
        genWriteReqDataBean.STR = sdi.getFriendId().getBytes();
        genWriteReqDataBean.strBytesLen = genWriteReqDataBean.STR.length;

        if( mBluetoothService!=null ){
            // Completion and both failure callbacks only log and close the dialog; version, info
            // and update callbacks do nothing here.
            mBluetoothService.sendGenWriteCmd(null,
                    sdi.getDeviceMac(),
                    genWriteReqDataBean,
                    new IDeviceSyncCallback() {
                        @Override
                        public void onDeviceVersion(DevVersionBean devVer) {

                        }

                        @Override
                        public void onDeviceInfo(DevInfoBean devInfo) {

                        }

                        @Override
                        public boolean onDeviceNeedUpdate(String uuid) {
                            return false;
                        }

                        @Override
                        public void onSyncComplete() {
                            ViseLog.i("cancelShare sendGenWriteCmd Complete ");
                            dismissDialog();
                        }

                        @Override
                        public void onSyncFail(int state) {
                            ViseLog.i("cancelShare sendGenWriteCmd onSyncFail " + state);
                            dismissDialog();
                        }

                        @Override
                        public void onSyncFail2(int state, byte cmd) {
                            ViseLog.i("cancelShare sendGenWriteCmd onSyncFail2 " + state +" - " + cmd );
                            dismissDialog();
                        }

                        @Override
                        public void onDeviceUpdating(float percent, String uuid) {

                        }
                    });
        }else {
            dismissDialog();
        }
    }

    /**
     * Closes any open dialog, then reruns the cancel flow for the stored itemClickPosition.
     */
    private void exeOperByClickType(){
        // 单接口
        dismissDialog(); // 先关闭提示框
        exeCancelShareDev( itemClickPosition);
    }

    @Override
    protected void handleBindServerOK(){
        // Once this hook runs the service is available, so the pending cancel continues.
        exeOperByClickType();
    }

    @Override
    protected void checkPermissions_onHaveDeny(){

    }

    @Override
    public void onPermissionGranted(String permission) { // 单授权
        ViseLog.i("onPermissionGranted: " + permission  );
    }

    @Override
    public void onAllPermissionGranted(String[] permissions) { // 全部授权
        super.onAllPermissionGranted(permissions );

        // With all permissions granted, binding starts if the service is missing (continuing later
        // through handleBindServerOK); otherwise the pending cancel continues at once.
        if( mBluetoothService==null) {
            bindService(getContext());
        }else{
            exeOperByClickType();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the binding after the view is destroyed; the observers used
        // getViewLifecycleOwner, so they stop along with the view.
        binding = null;
    }



}
