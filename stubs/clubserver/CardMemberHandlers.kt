// Stand-in club server, member card: the card configuration of card_member_seed.json, the card data of a member
// (holder and family) from the club's members, and the photo changes, stored as files the member's "Foto" points at.
package clubserver

import com.google.gson.JsonObject

import java.io.File
import java.nio.file.Files
import java.util.Base64

class CardMemberHandlers(seed: JsonObject, private val find: (String?) -> JsonObject?,
                         private val out: (JsonObject) -> JsonObject, private val visible: (JsonObject, String) -> Boolean) {

    private val configuration = seed.getAsJsonObject("configuracion")
    private val locked = seed.getAsJsonArray("sinCambioFoto").map { it.asString }
    private val photos = Files.createTempDirectory("club-photos").toFile().apply { deleteOnExit() }
    private var changes = 0

    /** action -> (request parameters, member id) -> answer */
    val actions: Map<String, (Map<String, String>, String) -> Answer> = mapOf(
        "getconfiguracioncarnetv2" to { _, _ -> Answer(true, "", configuration) },
        "getinfosociocarnet" to { p, m -> cardMember(p["IDSocioCarnet"], m) },
        "validarcambiofotoperfilusuario" to { _, m -> validate(m) },
        "setfotosocio" to { p, m -> setPhoto(p["Foto"], m) }
    )

    private fun cardMember(id: String?, member: String): Answer {
        val found = find(id) ?: return Answer(false, "No existe el socio")
        if (!visible(found, member)) return Answer(false, "El socio no está disponible para este usuario")
        return Answer(true, "", out(found))
    }

    private fun validate(member: String) = when {
        find(member) == null -> Answer(false, "No existe el socio")
        member in locked -> Answer(false, "El club no permite cambiar la foto de este socio")
        else -> Answer(true, "")
    }

    private fun setPhoto(photo: String?, member: String): Answer {
        val check = validate(member)
        if (!check.success) return check
        val bytes = try { Base64.getDecoder().decode(photo.orEmpty()) } catch (e: IllegalArgumentException) { ByteArray(0) }
        if (bytes.isEmpty()) return Answer(false, "La foto no es válida")
        val file = File(photos, "foto_${member}_${++changes}").apply { writeBytes(bytes); deleteOnExit() }
        find(member)!!.addProperty("Foto", "file://" + file.absolutePath)
        return Answer(true, "Foto actualizada")
    }
}
