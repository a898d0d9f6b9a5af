// Stand-in club server, hotel houses: the actions of HotelHousesRepository worked out on the weeks,
// upgrades and reservations of hotel_houses_seed.json, kept in memory for the run.
package clubserver

import com.google.gson.JsonObject
import com.google.gson.JsonParser

import java.time.LocalDate

/**
 * Answers each house-booking action from week, upgrade and reservation lists held in memory. A
 * week counts as free when no reservation points to that same Week object. The month and week
 * lists offer only free weeks, drawn from either the express pool or the regular pool. reserve
 * checks every entry before it adds any. New reservation ids continue from the highest numeric id
 * in the seed, so the seed ids must parse as integers. A date change moves the member's most
 * recently added reservation to the new week. Each reservation can be upgraded only once.
 */
class HotelHousesHandlers(seed: JsonObject) {

    private class Week(val id: String, val name: String, val start: LocalDate, val end: LocalDate, val express: Boolean)

    private class Reservation(val id: String, val member: String, var week: Week, var start: String, var end: String) {
        var upgrade: String? = null
    }

    private val configuration = seed.getAsJsonObject("configuracion")
    private val weeks = seed.getAsJsonArray("semanas").map { it.asJsonObject }.map {
        Week(it.text("IDSemana")!!, it.text("Nombre")!!, LocalDate.parse(it.text("FechaInicio")),
            LocalDate.parse(it.text("FechaFin")), it.text("Express") == "S")
    }
    private val upgrades = seed.getAsJsonArray("mejoras").map { it.asJsonObject }.associate { it.text("IDMejora")!! to it.text("Nombre")!! }
    private val reservations = seed.getAsJsonArray("reservas").map { it.asJsonObject }.map {
        Reservation(it.text("IDReserva")!!, it.text("IDSocio")!!, weeks.first { w -> w.id == it.text("IDSemana") },
            it.text("FechaInicio")!!, it.text("FechaFin")!!)
    }.toMutableList()
    private var lastId = reservations.maxOfOrNull { it.id.toInt() } ?: 0

    /** action -> (request parameters, member id) -> answer */
    val actions: Map<String, (Map<String, String>, String) -> Answer> = mapOf(
        "getconfiguracioncasahotel" to { _, _ -> Answer(true, "", configuration) },
        "getmesesdisponiblescasahotel" to { _, _ -> Answer(true, "", months(false)) },
        "getsemanasdisponiblescasahotel" to { p, _ -> weeksOfMonths(p) },
        "setreservascasahotel" to { p, m -> reserve(p, m) },
        "getmesesdisponiblescambiarfechacasahotel" to { _, m ->
            if (latest(m) == null) Answer(false, "No tienes reservas para cambiar de fecha") else Answer(true, "", months(false))
        },
        "getsemanasdisponiblescambiarfechacasahotel" to { p, _ -> weeksOfMonth(p, false) },
        "setcambiofechacasahotel" to { p, m -> changeDate(p, m) },
        "getmesesdisponiblesexpresscasahotel" to { _, _ -> Answer(true, "", months(true)) },
        "getsemanasdisponiblesexpresscasahotel" to { p, _ -> weeksOfMonth(p, true) },
        "setexpresscasahotel" to { p, m -> express(p, m) },
        "getmisreservascasahotel" to { _, m -> Answer(true, "", mine(m).map { it.toJson() }) },
        "seteliminarreservacasahotel" to { p, m -> cancel(p, m) },
        "getmisreservasupgradecasahotel" to { _, m -> Answer(true, "", mine(m).filter { it.upgrade == null }.map { it.toJson() }) },
        "getupgradescasahotel" to { p, m ->
            if (upgradable(p, m) == null) Answer(false, "La reserva no existe o ya fue mejorada")
            else Answer(true, "", upgrades.map { mapOf("IDMejora" to it.key, "Nombre" to it.value) })
        },
        "setupgradecasahotel" to { p, m -> upgrade(p, m) }
    )

    private fun JsonObject.text(key: String): String? = get(key)?.takeIf { !it.isJsonNull }?.asString

    private fun free(week: Week) = reservations.none { it.week === week }

    private fun pool(express: Boolean) = weeks.filter { it.express == express }

    private fun Week.yearMonth() = "%04d-%02d".format(start.year, start.monthValue)

    private fun Week.toJson() = mapOf("IDSemana" to id, "Nombre" to name, "Ano" to start.year.toString(),
        "Mes" to "%02d".format(start.monthValue), "FechaInicio" to start.toString(), "FechaFin" to end.toString())

    private fun Reservation.toJson() = mapOf("IDReserva" to id, "Nombre" to week.name, "FechaInicio" to start, "FechaFin" to end)

    private fun months(express: Boolean) = pool(express).map { it.start.year }.distinct().sorted().map { year ->
        mapOf("Ano" to year.toString(), "Meses" to (1..12).map { month ->
            val open = pool(express).any { free(it) && it.start.year == year && it.start.monthValue == month }
            mapOf("Mes" to "%02d".format(month), "Nombre" to MONTHS[month - 1], "Disponible" to if (open) "S" else "N")
        })
    }

