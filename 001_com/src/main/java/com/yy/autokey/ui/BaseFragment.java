/*
 * Base fragment that provides a non-closable progress dialog rebuilt on every onCreateView, a
 * visibility flag kept between onStart and onStop, a toast helper callable from any thread, and
 * vertical RecyclerView dividers. Subclasses override showProgressDialog and dismissDialog, and
 * onDestroyView calls dismissDialog before the view goes.
 */
package com.yy.autokey.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.vise.log.ViseLog;
import com.yy.autokey.view.ProgressDialog;
import com.yy.base.utils.ToastCommon;

/**
 * 模块实现的功能主要包括 1、toast通知 2、dialog实现 3、recycleview分割线
 */
public class BaseFragment extends Fragment {
    /**
     * Rebuilt on every onCreateView and null before the first view exists, which the show and
     * dismiss methods check for.
     */
    protected ProgressDialog progressDialog;

    //界面是否可见
    protected boolean isUserCanSee = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViseLog.i("base - onCreateView ");
        progressDialog = new ProgressDialog.Builder(getActivity()).noClose().get();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // True only while the fragment is started, from onStart until onStop.
        isUserCanSee = true;
        ViseLog.i("base - onStart isUserCanSee " + isUserCanSee);
    }

    @Override
    public void onStop() {
        super.onStop();
        isUserCanSee = false;
    }

    @Override
    public void onDestroyView() {
        // Dismissed before super.onDestroyView() so the dialog does not outlive the view; being a
        // virtual call, it also reaches subclass overrides.
        dismissDialog();
        super.onDestroyView();
    }

    public void showProgressDialog(String txt) {
        if (progressDialog == null) {
            return;
        }
        // While the dialog is already showing, the call is ignored, message included;
        // setShowingDialogContent() changes the text of a visible dialog.
        if (!progressDialog.isShowing()) {
            progressDialog.setMessage(txt);
            progressDialog.show();
        }
    }

    public void setShowingDialogContent(String txt){
        if(progressDialog != null && progressDialog.isShowing()){
            progressDialog.setMessage(txt);
        }
    }


    public void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showToastInThread(String msgStr) {
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            ViseLog.i("base - showToastInThread actv null ");
            return;
        }
        // The activity is captured once, so run() uses the same context that posted it.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                ToastCommon.showToastInCenter(activity, msgStr);
            }
        });
    }


    /**
     * Builds a vertical divider from the given drawable resource; getResources() needs the
     * fragment to be attached.
     */
    public RecyclerView.ItemDecoration getRecyclerViewDivider(Context context, int drawableRes){
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(drawableRes));
        return itemDecoration;
    }

}
