package zallazo.kwork.namevalues.data.firebase.name.model

/** A name to guess: [name] is the answer and [value] its meaning, which the sticker shows. */
data class Name(val name: String, val value: String)

/** The placeholder that the sticker shows while a name loads. */
fun createNameLoading() = Name(name = "", value = "Загрузка...")
