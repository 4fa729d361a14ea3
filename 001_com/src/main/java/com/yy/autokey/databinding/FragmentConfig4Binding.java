/*
 * Binds the views of the fragment_config4 layout to typed, non-null fields so callers can reach
 * each one without looking it up by id. A caller either inflates the layout through one of the
 * inflate overloads, which pass the new root to bind, or hands an already inflated root straight
 * to bind. bind looks up every required child by resource id in a fixed order and builds an
 * instance only when all of them are present. If any is absent, it throws a NullPointerException
 * naming the first id it could not find. Beyond these final references the class keeps no state,
 * and the included dialog layout is exposed as its own nested binding rather than as a bare view.
 */
package com.yy.autokey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yy.autokey.R;
import com.yy.autokey.view.RoundConstraintLayout;
import com.yy.autokey.view.RoundTextView;

/**
 * Holds one final reference per required view, all set once in the private constructor. Because
 * that constructor is only called from bind, after every lookup has succeeded, a caller holding an
 * instance can use any field without a null check. Each field is a strong reference, so keeping
 * this object after its views are discarded keeps those views in memory as well.
 */
public final class FragmentConfig4Binding implements ViewBinding {
  /**
   * Outermost view of the layout, kept private and handed out only through getRoot. bind casts the
   * passed root to ConstraintLayout, so a layout whose top view has another class fails with
   * ClassCastException before this is ever set.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The public fields are final: callers may change view state through them, such as text,
   * visibility or listeners, but cannot replace a reference.
   */
  @NonNull
  public final RoundConstraintLayout clAutoState;

  @NonNull
  public final RoundConstraintLayout itemCheckVer;

  @NonNull
  public final RoundConstraintLayout itemConfigClapOpen;

  @NonNull
  public final RoundConstraintLayout itemConfigHmhp;

  @NonNull
  public final RoundConstraintLayout itemConfigNFC;

  /**
   * Unlike most item containers, itemConfigRC and itemConfigTmp are typed as plain
   * ConstraintLayout. The declared type here, the constructor parameter and the local in bind must
   * all match the class the layout uses for that id.
   */
  @NonNull
  public final ConstraintLayout itemConfigRC;

  @NonNull
  public final RoundConstraintLayout itemConfigRiseWindow;

  @NonNull
  public final RoundConstraintLayout itemConfigSense;

  @NonNull
  public final RoundConstraintLayout itemConfigShare;

  @NonNull
  public final ConstraintLayout itemConfigTmp;

  @NonNull
  public final RoundConstraintLayout itemConfigUnbind;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBluetooth;

  @NonNull
  public final ImageView ivDebug;

  @NonNull
  public final ImageView ivHomeBg;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivLabelCheckVer;

  @NonNull
  public final ImageView ivLabelClapOpen;

  @NonNull
  public final ImageView ivLabelHmhp;

  @NonNull
  public final ImageView ivLabelKeyUnbind;

  @NonNull
  public final ImageView ivLabelNFC;

  @NonNull
  public final ImageView ivLabelRC;

  @NonNull
  public final ImageView ivLabelRiseWindow;

  @NonNull
  public final ImageView ivLabelSense;

  @NonNull
  public final ImageView ivLabelShare;

  @NonNull
  public final ImageView ivLabelTmp;

  @NonNull
  public final ImageView ivSdfsf;

  @NonNull
  public final LinearLayout layoutBottomdd;

  @NonNull
  public final ConstraintLayout layoutConfigNfcClap;

  /**
   * Typed as LinearLayoutCompat rather than LinearLayout. Changing the tag in the layout means
   * changing this type, its constructor parameter and its local in bind together.
   */
  @NonNull
  public final LinearLayoutCompat layoutConfigOper;

  @NonNull
  public final ConstraintLayout layoutConfigTop;

  @NonNull
  public final ConstraintLayout layoutRC;

  @NonNull
  public final ConstraintLayout layoutSetting;

  @NonNull
  public final RoundConstraintLayout layoutVersionD;

  @NonNull
  public final ProgressBar prgbarConnectLoading;

  /**
   * The SwitchCompat fields only expose the toggles. No checked state or listener is set anywhere
   * in this class, so the owner of the binding must set them up.
   */
  @NonNull
  public final SwitchCompat switchClapOpenOper;

