/*
 * Shows the signed-in user's friend list, with pending friend requests as a header and a search
 * bar on top, and lets the user add, approve, reject, delete and rename friends. Each action shows
 * a progress dialog and calls a FriendViewModel method. Each result comes back as an ExeResBean
 * through one LiveData observer, which picks a handler by exeType. Several handlers start the next
 * request, so the requests-list result leads into the friend-list query. Search is the exception:
 * it calls the API directly and fills the list itself. The selected row, the typed account and the
 * pending remark are kept in fields between a request and its result.
 */
package com.yy.autokey.ui.friend;

import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.input.DialogInputExtKt;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.vise.log.ViseLog;
import com.yy.autokey.R;
import com.yy.autokey.databinding.FragmentFriendListBinding;
import com.yy.autokey.databinding.LayoutApplyFriendBinding;
import com.yy.autokey.databinding.LayoutFriendsEmptyBinding;
import com.yy.autokey.databinding.LayoutNoFriendBinding;
import com.yy.autokey.domain.LoginManager;
import com.yy.autokey.domain.model.ExeResBean;
import com.yy.autokey.repository.ApiDataStateCode;
import com.yy.autokey.repository.ApiGen;
import com.yy.autokey.repository.net.BaseRetrofitCallback;
import com.yy.autokey.repository.net.SuperKeyApiServer;
import com.yy.autokey.repository.net.model.ApplyFriendInfo;
import com.yy.autokey.repository.net.model.BaseResponse;
import com.yy.autokey.repository.net.model.UserInfoBean;
import com.yy.autokey.ui.BaseFragment;
import com.yy.autokey.utils.ComUtils;
import com.yy.base.utils.ToastCommon;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class FriendFragment extends BaseFragment {
	private FriendViewModel friendViewModel;
	private FragmentFriendListBinding binding;
	private LayoutApplyFriendBinding mLayoutApplyFriendBinding;
	private LayoutFriendsEmptyBinding mLayoutFriendsEmptyBinding;
	private LayoutNoFriendBinding mLayoutNoFriendBinding;
	private ApplyFriendAdapter mApplyFriendAdapter;
	private FriendsAdapter mFriendsAdapter;
	/**
	 * Pending requests shown in the header. The same instance is passed to
	 * mApplyFriendAdapter.setNewInstance, so removing an entry here also removes that adapter row.
	 */
	private ArrayList<ApplyFriendInfo> applyFriendInfos = new ArrayList<>(0);
	/**
	 * Rows of mFriendsAdapter. The friend-list result and the search response both refill this
	 * list in place rather than replacing it.
	 */
	private ArrayList<ApplyFriendInfo> myFriendInfos = new ArrayList<>(0);
	/**
	 * Set on every friend-row click and read later by the delete and remark result handlers, which
	 * arrive after the dialog and network round trip.
	 */
	private int friendInfo_selected_position;
	private ApplyFriendInfo friendInfo_selected;
	/**
	 * Kept so the add-friend dialog can be reopened prefilled with the same account when the
	 * lookup finds no user.
	 */
	private String accountName_input = "";
	/**
	 * Stored before the remark request is sent, because the success handler writes it into the row
	 * and the result itself does not carry it.
	 */
	private String friendSelected_newRemark;

	@Override
	public View onCreateView(
		@NonNull LayoutInflater inflater,
		ViewGroup container,
		Bundle savedInstanceState
	) {
		super.onCreateView(inflater, container, savedInstanceState);

		// Scoped to this fragment, so the ViewModel and its LiveData outlive view recreation while
		// the fragment lives.
		friendViewModel = new ViewModelProvider(this).get(FriendViewModel.class);

		binding = FragmentFriendListBinding.inflate(inflater, container, false);
		// These three layouts are inflated without a parent because they are only ever used as
		// header views of mFriendsAdapter.
		mLayoutApplyFriendBinding = LayoutApplyFriendBinding.inflate(inflater);
		mLayoutFriendsEmptyBinding = LayoutFriendsEmptyBinding.inflate(inflater);
		mLayoutNoFriendBinding = LayoutNoFriendBinding.inflate(inflater);
		View root = binding.getRoot();

		// initView must run first because it creates mFriendsAdapter, which setApplyAdapterData
		// and every result handler use. initData then starts the first request, showing the
		// progress dialog.
		initView();
		initData();
		initHeaderView();

		return root;
	}

	private void initHeaderView() {
		mApplyFriendAdapter = new ApplyFriendAdapter();
		LinearLayoutManager llm = new LinearLayoutManager(getActivity());
		// The header RecyclerView sits inside another list, so it measures itself from its items
		// rather than filling its parent.
		llm.setAutoMeasureEnabled(true);
		mLayoutApplyFriendBinding.applyRecyclerView.setLayoutManager(llm);
		mLayoutApplyFriendBinding.applyRecyclerView.setHasFixedSize(true);
		mLayoutApplyFriendBinding.applyRecyclerView.setAdapter(mApplyFriendAdapter);
		mApplyFriendAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
			@Override
			public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
				// The progress dialog is dismissed in onHandleApplyFriendRes, which receives the
				// result of either the approve or the reject call.
				showProgressDialog(getString(R.string.waiting));
				switch (view.getId()) {
					case R.id.tv_approve_dd: {
						friendViewModel.
							handleApplyFriend(applyFriendInfos.get(position), UserInfoBean.applyFriend_oper_pass);
					}
					break;
					case R.id.tv_delete_dd: {
						friendViewModel.
							handleApplyFriend(applyFriendInfos.get(position), UserInfoBean.applyFriend_oper_reject);
					}
					break;
				}
			}
		});
	}

	/**
	 * Removing the header before adding it again keeps the request header from being added twice
	 * when this runs after several refreshes.
	 */
	private void setApplyAdapterData(ArrayList<ApplyFriendInfo> list) {
		mApplyFriendAdapter.setNewInstance(list);
		mFriendsAdapter.removeHeaderView(mLayoutApplyFriendBinding.getRoot());
		mFriendsAdapter.addHeaderView(mLayoutApplyFriendBinding.getRoot());
	}

	private void initView() {
		// Single dispatch point for every ViewModel result. A null bean or a missing exeType is
		// ignored, and an unknown exeType falls through to the reset below.
		friendViewModel.getExeRes().observe(getViewLifecycleOwner(), exeResBean -> {
			if (exeResBean == null ||
				exeResBean.exeType == null) {
				return;
			}
			ViseLog.i("friendlist "+exeResBean.exeType);
			// A result of "0" is dropped before the reset at the end, so that value stays in the
			// LiveData.
			if("0".equals(exeResBean.exeRes)){
				return;
			}
			if (FriendViewModel.exeType_GetApplyFriend_List.equals(exeResBean.exeType)) {
				onGetApplyFriendListRes(exeResBean);
			} else if (FriendViewModel.exeType_GetFriend_List.equals(exeResBean.exeType)) {
				onFriendListRes(exeResBean);
			} else if (FriendViewModel.exeType_GetFriend_Info.equals(exeResBean.exeType)) {
				onFriendInfoRes(exeResBean);
			} else if (FriendViewModel.exeType_Apply_Friend.equals(exeResBean.exeType)) {
				onApplyFriendRes(exeResBean);
			} else if (FriendViewModel.exeType_handle_Apply_Friend.equals(exeResBean.exeType)) {
				onHandleApplyFriendRes(exeResBean);
			} else if (FriendViewModel.exeType_GetRecvApplyFriend_List.equals(exeResBean.exeType)) {
				onGetRecApplyFriendListRes(exeResBean);
			}else if (FriendViewModel.exeType_DelFriend.equals(exeResBean.exeType)) {
				onDelFriendRes(exeResBean);
			}else if (FriendViewModel.exeType_Change_Friend_remark.equals(exeResBean.exeType)) {
				onRemarkFriendRes(exeResBean);
			}

			// LiveData replays its last value to a new observer, for example after view
			// recreation. Clearing it here stops a handled result from being handled again, since
			// the null check above skips it.
			friendViewModel.getExeRes().setValue(null);
		});
		binding.ivBack.setOnClickListener(view -> {
			if (getActivity() != null) {
				getActivity().finish();
			}
		});
		binding.ivAddFriend.setOnClickListener(view -> {
			handleAddFriendStart("");
		});

		// Created here rather than in initHeaderView because header views are attached to this
		// adapter.
		mFriendsAdapter = new FriendsAdapter();
		mFriendsAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
			@Override
			public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
				// Both the position and the item are captured now, since the list can be refilled
				// before the dialog's result returns.
				friendInfo_selected_position = position;
				friendInfo_selected = myFriendInfos.get(friendInfo_selected_position);
				switch (view.getId()) {
					case R.id.tv_friend_delete:
						confirmDelFriend();
						break;
					case R.id.tv_friend_note:
					case R.id.tv_edit:
						updateRemarkFriendStart(friendInfo_selected);
						break;
					default:
				}
			}
		});
		binding.mdRecyclerviewFriendList.addItemDecoration(getRecyclerViewDivider(getContext(),
			R.drawable.item_divider_recyclerview));
		binding.mdRecyclerviewFriendList.setAdapter(mFriendsAdapter);
		binding.mdRecyclerviewFriendList.setLayoutManager(new LinearLayoutManager(getContext()));

		// 搜索逻辑
		binding.ivSearchFriend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Entering search drops every header, both the pending requests and the empty or
				// no-friend views, so only search results show below the bar.
				mFriendsAdapter.removeAllHeaderView();
				if (binding.layoutSearch.getVisibility() != View.VISIBLE) {
					binding.layoutSearch.setVisibility(View.VISIBLE);
				}
				// clear the content and show keyboard
				binding.etSearch.setText("");
				KeyboardUtils.showSoftInput(binding.getRoot());
				binding.etSearch.postDelayed(() -> binding.etSearch.requestFocus(), 500);
			}
		});
		binding.tvSearchCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Cancelling search clears the rows and the no-friend header, then reloads from
				// the server. The request-list query leads on to a friend-list query through
				// onGetRecApplyFriendListRes, and queryFriendList is also called directly here.
				mFriendsAdapter.removeAllHeaderView();
				KeyboardUtils.hideSoftInput(binding.getRoot());
				if (binding.layoutSearch.getVisibility() != View.GONE) {
					binding.layoutSearch.setVisibility(View.GONE);
				}
				mFriendsAdapter.setNewInstance(null);
				mFriendsAdapter.removeHeaderView(mLayoutNoFriendBinding.getRoot());
				friendViewModel.queryRecvApplyFriendList();
				friendViewModel.queryFriendList();
			}
		});
		binding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
				// Only the keyboard's search action runs a search. Returning false for other
				// actions lets the default handling proceed.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					String accountName = binding.etSearch.getText().toString();
					performSearch(accountName);
					return true;
				}
				return false;
			}
		});
	}

	/**
	 * An empty query returns before any request. A 200 response with rows replaces the list. A 200
	 * response with an empty list or null data shows the no-friend header. A response with any
	 * other status code changes nothing on screen.
	 */
	private void performSearch(String accountName) {
		// search friends based on accountName
		if (accountName.isEmpty()) return;
		ApiGen.generateApi2NeedToken(SuperKeyApiServer.class).searchFriends(accountName)
			.enqueue(new BaseRetrofitCallback<BaseResponse<ArrayList<ApplyFriendInfo>>>() {
				@Override
				public void onResponse(Call<BaseResponse<ArrayList<ApplyFriendInfo>>> call,
									   Response<BaseResponse<ArrayList<ApplyFriendInfo>>> response) {
					// onDestroyView nulls binding, so this check stops a late network reply from
					// touching a destroyed view.
					if (binding == null) {
						return;
					}
					KeyboardUtils.hideSoftInput(binding.getRoot());
					ExeResBean exeResBean = new ExeResBean();
					exeResBean.exeType = FriendViewModel.exeType_GetFriend_List;
					if (response.code() == 200) {
						BaseResponse<ArrayList<ApplyFriendInfo>> arrayListBaseResponse = response.body();
						if (arrayListBaseResponse.getData() != null) {
							ArrayList<ApplyFriendInfo> list = arrayListBaseResponse.getData();
							if (!list.isEmpty()) {
								mFriendsAdapter.removeAllHeaderView();
								myFriendInfos.clear();
								myFriendInfos.addAll(list);
								mFriendsAdapter.setNewInstance(myFriendInfos);
							} else {
								mFriendsAdapter.setNewInstance(null);
								mFriendsAdapter.removeAllHeaderView();
								mFriendsAdapter.addHeaderView(mLayoutNoFriendBinding.getRoot());
							}
						} else {
							mFriendsAdapter.removeAllHeaderView();
							mFriendsAdapter.addHeaderView(mLayoutNoFriendBinding.getRoot());
						}
					}
				}

				@Override
				public void onFailure(Call<BaseResponse<ArrayList<ApplyFriendInfo>>> call, Throwable t) {
					super.onFailure(call, t);
				}
			});
	}

	/**
	 * Opens a text-input dialog prefilled with the current remark. Submitted text goes to
	 * checkAndChangeFriendRemarkReq. The 20 passed to input caps the remark length in the field.
	 */
	private void updateRemarkFriendStart(ApplyFriendInfo friendInfo_selected) {
		MaterialDialog mDialog = new MaterialDialog(getContext(), MaterialDialog.getDEFAULT_BEHAVIOR());
		mDialog.title(R.string.dialog_tip, null);
		mDialog.message(R.string.str_label_mark_friend, null, null);
		DialogInputExtKt.input(mDialog, null,
			null, friendInfo_selected.getRemarkName(), null,
			InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME
				| InputType.TYPE_TEXT_FLAG_CAP_WORDS,
			20, true, false,
			(materialDialog, input) -> {
				checkAndChangeFriendRemarkReq(input.toString());
				return null;
			});
		mDialog.cancelOnTouchOutside(false);
		mDialog.negativeButton(R.string.text_cancel, null, materialDialog -> {
			mDialog.dismiss();
			return null;
		});

		mDialog.show();
	}

	/**
	 * An empty remark shows a toast. A remark equal to the current one returns quietly with no
	 * request and no progress dialog.
	 */
	private void checkAndChangeFriendRemarkReq(String friendSelectedNewRemark) {
		if (friendSelectedNewRemark == null || friendSelectedNewRemark.isEmpty()) {
			ToastCommon.showToastInCenter_once2(getContext(), R.string.str_friend_remark_null);
			return;
		}
		if (friendSelectedNewRemark.equals(friendInfo_selected.getRemarkName())) {
			return;
		}
		friendSelected_newRemark = friendSelectedNewRemark;
		showProgressDialog(getString(R.string.waiting));
		// The request uses friendInfo_selected from the last row click. onRemarkFriendRes finishes
		// the change using friendInfo_selected_position.
		friendViewModel.changeFriendRemark(friendInfo_selected, friendSelectedNewRemark);
	}

	/**
	 * The dialog is non-cancelable, so only Confirm or Cancel closes it. Confirm sends the friend
	 * id of the last clicked row.
	 */
	private void confirmDelFriend() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		builder.setTitle(getString(R.string.dialog_tip));
		builder.setMessage(R.string.str_msg_confirm_del_friend);
		builder.setPositiveButton(R.string.text_confirm, (dialogInterface, i) -> {
			dialogInterface.dismiss();
			showProgressDialog(getString(R.string.waiting));
			friendViewModel.delFriend(friendInfo_selected.getFriendId());
		});
		builder.setNegativeButton(R.string.text_cancel, (dialogInterface, i) -> {
			dialogInterface.dismiss();
		});
		builder.setCancelable(false);
		AlertDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/**
	 * Used both for a fresh add, with an empty prefill, and to re-prompt after a failure, with the
	 * rejected account prefilled. No maxLength is passed here, unlike the remark dialog.
	 */
	private void handleAddFriendStart(String accountName) {
		String hint = getString(R.string.str_friend_add_hint);
		MaterialDialog mDialog = new MaterialDialog(getContext(), MaterialDialog.getDEFAULT_BEHAVIOR());
		mDialog.title(R.string.str_add_friend, null);
		DialogInputExtKt.input(mDialog, hint,
			null, accountName, null,
			InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME
				| InputType.TYPE_TEXT_FLAG_CAP_WORDS,
			null, true, false,
			(materialDialog, input) -> {
				checkAndSendApplyFriendReq(input.toString());
				return null;
			});
		mDialog.cancelOnTouchOutside(false);
		mDialog.positiveButton(R.string.str_apply_friend, null, materialDialog -> {
			mDialog.dismiss();
			return null;
		});
		mDialog.negativeButton(R.string.text_cancel, null, materialDialog -> {
			mDialog.dismiss();
			return null;
		});

		mDialog.show();
	}

	/**
	 * Rejects an empty account. Rejects the user's own cached login account and reopens the dialog
	 * with it, for example typing one's own account shows the toast and the dialog again.
	 * Otherwise it records the account and looks it up.
	 */
	private void checkAndSendApplyFriendReq(String accountName) {
		if (accountName == null || accountName.isEmpty()) {
			ToastCommon.showToastInCenter_once2(getContext(), R.string.str_friend_name_null);
			return;
		}
		if (accountName.equals(LoginManager.getLoginCacheUserAccount())) {
			ToastCommon.showToastInCenter_once2(getContext(), R.string.str_friend_cannot_add_self);
			handleAddFriendStart(accountName);
			return;
		}
		accountName_input = accountName;
		showProgressDialog(getString(R.string.waiting));
		friendViewModel.queryFriendByAccount(accountName);
	}

	/**
	 * Starts the load chain. The progress dialog shown here stays up until onFriendListRes or a
	 * failure handler dismisses it.
	 */
	private void initData() {
		showProgressDialog(getString(R.string.waiting));
		friendViewModel.queryRecvApplyFriendList();
	}

	/**
	 * On "1", keeps only entries whose state equals applyFriend_oper_wait, shows or hides the
	 * request header, and goes on to load friends. On failure it dismisses the dialog and stops
	 * without loading friends.
	 */
	private void onGetApplyFriendListRes(@NonNull ExeResBean exeResBean) {
		String exeRes = exeResBean.exeRes;
		if (String.valueOf(1).equals(exeRes)) {
			ArrayList<ApplyFriendInfo> applyFriendInfoList = friendViewModel.getApplyFriendInfoList();
			for (int i = 0; i < applyFriendInfoList.size(); i++) {
				if (UserInfoBean.applyFriend_oper_wait.equals(applyFriendInfoList.get(i).getState())) {
					applyFriendInfos.add(applyFriendInfoList.get(i));
				}
			}
			if (applyFriendInfos.isEmpty()) {
				mFriendsAdapter.removeHeaderView(mLayoutApplyFriendBinding.getRoot());
			} else {
				setApplyAdapterData(applyFriendInfos);
			}
			friendViewModel.queryFriendList();
		} else {
			dismissDialog();
			ToastCommon.showToastInCenter_once3(getContext(),
				getString(R.string.str_friend_get_fail_code, ApiDataStateCode.getErrorCodeStr(getContext(), exeRes)));
		}
	}

	/**
	 * On success, drops the clicked row and shows the empty header when no rows remain. Every
	 * failure dismisses the dialog and shows a toast. Code -2003 gets its own message, and other
	 * codes are turned into text by ApiDataStateCode.
	 */
	private void onDelFriendRes(@NonNull ExeResBean exeResBean) {
		String exeRes = exeResBean.exeRes;
		if (String.valueOf(1).equals(exeRes)) {
			// del the friend
			dismissDialog();
			// The adapter's data is myFriendInfos, so removeAt takes the row out of both.
			mFriendsAdapter.removeAt(friendInfo_selected_position);
			// removeAt already notifies the removed position, so this full refresh rebinds every
			// row on top of that.
			mFriendsAdapter.notifyDataSetChanged();
			if (mFriendsAdapter.getData().size() == 0){
				mFriendsAdapter.addHeaderView(mLayoutFriendsEmptyBinding.getRoot());
			}
		}else{
			dismissDialog();
			if (String.valueOf(-2003).equals(exeRes)) {
				ToastCommon.showToastInCenter_long(getContext(), getString(R.string.str_del_friend_fail_superkey));
			} else {
				ToastCommon.showToastInCenter_long(getContext(),
					getString(R.string.str_register_error,
						ApiDataStateCode.getErrorCodeStr(getContext(), exeRes)));
			}
		}
	}

	private void onRemarkFriendRes(@NonNull ExeResBean exeResBean) {
		String exeRes = exeResBean.exeRes;
		if (String.valueOf(1).equals(exeRes)) {
			// update
			dismissDialog();
			// The bounds check guards against myFriendInfos having been refilled with fewer rows
			// while the request was in flight.
			if ((friendInfo_selected_position >= 0) && (friendInfo_selected_position < myFriendInfos.size())){
				myFriendInfos.get(friendInfo_selected_position).setRemarkName(friendSelected_newRemark);
				mFriendsAdapter.notifyDataSetChanged();
			}
		}else{
			dismissDialog();
			if (String.valueOf(-2003).equals(exeRes)) {
				ToastCommon.showToastInCenter_long(getContext(), getString(R.string.str_del_friend_fail_superkey));
			} else {
				ToastCommon.showToastInCenter_long(getContext(),
					getString(R.string.str_register_error,
						ApiDataStateCode.getErrorCodeStr(getContext(), exeRes)));
			}
		}
	}

	/**
	 * Same filtering as onGetApplyFriendListRes, but it clears applyFriendInfos first, so repeated
	 * refreshes do not pile up duplicates.
	 */
	private void onGetRecApplyFriendListRes(@NonNull ExeResBean exeResBean) {
		String exeRes = exeResBean.exeRes;
		if (String.valueOf(1).equals(exeRes)) {
			applyFriendInfos.clear();
			ArrayList<ApplyFriendInfo> applyFriendInfoList = friendViewModel.getApplyFriendInfoList();
			for (int i = 0; i < applyFriendInfoList.size(); i++) {
				if (UserInfoBean.applyFriend_oper_wait.equals(applyFriendInfoList.get(i).getState())) {
					applyFriendInfos.add(applyFriendInfoList.get(i));
				}
			}
			if (applyFriendInfos.isEmpty()) {
				mFriendsAdapter.removeHeaderView(mLayoutApplyFriendBinding.getRoot());
			} else {
				setApplyAdapterData(applyFriendInfos);
			}
			friendViewModel.queryFriendList();
		} else {
			dismissDialog();
			// Unlike onGetApplyFriendListRes, a failure here still loads the friend list, so
			// friends show even when requests could not be fetched.
			friendViewModel.queryFriendList();
			ToastCommon.showToastInCenter_once3(getContext(),
				getString(R.string.str_friend_get_fail_code, ApiDataStateCode.getErrorCodeStr(getContext(), exeRes)));
		}
	}

	/**
	 * Ends every load chain, so it dismisses the progress dialog first, on both success and
	 * failure.
	 */
	private void onFriendListRes(@NonNull ExeResBean exeResBean) {
		dismissDialog();

		String exeRes = exeResBean.exeRes;
		if (String.valueOf(1).equals(exeRes)) {
			ArrayList<ApplyFriendInfo> list = friendViewModel.getFriendList();
			myFriendInfos.clear();
			myFriendInfos.addAll(list);
			if (myFriendInfos.isEmpty()) {
				Log.e("ddd", mFriendsAdapter.getHeaderLayoutCount()+"sfd");
				// The empty-list header is re-added only when ComUtils.isFastClick500() returns
				// true. Otherwise the list is left as it was.
				if (ComUtils.isFastClick500()) {
					mFriendsAdapter.removeHeaderView(mLayoutFriendsEmptyBinding.getRoot());
					mFriendsAdapter.addHeaderView(mLayoutFriendsEmptyBinding.getRoot());
				}
			} else {
				mFriendsAdapter.removeHeaderView(mLayoutFriendsEmptyBinding.getRoot());
				mFriendsAdapter.setNewInstance(myFriendInfos);
			}
			// The toast depends on the server's list, not on the adapter, so it shows on every
			// empty result whether or not the header was re-added.
			if (list.isEmpty()) {
				// 消息提示
				ToastCommon.showToastInCenter_once3(getContext(), getString(R.string.str_friend_empty));
			}
		} else {
			ToastCommon.showToastInCenter_once3(getContext(),
				getString(R.string.str_friend_get_fail_code, ApiDataStateCode.getErrorCodeStr(getContext(), exeRes)));
		}
	}

	/**
	 * A success with no user, or with a null or empty id, counts as "not found" and reopens the
	 * add dialog with accountName_input. A found user moves straight on to the apply request,
	 * keeping the progress dialog open.
	 */
	private void onFriendInfoRes(@NonNull ExeResBean exeResBean) {
		String exeRes = exeResBean.exeRes;
		if(String.valueOf(1).equals(exeRes)){
			UserInfoBean userInfoBean = (UserInfoBean) exeResBean.data;
			if(userInfoBean == null || userInfoBean.getId() == null || userInfoBean.getId().isEmpty()){
				dismissDialog();
				ToastCommon.showToastInCenter_once3(getContext(),
					getString(R.string.str_friend_info_empty));
				// input the account again
				handleAddFriendStart(accountName_input);
			}else{
				friendViewModel.applyFriendById(userInfoBean);
			}
		}else{
			dismissDialog();
			ToastCommon.showToastInCenter_once3(getContext(),
				getString(R.string.str_friend_get_fail_code, ApiDataStateCode.getErrorCodeStr(getContext(), exeRes)));
		}
	}

	/**
	 * Ends the add-friend chain. Success shows one toast, code -2001 shows its own message, and
	 * any other code is turned into text by ApiDataStateCode.
	 */
	private void onApplyFriendRes(@NonNull ExeResBean exeResBean) {
		dismissDialog();
		String exeRes = exeResBean.exeRes;
		if(String.valueOf(1).equals(exeRes)){
			ToastCommon.showToastInCenter_once3(getContext(),
				getString(R.string.str_friend_apply_ok));
		}else if(exeRes.equals("-2001")){
			// 用户已是好友或已申请
			ToastCommon.showToastInCenter_once3(getContext(),
				getString(R.string.str_friend_apply_exist));
		}else{
			ToastCommon.showToastInCenter_once3(getContext(),
				getString(R.string.str_friend_apply_code, ApiDataStateCode.getErrorCodeStr(getContext(), exeRes)));
		}
	}

	/**
	 * A success without an ApplyFriendInfo in data is reported with code "-1" and stops. Otherwise
	 * the matching request row is removed by id, and the friend list is reloaded so an approved
	 * friend appears.
	 */
	private void onHandleApplyFriendRes(@NonNull ExeResBean exeResBean) {
		dismissDialog();
		String exeRes = exeResBean.exeRes;
		if (String.valueOf(1).equals(exeRes)) {
			ApplyFriendInfo applyFriendInfo = (ApplyFriendInfo) exeResBean.data;
			if(applyFriendInfo == null){
				ToastCommon.showToastInCenter_once3(getContext(),
					getString(R.string.str_friend_handle_apply_code, "-1"));
				return;
			}
			// 刷新
			ToastCommon.showToastInCenter_once3(getContext(), getString(R.string.str_friend_handle_apply_ok));
			// The match is by id because the returned object need not be the same instance as the
			// one in applyFriendInfos.
			int index = -1;
			for (int i = 0;i<applyFriendInfos.size();i++){
				if(applyFriendInfos.get(i).getId().equals(applyFriendInfo.getId())){
					index = i;
					break;
				}
			}
			if(index != -1){
				applyFriendInfos.remove(index);
				// The request rows live in their own RecyclerView with no header, so the list
				// index is also the adapter position.
				mApplyFriendAdapter.notifyItemRemoved(index);
				if (applyFriendInfos.size() == 0) {
					mFriendsAdapter.removeHeaderView(mLayoutApplyFriendBinding.getRoot());
				}
			}
			// update remote
			friendViewModel.queryFriendList();
		} else {
			ToastCommon.showToastInCenter_once3(getContext(),
				getString(R.string.str_friend_handle_apply_code, ApiDataStateCode.getErrorCodeStr(getContext(), exeRes)));
		}
	}

	@Override
	public void onDestroyView() {
		// Nulling binding is what the search callback checks to skip late responses. Any pending
		// one-shot toast is cancelled with the view.
		super.onDestroyView();
		binding = null;
		ToastCommon.cancelToastForOnce();
	}
}
