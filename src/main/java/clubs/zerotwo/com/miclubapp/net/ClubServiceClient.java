package clubs.zerotwo.com.miclubapp.net;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.homedbManager.ModulesWriteDBManager;
import clubs.zerotwo.com.miclubapp.managers.SCManager;
import clubs.zerotwo.com.miclubapp.wrappers.ClubInformation;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;

import com.dingo.activities.net.DingoHttpComponentsClientHttpRequestFactory;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;

import org.springframework.http.client.SimpleClientHttpRequestFactory;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * Wraps the REST proxy for the club service. Both proxy and gContext must be set before init(),
 * and init() must run before any request method. Otherwise mMapper stays null and every method
 * falls through to its final return null.
 */
public class ClubServiceClient {

    private ObjectMapper mMapper;
    /**
     * Both timeouts are in milliseconds, so 90000 is 90 seconds.
     */
    private static final int CONNECTION_TIME_OUT = 90000;
    private static final int READ_TIME_OUT = 90000;
    ClubServiceRestPort proxy;

    Context gContext;

    // E X C E P T I O N   L O G I C
    public class TimeOutException extends Exception {

    }
    public class ServerDataException extends Exception {
        public ServerDataException(String message) {
            super(message);
        }
    }


    /**
     * The order matters here. The root URL and the request factory are set first, then timeouts
     * are applied to the factory now installed, and finally the session interceptor is appended.
     * Calling init() twice adds a second SessionInterceptor, because the interceptor list is only
     * added to.
     */
    public void init() {
        mMapper = new ObjectMapper();
        // Server JSON keys that differ from the wrapper field names only in letter case still map
        // onto those fields.
        mMapper.configure(MapperFeature.ACCEPT_CASE_INSENSITIVE_PROPERTIES, true);
        proxy.setRootUrl(baseUrl);
        // The factory is built from gContext, so a null gContext at this point reaches the factory
        // constructor.
        DingoHttpComponentsClientHttpRequestFactory factory = new DingoHttpComponentsClientHttpRequestFactory(gContext);
        proxy.getRestTemplate().setRequestFactory(factory);
        ((SimpleClientHttpRequestFactory)proxy.getRestTemplate().getRequestFactory()).setReadTimeout(90000);
        ((SimpleClientHttpRequestFactory)proxy.getRestTemplate().getRequestFactory()).setConnectTimeout(90000);

        // Every request made through this RestTemplate passes through this interceptor.
        SessionInterceptor sessionInterceptor = new SessionInterceptor(gContext);
        proxy.getRestTemplate().getInterceptors().add(sessionInterceptor);
    }
    /**
     * Field initializers run during construction, whatever their position in the class, so baseUrl
     * is already set when init() reads it.
     */
    String baseUrl = "https://app.clubs.example/services/club.php";

