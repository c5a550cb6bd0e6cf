/*
 * Keeps the signed-in user and a few user settings in the "user_info" preferences file, and the
 * guide-finished flag in a separate file named after its key. saveUser writes both the user id and
 * the whole User object. The object is Java-serialized to bytes, mapped one byte per character
 * through ISO-8859-1 and URL-encoded so it fits in a string preference, and getUser reverses those
 * steps. Each write uses commit, which writes synchronously.
 */
package com.draderio.app.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.draderio.app.bean.User;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;

public final class UserSp {
	private static final String TAG = UserSp.class.getName();

	private static final String KEY_USER_SERIALIZE = "user_serialize";

	private static final String USER_FILE_NAME = "user_info"; // 用户配置文件名称
	private static final String KEY_USER_ID = "userId";
	private static final String KEY_FINISH_GUIDE = "guide_station";
	private static final String HYPERTENSION = "Hypertension";
	private static final String HYPOTENSION = "Hypotension";

	public static void saveUserId(Context context, String userId) {
		// An empty or null id is ignored, so any earlier stored id is kept.
		if (!TextUtils.isEmpty(userId)) {
			try {
				context.getSharedPreferences(USER_FILE_NAME, Context.MODE_PRIVATE)
				.edit().putString(KEY_USER_ID, userId)
						.commit();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static void saveHypertension(Context context, String value) {
		context.getSharedPreferences(USER_FILE_NAME, Context.MODE_PRIVATE)
				.edit().putString(HYPERTENSION, value).commit();
	}

	public static void saveHypotension(Context context, String value) {
		context.getSharedPreferences(USER_FILE_NAME, Context.MODE_PRIVATE)
				.edit().putString(HYPOTENSION, value).commit();
	}

	public static String getHypertension(Context context) {
		SharedPreferences sp = context.getSharedPreferences(USER_FILE_NAME,
				Context.MODE_PRIVATE);
		// Returns an empty string when nothing was saved.
		return sp.getString(HYPERTENSION, "");
	}

	public static String getHypotension(Context context) {
		SharedPreferences sp = context.getSharedPreferences(USER_FILE_NAME,
				Context.MODE_PRIVATE);
		return sp.getString(HYPOTENSION, "");
	}

	// 获得用户userId
	public static String getUserId(Context context) {
		SharedPreferences sp = context.getSharedPreferences(USER_FILE_NAME,
				Context.MODE_PRIVATE);
		String userId = sp.getString(KEY_USER_ID, "");
		return userId;
	}

	public static void saveUser(Context context, User user) {
		SharedPreferences sp = context.getSharedPreferences(USER_FILE_NAME,
				Context.MODE_PRIVATE);
		String serializeUser;
		try {
			// The id is stored before serialization, so it is saved even when serialization then
			// throws and the object is not.
			saveUserId(context, user.getUid());
			serializeUser = serializeUser(user);
			SharedPreferences.Editor editor = sp.edit();
			editor.putString(KEY_USER_SERIALIZE, serializeUser);
			editor.commit();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// 取得用户信息
	public static User getUser(Context context) {
		// Returns null for a null context, when no user was saved, or when the stored text cannot
		// be read back as a User.
		if (context == null)
			return null;
		User user = null;
		SharedPreferences sp = context.getSharedPreferences(USER_FILE_NAME,
				Context.MODE_PRIVATE);
		String serializeUser = sp.getString(KEY_USER_SERIALIZE, "");
		if (!TextUtils.isEmpty(serializeUser)) {
			try {
				user = deSerializationUser(serializeUser);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return user;
	}

	// 序列化对象
	private static String serializeUser(User user) throws IOException {
		String serStr = null;
		long dateStart = System.currentTimeMillis();

		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

		ObjectOutputStream objectOutputStream = new ObjectOutputStream(
				byteArrayOutputStream);

		objectOutputStream.writeObject(user);

		// ISO-8859-1 maps each byte 0-255 to one character and back, so the binary stream survives
		// as a String. URL encoding then turns the non-ASCII characters into %XX text; for
		// example, byte 0xAC becomes U+00AC and is encoded as %C2%AC.
		serStr = byteArrayOutputStream.toString("ISO-8859-1");

		serStr = URLEncoder.encode(serStr, "UTF-8");

		objectOutputStream.close();
		byteArrayOutputStream.close();
		long dateEnd = System.currentTimeMillis();
		System.out.println("序列化耗时为:" + (dateEnd - dateStart));

		return serStr;
	}

	// 反序列化对象
	private static User deSerializationUser(String serializeUser)
			throws IOException, ClassNotFoundException {
		User user = null;
		String redStr = null;
		long dateStart2 = System.currentTimeMillis();

		// The steps run in reverse: URL-decoding restores the ISO-8859-1 text, whose characters
		// convert back to the exact original bytes.
		redStr = URLDecoder.decode(serializeUser, "UTF-8");

		ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(
				redStr.getBytes("ISO-8859-1"));

		ObjectInputStream objectInputStream = new ObjectInputStream(
				byteArrayInputStream);

		user = (User) objectInputStream.readObject();

		objectInputStream.close();
		byteArrayInputStream.close();
		long dateEnd2 = System.currentTimeMillis();
		return user;
	}

	public static void saveGiude(Context context, boolean state) {
		// KEY_FINISH_GUIDE serves as both the file name and the key, so the flag lives outside
		// user_info and survives clearUserDbData.
		SharedPreferences sp = context.getSharedPreferences(KEY_FINISH_GUIDE,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean(KEY_FINISH_GUIDE, state);
		editor.commit();
	}

	public static boolean getGuide(Context context) {
		boolean isStation = false;
		try {
			SharedPreferences sp = context.getSharedPreferences(
					KEY_FINISH_GUIDE, Context.MODE_PRIVATE);
			// Defaults to false when the flag was never saved or when reading it throws.
			isStation = sp.getBoolean(KEY_FINISH_GUIDE, false);
		} catch (Exception e) {
		}
		return isStation;

	}

	public static void clearUserDbData(Context context) {
		SharedPreferences.Editor user_sp = context.getSharedPreferences(USER_FILE_NAME,
				Context.MODE_PRIVATE).edit();
		// Clears the saved id, the serialized user and both pressure values together, but leaves
		// the guide flag in its own file untouched.
		user_sp.clear().commit(); // 清除所有数据

	}
}
