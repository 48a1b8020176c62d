/*
 * Any message retries pub's retry target, through the shared BlueLockPub instance rather than the
 * stored pub.
 */
package com.dh.bluelock.pub;

import android.os.Handler;
import android.os.Message;

final class RetryHandler extends Handler {
	final BlueLockPub pub;

	RetryHandler(BlueLockPub pub) {
		this.pub = pub;
	}

	@Override
	public final void handleMessage(Message msg) {
		BlueLockPub.instance.retryOperation(pub.retryTarget);
	}
}