    String serverAppVersion = "AppVersion";
    String serverDevice = "Dispositivo";
    String serverTypeApp = "TipoApp";
    String serverDeviceValue = "Android";
    String serverErrorLoginData;
    String serverActionSplash = "siteoption";
    String serverActionLogin = "getsocio";
    String serverActionInfoMember = "getinfosocio";
    String serverActionRecoverPassword = "getrecuperarclave";
    String serverActionRecoverEmployeePassword = "getrecuperarclaveempleado";
    String serverActionRestaurants = "getrestaurante";
    String serverActionEmployeeGalleries = "getgaleriaempleados";
    String serverActionServices = "getservicios";
    String serverActionElementsService = "getelementos";
    String serverActionDatesService = "getfechasdisponiblesservicio";
    String serverActionElementsDateService = "getdisponiblidadelementoservicio";
    String serverActionGolfCourses = "getcampos";
    String serverActionHoursService = "gethoras";
    String serverActionHoursElementService = "getdisponiblidadelemento";
    String serverActionHoursWithoutElementService = "gethoradisponible";
    String serverActionElementsHourService = "getdisponiblidadfechahora";
    String serverActionMembers = "getsociosclub";
    String serverErrorResponse = "";
    String serverActionGolfTeeService = "getdisponibilidadcampo";
    String serverErrorData = "";
    String serverActionMemberReservations = "getreservasocio";
    String serverActionmMemberReservationsWaitingList = "getlistaesperareservasocio";
    String serverActionInGroupMemberReservations = "getreservasocioinvitado";
    String serverActionGuestMember = "getinvitado";
    String serverActionMemberPQRS = "getpqrsocio";
    String serverActionClubAreas = "getareaclub";
    String serverActionClubEmployeeAreas = "getareaclubfuncionario";
    String serverActionGetPQRTypes = "gettipopqr";
    String serverActionGetPQREmployeeTypes = "gettipopqrfuncionario";
    String serverActionGetConfigPQR = "getconfiguracionpqr";
    String serverActionClubPQRServices = "getserviciopqr";
    String serverActionClubEmployeePQRService = "getserviciopqrfuncionario";
    String serverActionClubPQRCategories = "getcategoriapqr";
    String serverActionClubEmployeePQRCategories = "getcategoriapqrfuncionario";
    String serverActionIsUserChangedPhoto = "getactualizarfotosocio";
    String serverActionIsEmployeeChangedPhoto = "getactualizarfotoempleado";
    String serverActionCanUserBeAdded = "verificarsociogrupo";
    String serverActionAssistants = "getauxiliares";
    String serverActionModes = "getmodalidades";
    String serverActionAssociatedReservations = "getreservaasociada";
    String serverActionPreviousGuestMember = "getmisinvitados";
    String serverActionAccessParameters = "getparametroacceso";
    String serverActionAccessEmployeeParameters = "getparametrosempleados";
    String serverActionBeneficiaries = "getbeneficiarios";
    String serverActionHandicapUserCode = "getusuariocodigofedegolf";
    String serverActionHandicapUserName = "getusuarionombrefedegolf";
    String serverActionFedeClub = "getclubfedegolf";
    String serverActionFedeField = "getcanchafedegolf";
    String serverActionFedeBrand = "getmarcafedegolf";
    String serverActionFedegolfCardUser = "carnefedegolf";
    String serverActionFedeHandicap = "gethandicapfedegolf";
    String serverActionFedeGamesHandicap = "getgamesjugador";
    String serverActionFedeDetailHandicap = "getgamesfedegolf";
    String serverActionAds = "getpublicidad";
    String serverActionClubExchange = "getlistaclubes";
    String serverActionExchangeMember = "getsolicitudcanje";
    String serverActionSchoolStudents = "getestudiantes";
    String serverActionSchoolValidate = "validasegundaclave";
    String serverActionAuthsMember = "getmisautorizacionessalida";
    String serverActionSchoolDelete = "cancelaautorizacionsalida";
    String serverActionRoomsHotel = "getvalidafecha";
    String serverActionGuestHotel = "getmisinvitadoshotel";
    String serverActionHotelResMember = "getmisreservashotel";
    String serverActionConfHotel = "getconfiguracionhotel";
    String serverActionAvailableDatesHotel = "getfechasdisponibleshotel";
    String serverActionMemberNotification = "getnotificaciones";
    String serverActionCategoryClassifieds = "getcatagoriaclasificado";
    String serverActionClassifieds = "getclasificado";
    String serverActionCloseSession = "setcerrarsesion";
    String serverActionValidatePayRes = "validapagoreserva";
    String serverActionValidatePayHotel = "validapagoreservahotel";
    String serverContactComments = "getcalificaciondirectorio";
    String serverContactMemberComments = "getcalificaciondirectoriosocios";
    String serverGetSubmodules = "getsubmodulo";
    String serverActionWebModule = "getmodulowebview";
    String serverActionHistoryGuestV1 = "getingresosalidainvitadov1";
    String serverActionHistoryGuestV2 = "getingresosalidaautorizacionesinvitados";
    String serverActionHistoryContractors = "getingresosalidaautorizacionescontratista";
    String serverActionVerifyDocument = "getinvitadodocumento";
    String serverActionGetPQRStates = "getestadopqr";
    String serverActionSchedule = "getagenda";
    String serverGetMail = "getcorrespondencia";
    String serverGetMailTypes = "gettipocorrespondencia";
    String userToken = "<TOKEN_USER>";
    String pwdToken = "<TOKEN_PASSWORD>";
    String actionGetToken = "gettoken";

