package clubs.zerotwo.com.miclubapp.net;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.employees.wrappers.access.ClubAccessResponse;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.ClubToken;
import clubs.zerotwo.com.miclubapp.wrappers.benefits.Benefit;
import clubs.zerotwo.com.miclubapp.wrappers.benefits.BenefitCategory;
import clubs.zerotwo.com.miclubapp.wrappers.classifieds.ClassifiedConfig;
import clubs.zerotwo.com.miclubapp.wrappers.events.ClubField;
import clubs.zerotwo.com.miclubapp.wrappers.guests.ConfigGuestV1;
import clubs.zerotwo.com.miclubapp.wrappers.mail.ClubMailConfig;
import clubs.zerotwo.com.miclubapp.wrappers.mail.ClubMailType;
import clubs.zerotwo.com.miclubapp.wrappers.missingobj.MissingObjCategory;
import clubs.zerotwo.com.miclubapp.wrappers.missingobj.MissingObjConfig;
import clubs.zerotwo.com.miclubapp.wrappers.news.ClubNewsConfig;
import clubs.zerotwo.com.miclubapp.wrappers.poll.ClubPollResponse;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * Network calls that fetch configuration, lists and lookups from the club server,
 * with the shared token, response parsing and error handling used by each call.
 */
public class ClubServiceClient {

    /**
     * Used only to parse response bodies. While it is null, every method skips parsing and returns
     * null, even after a request that succeeded.
     */
    private ObjectMapper mMapper;

    /**
     * Form keys for the common request fields in getToken. The other calls pass the same values
     * positionally to the proxy.
     */
    String serverAppVersion = "AppVersion";
    String serverDevice = "Dispositivo";
    String serverTypeApp = "TipoApp";
    String serverDeviceValue = "Android";

    /**
     * Action names the server uses to select the operation. Each method sends one of them.
     */
    String serverGetMailTypes = "gettipocorrespondencia";

    //get Token
    String userToken = "YOUR_TOKEN_USER";
    String pwdToken = "YOUR_TOKEN_PASSWORD";
    String actionGetToken = "gettoken";

    String serverGetMailConfig = "getconfiguracioncorrespondencia";

    // GetNews
    String serverActionGetNewsConfig = "getconfiguracionnoticias";

    //get classified config
    String serverClassifiedConfig = "getconfiguracionclasificado";

    /**
     * Each of these is the action sent by exactly one method below.
     */
    String serverActionSearchTag = "getpresalida";
    String serverGetGuestDynamic = "getcamposinvitados";
    String serverGetCofigGuest = "getconfiguracioninvitadosv1";
    String serverGetContractorDynamic = "getcamposcontratista";
    String serverActionBenefits = "getbeneficio";
    String serverActionCategoryBenefits = "getcategoriabeneficio";
    String serverMissingObjConfig = "getconfiguracionobjetosperdidos";
    String serverActionCategoryMissing = "getcategoriaobjetosperdidos";

    /**
     * Fetches the mail types for the current club. Returns null for a null activity, an empty
     * body, an unset mapper, unparsable JSON or a successful response without data.
     */
    public List<ClubMailType> getMailTypes(Activity thisActivity)
            throws IOException, TimeOutException, ServerDataException {

        List<ClubMailType> response = null;

        // With a null activity no request is made and null is returned.
        if (thisActivity != null) {

            // The cast sits outside the try. An application that is not a ClubApplication throws
            // ClassCastException to the caller instead of TimeOutException.
            ClubApplication clubApp = (ClubApplication) thisActivity.getApplication();
            ClubContext ctx = clubApp.getContext();

            try {
                // A token is fetched before every request. Failures there go through the same
                // catches as the request itself.
                String jsonToken = TokenHelper.getToken(this);
                String json = proxy.getServerAction(this.serverGetMailTypes, ctx.getCurrentIdClub(),
                        "52", this.serverDeviceValue, ctx.getUserType(), jsonToken);
                if ((json != null) && (!TextUtils.isEmpty(json)))
                    if (this.mMapper != null) {
                        ClubServerResponse<List<ClubMailType>> convertedResponse = this.mMapper.readValue(json, new TypeReference<ClubServerResponse<List<ClubMailType>>>() {
                        });
                        // A true status with null data returns null, not an exception.
                        if (convertedResponse.status) {
                            response = convertedResponse.data;
                        } else {
                            throw new ServerDataException(convertedResponse.message);
                        }
                    }
            } catch (JsonProcessingException e) {
                // JsonProcessingException is a subclass of IOException, so this catch must stay
                // ahead of the IOException one or the compiler rejects the later catch as
                // unreachable. A parse failure is only logged, and the method returns null.
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;

            } catch (ServerDataException serDataEx) {
                throw serDataEx;
            } catch (Exception e) {
                // Catch-all for anything else, including runtime exceptions such as a
                // NullPointerException from the context or proxy. These are reported as
                // TimeOutException, and the cause is dropped.
                throw new TimeOutException();
            }

        }

        return response;
    }

