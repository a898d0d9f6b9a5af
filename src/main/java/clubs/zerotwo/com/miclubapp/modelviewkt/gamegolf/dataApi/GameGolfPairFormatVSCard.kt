/*
 * Carries the decoded labels for a versus scorecard between two pairs, with top, bottom and shape
 * texts for holes 1-9, holes 10-18 and the total. ToVisual copies them into a GameGolfGamerPairVS.
 * Gson fills the nullable properties from the Spanish-keyed JSON, and ToVisual is then called on
 * the decoded instance.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi

import clubs.zerotwo.com.miclubapp.utils.toStringEmpty
import com.google.gson.annotations.SerializedName

/**
 * Keys such as Hoyos1-9Top contain hyphens, which cannot appear in a Kotlin identifier, so these
 * properties can only be bound through their SerializedName annotations.
 */
data class GameGolfPairFormatVSCard(@SerializedName("TituloTarjeta") val title:String?,
                                    @SerializedName("LabelPareja1") val labelPlayer1:String?,
                                    @SerializedName("LabelPareja2") val labelPlayer2:String?,
                                    @SerializedName("Hoyos1-9Top") val holes9Top:String?,
                                    @SerializedName("Hoyos1-9Bottom") val holes9Bottom:String?,
                                    @SerializedName("Hoyos1-9Forma") val holes9Shape:String?,
                                    @SerializedName("Hoyos10-18Top") val holes18Top:String?,
                                    @SerializedName("Hoyos10-18Bottom") val holes18Bottom:String?,
                                    @SerializedName("Hoyos10-18Forma") val holes18Shape:String?,
                                    @SerializedName("TotalTop") val totalTop:String?,
                                    @SerializedName("TotalBottom") val totalBottom:String?,
                                    @SerializedName("TotalForma") val totalShape:String? ){
    fun ToVisual() : GameGolfGamerPairVS {
        // Arguments are matched by position, so the 1-9, 10-18 and total groups must stay in the
        // same order as GameGolfGamerPairVS's constructor parameters. Title is passed through
        // unchanged, while every other field goes through toStringEmpty.
        return GameGolfGamerPairVS(title,
                labelPlayer1.toStringEmpty(),
                labelPlayer2.toStringEmpty(),
                holes9Top.toStringEmpty(),
                holes9Bottom.toStringEmpty(),
                holes9Shape.toStringEmpty(),
                holes18Top.toStringEmpty(),
                holes18Bottom.toStringEmpty(),
                holes18Shape.toStringEmpty(),
                totalTop.toStringEmpty(),
                totalBottom.toStringEmpty(),
                totalShape.toStringEmpty())
    }

}
