/*
 * Gson models of a game in play, as the holes table reads them: the game with its holes, players
 * and result sections, and the rows inside them. Any section may be null, and the screen draws
 * only the sections present.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi

import com.google.gson.annotations.SerializedName

/**
 * A game as played: its holes with the strokes entered, and the results the server computes.
 */
data class GameGolfPlayGame(
    @SerializedName("IDPartida") val idGame: String?,
    @SerializedName("NombreCampo") val nameGolfCourse: String?,
    @SerializedName("Formato") val format: GameGolfFormatGame?,
    @SerializedName("Jugadores") val players: List<GamePlayer>?,
    @SerializedName("Hoyos") val holes: List<GameGolfHole>?,
    @SerializedName("ResultadosVS") val resultsVS: List<GameGolfCardVSDetailHoleResult>?,
    @SerializedName("ResultadosParejas") val resultsPairs: List<GameGolfCardPairVSDetailHoleResult>?,
    @SerializedName("TotalParejas") val totalPairs: GameGolfCardPairVSDetailTotalResult?,
    @SerializedName("TarjetaParejas") val cardPairs: GameGolfPairFormatVSCard?,
    @SerializedName("Totales") val totals: List<GameGolfPlayerTotal>?
)

/**
 * One hole. strokes holds what each player has entered so far.
 */
data class GameGolfHole(
    @SerializedName("Hoyo") val id: String?,
    @SerializedName("Par") val par: String?,
    @SerializedName("Golpes") val strokes: List<GameGolfStroke>?
)

/**
 * Also built by the app and serialized with these names when strokes are sent.
 */
data class GameGolfStroke(
    @SerializedName("IDJugador") val idPlayer: String?,
    @SerializedName("Golpes") val strokes: String?
)

/**
 * One player's gross and net totals.
 */
data class GameGolfPlayerTotal(
    @SerializedName("Nombre") val name: String?,
    @SerializedName("Bruto") val gross: String?,
    @SerializedName("Neto") val net: String?
)

data class GameGolfCourse(
    @SerializedName("IDCampo") val id: String?,
    @SerializedName("Nombre") val name: String?
)
