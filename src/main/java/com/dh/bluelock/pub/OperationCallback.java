/*
 * Holds the parameters of one pending lock operation, runs it once the device's services are
 * found, and then drops the connection when the device answers. Setters fill the fields before
 * connecting. servicefoundCallBack uses operationType to choose the pub command and passes the
 * stored fields. Most result callbacks then ask pub to disconnect and clear device, so a repeated
 * callback does nothing. Key reading loops over key indexes, and device-info reading can be
 * followed by a clock write. disconnectDeviceCallBack ends the cycle by detaching pub's operation
 * callback and cancelling a queued disconnect message.
 */
package com.dh.bluelock.pub;

import com.dh.bluelock.imp.BlueLockPubCallBackBase;
import com.dh.bluelock.object.LEDevice;
import com.dh.bluelock.service.BluetoothBoardService;
import com.dh.bluelock.util.CodeFormatter;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

final class OperationCallback extends BlueLockPubCallBackBase {
	final BlueLockPub pub;
	
	private int serverPort;
	/**
	 * Operation 32 reads four entries from this array, so it must hold at least four elements.
	 */
	private int serverAddress[];
	private int signKey;
	private Date clockTime;
	/**
	 * Key index that operation 6 starts reading from; it is updated to each index the device
	 * reports.
	 */
	private int currentPaswdIndex;
	private int paswdTotalCount;
	/**
	 * Selects the command sent in servicefoundCallBack; the first constructor defaults it to 4,
	 * which reads device info.
	 */
	private int operationType;
	/**
	 * configValue1 to configValue3 and configType are sent by operation 11 and overwritten by any
	 * successful config read.
	 */
	private int configValue3;
	private int configValue2;
	private int configValue1;
	private int configType;
	/**
	 * When true, readDeviceInfoCallBack writes the phone's current time to the device instead of
	 * disconnecting.
	 */
	private boolean syncClock;
	private int heartBeatCount;
	private int heartBeatInterval;
	private int openMode;
	private int paswdType;
	private Date startTime;
	private int validityType;
	private int cardValidity;
	private int permission;
	private int recordStartIndex;
	private int recordLength;
	private int recordCount;
	/**
	 * Sent as is by operation 39.
	 */
	private List unitList;
	private int userSign;
	private int deviceCardType;
	private int deviceCardLevel;
	private int ibeaconMajor;
	private int ibeaconMinor;
	private int ibeaconInterval;
	private int ibeaconPower;
	private int flashKeyIndex;
	/**
	 * A negative value makes operation 11 call setDeviceConfig; otherwise it calls
	 * setDeviceConfigExt. Because an int field starts at 0, the Ext variant is used unless this is
	 * set negative.
	 */
	private int configValue4;
	private String signKey2;
	private String userCode;
	private String cardKey;
	private String deviceCode;
	private String newPassword;
	private String newDeviceName;
	private String registerCode;
	private String deviceCardNo;
	private String serverDomain;
	private String userIdentity;
	private String ibeaconUuid;
	private String flashKeyCode;
	
	/**
	 * Operation 44 sends only the first element, cast to String.
	 */
	private List nameList;
	/**
	 * Operation 41 sends only the first element, cast to Integer.
	 */
	private List integerList;
	private List keyList;
	private List keyTypeList;
	/**
	 * Connected device for this operation. Most result callbacks set it to null once they have
	 * asked for a disconnect.
	 */
	private LEDevice device;

	/**
	 * Defaults to operation 4 and to reading keys from index 0.
	 */
	public OperationCallback(BlueLockPub pub, LEDevice device, String deviceCode) {
		this.pub = pub;
		this.device = device;
		this.deviceCode = deviceCode;
		this.operationType = 4;
		this.currentPaswdIndex = 0;
		this.paswdTotalCount = 0;
	}

	/**
	 * Also resets key reading to index 0, whatever operationType is given.
	 */
	public OperationCallback(BlueLockPub pub, LEDevice device,
			String deviceCode, String userCode, String signKey2,
			int operationType) {
		this.pub = pub;
		this.device = device;
		this.deviceCode = deviceCode;
		this.userCode = userCode;
		this.signKey2 = signKey2;
		this.operationType = operationType;
		this.currentPaswdIndex = 0;
		this.paswdTotalCount = 0;
	}

	public final void setRecordLength(int len) {
		this.recordLength = len;
	}

