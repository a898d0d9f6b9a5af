// Stand-in club server, game golf: the actions of MiClubGamegolfRepository worked out on the courses,
// formats, players, groups and handicap history of game_golf_seed.json; games, strokes, guests and groups kept in memory.
package clubserver

import com.google.gson.JsonObject
import com.google.gson.JsonParser

import java.time.LocalDate

/**
 * Answers each game-golf action through the actions map, which takes the request parameters and
 * the member id and returns an Answer built from in-memory lists. A member sees only the games in
 * which they play, and any player without an owner is shared by all members. New players, groups
 * and games take their numbers from one counter, lastId, with the prefixes I, G and P. setStrokes
 * checks every entry before it stores any, so a bad entry leaves the hole unchanged. A game's JSON
 * is rebuilt on each call: net strokes are gross strokes less the handicap strokes received, which
 * are spread by hole index. For example, a playing handicap of 20 gives 20 / 18 = 1 stroke on
 * every hole, and 1 more on the holes with index 2 or lower, since 20 % 18 = 2. Match-play cells
 * are added for the individual_versus and pair_versus types.
 */
class GameGolfHandlers(seed: JsonObject) {

    private class Player(val id: String, val name: String, val handicap: Int, val owner: String?) {
        fun toJson() = mapOf("IDJugador" to id, "Nombre" to name, "Handicap" to handicap.toString())
    }

    private class Hole(val number: String, val par: Int, val index: Int)

    private class Course(val id: String, val name: String, val holes: List<Hole>)

    private class Group(val id: String, val owner: String, val name: String, val players: List<Player>)

    private class Game(val id: String, val date: String, val course: Course, val format: JsonObject, val options: JsonObject,
                       val players: List<Player>, val pairs: List<List<Player>>) {
        val strokes = mutableMapOf<String, MutableMap<String, Int>>()
        fun holesDone() = course.holes.count { h -> players.all { strokes[h.number]?.containsKey(it.id) == true } }
    }

    private val configuration = seed.getAsJsonObject("configuracion")
    private val formats = seed.getAsJsonArray("formatos").map { it.asJsonObject }
    private val courses = seed.getAsJsonArray("campos").map { it.asJsonObject }.map { c ->
        Course(c.text("IDCampo")!!, c.text("Nombre")!!, c.getAsJsonArray("Hoyos").map { it.asJsonObject }.map {
            Hole(it.text("Hoyo")!!, it.text("Par")!!.toInt(), it.text("Ventaja")!!.toInt())
        })
    }
    private val players = seed.getAsJsonArray("jugadores").map { it.asJsonObject }.map {
        Player(it.text("IDJugador")!!, it.text("Nombre")!!, it.text("Handicap")!!.toInt(), null)
    }.toMutableList()
    private val groups = seed.getAsJsonArray("grupos").map { it.asJsonObject }.map { g ->
        Group(g.text("IDGrupo")!!, g.text("IDSocio")!!, g.text("Nombre")!!,
            g.getAsJsonArray("Jugadores").map { id -> players.first { it.id == id.asString } })
    }.toMutableList()
    private val handicapGames = seed.getAsJsonArray("historialHandicap").map { it.asJsonObject }
    private val games = mutableListOf<Game>()
    private var lastId = 0

    /** action -> (request parameters, member id) -> answer */
    val actions: Map<String, (Map<String, String>, String) -> Answer> = mapOf(
        "getconfiguracionjuegogolf" to { _, _ -> Answer(true, "", configuration) },
        "getpartidaactivajuegogolf" to { _, m -> active(m) },
        "getcamposjuegogolf" to { _, _ -> Answer(true, "", courses.map { mapOf("IDCampo" to it.id, "Nombre" to it.name) }) },
        "getformatosjuegogolf" to { _, _ -> Answer(true, "", formats) },
        "getjugadoresjuegogolf" to { _, m -> Answer(true, "", playersOf(m).map { it.toJson() }) },
        "setjugadorjuegogolf" to { p, m -> newPlayer(p, m) },
        "setpartidajuegogolf" to { p, m -> newGame(p, m) },
        "getpartidajuegogolf" to { p, m -> game(p, m)?.let { Answer(true, "", it.toJson()) } ?: NO_GAME },
        "setgolpesjuegogolf" to { p, m -> setStrokes(p, m) },
        "getmispartidasjuegogolf" to { _, m -> Answer(true, "", mine(m).map { it.summary(true) }) },
        "getgruposjuegogolf" to { _, m -> Answer(true, "", groups.filter { it.owner == m }.map { it.toJson() }) },
        "setgrupojuegogolf" to { p, m -> newGroup(p, m) },
        "getgamesjugador" to { p, _ -> Answer(true, "", handicapGames.filter { it.text("CodigoJugador") == p["CodigoJugador"] && it.text("Fecha")!! >= p["FechaInicio"].orEmpty() }) }
    )

