package clubs.zerotwo.com.miclubapp.net;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.wrappers.ClubGalleryPhoto;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.billing.ClubBillingConfig;
import clubs.zerotwo.com.miclubapp.wrappers.billing.ClubBillingResponse;
import clubs.zerotwo.com.miclubapp.wrappers.checkinglaboral.ClubCheckingLaborExtraHour;
import clubs.zerotwo.com.miclubapp.wrappers.editprofile.ClubPhotoValidation;
import clubs.zerotwo.com.miclubapp.wrappers.events.ClubField;
import clubs.zerotwo.com.miclubapp.wrappers.pay.PayWompiFont;
import clubs.zerotwo.com.miclubapp.wrappers.publicsection.news.ClubPublicNews;
import clubs.zerotwo.com.miclubapp.wrappers.publicsection.news.ClubPublicNewsConfig;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResGuestPrev;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.dateshours.ClubResDateHour;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.dateshours.ClubResDateHours;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.myrecords.ClubMyResRecord;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;
import org.springframework.util.MultiValueMap;

/**
 *
 * Cliente del servicio REST
 */

public class ClubServiceClient {

    /**
     * Every request method follows the same pattern. It returns null when gContext or mMapper is
     * null, when the body is null or empty, or when parsing fails. A false status becomes a
     * ServerDataException, and unexpected exceptions become a TimeOutException. Callers must
     * handle all three outcomes.
     */
    ClubServiceRestPort proxy;
    String serverDeviceValue = "Android";
    /**
     * This is prepended to server messages with a space between them. While it stays empty, a
     * server message "x" becomes " x".
     */
    String serverErrorResponse ="";
    Context gContext;
    /**
     * Parsing happens only while this mapper is set. Otherwise every call returns null without
     * reading the body.
     */
    private ObjectMapper mMapper;

    /*
    Errores Genericos
     */
    public class TimeOutException extends Exception {
    }

    public class ServerDataException extends Exception{

        public ServerDataException(String strMsg){
            super(strMsg);
        }
    }


    /*Acciones */

    String serverActionValidateChangePhoto ="validarcambiofotoperfilusuario";
    String serverActionGetMyExtraHoursChekingLabor = "getmishorasextras";
    String servergetActionExternalGuestReservation = "getcamposinvitadoexterno";
    String servergetActionPublicConfigNews = "getconfiguracionnoticiaspublicas";
    String servergetActionPublicNews = "getnoticiaspublicas";
    String serverActionGetConfigBilling = "getconfiguracionfactura";
    String serverActionGetReservationRecords = "gethistorialmisreservas";
    String servergetActionPrevExternalGuest = "getinvitadosexternosreservas";
    String serverActionGetValidateExternalCode = "verificarcodigocortesiareservas";

    public List<ClubField> getExternalGuestFieldsService(String idClub, String IdElement, String idMember) throws IOException ,TimeOutException,ServerDataException{

        if(gContext!=null){

            ClubApplication mcApp = (ClubApplication)gContext.getApplicationContext();
            ClubContext mContext = mcApp.getContext();
            try {

                // A token is fetched for each request and passed as the last authentication
                // argument.
                String strFullToken = TokenHelper.getToken(this);
                // The club id argument goes after the current club id and the member and element
                // ids. The order must match the proxy signature, since all of them are plain
                // strings.
                String strJson =  proxy.getServerServiceMemberAction(servergetActionExternalGuestReservation, mContext.getCurrentIdClub(), idMember, IdElement, idClub, "52", serverDeviceValue, mContext.getUserType(), strFullToken);

                if (strJson != null && !TextUtils.isEmpty(strJson) && mMapper!=null){

                    ClubServerResponse<List<ClubField>> serverListFromServer = mMapper.readValue(strJson, new TypeReference<ClubServerResponse<List<ClubField>>>() {});
                    if (serverListFromServer.status) {

                        // A true status with null data is treated as a failure and reported using
                        // the server message.
                        if(serverListFromServer.data!=null){
                            return serverListFromServer.data;

                        } else {
                            throw new ServerDataException(serverErrorResponse+" "+serverListFromServer.message);
                        }
                    } else{
                        throw new ServerDataException(serverErrorResponse+" "+serverListFromServer.message);
                    }
                }
            }catch(JsonProcessingException e){
                Log.d("json_Error", e.toString());
            }catch(IOException e){
                throw e;
            }catch(ServerDataException e){
                throw e;
            }
            catch (Exception e){
                // Any other exception raised inside the try, including runtime ones, reaches the
                // caller as a TimeOutException with no message or cause. This is true whether or
                // not a timeout happened.
                throw new TimeOutException();
            }
        }

        return null;

    }

