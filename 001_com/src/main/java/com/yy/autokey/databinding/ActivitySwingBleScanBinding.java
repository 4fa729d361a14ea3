/*
 * Holds typed references to the views of the activity_swing_ble_scan layout, so callers never look
 * them up by id themselves. A caller either uses an inflate overload, which builds the hierarchy
 * and hands its root to bind, or passes a root inflated elsewhere straight to bind. bind resolves
 * twenty child views in a fixed order and throws on the first one it cannot find. As a result, a
 * built object always holds a non-null reference in every field. The object keeps no other state,
 * and its references never change after construction.
 */
package com.yy.autokey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yy.autokey.R;

public final class ActivitySwingBleScanBinding implements ViewBinding {
    /**
     * The top-level view of the layout. It must be a LinearLayout because bind casts it to one,
     * and getRoot returns this same reference.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Like every public view field below, this is final and is set once from a lookup that bind
     * has already checked for null, so code reading it needs no null check.
     */
    @NonNull
    public final Button btnCreateBond;

    @NonNull
    public final Button btnOTA;

    @NonNull
    public final Button btnOTADowning;

    @NonNull
    public final Button btnOpen;

    @NonNull
    public final Button btnRemoveBond;

    @NonNull
    public final Button btnStart;

    @NonNull
    public final Button btnStop;

    @NonNull
    public final Button btnSync;

    @NonNull
    public final Button btnTestPhonePeripheral;

    @NonNull
    public final Button btnTestService;

    @NonNull
    public final Button btnUpdate;

    @NonNull
    public final ImageView imgLoading;

    @NonNull
    public final ListView listDevice;

    @NonNull
    public final RadioButton radioFind;

    @NonNull
    public final RadioButton radioLock;

    @NonNull
    public final RadioButton radioOpen;

    @NonNull
    public final RadioButton radioTrunk;

    /**
     * Typed as AppCompat's SwitchCompat, so the layout must declare that class or a subclass under
     * switch_change_ver; any other view class there fails the assignment in bind with a
     * ClassCastException.
     */
    @NonNull
    public final SwitchCompat switchChangeVer;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvMac;

    /**
     * Private, so instances come only from bind, which has confirmed every argument is non-null
     * before any field is stored.
     */
    private ActivitySwingBleScanBinding(@NonNull LinearLayout rootView, @NonNull Button btnCreateBond,
            @NonNull Button btnOTA, @NonNull Button btnOTADowning, @NonNull Button btnOpen,
            @NonNull Button btnRemoveBond, @NonNull Button btnStart, @NonNull Button btnStop,
            @NonNull Button btnSync, @NonNull Button btnTestPhonePeripheral, @NonNull Button btnTestService,
            @NonNull Button btnUpdate, @NonNull ImageView imgLoading, @NonNull ListView listDevice,
            @NonNull RadioButton radioFind, @NonNull RadioButton radioLock, @NonNull RadioButton radioOpen,
            @NonNull RadioButton radioTrunk, @NonNull SwitchCompat switchChangeVer, @NonNull Toolbar toolbar,
            @NonNull TextView tvMac) {
        this.rootView = rootView;
        this.btnCreateBond = btnCreateBond;
        this.btnOTA = btnOTA;
        this.btnOTADowning = btnOTADowning;
        this.btnOpen = btnOpen;
        this.btnRemoveBond = btnRemoveBond;
        this.btnStart = btnStart;
        this.btnStop = btnStop;
        this.btnSync = btnSync;
        this.btnTestPhonePeripheral = btnTestPhonePeripheral;
        this.btnTestService = btnTestService;
        this.btnUpdate = btnUpdate;
        this.imgLoading = imgLoading;
        this.listDevice = listDevice;
        this.radioFind = radioFind;
        this.radioLock = radioLock;
        this.radioOpen = radioOpen;
        this.radioTrunk = radioTrunk;
        this.switchChangeVer = switchChangeVer;
        this.toolbar = toolbar;
        this.tvMac = tvMac;
    }