    private fun JsonObject.text(key: String): String? = get(key)?.takeIf { !it.isJsonNull }?.asString

    private fun playersOf(member: String) = players.filter { it.owner == null || it.owner == member }

    private fun mine(member: String) = games.filter { g -> g.players.any { it.id == member } }

    private fun game(p: Map<String, String>, member: String) = mine(member).firstOrNull { it.id == p["IDPartida"] }

    private fun Game.summary(withState: Boolean) = mapOf("IDPartida" to id, "Fecha" to date, "NombreCampo" to course.name,
        "Estado" to if (!withState) null else if (holesDone() == course.holes.size) "Terminada" else "Hoyos jugados: ${holesDone()}/${course.holes.size}")

    private fun Group.toJson() = mapOf("IDGrupo" to id, "Nombre" to name, "Jugadores" to players.map { it.toJson() })

    private fun active(member: String): Answer {
        val open = mine(member).filter { it.holesDone() < it.course.holes.size }
        val message = open.firstOrNull()?.let { "Tienes una partida sin terminar en ${it.course.name} del ${it.date}" }
        return Answer(true, message, open.map { it.summary(false) })
    }

    private fun newPlayer(p: Map<String, String>, member: String): Answer {
        val name = p["Nombre"]?.trim().takeUnless { it.isNullOrEmpty() } ?: return Answer(false, "El nombre es obligatorio")
        val handicap = p["Handicap"]?.toIntOrNull()?.takeIf { it in 0..54 } ?: return Answer(false, "El hándicap debe ser un número de 0 a 54")
        val player = Player("I" + (++lastId), name, handicap, member)
        players.add(player)
        return Answer(true, "", player.toJson())
    }

    private fun newGroup(p: Map<String, String>, member: String): Answer {
        val name = p["Nombre"]?.trim().takeUnless { it.isNullOrEmpty() } ?: return Answer(false, "El nombre del grupo es obligatorio")
        val group = Group("G" + (++lastId), member, name, players.filter { it.id == member })
        groups.add(group)
        return Answer(true, "", group.toJson())
    }

    /**
     * The players come as the format sends them: the two pairs, the two rivals, or else the list.
     */
    private fun newGame(p: Map<String, String>, member: String): Answer {
        val course = courses.firstOrNull { it.id == p["IDCampo"] } ?: return Answer(false, "El campo no existe")
        val options = try { JsonParser.parseString(p["Formato"]).asJsonObject } catch (e: Exception) { null }
            ?: return Answer(false, "El formato de juego no es válido")
        val format = formats.firstOrNull { it.text("IDFormatoJuego") == options.text("IDFormatoJuego") }
            ?: return Answer(false, "El formato de juego no existe")
        val known = playersOf(member).associateBy { it.id }
        val ids: List<List<String?>> = when (format.text("Tipo")) {
            "pair_versus" -> listOf("Pareja1", "Pareja2").map { key ->
                options.getAsJsonObject(key)?.let { listOf(it.text("IDJugador1"), it.text("IDJugador2")) } ?: listOf(null, null)
            }
            "individual_versus" -> listOf(listOf(options.text("IDJugador1"), options.text("IDJugador2")))
            else -> listOf(p["Jugadores"].orEmpty().split(",").filter { it.isNotEmpty() })
        }
        val pairs = ids.map { pair -> pair.map { known[it] ?: return Answer(false, "Un jugador de la partida no existe: $it") } }
        val chosen = pairs.flatten()
        if (chosen.isEmpty() || chosen.distinctBy { it.id }.size < chosen.size) return Answer(false, "Los jugadores deben ser distintos")
        if (chosen.none { it.id == member }) return Answer(false, "Debes jugar la partida que creas")
        val game = Game("P" + (++lastId), LocalDate.now().toString(), course, format, options, chosen, pairs)
        games.add(game)
        return Answer(true, "", game.summary(false))
    }

