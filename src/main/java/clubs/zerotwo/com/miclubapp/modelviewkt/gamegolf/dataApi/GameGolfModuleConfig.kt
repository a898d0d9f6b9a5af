/*
 * Holds the golf-game module settings that Gson reads from JSON. For each of the play, handicap,
 * groups and games entries it keeps a hide flag, an icon and a label, and it adds a tutorial hide
 * flag and a nested new-player dialog config. Every property is nullable, so any key missing from
 * the JSON leaves that property null.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi

import com.google.gson.annotations.SerializedName

/**
 * The hide flags are kept as raw strings rather than booleans, so whatever reads them must decide
 * which text means hidden.
 */
data class GameGolfModuleConfig(@SerializedName("OcultaJugar") val hidePlay:String?,
                                @SerializedName("IconoJugar") val iconPlay:String?,
                                @SerializedName("TextoJugar") val textPlay:String?,
                                @SerializedName("OcultarHandicap") val hideHandicap:String?,
                                @SerializedName("IconoHandicap") val iconHandicap:String?,
                                @SerializedName("TextoHandicap") val textHandicap:String?,
                                @SerializedName("OcultarGrupos") val hideGroups:String?,
                                @SerializedName("IconoGrupos") val iconGroups:String?,
                                @SerializedName("TextoGrupos") val textGroups:String?,
                                @SerializedName("OcultarJuegos") val hideGames:String?,
                                @SerializedName("IconoJuegos") val iconGames:String?,
                                @SerializedName("TextoJuegos") val textGames:String?,
                                @SerializedName("OcultarTutorial") val hideTutorial:String?,
                                @SerializedName("DialogoNuevoJugador")val newPlayerDialog:GameGolfNewPlayerConfig?)
