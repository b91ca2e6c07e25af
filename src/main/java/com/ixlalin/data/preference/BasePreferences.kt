/*
 * Keeps the app's session settings in one private SharedPreferences file. Plain strings such as
 * tokens, the server URL and the language key are stored as they are. User, Language and Project
 * are stored as Gson JSON and parsed again on read. Each save method that receives null writes
 * null, which SharedPreferences treats as removing the key. Getters map a missing key to null, an
 * empty string or a default value. The companion hands out a shared instance.
 */
package com.ixlalin.data.preference

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.Gson
import com.ixlalin.data.model.general.entity.Language
import com.ixlalin.data.model.general.entity.Project
import com.ixlalin.resumes.models.User

class BasePreferences(context: Context) {
    /**
     * Every key below lives in this one "SettingsRef" file, so all instances and callers see the
     * same values.
     */
    private val ref: SharedPreferences = context.getSharedPreferences("SettingsRef", Context.MODE_PRIVATE)

    fun saveUser(user: User?) {
        ref.edit {
            // Saving null removes the key, so a later getUser sees the "" default and returns
            // null.
            putString("UserData", if (user != null) Gson().toJson(user) else null)
        }
    }

    fun getUser(): User? {
        val data = ref.getString("UserData", "").toString()
        // An absent key yields the "" default, which is read as "no user saved" instead of being
        // handed to Gson.
        if (data == "")
            return null

        return Gson().fromJson(data, User::class.java)
    }

    fun saveServerToken(token: String?) {
        ref.edit {
            putString("ServerToken", token)
        }
    }

    fun getServerToken(): String {
        return ref.getString("ServerToken", "").toString()
    }

    fun saveFirebaseToken(token: String?) {
        ref.edit {
            putString("FirebaseToken", token)
        }
    }

    fun getFirebaseToken(): String {
        return ref.getString("FirebaseToken", "").toString()
    }

    fun saveServerURL(url: String?) {
        ref.edit {
            putString("ServerURL", url)
        }
    }

    fun getServerURL(): String {
        // Used until saveServerURL stores another value, including after a null save removes the
        // key.
        return ref.getString("ServerURL", "https://cp.app-server.example/api/app/v1/").toString()
    }

    fun saveLanguage(language: Language?) {
        ref.edit {
            putString("SelectedLanguage", if (language != null) Gson().toJson(language) else null)
        }
    }

    fun getLanguage(): Language {
        val data = ref.getString("SelectedLanguage", "").toString()
        if (data == "")
            // A default Language is returned instead of null, so callers always get an object
            // whose fields may be unset.
            return Language()

        return Gson().fromJson(data, Language::class.java)
    }

    fun saveLanguageKey(lang: String?) {
        ref.edit {
            putString("LanguageKey", lang)
        }
    }

    fun getLanguageKey(): String {
        return ref.getString("LanguageKey", "").toString()
    }

    /**
     * Reads, increments and writes back, so ids persist across launches: a fresh store returns 1,
     * then 2, then 3.
     */
    fun getAutoNotificationId(): Int {
        var id = ref.getInt("AutoNotificationId", 0)
        id++
        ref.edit {
            putInt("AutoNotificationId", id)
        }
        return id
    }

    fun saveProject(project: Project?) {
        ref.edit {
            putString("ProjectData", if (project != null) Gson().toJson(project) else null)
        }
    }

    fun getProject(): Project? {
        val data = ref.getString("ProjectData", "").toString()
        if (data == "")
            return null

        return Gson().fromJson(data, Project::class.java)
    }

    companion object {
        @Volatile
        private var instance: BasePreferences? = null

        /**
         * Returns the cached instance when present, otherwise builds one under a lock on the
         * companion and caches it for later calls.
         */
        fun getInstance(context: Context): BasePreferences {
            return instance ?: synchronized(this) {
                val session = BasePreferences(context)
                instance = session
                session
            }
        }
    }
}