    /**
     * Narrows the ViewBinding return type to LinearLayout, so callers get the concrete root
     * without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes cannot be resolved against a
     * container, and the caller must supply layout parameters when it adds the view later.
     */
    @NonNull
    public static ActivitySwingBleScanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, or the addView call below throws a
     * NullPointerException.
     */
    @NonNull
    public static ActivitySwingBleScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot set to false lets the inflater build layout parameters
        // suited to parent while leaving attachment to the explicit addView. This means bind
        // always receives the layout's own root rather than parent.
        View root = inflater.inflate(R.layout.activity_swing_ble_scan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in field order, and each id is stored in id before its lookup. When a lookup
     * returns null, the break therefore leaves id holding the first missing view's id.
     */
    @NonNull
    public static ActivitySwingBleScanBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Breaking out of this labeled block is the only way to reach the exception below, since
        // the block otherwise ends in a return.
        missingId: {
            // Example: if both btn_createBond and tv_mac are absent, the search stops here and the
            // error names btn_createBond, not tv_mac.
            id = R.id.btn_createBond;
            Button btnCreateBond = ViewBindings.findChildViewById(rootView, id);
            if (btnCreateBond == null) {
                break missingId;
            }

            id = R.id.btn_OTA;
            Button btnOTA = ViewBindings.findChildViewById(rootView, id);
            if (btnOTA == null) {
                break missingId;
            }

            id = R.id.btn_OTA_downing;
            Button btnOTADowning = ViewBindings.findChildViewById(rootView, id);
            if (btnOTADowning == null) {
                break missingId;
            }

            id = R.id.btn_open;
            Button btnOpen = ViewBindings.findChildViewById(rootView, id);
            if (btnOpen == null) {
                break missingId;
            }

            id = R.id.btn_removeBond;
            Button btnRemoveBond = ViewBindings.findChildViewById(rootView, id);
            if (btnRemoveBond == null) {
                break missingId;
            }

            id = R.id.btn_start;
            Button btnStart = ViewBindings.findChildViewById(rootView, id);
            if (btnStart == null) {
                break missingId;
            }

            id = R.id.btn_stop;
            Button btnStop = ViewBindings.findChildViewById(rootView, id);
            if (btnStop == null) {
                break missingId;
            }

            id = R.id.btn_sync;
            Button btnSync = ViewBindings.findChildViewById(rootView, id);
            if (btnSync == null) {
                break missingId;
            }

            id = R.id.btn_test_phone_peripheral;
            Button btnTestPhonePeripheral = ViewBindings.findChildViewById(rootView, id);
            if (btnTestPhonePeripheral == null) {
                break missingId;
            }

            id = R.id.btn_test_service;
            Button btnTestService = ViewBindings.findChildViewById(rootView, id);
            if (btnTestService == null) {
                break missingId;
            }

            id = R.id.btn_update;
            Button btnUpdate = ViewBindings.findChildViewById(rootView, id);
            if (btnUpdate == null) {
                break missingId;
            }

            id = R.id.img_loading;
            ImageView imgLoading = ViewBindings.findChildViewById(rootView, id);
            if (imgLoading == null) {
                break missingId;
            }

            id = R.id.list_device;
            ListView listDevice = ViewBindings.findChildViewById(rootView, id);
            if (listDevice == null) {
                break missingId;
            }

            id = R.id.radio_find;
            RadioButton radioFind = ViewBindings.findChildViewById(rootView, id);
            if (radioFind == null) {
                break missingId;
            }

            id = R.id.radio_lock;
            RadioButton radioLock = ViewBindings.findChildViewById(rootView, id);
            if (radioLock == null) {
                break missingId;
            }

            id = R.id.radio_open;
            RadioButton radioOpen = ViewBindings.findChildViewById(rootView, id);
            if (radioOpen == null) {
                break missingId;
            }

            id = R.id.radio_trunk;
            RadioButton radioTrunk = ViewBindings.findChildViewById(rootView, id);
            if (radioTrunk == null) {
                break missingId;
            }

            id = R.id.switch_change_ver;
            SwitchCompat switchChangeVer = ViewBindings.findChildViewById(rootView, id);
            if (switchChangeVer == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_mac;
            TextView tvMac = ViewBindings.findChildViewById(rootView, id);
            if (tvMac == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all children are found. A layout whose
            // root has another type therefore passes every lookup and then fails here with a
            // ClassCastException.
            return new ActivitySwingBleScanBinding((LinearLayout) rootView, btnCreateBond, btnOTA, btnOTADowning,
                    btnOpen, btnRemoveBond, btnStart, btnStop, btnSync, btnTestPhonePeripheral, btnTestService,
                    btnUpdate, imgLoading, listDevice, radioFind, radioLock, radioOpen, radioTrunk, switchChangeVer,
                    toolbar, tvMac);
        }
        // getResourceName turns the numeric id into its full package:type/entry name for a
        // readable message, and throws Resources.NotFoundException if the id is unknown. The
        // variable only shares the label's spelling, because labels and variables use separate
        // namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