    public ClubPublicNewsConfig getPublicNewsConfig() throws IOException ,TimeOutException,ServerDataException{

        if(gContext!=null){

            ClubApplication mcApp = (ClubApplication)gContext.getApplicationContext();
            ClubContext mContext = mcApp.getContext();
            try {

                String strFullToken = TokenHelper.getToken(this);
                String strJson =  proxy.getServerAction(servergetActionPublicConfigNews, mContext.getCurrentIdClub(), "52", serverDeviceValue, mContext.getUserType(), strFullToken);

                if (strJson != null && !TextUtils.isEmpty(strJson) && mMapper!=null){

                    // The server sends a list, but only its first element is used as the
                    // configuration. An empty or null list is reported as a ServerDataException.
                    ClubServerResponse<List<ClubPublicNewsConfig>> serverListFromServer = mMapper.readValue(strJson, new TypeReference<ClubServerResponse<List<ClubPublicNewsConfig>>>() {});
                    if (serverListFromServer.status) {

                        if(serverListFromServer.data!=null && serverListFromServer.data.size()>0){

                            return serverListFromServer.data.get(0);

                        } else {
                            throw new ServerDataException(serverErrorResponse+" "+serverListFromServer.message);
                        }
                    } else{
                        throw new ServerDataException(serverErrorResponse+" "+serverListFromServer.message);
                    }
                }
            }catch(JsonProcessingException e){
                Log.d("json_Error", e.toString());
            }catch(IOException e){
                throw e;
            }catch(ServerDataException e){
                throw e;
            }
            catch (Exception e){
                throw new TimeOutException();
            }
        }

        return null;
    }

    public List<ClubPublicNews> getNewsPublic() throws IOException ,TimeOutException,ServerDataException{

        if(gContext!=null){


            ClubApplication mcApp = (ClubApplication)gContext.getApplicationContext();
            ClubContext mContext = mcApp.getContext();
            try {

                String strFullToken = TokenHelper.getToken(this);
                String strJson =  proxy.getServerAction(servergetActionPublicNews, mContext.getCurrentIdClub(), "52", serverDeviceValue, mContext.getUserType(), strFullToken);

                if (strJson != null && !TextUtils.isEmpty(strJson) && mMapper!=null){

                    ClubServerResponse<List<ClubPublicNews>> serverListFromServer = mMapper.readValue(strJson, new TypeReference<ClubServerResponse<List<ClubPublicNews>>>() {});
                    if (serverListFromServer.status) {

                        // A null list with a true status is reported as a ServerDataException. An
                        // empty list is returned as is.
                        if(serverListFromServer.data!=null ){

                            return serverListFromServer.data;

                        } else {
                            throw new ServerDataException(serverErrorResponse+" "+serverListFromServer.message);
                        }
                    } else{
                        throw new ServerDataException(serverErrorResponse+" "+serverListFromServer.message);
                    }
                }
            }catch(JsonProcessingException e){
                Log.d("json_Error", e.toString());
            }catch(IOException e){
                throw e;
            }catch(ServerDataException e){
                throw e;
            }
            catch (Exception e){
                throw new TimeOutException();
            }
        }

        return null;
    }

