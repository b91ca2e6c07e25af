/*
 * Keeps ad settings in the private "SettingsRef" preferences: a view-ad flag (default false), a
 * test-ad flag (default true) and the ad unit IDs as a Gson JSON string. getAdUnits picks which ID
 * set to return from these values. Callers reach it through the getInstance singleton.
 */
package com.dravolin.admob.data

import android.content.Context
import android.content.SharedPreferences

import androidx.core.content.edit

import com.google.gson.Gson

class AdPreference(context: Context) {
    private val ref: SharedPreferences =
        context.getSharedPreferences("SettingsRef", Context.MODE_PRIVATE)

    fun saveCanViewAd(canViewAd: Boolean) {

        ref.edit {
            putBoolean("CanViewAd", canViewAd)
        }
    }

    fun canViewAd(): Boolean {
        return ref.getBoolean("CanViewAd", false)
    }
    fun saveIsTestAd(isTestAd: Boolean) {

        ref.edit {
            putBoolean("IsTestAd", isTestAd)
        }
    }

    fun isTestAd(): Boolean {
        return ref.getBoolean("IsTestAd", true)
    }
    fun saveAdUnits(adUnits: AdUnits?) {

        val json = if (adUnits != null) {
            val gson = Gson()
            gson.toJson(adUnits)
        } else {
            null
        }

        ref.edit {
            putString("AdUnits", json)
        }
    }

    fun getAdUnits(): AdUnits {

        // Because the flag defaults to true, the built-in set is returned until
        // saveIsTestAd(false) is called, whatever JSON is stored.
        if (isTestAd()) {
            return AdUnitsKeys(true)
        }

        // A null passed to putString removes the key, so saveAdUnits(null) is read back here as
        // the empty default.
        val json = ref.getString("AdUnits", "").toString()

        if (json == "") {
            return AdUnitsKeys(false)
        }

        val gson = Gson()
        return gson.fromJson(json, AdUnits::class.java)
    }

    companion object {

        @Volatile

        private var instance: AdPreference? = null
        /**
         * The first call builds the instance under a lock on the companion; later calls return the
         * cached one and ignore their context.
         */
        fun getInstance(context: Context): AdPreference {

            return instance ?: synchronized(
                this
            ) {
                val i =
                    AdPreference(context)
                instance = i
                i
            }
        }
    }

}