  @NonNull
  public final SwitchCompat switchRiseWindowOper;

  @NonNull
  public final SwitchCompat switchSenseOper;

  @NonNull
  public final SwitchCompat switchTmpOper;

  @NonNull
  public final SwitchCompat switchWash;

  @NonNull
  public final TextView tvAutoId;

  @NonNull
  public final TextView tvAutoWashMode;

  @NonNull
  public final RoundTextView tvCancel;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvLabelCheckVer;

  @NonNull
  public final TextView tvLabelClapOpen;

  @NonNull
  public final TextView tvLabelClapOpenNotice;

  @NonNull
  public final TextView tvLabelDevVer;

  @NonNull
  public final TextView tvLabelHmhp;

  @NonNull
  public final TextView tvLabelHmhpNotice;

  @NonNull
  public final TextView tvLabelNFC;

  @NonNull
  public final TextView tvLabelNfcConfig;

  @NonNull
  public final TextView tvLabelRC;

  @NonNull
  public final TextView tvLabelRCConfig;

  @NonNull
  public final TextView tvLabelRiseWindow;

  @NonNull
  public final TextView tvLabelRiseWindowNotice;

  @NonNull
  public final TextView tvLabelSense;

  @NonNull
  public final TextView tvLabelSense1;

  @NonNull
  public final TextView tvLabelSenseConfig;

  @NonNull
  public final TextView tvLabelSenseNotice;

  @NonNull
  public final TextView tvLabelShare;

  @NonNull
  public final TextView tvLabelShareNotice;

  @NonNull
  public final TextView tvLabelTmp;

  @NonNull
  public final TextView tvLabelTmpNotice;

  @NonNull
  public final TextView tvLabelUnbind;

  @NonNull
  public final TextView tvLabelUnbindNotice;

  @NonNull
  public final RoundTextView tvSetting;

  /**
   * Holds the binding of the included dialog layout, not a plain View. bind finds the include's
   * root under R.id.view_dialog and wraps it with ViewDialogBindInfo111Binding.bind, so the
   * dialog's own children are reached as fields of this object.
   */
  @NonNull
  public final ViewDialogBindInfo111Binding viewDialog;

  @NonNull
  public final LinearLayout viewTitle;