	public final void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public final void setCardKey(String cardKey) {
		this.cardKey = cardKey;
	}

	public final void setValidityType(int validityType) {
		this.validityType = validityType;
	}

	public final void setCardValidity(int cardValidity) {
		this.cardValidity = cardValidity;
	}

	public final void setPermission(int permission) {
		this.permission = permission;
	}

	public final void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public final void setDeviceCode(String deviceCode) {
		this.deviceCode = deviceCode;
	}

	public final void setNewPassword(String password) {
		this.newPassword = password;
	}

	public final void setNewDeviceName(String name) {
		this.newDeviceName = name;
	}

	public final void setSignKey(int key) {
		this.signKey = key;
	}

	/**
	 * Operation 25 reads every date and time field from this Date, so it must be set before that
	 * operation runs.
	 */
	public final void setClockTime(Date date) {
		this.clockTime = date;
	}

	public final void setOperationType(int type) {
		this.operationType = type;
	}

	public final void setConfigType(int type) {
		this.configType = type;
	}

	public final void setConfigValue1(int value) {
		this.configValue1 = value;
	}

	public final void setConfigValue2(int value) {
		this.configValue2 = value;
	}

	public final void setConfigValue3(int value) {
		this.configValue3 = value;
	}

	public final void setConfigValue4(int value) {
		this.configValue4 = value;
	}

	public final void setSyncClock(boolean value) {
		this.syncClock = value;
	}

	public final void setServerPort(int port) {
		this.serverPort = port;
	}

	public final void setServerAddress(int[] address) {
		this.serverAddress = address;
	}

	public final void setServerDomain(String domain) {
		this.serverDomain = domain;
	}

	/**
	 * Chooses the first key index requested by operation 6.
	 */
	public final void setCurrentPaswdIndex(int index) {
		this.currentPaswdIndex = index;
	}

	public final void setHeartBeatInterval(int interval) {
		this.heartBeatInterval = interval;
	}

	public final void setHeartBeatCount(int count) {
		this.heartBeatCount = count;
	}

	public final void setOpenMode(int mode) {
		this.openMode = mode;
	}

	public final void setPaswdType(int type) {
		this.paswdType = type;
	}

	public final void setSignKey2(String signKey2) {
		this.signKey2 = signKey2;
	}

	public final void setRegisterCode(String code) {
		this.registerCode = code;
	}

	public final void setUserIdentity(String identity) {
		this.userIdentity = identity;
	}

	public final void setIbeaconUuid(String uuid) {
		this.ibeaconUuid = uuid;
	}

	public final void setIbeaconMajor(int major) {
		this.ibeaconMajor = major;
	}

	public final void setIbeaconMinor(int minor) {
		this.ibeaconMinor = minor;
	}

	public final void setIbeaconPower(int power) {
		this.ibeaconPower = power;
	}

	public final void setIbeaconInterval(int interval) {
		this.ibeaconInterval = interval;
	}

	public final void setFlashKeyCode(String keyCode) {
		this.flashKeyCode = keyCode;
	}

	public final void setFlashKeyIndex(int keyIndex) {
		this.flashKeyIndex = keyIndex;
	}

	public final void setUserSign(int userSign) {
		this.userSign = userSign;
	}

	public final void setKeyList(List keyList) {
		this.keyList = keyList;
	}

	public final void setDeviceCardType(int deviceCardType) {
		this.deviceCardType = deviceCardType;
	}

	public final void setDeviceCardLevel(int deviceCardLevel) {
		this.deviceCardLevel = deviceCardLevel;
	}

	public final void setDeviceCardNo(String deviceCardNo) {
		this.deviceCardNo = deviceCardNo;
	}

	public final void setRecordCount(int recordCount) {
		this.recordCount = recordCount;
	}

	public final void setRecordStartIndex(int recordStartIndex) {
		this.recordStartIndex = recordStartIndex;
	}

	public final void setNameList(List nameList) {
		this.nameList = nameList;
	}

	public final void setIntegerList(List integerList) {
		this.integerList = integerList;
	}

	public final void setKeyTypeList(List keyTypeList) {
		this.keyTypeList = keyTypeList;
	}

	public final void setUnitList(List unitList) {
		this.unitList = unitList;
	}

