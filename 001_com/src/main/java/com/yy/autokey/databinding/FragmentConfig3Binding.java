/*
 * Gives typed access to the views of the fragment_config3 layout, so callers can reach them
 * without repeated id lookups. Callers either inflate the layout through one of the two inflate
 * methods or pass an already inflated root to bind. Both paths end in bind, which looks up every
 * required child by id, wraps the view_dialog child in its own nested binding, and only then calls
 * the private constructor. An instance therefore exists only when every listed child was found,
 * and each public field refers to a view inside the hierarchy returned by getRoot. A missing child
 * becomes a NullPointerException that names the resource id, never a partly filled object.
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

/**
 * Implements ViewBinding, whose only member is getRoot. The class is final and its constructor
 * private, so bind is the only place instances are created and every field is set exactly once
 * there.
 */
public final class FragmentConfig3Binding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same object bind received, cast to
   * ConstraintLayout, so the layout's root element must be of that class or bind fails with a
   * ClassCastException after all child lookups have passed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field types follow the classes bind expects for each id. Bind assigns them through an
   * unchecked generic lookup, so if the layout changes a view's class without a matching change
   * here, the error shows up as a ClassCastException inside bind and not at compile time.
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
   * Unlike most item_config rows, this one and itemConfigTmp are typed as plain ConstraintLayout,
   * matching how bind reads them. Code that handles all rows with one type cannot assume
   * RoundConstraintLayout for these two.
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
  public final ConstraintLayout layoutConfigNfcClap;

  /**
   * Typed as the AppCompat LinearLayoutCompat, unlike viewTitle, which is
   * android.widget.LinearLayout. The two are separate classes, so code written against one cannot
   * take the other.
   */
  @NonNull
  public final LinearLayoutCompat layoutConfigOper;

  @NonNull
  public final ConstraintLayout layoutConfigTop;

  @NonNull
  public final ConstraintLayout layoutRC;

  @NonNull
  public final RoundConstraintLayout layoutVersionD;

  @NonNull
  public final ProgressBar prgbarConnectLoading;

  /**
   * Bind only stores references to the five SwitchCompat fields and sets nothing on them, so
   * checked state and listeners are entirely up to callers.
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

  /**
   * Text views are stored without their text being read or written here. Until callers change it,
   * whatever they show comes from the layout.
   */
  @NonNull
  public final TextView tvAutoId;

  @NonNull
  public final TextView tvAutoWashMode;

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

  /**
   * Holds a nested binding for the view_dialog child, not a View. Its root and inner views are
   * reached through that object, which is created by ViewDialogBindInfo111Binding.bind inside this
   * class's bind.
   */
  @NonNull
  public final ViewDialogBindInfo111Binding viewDialog;

  /**
   * Looked up last in bind, after the nested dialog binding has been built.
   */
  @NonNull
  public final LinearLayout viewTitle;

  /**
   * Only stores the references it is given and does no lookup or check of its own, so the non-null
   * promise of every field rests on bind having found each view first. Adding a view means adding
   * a field, a parameter, an assignment, a lookup in bind and an argument at the same position in
   * bind's constructor call. Many parameters share a type, so a swapped pair would still compile.
   */
  private FragmentConfig3Binding(@NonNull ConstraintLayout rootView,
      @NonNull RoundConstraintLayout clAutoState, @NonNull RoundConstraintLayout itemCheckVer,
      @NonNull RoundConstraintLayout itemConfigClapOpen,
      @NonNull RoundConstraintLayout itemConfigHmhp, @NonNull RoundConstraintLayout itemConfigNFC,
      @NonNull ConstraintLayout itemConfigRC,
      @NonNull RoundConstraintLayout itemConfigRiseWindow,
      @NonNull RoundConstraintLayout itemConfigSense, @NonNull RoundConstraintLayout itemConfigShare,
      @NonNull ConstraintLayout itemConfigTmp, @NonNull RoundConstraintLayout itemConfigUnbind,
      @NonNull ImageView ivBack, @NonNull ImageView ivBluetooth, @NonNull ImageView ivDebug,
      @NonNull ImageView ivHomeBg, @NonNull ImageView ivLabelCheckVer,
      @NonNull ImageView ivLabelClapOpen, @NonNull ImageView ivLabelHmhp,
      @NonNull ImageView ivLabelKeyUnbind, @NonNull ImageView ivLabelNFC,
      @NonNull ImageView ivLabelRC, @NonNull ImageView ivLabelRiseWindow,
      @NonNull ImageView ivLabelSense, @NonNull ImageView ivLabelShare,
      @NonNull ImageView ivLabelTmp, @NonNull ImageView ivSdfsf,
      @NonNull ConstraintLayout layoutConfigNfcClap,
      @NonNull LinearLayoutCompat layoutConfigOper, @NonNull ConstraintLayout layoutConfigTop,
      @NonNull ConstraintLayout layoutRC, @NonNull RoundConstraintLayout layoutVersionD,
      @NonNull ProgressBar prgbarConnectLoading, @NonNull SwitchCompat switchClapOpenOper,
      @NonNull SwitchCompat switchRiseWindowOper, @NonNull SwitchCompat switchSenseOper,
      @NonNull SwitchCompat switchTmpOper, @NonNull SwitchCompat switchWash,
      @NonNull TextView tvAutoId, @NonNull TextView tvAutoWashMode,
      @NonNull TextView tvDialogTitle, @NonNull TextView tvLabelCheckVer,
      @NonNull TextView tvLabelClapOpen, @NonNull TextView tvLabelClapOpenNotice,
      @NonNull TextView tvLabelDevVer, @NonNull TextView tvLabelHmhp,
      @NonNull TextView tvLabelHmhpNotice, @NonNull TextView tvLabelNFC,
      @NonNull TextView tvLabelNfcConfig, @NonNull TextView tvLabelRC,
      @NonNull TextView tvLabelRCConfig, @NonNull TextView tvLabelRiseWindow,
      @NonNull TextView tvLabelRiseWindowNotice, @NonNull TextView tvLabelSense,
      @NonNull TextView tvLabelSenseNotice, @NonNull TextView tvLabelShare,
      @NonNull TextView tvLabelShareNotice, @NonNull TextView tvLabelTmp,
      @NonNull TextView tvLabelTmpNotice, @NonNull TextView tvLabelUnbind,
      @NonNull TextView tvLabelUnbindNotice, @NonNull ViewDialogBindInfo111Binding viewDialog,
      @NonNull LinearLayout viewTitle) {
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
    this.layoutConfigNfcClap = layoutConfigNfcClap;
    this.layoutConfigOper = layoutConfigOper;
    this.layoutConfigTop = layoutConfigTop;
    this.layoutRC = layoutRC;
    this.layoutVersionD = layoutVersionD;
    this.prgbarConnectLoading = prgbarConnectLoading;
    this.switchClapOpenOper = switchClapOpenOper;
    this.switchRiseWindowOper = switchRiseWindowOper;
    this.switchSenseOper = switchSenseOper;
    this.switchTmpOper = switchTmpOper;
    this.switchWash = switchWash;
    this.tvAutoId = tvAutoId;
    this.tvAutoWashMode = tvAutoWashMode;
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
    this.tvLabelSenseNotice = tvLabelSenseNotice;
    this.tvLabelShare = tvLabelShare;
    this.tvLabelShareNotice = tvLabelShareNotice;
    this.tvLabelTmp = tvLabelTmp;
    this.tvLabelTmpNotice = tvLabelTmpNotice;
    this.tvLabelUnbind = tvLabelUnbind;
    this.tvLabelUnbindNotice = tvLabelUnbindNotice;
    this.viewDialog = viewDialog;
    this.viewTitle = viewTitle;
  }

  /**
   * Returns the root stored at construction with no further work. Every field's view is a
   * descendant of this root, because bind searched only below it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach by passing null and false to the three-argument form.
   * With no parent, the root's layout_ attributes have nothing to build layout params against; a
   * caller that later adds the root to a container supplies its own params or gets the container's
   * defaults.
   */
  @NonNull
  public static FragmentConfig3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfig3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot and attaches by hand below. Passing parent still lets
    // the inflater build layout params for the root from parent, so the root keeps its layout_
    // sizes once added.
    View root = inflater.inflate(R.layout.fragment_config3, parent, false);
    // Parent may be null only when attachToParent is false. With true and a null parent, addView
    // is called on null and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Freshly inflated views go through the same checks as a supplied root. Because the root is
    // added before bind runs, a failure in bind leaves it already attached to parent.
    return bind(root);
  }

  /**
   * Builds the binding from a root inflated elsewhere; the inflate methods also end here. Each
   * lookup uses ViewBindings.findChildViewById, which returns null when rootView is not a
   * ViewGroup, so such a root fails at the first step and the error names clAutoState.
   */
  @NonNull
  public static FragmentConfig3Binding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id kept for the error message.
    int id;
    // A single break from any lookup leads to the shared error path below. The only normal exit is
    // the return at the end of the block, so code after the block runs only on failure.
    missingId: {
      // Id is reassigned before each lookup so that, at any break, it holds the id that was just
      // searched for and not found.
      id = R.id.clAutoState;
      // FindChildViewById searches the root's children and their subtrees but not the root itself,
      // so an id placed on the root element would not be found here.
      RoundConstraintLayout clAutoState = ViewBindings.findChildViewById(rootView, id);
      if (clAutoState == null) {
        break missingId;
      }

      // Lookup order decides which id is reported when several are absent. If both item_check_ver
      // and item_config_share are missing, the break here fires first, and only item_check_ver
      // appears in the message.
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
      // Declared as ConstraintLayout while its neighbours are RoundConstraintLayout. The local's
      // type fixes the cast, so the view with this id must be an instance of ConstraintLayout.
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
      // Same as item_config_RC: read as ConstraintLayout, so the layout's element for this id must
      // be that class or a subclass of it.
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

      id = R.id.layout_config_nfc_clap;
      ConstraintLayout layoutConfigNfcClap = ViewBindings.findChildViewById(rootView, id);
      if (layoutConfigNfcClap == null) {
        break missingId;
      }

      id = R.id.layout_config_oper;
      // The local type forces a LinearLayoutCompat check. A layout that uses
      // android.widget.LinearLayout for this id would fail the cast here.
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
      // Each switch is required just like the containers. A layout variant that drops one switch
      // makes the whole bind fail rather than leaving that field null.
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
      // The text views from here on follow the same find, check and break pattern. Their order in
      // this block, not their order in the layout file, decides which one an error reports.
      TextView tvAutoId = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoId == null) {
        break missingId;
      }

      id = R.id.tvAutoWashMode;
      TextView tvAutoWashMode = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoWashMode == null) {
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

      id = R.id.view_dialog;
      // Read as a plain View because only its presence is checked here. Its own children are
      // looked up by the nested binding in the next step.
      View viewDialog = ViewBindings.findChildViewById(rootView, id);
      if (viewDialog == null) {
        break missingId;
      }
      // Built as soon as view_dialog is found and before view_title is looked up, so any work or
      // failure inside the nested bind happens ahead of that last check. The constructor receives
      // this object, not the raw View.
      ViewDialogBindInfo111Binding binding_viewDialog = ViewDialogBindInfo111Binding.bind(viewDialog);

      id = R.id.view_title;
      // This is the last required view. Reaching the return below means every lookup in the block
      // found its view.
      LinearLayout viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. The cast of rootView runs
      // here, after every child was found, so a root of another class fails with a
      // ClassCastException rather than the missing-view error.
      return new FragmentConfig3Binding((ConstraintLayout) rootView, clAutoState, itemCheckVer,
          itemConfigClapOpen, itemConfigHmhp, itemConfigNFC, itemConfigRC, itemConfigRiseWindow,
          itemConfigSense, itemConfigShare, itemConfigTmp, itemConfigUnbind, ivBack, ivBluetooth,
          ivDebug, ivHomeBg, ivLabelCheckVer, ivLabelClapOpen, ivLabelHmhp, ivLabelKeyUnbind,
          ivLabelNFC, ivLabelRC, ivLabelRiseWindow, ivLabelSense, ivLabelShare, ivLabelTmp, ivSdfsf,
          layoutConfigNfcClap, layoutConfigOper, layoutConfigTop, layoutRC, layoutVersionD,
          prgbarConnectLoading, switchClapOpenOper, switchRiseWindowOper, switchSenseOper,
          switchTmpOper, switchWash, tvAutoId, tvAutoWashMode, tvDialogTitle, tvLabelCheckVer,
          tvLabelClapOpen, tvLabelClapOpenNotice, tvLabelDevVer, tvLabelHmhp, tvLabelHmhpNotice,
          tvLabelNFC, tvLabelNfcConfig, tvLabelRC, tvLabelRCConfig, tvLabelRiseWindow,
          tvLabelRiseWindowNotice, tvLabelSense, tvLabelSenseNotice, tvLabelShare,
          tvLabelShareNotice, tvLabelTmp, tvLabelTmpNotice, tvLabelUnbind, tvLabelUnbindNotice,
          binding_viewDialog, viewTitle);
    }
    // Reached only through a break. For example, if clAutoState, item_check_ver and
    // item_config_clap_open are found but item_config_hmhp is not, id is left at
    // R.id.item_config_hmhp, and getResourceName turns it into the package:id/item_config_hmhp
    // form instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that resource name. Since nothing is returned on
    // this path, callers get either a complete binding or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