    public List<PayWompiFont> getWompiPaysFonts() throws IOException ,TimeOutException,ServerDataException{

        if(gContext!=null){


            ClubApplication mcApp = (ClubApplication)gContext.getApplicationContext();
            ClubContext mContext = mcApp.getContext();
            // This runs outside the try, so anything it throws is not converted to
            // TimeOutException.
            String idKey = mContext.getMemberInfo(null).idMember;

            try {

                String strFullToken = TokenHelper.getToken(this);
                String strJson =  proxy.getServerMemberUserAction("getfuentespagowompi", mContext.getCurrentIdClub(),mContext.getKeyParamWSUserId(), idKey,"52", serverDeviceValue, mContext.getUserType(), strFullToken);

                if (strJson != null && !TextUtils.isEmpty(strJson) && mMapper!=null){

                    ClubServerResponse<List<PayWompiFont>> serverListFromServer = mMapper.readValue(strJson, new TypeReference<ClubServerResponse<List<PayWompiFont>>>() {});
                    // Data is returned even when it is null, so a true status can still produce a
                    // null result.
                    if (serverListFromServer.status) {

                        return serverListFromServer.data;

                    } else{
                        throw new ServerDataException(serverErrorResponse+" "+serverListFromServer.message);
                    }
                }
            }catch(JsonProcessingException e){
                Log.d("json_Error", e.toString());
            }catch(IOException e){
                throw e;
            }catch(ServerDataException e){
                throw e;
            }
            catch (Exception e){
                throw new TimeOutException();
            }
        }

        return null;
    }

    public List<ClubCheckingLaborExtraHour> getCheckingLaborExtraHours(String idMember) throws IOException ,TimeOutException,ServerDataException{

        if(gContext!=null){

            ClubApplication mcApp = (ClubApplication)gContext.getApplicationContext();
            ClubContext mContext = mcApp.getContext();
            try {

                String strFullToken = TokenHelper.getToken(this);
                String strJson =  proxy.getServerMemberUserAction(serverActionGetMyExtraHoursChekingLabor, mContext.getCurrentIdClub(),mContext.getKeyParamWSUserId(), idMember,"52", serverDeviceValue, mContext.getUserType(), strFullToken);

                if (strJson != null && !TextUtils.isEmpty(strJson) && mMapper!=null){

                    ClubServerResponse<List<ClubCheckingLaborExtraHour>> serverListFromServer = mMapper.readValue(strJson, new TypeReference<ClubServerResponse<List<ClubCheckingLaborExtraHour>>>() {});
                    if (serverListFromServer.status) {

                        if(serverListFromServer.data!=null){
                            return serverListFromServer.data;

                        } else {
                            throw new ServerDataException(serverErrorResponse+" "+serverListFromServer.message);
                        }
                    } else{
                        throw new ServerDataException(serverErrorResponse+" "+serverListFromServer.message);
                    }
                }
            }catch(JsonProcessingException e){
                Log.d("json_Error", e.toString());
            }catch(IOException e){
                throw e;
            }catch(ServerDataException e){
                throw e;
            }catch (Exception e){
                throw new TimeOutException();
            }
        }

        return null;

    }

    public ClubPhotoValidation validateUserChangePhoto() throws IOException ,TimeOutException,ServerDataException {

        if(gContext!=null){

            ClubApplication mcApp = (ClubApplication)gContext.getApplicationContext();
            ClubContext mContext = mcApp.getContext();
            // This runs outside the try, so anything it throws is not converted to
            // TimeOutException.
            String idKey = mContext.getMemberInfo(null).idMember;
            try {

                String strFullToken = TokenHelper.getToken(this);
                String strJson =  proxy.getServerMemberUserAction(serverActionValidateChangePhoto, mContext.getCurrentIdClub(),mContext.getKeyParamWSUserId(), idKey,"52", serverDeviceValue, mContext.getUserType(), strFullToken);

                if (strJson != null && !TextUtils.isEmpty(strJson) && mMapper!=null){

                    ClubServerResponse<ClubPhotoValidation> serverListFromServer = mMapper.readValue(strJson, new TypeReference<ClubServerResponse<ClubPhotoValidation>>() {});
                    // When status is true but data is null, no exception is thrown and the method
                    // falls through to return null.
                    if (serverListFromServer.status) {

                        if(serverListFromServer.data!=null  ){

                            return serverListFromServer.data;

                        }
                    } else{

                        // Unlike the list calls, the message is passed on without the
                        // serverErrorResponse prefix.
                        throw new ServerDataException(serverListFromServer.message);
                    }
                }
            }catch(JsonProcessingException e){
                Log.d("json_Error", e.toString());
            }catch(IOException e){
                throw e;
            }catch(ServerDataException e){
                throw e;
            }catch (Exception e){
                throw new TimeOutException();
            }
        }

        return null;

    }

