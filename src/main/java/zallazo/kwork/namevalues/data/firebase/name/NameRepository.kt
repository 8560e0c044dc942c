/*
 * Fetches a random name-and-meaning pair from Firebase on demand. Each request is a fresh one-shot
 * read whose result arrives through a callback.
 */
package zallazo.kwork.namevalues.data.firebase.name

import android.util.Log
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import javax.inject.Inject
import zallazo.kwork.namevalues.data.firebase.name.model.Name

/** Reads the names under "names" in the Firebase Realtime Database. */
class NameRepository @Inject constructor() {

    /**
     * Resolved once per repository from the default FirebaseDatabase instance.
     */
    private val names = FirebaseDatabase.getInstance().getReference("names")

    /** Reads the names once and passes a random one on; a failed read is logged. */
    fun getNameRandom(onResult: (Name) -> Unit) {
        names.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // "names" needs at least one child, because random() on an empty list throws
                // NoSuchElementException.
                val name = snapshot.children.toList().random()
                // A missing "name" or "value" child reads as null and becomes the empty string.
                onResult(
                    Name(
                        name = name.child("name").getValue(String::class.java).orEmpty(),
                        value = name.child("value").getValue(String::class.java).orEmpty()
                    )
                )
            }

            override fun onCancelled(error: DatabaseError) {
                // onResult is not called on a failed read.
                Log.w("NameRepository", error.message)
            }
        })
    }
}
