/*
 * Holds the options a user picks for one golf game format and turns them into display text and a
 * JSON request body. The type string of baseFormatGameSelected picks the branch in every method:
 * "individual" and "grupal" share one path, and "individual_versus", "sub_grupal" and
 * "pair_versus" each have their own. The versus modes read singleplayerSelected and
 * secondplayerSelected, the pair mode reads playersPair1 and playersPair2, and the sub-group mode
 * reads subgroups. The JSON is built by string concatenation, so the field values must be set
 * before formatJson is called. ToEditioLogic can swap the two versus players, which changes the
 * order both printPaintDesc and formatIndividualVsJson produce afterward.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi

import clubs.zerotwo.com.miclubapp.utils.checkShowServiceField
import clubs.zerotwo.com.miclubapp.utils.checkToServiceField

/**
 * The fields are mutable and are read directly by the formatting methods, so a change made after a
 * JSON string was built does not reach that string. baseFormatGameSelected may be null: the JSON
 * methods then fall through to their empty or minimal forms, but printPaintDesc throws.
 */
open class GameFormatGame(var baseFormatGameSelected: GameGolfFormatGame?) {
    /**
     * A value of -1 is written as an empty string in VentajaSeleccionada, and any other value is
     * written as its number.
     */
    var advantageSelected: Int = 0
    var numResults: Int = 0
    var useHandicap: Boolean = true
    var useHandicapField: Boolean = true
    var useBestBall: Boolean = false
    var useSumGroup: Boolean = false
    var useHandicapMinorToZero: Boolean = false
    var useMatch: Boolean = false
    var useMedal: Boolean = false
    /**
     * Sent as PorcentajeHandicap in every JSON form. It is written as the plain integer, so the
     * default gives "100".
     */
    var percentHdc: Int = 100
    var playersPair1: List<GamePlayer?>? = null
    var playersPair2: List<GamePlayer?>? = null
    var singleplayerSelected: GamePlayer? = null
    var secondplayerSelected: GamePlayer? = null

    var idSubGroup: String = ""
    var subgroups: MutableList<GameSubGroup> = ArrayList()

    /**
     * Added as IDPartida to each JSON form only when it is not null.
     */
    var idMatch: String? = null

    /**
     * Requires a non-null baseFormatGameSelected with a non-null name, because every branch
     * applies !! to that name. An unknown type, or a null type, falls to the final else and yields
     * just the name.
     */
    open fun printPaintDesc(): String {
        var printStr: String
        // Kotlin's nullable String equals with ignoreCase returns false when the receiver is null
        // and the other value is not, so a null type never matches any of the named branches.
        if (baseFormatGameSelected?.type.equals(
                "individual",
                ignoreCase = true
            ) || baseFormatGameSelected?.type.equals(
                "grupal",
                ignoreCase = true
            )
        ) {
            printStr = baseFormatGameSelected?.name!!
        } else if (baseFormatGameSelected?.type.equals(
                "individual_versus",
                ignoreCase = true
            )
        ) {
            printStr = baseFormatGameSelected?.name!!
            // The "VS" line is added only when both players are set. With one player or none, only
            // the format name is shown.
            if (singleplayerSelected != null && secondplayerSelected != null) {
                printStr += "\n" + singleplayerSelected?.name + " VS " + secondplayerSelected?.name
            }
        } else if (baseFormatGameSelected?.type.equals("sub_grupal", ignoreCase = true)) {
            printStr = baseFormatGameSelected?.name!!
            // With no subgroups the range 0..-1 is empty, so only the name is returned. For two
            // subgroups holding A,B and C the result is "Name\nG1:[A,B]\nG2:[C]".
            val extens = subgroups.size - 1
            for (i in 0..extens) {
                val numgroups = i + 1
                val subgroup: GameSubGroup = subgroups[i]
                var participantsSubgroups = ""
                for (player in subgroup.players) {

                    // Null slots are skipped without taking a comma, so [A, null, B] prints as
                    // "A,B".
                    if (player == null) continue
                    if (participantsSubgroups.isNotEmpty()) {
                        participantsSubgroups += ","
                    }
                    participantsSubgroups += player.name

                }
                printStr += "\nG$numgroups:[$participantsSubgroups]"
            }
        } else if (baseFormatGameSelected?.type.equals("pair_versus", ignoreCase = true)) {
            printStr = baseFormatGameSelected?.name!!
            var participantsPair1 = ""
            // A null pair list prints as empty brackets. For pair 1 = A,B and pair 2 = null the
            // result is "Name\n[A,B] VS []".
            if (playersPair1 != null) {
                for (player in playersPair1!!) {

                    if (player == null) continue

                    if (participantsPair1.isNotEmpty()) {
                        participantsPair1 += ","
                    }
                    participantsPair1 += player.name

                }
            }

            var participantsPair2 = ""
            if (playersPair2 != null) {
                for (player in playersPair2!!) {

                    if (player == null) continue

                    if (participantsPair2.isNotEmpty()) {
                        participantsPair2 += ","
                    }
                    participantsPair2 += player.name

                }
            }
            printStr += "\n[$participantsPair1] VS [$participantsPair2]"

        } else {
            printStr = baseFormatGameSelected?.name!!
        }
        return printStr
    }

