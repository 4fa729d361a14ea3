/*
 * Hosts the bottom-navigation home screen and, for as long as it exists, shows an unlock dialog
 * whenever a local broadcast with the dev-unlock action arrives. onCreate wires the navigation
 * controller to the bottom bar, registers the receiver and starts the app update check in the
 * activity-scoped HomeViewModel; onDestroy unregisters the receiver.
 */
package com.yy.autokey;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

import com.yy.autokey.databinding.ActivityMainBinding;
import com.yy.autokey.domain.LocalDevInfoManager;
import com.yy.autokey.repository.net.model.GetDevResp;
import com.yy.autokey.ui.home.HomeViewModel;
import com.yy.autokey.utils.ConstantConfig;

/**
 * The signed-in home: home, dashboard and mine under the bottom navigation.
 */
public class MainActivity extends AppBaseActivity {

    private ActivityMainBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_activity_main);
        // Selecting a bottom item navigates to the destination with the same id in the navigation
        // graph.
        NavigationUI.setupWithNavController(binding.navView, navController);
        // The receiver field is initialised during construction, so it already exists here even
        // though it is declared below onCreate.
        LocalBroadcastManager.getInstance(this).registerReceiver(unlockReceiver,
                new IntentFilter(ConstantConfig.action_broadcast_notify_dev_unlock));
        // home offers the update (forced or not), then makes its first query of the current device
        new ViewModelProvider(this).get(HomeViewModel.class).checkAppVerUpdate();
    }

    /** CheckDevStateJobService found the car unlocked while the app is on screen: the alert as a dialog. */
    private final BroadcastReceiver unlockReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // When no current car is stored locally, the dialog title is null and only the message
            // shows.
            GetDevResp car = LocalDevInfoManager.getLocalCurrentAutoInfo();
            new AlertDialog.Builder(MainActivity.this)
                    .setTitle(car == null ? null : car.getHphm())
                    .setMessage(R.string.str_remote_unlock_notify)
                    .setPositiveButton(R.string.dialog_btn_know, null)
                    .show();
        }
    };

    @Override
    protected void onDestroy() {
        // This must match the registration in onCreate; otherwise the manager keeps a reference to
        // this finished activity and would still try to show dialogs on it.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(unlockReceiver);
        super.onDestroy();
    }
}