    String serverGetMailConfig = "getconfiguracioncorrespondencia";
    String serverActionGetNewsConfig = "getconfiguracionnoticias";
    String serverClassifiedConfig ="getconfiguracionclasificado";
    String serverActionSearchTag ="getpresalida";
    String serverGetGuestDynamic = "getcamposinvitados";
    String serverGetCofigGuest = "getconfiguracioninvitadosv1";
    String serverGetContractorDynamic="getcamposcontratista";
    String serverActionBenefits = "getbeneficio";
    String serverActionCategoryBenefits="getcategoriabeneficio";
    String serverActionGetConfigBenefits="getconfiguracionbeneficios";
    String serverMissingObjConfig="getconfiguracionobjetosperdidos";
    String serverActionCategoryMissing="getcategoriaobjetosperdidos";
    String serverActionMissingObj="getobjetosperdidos";
    String serverActionMissingUserObj="getmissolictudesobjetosperdidos";
    String serverActionPersonalDocuments ="getdocumentopersonal";
    String serverRemoveHotelGuest="seteliminainvitadohotel";
    String serverActionDoors  = "getpuertas";
    String serverActionGetReqVehicles = "getsolicitudentrega";
    String serverGetParkingConfig ="getconfiguracionvalet";
    String serverGetVehicles ="getvehiculoregistradosocio";
    String serverActionVotingConfig ="getconfiguracionvotacion";
    String serverActionPollConfig ="getconfiguracionencuesta";
    String serverActionFieldsAccess="getcampoacceso";
    String serverActionGetDiagnosicFields="getdiagnostico";
    String serverActionGetContactRegConfig="getconfiguracionregistrocontacto";
    String actionWorkingTools="getdotacion";
    String serverActionGetConfigScorePoll="getconfiguracionencuestacalificacion";
    String serverActionGetScorePoll="getencuestacalificacion";
    String serverActionGetRoutes="getrutas";
    String serverActionGetUsersRoute="getpersonasruta";
    String setFlagsAction="getverificaaccion";
    String serverActionGetLocalNotification="getnoticacionlocal";
    String serverActionLabels="getlabels";
    String serverActionGetFaqConfig = "getconfiguracionfaq";
    String serverActionCategoryFaq = "getcategoriasfaq";
    String serverActionGetQuestionsFaq = "getpreguntasfaq";
    String serverActionGetMovilityFields = "getmovilidad";
    String serverActionGetMovilityConfig ="getconfiguracionmovilidad";
    String serverActionGetMovilityHistory = "getmovilidadhistorial";
    String serverGetAknowledge = "getconfiguracionreconocimiento";
    String serverGetCategoryAknowledge = "getcategoriareconocimiento";
    String serverGetAknowledgeGroup = "getgruporeconocimiento";
    String serverActionAcknowledgeHistory = "getreconocimientoenviado";
    String serverActionGetReservationsTurnTypes ="gettiporeserva";
    String serverActionGetDiagnosicHistory= "getmisdiagnosticos";
    String serverActionGetPasalapaginaInfo ="getconfiguracionpasalapagina";
    String servergetActionServicesReservation = "getserviciosadicionales";
    String serverActionGetPaGoConfig = "getconfiguracionpago";
    String serverActionCandidatesConfig = "getconfiguracionpostulados";
    String serverActionGetCandidates = "getpostulados";
    String serverActionGetContactsRegisterHistory  = "getmisregistroscontactos";
    String serverActionGetConfigVaccine  = "getconfiguracionvacunacionv2";
    String serverActionGetVaccines  = "getvacunasv2";
    String serverActionGetInfoUserVaccine = "getinformacionvacunacionv2";
    String serverActionGetConfigLabor= "getconfiguracionlaboral";
    String serverActionGetEndDateLabor ="getlaboralcalculafechafin";
    String serverActionGetMyPermissionsLabor="getmissolicitudeslaborales";
    String serverActionGetVacationsApproval="getsolicitudeslaboralesporaprobar";
    String serverActionGetVacationsApprovalFilter = "getfiltrosolicitudeslaboralesporaprobar";
    String serverActionGetFilterTextElements ="getfiltroelementoportexto";
    String serverActionGetFilterListElements ="getfiltroelementoporboton";
    String serverActionGetConfigAccess2= "getconfiguracionautorizaciones";
    String serverActionVerifyDocument2= "getinvitadodocumento2";
    String serverActionGetStoryAccess2= "gethistorialaccesosinvitado";
    String serverActionGetObjectsAccess2 ="getobjetossugeridosinvitado";
    String serverActionGetSecurityMovilityConfig ="getconfiguracionseguridadvial";
    String serverActionGetSecurityMovility="getseguridadvial";
    String serverActionGetSecurityCars="getcarrosseguridadvial";
    String serverActionGetSecurityMovilityHistory ="gethistorialseguridadvial";
    String serverActionGetConfigFedegolf = "getconfiguracionfedegolf";
    String serverActionGetConfigServicesTickets = "getconfiguraciontaloneras";
    String serverActionGetServicesTickets = "gettalonerasrevicios";
    String serverActionGetStateAccountTickets = "getestadocuentataloneras";
    String serverActionValidateTicketBuy = "validapagotalonera";
    String servergetActionCaddiesReservation = "getcaddiesdisponibles";
    String servergetActionCategoryCaddiesReservation = "getcategoriascaddies";
    String serverActionGetConfigCheckinLabor = "getconfiguracioncheckinglaboral";
    String serverActionGetMyCheckingLabor = "getmicheckinglaboral";
    String serverActionGetMyExtraHoursChekingLabor = "getmishorasextras";
    String serverActionValidateFillDiagnosic = "validarautodiagnosticousuario";
    String serverActionGetReservationConfig = "getconfiguracionreservas";
    String serverActionGetReservationsCategories = "getcategoriasreservas";
    String serverActionGetClubesAsociatedReservations = "getclubesasociadosreserva";
    String serverActionGetConfigRequestCaddies="getconfiguracioncaddies";
    String serverActionGetClubesRequestCaddies="getclubescaddies";
    String serverActionGetServicesRequestCaddies="getservicioscaddies";
    String serverActionGetDatesRequestCaddies="getfechasdisponiblesserviciocaddies";
    String serverActionGetHourElementsRequestCaddies="getdisponibilidadelementoserviciocaddie";
    String serverActionGetCaddiesRequestCaddies="getcaddiesdisponiblescaddies";
    String serverActionGetStatusRequestCaddies="getestadosolicitudcaddierappi";
    String serverActionGetMemberRequestCaddies="getmisreservascaddiessocio";
    String serverActionGetEmployeeRequestCaddies="getmisreservascaddiesempleado";
    String serverActionGetScheduleCaddies="getmiagendacaddie";
    String serverActionGetEmployeeClubesRequestCaddies="getclubesagendacaddies";
    String serverActionRaffleServices="getserviciossorteoturnos";
    String serverActionRaffleDates="getfechassorteoturnos";
    String serverActionRaffleMembers="getsociossorteosclub";
    String serverActionRaffleElements="getelementofechasorteoturnos";
    String serverActionGetUserRaffleServices="getmisreservasorteoturnos";
    String serverActionGetConfigCarpool="getconfiguracioncarpool";
    String serverActionGetCarpoolAvalaibles="getviajescarpooldisponibles";
    String serverActionGetMyPublicationsCarpool="getmisviajespublicadoscarpool";
    String serverActionGetMyRequestCarpool="getmisviajessolicitadoscarpool";
    String serverActionReservationsTimeTableConfig="getconfiguracionreservahorario";
    String serverActionReservationsTimeTableServices="getserviciosreservahorario";
    String serverActionReservationsTimeTableChildList="gethijosreservahorario";
    String serverActionReservationsTimeTableMyReservations="getmisreservashorario";
    String serverActionReservationsTimeTableElements="gethoraselementosreservahorario";
    String serverActionPayReservationParameters="getparametrospagoreserva";
    String servergetActionTicketDiscountReservation  = "getticketsdescuentoservicio";
    String servergetActionExternalGuestReservation  = "getcamposinvitadoexterno";
    String servergetActionPublicConfigNews= "getconfiguracionnoticiaspublicas";
    String servergetActionPublicNews= "getnoticiaspublicas";
    String serverActionValidateChangePhoto="validarcambiofotoperfilusuario";
    String serverActionGetReservationRecords="gethistorialmisreservas";
    String serverActionGetConfigBilling="getconfiguracionfactura";
    String servergetActionPrevExternalGuest = "getinvitadosexternosreservas";
    String serverActionGetConfigDeliveryMen = "getconfiguraciondomiciliarios";
    String serverActionGetValidateExternalCode = "verificarcodigocortesiareservas";


