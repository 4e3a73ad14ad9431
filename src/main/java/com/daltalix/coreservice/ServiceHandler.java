/*
 * Handler for one BluetoothService that turns message codes into listener callbacks, and on
 * MSG_START_PROTOCOL marks the service connected and starts a new DataThread.
 */
package com.daltalix.coreservice;

import android.os.Handler;
import android.os.Message;

class ServiceHandler extends Handler {
final BluetoothService service;

ServiceHandler(final BluetoothService service) {
	super();
	this.service = service;
}

@Override
public void handleMessage(final Message msg) {
	// With no listener set, every message is dropped, MSG_START_PROTOCOL included, so no
	// DataThread starts.
	if (service.listener == null)
		return;
	switch (msg.what) {
	case BluetoothService.MSG_START_PROTOCOL:
		
			if (service.listener != null)
				service.listener.onStatusChanged(BluetoothService.MSG_CONNECTED);
			if (service.dataThread != null) {
				service.dataThread = null;
			}
			service.connected = true;
			service.dataThread = new DataThread(this.service);
			service.dataThread.start();
		break;
	default:
		service.listener.onStatusChanged(msg.what);
		break;
	}
}

}
