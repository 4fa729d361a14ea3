// Stand-in for the car key device: a simulated BLE key on Robolectric's Bluetooth shadows that advertises, serves the key's GATT services and answers the app's protocol from its own state.
package com.brivovex.key;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.brivovex.ble.DataCryptoManager;
import com.vise.baseble.multidev.ViseBluetooth2;

import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothManager;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.UnaryOperator;
import java.util.zip.CRC32;

/**
 * One key. Requests arrive as writes on the app's gatt, are decrypted with DataCryptoManager like
 * the app does, and each is answered by one notification. Fields hold the key's state and may be
 * read or set by a test.
 */
public class KeyStandIn {
    public static final UUID CMD_SERVICE = sig("FEE0"), CMD_WRITE = sig("FFF3"),
            CMD_NOTIFY = sig("FFF4"), CMD_READ = sig("FFF2"), CCCD = sig("2902");
    public static final UUID OAD_SERVICE = ti("FFC0"), OAD_IDENTIFY = ti("FFC1"), OAD_BLOCK = ti("FFC2");
    public static final UUID OTA_SERVICE = ota("FE00"), OTA_WRITE = ota("FF01"), OTA_NOTIFY = ota("FF02");
    public static final byte ON = (byte) 0xF0, OFF = (byte) 0xF1, LOCKED = (byte) 0xF1, UNLOCKED = (byte) 0xF0;
    /** Result codes other than 0. */
    public static final byte RSP_NOT_AUTHORISED = 1, RSP_BAD_TOKEN = 2, RSP_UNSUPPORTED = 3;
    private static final Set<Integer> TOKEN_CMDS = new HashSet<>(Arrays.asList(
            0x03, 0x04, 0x05, 0x07, 0x11, 0x12, 0x13, 0x14, 0x31, 0x34, 0x50, 0x62, 0x65));

    public final String address;
    public final BluetoothDevice device;
    public boolean inRange = true;
    // version reply (0x33); hardFirstVer bits: NFC 1, 4G 2, GPS 4, RC 8
    public byte appFirstVer = 2, protocol = 12, appVer = 84, hardFirstVer = 0x09, hardVer = 1;
    // info reply (0x02 / 0x51)
    public byte[] chipId = {0x10, 0x20, 0x30, 0x40, 0x50, 0x60};
    public byte mode = 1, autoSense = 1, lockState = LOCKED, lowPower = 0, pairState = 0;
    public byte washMode = OFF, windowsMode = OFF, washTime = (byte) 0xFF, touchMode = OFF;
    // settings (0x04, 0x50, 0x07)
    public int doorLockDelay = 400, powerLoseDelay = 400, senseNear = 0xFFFF, senseMiddle = 0xFFFF, senseFar = 0xFFFF;
    public byte senseEn = (byte) 0xFF, autoConnectType, calibrationStep, pairNotifyResult = -1;
    public byte[] autoConnectUuid, carModel;
    /** Bound user ids; the first user to ask for the info with its UUID binds an unbound key. */
    public final Set<String> users = new LinkedHashSet<>();
    /** Button presses as cmd << 8 | act (act 0 down, 1 up, 2 short, 3 long). */
    public final List<Integer> presses = new ArrayList<>();
    public String debugLog = "key stand-in: all systems normal";
    public final String[] nfcCards = new String[6], fobs = new String[3];
    /** Which device-initiated notice the app acknowledged last (0x63 / 0x66). */
    public byte noticeAcked;
    // firmware: the header of the running image (old OTA identify), the last image taken
    public byte[] imageHeader = {0, 0, 0, 0, 84, 2, 0, 0, 1, 2, 3, 4, 0, 0, 12, 0};
    public byte[] image;
    public boolean upgraded;
    public int otaBase = 0x00010000;
    public int handshakes;

    private final DataCryptoManager crypto = new DataCryptoManager();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final SecureRandom random = new SecureRandom();
    private final Set<UUID> notifying = new HashSet<>();
    private final BluetoothManager manager;
    private final BluetoothAdapter adapter;
    private Link link;
    private byte[] token, oadHeader;
    private byte pendingAdd;
    private UnaryOperator<byte[]> tamper;

    public KeyStandIn(Context context, String address) {
        this.address = address;
        manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        adapter = manager.getAdapter();
        device = adapter.getRemoteDevice(address);
        shadowOf(device).setName("AutoKey");
        shadowOf(device).setGattConnectionInterceptor(this::attach);
    }

