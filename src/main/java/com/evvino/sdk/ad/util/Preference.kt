/*
 * Wraps one SharedPreferences file and converts typed values to and from its Long, String, Int,
 * Boolean and Float entries. Only the three-argument constructor sets the key and default, so only
 * that constructor can back a property delegate. Objects built with the other constructors can use
 * read, write, remove and clear. read and write choose the typed getter or putter from the runtime
 * type of the default or value, and they reject any other type.
 */
package com.evvino.sdk.ad.util

import android.content.Context
import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class Preference<T> : ReadWriteProperty<Any?, T> {

    private val prefs: SharedPreferences
    private var keyName: String? = null
    private var defaultValue: T? = null

    constructor(context: Context) {
        this.prefs = context.getSharedPreferences(Constants.PREFERENCE_NAME, Context.MODE_PRIVATE)
    }

    constructor(context: Context, prefsName: String) {
        this.prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
    }

    constructor(context: Context, name: String, defaultValue: T?) {
        this.keyName = name
        this.defaultValue = defaultValue
        this.prefs = context.getSharedPreferences(Constants.PREFERENCE_NAME, Context.MODE_PRIVATE)
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        // A null keyName or defaultValue throws NullPointerException here.
        return read(keyName!!, defaultValue!!)
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        write(keyName!!, value)
    }

    fun clear() {
        // apply changes memory at once and writes to disk in the background, so this call does not
        // block.
        prefs.edit().clear().apply()
    }

    fun remove(vararg key: String) {
        // An empty argument list wipes the whole file; for example, remove() acts like clear().
        if (key.isEmpty()) {
            clear()
        } else {
            for (k in key) {
                // Each key gets its own editor and apply, so the removals are not batched into one
                // write.
                prefs.edit().remove(k).apply()
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <U> read(name: String, default: U): U {
        var res: Any? = null
        // The branch follows the default's runtime type, so read("n", 0) uses getInt and read("n",
        // 0L) uses getLong. If a value of a different type is stored under that key, the getter
        // throws ClassCastException.
        when (default) {
            is Long -> res = prefs.getLong(name, default)
            is String -> res = prefs.getString(name, default)
            is Int -> res = prefs.getInt(name, default)
            is Boolean -> res = prefs.getBoolean(name, default)
            is Float -> res = prefs.getFloat(name, default)
            else -> throw IllegalArgumentException("The data can not be saved")
        }
        return res as U
    }

    fun <U> write(name: String, value: U) {

        with(prefs.edit()) {
            // A null value, or any type outside these five, throws before apply, so nothing is
            // written.
            when (value) {
                is Long -> putLong(name, value)
                is String -> putString(name, value)
                is Int -> putInt(name, value)
                is Boolean -> putBoolean(name, value)
                is Float -> putFloat(name, value)
                else -> throw IllegalArgumentException("The data can not be saved")
            }
        }.apply()
    }
}
