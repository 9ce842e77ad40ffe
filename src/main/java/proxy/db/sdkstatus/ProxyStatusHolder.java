/*
 * Defines the ProxyStatus table and seeds its starting row. It also provides an ordered key/value
 * holder backed by a List of keys and a Bundle of string values. The list records the order in
 * which keys were first put, and the Bundle holds the latest value for each key. As a result,
 * index i in get and getKey refers to the same entry.
 */
package proxy.db.sdkstatus;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import proxy.crypto.StringCipher;

import java.util.ArrayList;
import java.util.List;

public class ProxyStatusHolder {

	private List<String> keys;
	private Bundle values;
	
	public ProxyStatusHolder() {
		values = new Bundle();
		keys = new ArrayList<String>();
	}

	public static void createTable(SQLiteDatabase db) {
	
		String createSql = " CREATE TABLE IF NOT EXISTS "
			+ "ProxyStatus"
			+ " ( "
			+ String.format(" %s INTEGER PRIMARY KEY AUTOINCREMENT, ",
					"_id")
			+ String.format(" %s TEXT NOT NULL, ", "srv_url_list")
			+ String.format(" %s TEXT NOT NULL, ",
					"default_address")
			+ String.format(" %s TEXT NOT NULL, ", "tcp_port")
			+ String.format(" %s TEXT NOT NULL, ", "http_port")
			+ String.format(" %s TEXT NOT NULL, ",
					"def_tcp_info")
			+ String.format(" %s TEXT NOT NULL, ",
					"def_http_info")
			+ String.format(" %s TEXT NOT NULL, ",
					"service_info")
			+ String.format(" %s TEXT NOT NULL, ", "use_default")
			+ String.format(" %s TEXT NOT NULL, ", "tcp_info")
			+ String.format(" %s TEXT NOT NULL, ", "http_info")
			+ String.format(" %s TEXT NOT NULL, ",
					"get_address_time")
			+ String.format(" %s TEXT NOT NULL, ",
					"province_info")
		 + String.format(" %s TIME DEFAULT CURRENT_TIMESTAMP ", "lastUpdateTime")
		 + " ) ";

		db.execSQL(createSql.toString());
		// The INSERT names no columns, so it supplies all 14 values in table order. These are _id
		// 1, empty text for most columns, and StringCipher mode 0 forms of "1" for service_info,
		// "0" for use_default and get_address_time, and "-1" for lastUpdateTime. lastUpdateTime
		// therefore does not take its CURRENT_TIMESTAMP default. If row 1 already exists, execSQL
		// throws on the duplicate primary key.
		String initValue = " INSERT INTO " + "ProxyStatus"
				+ " VALUES ( "
				+ String.format(" %s , ", 1)
				+ String.format(" %s , ", "\'" + "" + "\'")
				+ String.format(" %s , ", "\'" + "" + "\'")
				+ String.format(" %s , ", "\'" + "" + "\'")
				+ String.format(" %s , ", "\'" + "" + "\'")
				+ String.format(" %s , ", "\'" + "" + "\'")
				+ String.format(" %s , ", "\'" + "" + "\'")
				+ String.format(" %s , ", "\'" + StringCipher.processWithDefault("1", 0, "1") + "\'")
				+ String.format(" %s , ", "\'" + StringCipher.processWithDefault("0", 0, "0") + "\'")
				+ String.format(" %s , ", "\'" + "" + "\'")
				+ String.format(" %s , ", "\'" + "" + "\'")
				+ String.format(" %s , ", "\'" + StringCipher.processWithDefault("0", 0, "0") + "\'")
				+ String.format(" %s , ", "\'" + "" + "\'")
				+ String.format(" %s ", "\'" + StringCipher.processWithDefault("-1", 0, "-1") + "\'")
				+ " ) ";
		db.execSQL(initValue.toString());

	}

	public int size() {
		return keys.size();
	}

	public String getKey(int i) {
		if(i >= 0 && i < keys.size())
			return keys.get(i);
		return "";
	}
	
	/**
	 * Putting an existing key overwrites its value but keeps its original position.
	 */
	public void put(String key, String value) {
		if(!keys.contains(key))
			keys.add(key);
		values.putString(key, value);
	}
	
	/**
	 * Unlike getKey, an out-of-range index throws here instead of returning an empty string.
	 */
	public String get(int i) {
		String key = keys.get(i);
		return values.getString(key);
	}
	
	public void clear() {
		keys.clear();
		values.clear();
	}
	
}