	/**
	 * Replacing device also re-arms the one-time disconnect in the result callbacks after an
	 * earlier callback cleared it.
	 */
	@Override
	public final void setLeDevice(LEDevice device) {
		this.device = device;
	}

	/**
	 * The result is not inspected. The callback disconnects once and clears device, so a second
	 * call finds null and does nothing.
	 */
	@Override
	public final void confCommunityUnitCallBack(int result) {
		if (this.device != null) {
			pub.disconnectDevice(this.device);
			this.device = null;
		}
	}

	/**
	 * Same one-time disconnect as the other result callbacks; success and failure are treated
	 * alike.
	 */
	@Override
	public final void confDeviceIdAndUnitCallBack(int result) {
		if (this.device != null) {
			pub.disconnectDevice(this.device);
			this.device = null;
		}
	}

	@Override
	public final void delCommunityUnitCallBack(int result) {
		if (this.device != null) {
			pub.disconnectDevice(this.device);
			this.device = null;
		}
	}

	@Override
	public final void readCommunityUnitCallBack(int result, int unitState,
			int recordSize, List unitList) {
		if (this.device != null) {
			pub.disconnectDevice(this.device);
			this.device = null;
		}
	}

	@Override
	public final void addPaswdAndCardKeyCallBack(int result) {
		if (this.device != null) {
			pub.disconnectDevice(this.device);
			this.device = null;
		}
	}

	@Override
	public final void deletePaswdAndCardKeyCallBack(int result) {
		if (this.device != null) {
			pub.disconnectDevice(this.device);
			this.device = null;
		}
	}

	/**
	 * Reads keys one index at a time. With keyCount 3, index 0 requests 1, index 1 requests 2, and
	 * index 2 fails 3 < 3 and disconnects.
	 */
	@Override
	public final void readPaswdAndCardKeyCallBack(int result, int keyCount,
			int keyIndex, String keyCode, int keyType) {
		// A count of 0 skips the loop and disconnects at once.
		if (keyCount != 0) {
			this.currentPaswdIndex = keyIndex;
			this.paswdTotalCount = keyCount;
			// keep reading the next key until all keys have been read
			if (this.currentPaswdIndex + 1 < keyCount) {
				// Without a bound service it returns without reading further and without
				// disconnecting.
				BluetoothBoardService btService = pub.boardService;
				if (btService == null) {
					return;
				}
				LEDevice device = this.device;
				// The next index is requested only while the service reports state 2. Otherwise
				// the method returns with no read and no disconnect.
				if (2 == btService.getConnectionState())
					pub.readPaswdAndCardKey(this.device,
							this.device.getDeviceId(),
							this.device.getDevicePsw(),
							this.currentPaswdIndex + 1);
				return;
			}
		}
		// Unlike the other callbacks, device is not cleared here.
		pub.disconnectDevice(this.device);
	}

	@Override
	public final void registeDeviceCallBack(int result) {
		if (this.device != null) {
			pub.disconnectDevice(this.device);
			this.device = null;
		}
	}

	@Override
	public final void configServerCallBack(int result) {
		if (this.device != null) {
			pub.disconnectDevice(this.device);
			this.device = null;
		}
	}

	@Override
	public final void configWifiCallBack(int result) {
		if (this.device != null) {
			pub.disconnectDevice(this.device);
			this.device = null;
		}
	}

	@Override
	public final void configWifiHeartBeatCallBack(int result) {
		if (this.device != null) {
			pub.disconnectDevice(this.device);
			this.device = null;
		}
	}

	/**
	 * Runs when the link is down, and ends the operation cycle.
	 */
	@Override
	public final void disconnectDeviceCallBack(int result, int errCode) {
		// Records when the link dropped, on pub.
		this.pub.lastDisconnectTime = System.currentTimeMillis();
		// Detaches pub's current operation callback, so later device events no longer reach it.
		this.pub.removeResultCallBack(this.pub.operationCallBack);
		this.operateLockMode = 1;
		// Cancels any queued what-25 message, so DisconnectHandler does not try to disconnect
		// again.
		this.pub.disconnectHandler.removeMessages(25);
	}

	@Override
	public final void modifyDeviceNamCallBack(int result) {
		if (this.device != null) {
			pub.disconnectDevice(this.device);
			this.device = null;
		}
	}

	@Override
	public final void modifyDevicePasswordCallBack(int result) {
		if (this.device != null) {
			pub.disconnectDevice(this.device);
			this.device = null;
		}
	}

