/*
 * Gson fills the card's circle background colour, bar-code border colour and left logo from the
 * @SerializedName keys; keys absent from the JSON stay null.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.user.dataApi

import com.google.gson.annotations.SerializedName

data class CardMemberV2Configuration(@SerializedName("ColorFondoCirculo") val circleBgColor: String?,
                                     @SerializedName("ColorBordeCodigoBarras") val colorBorderBarCode: String?,
                                     @SerializedName("LogoClubIzquierda") val leftLogoClub: String?)
