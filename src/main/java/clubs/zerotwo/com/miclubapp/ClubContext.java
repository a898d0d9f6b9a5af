/*
 * Keeps the logged-in member and the club's settings between launches. The member with family,
 * splash entries, app modules and two history lists go into SQLite tables through ClubDBHelper,
 * while single values and JSON blobs go into the "club_context" SharedPreferences. Every list
 * writer builds ContentValues rows and hands them to replaceRows, so each write replaces a table's
 * whole contents. The member is cached in memory after the first successful read or any write, and
 * the service client is built on its first request.
 */
package clubs.zerotwo.com.miclubapp;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import clubs.zerotwo.com.miclubapp.database.ClubDBContract;
import clubs.zerotwo.com.miclubapp.database.ClubDBHelper;
import clubs.zerotwo.com.miclubapp.modelviewkt.user.dataApi.CardMemberV2Configuration;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClientBuilder;
import clubs.zerotwo.com.miclubapp.wrappers.ClubAppModule;
import clubs.zerotwo.com.miclubapp.wrappers.ClubInformation;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.ClubSplash;
import clubs.zerotwo.com.miclubapp.wrappers.contactRegister.ClubHistoryContactRegister;
import clubs.zerotwo.com.miclubapp.wrappers.diagnosic.ClubHistoryDiagnosic;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * The app's state. Member, family, splash, modules and histories live in the database of
 * ClubDBHelper; single values in SharedPreferences. It owns the one ClubServiceClient.
 */
public class ClubContext {

    private static final String PREFS = "club_context";
    private static final String KEY_ID_CLUB = "idClub";
    /**
     * Returned by getCurrentIdClub until logaxz stores a club id.
     */
    private static final String DEFAULT_ID_CLUB = "1";
    private static final String KEY_USER_TYPE = "userType";
    private static final String KEY_SESSION_TOKEN = "sessionToken";
    private static final String KEY_INSTANCE_ID = "instanceId";
    private static final String KEY_ID_MEMBER = "idMember";
    /**
     * Written only by logaxz and not read anywhere in this class.
     */
    private static final String KEY_AXZ = "axz";
    private static final String KEY_GEO = "geoGeneral";
    private static final String KEY_COLOR_CLUB = "colorClub";
    private static final String KEY_QR_SIZE_PERCENT = "qrSizePercent";
    private static final String KEY_LABEL_USER = "labelLoginUser";
    private static final String KEY_LABEL_PASSWORD = "labelLoginPassword";
    private static final String KEY_LABEL_HANDICAP = "labelHandicap";
    /**
     * Holds the CardMemberV2Configuration as Gson JSON text.
     */
    private static final String KEY_CARD_V2 = "configMemberCardV2";
    private static final String KEY_GOLF_TUTORIAL = "showGameGolfHomeTutorial";

    private final Context context;
    private final SharedPreferences prefs;
    private final ClubDBHelper dbHelper;
    /**
     * Serializes the member's custom labels into one column and the card configuration into one
     * preference.
     */
    private final Gson gson = new Gson();
    private final AlertHelper alertHelper = new AlertHelper();
    /**
     * Null until the first getServiceClient call builds it.
     */
    private ClubServiceClient serviceClient;
    /**
     * In-memory copy of the stored member; set by writeMemberInfo or by the first getMemberInfo
     * that finds a stored member.
     */
    private ClubMember member;

    public ClubContext(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        dbHelper = new ClubDBHelper(context);
    }

    /**
     * Synchronized because background threads, such as the activity's request threads, call this,
     * and the client must be built only once.
     */
    public synchronized ClubServiceClient getServiceClient() {
        if (serviceClient == null) {
            serviceClient = ClubServiceClientBuilder.build(context);
        }
        return serviceClient;
    }

    public String getCurrentIdClub() {
        return prefs.getString(KEY_ID_CLUB, DEFAULT_ID_CLUB);
    }

    public String getUserType() {
        return prefs.getString(KEY_USER_TYPE, "Socio");
    }

