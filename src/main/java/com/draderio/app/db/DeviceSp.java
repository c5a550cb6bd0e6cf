/*
 * Keeps state about the bound device in the private preferences file named by DEVICE_NAME. It
 * holds the device id, a serialized DeviceInfo, firmware and hardware version strings, a set of
 * bound device names and the latest readings. isBind depends only on the stored device id.
 * getBettery reads the hardware version from the serialized DeviceInfo and compares it with a
 * resource string to choose between the stored battery value and a fixed value. DeviceInfo uses
 * the same encoding path as elsewhere in this package: Java serialization, then ISO-8859-1 chars,
 * then URL encoding.
 */
package com.draderio.app.db;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.draderio.app.R;
import com.draderio.app.bean.DeviceInfo;
import com.draderio.app.utils.AndroidUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashSet;
import java.util.Set;

public class DeviceSp {
	
	private static final String DEVICE_NAME = "device";
	private static final String KEY_DEVICE_ID = "deviceId";
	private static final String KEY_DEVICE_SERIALIZE = "device_serialize";
	private static final String KEY_FIRMWARE_VERSION = "firmwareVersion";
	private static final String KEY_HARDWARE_VERSION = "hardwareVersion";
	private static final String KEY_BIND_DEVICE_NAME = "list_bind_device_name";
	
	
	private static final String KEY_HEART_RATE = "heartRate";
	/**步数*/
	private static final String KEY_STEPNUM = "stepNum";
	/**电量*/
	private static final String KEY_BETTERY = "bettery";
	/**湿度*/
	private static final String KEY_HUMIDITY = "humidity";
	/**体温*/
	private static final String KEY_SUFACETEMP="sufaceTemp";
	
	private static final String TAG = DeviceSp.class.getName();

	public static void saveDeviceId(Context context,String deviceId){
		SharedPreferences pre = context.getSharedPreferences(DEVICE_NAME, Context.MODE_PRIVATE);
		// SharedPreferences treats a null value in putString like remove, so saving null makes
		// isBind return false.
		pre.edit().putString(KEY_DEVICE_ID, deviceId).commit();
	}
	
	public static String getDeviceId(Context context){
		SharedPreferences pre = context.getSharedPreferences(DEVICE_NAME, Context.MODE_PRIVATE);
		return pre.getString(KEY_DEVICE_ID, "");
	}
	
	public static void reMoveDevId(Context context){
		SharedPreferences pre = context.getSharedPreferences(DEVICE_NAME, Context.MODE_PRIVATE);
		// Only the id key is removed; after this isBind returns false, while device info, versions
		// and readings remain stored.
		pre.edit().remove(KEY_DEVICE_ID).commit();
	}
	
