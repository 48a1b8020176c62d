/*
 * Hosts the app's bottom tab bar and a one-tap door-opening flow over Bluetooth LE. Tab clicks,
 * login events and broadcasts all go through setTabSelection, which hides every tab fragment and
 * then shows the chosen one. A server response event stores the authorised lock list and keys.
 * Tapping the open button posts message 1 to handlerOpenDoor, which starts two scans at once. The
 * lock SDK path keeps the strongest authorised device by id and opens it with a one-key call; the
 * generic BLE path matches stored MAC addresses, connects to the strongest match and writes a
 * framed command built from the stored key. The static handler lets other screens refresh message
 * badges, close this screen or open the address page.
 */
package com.alvarel.idoru.activity;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dh.bluelock.imp.BlueLockPubCallBackBase;
import com.dh.bluelock.imp.BlueLockPubImp;
import com.dh.bluelock.imp.OneKeyInterface;
import com.dh.bluelock.object.LEDevice;
import com.dh.bluelock.pub.BlueLockPub;
import com.event.NewDeviceEvent;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.alvarel.idoru.R;
import com.alvarel.idoru.ui.activity.base.BaseActivity;
import com.alvarel.idoru.app.NeighbourApplication;
import com.alvarel.idoru.entity.LoginEvent;
import com.alvarel.idoru.entity.TabEntity;
import com.alvarel.idoru.fragment.NewHomeFragment;
import com.alvarel.idoru.model.bean.UrlResponse;
import com.alvarel.idoru.ui.fragment.LifeShoppingFragment;
import com.alvarel.idoru.ui.fragment.MedicalShopFragment;
import com.alvarel.idoru.ui.fragment.NewMineFragment;
import com.alvarel.idoru.ui.widget.RadarView;
import com.alvarel.idoru.utils.BleHelper;
import com.alvarel.idoru.utils.HelpUtil;
import com.alvarel.idoru.utils.IHandler;
import com.alvarel.idoru.utils.IntentUtil;
import com.alvarel.neighbour.utils.ListDataSaveUtil;
import com.alvarel.neighbour.utils.MyToast;
import com.alvarel.neighbour.entity.OpenDoorMessageEvent;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;
import com.vise.baseble.ViseBle;
import com.vise.baseble.callback.IBleCallback;
import com.vise.baseble.callback.IConnectCallback;
import com.vise.baseble.callback.scan.IScanCallback;
import com.vise.baseble.callback.scan.ScanCallback;
import com.vise.baseble.common.PropertyType;
import com.vise.baseble.core.BluetoothGattChannel;
import com.vise.baseble.core.DeviceMirror;
import com.vise.baseble.exception.BleException;
import com.vise.baseble.model.BluetoothLeDevice;
import com.vise.baseble.model.BluetoothLeDeviceStore;
import com.vise.log.ViseLog;
import com.vise.log.inner.LogcatTree;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressWarnings("deprecation")
public class MainActivity extends BaseActivity implements OnTabSelectListener, IHandler {
	/**
	 * Broadcast actions; onCreate registers the receiver for SCAN_VDEVICE, CHECK_MAIN and
	 * CHECK_MEMBER.
	 */
	public static final String CHECK_MEMBER = "check_Member";
	public static final String CHECK_MAIN = "check_main";
	public static final String CONNECT_NEW_SERVICE = "connect_new_service";
	public static final String SCAN_VDEVICE = "scan_device";
	private static final String LIST_NAME = "NAME";
	private static final String LIST_UUID = "UUID";
	private String TAG = "MainActivity";
	private long mExitTime; // 保存退出时间
	private NewHomeFragment newhomeFragment;
	private MedicalShopFragment knowledgeFragment;
	private NewMineFragment newMineFragment;
	private FragmentManager fragmentManager;
	private long startTime;
	private LEDevice device;
	/**
	 * Static, so other classes can post to it; initHandler reassigns it on every onCreate, so it
	 * points at the newest instance's handler.
	 */
	public static Handler handler;
	private CommonTabLayout mTabLayout;
	/**
	 * Five tabs whose index lines up with both icon arrays; index 2 has an empty title and the
	 * same icon in both states.
	 */
	private String[] mTitles = { "首页", "喜乐邦", "", "生活购", "我的"};
	private LifeShoppingFragment servicesellerFragment;
	private int[] mIconUnselectIds = { R.drawable.adltab_home_unselect, R.drawable.tab_xilebang_unselect,R.drawable.icon_forward_white,
			R.drawable.adltab_gushi_unselect,
			R.drawable.adltab_me_unselect };
	private int[] mIconSelectIds = { R.drawable.adltab_home_select, R.drawable.tab_xilebang_select,R.drawable.icon_forward_white,
			R.drawable.adltab_gushi_select,
			R.drawable.adltab_me_select, };
	private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
	private RadarView iv_anim;/*
	 * 雷达扫描涟漪动画
	 * 
	 */
	private RelativeLayout rl_anim,rl_opendoor;
	/**
	 * Scan time taken from a NewDeviceEvent or a broadcast extra; the write-success callback logs
	 * how long has passed since it.
	 */
	long time;