  /**
   * Private so that bind, which checks every argument for null first, is the only way to create an
   * instance. The parameter order must match the argument list in bind one to one. Many
   * neighbouring parameters share a type, so swapping two of them would still compile but wire the
   * wrong view to a field.
   */
  private FragmentConfig4Binding(@NonNull ConstraintLayout rootView,
      @NonNull RoundConstraintLayout clAutoState, @NonNull RoundConstraintLayout itemCheckVer,
      @NonNull RoundConstraintLayout itemConfigClapOpen,
      @NonNull RoundConstraintLayout itemConfigHmhp, @NonNull RoundConstraintLayout itemConfigNFC,
      @NonNull ConstraintLayout itemConfigRC,
      @NonNull RoundConstraintLayout itemConfigRiseWindow,
      @NonNull RoundConstraintLayout itemConfigSense,
      @NonNull RoundConstraintLayout itemConfigShare, @NonNull ConstraintLayout itemConfigTmp,
      @NonNull RoundConstraintLayout itemConfigUnbind, @NonNull ImageView ivBack,
      @NonNull ImageView ivBluetooth, @NonNull ImageView ivDebug, @NonNull ImageView ivHomeBg,
      @NonNull ImageView ivImage, @NonNull ImageView ivLabelCheckVer,
      @NonNull ImageView ivLabelClapOpen, @NonNull ImageView ivLabelHmhp,
      @NonNull ImageView ivLabelKeyUnbind, @NonNull ImageView ivLabelNFC,
      @NonNull ImageView ivLabelRC, @NonNull ImageView ivLabelRiseWindow,
      @NonNull ImageView ivLabelSense, @NonNull ImageView ivLabelShare,
      @NonNull ImageView ivLabelTmp, @NonNull ImageView ivSdfsf,
      @NonNull LinearLayout layoutBottomdd, @NonNull ConstraintLayout layoutConfigNfcClap,
      @NonNull LinearLayoutCompat layoutConfigOper, @NonNull ConstraintLayout layoutConfigTop,
      @NonNull ConstraintLayout layoutRC, @NonNull ConstraintLayout layoutSetting,
      @NonNull RoundConstraintLayout layoutVersionD, @NonNull ProgressBar prgbarConnectLoading,
      @NonNull SwitchCompat switchClapOpenOper, @NonNull SwitchCompat switchRiseWindowOper,
      @NonNull SwitchCompat switchSenseOper, @NonNull SwitchCompat switchTmpOper,
      @NonNull SwitchCompat switchWash, @NonNull TextView tvAutoId,
      @NonNull TextView tvAutoWashMode, @NonNull RoundTextView tvCancel,
      @NonNull TextView tvDialogTitle, @NonNull TextView tvLabelCheckVer,
      @NonNull TextView tvLabelClapOpen, @NonNull TextView tvLabelClapOpenNotice,
      @NonNull TextView tvLabelDevVer, @NonNull TextView tvLabelHmhp,
      @NonNull TextView tvLabelHmhpNotice, @NonNull TextView tvLabelNFC,
      @NonNull TextView tvLabelNfcConfig, @NonNull TextView tvLabelRC,
      @NonNull TextView tvLabelRCConfig, @NonNull TextView tvLabelRiseWindow,
      @NonNull TextView tvLabelRiseWindowNotice, @NonNull TextView tvLabelSense,
      @NonNull TextView tvLabelSense1, @NonNull TextView tvLabelSenseConfig,
      @NonNull TextView tvLabelSenseNotice, @NonNull TextView tvLabelShare,
      @NonNull TextView tvLabelShareNotice, @NonNull TextView tvLabelTmp,
      @NonNull TextView tvLabelTmpNotice, @NonNull TextView tvLabelUnbind,
      @NonNull TextView tvLabelUnbindNotice, @NonNull RoundTextView tvSetting,
      @NonNull ViewDialogBindInfo111Binding viewDialog, @NonNull LinearLayout viewTitle) {
    this.rootView = rootView;
    this.clAutoState = clAutoState;
    this.itemCheckVer = itemCheckVer;
    this.itemConfigClapOpen = itemConfigClapOpen;
    this.itemConfigHmhp = itemConfigHmhp;
    this.itemConfigNFC = itemConfigNFC;
    this.itemConfigRC = itemConfigRC;
    this.itemConfigRiseWindow = itemConfigRiseWindow;
    this.itemConfigSense = itemConfigSense;
    this.itemConfigShare = itemConfigShare;
    this.itemConfigTmp = itemConfigTmp;
    this.itemConfigUnbind = itemConfigUnbind;
    this.ivBack = ivBack;
    this.ivBluetooth = ivBluetooth;
    this.ivDebug = ivDebug;
    this.ivHomeBg = ivHomeBg;
    this.ivImage = ivImage;
    this.ivLabelCheckVer = ivLabelCheckVer;
    this.ivLabelClapOpen = ivLabelClapOpen;
    this.ivLabelHmhp = ivLabelHmhp;
    this.ivLabelKeyUnbind = ivLabelKeyUnbind;
    this.ivLabelNFC = ivLabelNFC;
    this.ivLabelRC = ivLabelRC;
    this.ivLabelRiseWindow = ivLabelRiseWindow;
    this.ivLabelSense = ivLabelSense;
    this.ivLabelShare = ivLabelShare;
    this.ivLabelTmp = ivLabelTmp;
    this.ivSdfsf = ivSdfsf;
    this.layoutBottomdd = layoutBottomdd;
    this.layoutConfigNfcClap = layoutConfigNfcClap;
    this.layoutConfigOper = layoutConfigOper;
    this.layoutConfigTop = layoutConfigTop;
    this.layoutRC = layoutRC;
    this.layoutSetting = layoutSetting;
    this.layoutVersionD = layoutVersionD;
    this.prgbarConnectLoading = prgbarConnectLoading;
    this.switchClapOpenOper = switchClapOpenOper;
    this.switchRiseWindowOper = switchRiseWindowOper;
    this.switchSenseOper = switchSenseOper;
    this.switchTmpOper = switchTmpOper;
    this.switchWash = switchWash;
    this.tvAutoId = tvAutoId;
    this.tvAutoWashMode = tvAutoWashMode;
    this.tvCancel = tvCancel;
    this.tvDialogTitle = tvDialogTitle;
    this.tvLabelCheckVer = tvLabelCheckVer;
    this.tvLabelClapOpen = tvLabelClapOpen;
    this.tvLabelClapOpenNotice = tvLabelClapOpenNotice;
    this.tvLabelDevVer = tvLabelDevVer;
    this.tvLabelHmhp = tvLabelHmhp;
    this.tvLabelHmhpNotice = tvLabelHmhpNotice;
    this.tvLabelNFC = tvLabelNFC;
    this.tvLabelNfcConfig = tvLabelNfcConfig;
    this.tvLabelRC = tvLabelRC;
    this.tvLabelRCConfig = tvLabelRCConfig;
    this.tvLabelRiseWindow = tvLabelRiseWindow;
    this.tvLabelRiseWindowNotice = tvLabelRiseWindowNotice;
    this.tvLabelSense = tvLabelSense;
    this.tvLabelSense1 = tvLabelSense1;
    this.tvLabelSenseConfig = tvLabelSenseConfig;
    this.tvLabelSenseNotice = tvLabelSenseNotice;
    this.tvLabelShare = tvLabelShare;
    this.tvLabelShareNotice = tvLabelShareNotice;
    this.tvLabelTmp = tvLabelTmp;
    this.tvLabelTmpNotice = tvLabelTmpNotice;
    this.tvLabelUnbind = tvLabelUnbind;
    this.tvLabelUnbindNotice = tvLabelUnbindNotice;
    this.tvSetting = tvSetting;
    this.viewDialog = viewDialog;
    this.viewTitle = viewTitle;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower ConstraintLayout return type, so callers get
   * the root without a cast. It returns the same object that was passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params derived from a parent, and the
   * caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentConfig4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates fragment_config4 and binds it. When attachToParent is true, parent must be non-null,
   * because parent.addView is called on it directly.
   */
  @NonNull
  public static FragmentConfig4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater.inflate returning the layout's own root rather than
    // parent, which is the view bind needs. A non-null parent is still used to build the root's
    // layout params. Attaching, when requested, happens separately below.
    View root = inflater.inflate(R.layout.fragment_config4, parent, false);
    if (attachToParent) {
      // Adding the view after inflation means the same root is both attached and bound. With
      // attachToParent false, attaching is left entirely to the caller.
      parent.addView(root);
    }
    // Can throw the NullPointerException from bind if the inflated layout lacks any required id.
    // In that case root has already been added to parent when attachToParent was true.
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry all the required ids, not only a root from inflate.
   * Lookups follow field order, and a failure stops the chain at once, so only the first missing
   * view is reported even when several are absent.
   */
  @NonNull
  public static FragmentConfig4Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // The label lets any failed lookup jump past the constructor call straight to the error path.
    // The same name is reused afterwards for a String local, which Java allows because labels and
    // variables live in separate namespaces.
    missingId: {
      // id is assigned before each lookup, not after it, so at a break its value is exactly the id
      // that returned null. Moving an assignment after its lookup would make the message name the
      // previous view instead.
      id = R.id.clAutoState;
      // findChildViewById searches the children of rootView, not rootView itself. The result is
      // cast to the local's declared type on assignment, so a view of a different class under this
      // id throws ClassCastException rather than breaking out to the missing-view message.
      RoundConstraintLayout clAutoState = ViewBindings.findChildViewById(rootView, id);
      if (clAutoState == null) {
        break missingId;
      }

      id = R.id.item_check_ver;
      RoundConstraintLayout itemCheckVer = ViewBindings.findChildViewById(rootView, id);
      if (itemCheckVer == null) {
        break missingId;
      }

      id = R.id.item_config_clap_open;
      RoundConstraintLayout itemConfigClapOpen = ViewBindings.findChildViewById(rootView, id);
      if (itemConfigClapOpen == null) {
        break missingId;
      }

      id = R.id.item_config_hmhp;
      RoundConstraintLayout itemConfigHmhp = ViewBindings.findChildViewById(rootView, id);
      if (itemConfigHmhp == null) {
        break missingId;
      }

      id = R.id.item_config_NFC;
      RoundConstraintLayout itemConfigNFC = ViewBindings.findChildViewById(rootView, id);
      if (itemConfigNFC == null) {
        break missingId;
      }

      id = R.id.item_config_RC;
      ConstraintLayout itemConfigRC = ViewBindings.findChildViewById(rootView, id);
      if (itemConfigRC == null) {
        break missingId;
      }

      id = R.id.item_config_rise_window;
      RoundConstraintLayout itemConfigRiseWindow = ViewBindings.findChildViewById(rootView, id);
      if (itemConfigRiseWindow == null) {
        break missingId;
      }

      id = R.id.item_config_sense;
      RoundConstraintLayout itemConfigSense = ViewBindings.findChildViewById(rootView, id);
      if (itemConfigSense == null) {
        break missingId;
      }

      id = R.id.item_config_share;
      RoundConstraintLayout itemConfigShare = ViewBindings.findChildViewById(rootView, id);
      if (itemConfigShare == null) {
        break missingId;
      }

      id = R.id.item_config_tmp;
      // Looked up as plain ConstraintLayout, like itemConfigRC above. The cast succeeds for any
      // ConstraintLayout, including its subclasses, so this local is the least strict of the item
      // containers.
      ConstraintLayout itemConfigTmp = ViewBindings.findChildViewById(rootView, id);
      if (itemConfigTmp == null) {
        break missingId;
      }

      id = R.id.item_config_unbind;
      RoundConstraintLayout itemConfigUnbind = ViewBindings.findChildViewById(rootView, id);
      if (itemConfigUnbind == null) {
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

      id = R.id.ivDebug;
      ImageView ivDebug = ViewBindings.findChildViewById(rootView, id);
      if (ivDebug == null) {
        break missingId;
      }

      id = R.id.iv_home_bg;
      ImageView ivHomeBg = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeBg == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_label_check_ver;
      ImageView ivLabelCheckVer = ViewBindings.findChildViewById(rootView, id);
      if (ivLabelCheckVer == null) {
        break missingId;
      }

      id = R.id.iv_label_clap_open;
      ImageView ivLabelClapOpen = ViewBindings.findChildViewById(rootView, id);
      if (ivLabelClapOpen == null) {
        break missingId;
      }

      id = R.id.iv_label_hmhp;
      ImageView ivLabelHmhp = ViewBindings.findChildViewById(rootView, id);
      if (ivLabelHmhp == null) {
        break missingId;
      }

      id = R.id.iv_label_key_unbind;
      ImageView ivLabelKeyUnbind = ViewBindings.findChildViewById(rootView, id);
      if (ivLabelKeyUnbind == null) {
        break missingId;
      }

      id = R.id.iv_label_NFC;
      ImageView ivLabelNFC = ViewBindings.findChildViewById(rootView, id);
      if (ivLabelNFC == null) {
        break missingId;
      }

      id = R.id.iv_label_RC;
      ImageView ivLabelRC = ViewBindings.findChildViewById(rootView, id);
      if (ivLabelRC == null) {
        break missingId;
      }

      id = R.id.iv_label_rise_window;
      ImageView ivLabelRiseWindow = ViewBindings.findChildViewById(rootView, id);
      if (ivLabelRiseWindow == null) {
        break missingId;
      }

      id = R.id.iv_label_sense;
      ImageView ivLabelSense = ViewBindings.findChildViewById(rootView, id);
      if (ivLabelSense == null) {
        break missingId;
      }

      id = R.id.iv_label_share;
      ImageView ivLabelShare = ViewBindings.findChildViewById(rootView, id);
      if (ivLabelShare == null) {
        break missingId;
      }

      id = R.id.iv_label_tmp;
      ImageView ivLabelTmp = ViewBindings.findChildViewById(rootView, id);
      if (ivLabelTmp == null) {
        break missingId;
      }

      id = R.id.iv_sdfsf;
      ImageView ivSdfsf = ViewBindings.findChildViewById(rootView, id);
      if (ivSdfsf == null) {
        break missingId;
      }

      id = R.id.layout_bottomdd;
      LinearLayout layoutBottomdd = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomdd == null) {
        break missingId;
      }

      id = R.id.layout_config_nfc_clap;
      ConstraintLayout layoutConfigNfcClap = ViewBindings.findChildViewById(rootView, id);
      if (layoutConfigNfcClap == null) {
        break missingId;
      }

      id = R.id.layout_config_oper;
      // The lookup must use LinearLayoutCompat to agree with the field. A plain LinearLayout in
      // the layout under this id would fail the cast at this assignment.
      LinearLayoutCompat layoutConfigOper = ViewBindings.findChildViewById(rootView, id);
      if (layoutConfigOper == null) {
        break missingId;
      }

      id = R.id.layout_config_top;
      ConstraintLayout layoutConfigTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutConfigTop == null) {
        break missingId;
      }

      id = R.id.layoutRC;
      ConstraintLayout layoutRC = ViewBindings.findChildViewById(rootView, id);
      if (layoutRC == null) {
        break missingId;
      }

      id = R.id.layout_setting;
      ConstraintLayout layoutSetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutSetting == null) {
        break missingId;
      }

