/*
 * Maps each server action to one String-returning method, and every argument is a String, so
 * callers pass numbers, dates and flags already formatted. The generated class fills each {name}
 * in a template from the @Path parameter of the same name. Argument order is therefore free, but
 * renaming a parameter breaks its placeholder. Responses come back as raw text through
 * StringHttpMessageConverter, and the single POST writes its map with FormHttpMessageConverter.
 * ClubServiceClientBuilder creates ClubServiceRestPort_ and resets its RestTemplate's interceptors
 * before the client's init runs. Each GET here carries IDClub, AppVersion, Dispositivo, TipoApp
 * and TokenID besides its own keys.
 */
package clubs.zerotwo.com.miclubapp.net;

import org.androidannotations.rest.spring.annotations.Body;
import org.androidannotations.rest.spring.annotations.Get;
import org.androidannotations.rest.spring.annotations.Path;
import org.androidannotations.rest.spring.annotations.Post;
import org.androidannotations.rest.spring.annotations.Rest;
import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

/**
 * The club server's actions. AndroidAnnotations generates ClubServiceRestPort_ from it. Every
 * GET sends its arguments in the query string; {keyUser} is the member-id key name that
 * ClubContext.getKeyParamWSUserId() gives, and the argument after it is sent under that key.
 */
@Rest(converters = {StringHttpMessageConverter.class, FormHttpMessageConverter.class})
public interface ClubServiceRestPort {

    // Sets the base address. Every GET template below begins with "?", so each request goes to
    // that address itself with only a query string added.
    void setRootUrl(String rootUrl);

    // Exposes the RestTemplate behind the generated methods; ClubServiceClientBuilder sets an
    // empty interceptor list on it through this getter.
    RestTemplate getRestTemplate();

    // Posts to the base address with an empty path. The MultiValueMap may hold several values per
    // key, and FormHttpMessageConverter writes them all into the form body.
    @Post("")
    String setServerPost(@Body MultiValueMap<String, Object> formData);

