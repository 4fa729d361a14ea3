/*
 * Binds the views of the fragment_home_3 layout to typed, final fields so callers can use them
 * without calling findViewById themselves. Either inflate overload builds the view tree from the
 * layout and passes its root to bind. bind can also be called directly on a tree that already
 * exists. bind looks up every id below the root in a fixed order, stops at the first one it cannot
 * find, and throws a NullPointerException naming that id. Only when every lookup succeeds does it
 * call the private constructor, which copies the root and each found view into the fields; nothing
 * is changed after that.
 */
package com.yy.autokey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.yy.autokey.R;
import com.yy.autokey.view.RoundConstraintLayout;
import com.yy.autokey.view.RoundLinearLayout;
import com.yy.autokey.view.RoundTextView;

public final class FragmentHome3Binding implements ViewBinding {
	/**
	 * Top of the bound tree, returned by getRoot. bind casts its argument to ConstraintLayout
	 * before storing it here, so a root of any other class fails with ClassCastException before
	 * any field is set.
	 */
	@NonNull
	private final ConstraintLayout rootView;

	/**
	 * Holds the view with id R.id.clAutoInfo. Its declared type means the XML element must be a
	 * RoundConstraintLayout or a subclass, because bind's typed assignment casts the lookup
	 * result.
	 */
	@NonNull
	public final RoundConstraintLayout clAutoInfo;

	@NonNull
	public final ImageView imCheckVer;

	/**
	 * Field names follow the ids turned into camel case: R.id.img_auto_find becomes imgAutoFind.
	 * Ids already in camel case, such as ivBack or tvAutoID, keep their spelling, so renaming an
	 * id in the layout renames the field.
	 */
	@NonNull
	public final ImageView imgAutoFind;

	@NonNull
	public final ImageView imgAutoLock;

	@NonNull
	public final ImageView imgAutoOpen;

	@NonNull
	public final ImageView imgAutoTrunk;

	@NonNull
	public final RelativeLayout itemAutoMap;

	@NonNull
	public final RelativeLayout itemBluetoothState;

	@NonNull
	public final ConstraintLayout itemConfig;

	@NonNull
	public final ConstraintLayout itemDevRemoteOper;

	@NonNull
	public final RelativeLayout itemModeCarWash;

	@NonNull
	public final RelativeLayout itemModeChangeKey;

	@NonNull
	public final RelativeLayout itemSkinManager;

	@NonNull
	public final ImageView ivArrow4;

	@NonNull
	public final ImageView ivArrow5;

	@NonNull
	public final ImageView ivArrow6;

	@NonNull
	public final ImageView ivBack;

	@NonNull
	public final ImageView ivBluetooth;

	/**
	 * Typed as the Material ShapeableImageView, so an ordinary ImageView under R.id.iv_expired
	 * would fail bind with ClassCastException; the same holds for ivExpiredSoon and ivNormal.
	 */
	@NonNull
	public final ShapeableImageView ivExpired;

	@NonNull
	public final ShapeableImageView ivExpiredSoon;

	@NonNull
	public final ImageView ivHomeBg;

	@NonNull
	public final ImageView ivLabel;

	@NonNull
	public final ImageView ivLabelAutoMap;

	@NonNull
	public final ImageView ivLabelChangeKey;

	@NonNull
	public final ImageView ivLabelModeCarWash;

	@NonNull
	public final ImageView ivLabelSkinManager;

	@NonNull
	public final ShapeableImageView ivNormal;

	@NonNull
	public final ImageView ivSimCopy;

	@NonNull
	public final LinearLayout layoutAutoFind;

	@NonNull
	public final LinearLayout layoutAutoLock;

	@NonNull
	public final LinearLayout layoutAutoOpen;

	@NonNull
	public final LinearLayout layoutAutoTrunk;

	@NonNull
	public final LinearLayout layoutBottom;

	/**
	 * Four ConstraintLayout fields with the ids layout_confirm_tips and layout_confirm_tips1 to 3.
	 * Each is looked up separately, so all four must be present even though their names differ
	 * only by a suffix.
	 */
	@NonNull
	public final ConstraintLayout layoutConfirmTips;

	@NonNull
	public final ConstraintLayout layoutConfirmTips1;

	@NonNull
	public final ConstraintLayout layoutConfirmTips2;

	@NonNull
	public final ConstraintLayout layoutConfirmTips3;

	@NonNull
	public final LinearLayout layoutControl;

	/**
	 * Typed as the app's own RoundLinearLayout, while layoutSdf1234 below is a plain LinearLayout.
	 * Changing either element's class in XML requires the matching field and local type here to
	 * change with it.
	 */
	@NonNull
	public final RoundLinearLayout layoutSdf123;

	@NonNull
	public final LinearLayout layoutSdf1234;

	@NonNull
	public final RoundConstraintLayout layoutUser1;

	@NonNull
	public final RoundConstraintLayout layoutUserSim;

