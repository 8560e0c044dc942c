// Stand-in for the Firebase Realtime Database client, which is not served here: only the calls that
// the app makes (and goOffline/goOnline, which tests use). The database is the JSON file
// /firebase-database.json on the class path, read anew for each listener; listeners are answered
// on the main thread, and while offline they wait until the client goes online again.
package com.google.firebase.database

import android.os.Handler
import android.os.Looper
import org.json.JSONArray
import org.json.JSONObject

class FirebaseDatabase private constructor() {

    private var online = true
    private val waiting = mutableListOf<() -> Unit>()

    fun getReference(path: String) = DatabaseReference(this, path.split('/').filter { it.isNotEmpty() })

    fun goOffline() {
        online = false
    }

    fun goOnline() {
        online = true
        waiting.toList().also { waiting.clear() }.forEach { it() }
    }

    internal fun answer(path: List<String>, listener: ValueEventListener) {
        if (!online) {
            waiting += { answer(path, listener) }
            return
        }
        val main = Handler(Looper.getMainLooper())
        try {
            val root = JSONObject(javaClass.getResource("/firebase-database.json")!!.readText())
            val snapshot = path.fold(DataSnapshot(root)) { parent, key -> parent.child(key) }
            main.post { listener.onDataChange(snapshot) }
        } catch (e: Exception) {
            main.post { listener.onCancelled(DatabaseError(e.toString())) }
        }
    }

    companion object {
        private val database = FirebaseDatabase()

        @JvmStatic
        fun getInstance() = database
    }
}

class DatabaseReference internal constructor(
    private val database: FirebaseDatabase,
    private val path: List<String>
) {
    fun addListenerForSingleValueEvent(listener: ValueEventListener) = database.answer(path, listener)
}

interface ValueEventListener {
    fun onDataChange(snapshot: DataSnapshot)
    fun onCancelled(error: DatabaseError)
}

class DatabaseError internal constructor(val message: String)

class DataSnapshot internal constructor(private val value: Any?) {

    val children: Iterable<DataSnapshot>
        get() = when (value) {
            is JSONObject -> value.keys().asSequence().map { child(it) }.toList()
            is JSONArray -> (0 until value.length()).map { child(it.toString()) }
            else -> emptyList()
        }

    fun child(path: String) = DataSnapshot(when (value) {
        is JSONObject -> value.opt(path)
        is JSONArray -> path.toIntOrNull()?.let { value.opt(it) }
        else -> null
    })

    /**
     * Only casts the raw JSON value, unlike Firebase, which converts it to the asked type: a whole
     * number that org.json read as Integer throws ClassCastException here when asked for as Long,
     * where Firebase gives a Long.
     */
    fun <T> getValue(valueType: Class<T>): T? = valueType.cast(value)
}
