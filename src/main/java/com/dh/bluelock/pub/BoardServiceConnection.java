/*
 * Links BlueLockPub to the bound board service. On connect it stores the service on pub, registers
 * pub for its callbacks, initializes Bluetooth and connects to the held device. On disconnect it
 * unhooks and drops the service.
 */
package com.dh.bluelock.pub;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.dh.bluelock.callback.ServiceCallback;
import com.dh.bluelock.object.LEDevice;
import com.dh.bluelock.service.LocalBinder;
import com.dh.bluelock.util.CodeFormatter;

/**
 * 实现BluetoothBoardService的连接处理
 * 
 */
final class BoardServiceConnection implements ServiceConnection {
	private LEDevice device;

	final BlueLockPub pub;
	private final String tag;

	/**
	 * @param service
	 *            :BluetoothBoardService的Binder
	 * */
	@Override
	public final void onServiceConnected(ComponentName name, IBinder service) {
		pub.boardService = ((LocalBinder) service).getService();
		pub.boardService.setCallback(pub);
		// An initialization failure is only logged; the connect attempt below still runs.
		if (!pub.boardService.initialize())
			Log.e(tag, "Unable to initialize Bluetooth");

		// A null device, a null address or an empty address skips connecting.
		if ((device != null) && (device.getDeviceAddr() != null)) {
			if (device.getDeviceAddr().isEmpty())
				return;
			pub.boardService.connect(this.device.getDeviceAddr());
		}
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
		if (pub.boardService != null) {
			// Callbacks are detached before disconnecting, so pub gets no events from a service it
			// is dropping.
			pub.boardService.setCallback((ServiceCallback) null);
			CodeFormatter.logDebug("onServiceDisconnected");
			pub.boardService.disconnect();
		}
		pub.handleServiceDisconnected();
		pub.boardService = null;
	}

	public BoardServiceConnection(BlueLockPub pub, LEDevice device) {
		this.pub = pub;
		tag = "ServiceConn";
		this.device = device;
	}
}