	public static void saveDeviceInfo(Context context ,DeviceInfo info){
		SharedPreferences pre = context.getSharedPreferences(DEVICE_NAME, Context.MODE_PRIVATE);
		try {
			String str = serializeDeviceInfo(info);
			pre.edit().putString(KEY_DEVICE_SERIALIZE, str).commit();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns null for a null context, for an empty stored string, or when decoding fails;
	 * getBettery relies on that null to fall back to 30.
	 */
	public static DeviceInfo getDeviceInfo(Context context){
		if(context == null){
			return null;
		}
		SharedPreferences pre = context.getSharedPreferences(DEVICE_NAME, Context.MODE_PRIVATE);
		String str = pre.getString(KEY_DEVICE_SERIALIZE, "");
		if(!TextUtils.isEmpty(str)){
			DeviceInfo configuration = null;
			try {
				configuration = deSerializationDeviceInfo(str);
				return configuration;
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	private static String serializeDeviceInfo(DeviceInfo configuration) throws IOException{
		long start=System.currentTimeMillis(); 
		ByteArrayOutputStream bos=new ByteArrayOutputStream(); 
		ObjectOutputStream os=new ObjectOutputStream(bos); 
		// DeviceInfo is written directly, so it and its non-transient fields must be Serializable.
		// If a stored value no longer matches the class, readObject throws an IOException subtype
		// and getDeviceInfo returns null.
		os.writeObject(configuration); 
		String str = bos.toString("ISO-8859-1");      
		String serStr= URLEncoder.encode(str, "UTF-8");
		os.close();  
		bos.close(); 
		long end=System.currentTimeMillis();  
	    System.out.println("序列化耗时为:"+(end-start));
	    
		return serStr;
	}
	
	private static DeviceInfo deSerializationDeviceInfo(String str) throws IOException, ClassNotFoundException{
		long start=System.currentTimeMillis();  
		String redStr = URLDecoder.decode(str, "UTF-8");       
		ByteArrayInputStream bis = new ByteArrayInputStream(redStr.getBytes("ISO-8859-1"));     
		ObjectInputStream ois = new ObjectInputStream(bis);    
		DeviceInfo configuration = (DeviceInfo) ois.readObject();        
		ois.close();          
		bis.close();             
		long end=System.currentTimeMillis();          
		return configuration;
	}
	
	/**
	 * 判断是否绑定设备
	 * @return
	 */
	public static boolean isBind(Context context){
		// A device counts as bound exactly when a non-empty id is stored; reMoveDevId and
		// clearDeviceDbData both make this false.
		return !TextUtils.isEmpty(getDeviceId(context));
	}
	
	/**
	 * 保存设备固件版本
	 * @param context
	 * @param firmwareVersion
	 */
	public static void saveFirmwareVersion(Context context,String firmwareVersion){
		SharedPreferences pre = context.getSharedPreferences(DEVICE_NAME, Context.MODE_PRIVATE);
		pre.edit().putString(KEY_FIRMWARE_VERSION, firmwareVersion).commit();
	}
	
	public static String getFirmwareVersion(Context context){
		SharedPreferences pre = context.getSharedPreferences(DEVICE_NAME, Context.MODE_PRIVATE);
		return pre.getString(KEY_FIRMWARE_VERSION, "");
	}
	
	public static void saveHardwarVersion(Context context,String hardwareVersion){
		SharedPreferences pre = context.getSharedPreferences(DEVICE_NAME, Context.MODE_PRIVATE);
		pre.edit().putString(KEY_HARDWARE_VERSION, hardwareVersion).commit();
	}
	
	public static String getHardwarVersion(Context context){
		SharedPreferences pre = context.getSharedPreferences(DEVICE_NAME, Context.MODE_PRIVATE);
		return pre.getString(KEY_HARDWARE_VERSION, "");
	}
	
	
	/**
	 * Read-copy-write: the stored set is copied, the name is added and the whole set is committed
	 * back under one key.
	 */
	@SuppressLint("NewApi")
	public static void addBindDeviceName(Context context,String deviceName){
		SharedPreferences pre = context.getSharedPreferences(DEVICE_NAME, Context.MODE_PRIVATE);
		// copy: the set returned by SharedPreferences must not be modified in place
		Set<String> set = new HashSet<String>(getListDevice(context));
		
		// Adding a name that is already present leaves the set unchanged, though it is still
		// committed.
		set.add(deviceName);
		
		pre.edit().putStringSet(KEY_BIND_DEVICE_NAME, set).commit();
	}
	
	/**
	 * Returns a new empty HashSet when nothing has been stored yet, so callers never receive null
	 * from this method.
	 */
	@SuppressLint("NewApi")
	public static Set<String> getListDevice(Context context){
		SharedPreferences pre = context.getSharedPreferences(DEVICE_NAME, Context.MODE_PRIVATE);
		return pre.getStringSet(KEY_BIND_DEVICE_NAME, new HashSet<String>());
	}
	
	public static void saveHeartRate(Context context,int hearRate){
		SharedPreferences pre = context.getSharedPreferences(DEVICE_NAME, Context.MODE_PRIVATE);
		pre.edit().putInt(KEY_HEART_RATE, hearRate).commit();
	}
	
	public static int getHeartRate(Context context){
		SharedPreferences pre = context.getSharedPreferences(DEVICE_NAME, Context.MODE_PRIVATE);
		// Defaults to 90 when no heart rate has been saved, unlike the other readings, which
		// default to 0.
		return pre.getInt(KEY_HEART_RATE, 90);
	}
	
	public static void saveStepNum(Context context,int stepNum){
		SharedPreferences pre = context.getSharedPreferences(DEVICE_NAME, Context.MODE_PRIVATE);
		pre.edit().putInt(KEY_STEPNUM, stepNum).commit();
	}
	
	public static int getStepNum(Context context){
		SharedPreferences pre = context.getSharedPreferences(DEVICE_NAME, Context.MODE_PRIVATE);
		return pre.getInt(KEY_STEPNUM, 0);
	}
	
	public static void saveBettery(Context context,int bettery){
		SharedPreferences pre = context.getSharedPreferences(DEVICE_NAME, Context.MODE_PRIVATE);
		pre.edit().putInt(KEY_BETTERY, bettery).commit();
	}
	
	/**
	 * Returns 0 for a null context. If DeviceInfo is missing, the null deref is caught and 30 is
	 * returned, and the same happens when the comparison throws. Only a contrastVersions result of
	 * exactly 1 returns the stored battery value (20 when none is saved); any other result returns
	 * 30. The version comes from DeviceInfo, not from the key written by saveHardwarVersion.
	 */
	public static int getBettery(Context context){
		if(context == null){
			return 0;
		}
		DeviceInfo deviceInfo = getDeviceInfo(context);
		int result;
		try{
			String version = deviceInfo.getHardwarVersion();
			result = AndroidUtils.contrastVersions(context.getResources().getString(R.string.fixed_version), version);
		}catch(Exception e){
			e.printStackTrace();
			return 30;
		}
		if(result == 1){
			SharedPreferences pre = context.getSharedPreferences(DEVICE_NAME, Context.MODE_PRIVATE);
			return pre.getInt(KEY_BETTERY, 20);
		}else{
			return 30;
		}
	}
	
	public static void saveSufaceTemp(Context context,int surfaceTemp){
		SharedPreferences pre = context.getSharedPreferences(DEVICE_NAME, Context.MODE_PRIVATE);
		// Values outside -100..100 are dropped silently and the previous value is kept; for
		// example 150 is ignored while -100 is stored.
		if(surfaceTemp < -100 || surfaceTemp > 100){
			return ;
		}
		pre.edit().putInt(KEY_SUFACETEMP, surfaceTemp).commit();
	}
	
	public static int getSufaceTemp(Context context){
		SharedPreferences pre = context.getSharedPreferences(DEVICE_NAME, Context.MODE_PRIVATE);
		return pre.getInt(KEY_SUFACETEMP, 0);
	}
	
	public static void saveHumidity(Context context,int humidity){
		SharedPreferences pre = context.getSharedPreferences(DEVICE_NAME, Context.MODE_PRIVATE);
		// Accepts 0..100 inclusive; -1 or 101 is ignored and the last valid humidity stays stored.
		if(humidity >=0 && humidity <= 100){
			pre.edit().putInt(KEY_HUMIDITY, humidity).commit();
		}
	}
	
	public static int getHumidity(Context context){
		SharedPreferences pre = context.getSharedPreferences(DEVICE_NAME, Context.MODE_PRIVATE);
		return pre.getInt(KEY_HUMIDITY, 0);
	}
	
	/**
	 * An instance method, unlike the rest of this class, so it needs a DeviceSp instance; each key
	 * is removed in its own commit.
	 */
	public void reMoveVersionData(Context context){
		SharedPreferences pre = context.getSharedPreferences(DEVICE_NAME, Context.MODE_PRIVATE);
		pre.edit().remove(KEY_FIRMWARE_VERSION).commit();
		pre.edit().remove(KEY_HARDWARE_VERSION).commit();
	}
	
	public static void clearDeviceDbData(Context context){
		SharedPreferences pre = context.getSharedPreferences(DEVICE_NAME, Context.MODE_PRIVATE);
		// Clears every key in the device file, including the bound-name set and the id, so isBind
		// returns false afterwards.
		pre.edit().clear().commit();
	}
}
