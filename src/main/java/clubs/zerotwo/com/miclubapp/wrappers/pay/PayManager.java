/*
 * Process-wide holder for the state of one payment flow. A caller loads it through initPay with
 * the payment options, amount texts, POST parameters, button labels and deposit, pay-later, bonus
 * and Wompi settings. Later code reads these through getters and records the user's choices with
 * setters: selected pay type, percent, action and the bonus start flag. Each initPay call resets
 * the percent choice, the bonus start flag and the Wompi results, so they don't carry over from
 * the previous flow. The Wompi methods change payTypes in place, which is the same list object
 * that was passed to initPay.
 */
package clubs.zerotwo.com.miclubapp.wrappers.pay;

import clubs.zerotwo.com.miclubapp.modelviewkt.dataApi.WompiUserRes;
import clubs.zerotwo.com.miclubapp.modelviewkt.wompi.dataApi.Merchant;
import clubs.zerotwo.com.miclubapp.modelviewkt.wompi.dataApi.WompiPayResponse;
import clubs.zerotwo.com.miclubapp.paGo.model.PGMCResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.springframework.util.MultiValueMap;

/**
 * Manager Singleton para transportar todos los datos relacionados con el pago.
 */

public class PayManager {

    /**
     * Single shared instance; getInstance creates it on first use, and nothing here ever clears
     * it.
     */
    private static PayManager instance;

    private List<PayType> payTypes;
    private PayType payTypeSelected;
    private String value;
    private String descriptionValue;
    private String message;
    /**
     * Multi-value form parameters for the payment POST, next to a flat string map for the web
     * variant; both are stored as given.
     */
    private MultiValueMap<String, Object> postPayParams;
    private HashMap<String, String> postWebParams;
    /**
     * Opaque int stored by initPay and handed back through getParamGoTo; this class does not read
     * it itself.
     */
    private int paramGoTo;
    private String action;
    private PGMCResponse paGoResponse;
    private MultiValueMap<String, Object> aditionalParams;
    private boolean showConfirmScreen;
    
    /**
     * Deposit ("abono") settings: whether partial payment is offered, its choices, the user's pick
     * and the labels for the total and partial buttons.
     */
    private boolean allowPercentPaySystem;
    private PayPercent percentSelected;
    private String labelTotalPay, labelPercentPay;
    private List<PayPercent> percentsSystem;
    
    //Pagar más tarde
    private boolean allowPayLater;
    private String labelPayLater;

    //Sistema PayBonus
    private boolean allowPayBonus;
    private String labePayBonus;
    private PayBonusSystem bonusSystem;
    private boolean startPayPlatformBonusSystem;

    private PayWompiConfig wompiConfig;
    public Merchant wompiMerchantData;
    public WompiUserRes wompiUser;
    public WompiPayResponse transactionResult;
    public String wompiPayType;
    public PayWompiFont wompiPayFontSelected;


    /**
     * Protected constructor, so code outside the package and subclasses cannot create instances
     * directly and goes through getInstance.
     */
    protected PayManager() { }

    /**
     * Lazy creation: the first call builds the instance and every later call returns that same
     * object.
     */
    public static PayManager getInstance(){
        if ( instance == null ){
            instance = new PayManager();
        }
        return instance;
    }

    /**
     * Convenience overload that forwards every argument and passes true for showConfirmScreen.
     */
    public void initPay(List<PayType> pays, String message, String value, String descriptionValue, MultiValueMap<String, Object> postPayParams, HashMap<String, String> postWebParams, int paramGoTo, PGMCResponse paGoResponse, MultiValueMap<String, Object> aditionalParams, boolean allowPercentPaySystem, String labeTotalPay , String labelPercentPay, List<PayPercent> percentsSystem, boolean allowPayLater, String labelPayLater, boolean allowPayBonus, String labePayBonus, PayBonusSystem bonusSystem, PayWompiConfig wompiConfig){
        this.initPay(pays, message, value, descriptionValue, postPayParams, postWebParams, paramGoTo, paGoResponse, true, aditionalParams, allowPercentPaySystem , labeTotalPay, labelPercentPay, percentsSystem, allowPayLater, labelPayLater, allowPayBonus, labePayBonus, bonusSystem, wompiConfig);
    }

