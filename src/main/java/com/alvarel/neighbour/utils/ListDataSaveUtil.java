/*
 * Persists a device list, a modules-state object and a house object as Gson JSON strings, each in
 * its own private (mode 0) SharedPreferences file of the application context, plus a plain string
 * in a fourth file. Each setter opens its file, serializes the value, clears the file and commits.
 * Each getter reads the one stored string and deserializes it, falling back to an empty list or a
 * freshly constructed object when nothing was saved. The static preferences and editor fields are
 * reassigned on every call, so no state carries between calls beyond what is on disk.
 */
package com.alvarel.neighbour.utils;

import android.content.SharedPreferences;
import com.dh.bluelock.object.LEDevice;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvarel.idoru.app.NeighbourApplication;
import com.alvarel.neighbour.entity.home.ModulesStateBean;
import com.alvarel.neighbour.entity.member.HouseBean;

import java.util.ArrayList;
import java.util.List;

public class ListDataSaveUtil {

	private static SharedPreferences.Editor editor;

	/**
	 * Keys inside each preferences file; a getter finds data only under the same key its setter
	 * wrote.
	 */
	public static String deviceTag = "deviceList";
	public static String mdulesStateBean = "ModulesStateBean";
	public static String mHouseBean = "houseBean";

	private static SharedPreferences preferences;

	/**
	 * 保存 list
	 * 
	 */
	public static void setDataList(List<LEDevice> dataList) {
		preferences = NeighbourApplication.mContext.getSharedPreferences(
				"device", 0);
		editor = preferences.edit();
		// A null or empty list returns before clear(), so the previously saved list stays in
		// place.
		if (null == dataList || dataList.size() <= 0)
			return;

		// 转换成json数据，再保存
		Gson gson = new Gson();
		String strJson = gson.toJson(dataList);
		// Clearing first leaves this key as the only entry in the "device" file.
		editor.clear();
		editor.putString(deviceTag, strJson);
		// commit() writes synchronously on the calling thread before returning.
		editor.commit();
	}

	/**
	 * 获取 list
	 */
	public static List<LEDevice> getDataList() {
		preferences = NeighbourApplication.mContext.getSharedPreferences(
				"device", 0);
		List<LEDevice> dataList = new ArrayList<LEDevice>();
		String strJson = preferences.getString(deviceTag, null);
		// With nothing saved yet the caller gets an empty list rather than null.
		if (null == strJson) {
			return dataList;
		}
		Gson gson = new Gson();
		// The anonymous TypeToken subclass keeps the generic element type, so Gson builds LEDevice
		// objects instead of generic maps.
		dataList = gson.fromJson(strJson,
				new TypeToken<List<LEDevice>>() {
				}.getType());
		return dataList;
	}

	/**
	 * 保存 ModulesStateBean
	 * 
	 */
	public static void setModulesStateBean(ModulesStateBean state) {
		preferences = NeighbourApplication.mContext.getSharedPreferences(
				"mdulesStateBean", 0);
		editor = preferences.edit();
		// A null state returns before anything is cleared, so the last saved state remains.
		if (null == state)
			return;

		Gson gson = new Gson();
		String strJson = gson.toJson(state);
		editor.clear();
		editor.putString(mdulesStateBean, strJson);
		editor.commit();
	}

	/**
	 * 获取 ModulesStateBean
	 */
	public static ModulesStateBean getModulesStateBean() {
		preferences = NeighbourApplication.mContext.getSharedPreferences(
				"mdulesStateBean", 0);
		editor = preferences.edit();
		ModulesStateBean state = new ModulesStateBean();
		String strJson = preferences.getString(mdulesStateBean, null);
		// With no saved JSON the caller gets a default-constructed ModulesStateBean.
		if (null == strJson) {
			return state;
		}
		Gson gson = new Gson();
		state = gson.fromJson(strJson, new TypeToken<ModulesStateBean>() {
		}.getType());
		return state;
	}

	/**
	 * 保存 house
	 * 
	 */
	public static void setHouseBean(HouseBean house) {
		preferences = NeighbourApplication.mContext.getSharedPreferences(
				"houseBean", 0);
		editor = preferences.edit();
		// A null house leaves the previously saved house untouched.
		if (null == house)
			return;

		Gson gson = new Gson();
		String strJson = gson.toJson(house);
		editor.clear();
		editor.putString(mHouseBean, strJson);
		editor.commit();
	}

	/**
	 * 获取 house
	 */
	public static HouseBean getHouseBean() {
		preferences = NeighbourApplication.mContext.getSharedPreferences(
				"houseBean", 0);
		editor = preferences.edit();
		HouseBean house = new HouseBean();
		String strJson = preferences.getString(mHouseBean, null);
		if (null == strJson) {
			return house;
		}
		Gson gson = new Gson();
		house = gson.fromJson(strJson, new TypeToken<HouseBean>() {
		}.getType());
		return house;
	}

	/**
	 * 保存秘钥
	 */
	public static void setKey(String key) {
		preferences = NeighbourApplication.mContext.getSharedPreferences("key",
				0);
		editor = preferences.edit();
		// Unlike the other setters this neither clears the file nor rejects null; putString with a
		// null value removes the entry.
		editor.putString("key", key);
		editor.commit();
	}

	/**
	 * 获取秘钥
	 */
	public static String getKey() {
		preferences = NeighbourApplication.mContext.getSharedPreferences("key",
				0);
		// Returns null when no key has been stored.
		return preferences.getString("key", null);

	}

}
