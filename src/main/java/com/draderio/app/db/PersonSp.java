/*
 * Stores one PersonInfo record as a URL-encoded serialized string, plus an int blood-history
 * value, in a private preferences file. Every field getter calls getPersonInfo, which decodes the
 * whole record again. These getters return null or -1 when no record is stored or decoding fails.
 * hasPersonInfo decides whether the stored record is complete enough to use.
 */
package com.draderio.app.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.mylib.lib.util.LogUtils;
import com.draderio.app.bean.PersonInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;

public final class PersonSp {
	
	private static final String PERSONINFO_NAME = "personInfo";
	
	private static final String KEY_PERSONINFO_SERIALIZE = "serialize_personInfo";
	
	private static final String KEY_BLOODHISTORY = "bloodHistory";

	private static final String TAG = PersonSp.class.getName();
	
	public static boolean savePersonInfo(Context context,PersonInfo p){
		SharedPreferences pre = context.getSharedPreferences(PERSONINFO_NAME, Context.MODE_PRIVATE);
		try {
			String str = serializePersonInfo(p);
			// Returns commit's result; false is also returned when serialization throws, in which
			// case nothing is written.
			return pre.edit().putString(KEY_PERSONINFO_SERIALIZE, str).commit();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return false;
	}
	
	/**
	 * Unlike the device and configuration readers this does not check for a null context; it
	 * returns null when nothing is stored or decoding throws.
	 */
	public static PersonInfo getPersonInfo(Context context){
		SharedPreferences pre = context.getSharedPreferences(PERSONINFO_NAME, Context.MODE_PRIVATE);
		String str = pre.getString(KEY_PERSONINFO_SERIALIZE, "");
		if(!TextUtils.isEmpty(str)){
			PersonInfo p = null;
			try {
				p = deSerializationPersonInfo(str);
				return p;
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	/**
	 * 判断用户数据是否完善
	 * @param context
	 * @return
	 */
	public static boolean hasPersonInfo(Context context){
		// True only when a record exists with height > 0, weight > 0, a non-empty birth date, a
		// non-zero sex and a non-empty moving target; for example a record with sex 0 fails.
		PersonInfo p = getPersonInfo(context);
		if(p == null){
			return false;
		}
		if(p.getHeight() <= 0){
			return false;
		}
		
		if(p.getWeight() <= 0){
			return false;
		}
		
		if(TextUtils.isEmpty(p.getBirthDate())){
			return false;
		}
		
		if(p.getSex() ==0){
			return false;
		}
		
		if(TextUtils.isEmpty(p.getMovingTarget())){
			return false;
		}
		
		return true;
	}
	
	public static String getMovingTarget(Context context ){
		PersonInfo info = getPersonInfo(context);
		if(info == null){
			return null;
		}
		return info.getMovingTarget();
	}
	
	public static String getBirthDate(Context context ){
		PersonInfo info = getPersonInfo(context);
		if(info == null){
			return null;
		}
		return info.getBirthDate();
	}
	
	public static float getWeight(Context context){
		PersonInfo info = getPersonInfo(context);
		if(info == null){
			// -1 signals that no record could be read, which a real height or weight of 0 never
			// does.
			return -1;
		}
		return info.getWeight();
	}
	
	public static float getHeight(Context context){
		PersonInfo info = getPersonInfo(context);
		if(info == null){
			return -1;
		}
		return info.getHeight();
	}
	
	public static int getSex(Context context){
		PersonInfo info = getPersonInfo(context);
		if(info == null){
			// -1 for no record keeps that case apart from a stored sex of 0, which hasPersonInfo
			// treats as unset.
			return -1;
		}
		return info.getSex();
	}
	
	private static String serializePersonInfo(PersonInfo p) throws IOException{
		long start=System.currentTimeMillis(); 
		ByteArrayOutputStream bos=new ByteArrayOutputStream(); 
		ObjectOutputStream os=new ObjectOutputStream(bos); 
		os.writeObject(p); 
		String str = bos.toString("ISO-8859-1");   
		
		String serStr= URLEncoder.encode(str, "UTF-8");     
		
	    os.close();  
		bos.close();    
		// The encoded length is logged on every save.
		LogUtils.e(TAG, "serialize str length ="+serStr.length());  
	    long end=System.currentTimeMillis();
	    System.out.println("序列化耗时为:"+(end-start));
		return serStr;
	}
	
	private static PersonInfo deSerializationPersonInfo(String str) throws IOException, ClassNotFoundException{
		long start=System.currentTimeMillis();  
		String redStr = URLDecoder.decode(str, "UTF-8");       
		ByteArrayInputStream bis = new ByteArrayInputStream(redStr.getBytes("ISO-8859-1")); 
		ObjectInputStream ois = new ObjectInputStream(bis); 
		PersonInfo p = (PersonInfo) ois.readObject();             
		ois.close();          
		bis.close();             
		long end=System.currentTimeMillis();    
		LogUtils.e(TAG, "反序列化耗时为:"+(end-start));
		return p;
	}
	
	public static void saveBloodHistory(Context context,int bloodHistory){
		SharedPreferences pre = context.getSharedPreferences(PERSONINFO_NAME, Context.MODE_PRIVATE);
		pre.edit().putInt(KEY_BLOODHISTORY, bloodHistory).commit();
	}
	
	public static int getBloodHistory(Context context){
		SharedPreferences pre = context.getSharedPreferences(PERSONINFO_NAME, Context.MODE_PRIVATE);
		// Defaults to 0 when no blood history has been saved.
		return pre.getInt(KEY_BLOODHISTORY, 0);
	}
	
	public static void clearPersonDbData(Context context){
		SharedPreferences pre = context.getSharedPreferences(PERSONINFO_NAME, Context.MODE_PRIVATE);
		// Clears the person record and the blood history together, so hasPersonInfo returns false
		// afterwards.
		pre.edit().clear().commit();
	}
}