    public String getKeyParamWSUserId() {
        // The comparison ignores case: for example "empleado" gives "IDEmpleado", while the
        // default "Socio" or any other type gives "IDSocio".
        return "Empleado".equalsIgnoreCase(getUserType()) ? "IDEmpleado" : "IDSocio";
    }

    public String getCurrentLocaleLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public String getSessionToken() {
        return prefs.getString(KEY_SESSION_TOKEN, "");
    }

    /**
     * A random UUID is made on the first call and saved, so later calls return the same id; apply
     * updates the in-memory preferences at once, even though the disk write happens later.
     */
    public String getInstanceId() {
        String id = prefs.getString(KEY_INSTANCE_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_INSTANCE_ID, id).apply();
        }
        return id;
    }

    public void writeSessionToken(ClubMember member) {
        // Until this runs, getSessionToken returns "".
        prefs.edit().putString(KEY_SESSION_TOKEN, member.sessionToken).apply();
    }

    /** Keeps the encoded login payload and the member's club. */
    public void logaxz(Context context, String data, String idClub) {
        // Both values go in one edit, so they are applied together.
        prefs.edit().putString(KEY_AXZ, data).putString(KEY_ID_CLUB, idClub).apply();
    }

    /**
     * The argument is ignored. Returns null when no member id is saved or no row matches it, and a
     * null result is not cached, so the next call queries the database again.
     */
    public synchronized ClubMember getMemberInfo(Object unused) {
        if (member == null) {
            member = readMember(prefs.getString(KEY_ID_MEMBER, null));
        }
        return member;
    }

    /**
     * The second argument is ignored.
     */
    public void writeMemberInfo(ClubMember member, Object unused) {
        writeMemberInfo(member);
    }

    /**
     * Writes the holder plus one row per family member into the member table, and one link row per
     * family member. The two tables are replaced in separate transactions, and the saved id is
     * what readMember later looks up. The cache is set last, so getMemberInfo returns this same
     * object without reading the database.
     */
    public synchronized void writeMemberInfo(ClubMember member) {
        List<ContentValues> members = new ArrayList<>();
        List<ContentValues> links = new ArrayList<>();
        members.add(memberValues(member));
        // mFamilyMembers must not be null; an empty list stores only the holder row and leaves the
        // link table empty.
        for (ClubMember family : member.mFamilyMembers) {
            members.add(memberValues(family));
            ContentValues link = new ContentValues();
            link.put(ClubDBContract.MemberFamilyEntry.COLUMN_NAME_ID_MEMBER, member.idMember);
            link.put(ClubDBContract.MemberFamilyEntry.COLUMN_NAME_ID_MEMBER_FAMILY, family.idMember);
            links.add(link);
        }
        replaceRows(ClubDBContract.MemberEntry.TABLE_NAME, members);
        replaceRows(ClubDBContract.MemberFamilyEntry.TABLE_NAME, links);
        prefs.edit().putString(KEY_ID_MEMBER, member.idMember).apply();
        this.member = member;
    }

    /** Replaces every row of the table with the given ones. */
    private void replaceRows(String table, List<ContentValues> rows) {
        // Deleting with a null where clause removes every row.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete(table, null, null);
            for (ContentValues row : rows) {
                db.insert(table, null, row);
            }
            // Reached only when the loop finishes; if an exception escapes first, endTransaction
            // rolls back and the old rows stay. db.insert returns -1 instead of throwing on a
            // failed row, so the rows that did insert are still committed.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private ContentValues memberValues(ClubMember m) {
        ContentValues v = new ContentValues();
        v.put(ClubDBContract.MemberEntry.COLUMN_NAME_ID_MEMBER, m.idMember);
        v.put(ClubDBContract.MemberEntry.COLUMN_NAME_MEMBER_NAME, m.memberName);
        v.put(ClubDBContract.MemberEntry.COLUMN_NAME_BENEFICIARY, m.beneficiary);
        v.put(ClubDBContract.MemberEntry.COLUMN_NAME_NUMBER, m.memberNumber);
        v.put(ClubDBContract.MemberEntry.COLUMN_NAME_BAR_CODE, m.barCodeUrl);
        v.put(ClubDBContract.MemberEntry.COLUMN_NAME_PHOTO, m.photoUrl);
        v.put(ClubDBContract.MemberEntry.COLUMN_NAME_EMAIL, m.email);
        v.put(ClubDBContract.MemberEntry.COLUMN_NAME_TYPE_MEMBER, m.labelMemberType);
        v.put(ClubDBContract.MemberEntry.COLUMN_NAME_SECURITY_CARD, m.securityCard);
        v.put(ClubDBContract.MemberEntry.COLUMN_NAME_STATE_COVID, m.stateCovid);
        // The label list is stored as JSON text; a null list is stored as the text "null", which
        // reads back as null.
        v.put(ClubDBContract.MemberEntry.COLUMN_NAME_CUSTOM_LABELS, gson.toJson(m.labelscustom));
        v.put(ClubDBContract.MemberEntry.COLUMN_NAME_DIPLOMA_PHOTO, m.diplomaPhoto);
        v.put(ClubDBContract.MemberEntry.COLUMN_NAME_PASSPORT_PHOTO, m.passportPhoto);
        v.put(ClubDBContract.MemberEntry.COLUMN_NAME_SECURITY_CARD_ACTIVE, m.securityCardActive);
        v.put(ClubDBContract.MemberEntry.COLUMN_NAME_LABEL_CARD_ACTIVE, m.labelCardActive);
        v.put(ClubDBContract.MemberEntry.COLUMN_NAME_SECURITY_QR_CODE_ACTIVE, m.securityQRCodeActive);
        v.put(ClubDBContract.MemberEntry.COLUMN_NAME_LABEL_QR_CODE_ACTIVE, m.labelQRCodeActive);
        v.put(ClubDBContract.MemberEntry.COLUMN_NAME_IDENTIFICATION, m.identification);
        v.put(ClubDBContract.MemberEntry.COLUMN_NAME_CELLPHONE, m.cellphone);
        return v;
    }

    /** The member query has no WHERE (all member rows), so the holder and family are picked here. */
    private ClubMember readMember(String idMember) {
        // No member has been written yet.
        if (idMember == null) {
            return null;
        }
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<String> familyIds = new ArrayList<>();
        // Collects the family ids linked to this holder; these decide which other member rows are
        // kept below.
        try (Cursor c = db.rawQuery(ClubDBHelper.SQL_SELECT_MEMBER_FAMILY_IDS, new String[]{idMember})) {
            while (c.moveToNext()) {
                familyIds.add(c.getString(0));
            }
        }
        ClubMember holder = null;
        List<ClubMember> family = new ArrayList<>();
        // Column indexes follow the select's column order, not memberValues' order. For example,
        // email is read at index 1 although it is the seventh value written.
        try (Cursor c = db.rawQuery(ClubDBHelper.SQL_SELECT_MEMBER_BY_ID, null)) {
            while (c.moveToNext()) {
                ClubMember m = new ClubMember();
                m.idMember = c.getString(0);
                m.email = c.getString(1);
                m.memberName = c.getString(2);
                m.beneficiary = c.getString(3);
                m.photoUrl = c.getString(4);
                m.barCodeUrl = c.getString(5);
                m.memberNumber = c.getString(6);
                m.labelMemberType = c.getString(7);
                m.securityCard = c.getString(8);
                m.stateCovid = c.getString(9);
                // Turns the JSON text back into a List<String>; a null column gives a null list.
                m.labelscustom = gson.fromJson(c.getString(10), new TypeToken<List<String>>() {}.getType());
                m.diplomaPhoto = c.getString(11);
                m.passportPhoto = c.getString(12);
                m.securityCardActive = c.getString(13);
                m.labelCardActive = c.getString(14);
                m.securityQRCodeActive = c.getString(15);
                m.labelQRCodeActive = c.getString(16);
                m.identification = c.getString(17);
                m.cellphone = c.getString(18);
                // Rows that are neither the holder nor a linked family member are skipped.
                if (idMember.equals(m.idMember)) {
                    holder = m;
                } else if (familyIds.contains(m.idMember)) {
                    family.add(m);
                }
            }
        }
        // When no row carries the holder's id, the family rows found are discarded and null is
        // returned.
        if (holder != null) {
            holder.mFamilyMembers = family;
        }
        return holder;
    }

    public void writeSplash(List<ClubSplash> splashes) {
        List<ContentValues> rows = new ArrayList<>();
        // A null list empties the splash table.
        if (splashes != null) {
            for (ClubSplash splash : splashes) {
                ContentValues v = new ContentValues();
                v.put(ClubDBContract.SplashAppEntry.COLUMN_NAME_ID, splash.id);
                v.put(ClubDBContract.SplashAppEntry.COLUMN_NAME_NAME, splash.name);
                v.put(ClubDBContract.SplashAppEntry.COLUMN_NAME_URL, splash.url);
                v.put(ClubDBContract.SplashAppEntry.COLUMN_NAME_LINK_URL, splash.linkUrl);
                rows.add(v);
            }
        }
        replaceRows(ClubDBContract.SplashAppEntry.TABLE_NAME, rows);
    }

    public void writeGeoGeneral(String geoInfo) {
        prefs.edit().putString(KEY_GEO, geoInfo).apply();
    }

    public void writeInfoClub(ClubInformation info) {
        // Color and QR size are written in one edit; getColorClub defaults to null but
        // getQRSizePercent to "".
        prefs.edit().putString(KEY_COLOR_CLUB, info.colorClub).putString(KEY_QR_SIZE_PERCENT, info.qrSizePercent).apply();
    }

    public String getColorClub() {
        return prefs.getString(KEY_COLOR_CLUB, null);
    }

    public String getQRSizePercent() {
        return prefs.getString(KEY_QR_SIZE_PERCENT, "");
    }

    public void writeLabelsLoginHandicap(ClubInformation info) {
        prefs.edit().putString(KEY_LABEL_USER, info.labelLoginUser).putString(KEY_LABEL_PASSWORD, info.labelLoginPassword)
                .putString(KEY_LABEL_HANDICAP, info.labelHandicap).apply();
    }

    public String getLabelLoginUser() {
        return prefs.getString(KEY_LABEL_USER, null);
    }

    public String getLabelLoginPassword() {
        return prefs.getString(KEY_LABEL_PASSWORD, null);
    }

    public void writeAppModules(List<ClubAppModule> drawerModules, List<ClubAppModule> centerModules) {
        // Drawer modules come first, then center modules, all in one table; a null list adds
        // nothing.
        List<ClubAppModule> modules = new ArrayList<>();
        if (drawerModules != null) modules.addAll(drawerModules);
        if (centerModules != null) modules.addAll(centerModules);
        List<ContentValues> rows = new ArrayList<>();
        for (ClubAppModule module : modules) {
            ContentValues v = new ContentValues();
            v.put(ClubDBContract.AppSubModuleEntry.COLUMN_NAME_ID, module.id);
            v.put(ClubDBContract.AppSubModuleEntry.COLUMN_NAME_NAME, module.name);
            v.put(ClubDBContract.AppSubModuleEntry.COLUMN_NAME_ICON, module.icon);
            v.put(ClubDBContract.AppSubModuleEntry.COLUMN_NAME_POSITION, module.position);
            v.put(ClubDBContract.AppSubModuleEntry.COLUMN_NAME_MENU_SECTION, module.menuSection);
            v.put(ClubDBContract.AppSubModuleEntry.COLUMN_NAME_MODULE_TYPE, module.moduleType);
            v.put(ClubDBContract.AppSubModuleEntry.COLUMN_NAME_HAS_SUBMODULES, module.hasSubmodules);
            v.put(ClubDBContract.AppSubModuleEntry.COLUMN_NAME_BADGE_NOTIFICATION, module.badgeNotification);
            rows.add(v);
        }
        replaceRows(ClubDBContract.AppSubModuleEntry.TABLE_NAME, rows);
    }

    /** The stored modules; the select lists has-submodules (5) before module type (6). */
    public List<ClubAppModule> getAppModules() {
        List<ClubAppModule> modules = new ArrayList<>();
        try (Cursor c = dbHelper.getReadableDatabase().rawQuery(ClubDBHelper.SQL_SELECT_ALL_APP_MODULES, null)) {
            while (c.moveToNext()) {
                ClubAppModule module = new ClubAppModule();
                module.id = c.getString(0);
                module.name = c.getString(1);
                module.icon = c.getString(2);
                // Position and menu section are read as ints; the other columns are read as
                // strings.
                module.position = c.getInt(3);
                module.menuSection = c.getInt(4);
                module.hasSubmodules = c.getString(5);
                module.moduleType = c.getString(6);
                module.badgeNotification = c.getString(7);
                modules.add(module);
            }
        }
        return modules;
    }

    public void writeDiagnosic(List<ClubHistoryDiagnosic> history) {
        List<ContentValues> rows = new ArrayList<>();
        // The list must not be null, unlike in writeSplash; an empty list empties the table.
        for (ClubHistoryDiagnosic item : history) {
            ContentValues v = new ContentValues();
            v.put(ClubDBContract.HistoryDiagnosicsEntry.COLUMN_NAME_ID_DIAGNOSIC, item.id);
            v.put(ClubDBContract.HistoryDiagnosicsEntry.COLUMN_NAME_DATE_DIAGNOSIC, item.date);
            v.put(ClubDBContract.HistoryDiagnosicsEntry.COLUMN_NAME_HOUR_DIAGNOSIC, item.hour);
            v.put(ClubDBContract.HistoryDiagnosicsEntry.COLUMN_NAME_EXTRA, item.extra);
            v.put(ClubDBContract.HistoryDiagnosicsEntry.COLUMN_NAME_DESCRIPTION, item.description);
            rows.add(v);
        }
        replaceRows(ClubDBContract.HistoryDiagnosicsEntry.TABLE_NAME, rows);
    }

    public void writeContactsRegister(List<ClubHistoryContactRegister> history) {
        List<ContentValues> rows = new ArrayList<>();
        // Same rule as writeDiagnosic: a non-null list that replaces the whole contacts table.
        for (ClubHistoryContactRegister item : history) {
            ContentValues v = new ContentValues();
            v.put(ClubDBContract.HistoryContactsEntry.COLUMN_NAME_ID_CONTACT_REGISTER, item.id);
            v.put(ClubDBContract.HistoryContactsEntry.COLUMN_NAME_DATE_CONTACT, item.date);
            v.put(ClubDBContract.HistoryContactsEntry.COLUMN_NAME_HOUR_CONTACT, item.hour);
            v.put(ClubDBContract.HistoryContactsEntry.COLUMN_NAME_TEXT_USERS_CONTACTS, item.usersContacts);
            v.put(ClubDBContract.HistoryContactsEntry.COLUMN_NAME_EXTRA, item.extra);
            v.put(ClubDBContract.HistoryContactsEntry.COLUMN_NAME_DESCRIPTION, item.description);
            rows.add(v);
        }
        replaceRows(ClubDBContract.HistoryContactsEntry.TABLE_NAME, rows);
    }

    public AlertHelper getAlertHelper() {
        return alertHelper;
    }

    public CardMemberV2Configuration getInfoConfigurationCardMemberV2() {
        // Gson returns null for a null string, so this is null until writeConfigMemberCardV2 has
        // run.
        return gson.fromJson(prefs.getString(KEY_CARD_V2, null), CardMemberV2Configuration.class);
    }

    public void writeConfigMemberCardV2(CardMemberV2Configuration configuration) {
        prefs.edit().putString(KEY_CARD_V2, gson.toJson(configuration)).apply();
    }

    public boolean isShowGameGolfHomeTutorial() {
        // False until setShowGameGolfHomeTutorial stores a value.
        return prefs.getBoolean(KEY_GOLF_TUTORIAL, false);
    }

    public void setShowGameGolfHomeTutorial(boolean show) {
        prefs.edit().putBoolean(KEY_GOLF_TUTORIAL, show).apply();
    }
}