    /**
     * Dispatches on the same type strings as printPaintDesc. A null base or an unrecognised type
     * yields an empty string instead of a JSON object.
     */
    open fun formatJson(): String {
        val jsonString: String = if (baseFormatGameSelected?.type.equals(
                "individual",
                ignoreCase = true
            ) || baseFormatGameSelected?.type.equals(
                "grupal",
                ignoreCase = true
            )
        ) {
            formatIndividualNormalJson()
        } else if (baseFormatGameSelected?.type.equals(
                "individual_versus",
                ignoreCase = true
            )
        ) {
            formatIndividualVsJson()
        } else if (baseFormatGameSelected?.type.equals("sub_grupal", ignoreCase = true)) {
            formatSubGroupsKeysJson()
        } else if (baseFormatGameSelected?.type.equals("pair_versus", ignoreCase = true)) {
            formatPairVsJson()
        } else {
            ""
        }
        return jsonString
    }

    /**
     * With a null base only the first key is written, and the null id is concatenated as the text
     * "null". Otherwise every option key is always written, while the pair keys and IDPartida are
     * optional.
     */
    fun formatPairVsJson(): String {
        //{"IDFormatoJuego":"","UsarHandicap":"S","MenorHandicapBajaCero":"N","PorcentajeHandicap":"100"
        // ,"UsarMejorBolaDelGrupo":"S","UsarSumaDelGrupo":"S"
        // ,"Pareja1":{"IDJugador1":"","IDJugador2":""}
        // ,"Pareja2":{"IDJugador1":"","IDJugador2":""}
        // ,"IDPartida":""}
        var jsonStrReturn = "{"


        jsonStrReturn += "\"IDFormatoJuego\":\"" + baseFormatGameSelected?.id + '"'
        if (baseFormatGameSelected != null) {

            jsonStrReturn += (",\"UsarHandicap\":\"" + checkToServiceField(useHandicap)
                    + "\"")
            jsonStrReturn += (",\"MenorHandicapBajaCero\":\"" + checkToServiceField(
                useHandicapMinorToZero
            ) + "\"")
            jsonStrReturn += (",\"PorcentajeHandicap\":\"" + percentHdc + "\"")

            jsonStrReturn += (",\"UsarMejorBolaDelGrupo\":\"" + checkToServiceField(
                useBestBall
            ) + "\"")
            jsonStrReturn += (",\"UsarSumaDelGrupo\":\"" + checkToServiceField(useSumGroup) + "\"")


            try {
                // Only the first two entries of each pair list are sent. A list of three players
                // loses the third, and an empty or null list leaves out that Pareja key entirely.
                if (playersPair1 != null && playersPair1!!.isNotEmpty()) {
                    val p1 = playersPair1!![0]
                    // A pair list with only one entry sends null as its second player.
                    val p2 = playersPair1!!.getOrNull(1)

                    // A null entry in the list is written with the text "null" as its id, because
                    // the safe call yields null inside the concatenation.
                    jsonStrReturn += (",\"Pareja1\":{\"IDJugador1\":\"" + p1?.id + "\",\"IDJugador2\":\"" + p2?.id + "\"}")
                }
                if (playersPair2 != null && playersPair2!!.isNotEmpty()) {
                    val p1 = playersPair2!![0]
                    val p2 = playersPair2!!.getOrNull(1)

                    jsonStrReturn += (",\"Pareja2\":{\"IDJugador1\":\"" + p1?.id + "\",\"IDJugador2\":\"" + p2?.id + "\"}")
                }
            } catch (e: java.lang.Exception) {
                //ignored
            }


            if (idMatch != null) {
                jsonStrReturn += (",\"IDPartida\":\"" + idMatch + "\"")
            }
        }

        jsonStrReturn += "}"
        return jsonStrReturn
    }