	/**
	 * Disconnects after an open or close result, except for one device type.
	 */
	@Override
	public final void openCloseDeviceCallBack(int result, int status,
			String... values) {
		// The device type string is parsed as hexadecimal. A value of 2 keeps the connection and
		// device as they are; a non-hex string makes parseInt throw.
		if (this.device != null
				&& 2 == Integer.parseInt(this.device.getDeviceType(), 16)) {
			return;
		}
		if (this.device != null) {
			pub.disconnectDevice(this.device);
			this.device = null;
		}
	}

	/**
	 * The base handler runs first, then the one-time disconnect.
	 */
	@Override
	public final void readGPRSAPNCallBack(int result, String apn) {
		super.readGPRSAPNCallBack(result, apn);
		if (this.device != null) {
			pub.disconnectDevice(this.device);
			this.device = null;
		}
	}

	@Override
	public final void readInputStatusCallBack(int result, int status) {
		if (this.device != null) {
			pub.disconnectDevice(this.device);
			this.device = null;
		}
	}

	@Override
	public final void readVerInfoCallBack(int result, String version,
			String hardVersion, int devClass) {
		if (this.device != null) {
			pub.disconnectDevice(this.device);
			this.device = null;
		}
	}

	@Override
	public final void setClockCallBack(int result) {
		if (this.device != null) {
			pub.disconnectDevice(this.device);
			this.device = null;
		}
	}

	/**
	 * The base handler runs before disconnecting.
	 */
	@Override
	public final void setGPRSAPNCallBack(int result) {
		super.setGPRSAPNCallBack(result);
		if (this.device != null) {
			pub.disconnectDevice(this.device);
			this.device = null;
		}
	}

	@Override
	public final void setDefaultDeviceCallBack(int result) {
		if (this.device != null) {
			pub.disconnectDevice(this.device);
			this.device = null;
		}
	}

	@Override
	public final void setDeviceConfigCallBack(int result) {
		if (this.device != null) {
			pub.disconnectDevice(this.device);
			this.device = null;
		}
	}

	/**
	 * The base handler runs before disconnecting.
	 */
	@Override
	public final void delLockRecordCallBack(int result) {
		super.delLockRecordCallBack(result);
		if (this.device != null) {
			pub.disconnectDevice(this.device);
			this.device = null;
		}
	}

	/**
	 * The base handler receives the records first; this class only disconnects.
	 */
	@Override
	public final void readLockRecordCallBack(int result, int recordCount,
			int recordIndex, List recordList) {
		super.readLockRecordCallBack(result, recordCount, recordIndex,
				recordList);
		if (this.device != null) {
			pub.disconnectDevice(this.device);
			this.device = null;
		}
	}

	/**
	 * Either syncs the clock or disconnects, depending on syncClock.
	 */
	@Override
	public final void readDeviceInfoCallBack(int result, String deviceCode1,
			int devStatus) {
		// When syncClock is false it disconnects without clearing device.
		if (this.syncClock) {
			BluetoothBoardService btService = this.pub.boardService;
			// Without a bound service nothing is written and nothing is disconnected.
			if (btService == null) {
				return;
			}
			LEDevice device = this.device;
			// The clock is written only while the service reports state 2.
			if (2 == btService.getConnectionState()) {
				// Calendar fields 1, 2, 5, 11, 12 and 13 are YEAR, MONTH, DAY_OF_MONTH,
				// HOUR_OF_DAY, MINUTE and SECOND. MONTH counts from 0, so March gives 2 + 1 = 3.
				Calendar calendar = Calendar.getInstance();
				// The reported code and the stored deviceCode are combined with the time into a
				// hex string. It is converted to bytes and written straight to the service, not
				// through pub.
				byte codes[] = CodeFormatter.hexToBytes(CodeFormatter.buildKeyedDateTimeFields(deviceCode1,
						this.deviceCode, calendar.get(1),
						calendar.get(2) + 1, calendar.get(5),
						calendar.get(11), calendar.get(12),
						calendar.get(13)));
				btService.writeData(codes);
			}
		} else {
			pub.disconnectDevice(this.device);
		}
	}

	@Override
	public final void readDeviceUnitCallBack(int result, String unitId,
			String confirmCode) {
		if (this.device != null) {
			pub.disconnectDevice(this.device);
			this.device = null;
		}
	}