    /**
     * Shows the key to every LE scan running now, on this context's adapter and on the one the
     * app's BLE manager keeps (a singleton that outlives the Application of an earlier test).
     */
    public void advertise() {
        byte[] name = "AutoKey".getBytes(StandardCharsets.US_ASCII);
        byte[] record = new byte[5 + name.length];
        record[0] = 2; record[1] = 1; record[2] = 6; record[3] = (byte) (name.length + 1); record[4] = 9;
        System.arraycopy(name, 0, record, 5, name.length);
        Set<BluetoothAdapter> radios = new LinkedHashSet<>(Arrays.asList(adapter, ViseBluetooth2.getInstance().getBluetoothAdapter()));
        radios.remove(null);
        for (BluetoothAdapter radio : radios) {
            for (BluetoothAdapter.LeScanCallback cb : new ArrayList<>(shadowOf(radio).getLeScanCallbacks())) {
                // Each call gives every running legacy scan exactly one sighting with a fixed RSSI
                // of -50, so the signal strength never varies with distance the way a real
                // advertiser's does.
                cb.onLeScan(device, -50, record);
            }
            BluetoothLeScanner scanner = radio.getBluetoothLeScanner();
            for (ScanCallback cb : scanner == null ? new ArrayList<ScanCallback>() : new ArrayList<>(shadowOf(scanner).getScanCallbacks())) {
                // Unlike a result from a real advertiser, this ScanResult has a null ScanRecord,
                // so it carries no advertising data; scanners using this API can get the name
                // "AutoKey" only from the shadow device set in the constructor, not from the
                // record bytes built above.
                cb.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES,
                        new ScanResult(device, null, -50, SystemClock.elapsedRealtimeNanos()));
            }
        }
    }

    /** The next reply (or notice) goes out as f makes it, e.g. with a broken checksum. */
    public void tamperNextReply(UnaryOperator<byte[]> f) {
        tamper = f;
    }

    /** An NFC card held to the key while the app waits for one. */
    public void presentNfcCard(String cardId) {
        present(nfcCards, (byte) 0x63, cardId);
    }

    /** A remote fob paired with the key while the app waits for one. */
    public void presentFob(String fobId) {
        present(fobs, (byte) 0x66, fobId);
    }

    private void attach(BluetoothGatt gatt) {
        ShadowBluetoothGatt sg = shadowOf(gatt);
        Link l = new Link(gatt, sg.getGattCallback());
        sg.addDiscoverableService(l.service(CMD_SERVICE, CMD_WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE,
                CMD_NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY, CMD_READ, BluetoothGattCharacteristic.PROPERTY_READ));
        int writeNotify = BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY;
        sg.addDiscoverableService(l.service(OAD_SERVICE, OAD_IDENTIFY, writeNotify, OAD_BLOCK, writeNotify));
        sg.addDiscoverableService(l.service(OTA_SERVICE, OTA_WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE,
                OTA_NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY));
        for (BluetoothGattCharacteristic c : l.chars.values()) {
            if ((c.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                sg.allowCharacteristicNotification(c);
            }
        }
        sg.setGattCallback(l);
        link = l;
        endSession();
        if (inRange) {
            main.post(() -> sg.notifyConnection(address));
        }
    }

    /** Puts the key among the system's GATT connections (BluetoothManager.getConnectedDevices) or takes it off. */
    private void listed(boolean up) {
        List<BluetoothDevice> connected = new ArrayList<>(manager.getConnectedDevices(BluetoothProfile.GATT));
        connected.remove(device);
        if (up) {
            connected.add(device);
        }
        ShadowBluetoothManager.reset();
        for (BluetoothDevice d : connected) {
            shadowOf(manager).addDevice(BluetoothProfile.GATT, BluetoothProfile.STATE_CONNECTED, d);
        }
    }

    private void endSession() {
        token = null;
        pendingAdd = 0;
        notifying.clear();
    }

    private void received(UUID id, byte[] v) {
        if (CMD_WRITE.equals(id)) {
            command(v);
        } else if (OAD_IDENTIFY.equals(id) && v.length == 16) {
            oadHeader(v);
        } else if (OAD_BLOCK.equals(id) && v.length == 18) {
            oadBlock(v);
        } else if (OTA_WRITE.equals(id) && v.length >= 7) {
            otaStep(v);
        }
    }

    private void command(byte[] wire) {
        DataCryptoManager.CryptoRes plain = crypto.decProtocolMsg(wire, wire.length);
        if (plain.resCode != 0) {
            return; // not a frame: a key stays silent
        }
        byte[] f = plain.resValue;
        byte cmd = f[5];
        if (f[0] != 0x55 || f[1] != (byte) 0xAA || xor(f) != f[f.length - 1]) {
            reply(frame(cmd, RSP_UNSUPPORTED));
            return;
        }
        byte[] p = Arrays.copyOfRange(f, 6, f.length - 1);
        if (f[4] == 1) {
            noticeAcked = cmd; // the app's ack of a notice; nothing follows
        } else if (TOKEN_CMDS.contains(cmd & 0xFF) && (token == null || p.length < 4
                || !Arrays.equals(token, Arrays.copyOf(p, 4)))) {
            reply(frame(cmd, RSP_BAD_TOKEN));
        } else {
            byte[] answer = answer(cmd, p);
            if (answer != null) {
                reply(answer);
            }
        }
    }

    private byte[] answer(byte cmd, byte[] p) {
        switch (cmd) {
            case 0x01:
                token = new byte[4];
                random.nextBytes(token);
                handshakes++;
                return frame(cmd, (byte) 0, token);
            case 0x33:
                return frame(cmd, (byte) 0, appFirstVer, protocol, appVer, hardFirstVer, hardVer);
            case 0x02:
                return frame(cmd, (byte) 0, info(false));
            case 0x51:
                String user = text(p, 2, 32);
                if (!users.isEmpty() && !users.contains(user)) {
                    return frame(cmd, RSP_NOT_AUTHORISED);
                }
                users.add(user);
                return frame(cmd, (byte) 0, info(true));
            case 0x04:
                doorLockDelay = le16(p, 4);
                powerLoseDelay = le16(p, 6);
                senseEn = p[8];
                senseNear = le16(p, 9);
                senseMiddle = le16(p, 11);
                senseFar = le16(p, 13);
                break;
            case 0x05: // 0xFF leaves a setting as it is
                washMode = p[4] == -1 ? washMode : p[4];
                windowsMode = p[5] == -1 ? windowsMode : p[5];
                washTime = p[6] == -1 ? washTime : p[6];
                touchMode = p[7] == -1 ? touchMode : p[7];
                break;
            case 0x31:
                autoSense = p[4];
                break;
            case 0x11: case 0x12: case 0x13: case 0x14:
                presses.add((cmd << 8) | p[4]);
                if (p[4] != 0 && cmd == 0x11) {
                    lockState = UNLOCKED;
                } else if (p[4] != 0 && cmd == 0x12) {
                    lockState = LOCKED;
                }
                break;
            case 0x07:
                carModel = Arrays.copyOfRange(p, 4, p.length);
                break;
            case 0x34: // mode 0 unbinds the given user, 1 everyone, 2 binds the given user
                String id = text(p, 5, 35);
                if (p[4] == 0) {
                    users.remove(id);
                } else if (p[4] == 1) {
                    users.clear();
                } else if (p[4] == 2) {
                    users.add(id);
                }
                break;
            case 0x50:
                autoConnectType = p[4];
                autoSense = p[4];
                autoConnectUuid = Arrays.copyOfRange(p, 5, p.length);
                break;
            case 0x40:
                byte[] log = debugLog.getBytes(StandardCharsets.UTF_8);
                return frame(cmd, (byte) 0, Arrays.copyOf(log, Math.min(log.length, 200)));
            case 0x52:
                calibrationStep = p[0];
                break;
            case 0x61:
                return frame(cmd, (byte) 0, mask(nfcCards));
            case 0x64:
                return frame(cmd, (byte) 0, mask(fobs));
            case 0x62: case 0x65: // op 0 add (wait for a card), 1 cancel, 2 delete slot, 3 delete all
                String[] slots = cmd == 0x62 ? nfcCards : fobs;
                int slot = p[5] & 0xFF;
                pendingAdd = p[4] == 0 ? (byte) (cmd + 1) : 0;
                if (p[4] == 2 && slot < slots.length) {
                    slots[slot] = null;
                } else if (p[4] == 3) {
                    Arrays.fill(slots, null);
                }
                break;
            case 0x32:
                pairNotifyResult = p[0];
                return null;
            default:
                return frame(cmd, RSP_UNSUPPORTED);
        }
        return frame(cmd, (byte) 0);
    }

    private byte[] info(boolean withUuid) {
        byte[] d = new byte[24];
        System.arraycopy(chipId, 0, d, 0, 6);
        String[] mac = address.split(":");
        for (int i = 0; i < 6; i++) {
            d[6 + i] = (byte) Integer.parseInt(mac[5 - i], 16);
        }
        d[12] = mode;
        d[13] = autoSense;
        d[14] = withUuid ? lockState : 0;
        d[18] = lowPower;
        d[19] = washMode;
        d[20] = windowsMode;
        d[21] = pairState;
        d[22] = withUuid ? touchMode : 0;
        return d;
    }

    private void present(String[] slots, byte cmd, String id) {
        if (pendingAdd != cmd) {
            return; // not waiting for one
        }
        pendingAdd = 0;
        int slot = Arrays.asList(slots).indexOf(id);
        byte res = 1;
        if (slot < 0) {
            slot = Arrays.asList(slots).indexOf(null);
            res = (byte) (slot < 0 ? 2 : 0);
            if (slot >= 0) {
                slots[slot] = id;
            }
        }
        reply(frame(cmd, res, (byte) slot));
    }

    private void oadHeader(byte[] v) {
        if (Arrays.equals(v, new byte[16])) { // identify: ver, len, uid, rom_ver of the running image
            byte[] r = Arrays.copyOfRange(imageHeader, 4, 14);
            r[8] = imageHeader[14];
            r[9] = imageHeader[15];
            notifyApp(OAD_IDENTIFY, r);
            return;
        }
        oadHeader = v.clone();
        image = new byte[le16(v, 6) * 4];
        notifyApp(OAD_BLOCK, new byte[2]);
    }

    private void oadBlock(byte[] v) {
        int n = le16(v, 0);
        if (image == null || oadHeader == null || (n + 1) * 16 > image.length) {
            return;
        }
        System.arraycopy(v, 2, image, n * 16, 16);
        if ((n + 1) * 16 == image.length) {
            restartOn(oadHeader);
            upgraded = true;
            notifyApp(OAD_BLOCK, new byte[]{v[0], v[1]});
        }
    }

    private void otaStep(byte[] v) {
        int addr = le32(v, 3);
        if (v[0] == 1) {
            image = new byte[0];
            upgraded = false;
            addr = otaBase;
        } else if (v[0] == 5 && v.length >= 9 && image != null) {
            int n = le16(v, 7), at = addr - otaBase;
            if (at < 0 || n > v.length - 9) {
                return;
            }
            image = Arrays.copyOf(image, Math.max(image.length, at + n));
            System.arraycopy(v, 9, image, at, n);
        } else if (v[0] == 9 && v.length >= 11 && image != null) {
            CRC32 crc = new CRC32();
            crc.update(image, 0, Math.min(addr, image.length));
            upgraded = addr == image.length && (int) crc.getValue() == le32(v, 7);
            if (upgraded && image.length >= 16) {
                restartOn(Arrays.copyOf(image, 16));
            }
            return;
        } else if (v[0] != 3) {
            return;
        }
        notifyApp(OTA_NOTIFY, new byte[]{0, v[0], 4, 0, (byte) addr, (byte) (addr >> 8), (byte) (addr >> 16), (byte) (addr >> 24)});
    }

    /** The key runs the new image: identify shows its header, the version reply (0x33) its ver[1].rom_ver[0].ver[0]. */
    private void restartOn(byte[] header) {
        imageHeader = header;
        appFirstVer = header[5];
        protocol = header[14];
        appVer = header[4];
    }

    private void reply(byte[] plain) {
        if (tamper != null) {
            plain = tamper.apply(plain);
            tamper = null;
        }
        DataCryptoManager.CryptoRes wire = crypto.encProtocolMsg(plain, plain.length);
        if (wire.resCode == 0) {
            notifyApp(CMD_NOTIFY, wire.resValue);
        }
    }

    @SuppressWarnings("deprecation")
    private void notifyApp(UUID id, byte[] value) {
        Link l = link;
        if (l == null || !shadowOf(l.gatt).isConnected() || !notifying.contains(id)) {
            return;
        }
        BluetoothGattCharacteristic c = l.chars.get(id);
        c.setValue(value);
        l.app.onCharacteristicChanged(l.gatt, c);
    }

    /** A reply: 55 AA, length (result code + data), type 1, cmd, result code, data, XOR checksum. */
    private static byte[] frame(byte cmd, byte rsp, byte... data) {
        byte[] f = new byte[8 + data.length];
        f[0] = 0x55;
        f[1] = (byte) 0xAA;
        f[2] = (byte) (data.length + 1);
        f[3] = (byte) ((data.length + 1) >> 8);
        f[4] = 1;
        f[5] = cmd;
        f[6] = rsp;
        System.arraycopy(data, 0, f, 7, data.length);
        f[f.length - 1] = xor(f);
        return f;
    }

    /** XOR of every byte after the start bytes and before the checksum. */
    private static byte xor(byte[] f) {
        byte x = 0;
        for (int i = 2; i < f.length - 1; i++) {
            x ^= f[i];
        }
        return x;
    }

    private static byte mask(String[] slots) {
        int m = 0;
        for (int i = 0; i < slots.length; i++) {
            m |= slots[i] != null ? 1 << i : 0;
        }
        return (byte) m;
    }

    /** Text up to its padding (0x0F, 0xFF or 0). */
    private static String text(byte[] p, int from, int len) {
        int end = from;
        while (end < Math.min(p.length, from + len) && p[end] != 0x0F && p[end] != -1 && p[end] != 0) {
            end++;
        }
        return new String(p, from, end - from, StandardCharsets.UTF_8);
    }

    private static int le16(byte[] b, int i) {
        return (b[i] & 0xFF) | (b[i + 1] & 0xFF) << 8;
    }

    private static int le32(byte[] b, int i) {
        return le16(b, i) | le16(b, i + 2) << 16;
    }

    private static UUID sig(String id) {
        return UUID.fromString("0000" + id + "-0000-1000-8000-00805F9B34FB");
    }

    private static UUID ti(String id) {
        return UUID.fromString("F000" + id + "-0451-4000-B000-000000000000");
    }

    private static UUID ota(String id) {
        return UUID.fromString("02F00000-0000-0000-0000-00000000" + id);
    }

    /** The app's gatt callback with the key listening in: every event is passed on unchanged. */
    private class Link extends BluetoothGattCallback {
        final BluetoothGatt gatt;
        final BluetoothGattCallback app;
        final Map<UUID, BluetoothGattCharacteristic> chars = new HashMap<>();

        Link(BluetoothGatt gatt, BluetoothGattCallback app) {
            this.gatt = gatt;
            this.app = app;
        }

        /** A primary service with (uuid, properties) pairs; notifying ones get a CCCD. */
        BluetoothGattService service(UUID uuid, Object... charProps) {
            BluetoothGattService s = new BluetoothGattService(uuid, BluetoothGattService.SERVICE_TYPE_PRIMARY);
            for (int i = 0; i < charProps.length; i += 2) {
                int props = (Integer) charProps[i + 1];
                BluetoothGattCharacteristic c = new BluetoothGattCharacteristic((UUID) charProps[i], props,
                        BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
                if ((props & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                    c.addDescriptor(new BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_WRITE));
                }
                s.addCharacteristic(c);
                chars.put(c.getUuid(), c);
            }
            return s;
        }

        /**
         * A change of the link reaches the app later, as from a real radio (the shadow reports it at once, also
         * within gatt.connect()). A reconnect to a key that is away gets no answer. The system lists the key among
         * its connections while the link is up.
         */
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED && !inRange) {
                return;
            }
            if (link == this) {
                listed(newState == BluetoothProfile.STATE_CONNECTED);
                if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    endSession();
                }
            }
            main.post(() -> app.onConnectionStateChange(g, status, newState));
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            app.onMtuChanged(g, mtu, status);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            byte[] v = d.getValue();
            if (CCCD.equals(d.getUuid()) && link == this) {
                if (v != null && v.length > 0 && (v[0] & 3) != 0) {
                    notifying.add(d.getCharacteristic().getUuid());
                } else {
                    notifying.remove(d.getCharacteristic().getUuid());
                }
            }
            app.onDescriptorWrite(g, d, status);
        }

        @Override
        public void onDescriptorRead(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            app.onDescriptorRead(g, d, status);
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            byte[] v = c.getValue() == null ? null : c.getValue().clone();
            UUID id = c.getUuid();
            app.onCharacteristicWrite(g, c, status);
            if (v != null && link == this) {
                main.post(() -> received(id, v));
            }
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            app.onCharacteristicRead(g, c, status);
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
            app.onCharacteristicChanged(g, c);
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt g, int rssi, int status) {
            app.onReadRemoteRssi(g, rssi, status);
        }
    }
}