    /**
     * Writes the S/N flags itself instead of calling checkToServiceField. Each option key appears
     * only if the matching show flag on the base format passes checkShowServiceField, so the set
     * of keys depends on the selected format.
     */
    fun formatIndividualNormalJson(): String {
        //{"IDFormatoJuego":"0","UsarHandicap":"S","UsarHandicapCampo":"N","VentajaSeleccionada":"0"
        //,"PorcentajeHandicap":"100","NumeroDeResultados":"1"
        //,"IDPartida":""}
        val txtUseHandicap = if (useHandicap) "S" else "N"
        val txtUseHandicapField = if (useHandicapField) "S" else "N"
        // For example, 3 gives "3" and -1 gives "", so the server receives an empty advantage
        // value instead of a negative number.
        val txtAdvantage = if (advantageSelected == -1) "" else advantageSelected.toString()

        var jsonStrReturn = "{"

        jsonStrReturn += "\"IDFormatoJuego\":\"" + baseFormatGameSelected?.id + '"'
        if (baseFormatGameSelected != null) {
            if (checkShowServiceField(baseFormatGameSelected?.showUseHandicap)) {
                jsonStrReturn += (",\"UsarHandicap\":\"" + txtUseHandicap + "\"")
            }
            if (checkShowServiceField(baseFormatGameSelected?.showUseFieldHandicap)) {
                jsonStrReturn += (",\"UsarHandicapCampo\":\"" + txtUseHandicapField + "\"")
            }
            if (checkShowServiceField(baseFormatGameSelected?.showSelectAdvantage)) {
                jsonStrReturn += (",\"VentajaSeleccionada\":\"" + txtAdvantage + "\"")
            }
            if (checkShowServiceField(baseFormatGameSelected?.showHandicapPercent)) {
                jsonStrReturn += (",\"PorcentajeHandicap\":\"" + percentHdc + "\"")
            }
            if (checkShowServiceField(baseFormatGameSelected?.showNumResults)) {
                jsonStrReturn += (",\"NumeroDeResultados\":\"" + numResults + "\"")
            }
            if (idMatch != null) {
                jsonStrReturn += (",\"IDPartida\":\"" + idMatch + "\"")
            }
        }
        jsonStrReturn += "}"
        return jsonStrReturn
    }