	/*
	 * 保存物业电话、app key 和可开门的设备列表
	 */
	@Subscribe
	public void onReceivedHeadBeansEvent(final UrlResponse mUrlResponse) {
		// Runs on the posting thread, since @Subscribe has no thread mode here. The app key is
		// stored in two places: NeighbourApplication.app_key feeds the lock SDK's one-key open,
		// and ListDataSaveUtil's key feeds the command frame in preparetoOpendoor.
		SharedPreferences sp = getSharedPreferences("config", Context.MODE_PRIVATE);
		sp.edit().putString("wydh", mUrlResponse.getResult().getMobile()).apply();
		NeighbourApplication.app_key = mUrlResponse.getResult().getAppkey();
		ListDataSaveUtil.setKey(mUrlResponse.getResult().getAppkey());

		// A null head list leaves ledata empty, and that empty list is still passed to
		// setDataList.
		List<UrlResponse.ResultBean.HeadBean> deviceList = mUrlResponse.getResult().getHead_list();
		List<LEDevice> ledata = new ArrayList<>();

		if(null != deviceList){
			for (UrlResponse.ResultBean.HeadBean headBean:deviceList) {
				LEDevice device = new LEDevice();
				device.setDeviceId(HelpUtil.getDeviceID(headBean.getDevice_id()));
				device.setDeviceAddr(headBean.getMac_addr());
				// Every device gets the same fixed password, which matches the one passed to
				// oneKeyOpenDeviceUserId.
				device.setDevicePsw("12345678");
				// Integer.parseInt throws on a non-numeric or null signal, which ends the method
				// before setDataList, so the previously saved list stays.
				device.setRssi(Integer.parseInt(headBean.getSignal()));
				ledata.add(device);
			}
		}
		// getDevice later matches scanned devices against this list by device id, and readyToOpen
		// matches them by MAC address.
		ListDataSaveUtil.setDataList(ledata);
	}

	@Subscribe
	public void onGetActionConnectNewService(final NewDeviceEvent event) {
		// Connects straight away through the generic BLE path; connectCallback then builds and
		// writes the door command.
		BluetoothLeDevice newmodel = event.getBluetoothLeDevice();
		time = event.getScanTime();
		if (newmodel != null) {
			System.out.println("正在连接---" + System.currentTimeMillis());
			ViseBle.getInstance().connect(newmodel, connectCallback);
		}
	}