    /**
     * Fetches polls for a member. type, numItems and idMember are passed through unchanged, and a
     * true status with null data returns null.
     */
    public List<ClubPollResponse> getPollsUser(Activity activity, String idMember, String numItems, String type) throws IOException, TimeOutException, ServerDataException {

        // Stays null unless a successful response is parsed.
        List<ClubPollResponse> response = null;

        if (activity != null) {
            ClubApplication application = (ClubApplication) activity.getApplication();
            ClubContext context = application.getContext();

            try {

                //Obtenemos un token
                String jsonToken = TokenHelper.getToken(this);

                //Ejecutamos la llamada al servicio de votaciones
                String json = proxy.getPollsVotings(type, context.getKeyParamWSUserId(), idMember, numItems, context.getCurrentIdClub(), "52", this.serverDeviceValue, context.getUserType(), jsonToken);

                if ((json != null) && (!TextUtils.isEmpty(json))) {

                    if (this.mMapper != null) {
                        ClubServerResponse<List<ClubPollResponse>> convertedResponse = this.mMapper.readValue(json, new TypeReference<ClubServerResponse<List<ClubPollResponse>>>() {
                        });

                        if (convertedResponse.status) {
                            response = convertedResponse.data;
                        } else {
                            throw new ServerDataException(convertedResponse.message);
                        }
                    }
                }

            } catch (JsonProcessingException e) {
                // Must stay ahead of the IOException catch. A parse failure returns null.
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException serDataEx) {
                throw serDataEx;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }

        return response;
    }

    /**
     * Requests a token, sending the user and password fields together with the club, app version,
     * device, app type and language. Returns the first element of data. Returns null when the body
     * is empty, the mapper is unset or the JSON can't be parsed.
     */
    public ClubToken getToken(ClubContext ctx)
            throws IOException, TimeOutException, ServerDataException {

        ClubToken response = null;

        try {
            // LinkedMultiValueMap keeps insertion order, so the form fields are in the order they
            // are added.
            MultiValueMap<String, Object> params = new LinkedMultiValueMap<>();
            params.add("Usuario", this.userToken);
            params.add("Clave", this.pwdToken);
            params.add("action", this.actionGetToken);
            // ctx is first used inside the try, so a null context comes back as TimeOutException,
            // not NullPointerException.
            params.add("IDClub", ctx.getCurrentIdClub());
            // The same "52" literal that every other request passes positionally is sent here
            // under the AppVersion key.
            params.add(this.serverAppVersion, "52");
            params.add(this.serverDevice, this.serverDeviceValue);
            params.add(this.serverTypeApp, ctx.getUserType());
            params.add("LANG", ctx.getCurrentLocaleLanguage());

            String result = this.proxy.setServerPost(params);
            if (!TextUtils.isEmpty(result)) {

                if (this.mMapper != null) {

                    ClubServerResponse<List<ClubToken>> cleanResponse = this.mMapper.readValue(result, new TypeReference<ClubServerResponse<List<ClubToken>>>() {
                    });
                    // A null data list goes to the ServerDataException branch. An empty list
                    // instead makes get(0) throw IndexOutOfBoundsException, which the catch-all
                    // reports as TimeOutException.
                    if (cleanResponse.status && (cleanResponse.data != null) &&
                            (cleanResponse.data.get(0) != null)) {
                        response = cleanResponse.data.get(0);
                    } else {
                        // This message is fixed and ignores the message field the server sent.
                        throw new ServerDataException("Unathorized");
                    }
                }
            }
        } catch (JsonProcessingException e) {
            // This catch must stay ahead of the IOException catch. An unparsable token response
            // returns null instead of throwing.
            Log.d("json_Error", e.toString());
        } catch (ServerDataException serDataEx) {
            throw serDataEx;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new TimeOutException();
        }

        return response;
    }


    /**
     * Returns only the first configuration in data.
     */
    public ClubMailConfig getMailConfig(Activity thisActivity)
            throws IOException, TimeOutException, ServerDataException {

        ClubMailConfig response = null;

        if (thisActivity != null) {

            ClubApplication clubApp = (ClubApplication) thisActivity.getApplication();
            ClubContext ctx = clubApp.getContext();

            try {

                String jsonToken = TokenHelper.getToken(this);
                String json = proxy.getServerAction(this.serverGetMailConfig, ctx.getCurrentIdClub(),
                        "52", this.serverDeviceValue, ctx.getUserType(),
                        jsonToken);

                if ((json != null) && (!TextUtils.isEmpty(json))) {
                    if (this.mMapper != null) {

                        ClubServerResponse<List<ClubMailConfig>> convertedResponse = this.mMapper.readValue(json, new TypeReference<ClubServerResponse<List<ClubMailConfig>>>() {
                        });
                        // Here an empty or missing list counts as a server error. It is thrown
                        // with the server's message, which may be null.
                        if (convertedResponse.status && (convertedResponse.data != null) &&
                                (convertedResponse.data.size() > 0)) {
                            response = convertedResponse.data.get(0);
                        } else {
                            throw new ServerDataException(convertedResponse.message);
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException serDataEx) {
                throw serDataEx;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }

        return response;
    }

    public ClubNewsConfig getConfigNews(String idClub)
            throws IOException, TimeOutException, ServerDataException {

        // With an empty action and news id, the request uses the news configuration action.
        return getConfigNews(idClub, "", "");
    }

    /**
     * The action may be overridden by the caller. The result is always parsed as a list of
     * ClubNewsConfig, and only its first element is kept.
     */
    public ClubNewsConfig getConfigNews(String idClub, String action, String newsID)
            throws IOException, TimeOutException, ServerDataException {

        ClubNewsConfig response = null;

        // This method depends on gContext rather than an Activity. When gContext is null, no
        // request is made and null is returned.
        if (gContext != null) {

            ClubApplication application = (ClubApplication) gContext.getApplicationContext();
            ClubContext context = application.getContext();

            try {
                String actionToExecute = action;
                // TextUtils.isEmpty is true for null as well as "", so both fall back to the news
                // configuration action.
                if (TextUtils.isEmpty(actionToExecute))
                    actionToExecute = this.serverActionGetNewsConfig;

                //Obtenemos el token.
                String jsonToken = TokenHelper.getToken(this);

                String json = proxy.getServerMemberUserActionModuleID(actionToExecute, newsID,
                        context.getCurrentIdClub(), context.getKeyParamWSUserId(),
                        idClub, "52", this.serverDeviceValue,
                        context.getUserType(), jsonToken);

                if ((json != null) && (!TextUtils.isEmpty(json))) {
                    if (this.mMapper != null) {

                        ClubServerResponse<List<ClubNewsConfig>> convertedResponse =
                                this.mMapper.readValue(json, new TypeReference<ClubServerResponse<List<ClubNewsConfig>>>() {
                                });
                        if (convertedResponse.status && (convertedResponse.data != null) &&
                                (convertedResponse.data.size() > 0)) {
                            response = convertedResponse.data.get(0);
                        } else {
                            throw new ServerDataException(convertedResponse.message);
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException serDataEx) {
                throw serDataEx;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }

        return response;
    }

    public ClassifiedConfig getClasifiedConfiguration(Activity thisActivity, String idClub)
            throws IOException, TimeOutException, ServerDataException {

        ClassifiedConfig response = null;

        if (thisActivity != null) {
            ClubApplication clubApp = (ClubApplication) thisActivity.getApplication();
            ClubContext ctx = clubApp.getContext();

            try {
                //obtenemos un token
                String jsonToken = TokenHelper.getToken(this);

                String json = proxy.getServerMemberUserAction(this.serverClassifiedConfig,
                        ctx.getCurrentIdClub(), ctx.getKeyParamWSUserId(), idClub,
                        "52", this.serverDeviceValue,
                        ctx.getUserType(), jsonToken);

                if ((json != null) && (!TextUtils.isEmpty(json))) {
                    if (this.mMapper != null) {

                        ClubServerResponse<List<ClassifiedConfig>> convertedResponse =
                                this.mMapper.readValue(json, new TypeReference<ClubServerResponse<List<ClassifiedConfig>>>() {
                        });
                        // A successful response with no items yields null without an error, so
                        // callers must handle a null configuration even on success.
                        if (convertedResponse.status) {
                            if ((convertedResponse.data != null) && (convertedResponse.data.size() > 0)) {
                                response = convertedResponse.data.get(0);
                            }
                        } else {
                            throw new ServerDataException(convertedResponse.message);
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException serDataEx) {
                throw serDataEx;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return response;
    }

    /**
     * goingOut and idClub are passed through unchanged. The current club id from the context is
     * sent separately.
     */
    public ClubAccessResponse searchGuest(Activity thisActivity, String idClub, String goingOut)
            throws IOException, TimeOutException, ServerDataException {

        ClubAccessResponse response = null;

        if (thisActivity != null) {

            ClubApplication clubApp = (ClubApplication) thisActivity.getApplication();
            ClubContext ctx = clubApp.getContext();

            try {
                String jsonToken = TokenHelper.getToken(this);

                String json = proxy.getServerQueryActionUser(this.serverActionSearchTag, ctx.getCurrentIdClub(),
                        idClub, goingOut, "52", this.serverDeviceValue,
                        ctx.getUserType(), jsonToken);

                if ((json != null) && (!TextUtils.isEmpty(json))) {
                    if (this.mMapper != null) {

                        // This action returns a single object in data, not a list.
                        ClubServerResponse<ClubAccessResponse> convertedResponse = this.mMapper.readValue(json, new TypeReference<ClubServerResponse<ClubAccessResponse>>() {
                        });
                        if (convertedResponse.status) {

                            response = convertedResponse.data;
                        } else {
                            throw new ServerDataException(convertedResponse.message);
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException serDataEx) {
                throw serDataEx;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return response;
    }

    public ConfigGuestV1 getConfigGuestV1()
            throws IOException, TimeOutException, ServerDataException {

        ConfigGuestV1 response = null;

        // Uses gContext rather than an Activity. When gContext is null, no request is made and
        // null is returned.
        if (gContext != null) {

            ClubApplication application = (ClubApplication) gContext.getApplicationContext();
            ClubContext context = application.getContext();

            try {
                String jsonToken = TokenHelper.getToken(this);

                String json = proxy.getServerAction(this.serverGetCofigGuest, context.getCurrentIdClub(), "52", this.serverDeviceValue, context.getUserType(), jsonToken);

                if ((json != null) && (!TextUtils.isEmpty(json))) {

                    if (this.mMapper != null) {

                        // data is a single object here, not a list.
                        ClubServerResponse<ConfigGuestV1> convertedResponse = this.mMapper.readValue(json, new TypeReference<ClubServerResponse<ConfigGuestV1>>() {
                        });
                        if (convertedResponse.status) {
                            response = convertedResponse.data;
                        } else {
                            throw new ServerDataException(convertedResponse.message);
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException serDataEx) {
                throw serDataEx;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return response;
    }

    public List<ClubField> getGuestDynamicFields(Activity thisActivity)
            throws IOException, TimeOutException, ServerDataException {

        List<ClubField> response = null;

        if (thisActivity != null) {
            ClubApplication clubApp = (ClubApplication) thisActivity.getApplication();
            ClubContext ctx = clubApp.getContext();

            try {
                // The member id is read before the token is requested. Any runtime failure here
                // skips the request and is reported as TimeOutException.
                String idMember = ctx.getMemberInfo(null).idMember;

                String jsonToken = TokenHelper.getToken(this);
                String json = proxy.getServerMemberUserAction(this.serverGetGuestDynamic, ctx.getCurrentIdClub(),
                        ctx.getKeyParamWSUserId(), idMember, "52", this.serverDeviceValue,
                        ctx.getUserType(), jsonToken);

                if ((json != null) && (!TextUtils.isEmpty(json))) {
                    if (this.mMapper != null) {

                        ClubServerResponse<List<ClubField>> convertedResponse = this.mMapper.readValue(json, new TypeReference<ClubServerResponse<List<ClubField>>>() {
                        });
                        if (convertedResponse.status) {
                            response = convertedResponse.data;
                        } else {
                            throw new ServerDataException(convertedResponse.message);
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException serDataEx) {
                throw serDataEx;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return response;
    }

    /**
     * Same flow as getGuestDynamicFields, but the request is per club only and sends no member id.
     */
    public List<ClubField> getContractorDynamicFields(Activity thisActivity)
            throws IOException, TimeOutException, ServerDataException {

        List<ClubField> response = null;

        if (thisActivity != null) {
            ClubApplication clubApp = (ClubApplication) thisActivity.getApplication();
            ClubContext ctx = clubApp.getContext();

            try {
                String jsonToken = TokenHelper.getToken(this);

                String json = proxy.getServerAction(this.serverGetContractorDynamic, ctx.getCurrentIdClub(),
                        "52", this.serverDeviceValue, ctx.getUserType(),
                        jsonToken);

                if ((json != null) && (!TextUtils.isEmpty(json))) {
                    if (this.mMapper != null) {

                        ClubServerResponse<List<ClubField>> convertedResponse = this.mMapper.readValue(json, new TypeReference<ClubServerResponse<List<ClubField>>>() {
                        });
                        if (convertedResponse.status) {
                            response = convertedResponse.data;
                        } else {
                            throw new ServerDataException(convertedResponse.message);
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;

            } catch (ServerDataException serDataEx) {
                throw serDataEx;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return response;
    }

    public List<BenefitCategory> getCategoriesBenefit(Activity thisActivity, String idMember)
            throws IOException, TimeOutException, ServerDataException {
        List<BenefitCategory> response = null;

        if (thisActivity != null) {
            ClubApplication application = (ClubApplication) thisActivity.getApplication();
            ClubContext cContext = application.getContext();

            try {
                String jsonToken = TokenHelper.getToken(this);
                String json = proxy.getServerMemberUserAction(this.serverActionCategoryBenefits, cContext.getCurrentIdClub(),
                        cContext.getKeyParamWSUserId(), idMember,
                        "52", this.serverDeviceValue,
                        cContext.getUserType(), jsonToken);

                if ((json != null) && (!TextUtils.isEmpty(json))) {
                    if (this.mMapper != null) {
                        ClubServerResponse<List<BenefitCategory>> convertedResponse = this.mMapper.readValue(json, new TypeReference<ClubServerResponse<List<BenefitCategory>>>() {
                        });
                        // A true status with null data is thrown as ServerDataException. An empty
                        // list is returned as is.
                        if (convertedResponse.status) {
                            if (convertedResponse.data != null) {
                                response = convertedResponse.data;
                            } else {
                                throw new ServerDataException(convertedResponse.message);
                            }
                        } else {
                            throw new ServerDataException(convertedResponse.message);
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException serDataEx) {
                throw serDataEx;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return response;
    }

    /**
     * idBenefit, idClubBenfit, categorie and action are passed to the proxy unchanged. Only the
     * user id, club, device and app type come from the context.
     */
    public List<Benefit> getBenefits(Activity thisActivity, String idBenefit, String idClubBenfit,
                                     String categorie, String action)
            throws IOException, TimeOutException, ServerDataException {

        List<Benefit> response = null;

        if (thisActivity != null) {
            ClubApplication application = (ClubApplication) thisActivity.getApplication();
            ClubContext cContext = application.getContext();

            try {
                String jsonToken = TokenHelper.getToken(this);
                String json = proxy.getBenefit(this.serverActionBenefits, cContext.getCurrentIdClub(),
                        idClubBenfit, idBenefit, categorie,
                        cContext.getKeyParamWSUserId(), action,
                        "52", this.serverDeviceValue,
                        cContext.getUserType(), jsonToken);

                if ((json != null) && (!TextUtils.isEmpty(json))) {
                    if (this.mMapper != null) {
                        ClubServerResponse<List<Benefit>> convertedResponse = this.mMapper.readValue(json, new TypeReference<ClubServerResponse<List<Benefit>>>() {
                        });
                        // A true status with null data is thrown like a false status. An empty
                        // list is returned unchanged.
                        if (convertedResponse.status) {
                            if (convertedResponse.data != null) {
                                response = convertedResponse.data;
                            } else {
                                throw new ServerDataException(convertedResponse.message);
                            }
                        } else {
                            throw new ServerDataException(convertedResponse.message);
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException serDataEx) {
                throw serDataEx;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return response;
    }

    /**
     * Returns the first configuration for the member, or null when none is sent.
     */
    public MissingObjConfig getMissingObjConfiguration(Activity thisActivity, String idMember)
            throws IOException, TimeOutException, ServerDataException {

        MissingObjConfig response = null;
        if (thisActivity != null) {
            ClubApplication application = (ClubApplication) thisActivity.getApplication();
            ClubContext cContext = application.getContext();

            try {
                String jsonToken = TokenHelper.getToken(this);
                String json = proxy.getServerMemberUserAction(this.serverMissingObjConfig, cContext.getCurrentIdClub(),
                        cContext.getKeyParamWSUserId(), idMember, "52",
                        this.serverDeviceValue, cContext.getUserType(), jsonToken);
                if ((json != null) && (!TextUtils.isEmpty(json))) {
                    if (this.mMapper != null) {
                        ClubServerResponse<List<MissingObjConfig>> convertedResponse = this.mMapper.readValue(json, new TypeReference<ClubServerResponse<List<MissingObjConfig>>>() {
                        });
                        // Only the first configuration is used. A missing or empty list returns
                        // null without an error.
                        if (convertedResponse.status) {
                            if (convertedResponse.data != null) {
                                if (convertedResponse.data.size() > 0) {
                                    response = convertedResponse.data.get(0);
                                }
                            }
                        } else {
                            throw new ServerDataException(convertedResponse.message);
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException serDataEx) {
                throw serDataEx;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return response;
    }

    public List<MissingObjCategory> getCategoriesMissingObj(Activity thisActivity, String idMember)
            throws IOException, TimeOutException, ServerDataException {

        List<MissingObjCategory> response = null;

        if (thisActivity != null) {
            ClubApplication application = (ClubApplication) thisActivity.getApplication();
            ClubContext cContext = application.getContext();

            try {
                String jsonToken = TokenHelper.getToken(this);
                String json = proxy.getServerMemberUserAction(this.serverActionCategoryMissing, cContext.getCurrentIdClub(),
                        cContext.getKeyParamWSUserId(), idMember,
                        "52", this.serverDeviceValue,
                        cContext.getUserType(), jsonToken);

                if ((json != null) && (!TextUtils.isEmpty(json))) {
                    if (this.mMapper != null) {
                        ClubServerResponse<List<MissingObjCategory>> convertedResponse =
                                this.mMapper.readValue(json, new TypeReference<ClubServerResponse<List<MissingObjCategory>>>() {
                                });
                        // A null list is an error even when the status is true. An empty list is
                        // returned unchanged.
                        if (convertedResponse.status) {
                            if (convertedResponse.data != null) {
                                response = convertedResponse.data;
                            } else {
                                throw new ServerDataException(convertedResponse.message);
                            }
                        } else {
                            throw new ServerDataException(convertedResponse.message);
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException serDataEx) {
                throw serDataEx;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return response;
    }

    /**
     * Both are package-private and are set outside this class. A null proxy fails inside the try
     * and surfaces as TimeOutException. Only getConfigNews and getConfigGuestV1 check gContext for
     * null.
     */
    ClubServiceRestPort proxy;
    Context gContext;


    /**
     * Inner, non-static class: creating one outside this class needs an enclosing instance, as in
     * client.new ServerDataException(msg). It carries the server's message field, which may be
     * null.
     */
    public class ServerDataException extends Exception {

        public ServerDataException(String detailMessage) {
            super(detailMessage);
        }
    }

    /**
     * Also non-static. It has no message or cause, and it stands for every failure that is not an
     * IOException or ServerDataException.
     */
    public class TimeOutException extends Exception {
    }

}
