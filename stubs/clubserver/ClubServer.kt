// Stand-in club server: a local HTTP server answering the app's club actions from club_seed.json and the module
// handlers' seeds, its state kept in memory for the run. Run alone: clubserver.ClubServer [port] [seed dir].
package clubserver

import clubs.zerotwo.com.miclubapp.managers.SCManager
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.LocalDate
import java.util.UUID

/** An action's answer: the envelope the app reads. */
class Answer(val success: Boolean, val message: String?, val response: Any? = null)

class ClubServer(private val dir: File = File("stubs/clubserver")) {

    private val gson = GsonBuilder().disableHtmlEscaping().create()
    private val seed = read("club_seed.json")
    private val data = seed.getAsJsonObject("acciones")
    private val writes = seed.getAsJsonObject("escrituras")
    private val ownerKey = seed.get("claveSocio").asString
    private val tokens = mutableSetOf<String>()
    private val sessions = mutableMapOf<String, String>()
    private lateinit var http: HttpServer

    /**
     * action -> (request parameters, the member it speaks for) -> answer. An action without an entry answers the
     * records of "acciones" under its name; each "escrituras" rule makes its action a write.
     */
    val actions: MutableMap<String, (Map<String, String>, String) -> Answer> = mutableMapOf(
        "gettoken" to { p, _ -> token(p) },
        "getsocio" to { p, _ -> login(p) },
        "getinfosocio" to ::infoMember,
        "setcerrarsesion" to { _, m -> closeSession(m) },
        "siteoption" to { p, _ -> siteOption(p) },
        "validasegundaclave" to ::secondPassword,
        "getlaboralcalculafechafin" to { p, _ -> vacationEnd(p) },
        "gethandicapfedegolf" to { p, _ -> courseHandicap(p) }
    )

    init {
        writes.keySet().forEach { actions[it] = ::write }
        actions += HotelHousesHandlers(read("hotel_houses_seed.json")).actions
        actions += GameGolfHandlers(read("game_golf_seed.json")).actions
        actions += CardMemberHandlers(read("card_member_seed.json"), { findMember(ownerKey, it) }, ::memberOut, ::visible).actions
        actions += SearchHandlers(seed).actions
    }

    /** Starts on 127.0.0.1 (port 0: a free one) and gives the service's address. */
    fun start(port: Int = 0): String {
        http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply { createContext("/") { serve(it) }; start() }
        return "http://127.0.0.1:${http.address.port}/services/club.php"
    }

    fun stop() = http.stop(0)

    private fun read(name: String) = JsonParser.parseString(File(dir, name).readText()).asJsonObject

    private fun serve(ex: HttpExchange) {
        if (!ex.requestURI.path.endsWith(".php")) return reply(ex, "text/plain", "Club server stand-in: the service is at /services/club.php")
        val p = parse(ex.requestURI.rawQuery) + parse(String(ex.requestBody.readBytes()))
        val action = p["action"].orEmpty()
        val session = p[SESSION] ?: ex.requestHeaders.getFirst(SESSION)
        val member = if (session.isNullOrEmpty()) p[ownerKey].orEmpty() else sessions[session].orEmpty()
        val handler = actions[action] ?: if (data.has(action)) ::list else null
        val answer = when {
            handler == null -> Answer(false, "Acción desconocida: $action")
            action != "gettoken" && p["TokenID"] !in tokens -> Answer(false, "Token no válido")
            else -> handler(p, member)
        }
        reply(ex, "application/json", gson.toJson(answer))
    }

    private fun parse(s: String?) = s.orEmpty().split("&").filter { it.isNotEmpty() }.associate {
        val (k, v) = (it.split("=", limit = 2) + "").map { x -> URLDecoder.decode(x, Charsets.UTF_8) }
        k to v
    }