	@SuppressWarnings("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {// 4.4版本以上沉浸式状态栏
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		addThis();
		setContentView(R.layout.activity_main);
		// Registered before anything can post; onDestroy unregisters it, so subscriber methods
		// only fire while this screen exists.
		EventBus.getDefault().register(this);

		// 开门动画
		rl_anim = (RelativeLayout) findViewById(R.id.rl_anim);
		rl_anim.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the overlay stops the radar animation. After a successful open nothing
				// else hides it in this class.
				hasOpenDoorSuccess();
			}
		});
		iv_anim = (RadarView) findViewById(R.id.iv_anim);
		final ImageView btn_opendoor = (ImageView) findViewById(R.id.btn_opendoor);
		btn_opendoor.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rl_anim.setVisibility(View.VISIBLE);
				iv_anim.setVisibility(View.VISIBLE);
				iv_anim.start();
				// Message 1 clears the earlier scan results and starts both the lock SDK scan and
				// the generic BLE scan.
				handlerOpenDoor.obtainMessage(1).sendToTarget();
			}
		});
		rl_opendoor = (RelativeLayout) findViewById(R.id.rl_opendoor);
		rl_opendoor.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				IntentUtil.redirectActivity(MainActivity.this, com.alvarel.neighbour.activity.OpenDoorActivity.class);
			}
		});
		fragmentManager = getSupportFragmentManager();
		// 注册广播
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(SCAN_VDEVICE);
		intentFilter.addAction(CHECK_MAIN);
		intentFilter.addAction(CHECK_MEMBER);
		// Unregistered in onDestroy; registering it again without unregistering would leak the
		// receiver.
		this.registerReceiver(broadcastReceiver, intentFilter);
		blueLockCallBack = new BlueLockPubCB();
		// The lock SDK object is created once per screen. Its scan, connect and open results
		// arrive in BlueLockPubCB.
		blueLockPubImp = BlueLockPub.bleLockInit(this);
		blueLockPubImp.addResultCallBack(blueLockCallBack);
		// initData builds the tabs and fragments, and initHandler sets the static handler.
		// initNewOpendoor creates the device store, which startScan and onDeviceFound use without
		// a null check, so it must exist before the open button can be tapped.
		initData();
		initHandler();
		initNewOpendoor();
	}
	/*
	 开门动画
	 */
	private void hasOpenDoorSuccess() {
		iv_anim.stop();
		rl_anim.setVisibility(View.GONE);
	}
	//判断当前activity是否存在，并写入集合
	private void addThis() {
		if (!NeighbourApplication.activityList.contains(this)
				&&!getClass().isInstance(LoginActivity.class))
			NeighbourApplication.addActivity(this);
		KLog.e("activityList.size:-------"+NeighbourApplication.activityList.size());
	}
	/**
	 * 界面UI初始化
	 */
	private void initData() {
		NeighbourApplication.isAddHouse = true;
		// Cleared first so that a second call does not append five more tab entries.
		mTabEntities.clear();
		for (int i = 0; i < mTitles.length; i++) {
			mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i],
					mIconUnselectIds[i]));
		}
		// 初始化日志打印
		ViseLog.getLogConfig().configAllowLog(true);
		ViseLog.plant(new LogcatTree());
		// 初始化UI
		initUI();
	}

	/**
	 * 获得Views，创建Fragment
	 */
	private void initUI() {
		mTabLayout = (CommonTabLayout) findViewById(R.id.layout_tab);
		initFragments();
		mTabLayout.setTabData(mTabEntities);
		// The tab bar and the fragments are both set to tab 0, and the listener is attached only
		// afterwards, so this initial selection does not go through onTabSelect.
		mTabLayout.setCurrentTab(0); // 设置默认底部显示页签
		setTabSelection(0);
		mTabLayout.setOnTabSelectListener(this);
	}

	/**
	 * 创建Fragment
	 */
	@SuppressWarnings("unused")
	private void initFragments() {
		// A recreated screen gets its tabs back from the fragment manager instead of adding more.
		newhomeFragment = (NewHomeFragment) fragmentManager.findFragmentByTag("home");
		knowledgeFragment = (MedicalShopFragment) fragmentManager.findFragmentByTag("medical");
		servicesellerFragment = (LifeShoppingFragment) fragmentManager.findFragmentByTag("life");
		newMineFragment = (NewMineFragment) fragmentManager.findFragmentByTag("mine");
		// One transaction adds only the fragments the manager did not already hold;
		// commitAllowingStateLoss does not throw if state has already been saved.
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		 if (newhomeFragment == null) {
			 newhomeFragment = NewHomeFragment.getInstance();
			 transaction.add(R.id.frame_main, newhomeFragment, "home");
		 }
		if (knowledgeFragment == null) {
			knowledgeFragment = new MedicalShopFragment();
			transaction.add(R.id.frame_main, knowledgeFragment, "medical");
		}
		if (servicesellerFragment == null) {
			servicesellerFragment = new LifeShoppingFragment();
			transaction.add(R.id.frame_main, servicesellerFragment, "life");
		}
		if (newMineFragment == null) {
			newMineFragment = NewMineFragment.getInstance();
			transaction.add(R.id.frame_main, newMineFragment, "mine");
		}
		transaction.commitAllowingStateLoss();
	}

	/**
	 * 初始化一些消息通知等，互动
	 */
	@SuppressLint("HandlerLeak")
	private void initHandler() {
		// Message codes: 1 refreshes badges on the mine and home fragments, 2 refreshes only mine,
		// 3 finishes this activity and 4 opens the address web page.
		handler = new Handler() {
			public void handleMessage(final Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 1:
					// 更新消息提醒界面
					if(newMineFragment != null)
						newMineFragment.transferMsg();
					if(newhomeFragment != null)
						newhomeFragment.transferMsg();
					break;
				case 2:
				    // 我的界面刷新消息提醒
					if(newMineFragment != null)
						newMineFragment.transferMsg();
					break;
				case 3:
					// 退出应用
					finish();
					break;
				// When no URL bean has been loaded yet, a fixed address page is opened instead.
				case 4:
					// 打开我的住址
					if(NeighbourApplication.urlBean!=null)
					    IntentUtil.redirectWebView(MainActivity.this, "我的住址",
							NeighbourApplication.urlBean.getAddressUrl(),false, "","");
					else
					    IntentUtil.redirectWebView(MainActivity.this, "我的住址",
							"https://h5.app.example/address.html",false, "","");
					break;
				default:
					break;
				}
			}
		};
	}

	private void setTabSelection(int index) {
		// All fragments are hidden first and then only the selected one is shown. Index 2 has no
		// case, so selecting it leaves every fragment hidden.
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		hideFragments(transaction);
		switch (index) {
		case 0:
			// isMineTab is true only while tab 4 is showing.
			NeighbourApplication.isMineTab = false;
			 if (newhomeFragment == null) {
				 newhomeFragment = NewHomeFragment.getInstance();
				 transaction.add(R.id.frame_main, newhomeFragment);
			 } else
				 transaction.show(newhomeFragment);
			break;
		case 1:
			NeighbourApplication.isMineTab = false;
			if (knowledgeFragment == null) {
				knowledgeFragment = new MedicalShopFragment();
				transaction.add(R.id.frame_main, knowledgeFragment);
			} else
				transaction.show(knowledgeFragment);
			break;
		case 3:
			NeighbourApplication.isMineTab = false;
			if (servicesellerFragment == null) {
				servicesellerFragment = new LifeShoppingFragment();
				transaction.add(R.id.frame_main, servicesellerFragment);
			} else
				transaction.show(servicesellerFragment);
			break;
		case 4:
			NeighbourApplication.isMineTab = true;
			if (newMineFragment == null) {
				newMineFragment = NewMineFragment.getInstance();
				transaction.add(R.id.frame_main, newMineFragment);
			} else
				transaction.show(newMineFragment);
			break;
		default:
			break;
		}
		transaction.commitAllowingStateLoss();
	}


	/**
	 * 登录事件，刷新首页状态
	 */
	@SuppressLint("CheckResult")
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onLoginEvent(LoginEvent event) {
         // Runs on the main thread. It relies on newhomeFragment having been set by initFragments
         // in onCreate.
         newhomeFragment.updateStatus();
	}

	/**
	 * 把所有的Fragment隐藏
	 * @param transaction  用于对Fragment执行操作的事物
	 */
	private void hideFragments(FragmentTransaction transaction) {
		 // Null checks let this run before any fragment exists; hiding a fragment that is already
		 // hidden has no effect.
		 if (newhomeFragment != null)
			 transaction.hide(newhomeFragment);

		if (knowledgeFragment != null)
			transaction.hide(knowledgeFragment);

		if (newMineFragment != null)
			transaction.hide(newMineFragment);


		if (servicesellerFragment != null)
			transaction.hide(servicesellerFragment);
	}

	//友盟统计界面跳转
	@Override
	public void onResume() {
		super.onResume();
		// The analytics agent is told about each resume and pause, so it can track time spent on
		// this screen.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The lock SDK is reset to another mode before the receiver, the event bus and the BLE
		// library are released.
		blueLockPubImp.setLockMode(4,null,true);
		MainActivity.this.unregisterReceiver(broadcastReceiver);
		EventBus.getDefault().unregister(this);
		ViseBle.getInstance().clear();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Leaving the screen drops any generic BLE connection, so a later open attempt has to
		// connect again.
		ViseBle.getInstance().disconnect();
	}

	@Override
	public void onTabSelect(int position) {
		setTabSelection(position);
	}

	@Override
	public void onTabReselect(int position) {

	}

	// 扫描、切换页签和连接新设备的广播接收器
	BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			switch (intent.getAction()) {
			case SCAN_VDEVICE:
				// Starts the same scan as the open button, but does not show the animation.
				handlerOpenDoor.obtainMessage(1).sendToTarget();
				break;
			case CONNECT_NEW_SERVICE:
				final BluetoothLeDevice newmodel = intent
						.getParcelableExtra("extra_device");
				// Defaults to the current time when the sender gave no scan time.
				time = intent.getLongExtra("time",System.currentTimeMillis());
				if (newmodel != null) {
					System.out.println("正在连接---" + System.currentTimeMillis());
					ViseBle.getInstance().connect(newmodel, connectCallback);
				}
				break;
			case CHECK_MAIN:
				// The tab bar and the fragments are switched together; setCurrentTab alone would
				// not change the fragment.
				mTabLayout.setCurrentTab(0);
				setTabSelection(0);
				break;
			case CHECK_MEMBER:
				mTabLayout.setCurrentTab(4);
				setTabSelection(4);
				break;
			}
		}
	};
	/*
	 * 连接流程开始
	 */
	Handler handlerOpenDoor = new Handler() {
		@Override
		@SuppressLint("CheckResult")
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				// The list is cleared so that devices from an earlier scan cannot be chosen again.
				list.clear();
				blueLockPubImp.scanDevice(1000);
				startScan();
				break;
			case 2:
				/*
				 * 在这里处理连接
				 */
				if (list == null || list.size() <= 0) {
					// 未扫描到蓝牙列表
				    System.out.println("====== 未找到老设备");
					// "Not found" is shown only when the generic BLE store is also empty;
					// otherwise the generic path may still open a door.
					if(bluetoothLeDeviceStore.getDeviceMap().size() == 0){
						MyToast.showShortToast("未找到设备");
						notHaveCanOpenDoorUI();
					}
				}else {
					KLog.d("mac: 周围的蓝牙设备列表为"+ Arrays.toString(list.toArray()));
					device = getDevice(list);
					// The device must have a non-empty id, because the one-key open sends that id.
					if (device == null || device.getDeviceId().isEmpty()) {
						Observable.just("").observeOn(AndroidSchedulers.mainThread()).subscribe(s -> {
							MyToast.showShortToast("未扫描到可以连接的设备");
							notHaveCanOpenDoorUI();
						});
					} else {
						/*
						 * 连接成功和失败在回调中执行
						 */
						blueLockPubImp.setLockMode(2, null,false);
						// startTime is used to log the open time in openCloseDeviceCallBack.
						startTime = System.currentTimeMillis();
						((OneKeyInterface) blueLockPubImp).oneKeyOpenDeviceUserId(
								device,
								device.getDeviceId(), "12345678",
								NeighbourApplication.app_key == null ? ""
										: NeighbourApplication.app_key, "");
					}
				}
				break;
			case 3:
				LEDevice scanledevice = (LEDevice) msg.obj;
				// 添加到list,以供过后连接
				addDevice(scanledevice);
				break;
			}
		}
	};
	private List<LEDevice> list = new ArrayList<>();// 蓝牙扫描的list
	/**
	 * Deduplicates by MAC address. For example, if list holds AA and BB, adding a second AA does
	 * nothing and adding CC appends it.
	 */
	public void addDevice(LEDevice device) {
		boolean is_exist = false;// 此设备再该队列中是否存在
		for (int i = 0; i < list.size(); i++) {
			if (device.getDeviceAddr().equals(list.get(i).getDeviceAddr())) {
				is_exist = true;
			}
		}
		if (!is_exist) {
			list.add(device);
		}
	}

	/*
	 * 获取可以开门的设备
	 */
	private LEDevice getDevice(List<LEDevice> list) {
		// Keeps the scanned devices whose id matches a stored authorised device, then returns the
		// one with the strongest RSSI, or null if none match.
		int max = 0;
		int maxIndex = 0;
		List<LEDevice> allowConnectDevice = new ArrayList<LEDevice>();// 可以连接设备
		List<LEDevice> dataList = ListDataSaveUtil.getDataList();
		/*
		 * 对比一下本地是否存在可以连接的设备,遍历扫描到的列表,存在即添加入list,绝对与接口返回的可以开门的设备列表比较
		 */
		for (int i = 0; i < list.size(); i++) {
			// With no stored list, no scanned device can qualify, so the method returns null.
			if(dataList!=null&&dataList.size()>0){
				for (int j = 0; j < dataList.size(); j++) {
					if (list.get(i).getDeviceId().equals(dataList.get(j).getDeviceId())){
						allowConnectDevice.add(list.get(i));
						KLog.d("mac: found AllowConnectDevice "+list.get(i).getDeviceAddr());
					}
				}
				KLog.d("mac: Device not  AllowConnect"+list.get(i).getDeviceAddr());
			}else{
				KLog.d("mac:Device  not  AllowConnect"+list.get(i).getDeviceAddr());
			}
		}
		// Equal RSSI goes to the later index. For example, RSSIs -70, -60, -60 give max -60 and
		// index 2.
		for (int j = 0; j < allowConnectDevice.size(); j++) {
			if (max == 0 && j == 0) {
				max = allowConnectDevice.get(j).getRssi();
				maxIndex = j;
			} else {
				max = Math.max(max, allowConnectDevice.get(j).getRssi());
				maxIndex = max == allowConnectDevice.get(j).getRssi() ? j : maxIndex;
			}
		}
		return allowConnectDevice.size()>0?allowConnectDevice.get(maxIndex):null;// 返回信号最好的一个
	}

	/**
	 * Receives the lock SDK's callbacks: scan hits are added to list, and the end of a scan
	 * schedules message 2.
	 */
	class BlueLockPubCB extends BlueLockPubCallBackBase {

		@Override
		public void scanDeviceCallBack(LEDevice device, int sacnType,
				int errorCode) {
			KLog.e("mac :scanDeviceCallBack" + device.toString());
			try {
				// Exceptions from addDevice are caught so that one bad scan result does not break
				// the SDK's callback.
				addDevice(device);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void servicefoundCallBack(int nResult, int nErrorCode) {
			super.servicefoundCallBack(nResult, nErrorCode);
			Log.e(TAG, "servicefoundCallBack");
		}

		@Override
		public void connectingDeviceCallBack(int nResult) {
			super.connectingDeviceCallBack(nResult);
			KLog.e("mac : connectingDeviceCallBack:" + nResult);
		}

		@Override
		public void connectDeviceCallBack(int nResult, int errorCode) {
			// Only a timeout is handled; other connect results are only logged.
			KLog.e("mac : connectDeviceCallBack--" + errorCode);
			// -6 为连接超时
			if (-6 == nResult) {
				KLog.e("mac : connectDeviceCallBack  连接超时");
				notHaveCanOpenDoorUI();
				MyToast.showShortToast("连接超时");
			}
		}

		@Override
		public void disconnectDeviceCallBack(int deviceStatus, int errorCode) {
		}

		@Override
		public void openCloseDeviceCallBack(int nResult, int cmdId,
				String... data) {
			KLog.e("mac : openCloseDeviceCallBack");
			// The device is disconnected whatever the result, so each open attempt starts a new
			// connection.
			blueLockPubImp.disconnectDevice(device);
			if (nResult == 0) {
				// 打开成功开门流程走完
				KLog.e("mac : openCloseDeviceCallBack"+ String.valueOf(System.currentTimeMillis() - startTime));
			} else {
				notHaveCanOpenDoorUI();
				// Any non-zero result stops the animation and asks the user to retry after two
				// seconds.
				MyToast.showShortToast("请2秒后重试");
				KLog.e("mac : openCloseDeviceCallBack2秒后请重试,result----"+ nResult);
			}

		}

		@Override
		public void scanDeviceEndCallBack(int nResult) {
			super.scanDeviceEndCallBack(nResult);
			// Message 2 is posted 100 ms later, so device selection runs on handlerOpenDoor's
			// thread instead of the SDK callback.
			KLog.e("mac : scanDeviceEndCallBack.size-----" + list.size());
			//扫描结束后处理连接
			handlerOpenDoor.sendEmptyMessageDelayed(2, 100);
		}

	}

	/**
	 * Stops the radar and hides the overlay whenever an open attempt ends without success.
	 */
	private void notHaveCanOpenDoorUI() {
		iv_anim.stop();
		rl_anim.setVisibility(View.GONE);
	}

	/**
	 * Set when the generic BLE scan starts and cleared in onScanTimeout, so only one such scan
	 * runs at a time.
	 */
	private boolean isscaning = false;
	private BlueLockPubImp blueLockPubImp;
	private BlueLockPubCB blueLockCallBack;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) { // 监控/拦截/屏蔽返回键
			// Two back presses within 2000 ms exit the app. A first press at 10000 ms and a second
			// at 11500 ms exit; a second press at 12500 ms shows the toast again and resets the
			// timer.
			if (System.currentTimeMillis() - mExitTime > 2000) {
				MyToast.showShortToast("再按一次退出");
				mExitTime = System.currentTimeMillis();
			} else {
				NeighbourApplication.getInstance().exit();
			}
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			// The menu key is consumed and does nothing.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public Handler getHandler() {
		// Lets other classes reach the static handler through the IHandler interface.
		return handler;
	}

	/**
	 * 使用扫描
	 */
	private BluetoothLeDeviceStore bluetoothLeDeviceStore;
	private long scanTime = 0;
	private void startScan() {
		// The store and newmap are cleared even when a scan is already running, so results found
		// before this call are dropped.
		if (bluetoothLeDeviceStore != null)
			bluetoothLeDeviceStore.clear();
		if(newmap != null)
			newmap.clear();
		if (isscaning)
			return;
		scanTime = System.currentTimeMillis();
		ViseBle.getInstance().startScan(periodScanCallback);
		isscaning = true;

	}

	private ScanCallback periodScanCallback = new ScanCallback(
			new IScanCallback() {
				@Override
				public void onDeviceFound(BluetoothLeDevice bluetoothLeDevice) {
					// Devices are stored only when their advertised name equals this literal; all
					// others are ignored.
					if ("HITO".equals(bluetoothLeDevice.getName())) {/*只扫描出名字为HITO的蓝牙设备*/
						bluetoothLeDeviceStore.addDevice(bluetoothLeDevice);
						KLog.d("mac:" + bluetoothLeDevice.getAddress() + "\t rssi:" + bluetoothLeDevice.getRssi());
					}
				}

				@Override
				public void onScanFinish(
						BluetoothLeDeviceStore bluetoothLeDeviceStore) {
				}

				@Override
				public void onScanTimeout() {
					ViseLog.i("scan timeout");
					// Cleared first so that the next startScan is not skipped.
					isscaning = false;
					//比较扫描到的新旧设备，将新的远程获取的新设备存放在newmap中
					if (bluetoothLeDeviceStore.getDeviceMap().size() != 0) {
						// readyToOpen runs on a new thread, so its toast has to be sent back to
						// the main thread.
						KLog.e("mac: 扫到可连接的设备,bluetoothLeDeviceList.size ==="
								+ Arrays.toString(bluetoothLeDeviceStore.getDeviceList().toArray()));
						//如有设备都扫描到则进行选择判别
						new Thread(() -> readyToOpen()).start();
					} else {
						KLog.e("mac: 没扫到可连接的设备,bluetoothLeDeviceList.size ==="
								+ bluetoothLeDeviceStore.getDeviceMap().size());
					}
				}
			});
	/**
	 * Devices that were both scanned and authorised, keyed by MAC address; startScan clears it.
	 */
	private Map<String,BluetoothLeDevice> newmap = new HashMap<>(); //存放的为新设备，最终连接这个map中的某一个
	private void readyToOpen() {
		//先获取本地保存的可开门设备
		List<LEDevice> rssi = ListDataSaveUtil.getDataList();
		// The store's map is keyed by MAC address, so an authorised device is kept only when its
		// saved MAC was seen in this scan.
		Map<String, BluetoothLeDevice> oldmap = bluetoothLeDeviceStore.getDeviceMap();

		for(int i = 0; i < rssi.size(); i++) {
			LEDevice device = rssi.get(i);
			if (oldmap.containsKey(device.getDeviceAddr())) {
				newmap.put(device.getDeviceAddr(), oldmap.get(device.getDeviceAddr()));
			}
		}

		if(newmap.size() != 0){
			// With exactly one match it connects directly; with more, getOneDeviceToOpen picks one
			// by RSSI.
			if(newmap.size() == 1){
				Collection<BluetoothLeDevice> valueCollection = newmap.values();
				BluetoothLeDevice model = null;
				for (BluetoothLeDevice arg0 : valueCollection) {
					model = arg0;
				}
				if(model != null){
					KLog.e("BLE+筛选出一个新设备，去开门" + model.toString());
					openOneDoor(model);
				}else{
					System.out.println("model====" + model);
				}
			}else{
				getOneDeviceToOpen();
			}
		}else{
			//没有合适的设备可以开门
			Observable.just("").observeOn(AndroidSchedulers.mainThread()).subscribe(s -> {
				// Toasts must run on the main thread, so this is sent there with observeOn.
				MyToast.showShortToast("周围没有可以开门的设备");
				KLog.e("BLE 没有筛选出可以开门的新设备");
			});
		}

	}
	/**
	 * Keeps the highest RSSI. On a tie the device later in the HashMap's iteration order wins, and
	 * that order is not fixed.
	 */
	private void getOneDeviceToOpen() {
		Collection<BluetoothLeDevice> valueCollection = newmap.values();
		BluetoothLeDevice currentModel = null;
		for (BluetoothLeDevice arg0 : valueCollection) {
			if (currentModel == null) {
				currentModel = arg0;
			} else {
				if (arg0.getRssi() < currentModel.getRssi()) {
					continue;
				} else {
					currentModel = arg0;
				}
			}
		}
		if(currentModel != null){
			Log.e("BLE", "筛选出多个新设备，去开门");
			openOneDoor(currentModel);

		}else{
			System.out.println("model====" + currentModel);
		}
	}
	/**
	 * Connects through the generic BLE library; connectCallback continues once the connection
	 * succeeds.
	 */
	private void openOneDoor(BluetoothLeDevice newmodel) {
		if (newmodel != null) {
			System.out.println("正在连接---" + System.currentTimeMillis());
			ViseBle.getInstance().connect(newmodel, connectCallback);
		}
	}
	/*
	 * 对于新的public蓝牙连接回调IConnectCallback;
	 */
	private IConnectCallback connectCallback = new IConnectCallback() {

		@Override
		public void onConnectSuccess(DeviceMirror deviceMirror) {
			KLog.d("连接成功!");
			if(deviceMirror != null){
				// A missing key becomes "0", which after padding gives an all-zero key field.
				preparetoOpendoor(deviceMirror, ListDataSaveUtil.getKey() == null?"0" : ListDataSaveUtil.getKey());
			}
		}

		@Override
		public void onConnectFailure(BleException exception) {
			KLog.d("Connect Failure!!!");
		}

		@Override
		public void onDisconnect(boolean isActive) {
			KLog.d("Disconnect!!!");
		}

	};
	UUID characteristicUUID = UUID_OPENDOOR;
	UUID serviceUUID = UUID_SERVICE;
	/**
	 * One inner list per GATT service; displayGattServices replaces it on each call.
	 */
	private List<List<BluetoothGattCharacteristic>> mGattCharacteristics = new ArrayList<>();
	public static final UUID UUID_NOTIFY = UUID
			.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
	public static final UUID UUID_SERVICE = UUID
			.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
	// FFF1 是开门
	public static final UUID UUID_OPENDOOR = UUID
			.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
	public static final UUID FFF3 = UUID
			.fromString("0000fff3-0000-1000-8000-00805f9b34fb");
	private BluetoothGattCharacteristic mOpendoorCharacteristic;
	/*
	 * 遍历gatt服务的特征，找出开门特征
	 */
	private void displayGattServices(List<BluetoothGattService> gattServices,
			UUID service_uuid, UUID notifyUUID) {
		// A null service list returns early and keeps the characteristic found earlier.
		if (gattServices == null)
			return;
		BluetoothGattService service;
		UUID uuid = null;
		// Loops through available GATT Services.
		mGattCharacteristics = new ArrayList<List<BluetoothGattCharacteristic>>();
		// Looks for the characteristic that is both FFF1 and write-without-response, and stores it
		// in mOpendoorCharacteristic.
		for (BluetoothGattService gattService : gattServices) {
			// 获取特征列表
			List<BluetoothGattCharacteristic> gattCharacteristics = gattService
					.getCharacteristics();
			ArrayList<BluetoothGattCharacteristic> charas = new ArrayList<BluetoothGattCharacteristic>();
			service = gattService;
			uuid = service.getUuid();
			for (final BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {
				charas.add(gattCharacteristic);

				int charaProp = gattCharacteristic.getProperties();
				if ((charaProp & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) > 0
						&& gattCharacteristic.getUuid().equals(UUID_OPENDOOR)) {
					mOpendoorCharacteristic = gattCharacteristic;
				}
				uuid = gattCharacteristic.getUuid();
			}
			mGattCharacteristics.add(charas);
		}
	}
	/**
	 * Turns the decimal key into a 16-byte field, frames it as start byte, length, command byte,
	 * key and checksum, then writes the frame to characteristic FFF1 of service FFF0. A key that
	 * is not a decimal integer makes new BigInteger throw.
	 */
	private void preparetoOpendoor(final DeviceMirror deviceMirror, String key) {
		// key 为授权码
		final String bigIntegerstr = new BigInteger(key).toString(16);
		// 不足16位时前面补0

		String handlerKey = bigIntegerstr;
		// Example: key "255" becomes hex "ff" and is padded to fourteen zeros followed by "ff".
		// Hex longer than 16 digits is left unpadded.
		if(bigIntegerstr.length()<16) {
			int i = 16 - bigIntegerstr.length();;
			for (int j = 0; j < i; j++) {
				handlerKey = "0" + handlerKey;
			}
		}


		KLog.d("开门指令长度 : " + handlerKey.length());
		// 转成将Hex字符串变成byte数组;
		byte[] hex = BleHelper.HexString2Bytes(handlerKey);
		// The key bytes go to the front of a 16-byte array, so a shorter result is followed by
		// zero bytes; a result longer than 16 bytes would make arraycopy throw.
		byte[] initialValue = new byte[16];
		// 不足16字节时在末尾补0
		System.arraycopy(hex, 0, initialValue, 0, hex.length);
		hex = initialValue;
		handlerKey = BleHelper.bytesToHexString(hex);

		// The length field is the key field plus four, 16 + 4 = 20 here; a one-character hex
		// result is left-padded to two digits.
		String s_total = BleHelper.IntToHex(hex.length + 4);
		String s_start = "F0";
		s_total = s_total.length() == 1 ? ("0" + s_total) : s_total;
		String s_middle = "01";
		// The frame is start byte F0, the length, command 01, then the 32 hex digits of the key;
		// the checksum from makeChecksum is appended last.
		String total = s_start + s_total + s_middle + handlerKey;
		String ver = BleHelper.makeChecksum(total);
		total += ver;
		KLog.d("开门指令  total s 长度 :" + total.length());
		// 转成将Hex字符串变成byte数组;
		byte[] hex2 = BleHelper.HexString2Bytes(total);
		String totalhex = BleHelper.bytesToHexString(hex2);
		KLog.d("开门指令  total hex 长度 :" + totalhex.length());
		// Lists the services to fill mOpendoorCharacteristic; the channel below writes to FFF1 of
		// service FFF0.
		displayGattServices(deviceMirror.getBluetoothGatt().getServices(), serviceUUID, characteristicUUID);
		// 配置需要操作的特征
		final BluetoothGattChannel bluetoothGattChannel = new BluetoothGattChannel.Builder()
				.setBluetoothGatt(deviceMirror.getBluetoothGatt())
				.setPropertyType(PropertyType.PROPERTY_WRITE)
				.setServiceUUID(serviceUUID)
				.setCharacteristicUUID(characteristicUUID)
				.setDescriptorUUID(null)
				.builder();

		// 绑定特征的操作并处理返回数据
		deviceMirror.bindChannel(new IBleCallback() {

			@Override
			public void onSuccess(byte[] data, BluetoothGattChannel bluetoothGattChannel, BluetoothLeDevice bluetoothLeDevice) {
				// Logs the time since the scan time in the time field, then posts the written
				// frame as an OpenDoorMessageEvent.
				System.out.println("--------open door sucess------------"+(System.currentTimeMillis()-time));
				Log.e("writeCharacteristic", "writeCharacteristic success"
						+ data.toString());
				EventBus.getDefault().post(new OpenDoorMessageEvent(totalhex));
			}

			@Override
			public void onFailure(BleException exception) {
			}
		}, bluetoothGattChannel);

		// The channel is bound before the write, so the success callback above gets the write
		// result.
		deviceMirror.writeData(hex2);

	}
	/*
	初始化一些Cache
	 */
	private void initNewOpendoor() {
		// The store must be created here, before any scan, because onDeviceFound and onScanTimeout
		// use it without a null check.
		bluetoothLeDeviceStore = new BluetoothLeDeviceStore();
	}




}