	@NonNull
	public final ProgressBar prgbarConnectLoading;

	@NonNull
	public final RoundTextView rtvExpired;

	@NonNull
	public final RoundTextView rtvExpiredSoon;

	@NonNull
	public final RoundTextView rtvNormal;

	/**
	 * Bound as androidx SwitchCompat, not the framework Switch, so the layout must use that class
	 * or a subclass for bind to succeed.
	 */
	@NonNull
	public final SwitchCompat switchWash;

	@NonNull
	public final TextView tvAppVer;

	@NonNull
	public final TextView tvAutoFind;

	@NonNull
	public final TextView tvAutoID;

	@NonNull
	public final TextView tvAutoLock;

	@NonNull
	public final TextView tvAutoOpen;

	@NonNull
	public final TextView tvAutoTrunk;

	@NonNull
	public final TextView tvAutoWashMode;

	@NonNull
	public final TextView tvCarWashState;

	@NonNull
	public final TextView tvCheckVerItemValue;

	@NonNull
	public final TextView tvConfirm;

	@NonNull
	public final TextView tvConfirm5;

	@NonNull
	public final TextView tvConfirm54;

	@NonNull
	public final TextView tvConfirm544;

	@NonNull
	public final TextView tvDialogTitle;

	@NonNull
	public final TextView tvKeyConnectState;

	@NonNull
	public final TextView tvLabelAutoMap;

	@NonNull
	public final TextView tvLabelChangeKey;

	@NonNull
	public final TextView tvLabelKey;

	@NonNull
	public final TextView tvLabelModeCarWash;

	@NonNull
	public final TextView tvLabelSkinManager;

	@NonNull
	public final TextView tvSimCardNum;

	@NonNull
	public final TextView tvSimExpair;

	/**
	 * Eight TextView fields whose ids are used as they stand, from tvssfd1 to tvssfd334. bind
	 * looks each one up in the same order in which they are declared here.
	 */
	@NonNull
	public final TextView tvssfd1;

	@NonNull
	public final TextView tvssfd2;

	@NonNull
	public final TextView tvssfd23;

	@NonNull
	public final TextView tvssfd233;

	@NonNull
	public final TextView tvssfd2334;

	@NonNull
	public final TextView tvssfd3;

	@NonNull
	public final TextView tvssfd33;

	@NonNull
	public final TextView tvssfd334;

	/**
	 * Fields typed as plain View accept any element class under their id, so their lookups in bind
	 * can only fail on absence, never on type.
	 */
	@NonNull
	public final View vSdfsewr;

	@NonNull
	public final View vSdfsf1;

	@NonNull
	public final View vSdfsf4;

	@NonNull
	public final View vSdfsf44;

	@NonNull
	public final View vSdfsf444;

	@NonNull
	public final View viewLineBelowChangeKeyItem;

	@NonNull
	public final View viewLineBelowSkinItem;

	@NonNull
	public final LinearLayout viewTitle;

