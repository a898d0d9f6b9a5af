package clubs.zerotwo.com.miclubapp.net;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.wrappers.ClubGeneralFilter;
import clubs.zerotwo.com.miclubapp.wrappers.ClubSection;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.caddiesrequest.CaddiesRequestClubes;
import clubs.zerotwo.com.miclubapp.wrappers.caddiesrequest.CaddiesRequestConfig;
import clubs.zerotwo.com.miclubapp.wrappers.caddiesrequest.CaddiesRequestServices;
import clubs.zerotwo.com.miclubapp.wrappers.diagnosic.ClubDiagnosicValidation;
import clubs.zerotwo.com.miclubapp.wrappers.directory.ClubContactsConfig;
import clubs.zerotwo.com.miclubapp.wrappers.exchanges.ClubExchangeCity;
import clubs.zerotwo.com.miclubapp.wrappers.exchanges.ClubExchangeCountry;
import clubs.zerotwo.com.miclubapp.wrappers.exchanges.ClubExchangesConfig;
import clubs.zerotwo.com.miclubapp.wrappers.galleries.GalleryConfig;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubAssociatedReservation;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubReservationConfig;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;

/**
 * Client for the club web-service actions. Each method sends a request through proxy with the
 * current club, member and user type. It reads the reply as a ClubServerResponse envelope using
 * mMapper. Status false raises ServerDataException, IOException passes through, bad JSON gives
 * null, and any other exception becomes TimeOutException.
 */
public class ClubServiceClient {
    private ObjectMapper mMapper;   //Serializador de clases en JSON y viceversa

    /**
     * Sent as the device parameter in every request.
     */
    String serverDeviceValue = "Android";
    /**
     * Prepended, followed by a space, to the server message in some ServerDataException cases.
     */
    String serverErrorResponse = "";


    // Acciones genéricas
    String serverActionValidateFillDiagnosic = "validarautodiagnosticousuario";

    // Descarga configuración de pantallas
    String serverActionGetReservationConfig = "getconfiguracionreservas";
    String serverActionGetReservationsCategories = "getcategoriasreservas";
    String serverActionGetClubesAsociatedReservations = "getclubesasociadosreserva";

    String serverActionGetConfigRequestCaddies = "getconfiguracioncaddies";
    String serverActionGetClubesRequestCaddies = "getclubescaddies";
    String serverActionGetServicesRequestCaddies = "getservicioscaddies";

    /**
     * Used instead of serverActionGetClubesRequestCaddies when the user type is "Empleado".
     */
    String serverActionGetEmployeeClubesRequestCaddies = "getclubesagendacaddies";


    //region Excepciones
    public class TimeOutException extends Exception {

    }

    /**
     * Carries the server message from an envelope whose status is false. Like TimeOutException, it
     * is an inner non-static class, so creating one needs a ClubServiceClient instance.
     */
    public class ServerDataException extends Exception {
        public ServerDataException(String message) {
            super(message);
        }
    }
    //endregion

    Context gContext;
    /**
     * Every method calls this without a null check. A missing proxy surfaces as TimeOutException.
     */
    ClubServiceRestPort proxy;


