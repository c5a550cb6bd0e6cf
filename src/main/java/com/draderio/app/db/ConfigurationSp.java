/*
 * Stores an Android Configuration and four long timestamps in one private SharedPreferences file.
 * saveConfiguration turns the Configuration into Parcel bytes and wraps those bytes in Java object
 * serialization. It then maps each byte to one character with ISO-8859-1 and URL-encodes the
 * result so it fits in a string preference. getConfiguration undoes these steps in reverse order.
 * The timestamp getters return 0 when nothing was saved, and clearConfigurationData wipes every
 * key in the file.
 */
package com.draderio.app.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Parcel;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class ConfigurationSp {
	
	/**
	 * Preferences file name shared by every method in this class; changing it leaves values saved
	 * under the old name unreachable.
	 */
	private static final String CONFIFURATION_FILE_NAME = "confiuration_info";
	
	private static final String KEY_CONFIGURATION_SERIALIZE = "serialize_configuration";
	
	private static final String KEY_STEP_UPDATE_TIME ="step_update_time";
	
	private static final String KEY_HEAR_RATE_UPDATE_TIME = "heart_rate_update_time";
	
	private static final String KEY_SLEEP_UPDATE_TIME = "sleep_update_time";
	
	private static final String KEY_LAST_TIME = "last_time";
	
	public static final String DEVICE_NAME = "PAN-MEDICARE";
	
	public static final String YX_01 = "YX-01";

	private static final String TAG = ConfigurationSp.class.getName();
	/**
	 * 保存配置信息
	 * @param context
	 * @param configuration
	 */
	public static void saveConfiguration(Context context,Configuration configuration){
		SharedPreferences pre = context.getSharedPreferences(CONFIFURATION_FILE_NAME, Context.MODE_PRIVATE);
		try {
			String str = serializeConfiguration(configuration);
			// commit writes synchronously; if serialization throws, the stack trace is printed and
			// the previously stored value stays as it was.
			pre.edit().putString(KEY_CONFIGURATION_SERIALIZE, str).commit();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns null for a null context, when nothing has been saved (empty default) or when
	 * decoding throws, so callers must handle null.
	 */
	public static Configuration getConfiguration(Context context){
		if(context == null){
			return null;
		}
		SharedPreferences pre = context.getSharedPreferences(CONFIFURATION_FILE_NAME, Context.MODE_PRIVATE);
		String str = pre.getString(KEY_CONFIGURATION_SERIALIZE, "");
		if(!TextUtils.isEmpty(str)){
			Configuration configuration = null;
			try {
				configuration = deSerializationConfiguration(str);
				return configuration;
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	
	private static String serializeConfiguration(Configuration configuration) throws IOException{
		long start=System.currentTimeMillis(); 
		ByteArrayOutputStream bos=new ByteArrayOutputStream();  
		ObjectOutputStream os=new ObjectOutputStream(bos); 
		// Configuration is not Serializable, so its parcelled bytes are what is written.
		Parcel parcel = Parcel.obtain();
		configuration.writeToParcel(parcel, 0);
		// The marshalled bytes go in as a single byte[] object, which is why
		// deSerializationConfiguration casts readObject's result to byte[].
		os.writeObject(parcel.marshall()); 
		parcel.recycle();
		// ISO-8859-1 maps every byte 0–255 to exactly one char, so no byte is lost; for example
		// byte 0xE9 becomes char U+00E9.
		String str = bos.toString("ISO-8859-1");   
		// URL encoding keeps the stored string ASCII: U+00E9 is written as %C3%A9, and decoding
		// restores U+00E9, which getBytes("ISO-8859-1") turns back into 0xE9.
		String serStr= URLEncoder.encode(str, "UTF-8");     
		
	    os.close();  
		bos.close();     
	    long end=System.currentTimeMillis();
	    System.out.println("序列化耗时为:"+(end-start));
	    
		return serStr;
	}
	
	private static Configuration deSerializationConfiguration(String str) throws IOException, ClassNotFoundException{
		long start=System.currentTimeMillis();  
		// Reverses serializeConfiguration step by step; the charsets here must match the ones used
		// when encoding, or the byte array will not deserialize.
		String redStr = URLDecoder.decode(str, "UTF-8");       
		ByteArrayInputStream bis = new ByteArrayInputStream(redStr.getBytes("ISO-8859-1"));    
		ObjectInputStream ois = new ObjectInputStream(bis); 
		byte[] bytes = (byte[]) ois.readObject();
		Parcel parcel = Parcel.obtain();
		parcel.unmarshall(bytes, 0, bytes.length);
		// unmarshall leaves the read position at the end of the data, so it must be reset to 0
		// before createFromParcel can read the fields.
		parcel.setDataPosition(0);
		Configuration configuration = Configuration.CREATOR.createFromParcel(parcel);            
		// Recycled only after createFromParcel has finished, since the new Configuration is built
		// from the parcel's data.
		parcel.recycle();
		ois.close();           
		bis.close();             
		long end=System.currentTimeMillis();    
		return configuration;
	}
	/**
	 * 保存步数同步时间
	 * @param context
	 * @param time
	 */
	public static void saveStepUpdateTime(Context context,long time){
		SharedPreferences pre = context.getSharedPreferences(CONFIFURATION_FILE_NAME, Context.MODE_PRIVATE);
		// Step sync time; getStepUpdateTime returns 0 until this has been called.
		pre.edit().putLong(KEY_STEP_UPDATE_TIME, time).commit();
	}
	
	public static long getStepUpdateTime(Context context){
		SharedPreferences pre = context.getSharedPreferences(CONFIFURATION_FILE_NAME, Context.MODE_PRIVATE);
		return pre.getLong(KEY_STEP_UPDATE_TIME, 0);
	}
	/**
	 * 保存心率更新时间
	 * @param context
	 * @param time
	 */
	public static void saveHeartRateUpdateTime(Context context,long time){
		SharedPreferences pre = context.getSharedPreferences(CONFIFURATION_FILE_NAME, Context.MODE_PRIVATE);
		// Heart-rate update time; the matching getter defaults to 0.
		pre.edit().putLong(KEY_HEAR_RATE_UPDATE_TIME, time).commit();
	}
	
	public static long getHeartRateUpdateTime(Context context){
		SharedPreferences pre = context.getSharedPreferences(CONFIFURATION_FILE_NAME, Context.MODE_PRIVATE);
		return pre.getLong(KEY_HEAR_RATE_UPDATE_TIME, 0);
	}
	/**
	 * 保存睡眠更新时间
	 * @param context
	 * @param time
	 */
	public static void saveSleepUpdateTime(Context context,long time){
		SharedPreferences pre = context.getSharedPreferences(CONFIFURATION_FILE_NAME, Context.MODE_PRIVATE);
		// Sleep update time; the matching getter defaults to 0.
		pre.edit().putLong(KEY_SLEEP_UPDATE_TIME, time).commit();
	}
	
	public static long getSleepUpdateTime(Context context){
		SharedPreferences pre = context.getSharedPreferences(CONFIFURATION_FILE_NAME, Context.MODE_PRIVATE);
		return pre.getLong(KEY_SLEEP_UPDATE_TIME, 0);
	}
	
	public static void saveLastTime(Context context,long time){
		SharedPreferences pre = context.getSharedPreferences(CONFIFURATION_FILE_NAME, Context.MODE_PRIVATE);
		// Stored under its own key in the same file; getLastTime defaults to 0.
		pre.edit().putLong(KEY_LAST_TIME, time).commit();
	}
	
	public static long getLastTime(Context context){
		SharedPreferences pre = context.getSharedPreferences(CONFIFURATION_FILE_NAME, Context.MODE_PRIVATE);
		return pre.getLong(KEY_LAST_TIME, 0);
	}
	
	public static void clearConfigurationData(Context context){
		SharedPreferences pre = context.getSharedPreferences(CONFIFURATION_FILE_NAME, Context.MODE_PRIVATE);
		// Removes the serialized Configuration and all four timestamps, so afterwards
		// getConfiguration returns null and every time getter returns 0.
		pre.edit().clear().commit();
	}
}