    // The caller chooses the action, so one method serves any action taking IDAutorizacion and
    // TipoAutorizacion; no member-id key is sent.
    @Get("?action={action}&IDClub={club}&IDAutorizacion={idAutorization}&TipoAutorizacion={idAuthType}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String cancelAutorizationAction(@Path String action, @Path String club, @Path String idAutorization, @Path String idAuthType, @Path String appVersion, @Path String device, @Path String userType, @Path String token);
    // Guest id and guest type under a caller-chosen action; like the authorization call above, no
    // member-id key is sent.
    @Get("?action={action}&IDClub={club}&IDInvitado={guestId}&TipoInvitado={guestType}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String cancelGuestInvitationAction(@Path String action, @Path String club, @Path String guestId, @Path String guestType, @Path String appVersion, @Path String device, @Path String userType, @Path String token);
    // The action is fixed in the template, so this method serves only that one. The member key is
    // the first pair after action even though keyUser is the third argument, because placeholders
    // bind by name, not by position.
    @Get("?action=seteliminaentregavehiculo&{keyUser}={userId}&Observacion={advice}&IDVehiculo={idCar}&Motivo={reason}&IDClub={club}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String deleteDelivery(@Path String userId, @Path String advice, @Path String keyUser, @Path String idCar, @Path String reason, @Path String club, @Path String appVersion, @Path String device, @Path String userType, @Path String token);
    // Its template is identical to getGolfElements: IDClubReserva, Fecha, Hora and IDCampo under a
    // caller-chosen action. Editing one template does not change the other.
    @Get("?action={action}&IDClub={club}&IDClubReserva={clubDate}&Fecha={paramDate}&Hora={paramHour}&IDCampo={idCourse}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getActionDateHourAction(@Path String action, @Path String club, @Path String clubDate, @Path String paramDate, @Path String paramHour, @Path String idCourse, @Path String appVersion, @Path String device, @Path String userType, @Path String token);
    // The widest of the date-hour lookups. It adds start and end hours and, after TokenID,
    // DiaCompleto, IDArea and IDModalidad; DiaCompleto is a String, so the caller picks its
    // textual form.
    @Get("?action={action}&IDClub={club}&IDServicio={idService}&Fecha={date}&HoraInicio={hourStart}&HoraFin={hourEnd}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}&DiaCompleto={isADayParam}&IDArea={idArea}&IDModalidad={idMode}")
    String getActionDateHourActionWL(@Path String action, @Path String club, @Path String idService, @Path String date, @Path String hourStart, @Path String hourEnd, @Path String appVersion, @Path String device, @Path String userType, @Path String token, @Path String isADayParam, @Path String idArea, @Path String idMode);
    // Here userType fills TipoUsuario and appType fills TipoApp, whereas most methods put userType
    // into TipoApp. Callers must pass both, and in this argument order.
    @Get("?action={action}&Nombre={Name}&Apellido={Surname}&Correo={eMailrr}&IDClub={club}&IDBeneficiario={cBeneficiario}&TipoUsuario={userType}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={appType}&TokenID={token}")
    String getBeneficiaries(@Path String action, @Path String Name, @Path String Surname, @Path String eMailrr, @Path String club, @Path String cBeneficiario, @Path String userType, @Path String appVersion, @Path String device, @Path String appType, @Path String token);
    // Sends IDClubBeneficio, IDBeneficio and IDCategoria with the member key. keyUser precedes
    // userId among the arguments, so the key name is passed before its value.
    @Get("?action={action}&IDClub={club}&IDClubBeneficio={idClubBenfit}&IDBeneficio={idBenefit}&IDCategoria={categorie}&{keyUser}={userId}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getBenefit(@Path String action, @Path String club, @Path String idClubBenfit, @Path String idBenefit, @Path String categorie, @Path String keyUser, @Path String userId, @Path String appVersion, @Path String device, @Path String userType, @Path String token);
    // Same layout as getFieldFedeGolf with CodigoMarca added; userType again fills TipoUsuario and
    // appType fills TipoApp.
    @Get("?action={action}&IDClub={club}&CodigoClub={codeClub}&TipoUsuario={userType}&CodigoMarca={codeBrand}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={appType}&TokenID={token}")
    String getBrandFedeGolf(@Path String action, @Path String club, @Path String codeClub, @Path String userType, @Path String codeBrand, @Path String appVersion, @Path String device, @Path String appType, @Path String token);
    // The caddie call with the most reservation fields, NumeroBolsas among them as text. The
    // member key is appended last, after TokenID, and its name and value are the final two
    // arguments.
    @Get("?action={action}&IDClub={club}&IDClubConsulta={idClub}&Fecha={dateReservation}&Hora={hour}&IDCampo={campoReservation}&IDCampoServicio={campoServicioReservation}&IDCategoria={categoria}&NumeroBolsas={nBolsas}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}&{keyUser}={userId}")
    String getCaddieServiceAction(@Path String action, @Path String club, @Path String idClub, @Path String dateReservation, @Path String hour, @Path String campoReservation, @Path String campoServicioReservation, @Path String categoria, @Path String nBolsas, @Path String appVersion, @Path String device, @Path String userType, @Path String token, @Path String keyUser, @Path String userId);
    // A Filtro value together with the member key; otherwise it has the shape of
    // getServerMemberUserAction.
    @Get("?action={action}&IDClub={club}&Filtro={filter}&{keyUser}={userId}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getCaddiesMemberRequest(@Path String action, @Path String club, @Path String filter, @Path String keyUser, @Path String userId, @Path String appVersion, @Path String device, @Path String userType, @Path String token);
    // Fourteen arguments: tariff element, service, a FechaDesde to FechaHasta range, IDPeriodo and
    // Vuelta, then the member key. The date format is whatever the caller passes.
    @Get("?action={action}&IDClub={club}&IDElementoTarifario={idElementoTarifario}&IDServicio={idServicio}&FechaDesde={desde}&FechaHasta={hasta}&IDPeriodo={idServciueTimePeriods}&Vuelta={vuelta}&{keyUser}={userId}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getCaddiesRequest(@Path String action, @Path String club, @Path String idElementoTarifario, @Path String idServicio, @Path String desde, @Path String hasta, @Path String idServciueTimePeriods, @Path String vuelta, @Path String keyUser, @Path String userId, @Path String appVersion, @Path String device, @Path String userType, @Path String token);
    // The origin and destination codes come before IDClub in the query; the member key follows
    // IDClub.
    @Get("?action={action}&CodigoOrigen={codeOrigin}&CodigoDestino={codeTarget}&IDClub={club}&{keyUser}={userId}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getCarpoolAvalaiblesAction(@Path String action, @Path String codeOrigin, @Path String codeTarget, @Path String club, @Path String keyUser, @Path String userId, @Path String appVersion, @Path String device, @Path String userType, @Path String token);
    // A smaller form of getCaddieServiceAction with only the date and hour. The member key is
    // again appended after TokenID, as the last two arguments.
    @Get("?action={action}&IDClub={club}&IDClubConsulta={idClub}&Fecha={fechaReservacion}&Hora={horaReservacion}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}&{keyUser}={userId}")
    String getCategoryCaddieServiceAction(@Path String action, @Path String club, @Path String idClub, @Path String fechaReservacion, @Path String horaReservacion, @Path String appVersion, @Path String device, @Path String userType, @Path String token, @Path String keyUser, @Path String userId);
    // Besides the caller's own member key it sends two more member ids, IDSocioClasificado and
    // IDSocioBusqueda, plus the category id.
    @Get("?action={action}&IDClub={club}&IDCategoria={idCatClassified}&IDSocioClasificado={idmember}&IDSocioBusqueda={userIdSearch}&{keyUser}={userId}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getClassified(@Path String action, @Path String club, @Path String idCatClassified, @Path String idmember, @Path String userIdSearch, @Path String keyUser, @Path String userId, @Path String appVersion, @Path String device, @Path String userType, @Path String token);
    // Contact-scoped: IDContacto comes first, before action, and no member-id key is sent.
    @Get("?IDContacto={contactId}&action={action}&IDClub={club}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getContactComments(@Path String contactId, @Path String action, @Path String club, @Path String appVersion, @Path String device, @Path String userType, @Path String token);
    // TipoHabitacion and CategoriaHabitacion travel with the member key, both as strings chosen by
    // the caller.
    @Get("?action={action}&IDClub={club}&{keyUser}={userId}&TipoHabitacion={roomType}&CategoriaHabitacion={roomCategory}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getDateInitEndHotelValidateAction(@Path String action, @Path String club, @Path String keyUser, @Path String userId, @Path String roomType, @Path String roomCategory, @Path String appVersion, @Path String device, @Path String userType, @Path String token);
    // The action is fixed in the template. Besides the member key it sends Captcha,
    // IDConfiguracion, TipoDato, Nit, IDFactura and Cafea, thirteen arguments in all.
    @Get("?action=getfacturasusuario&Captcha={captchaStirng}&IDConfiguracion={config_id}&IDClub={club}&{keyUser}={userId}&TipoDato={typeData}&Nit={userNit}&IDFactura={feid}&Cafea={cafea}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getDateInitEndMemberAction(@Path String captchaStirng, @Path String config_id, @Path String club, @Path String keyUser, @Path String userId, @Path String typeData, @Path String userNit, @Path String feid, @Path String cafea, @Path String appVersion, @Path String device, @Path String userType, @Path String token);
    // Only a tariff element id beyond the member key; getCaddiesRequest sends the same id with a
    // service and a date range.
    @Get("?action={action}&IDClub={club}&IDElementoTarifario={idElementoTarifario}&{keyUser}={userId}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getDateRaffle(@Path String action, @Path String club, @Path String idElementoTarifario, @Path String keyUser, @Path String userId, @Path String appVersion, @Path String device, @Path String userType, @Path String token);
    // Its template is identical to getReservationsUserAction: a FechaInicio to FechaFin range
    // followed by the member key. getHistoryMovility sends the same keys with the range placed
    // before IDClub.
    @Get("?action={action}&IDClub={club}&FechaInicio={startDate}&FechaFin={endDate}&{keyUser}={userId}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getDatesCaddie(@Path String action, @Path String club, @Path String startDate, @Path String endDate, @Path String keyUser, @Path String userId, @Path String appVersion, @Path String device, @Path String userType, @Path String token);
    // The restaurant id and IDClubConsulta are sent separately from the app's own IDClub; no
    // member key is sent.
    @Get("?action={action}&IDRestaurante={idRestaurant}&IDClubConsulta={idClub}&IDClub={club}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getDeliveryHoursAction(@Path String action, @Path String idRestaurant, @Path String idClub, @Path String club, @Path String appVersion, @Path String device, @Path String userType, @Path String token);
    // TipoFaq and TipoSocio go with the member key; userType still fills TipoApp here.
    @Get("?action={action}&IDClub={club}&TipoFaq={typeFaq}&TipoSocio={typeMember}&{keyUser}={userId}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getFaqQuestion(@Path String action, @Path String club, @Path String typeFaq, @Path String typeMember, @Path String keyUser, @Path String userId, @Path String appVersion, @Path String device, @Path String userType, @Path String token);
    // The smallest of the TipoUsuario calls: only that key beyond the common ones, with appType
    // filling TipoApp.
    @Get("?action={action}&IDClub={club}&TipoUsuario={userType}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={appType}&TokenID={token}")
    String getFedegolfActionCode(@Path String action, @Path String club, @Path String userType, @Path String appVersion, @Path String device, @Path String appType, @Path String token);
    // Adds CodigoClub to the shape of getFedegolfActionCode; getBrandFedeGolf adds CodigoMarca on
    // top of this one.
    @Get("?action={action}&IDClub={club}&CodigoClub={codeClub}&TipoUsuario={userType}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={appType}&TokenID={token}")
    String getFieldFedeGolf(@Path String action, @Path String club, @Path String codeClub, @Path String userType, @Path String appVersion, @Path String device, @Path String appType, @Path String token);
    // Date id, location id and a single IDFiltros string, with the member key appended after
    // TokenID.
    @Get("?action={action}&IDClub={club}&IDFecha={dateId}&IDUbicacion={idLoc}&IDFiltros={filtersId}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}&{keyUser}={userId}")
    String getFilterElementInDatesReservation(@Path String action, @Path String club, @Path String dateId, @Path String idLoc, @Path String filtersId, @Path String appVersion, @Path String device, @Path String userType, @Path String token, @Path String keyUser, @Path String userId);
    // The only template here that sends Idioma, and it goes beside the member key.
    @Get("?action={action}&Idioma={language}&IDClub={club}&{keyUser}={userId}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getFormCarSecurityMovility(@Path String action, @Path String language, @Path String club, @Path String keyUser, @Path String userId, @Path String appVersion, @Path String device, @Path String userType, @Path String token);
    // The action is fixed in the template. IDExtra and IDFoto pick the item, and the member key is
    // included.
    @Get("?action=getdetallefotogaleria&IDExtra={idExtra}&IDFoto={idKey}&IDClub={club}&{keyUser}={userId}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getGalleryDetailPhoto(@Path String idExtra, @Path String idKey, @Path String club, @Path String keyUser, @Path String userId, @Path String appVersion, @Path String device, @Path String userType, @Path String token);
    // Identical to getActionDateHourAction but declared separately, so a change to either template
    // leaves the other as it is.
    @Get("?action={action}&IDClub={club}&IDClubReserva={clubDate}&Fecha={paramDate}&Hora={paramHour}&IDCampo={idCourse}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getGolfElements(@Path String action, @Path String club, @Path String clubDate, @Path String paramDate, @Path String paramHour, @Path String idCourse, @Path String appVersion, @Path String device, @Path String userType, @Path String token);
    // A guest id plus two generic values, Valor and Valor2, whose use depends on the action the
    // caller passes.
    @Get("?action={action}&IDInvitado={idGuest}&Valor={value}&Valor2={value2}&IDClub={club}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getGuestAccess2Action(@Path String action, @Path String idGuest, @Path String value, @Path String value2, @Path String club, @Path String appVersion, @Path String device, @Path String userType, @Path String token);
    // Sends a single Valor under a caller-chosen action with no member key. It has the same keys
    // as getServerMemberAction, but Valor comes before IDClub.
    @Get("?action={action}&Valor={value}&IDClub={club}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getGuestDocument(@Path String action, @Path String value, @Path String club, @Path String appVersion, @Path String device, @Path String userType, @Path String token);
    // Gross and Neto are filled from the grosS and neT arguments, with IDJuego; placeholder case
    // must match the argument names exactly.
    @Get("?action={action}&IDClub={club}&IDJuego={game}&Gross={grosS}&Neto={neT}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getHandicapDetailGamesAction(@Path String action, @Path String club, @Path String game, @Path String grosS, @Path String neT, @Path String appVersion, @Path String device, @Path String userType, @Path String token);
    // Eleven arguments: CodigoOrganizacion, CodigoCancha, CodigoJugador and CodigoMarca. userType
    // fills TipoUsuario and appType fills TipoApp.
    @Get("?action={action}&IDClub={club}&CodigoOrganizacion={codeOrganiztion}&CodigoCancha={codeHole}&TipoUsuario={userType}&CodigoJugador={codePlayer}&CodigoMarca={codeBrand}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={appType}&TokenID={token}")
    String getHandicapFedeGolf(@Path String action, @Path String club, @Path String codeOrganiztion, @Path String codeHole, @Path String userType, @Path String codePlayer, @Path String codeBrand, @Path String appVersion, @Path String device, @Path String appType, @Path String token);
    // Looks up by the NombreJugador text alone; no member key or code is sent.
    @Get("?action={action}&IDClub={club}&NombreJugador={userName}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getHandicapUserByName(@Path String action, @Path String club, @Path String userName, @Path String appVersion, @Path String device, @Path String userType, @Path String token);
    // IDContratista comes first, then action and IDContacto. It has the shape of
    // getHistoryGuestv1, with IDContratista where that one has IDInvitado.
    @Get("?IDContratista={idContractor}&action={action}&IDContacto={contactId}&IDClub={club}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getHistoryContractors(@Path String idContractor, @Path String action, @Path String contactId, @Path String club, @Path String appVersion, @Path String device, @Path String userType, @Path String token);
    // Its template is identical to getHistoryGuestv2, so only the action value passed can tell the
    // two requests apart.
    @Get("?IDInvitado={guestId}&action={action}&IDContacto={contactId}&IDClub={club}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getHistoryGuestv1(@Path String guestId, @Path String action, @Path String contactId, @Path String club, @Path String appVersion, @Path String device, @Path String userType, @Path String token);
    // Same template and same argument list as getHistoryGuestv1, so both build the same URL from
    // the same inputs.
    @Get("?IDInvitado={guestId}&action={action}&IDContacto={contactId}&IDClub={club}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getHistoryGuestv2(@Path String guestId, @Path String action, @Path String contactId, @Path String club, @Path String appVersion, @Path String device, @Path String userType, @Path String token);
    // Same keys as getDatesCaddie, but the date range sits before IDClub and the member key.
    @Get("?action={action}&FechaInicio={fromDate}&FechaFin={toDate}&IDClub={club}&{keyUser}={userId}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getHistoryMovility(@Path String action, @Path String fromDate, @Path String toDate, @Path String club, @Path String keyUser, @Path String userId, @Path String appVersion, @Path String device, @Path String userType, @Path String token);
    // TipoReserva plus the member key.
    @Get("?action={action}&IDClub={club}&TipoReserva={typeRes}&{keyUser}={userId}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getHotelAvailableDates(@Path String action, @Path String club, @Path String typeRes, @Path String keyUser, @Path String userId, @Path String appVersion, @Path String device, @Path String userType, @Path String token);
    // Reservation, service, date and hour-group ids, with the member key appended after TokenID as
    // the last two arguments.
    @Get("?action={action}&IDClub={club}&IDReserva={idRes}&IDServicio={idSer}&IDFecha={idDate}&IDGrupoHora={idHourGroup}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}&{keyUser}={userId}")
    String getHourElementAction(@Path String action, @Path String club, @Path String idRes, @Path String idSer, @Path String idDate, @Path String idHourGroup, @Path String appVersion, @Path String device, @Path String userType, @Path String token, @Path String keyUser, @Path String userId);
    // Like getHourElementAction, except that it sends Fecha and Duracion in place of IDFecha and
    // has no member key.
    @Get("?action={action}&IDClub={club}&IDReserva={idReservation}&IDServicio={idService}&Fecha={date}&Duracion={duration}&IDGrupoHora={idHourGroup}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getHourWithoutElementAction(@Path String action, @Path String club, @Path String idReservation, @Path String idService, @Path String date, @Path String duration, @Path String idHourGroup, @Path String appVersion, @Path String device, @Path String userType, @Path String token);
    // A date plus service type and service time ids, then the member key; getRaffleElements sends
    // only the date and the service type.
    @Get("?action={action}&IDClub={club}&Fecha={selectedDate}&IDTipoServicio={idServiceType}&IDTiempoServicio={idServiceTime}&{keyUser}={userId}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getHoursElementCaddies(@Path String action, @Path String club, @Path String selectedDate, @Path String idServiceType, @Path String idServiceTime, @Path String keyUser, @Path String userId, @Path String appVersion, @Path String device, @Path String userType, @Path String token);
    // The member key comes before Filtro, the reverse of getCaddiesMemberRequest; the keys sent
    // are the same.
    @Get("?action={action}&IDClub={club}&{keyUser}={userId}&Filtro={filter}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getLaborApprovalVacations(@Path String action, @Path String club, @Path String keyUser, @Path String userId, @Path String filter, @Path String appVersion, @Path String device, @Path String userType, @Path String token);
    // Four vacation inputs, FechaVacaciones, TiempoVacaciones, HorasVacaciones and Departamento,
    // all as strings after the member key.
    @Get("?action={action}&IDClub={club}&{keyUser}={userId}&FechaVacaciones={vacacionDate}&TiempoVacaciones={vacacionTime}&HorasVacaciones={vacacionHours}&Departamento={vacacionDepartment}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getLaborEndDate(@Path String action, @Path String club, @Path String keyUser, @Path String userId, @Path String vacacionDate, @Path String vacacionTime, @Path String vacacionHours, @Path String vacacionDepartment, @Path String appVersion, @Path String device, @Path String userType, @Path String token);
    // The action is fixed in the template; IDCargo and FechaRecurso travel with the member key.
    @Get("?action=gettiposrechazolaboral&IDCargo={idResourcePosition}&IDClub={club}&FechaRecurso={idResourceDate}&{keyUser}={userId}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getLaborRejectedTypesUserAction(@Path String idResourcePosition, @Path String club, @Path String idResourceDate, @Path String keyUser, @Path String userId, @Path String appVersion, @Path String device, @Path String userType, @Path String token);
    // A player code and a FechaInicio start date only, with no end date and no member key.
    @Get("?action={action}&IDClub={club}&CodigoJugador={player}&FechaInicio={startDate}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getListHandicapsAction(@Path String action, @Path String club, @Path String player, @Path String startDate, @Path String appVersion, @Path String device, @Path String userType, @Path String token);
    // Filtro, Opcion and Seccion plus the member key.
    @Get("?action={action}&IDClub={club}&Filtro={filter}&Opcion={option}&Seccion={section}&{keyUser}={userId}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getMissingObj(@Path String action, @Path String club, @Path String filter, @Path String option, @Path String section, @Path String keyUser, @Path String userId, @Path String appVersion, @Path String device, @Path String userType, @Path String token);
    // IDModulo comes first, then action and IDContacto; no member key is sent.
    @Get("?IDModulo={moduleId}&action={action}&IDContacto={contactId}&IDClub={club}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getModuleMemberInfo(@Path String moduleId, @Path String action, @Path String contactId, @Path String club, @Path String appVersion, @Path String device, @Path String userType, @Path String token);
    // Its template is identical to getServerActionDelivery: the member key right after action,
    // then Valor before IDClub.
    @Get("?action={action}&{keyUser}={userId}&Valor={value}&IDClub={club}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getPollsVotings(@Path String action, @Path String keyUser, @Path String userId, @Path String value, @Path String club, @Path String appVersion, @Path String device, @Path String userType, @Path String token);
    // Fecha and IDTipoServicio with the member key, which here precedes them.
    @Get("?action={action}&IDClub={club}&{keyUser}={userId}&Fecha={selectedDate}&IDTipoServicio={idServiceType}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getRaffleElements(@Path String action, @Path String club, @Path String keyUser, @Path String userId, @Path String selectedDate, @Path String idServiceType, @Path String appVersion, @Path String device, @Path String userType, @Path String token);
    // The action is fixed, and the member id goes under a fixed IDSocio key instead of the
    // {keyUser} name. Fecha is appended last, after TokenID.
    @Get("?action=gethorasfiltroreserva&IDClubConsulta={idClub}&IDSocio={idMember}&IDClub={club}&IDConfiguracion={idConfig}&IDRecurso={idResource}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}&Fecha={date}")
    String getReservationHoursAction(@Path String idClub, @Path String idMember, @Path String club, @Path String idConfig, @Path String idResource, @Path String appVersion, @Path String device, @Path String userType, @Path String token, @Path String date);
    // IDReserva plus the member key.
    @Get("?action={action}&IDReserva={idReservation}&IDClub={club}&{keyUser}={userId}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getReservationPayParams(@Path String action, @Path String idReservation, @Path String club, @Path String keyUser, @Path String userId, @Path String appVersion, @Path String device, @Path String userType, @Path String token);
    // IDSubServicio and IDFecha are appended after TokenID, following the member key; they are the
    // last two arguments.
    @Get("?action={action}&IDServicioReserva={idServiceReserve}&IDClub={club}&{keyUser}={userId}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}&IDSubServicio={idSubService}&IDFecha={idDate}")
    String getReservationsTimeTableElements(@Path String action, @Path String idServiceReserve, @Path String club, @Path String keyUser, @Path String userId, @Path String appVersion, @Path String device, @Path String userType, @Path String token, @Path String idSubService, @Path String idDate);
    // Same opening as getReservationsTimeTableElements but ending with IDPadre instead of the
    // sub-service and date.
    @Get("?action={action}&IDServicioReserva={idServiceReserve}&IDClub={club}&{keyUser}={userId}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}&IDPadre={idParent}")
    String getReservationsTimeTableServices(@Path String action, @Path String idServiceReserve, @Path String club, @Path String keyUser, @Path String userId, @Path String appVersion, @Path String device, @Path String userType, @Path String token, @Path String idParent);
    // Its template is identical to getDatesCaddie.
    @Get("?action={action}&IDClub={club}&FechaInicio={dateFrom}&FechaFin={dateTo}&{keyUser}={userId}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getReservationsUserAction(@Path String action, @Path String club, @Path String dateFrom, @Path String dateTo, @Path String keyUser, @Path String userId, @Path String appVersion, @Path String device, @Path String userType, @Path String token);
    // Busqueda carries the caller's search text with the member key, IDServicioTurnos and
    // IDClubConsulta.
    @Get("?action={action}&IDClub={club}&Busqueda={query}&{keyUser}={userId}&IDServicioTurnos={idServicioTurnos}&IDClubConsulta={idClub}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getSearchMemberRaffleQuery(@Path String action, @Path String club, @Path String query, @Path String keyUser, @Path String userId, @Path String idServicioTurnos, @Path String idClub, @Path String appVersion, @Path String device, @Path String userType, @Path String token);
    // Twelve arguments, with the member id under the fixed IDSocio key. TipoFiltro, Nombre,
    // Apellido, Accion and the Pagina number are all passed as strings.
    @Get("?action={action}&IDClub={club}&IDSocio={idMember}&TipoFiltro={tipoFiltro}&Nombre={paramName}&Apellido={paramLastName}&Accion={paramMemberNumber}&Pagina={pageNumber}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getSearchMemberServiceQuery(@Path String action, @Path String club, @Path String idMember, @Path String tipoFiltro, @Path String paramName, @Path String paramLastName, @Path String paramMemberNumber, @Path String pageNumber, @Path String appVersion, @Path String device, @Path String userType, @Path String token);
    // The minimal template: action, IDClub and the four common keys. For example,
    // ("a","3","v","d","t","x") builds
    // "?action=a&IDClub=3&AppVersion=v&Dispositivo=d&TipoApp=t&TokenID=x".
    @Get("?action={action}&IDClub={club}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getServerAction(@Path String action, @Path String club, @Path String appVersion, @Path String device, @Path String userType, @Path String token);
    // Identical to getPollsVotings; only the action passed distinguishes the two.
    @Get("?action={action}&{keyUser}={userId}&Valor={value}&IDClub={club}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getServerActionDelivery(@Path String action, @Path String keyUser, @Path String userId, @Path String value, @Path String club, @Path String appVersion, @Path String device, @Path String userType, @Path String token);
    // IDRestaurante and CodigoQR, the QR text as given, with the member key first after action.
    @Get("?action={action}&{keyUser}={userId}&IDRestaurante={idRestaurant}&CodigoQR={qrCode}&IDClub={club}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getServerActionDeliveryQR(@Path String action, @Path String keyUser, @Path String userId, @Path String idRestaurant, @Path String qrCode, @Path String club, @Path String appVersion, @Path String device, @Path String userType, @Path String token);
    // IDArea and IDServicio, with no member key.
    @Get("?action={action}&IDClub={club}&IDArea={idArea}&IDServicio={idService}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getServerActionIDElement(@Path String action, @Path String club, @Path String idArea, @Path String idService, @Path String appVersion, @Path String device, @Path String userType, @Path String token);
    // IDTipoPQR is appended after TokenID; typePQRId is the last argument.
    @Get("?action={action}&IDClub={club}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}&IDTipoPQR={typePQRId}")
    String getServerActionIDType(@Path String action, @Path String club, @Path String appVersion, @Path String device, @Path String userType, @Path String token, @Path String typePQRId);
    // IDLugar plus the member key.
    @Get("?action={action}&IDClub={club}&{keyUser}={userId}&IDLugar={idPlaceBag}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getServerBagsAction(@Path String action, @Path String club, @Path String keyUser, @Path String userId, @Path String idPlaceBag, @Path String appVersion, @Path String device, @Path String userType, @Path String token);
    // Servicio, Anio and Mes are filled from service, Year and Month, so the capitalised argument
    // names must keep the placeholders' case.
    @Get("?action={action}&Servicio={service}&IDClub={club}&Anio={Year}&Mes={Month}&{keyUser}={userId}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getServerBillingDetailAction(@Path String action, @Path String service, @Path String club, @Path String Year, @Path String Month, @Path String keyUser, @Path String userId, @Path String appVersion, @Path String device, @Path String userType, @Path String token);
    // Its template is identical to getServerMemberUserActionTag: the member key, then Valor.
    @Get("?action={action}&IDClub={club}&{keyUser}={userId}&Valor={value}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getServerDateMemberAction(@Path String action, @Path String club, @Path String keyUser, @Path String userId, @Path String value, @Path String appVersion, @Path String device, @Path String userType, @Path String token);
    // Valor comes before the member key, and Valor2 and Valor3 after it; all three are opaque
    // strings for the chosen action.
    @Get("?action={action}&IDClub={club}&Valor={value}&{keyUser}={userId}&Valor2={value2}&Valor3={value3}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getServerDateReservationValidateAction(@Path String action, @Path String club, @Path String value, @Path String keyUser, @Path String userId, @Path String value2, @Path String value3, @Path String appVersion, @Path String device, @Path String userType, @Path String token);
    // Fifteen arguments. The member key, IDFiltroTexto and TipoBusqueda all follow TokenID, and
    // Ubicacion and FechaInicio precede IDClub.
    @Get("?action={action}&Ubicacion={location}&FechaInicio={dateFrom}&IDClub={club}&IDGrupo={groupId}&IDServicio={idService}&FechaFin={dateTo}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}&{keyUser}={userId}&IDFiltroTexto={filterId}&TipoBusqueda={filterType}")
    String getServerDateServiceAction(@Path String action, @Path String location, @Path String dateFrom, @Path String club, @Path String groupId, @Path String idService, @Path String dateTo, @Path String appVersion, @Path String device, @Path String userType, @Path String token, @Path String keyUser, @Path String userId, @Path String filterId, @Path String filterType);
    // IDRestaurante plus the member key.
    @Get("?action={action}&IDRestaurante={idRestaurant}&IDClub={club}&{keyUser}={userId}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getServerDeliveryMemberAction(@Path String action, @Path String idRestaurant, @Path String club, @Path String keyUser, @Path String userId, @Path String appVersion, @Path String device, @Path String userType, @Path String token);
    // The keys of getServerDeliveryMemberAction plus IDProducto.
    @Get("?action={action}&IDRestaurante={idRestaurant}&IDClub={club}&{keyUser}={userId}&IDProducto={idProduct}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getServerDeliverySearchMemberAction(@Path String action, @Path String idRestaurant, @Path String club, @Path String keyUser, @Path String userId, @Path String idProduct, @Path String appVersion, @Path String device, @Path String userType, @Path String token);
    // Two member ids under the fixed keys IDSocioServicio and IDSocio. IDReserva sits between
    // Dispositivo and TipoApp, matching the argument order.
    @Get("?action={action}&IDClub={club}&IDSocioServicio={userIdServices}&IDSocio={idMember}&AppVersion={appVersion}&Dispositivo={device}&IDReserva={idReservation}&TipoApp={userType}&TokenID={token}")
    String getServerEmployeeMemberActionIdReservation(@Path String action, @Path String club, @Path String userIdServices, @Path String idMember, @Path String appVersion, @Path String device, @Path String idReservation, @Path String userType, @Path String token);
    // IDSeccion with the member key; DatoModulo and TextoModulo are appended after TokenID.
    @Get("?action={action}&IDClub={club}&{keyUser}={userId}&IDSeccion={idSec}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}&DatoModulo={moduleData}&TextoModulo={moduleDataString}")
    String getServerEventSectionDateFilterAction(@Path String action, @Path String club, @Path String keyUser, @Path String userId, @Path String idSec, @Path String appVersion, @Path String device, @Path String userType, @Path String token, @Path String moduleData, @Path String moduleDataString);
    // Seccion and Pais, with no member key.
    @Get("?action={action}&IDClub={club}&Seccion={sections}&Pais={countryName}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getServerExchangesCitiesAction(@Path String action, @Path String club, @Path String sections, @Path String countryName, @Path String appVersion, @Path String device, @Path String userType, @Path String token);
    // IDClubConsulta, Filtro and Etiqueta, with no member key.
    @Get("?action={action}&IDClub={club}&IDClubConsulta={idClub}&Filtro={filterTag}&Etiqueta={clubTag}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getServerExchangesClubesAction(@Path String action, @Path String club, @Path String idClub, @Path String filterTag, @Path String clubTag, @Path String appVersion, @Path String device, @Path String userType, @Path String token);
    // Its template is identical to getServerQueryAction.
    @Get("?action={action}&IDClub={club}&Valor={value}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getServerMemberAction(@Path String action, @Path String club, @Path String value, @Path String appVersion, @Path String device, @Path String userType, @Path String token);
    // The keys of getServerMemberAction plus IDReserva.
    @Get("?action={action}&IDClub={club}&Valor={value}&IDReserva={idReservation}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getServerMemberActionIdReservation(@Path String action, @Path String club, @Path String value, @Path String idReservation, @Path String appVersion, @Path String device, @Path String userType, @Path String token);
    // Seccion with the member key.
    @Get("?action={action}&IDClub={club}&{keyUser}={userId}&Seccion={sec}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getServerMemberAknowledgeAction(@Path String action, @Path String club, @Path String keyUser, @Path String userId, @Path String sec, @Path String appVersion, @Path String device, @Path String userType, @Path String token);
    // Adds only the member key to the minimal shape. For example, key name "K" with value "9" puts
    // "&K=9" right after IDClub, so the key name itself comes from the caller.
    @Get("?action={action}&IDClub={club}&{keyUser}={userId}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getServerMemberUserAction(@Path String action, @Path String club, @Path String keyUser, @Path String userId, @Path String appVersion, @Path String device, @Path String userType, @Path String token);
    // Valor first, then IDClub and the member key; these are the same keys as
    // getServerMemberUserActionTag in another order.
    @Get("?action={action}&Valor={value}&IDClub={club}&{keyUser}={userId}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getServerMemberUserActionModuleID(@Path String action, @Path String value, @Path String club, @Path String keyUser, @Path String userId, @Path String appVersion, @Path String device, @Path String userType, @Path String token);
    // Its template is identical to getServerPageAction. Autorizacion and IDNoticia are filled from
    // newsAuto and newsID here, and from commAutho and newsId there.
    @Get("?action={action}&Autorizacion={newsAuto}&IDNoticia={newsID}&IDClub={club}&{keyUser}={userId}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getServerMemberUserActionModuleIDSectionAction(@Path String action, @Path String newsAuto, @Path String newsID, @Path String club, @Path String keyUser, @Path String userId, @Path String appVersion, @Path String device, @Path String userType, @Path String token);
    // TiempoMinimo with the member key.
    @Get("?action={action}&IDClub={club}&{keyUser}={userId}&TiempoMinimo={minimumTime}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getServerMemberUserActionRoute(@Path String action, @Path String club, @Path String keyUser, @Path String userId, @Path String minimumTime, @Path String appVersion, @Path String device, @Path String userType, @Path String token);
    // Identical to getServerDateMemberAction; both send Valor after the member key.
    @Get("?action={action}&IDClub={club}&{keyUser}={userId}&Valor={value}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getServerMemberUserActionTag(@Path String action, @Path String club, @Path String keyUser, @Path String userId, @Path String value, @Path String appVersion, @Path String device, @Path String userType, @Path String token);
    // IDSubmodulo and TipoDocumento with the member key.
    @Get("?action={action}&IDClub={club}&{keyUser}={userId}&IDSubmodulo={idSubModule}&TipoDocumento={typeDocument}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getServerMemberUserSubModuleAction(@Path String action, @Path String club, @Path String keyUser, @Path String userId, @Path String idSubModule, @Path String typeDocument, @Path String appVersion, @Path String device, @Path String userType, @Path String token);
    // IDPQR with the member key; getServerActionIDType sends IDTipoPQR without one.
    @Get("?action={action}&IDClub={club}&{keyUser}={userId}&IDPQR={idPQR}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getServerPQRAction(@Path String action, @Path String club, @Path String keyUser, @Path String userId, @Path String idPQR, @Path String appVersion, @Path String device, @Path String userType, @Path String token);
    // Same template as getServerMemberUserActionModuleIDSectionAction, differing only in the
    // argument names.
    @Get("?action={action}&Autorizacion={commAutho}&IDNoticia={newsId}&IDClub={club}&{keyUser}={userId}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getServerPageAction(@Path String action, @Path String commAutho, @Path String newsId, @Path String club, @Path String keyUser, @Path String userId, @Path String appVersion, @Path String device, @Path String userType, @Path String token);
    // Opcion only, with no member key.
    @Get("?action={action}&IDClub={club}&Opcion={option}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getServerPlateAction(@Path String action, @Path String club, @Path String option, @Path String appVersion, @Path String device, @Path String userType, @Path String token);
    // Anio and the member key. As in the FedeGolf calls, userType fills TipoUsuario and appType
    // fills TipoApp.
    @Get("?action={action}&IDClub={club}&Anio={year}&{keyUser}={userId}&TipoUsuario={userType}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={appType}&TokenID={token}")
    String getServerPollsDateMemberAction(@Path String action, @Path String club, @Path String year, @Path String keyUser, @Path String userId, @Path String userType, @Path String appVersion, @Path String device, @Path String appType, @Path String token);
    // Identical to getServerMemberAction.
    @Get("?action={action}&IDClub={club}&Valor={value}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getServerQueryAction(@Path String action, @Path String club, @Path String value, @Path String appVersion, @Path String device, @Path String userType, @Path String token);
    // Valor and Valor2, with no member key.
    @Get("?action={action}&IDClub={club}&Valor={value}&Valor2={value2}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getServerQueryActionUser(@Path String action, @Path String club, @Path String value, @Path String value2, @Path String appVersion, @Path String device, @Path String userType, @Path String token);
    // IDModulo and IDSeccion, with no member key.
    @Get("?action={action}&IDClub={club}&IDModulo={module}&IDSeccion={moduleSection}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getServerQueryActionWithModule(@Path String action, @Path String club, @Path String module, @Path String moduleSection, @Path String appVersion, @Path String device, @Path String userType, @Path String token);
    // IDSeccion with the member key.
    @Get("?action={action}&IDClub={club}&{keyUser}={userId}&IDSeccion={moduleSection}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getServerSectionAction(@Path String action, @Path String club, @Path String keyUser, @Path String userId, @Path String moduleSection, @Path String appVersion, @Path String device, @Path String userType, @Path String token);
    // IDServicio and Filtro, with no member key.
    @Get("?action={action}&IDClub={club}&IDServicio={idService}&Filtro={filtro}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getServerServiceAction(@Path String action, @Path String club, @Path String idService, @Path String filtro, @Path String appVersion, @Path String device, @Path String userType, @Path String token);
    // The member id goes under the fixed IDSocio key, with IDServicio and IDReserva.
    @Get("?action={action}&IDClub={club}&IDSocio={userId}&IDServicio={idService}&IDReserva={idReservation}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getServerServiceAssociateReservationsAction(@Path String action, @Path String club, @Path String userId, @Path String idService, @Path String idReservation, @Path String appVersion, @Path String device, @Path String userType, @Path String token);
    // Valor, IDServicio and Fecha, with no member key.
    @Get("?action={action}&IDClub={club}&Valor={value}&IDServicio={idService}&Fecha={date}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getServerServiceDateAction(@Path String action, @Path String club, @Path String value, @Path String idService, @Path String date, @Path String appVersion, @Path String device, @Path String userType, @Path String token);
    // The longest signature here, at sixteen arguments. Orden and Filtro are appended after
    // TokenID and follow the member key.
    @Get("?action={action}&IDClub={club}&IDEstado={idState}&IDServicio={idService}&Fecha={date}&Duracion={duration}&IDGrupo={idGroup}&Ubicacion={location}&{keyUser}={userId}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}&Orden={sort}&Filtro={filter}")
    String getServerServiceDateTurnsAction(@Path String action, @Path String club, @Path String idState, @Path String idService, @Path String date, @Path String duration, @Path String idGroup, @Path String location, @Path String keyUser, @Path String userId, @Path String appVersion, @Path String device, @Path String userType, @Path String token, @Path String sort, @Path String filter);
    // Valor, Valor2 and Valor3 with no member key; getServerDateReservationValidateAction sends
    // the same three around a member key.
    @Get("?action={action}&IDClub={club}&Valor={value}&Valor2={value2}&Valor3={value3}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getServerServiceMemberAction(@Path String action, @Path String club, @Path String value, @Path String value2, @Path String value3, @Path String appVersion, @Path String device, @Path String userType, @Path String token);
    // IDClubConsulta plus the member key.
    @Get("?action={action}&IDClub={club}&IDClubConsulta={idClub}&{keyUser}={userId}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getServiceCaddie(@Path String action, @Path String club, @Path String idClub, @Path String keyUser, @Path String userId, @Path String appVersion, @Path String device, @Path String userType, @Path String token);
    // Resource, service group and turn ids, a Fecha plus a separate FechaHora, and the member key
    // after TokenID.
    @Get("?action={action}&IDClub={club}&IDRecurso={idResource}&IDGrupoServicio={idServiceGroup}&IDTurno={idTurn}&Fecha={date}&FechaHora={auxDatetime}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}&{keyUser}={userId}")
    String getServiceElementAction(@Path String action, @Path String club, @Path String idResource, @Path String idServiceGroup, @Path String idTurn, @Path String date, @Path String auxDatetime, @Path String appVersion, @Path String device, @Path String userType, @Path String token, @Path String keyUser, @Path String userId);
    // IDSocioClub and IDClubConsulta, then IDSocio and IDCita appended after TokenID.
    @Get("?action={action}&IDClub={club}&IDSocioClub={idUserClub}&IDClubConsulta={idClub}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}&IDSocio={idMember}&IDCita={idAppointment}")
    String getServicePrevGuest(@Path String action, @Path String club, @Path String idUserClub, @Path String idClub, @Path String appVersion, @Path String device, @Path String userType, @Path String token, @Path String idMember, @Path String idAppointment);
    // IDModulo comes first and the member key follows it, both before action.
    @Get("?IDModulo={moduleId}&{keyUser}={userId}&action={action}&IDClub={club}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getSubmodules(@Path String moduleId, @Path String keyUser, @Path String userId, @Path String action, @Path String club, @Path String appVersion, @Path String device, @Path String userType, @Path String token);
    // IDModulo and IDAuxilio with the member key.
    @Get("?action={action}&IDModulo={idModule}&IDClub={club}&IDAuxilio={workinAidId}&{keyUser}={userId}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getWorkAidRejectedTypesUserAction(@Path String action, @Path String idModule, @Path String club, @Path String workinAidId, @Path String keyUser, @Path String userId, @Path String appVersion, @Path String device, @Path String userType, @Path String token);
    // Usuario and IDClubConsulta under a caller-chosen action, with no member key.
    @Get("?action={action}&Usuario={username}&IDClubConsulta={idClub}&IDClub={club}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String recoverPassword(@Path String action, @Path String username, @Path String idClub, @Path String club, @Path String appVersion, @Path String device, @Path String userType, @Path String token);
    // Guest id, Habitacion and the FechaEntrada and FechaSalida pair, with the member key.
    @Get("?action={action}&IDInvitado={invitado}&Habitacion={habitacion}&FechaEntrada={fechaEntrada}&FechaSalida={fechaSalida}&IDClub={club}&{keyUser}={userId}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String removeHotelGuest(@Path String action, @Path String invitado, @Path String habitacion, @Path String fechaEntrada, @Path String fechaSalida, @Path String club, @Path String keyUser, @Path String userId, @Path String appVersion, @Path String device, @Path String userType, @Path String token);
    // IDClubConsulta and IDAutorizacion, with no member key.
    @Get("?action={action}&IDClubConsulta={idClub}&IDAutorizacion={idAuth}&IDClub={club}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String schoolDeletePwd(@Path String action, @Path String idClub, @Path String idAuth, @Path String club, @Path String appVersion, @Path String device, @Path String userType, @Path String token);
    // The member key comes before IDEstudiante.
    @Get("?action={action}&{keyUser}={userId}&IDEstudiante={idStudent}&IDClub={club}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String schoolValidatePwd(@Path String action, @Path String keyUser, @Path String userId, @Path String idStudent, @Path String club, @Path String appVersion, @Path String device, @Path String userType, @Path String token);
    // Fourteen arguments: IDConfiguracion, IDClubSocio, IDClubConsulta, IDSocio, IDReserva and
    // Codigo, then IDConsulta and Consulta after TokenID.
    @Get("?action={action}&IDConfiguracion={idConfig}&IDClub={club}&IDClubSocio={idClubUser}&IDClubConsulta={idClub}&IDSocio={idMember}&IDReserva={idRes}&Codigo={codeValue}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}&IDConsulta={idGet}&Consulta={getQuery}")
    String validateCodeReservationExternalGuest(@Path String action, @Path String idConfig, @Path String club, @Path String idClubUser, @Path String idClub, @Path String idMember, @Path String idRes, @Path String codeValue, @Path String appVersion, @Path String device, @Path String userType, @Path String token, @Path String idGet, @Path String getQuery);
    // The action is fixed in the template; Referencia, Documento and Fecha go with the member key.
    @Get("?action=validapagodomicilio&Referencia={internalReference}&Documento={documentMember}&Fecha={formatDate}&IDClub={club}&{keyUser}={userId}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String validatePayDelivery(@Path String internalReference, @Path String documentMember, @Path String formatDate, @Path String club, @Path String keyUser, @Path String userId, @Path String appVersion, @Path String device, @Path String userType, @Path String token);
    // The action is fixed in the template; Referencia, Documento and Valor are sent with no member
    // key.
    @Get("?action=validapagoevento&Referencia={internalReference}&Documento={documentMember}&IDClub={club}&Valor={valuePay}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String validatePayEvent(@Path String internalReference, @Path String documentMember, @Path String club, @Path String valuePay, @Path String appVersion, @Path String device, @Path String userType, @Path String token);
    // Referencia comes first; the action is the caller's, with Valor and no member key.
    @Get("?Referencia={internalReference}&action={action}&IDClub={club}&Valor={valuePay}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String validatePayHotel(@Path String internalReference, @Path String action, @Path String club, @Path String valuePay, @Path String appVersion, @Path String device, @Path String userType, @Path String token);
    // Referencia comes first, then action and IDReserva, with no member key.
    @Get("?Referencia={clientReference}&action={action}&IDClub={club}&IDReserva={idReservation}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String validatePayReservation(@Path String clientReference, @Path String action, @Path String club, @Path String idReservation, @Path String appVersion, @Path String device, @Path String userType, @Path String token);
    // IDTalonera with the member key.
    @Get("?action={action}&IDClub={club}&{keyUser}={userId}&IDTalonera={idTicketBuy}&AppVersion={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String validateTicketBuy(@Path String action, @Path String club, @Path String keyUser, @Path String userId, @Path String idTicketBuy, @Path String appVersion, @Path String device, @Path String userType, @Path String token);
}