    /**
     * The envelope data is a single validation object, not a list.
     */
    public ClubDiagnosicValidation validateUserFillDiagnosic() throws IOException, ClubServiceClient.TimeOutException, ServerDataException {

        ClubDiagnosicValidation response = null;

        // When no context is set, no request is made and null is returned.
        if(gContext != null) {

            //Obtiene idMember
            ClubContext appContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            // This runs before the try, so a failure while reading member info propagates
            // unchanged instead of becoming TimeOutException.
            String credential = appContext.getMemberInfo(null).idMember;

            try {
                // A token is fetched for every request. Because this is inside the try, any
                // failure other than IOException turns into TimeOutException.
                String token = TokenHelper.getToken(this);
                String serverResponse = proxy.getServerMemberUserAction(serverActionValidateFillDiagnosic, appContext.getCurrentIdClub(), appContext.getKeyParamWSUserId(), credential, "52", serverDeviceValue, appContext.getUserType(),token);
                if (serverResponse != null && !TextUtils.isEmpty(serverResponse)) {

                    // With a null mapper the request has already been sent, but the method still
                    // returns null without error.
                    if(mMapper != null) {

                        //Deserializa datos de respuesta en formato JSON
                        ClubServerResponse<ClubDiagnosicValidation> serverData = mMapper.readValue(serverResponse, new TypeReference<ClubServerResponse<ClubDiagnosicValidation>>() {
                        });

                        // A false status raises the server's message. A true status with null data
                        // leaves the result null.
                        if (!serverData.status) {
                            throw new ServerDataException(serverData.message);
                        }

                        if(serverData.data != null) {
                            response = serverData.data;
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                // Jackson's JsonProcessingException extends IOException, so this catch must stay
                // ahead of the IOException one. Unparseable or mismatched JSON is only logged, and
                // the method returns null instead of throwing.
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                // IOException is rethrown unchanged so the final catch-all does not relabel
                // network errors as TimeOutException.
                throw e;
            } catch (ServerDataException e) {
                // This rethrow is needed. Without it, the status-false exception thrown above
                // would fall into the Exception handler and reach callers as a TimeOutException.
                throw e;
            } catch (Exception e) {
                // Any other exception becomes a TimeOutException with no message and no cause.
                // That includes runtime errors from TokenHelper, from a null proxy or from the
                // request call.
                throw new TimeOutException();
            }
        }

        return response;
    }


    /**
     * The caller chooses the action. The reply must be a list whose first item is the directory
     * configuration.
     */
    public ClubContactsConfig getConfigDirectory (String action) throws IOException, TimeOutException, ServerDataException {

        ClubContactsConfig response = null;

        if(gContext != null) {

            //Obtiene idMember
            ClubContext appContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String credential = appContext.getMemberInfo(null).idMember;

            try {
                String token = TokenHelper.getToken(this);
                String serverResponse = proxy.getServerMemberUserAction(action, appContext.getCurrentIdClub(), appContext.getKeyParamWSUserId(), credential, "52", serverDeviceValue, appContext.getUserType(),token);
                if (serverResponse != null && !TextUtils.isEmpty(serverResponse)) {

                    if(mMapper != null) {

                        //Deserializa datos de respuesta en formato JSON
                        ClubServerResponse<List<ClubContactsConfig>> serverData = mMapper.readValue(serverResponse, new TypeReference<ClubServerResponse<List<ClubContactsConfig>>>() {
                        });

                        if (!serverData.status) {
                            throw new ServerDataException(serverData.message);
                        }

                        // Only the first entry of the list is used and extra entries are ignored.
                        // A null or empty list yields null.
                        if(serverData.data != null && serverData.data.size() > 0) {
                            response = serverData.data.get(0);
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }

        return response;
    }

    /**
     * employeeAction replaces action only when the user type is "Empleado". The first list entry
     * is returned, or null when the list is empty.
     */
    public GalleryConfig getConfigGallery(String action, String employeeAction) throws IOException, TimeOutException, ServerDataException {

        GalleryConfig response = null;

        if(gContext != null) {

            //Obtiene idMember
            ClubContext appContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String credential = appContext.getMemberInfo(null).idMember;

            try {
                String actionToExecute = action;
                // equalsIgnoreCase matches any casing of "Empleado". A null user type throws here
                // and ends up as TimeOutException.
                if (appContext.getUserType().equalsIgnoreCase("Empleado")) {
                    actionToExecute = employeeAction;
                }

                String token = TokenHelper.getToken(this);
                String serverResponse = proxy.getServerMemberUserAction(actionToExecute, appContext.getCurrentIdClub(), appContext.getKeyParamWSUserId(), credential, "52", serverDeviceValue, appContext.getUserType(),token);
                if (serverResponse != null && !TextUtils.isEmpty(serverResponse)) {

                    if(mMapper != null) {

                        //Deserializa datos de respuesta en formato JSON
                        ClubServerResponse<List<GalleryConfig>> serverData = mMapper.readValue(serverResponse, new TypeReference<ClubServerResponse<List<GalleryConfig>>>() {
                        });

                        if (!serverData.status) {
                            throw new ServerDataException(serverData.message);
                        }

                        if(serverData.data != null && serverData.data.size() > 0) {
                            response = serverData.data.get(0);
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return response;
    }

    /**
     * This takes the first configuration in the reply list and is stricter about empty data than
     * the other methods.
     */
    public ClubReservationConfig getReservationConfig() throws IOException, TimeOutException, ServerDataException {

        ClubReservationConfig response = null;

        if(gContext != null) {

            //Obtiene idMember
            ClubContext appContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String credential = appContext.getMemberInfo(null).idMember;

            try {
                String token = TokenHelper.getToken(this);
                String serverResponse = proxy.getServerMemberUserAction(serverActionGetReservationConfig, appContext.getCurrentIdClub(), appContext.getKeyParamWSUserId(), credential, "52", serverDeviceValue, appContext.getUserType(), token);
                if (serverResponse != null && !TextUtils.isEmpty(serverResponse)) {

                    if(mMapper != null) {

                        //Deserializa datos de respuesta en formato JSON
                        ClubServerResponse<List<ClubReservationConfig>> serverData = mMapper.readValue(serverResponse, new TypeReference<ClubServerResponse<List<ClubReservationConfig>>>() {
                        });

                        // Unlike the other loaders, a true status with null or empty data also
                        // throws ServerDataException. Null comes back only when there is no
                        // context, no mapper, no response text, or the JSON cannot be parsed.
                        if (serverData.status && serverData.data != null && serverData.data.size() > 0) {
                            response = serverData.data.get(0);
                        } else {
                            throw new ServerDataException(serverData.message);
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return response;
    }


    /**
     * This returns the reservation categories for the current club and member. The result is null
     * if the call never reached the parsing step or the JSON failed.
     */
    public List<ClubSection> getSectionsReservations() throws IOException, TimeOutException, ServerDataException {

        List<ClubSection> response = null;

        if(gContext != null) {

            //Obtiene idMember
            ClubContext appContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String credential = appContext.getMemberInfo(null).idMember;

            try {
                String token = TokenHelper.getToken(this);
                String serverResponse = proxy.getServerMemberUserAction(serverActionGetReservationsCategories, appContext.getCurrentIdClub(), appContext.getKeyParamWSUserId(), credential, "52", serverDeviceValue, appContext.getUserType(), token);
                if (serverResponse != null && !TextUtils.isEmpty(serverResponse)) {

                    if(mMapper != null) {

                        //Deserializa datos de respuesta en formato JSON
                        ClubServerResponse<List<ClubSection>> serverData = mMapper.readValue(serverResponse, new TypeReference<ClubServerResponse<List<ClubSection>>>() {
                        });

                        if (!serverData.status) {
                            // The server message is prefixed with serverErrorResponse and a space.
                            throw new ServerDataException(serverErrorResponse + " " + serverData.message);
                        }

                        // The list is returned as parsed, so it may be null or empty even when
                        // status is true.
                        response = serverData.data;
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }

        return response;
    }

    /**
     * Same flow as getSectionsReservations, but for clubs associated with reservations.
     */
    public List<ClubAssociatedReservation> getClubesAssociatedReservations() throws IOException, TimeOutException, ServerDataException {

        List<ClubAssociatedReservation> response = null;

        if(gContext != null) {

            //Obtiene idMember
            ClubContext appContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String credential = appContext.getMemberInfo(null).idMember;

            try {
                String token = TokenHelper.getToken(this);
                String serverResponse = proxy.getServerMemberUserAction(serverActionGetClubesAsociatedReservations, appContext.getCurrentIdClub(), appContext.getKeyParamWSUserId(), credential, "52", serverDeviceValue, appContext.getUserType(), token);
                if (serverResponse != null && !TextUtils.isEmpty(serverResponse)) {

                    if(mMapper != null) {

                        //Deserializa datos de response en formato JSON
                        ClubServerResponse<List<ClubAssociatedReservation>> serverData = mMapper.readValue(serverResponse, new TypeReference<ClubServerResponse<List<ClubAssociatedReservation>>>() {
                        });

                        if (!serverData.status) {
                            throw new ServerDataException(serverErrorResponse + " " + serverData.message);
                        }

                        response = serverData.data;
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }

        return response;
    }


    /**
     * The caller's action selects which filter list the server returns.
     */
    public List<ClubGeneralFilter> getFilter(String action) throws IOException, TimeOutException, ServerDataException {

        List<ClubGeneralFilter> response = null;

        if(gContext != null) {

            //Obtiene idMember
            ClubContext appContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String credential = appContext.getMemberInfo(null).idMember;

            try {
                String token = TokenHelper.getToken(this);
                String serverResponse = proxy.getServerMemberUserAction(action, appContext.getCurrentIdClub(), appContext.getKeyParamWSUserId(), credential, "52", serverDeviceValue, appContext.getUserType(), token);
                if (serverResponse != null && !TextUtils.isEmpty(serverResponse)) {

                    if(mMapper != null) {

                        //Deserializa datos de response en formato JSON
                        ClubServerResponse<List<ClubGeneralFilter>> serverData = mMapper.readValue(serverResponse, new TypeReference<ClubServerResponse<List<ClubGeneralFilter>>>() {
                        });

                        if (!serverData.status) {
                            throw new ServerDataException(serverErrorResponse + " " + serverData.message);
                        }

                        response = serverData.data;
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }

        return response;
    }


    /**
     * The first list entry is returned. An empty or null list yields null rather than an
     * exception.
     */
    public ClubExchangesConfig getExchangesConfig(String action) throws IOException, TimeOutException, ServerDataException {

        ClubExchangesConfig response = null;

        if(gContext != null) {

            //Obtiene idMember
            ClubContext appContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String credential = appContext.getMemberInfo(null).idMember;

            try {
                String token = TokenHelper.getToken(this);
                String serverResponse = proxy.getServerMemberUserAction(action, appContext.getCurrentIdClub(), appContext.getKeyParamWSUserId(), credential, "52", serverDeviceValue, appContext.getUserType(), token);
                if (serverResponse != null && !TextUtils.isEmpty(serverResponse)) {

                    if(mMapper != null) {

                        //Deserializa datos de respuesta en formato JSON
                        ClubServerResponse<List<ClubExchangesConfig>> serverData = mMapper.readValue(serverResponse, new TypeReference<ClubServerResponse<List<ClubExchangesConfig>>>() {
                        });

                        if (!serverData.status) {
                            throw new ServerDataException(serverData.message);
                        }

                        if(serverData.data != null && serverData.data.size() > 0) {
                            response = serverData.data.get(0);
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }

        return response;
    }


    /**
     * The caller supplies both action and sections. The country decides which proxy request is
     * used.
     */
    public List<ClubExchangeCountry> getCountriesClubExchanges(String action, String sections, String countryName) throws IOException, TimeOutException, ServerDataException {

        List<ClubExchangeCountry> response = null;

        if(gContext != null) {

            ClubContext appContext = ((ClubApplication) gContext.getApplicationContext()).getContext();


            // A null country is normalised to an empty one so the isEmpty check below picks the
            // plain member action. A non-empty country switches to the cities request with that
            // country.
            if (countryName == null) countryName = "";

            try {

                String token = TokenHelper.getToken(this);
                String serverResponse= "";

                // This path sends no member credential or user id, only club, sections, device and
                // user type.
                if (TextUtils.isEmpty(countryName))
                {
                    serverResponse = proxy.getServerMemberAction(action, appContext.getCurrentIdClub(), sections, "52", serverDeviceValue, appContext.getUserType(),token);

                }else
                    serverResponse = proxy.getServerExchangesCitiesAction(action, appContext.getCurrentIdClub(), sections, countryName, "52", serverDeviceValue, appContext.getUserType(),token);


                if (serverResponse != null && !TextUtils.isEmpty(serverResponse)) {

                    if(mMapper != null) {

                        //Deserializa datos de response en formato JSON
                        ClubServerResponse<List<ClubExchangeCountry>> serverData = mMapper.readValue(serverResponse, new TypeReference<ClubServerResponse<List<ClubExchangeCountry>>>() {
                        });

                        if (!serverData.status) {
                            throw new ServerDataException(serverErrorResponse + " " + serverData.message);
                        }

                        response = serverData.data;
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }

        return response;
    }

    public List<ClubExchangeCity> getCitiesClubExchanges(String action, String sections, String countryName) throws IOException, TimeOutException, ServerDataException {

       List<ClubExchangeCity> response = null;

        if(gContext != null) {

            ClubContext appContext = ((ClubApplication) gContext.getApplicationContext()).getContext();

            // The request choice is the same as in getCountriesClubExchanges. Only the
            // deserialised type differs, so the reply for the given action must hold city records.
            if (countryName == null) countryName = "";

            try {

                String token = TokenHelper.getToken(this);
                String serverResponse= "";

                if (TextUtils.isEmpty(countryName))
                {
                    serverResponse = proxy.getServerMemberAction(action, appContext.getCurrentIdClub(), sections, "52", serverDeviceValue, appContext.getUserType(),token);

                }else
                    serverResponse = proxy.getServerExchangesCitiesAction(action, appContext.getCurrentIdClub(), sections, countryName, "52", serverDeviceValue, appContext.getUserType(),token);


                if (serverResponse != null && !TextUtils.isEmpty(serverResponse)) {

                    if(mMapper != null) {

                        //Deserializa datos de response en formato JSON
                        ClubServerResponse<List<ClubExchangeCity>> serverData = mMapper.readValue(serverResponse, new TypeReference<ClubServerResponse<List<ClubExchangeCity>>>() {
                        });

                        if (!serverData.status) {
                            throw new ServerDataException(serverErrorResponse + " " + serverData.message);
                        }

                        response = serverData.data;
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }

        return response;
    }


    /**
     * The envelope holds a single object rather than a list.
     */
    public CaddiesRequestConfig getCaddiesConfig() throws IOException, TimeOutException, ServerDataException {

        CaddiesRequestConfig response = null;

        if(gContext != null) {

            //Obtiene idMember
            ClubContext appContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String credential = appContext.getMemberInfo(null).idMember;



            try {
                String token = TokenHelper.getToken(this);
                String serverResponse = proxy.getServerMemberUserAction(serverActionGetConfigRequestCaddies, appContext.getCurrentIdClub(), appContext.getKeyParamWSUserId(), credential, "52", serverDeviceValue, appContext.getUserType(), token);
                if (serverResponse != null && !TextUtils.isEmpty(serverResponse)) {

                    if(mMapper != null) {

                        //Deserializa datos de respuesta en formato JSON
                        ClubServerResponse<CaddiesRequestConfig> serverData = mMapper.readValue(serverResponse, new TypeReference<ClubServerResponse<CaddiesRequestConfig>>() {
                        });

                        if (!serverData.status) {
                            throw new ServerDataException(serverData.message);
                        }

                        // A true status with null data leaves the result null.
                        if(serverData.data != null) {
                            response = serverData.data;
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }

        return response;
    }

    /**
     * Returns the list as parsed, or null when data is absent.
     */
    public List<CaddiesRequestClubes> getClubesCaddies() throws IOException, TimeOutException, ServerDataException {

        List<CaddiesRequestClubes> response = null;

        if(gContext != null) {

            //Obtiene idMember
            ClubContext appContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String credential = appContext.getMemberInfo(null).idMember;



            try {
                String actionToExecute = serverActionGetClubesRequestCaddies;
                // Employees get the agenda clubs action instead of the member one, with the same
                // casing rule and the same null handling as in getConfigGallery.
                if (appContext.getUserType().equalsIgnoreCase("Empleado")) {
                    actionToExecute = serverActionGetEmployeeClubesRequestCaddies;
                }

                String token = TokenHelper.getToken(this);
                String serverResponse = proxy.getServerMemberUserAction(actionToExecute, appContext.getCurrentIdClub(), appContext.getKeyParamWSUserId(), credential, "52", serverDeviceValue, appContext.getUserType(),token);
                if (serverResponse != null && !TextUtils.isEmpty(serverResponse)) {

                    if(mMapper != null) {

                        //Deserializa datos de respuesta en formato JSON
                        ClubServerResponse<List<CaddiesRequestClubes>> serverData = mMapper.readValue(serverResponse, new TypeReference<ClubServerResponse<List<CaddiesRequestClubes>>>() {
                        });

                        if (!serverData.status) {
                            throw new ServerDataException(serverData.message);
                        }

                        if(serverData.data != null) {
                            response = serverData.data;
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }

        return response;
    }


    /**
     * The envelope holds a list of services. A null list returns null and an empty one is returned
     * as is.
     */
    public List<CaddiesRequestServices> getServicesCaddies(String idClub) throws IOException, TimeOutException, ServerDataException {

        List<CaddiesRequestServices> response = null;

        if(gContext != null) {

            //Obtiene idMember
            ClubContext appContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String credential = appContext.getMemberInfo(null).idMember;


            try {
                String token = TokenHelper.getToken(this);
                // The caller's idClub is sent in addition to the current club id, along with the
                // member credential.
                String serverResponse = proxy.getServiceCaddie(serverActionGetServicesRequestCaddies, appContext.getCurrentIdClub(), idClub, appContext.getKeyParamWSUserId(), credential, "52", serverDeviceValue, appContext.getUserType(), token);
                if (serverResponse != null && !TextUtils.isEmpty(serverResponse)) {

                    if(mMapper != null) {

                        //Deserializa datos de respuesta en formato JSON
                        ClubServerResponse<List<CaddiesRequestServices>> serverData = mMapper.readValue(serverResponse, new TypeReference<ClubServerResponse<List<CaddiesRequestServices>>>() {
                        });

                        if (!serverData.status) {
                            throw new ServerDataException(serverData.message);
                        }

                        if(serverData.data != null) {
                            response = serverData.data;
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }

        return response;
    }

}
