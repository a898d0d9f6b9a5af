/*
 * Jackson-mapped server response for paying a reservation, with unknown JSON keys ignored. It
 * carries the amount and its display text, an action with POST and PaGo parameters, deposit
 * options, pay-later, local reminder, bonus settings and Wompi configuration. Yes/no flags arrive
 * as strings, and only the reminder flag has a boolean helper here.
 */
package clubs.zerotwo.com.miclubapp.wrappers.pay;

import android.text.TextUtils;

import clubs.zerotwo.com.miclubapp.paGo.model.PGMCResponse;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PayReservationRes {

    /**
     * Numeric total of the reservation; valueTotalDescription carries the text form for display.
     */
    @JsonProperty(value = "ValorReserva")
    public double valueTotal;

    @JsonProperty(value = "ValorPagoTexto")
    public String valueTotalDescription;

    @JsonProperty(value = "Action")
    public String action;

    @JsonProperty(value = "ParametrosPost")
    public List<PayPostParams> paramPost;

    @JsonProperty(value = "ParametrosPaGo")
    public PGMCResponse iapago;

    //Pagar con abonos
    @JsonProperty(value = "PagarTotalLabel")
    public String labelPayTotal;

    @JsonProperty(value = "PagarAbonoLabel")
    public String labelPercentPay;

    /**
     * The yes/no flags in this response stay raw strings; no helper here converts them to
     * booleans.
     */
    @JsonProperty(value = "PermiteSistemaAbono")
    public String allowPercentPaySystem;

    @JsonProperty(value = "OpcionesSistemaAbono")
    public List<PayPercent> percentsSystem;

    //Pagar más tarde
    @JsonProperty(value = "PermitePagarMasTarde")
    public String allowPayLater;

    @JsonProperty(value = "LabelPagarMasTarde")
    public String labelPayLater;

    @JsonProperty(value = "IDReserva")
    public String id;

    //Notificacion local
    @JsonProperty(value = "FechaRecordatorio")
    public String dateNotification;

    @JsonProperty(value = "MensajeRecordatorio")
    public String messageNotification;

    @JsonProperty(value = "PermiteRecordatorio")
    public String allowLocalNotification;

    @JsonProperty(value = "IDTaloneraDisponible")
    public String idTicketAvalaible;

    //Sistema de bonos
    @JsonProperty(value = "PermiteBonos")
    public String allowBonusSystem;

    @JsonProperty(value = "SistemaBonos")
    public PayBonusSystem bonusSystem;

    @JsonProperty(value = "LabelBotonBonos")
    public String labelPayBonus;

    //Wompi
    @JsonProperty(value = "ParametrosWompi")
    public PayWompiConfig wompiConfig;


    /**
     * Only "S", in any letter case, enables the reminder. For example, null, "" and "N" give
     * false, and "s" gives true.
     */
    public boolean isallowLocalNotification(){
        if (TextUtils.isEmpty(allowLocalNotification)){
            return false;
        } else {
            return allowLocalNotification.equalsIgnoreCase("S");
        }
    }
}