    private fun reply(ex: HttpExchange, type: String, body: String) {
        val bytes = body.toByteArray()
        ex.responseHeaders.set("Content-Type", "$type; charset=utf-8")
        ex.sendResponseHeaders(200, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun JsonObject.text(key: String): String? = get(key)?.let { if (it.isJsonPrimitive) it.asString else it.toString() }

    private fun findMember(field: String, value: String?) =
        seed.getAsJsonArray("socios").map { it.asJsonObject }.firstOrNull { it.text(field) == value }

    /** A record the member may see: one without an owner, or owned by the member or their family. */
    private fun visible(rec: JsonObject, member: String): Boolean {
        val owner = rec.text(ownerKey) ?: return true
        return owner == member || findMember(ownerKey, member)?.getAsJsonArray("Familia")?.any { it.asString == owner } == true
    }

    private fun matches(rec: JsonObject, p: Map<String, String>) =
        p.all { (k, v) -> k in ENVELOPE || k == ownerKey || v.isEmpty() || !rec.has(k) || rec.text(k) == v }

    /** The action's records whose fields match the request's parameters; refused when a record named by an ID is another's. */
    private fun list(p: Map<String, String>, member: String): Answer {
        val recs = data.get(p["action"])
        if (!recs.isJsonArray) return if (recs.isJsonNull) Answer(true, "Sin datos") else Answer(true, "", recs)
        val hits = recs.asJsonArray.map { it.asJsonObject }.filter { matches(it, p) }
        val seen = hits.filter { visible(it, member) }
        val named = hits.any { rec -> p.keys.any { it.startsWith("ID") && it !in ENVELOPE && it != ownerKey && rec.has(it) } }
        return if (seen.isEmpty() && named) REFUSED else Answer(true, "", seen)
    }

    private fun records(action: String) = data.getAsJsonArray(action) ?: JsonArray().also { data.add(action, it) }

    /**
     * Posts, validations, deletes and cancels, as the action's "escrituras" rule says: "agrega" adds the request's
     * fields as a new record of that action, "quita" removes and "cambia" updates the record named by "id",
     * "verifica" finds the record whose "por" fields equal the request's; "campos" are set on the record.
     */
    private fun write(p: Map<String, String>, member: String): Answer {
        val rule = writes.getAsJsonObject(p["action"])
        val id = rule.get("id")?.asString.orEmpty()
        val fields = rule.getAsJsonObject("campos") ?: JsonObject()
        rule.get("agrega")?.let { target ->
            val recs = records(target.asString)
            val rec = JsonObject()
            p.filterKeys { it !in ENVELOPE }.forEach { (k, v) -> rec.addProperty(k, v) }
            rec.addProperty(id, ((recs.maxOfOrNull { it.asJsonObject.get(id).asInt } ?: 0) + 1).toString())
            if (member.isNotEmpty()) rec.addProperty(ownerKey, member)
            fields.entrySet().forEach { (k, v) -> rec.add(k, v) }
            recs.add(rec)
            return Answer(true, "", if (rule.has("lista")) listOf(rec) else rec)
        }
        val op = listOf("quita", "cambia", "verifica").first { rule.has(it) }
        val recs = records(rule.get(op).asString)
        val keys = rule.getAsJsonArray("por")?.map { it.asString } ?: listOf(id)
        val rec = recs.map { it.asJsonObject }.firstOrNull { r -> keys.all { r.text(it) == p[it] } }
            ?: return Answer(false, rule.get("error")?.asString ?: "No existe el registro ${p[id]}")
        if (!visible(rec, member)) return REFUSED
        if (op == "quita") recs.remove(rec) else fields.entrySet().forEach { (k, v) -> rec.add(k, v) }
        return Answer(true, "", rec)
    }

    private fun token(p: Map<String, String>): Answer {
        val app = seed.getAsJsonObject("app")
        if (app.text("Usuario") != p["Usuario"] || app.text("Clave") != p["Clave"])
            return Answer(false, "Usuario o clave de la aplicación incorrectos")
        val token = UUID.randomUUID().toString().also { tokens += it }
        return Answer(true, "", listOf(mapOf("Token" to token)))
    }

    /** The login payload ({"ax": user, "az": password}, secret-box encoded) checked against the members. */
    private fun login(p: Map<String, String>): Answer {
        val sc = SCManager.instance
        val payload = sc.decnc(p["data"])
        val (user, password) = try { sc.getax(payload) to sc.getaz(payload) } catch (e: Exception) { null to null }
        if (payload.isNullOrEmpty() || user == null) return Answer(false, "Datos de ingreso no válidos")
        val member = findMember("Usuario", user)
        if (member == null || member.text("Clave") != password) return Answer(false, "Usuario o clave incorrectos")
        val session = UUID.randomUUID().toString().also { sessions[it] = member.text(ownerKey)!! }
        return Answer(true, "", sc.ednc(memberOut(member).apply { addProperty(SESSION, session) }.toString()))
    }

    private fun infoMember(p: Map<String, String>, member: String): Answer {
        val sc = SCManager.instance
        val code = sc.decnc(p["data"])
        val found = findMember(ownerKey, code) ?: findMember("Codigo", code) ?: return Answer(false, "No existe el socio")
        if (!visible(found, member)) return Answer(false, "El socio no está disponible para este usuario")
        return Answer(true, "", sc.ednc(memberOut(found).toString()))
    }

    private fun closeSession(member: String) =
        if (sessions.values.removeAll { it == member }) Answer(true, "Sesión cerrada") else Answer(false, "No hay sesión abierta")

    /** The school's second password: the client sends it under the member key, the member being the session's. */
    private fun secondPassword(p: Map<String, String>, member: String) =
        if (records("validasegundaclave").any { it.asJsonObject.text(ownerKey) == member && it.asJsonObject.text("Clave") == p[ownerKey] }) Answer(true, "")
        else Answer(false, "La segunda clave no es correcta")

    /** The last day of a leave of "TiempoVacaciones" days from "FechaVacaciones". */
    private fun vacationEnd(p: Map<String, String>): Answer {
        val days = p["TiempoVacaciones"]?.toLongOrNull()?.takeIf { it > 0 }
        val start = runCatching { LocalDate.parse(p["FechaVacaciones"]) }.getOrNull()
        if (days == null || start == null) return Answer(false, "Fecha o tiempo de vacaciones no válidos")
        return Answer(true, "", mapOf("FechaInicio" to start.toString(), "FechaFin" to start.plusDays(days - 1).toString()))
    }

    /** Course handicap of the player's index on the tee: index × slope / 113 + (rating − par), rounded. */
    private fun courseHandicap(p: Map<String, String>): Answer {
        val player = records("getusuarionombrefedegolf").map { it.asJsonObject }.firstOrNull { it.text("CodigoJugador") == p["CodigoJugador"] }
        val tee = records("getmarcafedegolf").map { it.asJsonObject }.firstOrNull { it.text("CodigoMarca") == p["CodigoMarca"] }
        if (player == null || tee == null) return Answer(false, "No hay jugador o marca con esos códigos")
        val (index, slope, rating, par) = listOf(player.text("Indice"), tee.text("Slope"), tee.text("Rating"), tee.text("Par")).map { it!!.toDouble() }
        return Answer(true, "", Math.round(index * slope / 113 + rating - par).toInt())
    }

    /** The club's parameters with the modules of the request's app type, by their place. */
    private fun siteOption(p: Map<String, String>): Answer {
        val info = seed.getAsJsonObject("club").deepCopy()
        val modules = seed.getAsJsonArray("modulos").map { it.asJsonObject }.filter { matches(it, p) }
        for (place in listOf("ModulosMenu", "ModulosCentrales")) info.add(place, gson.toJsonTree(modules.filter { it.text("Ubicacion") == place }))
        return Answer(true, "", listOf(info))
    }

    /** The member as the app reads it: without password, with the family in full. */
    private fun memberOut(member: JsonObject): JsonObject = member.deepCopy().apply {
        remove("Clave"); remove("Familia")
        add("Familiares", JsonArray().also { family ->
            member.getAsJsonArray("Familia").forEach { family.add(findMember(ownerKey, it.asString)!!.deepCopy().apply { remove("Clave"); remove("Familia") }) }
        })
    }

    companion object {
        private const val SESSION = "TokenSesion"
        private val ENVELOPE = setOf("action", "IDClub", "AppVersion", "Dispositivo", "TokenID", "LANG", SESSION, "Modelo", "Identificador")
        private val REFUSED = Answer(false, "El registro no está disponible para este socio")

        @JvmStatic
        fun main(args: Array<String>) {
            println(ClubServer(File(args.getOrElse(1) { "stubs/clubserver" })).start(args.getOrNull(0)?.toInt() ?: 0))
        }
    }
}