    /**
     * Unlike the other builders, this one does not check for a null base: all keys are always
     * written, and only IDPartida is optional.
     */
    fun formatIndividualVsJson(): String {
        //{"IDFormatoJuego":"","JuegoPorHoyosMatch":"S|N","JuegoPorGolpesMedal":"S|N"
        // ,"UsarHandicap":"S|N","UsarHandicapCampo":"N","PorcentajeHandicap":"100"
        // ,"MenorHandicapBajaCero":"S|N","IDJugador1":"","IDJugador2":""
        // ,"IDPartida":""}
        val p1Id: String = if (singleplayerSelected != null) singleplayerSelected?.id!! else ""
        val p2Id: String = if (secondplayerSelected != null) secondplayerSelected?.id!! else ""

        var jsonStrReturn = "{"


        jsonStrReturn += "\"IDFormatoJuego\":\"" + baseFormatGameSelected?.id + '"'
        jsonStrReturn += (",\"JuegoPorHoyosMatch\":\"" + checkToServiceField(useMatch) + "\"")


        jsonStrReturn += (",\"JuegoPorGolpesMedal\":\"" + checkToServiceField(useMedal) + "\"")
        jsonStrReturn += (",\"UsarHandicap\":\"" + checkToServiceField(useHandicap) + "\"")
        // Always "N", whatever useHandicapField holds, so that flag has no effect in this mode.
        jsonStrReturn += (",\"UsarHandicapCampo\":\"N\"")
        jsonStrReturn += (",\"PorcentajeHandicap\":\"" + percentHdc + "\"")
        jsonStrReturn += (",\"MenorHandicapBajaCero\":\"" + checkToServiceField(
            useHandicapMinorToZero
        ) + "\"")


        jsonStrReturn += (",\"IDJugador1\":\"" + p1Id + "\"")
        jsonStrReturn += (",\"IDJugador2\":\"" + p2Id + "\"")


        if (idMatch != null) {
            jsonStrReturn += (",\"IDPartida\":\"" + idMatch + "\"")
        }

        jsonStrReturn += "}"
        return jsonStrReturn
    }

    /**
     * For one subgroup holding players with ids 1 and 2, the result contains
     * ,"SubGrupos":[{"IDSubGrupo":"…","Jugadores":[{ "IDJugador":"1"},{ "IDJugador":"2"}]}].
     */
    fun formatSubGroupsKeysJson(): String {
        //{"IDFormatoJuego" :""
        // ,"PorcentajeHandicap" :""
        // ,"UsarMejorBolaDelGrupo" : "S|N"
        // ,"UsarSumaDelGrupo" : "S|N"
        // ,"SubGrupos" : [{"IDSubGrupo" : "01"
        //      ,"Jugadores": [{"IDJugador" :""},{"IDJugador" :""}]
        //    },{"IDSubGrupo" : "02"
        //      ,"Jugadores": [{"IDJugador" :""},{"IDJugador" :""}]
        var jsonStrReturn = "{"


        jsonStrReturn += "\"IDFormatoJuego\":\"" + baseFormatGameSelected?.id + '"'
        if (baseFormatGameSelected != null) {
            // Only the handicap percentage depends on a show flag here, while the best-ball and
            // sum flags are always sent.
            if (checkShowServiceField(baseFormatGameSelected?.showHandicapPercent)) {
                jsonStrReturn += (",\"PorcentajeHandicap\":\"" + percentHdc + "\"")
            }

            jsonStrReturn += (",\"UsarMejorBolaDelGrupo\":\"" + checkToServiceField(
                useBestBall
            ) + "\"")

            jsonStrReturn += (",\"UsarSumaDelGrupo\":\"" + checkToServiceField(useSumGroup) + "\"")



            var multiSubGrupos = ""
            // An empty subgroups list still writes "SubGrupos":[]. A subgroup whose players are
            // all null writes "Jugadores":[].
            for (subgroup in subgroups) {

                if (multiSubGrupos.isNotEmpty()) {
                    multiSubGrupos += ","
                }
                var namePlayers = ""
                for (player in subgroup.players) {

                    if (player == null) continue

                    if (namePlayers.isNotEmpty()) {
                        namePlayers += ","
                    }
                    namePlayers += "{ \"IDJugador\":\"" + player.id + "\"}"
                }


                namePlayers = "\"Jugadores\":[$namePlayers]"
                // The IDSubGrupo value is taken from the class field idSubGroup, not from the
                // subgroup object being looped over.
                multiSubGrupos += "{\"IDSubGrupo\":\"$idSubGroup\",$namePlayers}"
            }
            multiSubGrupos = "[$multiSubGrupos]"
            jsonStrReturn += (",\"SubGrupos\":$multiSubGrupos")
            if (idMatch != null) {
                jsonStrReturn += (",\"IDPartida\":\"" + idMatch + "\"")
            }
        }

        jsonStrReturn += "}"
        return jsonStrReturn
    }