      id = R.id.layout_version_d;
      RoundConstraintLayout layoutVersionD = ViewBindings.findChildViewById(rootView, id);
      if (layoutVersionD == null) {
        break missingId;
      }

      id = R.id.prgbar_connect_loading;
      ProgressBar prgbarConnectLoading = ViewBindings.findChildViewById(rootView, id);
      if (prgbarConnectLoading == null) {
        break missingId;
      }

      id = R.id.switch_clap_open_oper;
      SwitchCompat switchClapOpenOper = ViewBindings.findChildViewById(rootView, id);
      if (switchClapOpenOper == null) {
        break missingId;
      }

      id = R.id.switch_rise_window_oper;
      SwitchCompat switchRiseWindowOper = ViewBindings.findChildViewById(rootView, id);
      if (switchRiseWindowOper == null) {
        break missingId;
      }

      id = R.id.switch_sense_oper;
      SwitchCompat switchSenseOper = ViewBindings.findChildViewById(rootView, id);
      if (switchSenseOper == null) {
        break missingId;
      }

      id = R.id.switch_tmp_oper;
      SwitchCompat switchTmpOper = ViewBindings.findChildViewById(rootView, id);
      if (switchTmpOper == null) {
        break missingId;
      }

      id = R.id.switch_wash;
      SwitchCompat switchWash = ViewBindings.findChildViewById(rootView, id);
      if (switchWash == null) {
        break missingId;
      }