    /**
     * Replaces the whole flow state. showConfirmScreen sits between paGoResponse and
     * aditionalParams in this signature, so callers must keep that position. payTypeSelected and
     * action are not assigned here and keep their earlier values.
     */
    public void initPay(List<PayType> pays, String message, String value, String descriptionValue, MultiValueMap<String, Object> postPayParams, HashMap<String, String> postWebParams, int paramGoTo, PGMCResponse paGoResponse, boolean showConfirmScreen, MultiValueMap<String, Object> aditionalParams, boolean allowPercentPaySystem, String labeTotalPay, String labelPercentPay, List<PayPercent> percentsSystem, boolean allowPayLater, String labelPayLater, boolean allowPayBonus, String labePayBonus, PayBonusSystem bonusSystem, PayWompiConfig wompiConfig){
        this.payTypes = pays;
        this.message = message;
        this.value = value;
        this.postPayParams = postPayParams;
        this.postWebParams = postWebParams;
        this.paramGoTo = paramGoTo;
        this.showConfirmScreen = showConfirmScreen;
        this.paGoResponse = paGoResponse;
        this.aditionalParams = aditionalParams;
        this.descriptionValue = descriptionValue;

        this.allowPercentPaySystem = allowPercentPaySystem;
        this.percentsSystem = percentsSystem;
        // A new flow starts with no deposit percent chosen, even if the previous flow had one.
        this.percentSelected = null;

        this.labelTotalPay = labeTotalPay;
        this.labelPercentPay = labelPercentPay;

        this.allowPayLater = allowPayLater;
        this.labelPayLater = labelPayLater;

        this.allowPayBonus = allowPayBonus;
        this.labePayBonus = labePayBonus;
        this.bonusSystem = bonusSystem;
        // The bonus platform flow only becomes active when setStartPayPlatformBonusSystem(true) is
        // called later.
        this.startPayPlatformBonusSystem = false;


        this.wompiConfig = wompiConfig;
        // Clears the merchant, user, transaction result, pay type and selected payment source from
        // any earlier Wompi payment, so only the config carries into the new flow.
        this.wompiMerchantData = null;
        this.wompiUser = null;
        this.transactionResult = null;
        this.wompiPayType = null;
        this.wompiPayFontSelected = null;
    }

    public boolean isShowConfirmScreen(){
        return showConfirmScreen;
    }

    public List<PayType> getPayTypes(){
        return this.payTypes;
    }

    public String getMessage(){
        return this.message;
    }

    public String getValue(){
        return this.value;
    }

    public String getDescriptionValue(){
        return this.descriptionValue;
    }

    public PayType getPayTypeSelected(){
        return this.payTypeSelected;
    }

    public void setPayTypeSelected(PayType p){
        this.payTypeSelected = p;
    }

    public MultiValueMap<String, Object> getPostPayParams(){
        return this.postPayParams;
    }

    public HashMap<String, String> getPostWebParams() { return this.postWebParams; }

    public String getAction(){return this.action; }

    public int getParamGoTo(){return this.paramGoTo; }

    public void setAction(String action){ this.action = action; }

    public MultiValueMap<String, Object> getAditionalParams() {
        return aditionalParams;
    }

    public void setAditionalParams(MultiValueMap<String, Object> aditionalParams) {
        this.aditionalParams = aditionalParams;
    }

    public void setPaGoResponse(PGMCResponse paGoResponse){
        this.paGoResponse = paGoResponse;
    }

    public void setWompiConfig(PayWompiConfig payWompiConfig){
        this.wompiConfig = payWompiConfig;
    }

    public PGMCResponse getPaGoResponse(){
        return this.paGoResponse;
    }

    public String getLabelPayButton() { return labelTotalPay; }

    public String getLabelPayPercentButton() { return labelPercentPay; }

    public boolean allowPayPercentButton() { return allowPercentPaySystem; }

    public List<PayPercent> getPercentPays() { return percentsSystem; }

    public PayPercent percentSelected() { return percentSelected; }

    public void setPercentSelected(PayPercent p) { percentSelected = p; }

    public boolean isAllowPayLater() {
        return allowPayLater;
    }

    public String getLabelPayLater() {
        return labelPayLater;
    }

    public boolean isAllowPayBonus() {
        return allowPayBonus;
    }

    public String getLabePayBonus() {
        return labePayBonus;
    }

    public PayBonusSystem getBonusSystem() {
        return bonusSystem;
    }

    public boolean isStartPayPlatformBonusSystem() {
        return startPayPlatformBonusSystem;
    }

    public void setStartPayPlatformBonusSystem(boolean startPayPlatformBonusSystem) {
        this.startPayPlatformBonusSystem = startPayPlatformBonusSystem;
    }


    /* Wompi Methods */

    public PayWompiConfig getWompiConfig() {
        return wompiConfig;
    }

    /**
     * Inserts at index 0 so the Wompi option leads the list, and creates an empty list first if
     * initPay supplied none. For example, [A, B] becomes [W, A, B].
     */
    public void addPayWompiType(PayType payType){
        if (this.payTypes == null){
            this.payTypes = new ArrayList<>();
        }
        this.payTypes.add(0,payType);
    }

    /**
     * Removes the first element equal to the argument; does nothing if the list is null or the
     * element is absent.
     */
    public void removeOriginalWompiPay(PayType payTypeToRemove){
        if (this.payTypes != null){
            this.payTypes.remove(payTypeToRemove);
        }
    }

    /**
     * Removes only entries flagged isFontPayWompi, so other pay types passed in stay in the list.
     * The argument must be non-null whenever a list exists, because its flag is read.
     */
    public void deletePaySaved(PayType payTypeDeleted){
        if (this.payTypes != null && payTypeDeleted.isFontPayWompi){
            this.payTypes.remove(payTypeDeleted);
        }
    }
}
