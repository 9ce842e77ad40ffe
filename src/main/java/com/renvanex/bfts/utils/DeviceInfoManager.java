/*
 * Keeps one shared device record in static state and resolves a device id for it, trying the
 * in-memory value, then stored copies, then a freshly generated one. init must run before
 * getDeviceId or write, since both dereference the shared record, and release clears it so init is
 * needed again. When a new id is generated, getDeviceId saves it to preferences and, if the SD
 * card is ready, to a file, and raises a flag that callers read through isNeedUpdateDeviceInfo.
 * read and write keep a separate copy under MID_FILE_NAME, passed through SecurityUtil's mix
 * encryption.
 */
package com.renvanex.bfts.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.UUID;

/**
 * 负责deviceInfo管理
 * 
 * 
 */
public class DeviceInfoManager {

	protected static final String TAG = "DeviceInfoManage";

	// 保存DeviceId信息
	protected static final String MID_FILE_NAME = "device";
	/**
	 * True only when the most recent getDeviceId call generated a new id; each call resets it
	 * first, and release clears it.
	 */
	private static boolean needUpdateDeviceInfo;

	private static DeviceInfo deviceInfo;

	/**
	 * A second init keeps the existing record object and refreshes it with update instead of
	 * replacing it.
	 */
	public static void init(Context context) {
		if (deviceInfo == null) {
			deviceInfo = new DeviceInfo(context);
		} else {
			deviceInfo.update(context);
		}
	}

	public static boolean isNeedUpdateDeviceInfo() {
		return needUpdateDeviceInfo;
	}

	/***
	 * 生成获取deviceid的策略，IMEI优先于MAC优先于UUID，并且需要保存到本地，在初次获取的时候需要上传信息。
	 * 
	 * @param context
	 * @return
	 */
	public static String getDeviceId(Context context) {
		needUpdateDeviceInfo = false;

		String deviceId = "";
		// 从当前内存里取
		if (deviceInfo.mid != null) {
			deviceId = deviceInfo.mid;
		} else {
			// 从本地存储中取
			deviceInfo.mid = getDeviceIdFromLocal(context);

			if (deviceInfo.mid != null) {
				deviceId = deviceInfo.mid;
			} else {
				// 生成新的deviceid,并保存
				needUpdateDeviceInfo = true;
				// Example: with nothing stored, an id is generated and saved and the flag is set,
				// so the next call returns it from memory with the flag false.
				deviceInfo.mid = generateDeviceId();
				saveDeviceIdToLocal(context, deviceInfo.mid);
				deviceId = deviceInfo.mid;
			}
		}

		return deviceId;
	}

	/***
	 * 从本地存储中（_sp、/tmp、/sd/path）获取device id
	 * 
	 * @param context
	 * @return
	 */
	@Deprecated
	private static String getDeviceIdFromLocal(Context context) {

		String deviceId = ResourceUtil.getPreferences(context,
				"pref.deviceid.key.bf");

		// Sources are tried in order (preference, then /tmp/.tidbf, then the SD card file), each
		// only if the previous gave an empty result.
		if (TextUtils.isEmpty(deviceId)) {
			deviceId = readTidbfFile("/tmp/.tidbf");
		}

		if (TextUtils.isEmpty(deviceId) && ResourceUtil.isSdcardReady()) {
			deviceId = readTidbfFile(ResourceUtil.getSdcardPath()
					+ ".tidbf");
		}

		if (!TextUtils.isEmpty(deviceId)) {
			Log.d(TAG, "read device id from local success " + deviceId);
		} else {
			Log.w(TAG, "read device id from local failure ");
		}

		return deviceId;
	}

	/***
	 * 从指定文件当中读取deviceid
	 * 
	 * @param filePath
	 * @return
	 */
	@Deprecated
	private static synchronized String readTidbfFile(String filePath) {
		String result = null;
		try {
			if (ResourceUtil.isFileExist(filePath)) {
				FileInputStream fis = new FileInputStream(filePath);
				// A single read of at most 128 bytes, so longer content is cut off; bytes are
				// decoded with the platform default charset.
				byte[] buffer = new byte[128];
				int len = fis.read(buffer);
				fis.close();
				result = new String(buffer, 0, len);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/***
	 * 将deviceid保存到本地( _sp、/sd/path)
	 * 
	 * @param context
	 * @param deviceId
	 */
	@Deprecated
	private static void saveDeviceIdToLocal(Context context, String deviceId) {
		// 保存到spf中
		ResourceUtil.savePreferences(context, "pref.deviceid.key.bf",
				deviceId);

		// 保存到/sd/path这个目录下
		if (ResourceUtil.isSdcardReady()) {
			writeTidbfFile(ResourceUtil.getSdcardPath() + ".tidbf",
					deviceId);
		}

		Log.d(TAG, "save device id to local success " + deviceId);
	}

	/***
	 * 将字符串输出到指定的文件当中
	 * 
	 * @param filePath
	 * @param data
	 */
	@Deprecated
	private static synchronized void writeTidbfFile(String filePath, String data) {
		try {
			// 检查并写入文件中
			boolean writeEnable = true;
			File f = new File(filePath);
			if (f.exists()) {
				long len = f.length();
				// An existing file whose byte length equals the id's character count is left
				// alone; for example a 36-character UUID over a 36-byte file is not rewritten.
				if (len == data.length()) {
					writeEnable = false;
				}
			}

			if (writeEnable) {
				// Creates missing parent directories before opening the stream.
				f.getParentFile().mkdirs();
				FileOutputStream fos = new FileOutputStream(f);
				try {
					fos.write(data.getBytes());
				} finally {
					fos.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/***
	 * 生成deviceId，如果IMEI和MAC都不存在，则通过uuid获取
	 * 
	 * @return
	 */
	@Deprecated
	private static String generateDeviceId() {
		// Preference order is IMEI, then MAC, then a random UUID string of 36 characters with
		// hyphens.
		String deviceid = deviceInfo.imei;
		if (TextUtils.isEmpty(deviceid)) {
			deviceid = deviceInfo.mac;
		}

		if (TextUtils.isEmpty(deviceid)) {
			UUID uuid = UUID.randomUUID();
			deviceid = uuid.toString();
		}

		return deviceid;
	}

	/***
	 * 读取deviceid,需要进行解密处理
	 * 
	 * @param context
	 * @return
	 */
	public synchronized static String read(Context context) {
		String data = ResourceUtil.readStringData(context, MID_FILE_NAME);
		// Returns null when nothing is stored; otherwise the stored text goes through mixDecrypt,
		// the counterpart of write's mixEncrypt.
		return data == null ? null : SecurityUtil.mixDecrypt(data);
	}

	/***
	 * 保存deviceInfo，用于存储deviceid需要进行混淆加密
	 * 
	 * @param context
	 */
	public synchronized static void write(Context context) {
		try {
			// Stores the current in-memory id, so getDeviceId should have resolved it first.
			ResourceUtil.writeStringData(context, MID_FILE_NAME,
					SecurityUtil.mixEncrypt(deviceInfo.mid));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void release() {
		// After release, init must run again before getDeviceId or write.
		deviceInfo = null;
		needUpdateDeviceInfo = false;
	}

}
