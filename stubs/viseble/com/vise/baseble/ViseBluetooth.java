// Stand-in for ViseBle's v1 com.vise.baseble.ViseBluetooth: a single-device connection manager.
package com.vise.baseble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vise.baseble.callback.IConnectCallback;
import com.vise.baseble.exception.ConnectException;
import com.vise.baseble.exception.TimeoutException;
import com.vise.baseble.model.BluetoothLeDevice;

/**
 * connect() opens a GATT link and reports it on the main thread: onConnecting, onConnectSuccess once linked
 * (services are then discovered), onServicesDiscovered, onDisconnect after a clean drop, and onConnectFailure
 * on a failed link or when the connect timeout passes first (the link is then closed).
 */
public class ViseBluetooth {
    private static ViseBluetooth instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Context context;
    private int connectTimeout = 10000;
    private int operateTimeout = 5000;
    private BluetoothGatt gatt;
    private IConnectCallback connectCallback;

    private final Runnable connectTimeoutTask = new Runnable() {
        @Override
        public void run() {
            IConnectCallback cb = connectCallback;
            close();
            if (cb != null) {
                cb.onConnectFailure(new TimeoutException());
            }
        }
    };

    public static synchronized ViseBluetooth getInstance() {
        if (instance == null) {
            instance = new ViseBluetooth();
        }
        return instance;
    }

    public void init(Context context) {
        if (this.context == null) {
            this.context = context.getApplicationContext();
        }
    }

    public ViseBluetooth setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
        return this;
    }

    /** Kept for the operations of a v1 link; the app runs its operations through ViseBluetooth2. */
    public ViseBluetooth setOperateTimeout(int operateTimeout) {
        this.operateTimeout = operateTimeout;
        return this;
    }

    public synchronized void connect(BluetoothLeDevice device, boolean autoConnect, IConnectCallback callback) {
        if (device == null || callback == null) {
            throw new IllegalArgumentException("this BluetoothLeDevice or IConnectCallback is Null!");
        }
        close();
        connectCallback = callback;
        handler.postDelayed(connectTimeoutTask, connectTimeout);
        BluetoothDevice remote = device.getDevice();
        gatt = remote.connectGatt(context, autoConnect, gattCallback, BluetoothDevice.TRANSPORT_LE);
    }

    private synchronized void close() {
        handler.removeCallbacks(connectTimeoutTask);
        if (gatt != null) {
            gatt.close();
            gatt = null;
        }
        connectCallback = null;
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(final BluetoothGatt g, final int status, int newState) {
            final IConnectCallback cb = connectCallback;
            if (cb == null) {
                return;
            }
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                g.discoverServices();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        cb.onConnectSuccess(g, status);
                    }
                });
            } else if (newState == BluetoothProfile.STATE_CONNECTING) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        cb.onConnecting(g, status);
                    }
                });
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                close();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (status == BluetoothGatt.GATT_SUCCESS) {
                            cb.onDisconnect();
                        } else {
                            cb.onConnectFailure(new ConnectException(g, status));
                        }
                    }
                });
            }
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt g, final int status) {
            handler.removeCallbacks(connectTimeoutTask);
            final IConnectCallback cb = connectCallback;
            if (cb == null) {
                return;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        cb.onServicesDiscovered(g, status);
                    } else {
                        cb.onConnectFailure(new ConnectException(g, status));
                    }
                }
            });
        }
    };
}