    private fun freeWeeksOf(express: Boolean, yearMonths: Collection<String>) =
        pool(express).filter { free(it) && it.yearMonth() in yearMonths }.map { it.toJson() }

    private fun weeksOfMonths(p: Map<String, String>): Answer {
        if (p["TipoReserva"] !in TYPES) return Answer(false, "Tipo de reserva no válido")
        val dates = parse(p["Fechas"]) ?: return Answer(false, "Meses no válidos")
        return Answer(true, "", freeWeeksOf(false, dates.map { "${it.text("Ano")}-${it.text("Mes")}" }))
    }

    private fun weeksOfMonth(p: Map<String, String>, express: Boolean): Answer {
        val year = p["Ano"] ?: return Answer(false, "Debes elegir un mes")
        val month = p["Mes"] ?: return Answer(false, "Debes elegir un mes")
        return Answer(true, "", freeWeeksOf(express, listOf("$year-$month")))
    }

    private fun parse(json: String?): List<JsonObject>? =
        try { JsonParser.parseString(json).asJsonArray.map { it.asJsonObject } } catch (e: Exception) { null }

    private fun date(text: String?): LocalDate? = try { LocalDate.parse(text) } catch (e: Exception) { null }

    private fun reserve(p: Map<String, String>, member: String): Answer {
        if (p["TipoReserva"] !in TYPES) return Answer(false, "Tipo de reserva no válido")
        val entries = parse(p["Reservas"])?.takeIf { it.isNotEmpty() } ?: return Answer(false, "No hay semanas para reservar")
        val chosen = entries.map { entry ->
            val start = date(entry.text("FechaInicio"))
            val end = date(entry.text("FechaFin"))
            val week = pool(false).firstOrNull { start != null && start in it.start..<it.end }
            if (start == null || end == null || week == null || end < start || end > week.end)
                return Answer(false, "Las fechas ${entry.text("FechaInicio")} - ${entry.text("FechaFin")} no corresponden a una semana")
            if (SERVICES.any { entry.text(it) !in setOf("S", "N") }) return Answer(false, "Servicios adicionales no válidos")
            if (!free(week)) return Answer(false, "La semana ${week.name} ya está reservada")
            Triple(week, start.toString(), end.toString())
        }
        if (chosen.map { it.first }.distinct().size < chosen.size) return Answer(false, "Una semana está repetida en la solicitud")
        chosen.forEach { (week, start, end) -> reservations.add(Reservation((++lastId).toString(), member, week, start, end)) }
        return Answer(true, "Tu reserva fue registrada")
    }

    private fun mine(member: String) = reservations.filter { it.member == member }.sortedBy { it.start }

    private fun latest(member: String) = reservations.lastOrNull { it.member == member }

    private fun freeWeek(p: Map<String, String>, express: Boolean): Week? =
        pool(express).firstOrNull { it.id == p["IDSemana"] && free(it) }

    private fun changeDate(p: Map<String, String>, member: String): Answer {
        val reservation = latest(member) ?: return Answer(false, "No tienes reservas para cambiar de fecha")
        val week = freeWeek(p, false) ?: return Answer(false, "La semana no existe o ya está reservada")
        reservation.week = week
        reservation.start = week.start.toString()
        reservation.end = week.end.toString()
        return Answer(true, "Tu reserva fue cambiada a la ${week.name}")
    }

    private fun express(p: Map<String, String>, member: String): Answer {
        val week = freeWeek(p, true) ?: return Answer(false, "La semana express no existe o ya está reservada")
        reservations.add(Reservation((++lastId).toString(), member, week, week.start.toString(), week.end.toString()))
        return Answer(true, "Tu reserva express de la ${week.name} fue registrada")
    }

    private fun cancel(p: Map<String, String>, member: String): Answer {
        val reservation = mine(member).firstOrNull { it.id == p["IDReserva"] } ?: return Answer(false, "La reserva no existe")
        reservations.remove(reservation)
        return Answer(true, "Tu reserva de la ${reservation.week.name} fue cancelada")
    }

    private fun upgradable(p: Map<String, String>, member: String) =
        mine(member).firstOrNull { it.id == p["IDReserva"] && it.upgrade == null }

    private fun upgrade(p: Map<String, String>, member: String): Answer {
        val reservation = upgradable(p, member) ?: return Answer(false, "La reserva no existe o ya fue mejorada")
        val name = upgrades[p["IDMejora"]] ?: return Answer(false, "La mejora no existe")
        reservation.upgrade = p["IDMejora"]
        return Answer(true, "Tu reserva fue mejorada: $name")
    }

    companion object {
        private val TYPES = setOf("estadia", "pasadia")
        private val SERVICES = listOf("ServicioLimpieza", "ServicioNinera", "ServicioAcompanante")
        private val MONTHS = listOf("Enero", "Febrero", "Marzo", "Abril", "Mayo", "Junio", "Julio", "Agosto",
            "Septiembre", "Octubre", "Noviembre", "Diciembre")
    }
}