	/**
	 * Stores the read config and then disconnects.
	 */
	@Override
	public final void readDeviceConfigCallBack(int result, int type,
			int heartBeatTime, int devUnWorkTime, int devClass) {
		// Values are cached only on result 0; a failed read keeps the previous config fields.
		if (result == 0) {
			this.configValue1 = heartBeatTime;
			this.configValue2 = devUnWorkTime;
			this.configValue3 = devClass;
			this.configType = type;
		}
		if (this.device != null) {
			pub.disconnectDevice(this.device);
			this.device = null;
		}
	}

	@Override
	public final void readClockCallBack(int result, int deviceYear,
			int deviceMonth, int deviceDay, int deviceTime1, int deviceTime2,
			int deviceTime3) {
		if (this.device != null) {
			pub.disconnectDevice(this.device);
			this.device = null;
		}
	}

	/**
	 * Same as the four-value overload; the clock argument is ignored.
	 */
	@Override
	public final void readDeviceConfigCallBack(int result, int type,
			int heartBeatTime, int devUnWorkTime, int devClass, int clock) {
		if (result == 0) {
			this.configValue1 = heartBeatTime;
			this.configValue2 = devUnWorkTime;
			this.configValue3 = devClass;
			this.configType = type;
		}
		if (this.device != null) {
			pub.disconnectDevice(this.device);
			this.device = null;
		}
	}