    /**
     * Returns true for every individual, grupal and sub_grupal game, whoever is asked about. For
     * the versus modes it compares ids, and any other type, or a null base, returns false.
     */
    fun containsSelfPlayer(selfPlayer: GameGolfPlayer): Boolean {
        if (baseFormatGameSelected?.type.equals("individual", ignoreCase = true)
            || baseFormatGameSelected?.type.equals(
                "grupal",
                ignoreCase = true
            )
        ) {
            return true
        }
        if (baseFormatGameSelected?.type.equals("sub_grupal", ignoreCase = true)) {
            // sub-group membership is not checked
            return true
        }
        if (baseFormatGameSelected?.type.equals(
                "individual_versus",
                ignoreCase = true
            )
        ) {
            // Players are matched only by id. A selfPlayer whose id equals a selected player's id
            // counts as a member, even if it is a different object.
            if ((singleplayerSelected != null)
                && selfPlayer.id.equals(singleplayerSelected?.id)
            ) {
                return true
            }
            if ((secondplayerSelected != null)
                && selfPlayer.id.equals(secondplayerSelected?.id)
            ) {
                return true
            }
        }
        if (baseFormatGameSelected?.type.equals("pair_versus", ignoreCase = true)) {
            // A pair list with a single entry has no second player to compare.
            try {
                // As in formatPairVsJson, only indices 0 and 1 of each pair list are checked, so a
                // player at index 2 or later is reported as not in the game.
                if (playersPair1 != null && playersPair1!!.isNotEmpty()) {
                    val p1: GamePlayer? = playersPair1!![0]
                    val p2: GamePlayer? = playersPair1!!.getOrNull(1)

                    if ((p1 != null)
                        && selfPlayer.id.equals(p1.id)
                    ) {
                        return true
                    }
                    if ((p2 != null)
                        && selfPlayer.id.equals(p2.id)
                    ) {
                        return true
                    }
                }
                if (playersPair2 != null && playersPair2!!.isNotEmpty()) {
                    val p1: GamePlayer? = playersPair2!![0]
                    val p2: GamePlayer? = playersPair2!!.getOrNull(1)
                    if ((p1 != null)
                        && selfPlayer.id.equals(p1.id)
                    ) {
                        return true
                    }
                    if ((p2 != null)
                        && selfPlayer.id.equals(p2.id)
                    ) {
                        return true
                    }
                }
            } catch (e: Exception) {
            }
        }


        return false
    }

    /**
     * Changes state only for individual_versus: when both players are set and selfPlayer matches
     * the first one by id, the two are swapped so that selfPlayer ends up second. Every other type
     * returns without changing anything.
     */
    fun ToEditioLogic(selfPlayer: GameGolfPlayer?) {
        if (baseFormatGameSelected?.type.equals("individual", ignoreCase = true)
            || baseFormatGameSelected?.type.equals(
                "grupal",
                ignoreCase = true
            )
        ) {
            return
        }
        if (baseFormatGameSelected?.type.equals(
                "individual_versus",
                ignoreCase = true
            )
        ) {
            // The swap needs both players to be set. If secondplayerSelected were null, the swap
            // would move selfPlayer into the second slot and leave the first slot empty.
            if ((singleplayerSelected != null)
                && (secondplayerSelected != null) && selfPlayer != null && selfPlayer.id.equals(
                    singleplayerSelected?.id
                )
            ) {

                // The temporary copies keep both references while the swap runs, since assigning
                // singleplayerSelected first would otherwise overwrite the value still needed.
                val lLocal: GamePlayer? = singleplayerSelected
                val lVisit: GamePlayer? = secondplayerSelected

                singleplayerSelected = lVisit
                secondplayerSelected = lLocal
            }
        }
        if (baseFormatGameSelected?.type.equals("sub_grupal", ignoreCase = true)) {
            return
        }
        if (baseFormatGameSelected?.type.equals("pair_versus", ignoreCase = true)) {
            return
        }
    }

    /**
     * Always returns false here. Subclasses can override this open method to give a real
     * membership check.
     */
    open fun validateIfPlayerIsInFormatGame(player: GamePlayer?): Boolean {
        return false
    }
}
