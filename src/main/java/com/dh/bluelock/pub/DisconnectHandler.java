/*
 * Handles a delayed disconnect. A message with what 25 disconnects pub's board service if one is
 * bound; other messages are ignored.
 */
package com.dh.bluelock.pub;

import android.os.Handler;
import android.os.Message;

import com.dh.bluelock.util.CodeFormatter;

final class DisconnectHandler extends Handler {
	final BlueLockPub pub;

	DisconnectHandler(BlueLockPub pub) {
		this.pub = pub;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 25:
			if (pub.boardService != null) {
				CodeFormatter.logDebug("====disconnectDevHandler=====");
				pub.boardService.disconnect();
			}
		}
	}
}