    public List<ClubResDateHours> getReservationDateHoursFilters(String idClub, String idMember, String date, String idConfig, String idResource) throws IOException ,TimeOutException,ServerDataException{

        if(gContext!=null){

            ClubApplication mcApp = (ClubApplication)gContext.getApplicationContext();
            ClubContext mContext = mcApp.getContext();
            try {

                String strFullToken = TokenHelper.getToken(this);
                // The date is the last argument here, after the token. Swapping string arguments
                // compiles without error, so the order must follow the proxy signature.
                String strJson =  proxy.getReservationHoursAction(idClub, idMember, mContext.getCurrentIdClub(), idConfig, idResource,"52", serverDeviceValue,mContext.getUserType(), strFullToken, date);

                if (strJson != null && !TextUtils.isEmpty(strJson) && mMapper!=null){

                    ClubServerResponse<ClubResDateHour> serverListFromServer = mMapper.readValue(strJson, new TypeReference<ClubServerResponse<ClubResDateHour>>() {});
                    if (serverListFromServer.status) {

                        // Only the hours list inside the returned wrapper is handed back. A
                        // missing wrapper or missing hours with a true status gives null rather
                        // than an exception.
                        if(serverListFromServer.data!=null && serverListFromServer.data.hours!=null){
                            return serverListFromServer.data.hours;

                        }
                    } else{
                        throw new ServerDataException(serverListFromServer.message);
                    }
                }
            }catch(JsonProcessingException e){
                Log.d("json_Error", e.toString());
            }catch(IOException e){
                throw e;
            }catch(ServerDataException e){
                throw e;
            }catch (Exception e){
                throw new TimeOutException();
            }
        }

        return null;

    }

    public ClubMyResRecord getMyReservationRecords() throws IOException ,TimeOutException,ServerDataException{

        if(gContext!=null){

            ClubApplication mcApp = (ClubApplication)gContext.getApplicationContext();
            ClubContext mContext = mcApp.getContext();
            String idKey = mContext.getMemberInfo(null).idMember;
            try {

                String strFullToken = TokenHelper.getToken(this);
                String strJson =  proxy.getServerMemberUserAction(serverActionGetReservationRecords, mContext.getCurrentIdClub(),mContext.getKeyParamWSUserId(), idKey,"52", serverDeviceValue, mContext.getUserType(), strFullToken);

                if (strJson != null && !TextUtils.isEmpty(strJson) && mMapper!=null){

                    ClubServerResponse<ClubMyResRecord> serverDataResponse = mMapper.readValue(strJson, new TypeReference<ClubServerResponse<ClubMyResRecord>>() {});
                    if (serverDataResponse.status) {

                        // Data is returned as is, so a true status with no data gives null.
                        return serverDataResponse.data;

                    } else{
                        throw new ServerDataException(serverDataResponse.message);
                    }
                }
            }catch(JsonProcessingException e){
                Log.d("json_Error", e.toString());
            }catch(IOException e){
                throw e;
            }catch(ServerDataException e){
                throw e;
            }catch (Exception e){
                throw new TimeOutException();
            }
        }

        return null;

    }

