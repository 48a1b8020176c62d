/*
 * Scans for Bluetooth lock devices, lists each device once, and returns the tapped device to the
 * caller as an activity result. On creation it posts an event so the main screen's lock callback
 * is removed, and on destroy it posts another so that callback is added again. Its own callback is
 * registered in onResume and removed in onPause. Scanning starts from a delayed handler message.
 * Scan results reach the adapter on the UI thread.
 */
package com.alvarel.neighbour.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dh.bluelock.imp.BlueLockPubCallBackBase;
import com.dh.bluelock.imp.BlueLockPubImp;
import com.dh.bluelock.object.LEDevice;
import com.dh.bluelock.pub.BlueLockPub;
import com.alvarel.neighbour.R;
import com.alvarel.neighbour.entity.AddBlueLockPubImpCallBackEvent;
import com.alvarel.neighbour.entity.CancelBlueLockPubImpCallBackEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DeviceListActivity extends Activity implements AdapterView.OnItemClickListener {
	private final String TAG = "DeviceListActivity";
	private ListView deviceListView;
	private DeviceAdapter adapter;
	private BlueLockPubImp blueLockPub;
	private Handler mHandler;
	/**
	 * The only message the handler acts on; it starts the scan.
	 */
	private final int MST_WHAT_START_SCAN_DEVICE = 0x01;
	private BlueLockPubCB blueLockCallBack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.device_list);

		// 把主框架界面回调注销
		EventBus.getDefault().post(new CancelBlueLockPubImpCallBackEvent());

		initHandler();
		initView();
		initData();
	}

	private void initHandler() {
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == MST_WHAT_START_SCAN_DEVICE) {
					// Passes 50 * 1000 = 50000 to the scan call.
					blueLockPub.scanDevice(50 * 1000);
				}
			}
		};
	}

	private void initView() {
		deviceListView = (ListView) findViewById(R.id.deviceListView);
		adapter = new DeviceAdapter(this);
	}

	private void initData() {
		blueLockPub = BlueLockPub.bleLockInit(getApplicationContext());
		deviceListView.setAdapter(adapter);
		deviceListView.setOnItemClickListener(this);

		// The scan starts 500 after creation rather than inside onCreate.
		mHandler.sendEmptyMessageDelayed(MST_WHAT_START_SCAN_DEVICE, 500);
		// onResume runs after onCreate, so this field is set before it is registered with the lock
		// library.
		blueLockCallBack = new BlueLockPubCB();

	}

	@Override
	protected void onDestroy() {
		// The scan is stopped before the main screen's callback is restored.
		blueLockPub.stopScanDevice();
		// 把主框架的回调添加上
		EventBus.getDefault().post(new AddBlueLockPubImpCallBackEvent());
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		blueLockPub.removeResultCallBack(blueLockCallBack);
		super.onPause();
	}

	@Override
	protected void onResume() {
		blueLockPub.addResultCallBack(blueLockCallBack);
		super.onResume();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
		// The chosen device is put in the result intent under "extra_leDevice_obj" with RESULT_OK,
		// and the screen then closes.
		LEDevice leDevice = (LEDevice) adapter.getItem(position);
		Intent intent = new Intent(this, MainActivity.class);
		intent.putExtra("extra_leDevice_obj", leDevice);
		setResult(RESULT_OK, intent);
		finish();
	}

	public class BlueLockPubCB extends BlueLockPubCallBackBase {
		@Override
		public void scanDeviceCallBack(final LEDevice leDevice, int res,
				int rssi) {
			// Scan callbacks are moved onto the UI thread, because the adapter's list and its
			// notifyDataSetChanged back a ListView.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
						adapter.addDevice(leDevice);
					} catch (Exception e) {
						// Any failure while adding a device is only logged, so one bad result does
						// not end the scan.
						Log.e(TAG, e.toString());
					}
				}
			});

		}

		@Override
		public void scanDeviceEndCallBack(int res) {
			// The remaining callbacks only show a toast with the event name; the open and close
			// result is ignored.
			showToast("scanDeviceEndCallBack");
		}

		@Override
		public void connectDeviceCallBack(int res, int rssi) {
			showToast("onConnectDevice");
		}

		@Override
		public void disconnectDeviceCallBack(int res, int rssi) {
			showToast("onDisconnectDevice");
		}

		@Override
		public void connectingDeviceCallBack(int res) {
			showToast("onConnectingDevice");
		}

		@Override
		public void openCloseDeviceCallBack(int res, int mode, String... pwd) {

		}

	}

	public class DeviceAdapter extends BaseAdapter {
		private List<LEDevice> list;
		private Context mContext;

		public List<LEDevice> getList() {
			return list;
		}

		public void setList(List<LEDevice> list) {
			this.list = list;
			notifyDataSetChanged();
		}

		/**
		 * Devices are matched by address with a linear search, so a device reported many times
		 * during a scan appears once.
		 */
		public void addDevice(LEDevice leDevice) {
			for (int i = 0; i < list.size(); i++) {
				if (leDevice.getDeviceAddr().equals(
						list.get(i).getDeviceAddr())) {
					return;
				}
			}
			list.add(leDevice);
			notifyDataSetChanged();
		}

		public DeviceAdapter(Context context) {
			mContext = context;
			list = new ArrayList<LEDevice>();
		}

		@Override
		public int getCount() {
			// Returns 0 for a null list, which can only happen after setList(null).
			if (list == null) {
				return 0;
			}
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0; rows are found by position instead.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are inflated only when no view is recycled, but the two text views are looked
			// up on every call.
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.device_item, null);
			}

			LEDevice leDevice = list.get(position);
			TextView deviceNameTxtView = (TextView) convertView
					.findViewById(R.id.deviceNameTxtView);
			TextView deviceMacTxtView = (TextView) convertView
					.findViewById(R.id.deviceMacTxtView);
			deviceNameTxtView.setText(leDevice.getDeviceName());
			deviceMacTxtView.setText(leDevice.getDeviceAddr());

			return convertView;
		}
	}

	private void showToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

}