	/**
	 * Private, so bind is the only way to build an instance, and every argument has already been
	 * checked for null there. All parameters after rootView are views, many of them the same type,
	 * so the argument list in bind must match this order position by position; swapping two
	 * TextViews would still compile but would bind the wrong views.
	 */
	private FragmentHome3Binding(@NonNull ConstraintLayout rootView,
			@NonNull RoundConstraintLayout clAutoInfo, @NonNull ImageView imCheckVer,
			@NonNull ImageView imgAutoFind, @NonNull ImageView imgAutoLock,
			@NonNull ImageView imgAutoOpen, @NonNull ImageView imgAutoTrunk,
			@NonNull RelativeLayout itemAutoMap, @NonNull RelativeLayout itemBluetoothState,
			@NonNull ConstraintLayout itemConfig, @NonNull ConstraintLayout itemDevRemoteOper,
			@NonNull RelativeLayout itemModeCarWash, @NonNull RelativeLayout itemModeChangeKey,
			@NonNull RelativeLayout itemSkinManager, @NonNull ImageView ivArrow4,
			@NonNull ImageView ivArrow5, @NonNull ImageView ivArrow6, @NonNull ImageView ivBack,
			@NonNull ImageView ivBluetooth, @NonNull ShapeableImageView ivExpired,
			@NonNull ShapeableImageView ivExpiredSoon, @NonNull ImageView ivHomeBg,
			@NonNull ImageView ivLabel, @NonNull ImageView ivLabelAutoMap,
			@NonNull ImageView ivLabelChangeKey, @NonNull ImageView ivLabelModeCarWash,
			@NonNull ImageView ivLabelSkinManager, @NonNull ShapeableImageView ivNormal,
			@NonNull ImageView ivSimCopy, @NonNull LinearLayout layoutAutoFind,
			@NonNull LinearLayout layoutAutoLock, @NonNull LinearLayout layoutAutoOpen,
			@NonNull LinearLayout layoutAutoTrunk, @NonNull LinearLayout layoutBottom,
			@NonNull ConstraintLayout layoutConfirmTips, @NonNull ConstraintLayout layoutConfirmTips1,
			@NonNull ConstraintLayout layoutConfirmTips2, @NonNull ConstraintLayout layoutConfirmTips3,
			@NonNull LinearLayout layoutControl, @NonNull RoundLinearLayout layoutSdf123,
			@NonNull LinearLayout layoutSdf1234, @NonNull RoundConstraintLayout layoutUser1,
			@NonNull RoundConstraintLayout layoutUserSim, @NonNull ProgressBar prgbarConnectLoading,
			@NonNull RoundTextView rtvExpired, @NonNull RoundTextView rtvExpiredSoon,
			@NonNull RoundTextView rtvNormal, @NonNull SwitchCompat switchWash,
			@NonNull TextView tvAppVer, @NonNull TextView tvAutoFind, @NonNull TextView tvAutoID,
			@NonNull TextView tvAutoLock, @NonNull TextView tvAutoOpen, @NonNull TextView tvAutoTrunk,
			@NonNull TextView tvAutoWashMode, @NonNull TextView tvCarWashState,
			@NonNull TextView tvCheckVerItemValue, @NonNull TextView tvConfirm,
			@NonNull TextView tvConfirm5, @NonNull TextView tvConfirm54,
			@NonNull TextView tvConfirm544, @NonNull TextView tvDialogTitle,
			@NonNull TextView tvKeyConnectState, @NonNull TextView tvLabelAutoMap,
			@NonNull TextView tvLabelChangeKey, @NonNull TextView tvLabelKey,
			@NonNull TextView tvLabelModeCarWash, @NonNull TextView tvLabelSkinManager,
			@NonNull TextView tvSimCardNum, @NonNull TextView tvSimExpair, @NonNull TextView tvssfd1,
			@NonNull TextView tvssfd2, @NonNull TextView tvssfd23, @NonNull TextView tvssfd233,
			@NonNull TextView tvssfd2334, @NonNull TextView tvssfd3, @NonNull TextView tvssfd33,
			@NonNull TextView tvssfd334, @NonNull View vSdfsewr, @NonNull View vSdfsf1,
			@NonNull View vSdfsf4, @NonNull View vSdfsf44, @NonNull View vSdfsf444,
			@NonNull View viewLineBelowChangeKeyItem, @NonNull View viewLineBelowSkinItem,
			@NonNull LinearLayout viewTitle) {
		// Plain assignments with no checks of their own; the @NonNull promise on each field rests
		// on bind having rejected null before this call.
		this.rootView = rootView;
		this.clAutoInfo = clAutoInfo;
		this.imCheckVer = imCheckVer;
		this.imgAutoFind = imgAutoFind;
		this.imgAutoLock = imgAutoLock;
		this.imgAutoOpen = imgAutoOpen;
		this.imgAutoTrunk = imgAutoTrunk;
		this.itemAutoMap = itemAutoMap;
		this.itemBluetoothState = itemBluetoothState;
		this.itemConfig = itemConfig;
		this.itemDevRemoteOper = itemDevRemoteOper;
		this.itemModeCarWash = itemModeCarWash;
		this.itemModeChangeKey = itemModeChangeKey;
		this.itemSkinManager = itemSkinManager;
		this.ivArrow4 = ivArrow4;
		this.ivArrow5 = ivArrow5;
		this.ivArrow6 = ivArrow6;
		this.ivBack = ivBack;
		this.ivBluetooth = ivBluetooth;
		this.ivExpired = ivExpired;
		this.ivExpiredSoon = ivExpiredSoon;
		this.ivHomeBg = ivHomeBg;
		this.ivLabel = ivLabel;
		this.ivLabelAutoMap = ivLabelAutoMap;
		this.ivLabelChangeKey = ivLabelChangeKey;
		this.ivLabelModeCarWash = ivLabelModeCarWash;
		this.ivLabelSkinManager = ivLabelSkinManager;
		this.ivNormal = ivNormal;
		this.ivSimCopy = ivSimCopy;
		this.layoutAutoFind = layoutAutoFind;
		this.layoutAutoLock = layoutAutoLock;
		this.layoutAutoOpen = layoutAutoOpen;
		this.layoutAutoTrunk = layoutAutoTrunk;
		this.layoutBottom = layoutBottom;
		this.layoutConfirmTips = layoutConfirmTips;
		this.layoutConfirmTips1 = layoutConfirmTips1;
		this.layoutConfirmTips2 = layoutConfirmTips2;
		this.layoutConfirmTips3 = layoutConfirmTips3;
		this.layoutControl = layoutControl;
		this.layoutSdf123 = layoutSdf123;
		this.layoutSdf1234 = layoutSdf1234;
		this.layoutUser1 = layoutUser1;
		this.layoutUserSim = layoutUserSim;
		this.prgbarConnectLoading = prgbarConnectLoading;
		this.rtvExpired = rtvExpired;
		this.rtvExpiredSoon = rtvExpiredSoon;
		this.rtvNormal = rtvNormal;
		this.switchWash = switchWash;
		this.tvAppVer = tvAppVer;
		this.tvAutoFind = tvAutoFind;
		this.tvAutoID = tvAutoID;
		this.tvAutoLock = tvAutoLock;
		this.tvAutoOpen = tvAutoOpen;
		this.tvAutoTrunk = tvAutoTrunk;
		this.tvAutoWashMode = tvAutoWashMode;
		this.tvCarWashState = tvCarWashState;
		this.tvCheckVerItemValue = tvCheckVerItemValue;
		this.tvConfirm = tvConfirm;
		this.tvConfirm5 = tvConfirm5;
		this.tvConfirm54 = tvConfirm54;
		this.tvConfirm544 = tvConfirm544;
		this.tvDialogTitle = tvDialogTitle;
		this.tvKeyConnectState = tvKeyConnectState;
		this.tvLabelAutoMap = tvLabelAutoMap;
		this.tvLabelChangeKey = tvLabelChangeKey;
		this.tvLabelKey = tvLabelKey;
		this.tvLabelModeCarWash = tvLabelModeCarWash;
		this.tvLabelSkinManager = tvLabelSkinManager;
		this.tvSimCardNum = tvSimCardNum;
		this.tvSimExpair = tvSimExpair;
		this.tvssfd1 = tvssfd1;
		this.tvssfd2 = tvssfd2;
		this.tvssfd23 = tvssfd23;
		this.tvssfd233 = tvssfd233;
		this.tvssfd2334 = tvssfd2334;
		this.tvssfd3 = tvssfd3;
		this.tvssfd33 = tvssfd33;
		this.tvssfd334 = tvssfd334;
		this.vSdfsewr = vSdfsewr;
		this.vSdfsf1 = vSdfsf1;
		this.vSdfsf4 = vSdfsf4;
		this.vSdfsf44 = vSdfsf44;
		this.vSdfsf444 = vSdfsf444;
		this.viewLineBelowChangeKeyItem = viewLineBelowChangeKeyItem;
		this.viewLineBelowSkinItem = viewLineBelowSkinItem;
		this.viewTitle = viewTitle;
	}