    private fun setStrokes(p: Map<String, String>, member: String): Answer {
        val game = game(p, member) ?: return NO_GAME
        val hole = game.course.holes.firstOrNull { it.number == p["Hoyo"] } ?: return Answer(false, "El hoyo no existe")
        val entries = try { JsonParser.parseString(p["Golpes"]).asJsonArray.map { it.asJsonObject } } catch (e: Exception) { null }
            ?: return Answer(false, "Los golpes no son válidos")
        val strokes = entries.associate { e ->
            val player = game.players.firstOrNull { it.id == e.text("IDJugador") } ?: return Answer(false, "El jugador no está en la partida")
            player.id to (e.text("Golpes")?.toIntOrNull()?.takeIf { it in 1..20 } ?: return Answer(false, "Los golpes deben ser de 1 a 20"))
        }
        game.strokes.getOrPut(hole.number) { mutableMapOf() }.putAll(strokes)
        return Answer(true, "", game.toJson())
    }

    /**
     * Strokes each player gets: the handicap at the format's percent (when it uses handicap), less
     * the lowest of the game when "MenorHandicapBajaCero", spread over the holes by their index.
     */
    private fun Game.received(): (Player, Hole) -> Int {
        val use = options.text("UsarHandicap") != "N"
        val percent = options.text("PorcentajeHandicap")?.toIntOrNull() ?: 100
        val playing = players.associate { it.id to if (use) Math.round(it.handicap * percent / 100.0).toInt() else 0 }
        val low = if (options.text("MenorHandicapBajaCero") == "S") playing.values.minOrNull() ?: 0 else 0
        return { player, hole -> (playing[player.id]!! - low).let { it / 18 + if (hole.index <= it % 18) 1 else 0 } }
    }

    private fun Game.toJson(): Map<String, Any?> {
        val received = received()
        val net = { player: Player, hole: Hole -> strokes[hole.number]?.get(player.id)?.minus(received(player, hole)) }
        val result = mutableMapOf<String, Any?>("IDPartida" to id, "NombreCampo" to course.name, "Formato" to format,
            "Jugadores" to players.map { it.toJson() },
            "Hoyos" to course.holes.map { h ->
                mapOf("Hoyo" to h.number, "Par" to h.par.toString(),
                    "Golpes" to strokes[h.number].orEmpty().map { mapOf("IDJugador" to it.key, "Golpes" to it.value.toString()) })
            },
            "Totales" to players.map { pl ->
                val played = course.holes.filter { strokes[it.number]?.containsKey(pl.id) == true }
                mapOf("Nombre" to pl.name, "Bruto" to played.sumOf { strokes[it.number]!![pl.id]!! }.toString(),
                    "Neto" to played.sumOf { net(pl, it)!! }.toString())
            })
        when (format.text("Tipo")) {
            "individual_versus" -> {
                val duel = duel(course.holes.map { h -> net(players[0], h) to net(players[1], h) }, "Jugador1", "Jugador2", "J1", "J2")
                result["ResultadosVS"] = course.holes.mapIndexed { i, h -> duel.first[i] + mapOf("Hoyo" to h.number, "Par" to h.par.toString()) }
            }
            "pair_versus" -> result.putAll(pairResults(net))
        }
        return result
    }

