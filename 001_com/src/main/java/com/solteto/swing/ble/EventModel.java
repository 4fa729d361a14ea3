package com.solteto.swing.ble;

/**
 * An event of a BLE transaction. The services only keep lists of these in their SyncModel; no
 * event is made or read yet, so it has no fields.
 */
public class EventModel {
}
