// Stand-in club server, app search: the club's modules of the request's app type, and the content records of
// club_seed.json's actions that belong to one of them (those with an "IDModulo"), whose name holds the search text.
package clubserver

import com.google.gson.JsonObject

import java.text.Normalizer

class SearchHandlers(seed: JsonObject) {

    private val modules = seed.getAsJsonArray("modulos").map { it.asJsonObject }
    private val content = seed.getAsJsonObject("acciones")

    /** action -> (request parameters, member id) -> answer */
    val actions: Map<String, (Map<String, String>, String) -> Answer> = mapOf(
        "getbuscadorapp" to { p, _ -> search(p) }
    )

    /** The modules and content whose name ("Nombre" or "Titulo") holds "Texto", ignoring case and accents. */
    private fun search(p: Map<String, String>): Answer {
        val text = plain(p["Texto"])
        val shown = modules.filter { it.get("TipoApp")?.asString.let { type -> type == null || type == p["TipoApp"] } }
            .associateBy { it.get("IDModulo").asString }
        val records = content.entrySet().map { it.value }.filter { it.isJsonArray }.flatMap { it.asJsonArray }
            .map { it.asJsonObject }.filter { it.has("IDModulo") && it.get("IDModulo").asString in shown }
        val hits = (shown.values + records).filter { plain(name(it)).contains(text) }.map { rec ->
            val module = shown.getValue(rec.get("IDModulo").asString)
            mapOf(
                "Titulo" to name(rec),
                "Descripcion" to if (rec === module) "Módulo" else name(module),
                "Modulo" to module.get("IDModulo").asString,
                "IDSeccion" to rec.get("IDSeccion")?.asString.orEmpty(),
                "IDDetalle" to rec.get("IDDetalle")?.asString.orEmpty(),
                "Submodulo" to rec.get("IDSubmodulo")?.asString.orEmpty(),
                "DatosModulo" to if (rec === module) null else rec
            )
        }
        return Answer(true, if (hits.isEmpty()) "Sin resultados" else "", hits)
    }

    private fun name(rec: JsonObject) = (rec.get("Nombre") ?: rec.get("Titulo"))?.asString.orEmpty()

    private fun plain(s: String?) = Normalizer.normalize(s.orEmpty(), Normalizer.Form.NFD).replace(Regex("\\p{M}"), "").lowercase()
}