    /**
     * Returns the club parameters and stores them in ClubContext. It returns null when gContext is
     * null, the response is empty, init() has not run, or the JSON cannot be parsed. An
     * IOException is rethrown. A false status or missing data raises ServerDataException. Any
     * other exception becomes TimeOutException.
     */
    public ClubInformation getSystemParameters(String memberCode) throws IOException,TimeOutException, ServerDataException {
        if (gContext != null) {
            ClubContext context = ((ClubApplication) gContext.getApplicationContext()).getContext();
            try {
                /**
                 *  Enviamos informacion de la version de la app,  para tenerlo como referencia.
                 */
                String token = TokenHelper.getToken(this);
                String currentIdClub = context.getCurrentIdClub();
                String response;
                // Without a member code, only the club, app version "52", device and user type are
                // sent. With a code, the user id key and the member code are sent as well.
                if(TextUtils.isEmpty(memberCode))
                    response = proxy.getServerAction(serverActionSplash, currentIdClub, "52", serverDeviceValue, context.getUserType(),token);
                else
                    response = proxy.getServerMemberUserAction(serverActionSplash, currentIdClub, context.getKeyParamWSUserId(), memberCode, "52", serverDeviceValue, context.getUserType(),token);

                if (!TextUtils.isEmpty(response)) {

                    if (mMapper != null) {
                        /*
                         * Mapeamos uno por uno de la respuesta completa del servidor.
                         *  */
                        ClubServerResponse serverResponse;
                        // The typed reference makes Jackson build data as a List of
                        // ClubInformation. A raw reference would leave it as generic maps, and the
                        // cast below would fail when the elements are used.
                        serverResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubInformation>>>() {});
                        /*  Todo depende de lo que haya en el serverStatus */
                        if (serverResponse.status) {
                            /* Si viene algo en los datos se recibe aqui le colocamos el splash por defecto y la direccion de busqueda por defecto*/
                            if (serverResponse.data != null) {
                                List<ClubInformation> data = (List<ClubInformation>) serverResponse.data;
                                // Only the first element is used. An empty list throws
                                // IndexOutOfBoundsException, which the generic catch turns into
                                // TimeOutException.
                                ClubInformation info = data.get(0);
                                // All parts of the splash response are written to the context
                                // before observers are notified.
                                context.writeSplash(info.splashes);
                                context.writeGeoGeneral(info.geoInfo);
                                context.writeInfoClub(info);
                                context.writeLabelsLoginHandicap(info);
                                context.writeAppModules(info.appDrawerModules, info.appCenterModules);
                                // This runs after the writes, so listeners reading the module
                                // database already see the new modules.
                                ModulesWriteDBManager fetchableWriteDBManager = ModulesWriteDBManager.getInstance();
                                // getInstance() may return null here, in which case no
                                // notification is sent.
                                if(fetchableWriteDBManager!=null){
                                    fetchableWriteDBManager.notifyWriteDB();
                                }
                                return info;
                            } else {
                                // A true status with null data is treated as a server error, not
                                // as an empty result.
                                throw new ServerDataException(serverErrorData);
                            }
                        } else {
                            throw new ServerDataException(serverResponse.message);
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                // Parse errors are only logged and the method returns null. This catch must stay
                // ahead of the IOException catch, because JsonProcessingException is an
                // IOException and would otherwise be rethrown.
                Log.d("info:json_Error", e.toString());
            } catch (IOException e) {
                Log.d("info:ioexception_Error", e.toString());
                // The original IOException is rethrown unchanged, so callers can tell network
                // failures apart from timeouts.
                throw e;
            } catch (ServerDataException e) {
                // ServerDataException is caught explicitly so that the generic catch below does
                // not turn the server's message into a TimeOutException.
                throw e;
            } catch (Exception e) {
                Log.d("info:exception_Error", e.toString());
                // Any other failure, including runtime errors from casts or indexing, is reported
                // as TimeOutException. The cause is only logged.
                throw new TimeOutException();
            }
        }
        return null;
    }


    /**
     * Fetches the member record for code, stores it in the context and returns it. It has the same
     * null and exception rules as getSystemParameters, except that a true status with null data
     * returns null instead of throwing.
     */
    public ClubMember getInfoMember(String code) throws IOException, TimeOutException, ServerDataException {
        if (gContext != null) {
            ClubContext context = ((ClubApplication) gContext.getApplicationContext()).getContext();
            SCManager scManager = SCManager.getInstance();
            // The code is encoded before it is sent. This call runs outside the try, so any
            // exception from it reaches the caller unwrapped.
            String data = scManager.ednc(code);
            try {
                /**
                 *  Enviamos informacion de la version de la app,  para tenerlo como referencia.
                 */
                String token = TokenHelper.getToken(this);

                // This is sent as a form POST and not as query parameters. The key names must
                // match what the server reads.
                MultiValueMap<String, Object> formData = new LinkedMultiValueMap<>();
                formData.add("action", serverActionInfoMember);
                formData.add("data", data );
                // Same app version value that getSystemParameters sends.
                formData.add(serverAppVersion, "52" );
                formData.add(serverDevice,serverDeviceValue);
                formData.add(serverTypeApp, context.getUserType());
                formData.add("TokenID", token);
                formData.add("IDClub", context.getCurrentIdClub());
                formData.add("LANG", context.getCurrentLocaleLanguage());
                // The session token goes in the form body in addition to whatever the interceptor
                // adds.
                formData.add("TokenSesion", context.getSessionToken());

                final String response = proxy.setServerPost(formData);
                if (!TextUtils.isEmpty(response)) {

                    if (mMapper != null) {
                        /*
                         * Mapeamos uno por uno de la respuesta completa del servidor.
                         *  */
                        ClubServerResponse serverResponse;
                        // A raw TypeReference is enough because data is expected to be a single
                        // encoded string, not an object.
                        serverResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse>() {
                        });
                        /*  Todo depende de lo que haya en el serverStatus */
                        if (serverResponse.status) {
                            // The member data arrives encoded and is decoded before mapping
                            if (serverResponse.data != null) {
                                // If data is not a String, the cast throws ClassCastException,
                                // which surfaces as TimeOutException.
                                String infoMemberString = (String)serverResponse.data;
                                // The payload must be decoded before mapping. Parsing the encoded
                                // string directly would fail as JSON.
                                String infoMemberClean = scManager.decnc(infoMemberString);
                                // A decoded payload that is not valid ClubMember JSON throws
                                // JsonProcessingException, which is logged, and the method returns
                                // null.
                                final ClubMember member = mMapper.readValue(infoMemberClean, new TypeReference<ClubMember>() {
                                });

                                // The member is stored in the context before being returned, so
                                // later context reads match the value handed back.
                                context.writeMemberInfo(member);
                                return member;
                            }
                        } else {
                            throw new ServerDataException(serverResponse.message);
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                // Swallowed like the parse errors in getSystemParameters. This catch must precede
                // the IOException catch for the same reason.
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch(ServerDataException e){
                throw e;
            } catch (Exception e) {
                // Unlike getSystemParameters, this path does not log the original exception before
                // replacing it.
                throw new TimeOutException();
            }
        }
        return null;
    }

}