	/**
	 * Satisfies ViewBinding by returning the same ConstraintLayout on every call. It is the top of
	 * the tree that holds every other bound view.
	 */
	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	/**
	 * Shortcut that passes no parent and no attach, so the inflater has no container from which to
	 * build layout params for the root element; the caller must add the returned root to a
	 * container itself.
	 */
	@NonNull
	public static FragmentHome3Binding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	/**
	 * Inflates fragment_home_3 and binds it. parent may be null only when attachToParent is false;
	 * with a null parent and true, the addView call throws NullPointerException after inflation.
	 */
	@NonNull
	public static FragmentHome3Binding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflating with attach set to false makes LayoutInflater return the layout's own root
		// rather than the parent. bind needs that root, and parent still supplies layout params
		// for it when it is not null.
		View root = inflater.inflate(R.layout.fragment_home_3, parent, false);
		// Attaching by hand after inflation lets the parent receive the view while bind still gets
		// the inflated root rather than the container.
		if (attachToParent) {
			parent.addView(root);
		}
		// Every view is looked up only after the root exists, so a missing id fails here even if
		// the tree was added to parent just before.
		return bind(root);
	}

	/**
	 * Works on any tree that contains these ids, not only one built by inflate.
	 * ViewBindings.findChildViewById searches the children of rootView, so each id must be on a
	 * descendant of the root, not on the root itself.
	 */
	@NonNull
	public static FragmentHome3Binding bind(@NonNull View rootView) {
		// Every view is required; the first missing one ends the lookup and is reported below.
		int id;
		// A labeled block stands in for a chain of nested ifs: any break jumps past the return to
		// the throw at the end, and reaching the end of the block by any other path is impossible
		// because the block ends in a return.
		missingId: {
			// id is set before each lookup so that, after a break, it still holds the id that
			// failed. Swapping an assignment with the lookup after it would make the error name
			// the wrong view.
			id = R.id.clAutoInfo;
			// findChildViewById is generic, so assigning its result to a RoundConstraintLayout
			// casts it. An element with this id but of another class throws ClassCastException
			// here rather than returning null.
			RoundConstraintLayout clAutoInfo = ViewBindings.findChildViewById(rootView, id);
			if (clAutoInfo == null) {
				break missingId;
			}

			// Lookups run in the order of the fields. That order decides which id is reported when
			// several are absent: if both imCheckVer and tvAppVer are missing, only imCheckVer is
			// named.
			id = R.id.imCheckVer;
			ImageView imCheckVer = ViewBindings.findChildViewById(rootView, id);
			if (imCheckVer == null) {
				break missingId;
			}

			id = R.id.img_auto_find;
			ImageView imgAutoFind = ViewBindings.findChildViewById(rootView, id);
			if (imgAutoFind == null) {
				break missingId;
			}

			id = R.id.img_auto_lock;
			ImageView imgAutoLock = ViewBindings.findChildViewById(rootView, id);
			if (imgAutoLock == null) {
				break missingId;
			}

			id = R.id.img_auto_open;
			ImageView imgAutoOpen = ViewBindings.findChildViewById(rootView, id);
			if (imgAutoOpen == null) {
				break missingId;
			}

			id = R.id.img_auto_trunk;
			ImageView imgAutoTrunk = ViewBindings.findChildViewById(rootView, id);
			if (imgAutoTrunk == null) {
				break missingId;
			}

			id = R.id.item_auto_map;
			RelativeLayout itemAutoMap = ViewBindings.findChildViewById(rootView, id);
			if (itemAutoMap == null) {
				break missingId;
			}

			id = R.id.item_bluetooth_state;
			RelativeLayout itemBluetoothState = ViewBindings.findChildViewById(rootView, id);
			if (itemBluetoothState == null) {
				break missingId;
			}

			id = R.id.item_config;
			ConstraintLayout itemConfig = ViewBindings.findChildViewById(rootView, id);
			if (itemConfig == null) {
				break missingId;
			}

			id = R.id.itemDevRemoteOper;
			ConstraintLayout itemDevRemoteOper = ViewBindings.findChildViewById(rootView, id);
			if (itemDevRemoteOper == null) {
				break missingId;
			}

			id = R.id.item_mode_car_wash;
			RelativeLayout itemModeCarWash = ViewBindings.findChildViewById(rootView, id);
			if (itemModeCarWash == null) {
				break missingId;
			}

			id = R.id.item_mode_change_key;
			RelativeLayout itemModeChangeKey = ViewBindings.findChildViewById(rootView, id);
			if (itemModeChangeKey == null) {
				break missingId;
			}

			id = R.id.item_skin_manager;
			RelativeLayout itemSkinManager = ViewBindings.findChildViewById(rootView, id);
			if (itemSkinManager == null) {
				break missingId;
			}

			id = R.id.iv_arrow4;
			ImageView ivArrow4 = ViewBindings.findChildViewById(rootView, id);
			if (ivArrow4 == null) {
				break missingId;
			}

			id = R.id.iv_arrow5;
			ImageView ivArrow5 = ViewBindings.findChildViewById(rootView, id);
			if (ivArrow5 == null) {
				break missingId;
			}

			id = R.id.iv_arrow6;
			ImageView ivArrow6 = ViewBindings.findChildViewById(rootView, id);
			if (ivArrow6 == null) {
				break missingId;
			}

			id = R.id.ivBack;
			ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
			if (ivBack == null) {
				break missingId;
			}

			id = R.id.iv_bluetooth;
			ImageView ivBluetooth = ViewBindings.findChildViewById(rootView, id);
			if (ivBluetooth == null) {
				break missingId;
			}

			// First ShapeableImageView lookup. The local's type has to stay equal to the field's
			// type, since the constructor parameter expects exactly that class.
			id = R.id.iv_expired;
			ShapeableImageView ivExpired = ViewBindings.findChildViewById(rootView, id);
			if (ivExpired == null) {
				break missingId;
			}

			id = R.id.iv_expired_soon;
			ShapeableImageView ivExpiredSoon = ViewBindings.findChildViewById(rootView, id);
			if (ivExpiredSoon == null) {
				break missingId;
			}

			id = R.id.iv_home_bg;
			ImageView ivHomeBg = ViewBindings.findChildViewById(rootView, id);
			if (ivHomeBg == null) {
				break missingId;
			}

			// Worked case: when iv_label is absent from the layout, every lookup from clAutoInfo
			// through iv_home_bg succeeds, id becomes R.id.iv_label, the result is null, the break
			// fires, and the exception names iv_label.
			id = R.id.iv_label;
			ImageView ivLabel = ViewBindings.findChildViewById(rootView, id);
			if (ivLabel == null) {
				break missingId;
			}

			id = R.id.iv_label_auto_map;
			ImageView ivLabelAutoMap = ViewBindings.findChildViewById(rootView, id);
			if (ivLabelAutoMap == null) {
				break missingId;
			}

			id = R.id.iv_label_change_key;
			ImageView ivLabelChangeKey = ViewBindings.findChildViewById(rootView, id);
			if (ivLabelChangeKey == null) {
				break missingId;
			}

			id = R.id.iv_label_mode_car_wash;
			ImageView ivLabelModeCarWash = ViewBindings.findChildViewById(rootView, id);
			if (ivLabelModeCarWash == null) {
				break missingId;
			}

			id = R.id.iv_label_skin_manager;
			ImageView ivLabelSkinManager = ViewBindings.findChildViewById(rootView, id);
			if (ivLabelSkinManager == null) {
				break missingId;
			}

			id = R.id.iv_normal;
			ShapeableImageView ivNormal = ViewBindings.findChildViewById(rootView, id);
			if (ivNormal == null) {
				break missingId;
			}

			id = R.id.iv_sim_copy;
			ImageView ivSimCopy = ViewBindings.findChildViewById(rootView, id);
			if (ivSimCopy == null) {
				break missingId;
			}

			id = R.id.layout_auto_find;
			LinearLayout layoutAutoFind = ViewBindings.findChildViewById(rootView, id);
			if (layoutAutoFind == null) {
				break missingId;
			}

			id = R.id.layout_auto_lock;
			LinearLayout layoutAutoLock = ViewBindings.findChildViewById(rootView, id);
			if (layoutAutoLock == null) {
				break missingId;
			}

			id = R.id.layout_auto_open;
			LinearLayout layoutAutoOpen = ViewBindings.findChildViewById(rootView, id);
			if (layoutAutoOpen == null) {
				break missingId;
			}

			id = R.id.layout_auto_trunk;
			LinearLayout layoutAutoTrunk = ViewBindings.findChildViewById(rootView, id);
			if (layoutAutoTrunk == null) {
				break missingId;
			}

			id = R.id.layout_bottom;
			LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
			if (layoutBottom == null) {
				break missingId;
			}

			id = R.id.layout_confirm_tips;
			ConstraintLayout layoutConfirmTips = ViewBindings.findChildViewById(rootView, id);
			if (layoutConfirmTips == null) {
				break missingId;
			}

			id = R.id.layout_confirm_tips1;
			ConstraintLayout layoutConfirmTips1 = ViewBindings.findChildViewById(rootView, id);
			if (layoutConfirmTips1 == null) {
				break missingId;
			}

			id = R.id.layout_confirm_tips2;
			ConstraintLayout layoutConfirmTips2 = ViewBindings.findChildViewById(rootView, id);
			if (layoutConfirmTips2 == null) {
				break missingId;
			}

			id = R.id.layout_confirm_tips3;
			ConstraintLayout layoutConfirmTips3 = ViewBindings.findChildViewById(rootView, id);
			if (layoutConfirmTips3 == null) {
				break missingId;
			}

			id = R.id.layout_control;
			LinearLayout layoutControl = ViewBindings.findChildViewById(rootView, id);
			if (layoutControl == null) {
				break missingId;
			}

			// Lookup for the RoundLinearLayout field; the type is chosen by the local variable,
			// not by anything passed to findChildViewById.
			id = R.id.layout_sdf123;
			RoundLinearLayout layoutSdf123 = ViewBindings.findChildViewById(rootView, id);
			if (layoutSdf123 == null) {
				break missingId;
			}

			id = R.id.layout_sdf1234;
			LinearLayout layoutSdf1234 = ViewBindings.findChildViewById(rootView, id);
			if (layoutSdf1234 == null) {
				break missingId;
			}

			id = R.id.layout_user_1;
			RoundConstraintLayout layoutUser1 = ViewBindings.findChildViewById(rootView, id);
			if (layoutUser1 == null) {
				break missingId;
			}

			id = R.id.layout_user_sim;
			RoundConstraintLayout layoutUserSim = ViewBindings.findChildViewById(rootView, id);
			if (layoutUserSim == null) {
				break missingId;
			}

			id = R.id.prgbar_connect_loading;
			ProgressBar prgbarConnectLoading = ViewBindings.findChildViewById(rootView, id);
			if (prgbarConnectLoading == null) {
				break missingId;
			}

			id = R.id.rtv_expired;
			RoundTextView rtvExpired = ViewBindings.findChildViewById(rootView, id);
			if (rtvExpired == null) {
				break missingId;
			}

			id = R.id.rtv_expired_soon;
			RoundTextView rtvExpiredSoon = ViewBindings.findChildViewById(rootView, id);
			if (rtvExpiredSoon == null) {
				break missingId;
			}

			id = R.id.rtv_normal;
			RoundTextView rtvNormal = ViewBindings.findChildViewById(rootView, id);
			if (rtvNormal == null) {
				break missingId;
			}

			// Bound as SwitchCompat; a framework Switch under this id does not match that type, so
			// bind fails with ClassCastException rather than returning a binding.
			id = R.id.switch_wash;
			SwitchCompat switchWash = ViewBindings.findChildViewById(rootView, id);
			if (switchWash == null) {
				break missingId;
			}

			id = R.id.tvAppVer;
			TextView tvAppVer = ViewBindings.findChildViewById(rootView, id);
			if (tvAppVer == null) {
				break missingId;
			}

			id = R.id.tv_auto_find;
			TextView tvAutoFind = ViewBindings.findChildViewById(rootView, id);
			if (tvAutoFind == null) {
				break missingId;
			}

			id = R.id.tvAutoID;
			TextView tvAutoID = ViewBindings.findChildViewById(rootView, id);
			if (tvAutoID == null) {
				break missingId;
			}

			id = R.id.tv_auto_lock;
			TextView tvAutoLock = ViewBindings.findChildViewById(rootView, id);
			if (tvAutoLock == null) {
				break missingId;
			}

			id = R.id.tv_auto_open;
			TextView tvAutoOpen = ViewBindings.findChildViewById(rootView, id);
			if (tvAutoOpen == null) {
				break missingId;
			}

			id = R.id.tv_auto_trunk;
			TextView tvAutoTrunk = ViewBindings.findChildViewById(rootView, id);
			if (tvAutoTrunk == null) {
				break missingId;
			}

			id = R.id.tvAutoWashMode;
			TextView tvAutoWashMode = ViewBindings.findChildViewById(rootView, id);
			if (tvAutoWashMode == null) {
				break missingId;
			}

			id = R.id.tv_car_wash_state;
			TextView tvCarWashState = ViewBindings.findChildViewById(rootView, id);
			if (tvCarWashState == null) {
				break missingId;
			}

			id = R.id.tvCheckVerItemValue;
			TextView tvCheckVerItemValue = ViewBindings.findChildViewById(rootView, id);
			if (tvCheckVerItemValue == null) {
				break missingId;
			}

			id = R.id.tv_confirm;
			TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
			if (tvConfirm == null) {
				break missingId;
			}

			id = R.id.tv_confirm5;
			TextView tvConfirm5 = ViewBindings.findChildViewById(rootView, id);
			if (tvConfirm5 == null) {
				break missingId;
			}

			id = R.id.tv_confirm54;
			TextView tvConfirm54 = ViewBindings.findChildViewById(rootView, id);
			if (tvConfirm54 == null) {
				break missingId;
			}

			id = R.id.tv_confirm544;
			TextView tvConfirm544 = ViewBindings.findChildViewById(rootView, id);
			if (tvConfirm544 == null) {
				break missingId;
			}

			id = R.id.tvDialogTitle;
			TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
			if (tvDialogTitle == null) {
				break missingId;
			}

			id = R.id.tv_key_connect_state;
			TextView tvKeyConnectState = ViewBindings.findChildViewById(rootView, id);
			if (tvKeyConnectState == null) {
				break missingId;
			}

			id = R.id.tv_label_auto_map;
			TextView tvLabelAutoMap = ViewBindings.findChildViewById(rootView, id);
			if (tvLabelAutoMap == null) {
				break missingId;
			}

			id = R.id.tv_label_change_key;
			TextView tvLabelChangeKey = ViewBindings.findChildViewById(rootView, id);
			if (tvLabelChangeKey == null) {
				break missingId;
			}

			id = R.id.tv_label_key;
			TextView tvLabelKey = ViewBindings.findChildViewById(rootView, id);
			if (tvLabelKey == null) {
				break missingId;
			}

			id = R.id.tv_label_mode_car_wash;
			TextView tvLabelModeCarWash = ViewBindings.findChildViewById(rootView, id);
			if (tvLabelModeCarWash == null) {
				break missingId;
			}

			id = R.id.tv_label_skin_manager;
			TextView tvLabelSkinManager = ViewBindings.findChildViewById(rootView, id);
			if (tvLabelSkinManager == null) {
				break missingId;
			}

			id = R.id.tv_sim_card_num;
			TextView tvSimCardNum = ViewBindings.findChildViewById(rootView, id);
			if (tvSimCardNum == null) {
				break missingId;
			}

			id = R.id.tv_sim_expair;
			TextView tvSimExpair = ViewBindings.findChildViewById(rootView, id);
			if (tvSimExpair == null) {
				break missingId;
			}

			// Start of the eight tvssfd lookups. Each id must resolve to a TextView or subclass,
			// which includes Button and EditText.
			id = R.id.tvssfd1;
			TextView tvssfd1 = ViewBindings.findChildViewById(rootView, id);
			if (tvssfd1 == null) {
				break missingId;
			}

			id = R.id.tvssfd2;
			TextView tvssfd2 = ViewBindings.findChildViewById(rootView, id);
			if (tvssfd2 == null) {
				break missingId;
			}

			id = R.id.tvssfd23;
			TextView tvssfd23 = ViewBindings.findChildViewById(rootView, id);
			if (tvssfd23 == null) {
				break missingId;
			}

			id = R.id.tvssfd233;
			TextView tvssfd233 = ViewBindings.findChildViewById(rootView, id);
			if (tvssfd233 == null) {
				break missingId;
			}

			id = R.id.tvssfd2334;
			TextView tvssfd2334 = ViewBindings.findChildViewById(rootView, id);
			if (tvssfd2334 == null) {
				break missingId;
			}

			id = R.id.tvssfd3;
			TextView tvssfd3 = ViewBindings.findChildViewById(rootView, id);
			if (tvssfd3 == null) {
				break missingId;
			}

			id = R.id.tvssfd33;
			TextView tvssfd33 = ViewBindings.findChildViewById(rootView, id);
			if (tvssfd33 == null) {
				break missingId;
			}

			id = R.id.tvssfd334;
			TextView tvssfd334 = ViewBindings.findChildViewById(rootView, id);
			if (tvssfd334 == null) {
				break missingId;
			}

			// These lookups target plain View, so any element class matches. Only a missing id can
			// stop bind here.
			id = R.id.v_sdfsewr;
			View vSdfsewr = ViewBindings.findChildViewById(rootView, id);
			if (vSdfsewr == null) {
				break missingId;
			}

			id = R.id.v_sdfsf1;
			View vSdfsf1 = ViewBindings.findChildViewById(rootView, id);
			if (vSdfsf1 == null) {
				break missingId;
			}

			id = R.id.v_sdfsf4;
			View vSdfsf4 = ViewBindings.findChildViewById(rootView, id);
			if (vSdfsf4 == null) {
				break missingId;
			}

			id = R.id.v_sdfsf44;
			View vSdfsf44 = ViewBindings.findChildViewById(rootView, id);
			if (vSdfsf44 == null) {
				break missingId;
			}

			id = R.id.v_sdfsf444;
			View vSdfsf444 = ViewBindings.findChildViewById(rootView, id);
			if (vSdfsf444 == null) {
				break missingId;
			}

			id = R.id.view_line_below_change_key_item;
			View viewLineBelowChangeKeyItem = ViewBindings.findChildViewById(rootView, id);
			if (viewLineBelowChangeKeyItem == null) {
				break missingId;
			}

			id = R.id.view_line_below_skin_item;
			View viewLineBelowSkinItem = ViewBindings.findChildViewById(rootView, id);
			if (viewLineBelowSkinItem == null) {
				break missingId;
			}

			// Last lookup. Passing it means every one of the views has been found with a matching
			// type.
			id = R.id.view_title;
			LinearLayout viewTitle = ViewBindings.findChildViewById(rootView, id);
			if (viewTitle == null) {
				break missingId;
			}

			// The root is cast here, after all child lookups. A tree whose children all match but
			// whose root is not a ConstraintLayout still fails, with ClassCastException rather
			// than the missing-view exception.
			return new FragmentHome3Binding((ConstraintLayout) rootView, clAutoInfo, imCheckVer,
					imgAutoFind, imgAutoLock, imgAutoOpen, imgAutoTrunk, itemAutoMap,
					itemBluetoothState, itemConfig, itemDevRemoteOper, itemModeCarWash,
					itemModeChangeKey, itemSkinManager, ivArrow4, ivArrow5, ivArrow6, ivBack,
					ivBluetooth, ivExpired, ivExpiredSoon, ivHomeBg, ivLabel, ivLabelAutoMap,
					ivLabelChangeKey, ivLabelModeCarWash, ivLabelSkinManager, ivNormal, ivSimCopy,
					layoutAutoFind, layoutAutoLock, layoutAutoOpen, layoutAutoTrunk, layoutBottom,
					layoutConfirmTips, layoutConfirmTips1, layoutConfirmTips2, layoutConfirmTips3,
					layoutControl, layoutSdf123, layoutSdf1234, layoutUser1, layoutUserSim,
					prgbarConnectLoading, rtvExpired, rtvExpiredSoon, rtvNormal, switchWash,
					tvAppVer, tvAutoFind, tvAutoID, tvAutoLock, tvAutoOpen, tvAutoTrunk,
					tvAutoWashMode, tvCarWashState, tvCheckVerItemValue, tvConfirm, tvConfirm5,
					tvConfirm54, tvConfirm544, tvDialogTitle, tvKeyConnectState, tvLabelAutoMap,
					tvLabelChangeKey, tvLabelKey, tvLabelModeCarWash, tvLabelSkinManager,
					tvSimCardNum, tvSimExpair, tvssfd1, tvssfd2, tvssfd23, tvssfd233, tvssfd2334,
					tvssfd3, tvssfd33, tvssfd334, vSdfsewr, vSdfsf1, vSdfsf4, vSdfsf44, vSdfsf444,
					viewLineBelowChangeKeyItem, viewLineBelowSkinItem, viewTitle);
		}
		// Reached only through a break, so id holds the failed lookup's id. getResourceName turns
		// it into a full resource name of the form package:id/entry, so the message shows the id's
		// name rather than a raw number.
		String missingId = rootView.getResources().getResourceName(id);
		// NullPointerException is the type thrown for a missing view. The message is the fixed
		// prefix joined to the name, for example ending in id/iv_label for the worked case above.
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