      id = R.id.tvAutoId;
      TextView tvAutoId = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoId == null) {
        break missingId;
      }

      id = R.id.tvAutoWashMode;
      TextView tvAutoWashMode = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoWashMode == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      RoundTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_label_check_ver;
      TextView tvLabelCheckVer = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelCheckVer == null) {
        break missingId;
      }

      id = R.id.tv_label_clap_open;
      TextView tvLabelClapOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelClapOpen == null) {
        break missingId;
      }

      id = R.id.tv_label_clap_open_notice;
      TextView tvLabelClapOpenNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelClapOpenNotice == null) {
        break missingId;
      }

      id = R.id.tv_label_dev_ver;
      TextView tvLabelDevVer = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelDevVer == null) {
        break missingId;
      }

      id = R.id.tv_label_hmhp;
      TextView tvLabelHmhp = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelHmhp == null) {
        break missingId;
      }

      id = R.id.tv_label_hmhp_notice;
      TextView tvLabelHmhpNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelHmhpNotice == null) {
        break missingId;
      }

      id = R.id.tv_label_NFC;
      TextView tvLabelNFC = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelNFC == null) {
        break missingId;
      }

      id = R.id.tv_label_nfc_config;
      TextView tvLabelNfcConfig = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelNfcConfig == null) {
        break missingId;
      }

      id = R.id.tv_label_RC;
      TextView tvLabelRC = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelRC == null) {
        break missingId;
      }

      id = R.id.tv_label_RC_config;
      TextView tvLabelRCConfig = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelRCConfig == null) {
        break missingId;
      }

      id = R.id.tv_label_rise_window;
      TextView tvLabelRiseWindow = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelRiseWindow == null) {
        break missingId;
      }

      id = R.id.tv_label_rise_window_notice;
      TextView tvLabelRiseWindowNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelRiseWindowNotice == null) {
        break missingId;
      }

      id = R.id.tv_label_sense;
      TextView tvLabelSense = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelSense == null) {
        break missingId;
      }

      id = R.id.tv_label_sense1;
      TextView tvLabelSense1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelSense1 == null) {
        break missingId;
      }

      id = R.id.tv_label_sense_config;
      TextView tvLabelSenseConfig = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelSenseConfig == null) {
        break missingId;
      }

      id = R.id.tv_label_sense_notice;
      TextView tvLabelSenseNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelSenseNotice == null) {
        break missingId;
      }

      id = R.id.tv_label_share;
      TextView tvLabelShare = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelShare == null) {
        break missingId;
      }

      id = R.id.tv_label_share_notice;
      TextView tvLabelShareNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelShareNotice == null) {
        break missingId;
      }

      id = R.id.tv_label_tmp;
      TextView tvLabelTmp = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTmp == null) {
        break missingId;
      }

      id = R.id.tv_label_tmp_notice;
      TextView tvLabelTmpNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTmpNotice == null) {
        break missingId;
      }

      id = R.id.tv_label_unbind;
      TextView tvLabelUnbind = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelUnbind == null) {
        break missingId;
      }

      id = R.id.tv_label_unbind_notice;
      TextView tvLabelUnbindNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelUnbindNotice == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      RoundTextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.view_dialog;
      // Fetched as a plain View because the included layout is represented by its own binding
      // class, not by a specific view type. Only the include's root has to be found at this step.
      View viewDialog = ViewBindings.findChildViewById(rootView, id);
      if (viewDialog == null) {
        break missingId;
      }
      // The nested bind runs before view_title is checked. Any exception it throws propagates out
      // of this method directly rather than through the missingId path, so the message below is
      // not used for failures inside the included layout.
      ViewDialogBindInfo111Binding binding_viewDialog = ViewDialogBindInfo111Binding.bind(viewDialog);

      // Last lookup in the chain. Getting past it means every required view was found and the
      // constructor call below is reached.
      id = R.id.view_title;
      LinearLayout viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, so a root of another class is rejected with
      // ClassCastException even when all children are present. The arguments follow the
      // constructor's parameter order, with the nested binding passed in place of the raw dialog
      // view.
      return new FragmentConfig4Binding((ConstraintLayout) rootView, clAutoState, itemCheckVer,
          itemConfigClapOpen, itemConfigHmhp, itemConfigNFC, itemConfigRC, itemConfigRiseWindow,
          itemConfigSense, itemConfigShare, itemConfigTmp, itemConfigUnbind, ivBack, ivBluetooth,
          ivDebug, ivHomeBg, ivImage, ivLabelCheckVer, ivLabelClapOpen, ivLabelHmhp,
          ivLabelKeyUnbind, ivLabelNFC, ivLabelRC, ivLabelRiseWindow, ivLabelSense, ivLabelShare,
          ivLabelTmp, ivSdfsf, layoutBottomdd, layoutConfigNfcClap, layoutConfigOper,
          layoutConfigTop, layoutRC, layoutSetting, layoutVersionD, prgbarConnectLoading,
          switchClapOpenOper, switchRiseWindowOper, switchSenseOper, switchTmpOper, switchWash,
          tvAutoId, tvAutoWashMode, tvCancel, tvDialogTitle, tvLabelCheckVer, tvLabelClapOpen,
          tvLabelClapOpenNotice, tvLabelDevVer, tvLabelHmhp, tvLabelHmhpNotice, tvLabelNFC,
          tvLabelNfcConfig, tvLabelRC, tvLabelRCConfig, tvLabelRiseWindow,
          tvLabelRiseWindowNotice, tvLabelSense, tvLabelSense1, tvLabelSenseConfig,
          tvLabelSenseNotice, tvLabelShare, tvLabelShareNotice, tvLabelTmp, tvLabelTmpNotice,
          tvLabelUnbind, tvLabelUnbindNotice, tvSetting, binding_viewDialog, viewTitle);
    }
    // Reached only through a break, so id holds the first id whose lookup returned null.
    // getResourceName turns it into package:type/entry form; for example, a missing
    // R.id.switch_wash yields a message ending in :id/switch_wash after the package part.
    String missingId = rootView.getResources().getResourceName(id);
    // No instance is created on this path, so a caller never receives a partly filled binding.
    // Either every field is set, or this exception leaves the method.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