	/**
	 * Sends the stored operation once the device's services are ready.
	 */
	@Override
	public final void servicefoundCallBack(int result, int status) {
		// Only result 0 with status 1 goes on; anything else leaves the connection idle.
		if ((result != 0) || (status != 1)) {
			return;
		}
		// Most cases read the device id from device, so device must be non-null here. Types
		// without a case, and case 18, send nothing.
		switch (this.operationType) {
		case 1:
			this.pub.openDevice(this.device, this.device.getDeviceId(),
					this.deviceCode);
			break;
		case 5:
			this.pub.addPaswdAndCardKey(this.device, this.device.getDeviceId(),
					this.deviceCode, this.paswdType, this.userCode,
					this.cardKey, this.validityType, this.cardValidity,
					this.permission);
			break;
		case 6:
			// Starts key reading at currentPaswdIndex; readPaswdAndCardKeyCallBack then asks for
			// each following index.
			this.pub.readPaswdAndCardKey(this.device, this.device.getDeviceId(),
					this.device.getDevicePsw(), this.currentPaswdIndex);
			break;
		case 7:
			this.pub.deletePaswdAndCardKey(this.device,
					this.device.getDeviceId(), this.deviceCode,
					this.signKey, this.userCode);
			break;
		case 2:
			CodeFormatter.logDebug("SERVICE FOUND: " + System.currentTimeMillis() / 1000L);
			this.pub.openDeviceUserId(this.device, this.device.getDeviceId(),
					this.deviceCode, this.userCode, this.userIdentity);
			break;
		case 3:
			this.pub.openDeviceExt(this.device, this.userCode, this.signKey2);
			break;
		case 4:
			// The reply arrives in readDeviceInfoCallBack, which may follow up with a clock write.
			this.pub.readDeviceInfo(this.device, this.deviceCode);
			break;
		case 24:
			this.pub.readClock(this.device, this.device.getDeviceId(),
					this.deviceCode);
			break;
		case 25:
			// Converts clockTime to fields, adding 1 to the zero-based month. A Date in December
			// is sent as month 12.
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(this.clockTime);
			this.pub.setClock(this.device, this.device.getDeviceId(),
					this.deviceCode, calendar.get(1), calendar.get(2) + 1,
					calendar.get(5), calendar.get(11), calendar.get(12),
					calendar.get(13));
			break;
		case 23:
			this.pub.readDeviceConfig(this.device, this.device.getDeviceId(),
					this.deviceCode);
			break;
		case 11:
			// With configValue4 at -1 this calls setDeviceConfig with three values; at 0 or above
			// it calls setDeviceConfigExt with four.
			if (this.configValue4 >= 0)
				this.pub.setDeviceConfigExt(this.device.getDeviceId(), this.deviceCode,
						this.configType, this.configValue1, this.configValue2,
						this.configValue3, this.configValue4);
			else {
				this.pub.setDeviceConfig(this.device, this.device.getDeviceId(),
						this.deviceCode, this.configType, this.configValue1,
						this.configValue2, this.configValue3);
			}
			break;
		case 16:
			this.pub.openDevice(this.device, this.device.getDeviceId(),
					this.deviceCode, this.openMode);
			break;
		case 32:
			// The four address entries are passed as separate ints, along with the domain.
			this.pub.configServer(this.device, this.device.getDeviceId(),
					this.deviceCode, this.serverPort, this.serverAddress[0],
					this.serverAddress[1], this.serverAddress[2],
					this.serverAddress[3], this.serverDomain);
			break;
		case 34:
			this.pub.registeDevice(this.device, this.device.getDeviceId(),
					this.deviceCode, this.registerCode);
			break;
		case 15:
			this.pub.configWifiHeartBeat(this.device,
					this.device.getDeviceId(), this.deviceCode,
					this.heartBeatInterval, this.heartBeatCount);
			break;
		case 33:
			this.pub.setDefaultDevice(this.device, this.device.getDeviceId(),
					this.deviceCode);
			break;
		case 20:
			this.pub.readIbeaconConfig(this.device, this.device.getDeviceId(),
					this.deviceCode);
			break;
		case 21:
			this.pub.setIbeaconConfig(this.device, this.device.getDeviceId(),
					this.deviceCode, this.ibeaconMajor, this.ibeaconMinor,
					this.ibeaconPower, this.ibeaconInterval);
			break;
		case 22:
			this.pub.setIbeaconUUID(this.device, this.device.getDeviceId(),
					this.deviceCode, this.ibeaconUuid);
			break;
		case 10:
			this.pub.openLockWithUserSign(this.device, this.signKey2,
					this.userSign);
			break;
		case 17:
			this.pub.flashAddKey(this.device, this.device.getDeviceId(),
					this.deviceCode, this.flashKeyIndex, this.keyList,
					this.keyTypeList);
			break;
		// No command is sent for this type.
		case 18:
			break;
		case 19:
			this.pub.flashDeleteKey(this.device, this.device.getDeviceId(),
					this.deviceCode, this.flashKeyIndex, this.flashKeyCode);
			break;
		case 14:
			this.pub.readVerInfo(this.device);
			break;
		case 12:
			this.pub.closeDevice(this.device, this.device.getDeviceId(),
					this.deviceCode);
			break;
		case 8:
			this.pub.modifyDevicePassword(this.device,
					this.device.getDeviceId(), this.deviceCode,
					this.newPassword);
			break;
		case 9:
			this.pub.modifyDeviceName(this.device, this.device.getDeviceId(),
					this.deviceCode, this.newDeviceName);
			break;
		case 35:
			// From here on, the commands take only the device id, not the device object.
			this.pub.configDeviceCard(this.device.getDeviceId(),
					this.deviceCode, this.deviceCardType, this.deviceCardLevel,
					this.deviceCardNo);
			break;
		case 36:
			this.pub.readDeviceUnit(this.device.getDeviceId(),
					this.deviceCode);
			break;
		case 37:
			this.pub.addPaswdAndCardKeyWithDate(this.device.getDeviceId(),
					this.deviceCode, this.paswdType, this.userCode,
					this.cardKey, this.startTime);
			break;
		case 38:
			this.pub.readRecordsByCount(this.device.getDeviceId(), 
					this.deviceCode, this.recordCount);
			break;
		case 39:
			this.pub.confCommunityUnit(this.device.getDeviceId(), 
					this.deviceCode, this.unitList);
			break;
		case 40:
			this.pub.readLockRecord(this.device.getDeviceId(), 
					this.deviceCode, this.recordStartIndex, this.recordLength);
			break;
		case 41:
			// Unboxes the first element of integerList, which must be non-empty and hold an
			// Integer.
			this.pub.sendIntegerSetting(this.device.getDeviceId(), 
					this.deviceCode, (Integer) this.integerList.get(0));
			break;
		case 42:
			this.pub.delLockRecord(this.device.getDeviceId(), 
					this.deviceCode, this.recordStartIndex);
			break;
		case 43:
			this.pub.readDeviceStatus(this.device.getDeviceId(), 
					this.deviceCode);
			break;
		case 44:
			// Sends the first element of nameList, which must be non-empty.
			this.pub.sendNameSetting(this.device.getDeviceId(), 
					this.deviceCode, (String) this.nameList.get(0));
			break;
		}
	}
}