    public ClubBillingResponse getUserBillings(String captchaStirng, String typeData, String userNit, String feid, String cafea, String config_id) throws IOException ,TimeOutException,ServerDataException {

        if (gContext != null) {

            ClubApplication mcApp = (ClubApplication) gContext.getApplicationContext();
            ClubContext mContext = mcApp.getContext();
            String idKey = mContext.getMemberInfo(null).idMember;

            try {

                String strFullToken = TokenHelper.getToken(this);
                // Every one of these thirteen arguments is a String, so the order can only be
                // checked against the proxy signature.
                String strJson = proxy.getDateInitEndMemberAction(captchaStirng, config_id, mContext.getCurrentIdClub(), mContext.getKeyParamWSUserId(), idKey, typeData, userNit, feid, cafea, "52", serverDeviceValue, mContext.getUserType(), strFullToken);

                if (strJson != null && !TextUtils.isEmpty(strJson) && mMapper!=null) {



                    ClubServerResponse<List<ClubBillingResponse>> serverDataResponse = mMapper.readValue(strJson, new TypeReference<ClubServerResponse<List<ClubBillingResponse>>>() {});
                    if (serverDataResponse.status) {

                        if(serverDataResponse.data!=null){
                            // If the server returns an empty list, get(0) throws and the generic
                            // catch below turns that into a TimeOutException. If data is null
                            // while status is true, nothing is thrown and the method returns null.
                            ClubBillingResponse cgPresponse = serverDataResponse.data.get(0);
                            if(cgPresponse!=null){
                                return cgPresponse;
                            } else {

                                throw new ServerDataException(serverErrorResponse+" "+serverDataResponse.message);
                            }

                        }
                    } else{
                        throw new ServerDataException(serverErrorResponse+" "+serverDataResponse.message);
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            }catch(IOException e){
                throw e;
            }catch(ServerDataException e){
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }

        return null;

    }
    public ClubBillingConfig getConfigBilling(String config_id) throws IOException ,TimeOutException,ServerDataException {

        if (gContext != null) {

            ClubApplication mcApp = (ClubApplication) gContext.getApplicationContext();
            ClubContext mContext = mcApp.getContext();
            String idKey = mContext.getMemberInfo(null).idMember;

            try {

                String strFullToken = TokenHelper.getToken(this);
                String strJson = proxy.getServerMemberUserActionModuleID(serverActionGetConfigBilling,config_id, mContext.getCurrentIdClub(), mContext.getKeyParamWSUserId(), idKey, "52", serverDeviceValue, mContext.getUserType(), strFullToken);

                if (strJson != null && !TextUtils.isEmpty(strJson) && mMapper!=null) {

                    ClubServerResponse<ClubBillingConfig> serverDataResponse = mMapper.readValue(strJson, new TypeReference<ClubServerResponse<ClubBillingConfig>>() {});
                    if (serverDataResponse.status) {

                        // Data is returned as is, so a true status with no data gives null.
                        return serverDataResponse.data;
                    } else{
                        throw new ServerDataException(serverDataResponse.message);
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            }catch(IOException e){
                throw e;
            }catch(ServerDataException e){
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }

        return null;

    }

    public List<ClubResGuestPrev> getPreviusExternalGuestReservation(String idClub, String idMember, String idUserClub, String idAppointment) throws IOException ,TimeOutException,ServerDataException {

        if(gContext!=null){

            ClubApplication mcApp = (ClubApplication)gContext.getApplicationContext();
            ClubContext mContext = mcApp.getContext();

            try {

                String strFullToken = TokenHelper.getToken(this);
                // idUserClub goes before idClub, and idMember and idAppointment come after the
                // token. The proxy signature fixes this order.
                String strJson =  proxy.getServicePrevGuest(servergetActionPrevExternalGuest, mContext.getCurrentIdClub(), idUserClub, idClub, "52", serverDeviceValue, mContext.getUserType(), strFullToken, idMember, idAppointment);

                if (strJson != null && !TextUtils.isEmpty(strJson) && mMapper!=null){

                    ClubServerResponse<List<ClubResGuestPrev>> serverListFromServer = mMapper.readValue(strJson, new TypeReference<ClubServerResponse<List<ClubResGuestPrev>>>() {});
                    if (serverListFromServer.status) {

                        if(serverListFromServer.data!=null){
                            return serverListFromServer.data;

                        } else {
                            throw new ServerDataException(serverErrorResponse+" "+serverListFromServer.message);
                        }
                    } else{

                        throw new ServerDataException(serverErrorResponse+" "+serverListFromServer.message);
                    }
                }
            }catch(JsonProcessingException e){
                Log.d("json_Error", e.toString());
            }catch(IOException e){
                throw e;
            }catch(ServerDataException e){
                throw e;
            }
            catch (Exception e){
                throw new TimeOutException();
            }
        }

        return null;

    }

    public ClubGalleryPhoto getInfoPhotoDetail(String idExtra, String idKey) throws IOException ,TimeOutException,ServerDataException {

        if(gContext!=null){

            ClubApplication mcApp = (ClubApplication)gContext.getApplicationContext();
            ClubContext mContext = mcApp.getContext();
            String idUser = mContext.getMemberInfo(null).idMember;

            try {

                String strFullToken = TokenHelper.getToken(this);
                String strJson =  proxy.getGalleryDetailPhoto(idExtra,idKey,mContext.getCurrentIdClub(),mContext.getKeyParamWSUserId(),idUser,"52", serverDeviceValue, mContext.getUserType(), strFullToken);

                if (strJson != null && !TextUtils.isEmpty(strJson) && mMapper!=null) {

                    ClubServerResponse<ClubGalleryPhoto> serverDataResponse = mMapper.readValue(strJson, new TypeReference<ClubServerResponse<ClubGalleryPhoto>>() {});
                    if (serverDataResponse.status) {

                        // Data is returned as is, so a true status with no data gives null.
                        return serverDataResponse.data;

                    } else{

                        throw new ServerDataException(serverDataResponse.message);
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            }catch(IOException e){

                throw e;
            }catch(ServerDataException e){

                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }

        return null;

    }

    /**
     * This is the only call without the gContext check, so it runs even before a context is set.
     * It returns the whole parsed response on success and null for an empty body or an unparsed
     * one.
     */
    public ClubServerResponse sendAnalyticApp(MultiValueMap postmap) throws IOException ,JsonProcessingException,TimeOutException,ServerDataException {

        try {

            // This adds the general user parameters into the caller's own map, so the map passed
            // in is changed by the call.
            postmap.putAll(getPostGeneralUserParams());
            String responseOfServer = proxy.setServerPost(postmap);
            // TextUtils.isEmpty also accepts null, so a null response skips parsing and returns
            // null.
            if(!TextUtils.isEmpty(responseOfServer) && mMapper!=null){
                ClubServerResponse<Object> serverDataResponse = mMapper.readValue(responseOfServer, new TypeReference<ClubServerResponse<Object>>() {});
                if(serverDataResponse.status){

                    return serverDataResponse;


                } else{
                    throw new ServerDataException(serverErrorResponse+" "+serverDataResponse.message);
                }
            }



        } catch (JsonProcessingException e) {
            // The JsonProcessingException in the throws clause is never actually thrown, because
            // parse errors are caught here and only logged.
            Log.d("json_Error", e.toString());
        }catch(ServerDataException e){
            throw e;
        }catch(IOException e){
            throw e;
        } catch (Exception e) {
            throw new TimeOutException();
        }
        return null;
    }

    public ClubServerResponse validateCodeReservationExternalGuest(String idConfig, String idClub, String idMember, String idRes, String codeValue, String getQuery, String idGet, String idClubUser) throws IOException ,TimeOutException,ServerDataException {

        if(gContext!=null){

            ClubApplication mcApp = (ClubApplication)gContext.getApplicationContext();
            ClubContext mContext = mcApp.getContext();
            try {

                String strFullToken = TokenHelper.getToken(this);
                // idClubUser is passed before idClub, and idGet comes before getQuery even though
                // the parameters are declared the other way round.
                String strJson =  proxy.validateCodeReservationExternalGuest(serverActionGetValidateExternalCode, idConfig, mContext.getCurrentIdClub(), idClubUser, idClub, idMember, idRes, codeValue, "52", serverDeviceValue, mContext.getUserType(), strFullToken, idGet, getQuery);

                if (strJson != null && !TextUtils.isEmpty(strJson) && mMapper!=null){

                    // The status flag is never checked here, so any parsed response is returned as
                    // is. Callers must read status and message themselves to tell a valid code
                    // from an invalid one.
                    ClubServerResponse serverDataResponse = mMapper.readValue(strJson, new TypeReference<ClubServerResponse>() {});
                    if(serverDataResponse!=null){

                        return serverDataResponse;

                    }
                }
            }catch(JsonProcessingException e){
                Log.d("json_Error", e.toString());
            }catch(IOException e){
                throw e;
            }catch(ServerDataException e){
                throw e;
            }
            catch (Exception e){
                throw new TimeOutException();
            }
        }

        return null;

    }



}
