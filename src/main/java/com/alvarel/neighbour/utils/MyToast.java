/*
 * Shows toasts through one shared Toast instance created on first use with the application
 * context. Later calls reuse it, replacing its text and duration before show(), so a new message
 * replaces the current one instead of stacking separate toasts.
 */
package com.alvarel.neighbour.utils;

import android.widget.Toast;
import com.alvarel.idoru.app.NeighbourApplication;

public class MyToast {
	private static Toast mToast;

	public static void showShortToast(String str) {
		if (mToast == null) {
			mToast = Toast.makeText(NeighbourApplication.mContext, str,
					Toast.LENGTH_SHORT);
		} else {
			// 复用已有的 Toast，更新文字和时长
			mToast.setText(str);
			// The duration is reset because a toast last shown by showLongToast would otherwise
			// keep LENGTH_LONG.
			mToast.setDuration(Toast.LENGTH_SHORT);
		}
		mToast.show();
	}

	/**
	 * The resource id is resolved through the application's resources on every call; an unknown id
	 * throws Resources.NotFoundException.
	 */
	public static void showShortToast(int id) {
		if (mToast == null) {
			mToast = Toast.makeText(
					NeighbourApplication.mContext,
					NeighbourApplication.mContext.getResources().getString(id),
					Toast.LENGTH_SHORT);
		} else {
			// 复用已有的 Toast，更新文字和时长
			mToast.setText(NeighbourApplication.mContext.getResources()
					.getString(id));
			mToast.setDuration(Toast.LENGTH_SHORT);
		}
		mToast.show();
	}

	public static void showLongToast(String str) {
		if (mToast == null) {
			mToast = Toast.makeText(NeighbourApplication.mContext, str,
					Toast.LENGTH_LONG);
		} else {
			// 复用已有的 Toast，更新文字和时长
			mToast.setText(str);
			mToast.setDuration(Toast.LENGTH_LONG);
		}
		mToast.show();
	}
}