    /**
     * Best ball (the pair's best net) and sum (the pair's nets added) hole by hole, as a match
     * between the pairs; a pair counts on a hole once both its players have strokes there.
     */
    private fun Game.pairResults(net: (Player, Hole) -> Int?): Map<String, Any?> {
        val score = { combine: (List<Int>) -> Int ->
            course.holes.map { h -> pairs.map { pair -> pair.map { net(it, h) }.takeIf { n -> n.all { it != null } }?.let { combine(it.filterNotNull()) } } }
                .map { it[0] to it[1] }
        }
        val best = if (options.text("UsarMejorBolaDelGrupo") == "S") score { it.min() } else null
        val sum = if (options.text("UsarSumaDelGrupo") == "S") score { it.sum() } else null
        val bestDuel = best?.let { duel(it, "Pareja1", "Pareja2", "P1", "P2") }
        val sumDuel = sum?.let { duel(it, "Pareja1", "Pareja2", "P1", "P2") }
        val main = best ?: sum
        val card = listOf(0..8, 9..17, course.holes.indices).map { range ->
            val top = main?.slice(range)?.sumOf { it.first ?: 0 } ?: 0
            val bottom = main?.slice(range)?.sumOf { it.second ?: 0 } ?: 0
            Triple(top.toString(), bottom.toString(), if (top < bottom) "circulo" else if (bottom < top) "cuadro" else "")
        }
        val total = { values: List<Pair<Int?, Int?>>?, duel: Pair<List<Map<String, String>>, String>? ->
            values?.let { v ->
                mapOf("Pareja1" to v.sumOf { it.first ?: 0 }.toString(), "Pareja2" to v.sumOf { it.second ?: 0 }.toString(), "Clasificaciones" to duel!!.second)
            }
        }
        return mapOf(
            "ResultadosParejas" to course.holes.mapIndexed { i, h ->
                mapOf("Hoyo" to h.number, "Par" to h.par.toString(), "MejorBola" to bestDuel?.first?.get(i), "Suma" to sumDuel?.first?.get(i))
            },
            "TotalParejas" to mapOf("Par" to course.holes.sumOf { it.par }.toString(),
                "MejorBola" to total(best, bestDuel), "Suma" to total(sum, sumDuel)),
            "TarjetaParejas" to mapOf("TituloTarjeta" to format.text("Nombre"),
                "LabelPareja1" to pairs[0].joinToString(" / ") { it.name }, "LabelPareja2" to pairs[1].joinToString(" / ") { it.name },
                "Hoyos1-9Top" to card[0].first, "Hoyos1-9Bottom" to card[0].second, "Hoyos1-9Forma" to card[0].third,
                "Hoyos10-18Top" to card[1].first, "Hoyos10-18Bottom" to card[1].second, "Hoyos10-18Forma" to card[1].third,
                "TotalTop" to card[2].first, "TotalBottom" to card[2].second, "TotalForma" to card[2].third)
        )
    }

    /**
     * Match play over the holes: each side's cell (the winner's in green, a circle under par and a
     * square over it) and the standing after the hole ("P1 2UP", "AS"); with it the final standing.
     */
    private fun Game.duel(values: List<Pair<Int?, Int?>>, key1: String, key2: String, label1: String, label2: String):
            Pair<List<Map<String, String>>, String> {
        var lead = 0
        var standing = ""
        val cells = values.mapIndexed { i, (a, b) ->
            val par = course.holes[i].par
            val side = { key: String, value: Int?, won: Boolean ->
                mapOf(key to (value?.toString() ?: ""), key + "Fondo" to (if (won) WIN else ""), key + "Color" to (if (won) "#FFFFFF" else "#000000"),
                    key + "Forma" to (if (value == null) "" else if (value < par) "circulo" else if (value > par) "cuadro" else ""))
            }
            val decided = a != null && b != null
            if (decided) {
                lead += compareValues(b, a)
                standing = if (lead > 0) "$label1 ${lead}UP" else if (lead < 0) "$label2 ${-lead}UP" else "AS"
            }
            side(key1, a, decided && a!! < b!!) + side(key2, b, decided && b!! < a!!) + mapOf(
                "Clasificaciones" to (if (decided) standing else ""), "ClasificacionesNegrilla" to if (decided && a != b) "S" else "N",
                "ClasificacionesColor" to if (lead > 0) "#1565C0" else if (lead < 0) "#C62828" else "#000000")
        }
        return cells to standing
    }

    companion object {
        private const val WIN = "#2E7D32"
        private val NO_GAME = Answer(false, "La partida no existe")
    }
}
