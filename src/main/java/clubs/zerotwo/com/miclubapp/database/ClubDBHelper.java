/*
 * Defines the SQLite schema for the app's local database as SQL strings, builds that schema in a
 * new file and brings older files forward one version at a time. The platform helper compares the
 * file's stored version with DATABASE_VERSION. It then calls onCreate for a new file, onUpgrade
 * when the stored number is lower, and onDowngrade when it is higher; onDowngrade here reuses
 * onUpgrade. The CREATE strings give the current shape of every table, and the ALTER strings plus
 * the guarded steps in onUpgrade bring an existing file to that same shape, so the two sets must
 * agree. The public SELECT strings take their arguments as bound "?" values, and the order of each
 * select list fixes the column indices of the cursor it returns.
 */
package clubs.zerotwo.com.miclubapp.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Keeps no instance state of its own beyond what SQLiteOpenHelper holds. The file name and version
 * passed to super decide which file is opened and which lifecycle callback runs.
 */
public class ClubDBHelper extends SQLiteOpenHelper {


    /**
     * The Database name.
     */
    public static final String DATABASE_NAME = "clubszerotwo.db";
    /**
     * The Database version.
     */
    public static final int DATABASE_VERSION = 18;

    /**
     * Bind the table name as the only argument. sqlite_master holds one row per schema object, so
     * the single result row reads 1 when a table with that exact name exists and 0 when it does
     * not; there is never zero rows. The name is compared as exact text.
     */
    public static final String SQL_CHECK_TABLE_EXISTS = "SELECT count(*) FROM sqlite_master WHERE type='table' AND name= ?";

    /**
     * Variables de creación de tablas
     */
    private static final String TEXT_TYPE = " TEXT";
    /**
     * Each type fragment starts with a space, so appending it straight after a column name yields
     * "name INTEGER". COMMA_SEP has no spaces because SQL accepts the next column name directly
     * after the comma.
     */
    private static final String INTEGER_TYPE = " INTEGER";
    private static final String COMMA_SEP = ",";
    private static final String UNIQUE_TYPE = " UNIQUE";
    private static final String REAL_TYPE = " REAL";
    private static final String NOT_NULL_TYPE = " NOT NULL";
    private static final String REFERENCES_TYPE = " REFERENCES ";
    private static final String ON_DELETE_CASCADE = " ON DELETE CASCADE";
    /**
     * Appended after UNIQUE, this makes SQLite settle a uniqueness clash by deleting the older row
     * and inserting the new one, instead of throwing a constraint error.
     */
    private static final String ON_CONFLICT_REPLACE_TYPE = " ON CONFLICT REPLACE";
    /**
     * Used on the module menu section column. Rows inserted without that column read back as 0
     * rather than NULL, so they still match a menu section filter for 0 in
     * SQL_SELECT_APP_MODULES_TYPE.
     */
    private static final String DEFAULT_0 = " DEFAULT 0";


    /**
     * Sentencias para crear tablas
     */
    private static final String SQL_CREATE_SPLASH_APP =
            "CREATE TABLE " + ClubDBContract.SplashAppEntry.TABLE_NAME + " (" +
                    ClubDBContract.SplashAppEntry._ID + " INTEGER PRIMARY KEY" + COMMA_SEP +
                    ClubDBContract.SplashAppEntry.COLUMN_NAME_ID + TEXT_TYPE + UNIQUE_TYPE +ON_CONFLICT_REPLACE_TYPE + COMMA_SEP +
                    ClubDBContract.SplashAppEntry.COLUMN_NAME_NAME + TEXT_TYPE + COMMA_SEP +
                    ClubDBContract.SplashAppEntry.COLUMN_NAME_URL + TEXT_TYPE + COMMA_SEP +
                    ClubDBContract.SplashAppEntry.COLUMN_NAME_LINK_URL + TEXT_TYPE+
                    " );";

    /**
     * Every member column is TEXT with no UNIQUE or NOT NULL rule, so inserting the same member id
     * twice stores two rows. The last eight columns, from DIPLOMA_PHOTO to CELLPHONE, are also
     * added by the version 17 and 18 ALTER strings. A new file gets them here and an upgraded file
     * gets them there, so any new member column needs both places.
     */
    private static final String SQL_CREATE_MEMBER =
            "CREATE TABLE " + ClubDBContract.MemberEntry.TABLE_NAME + " (" +
                    ClubDBContract.MemberEntry._ID + " INTEGER PRIMARY KEY" + COMMA_SEP +
                    ClubDBContract.MemberEntry.COLUMN_NAME_ID_MEMBER + TEXT_TYPE + COMMA_SEP +
                    ClubDBContract.MemberEntry.COLUMN_NAME_MEMBER_NAME + TEXT_TYPE + COMMA_SEP +
                    ClubDBContract.MemberEntry.COLUMN_NAME_BENEFICIARY + TEXT_TYPE + COMMA_SEP +
                    ClubDBContract.MemberEntry.COLUMN_NAME_NUMBER + TEXT_TYPE + COMMA_SEP +
                    ClubDBContract.MemberEntry.COLUMN_NAME_BAR_CODE + TEXT_TYPE + COMMA_SEP +
                    ClubDBContract.MemberEntry.COLUMN_NAME_PHOTO + TEXT_TYPE + COMMA_SEP +
                    ClubDBContract.MemberEntry.COLUMN_NAME_EMAIL + TEXT_TYPE + COMMA_SEP +
                    ClubDBContract.MemberEntry.COLUMN_NAME_TYPE_MEMBER + TEXT_TYPE + COMMA_SEP +
                    ClubDBContract.MemberEntry.COLUMN_NAME_SECURITY_CARD + TEXT_TYPE + COMMA_SEP +
                    ClubDBContract.MemberEntry.COLUMN_NAME_STATE_COVID + TEXT_TYPE + COMMA_SEP +
                    ClubDBContract.MemberEntry.COLUMN_NAME_CUSTOM_LABELS + TEXT_TYPE + COMMA_SEP +
                    ClubDBContract.MemberEntry.COLUMN_NAME_DIPLOMA_PHOTO + TEXT_TYPE + COMMA_SEP +
                    ClubDBContract.MemberEntry.COLUMN_NAME_PASSPORT_PHOTO + TEXT_TYPE + COMMA_SEP +
                    ClubDBContract.MemberEntry.COLUMN_NAME_SECURITY_CARD_ACTIVE + TEXT_TYPE + COMMA_SEP +
                    ClubDBContract.MemberEntry.COLUMN_NAME_LABEL_CARD_ACTIVE + TEXT_TYPE + COMMA_SEP +
                    ClubDBContract.MemberEntry.COLUMN_NAME_SECURITY_QR_CODE_ACTIVE + TEXT_TYPE + COMMA_SEP +
                    ClubDBContract.MemberEntry.COLUMN_NAME_LABEL_QR_CODE_ACTIVE + TEXT_TYPE + COMMA_SEP +
                    ClubDBContract.MemberEntry.COLUMN_NAME_IDENTIFICATION + TEXT_TYPE + COMMA_SEP +
                    ClubDBContract.MemberEntry.COLUMN_NAME_CELLPHONE + TEXT_TYPE +
                    " );";

    /**
     * Pairs a member id with a family member id, one row per link. There is no key on the pair, so
     * a link stored twice comes back twice from SQL_SELECT_MEMBER_FAMILY_IDS.
     */
    private static final String SQL_CREATE_MEMBER_FAMILY =
            "CREATE TABLE " + ClubDBContract.MemberFamilyEntry.TABLE_NAME + " (" +
                    ClubDBContract.MemberFamilyEntry._ID + " INTEGER PRIMARY KEY" + COMMA_SEP +
                    ClubDBContract.MemberFamilyEntry.COLUMN_NAME_ID_MEMBER + TEXT_TYPE + COMMA_SEP +
                    ClubDBContract.MemberFamilyEntry.COLUMN_NAME_ID_MEMBER_FAMILY + TEXT_TYPE +
                    " );";

    /**
     * POSITION and MENU_SECTION are INTEGER, so ORDER BY POSITION sorts numerically (2 before 10)
     * rather than as text. BADGE_NOTIFICATION is also added by the version 14 ALTER for files
     * upgraded from a version below 14.
     */
    private static final String SQL_CREATE_APP_MODULE =
            "CREATE TABLE " + ClubDBContract.AppSubModuleEntry.TABLE_NAME + " (" +
                    ClubDBContract.AppSubModuleEntry._ID + " INTEGER PRIMARY KEY" + COMMA_SEP +
                    ClubDBContract.AppSubModuleEntry.COLUMN_NAME_ID + TEXT_TYPE + COMMA_SEP +
                    ClubDBContract.AppSubModuleEntry.COLUMN_NAME_NAME + TEXT_TYPE + COMMA_SEP +
                    ClubDBContract.AppSubModuleEntry.COLUMN_NAME_ICON + TEXT_TYPE + COMMA_SEP +
                    ClubDBContract.AppSubModuleEntry.COLUMN_NAME_POSITION + INTEGER_TYPE + COMMA_SEP +
                    ClubDBContract.AppSubModuleEntry.COLUMN_NAME_MENU_SECTION + INTEGER_TYPE + DEFAULT_0 + COMMA_SEP +
                    ClubDBContract.AppSubModuleEntry.COLUMN_NAME_MODULE_TYPE + TEXT_TYPE + COMMA_SEP +
                    ClubDBContract.AppSubModuleEntry.COLUMN_NAME_HAS_SUBMODULES + TEXT_TYPE + COMMA_SEP +
                    ClubDBContract.AppSubModuleEntry.COLUMN_NAME_BADGE_NOTIFICATION + TEXT_TYPE +
                    " );";

    /**
     * All schedule fields here (hours, dates, periodicity and days) are stored as TEXT. Any
     * comparison or ordering on them done in SQL therefore works on strings, not on numbers or
     * times.
     */
    private static final String SQL_CREATE_LOCAL_NOTIFICATIONS =
            "CREATE TABLE " + ClubDBContract.LocalNotificationEntry.TABLE_NAME + " (" +
                    ClubDBContract.LocalNotificationEntry._ID + " INTEGER PRIMARY KEY" + COMMA_SEP +
                    ClubDBContract.LocalNotificationEntry.COLUMN_NAME_ID_NOTIFICATION + TEXT_TYPE + COMMA_SEP +
                    ClubDBContract.LocalNotificationEntry.COLUMN_NAME_MODULE_ID + TEXT_TYPE + COMMA_SEP +
                    ClubDBContract.LocalNotificationEntry.COLUMN_NAME_DETAIL_ID + TEXT_TYPE + COMMA_SEP +
                    ClubDBContract.LocalNotificationEntry.COLUMN_NAME_TITLE + TEXT_TYPE + COMMA_SEP +
                    ClubDBContract.LocalNotificationEntry.COLUMN_NAME_MESSAJE + TEXT_TYPE + COMMA_SEP +
                    ClubDBContract.LocalNotificationEntry.COLUMN_NAME_INIT_HOUR + TEXT_TYPE + COMMA_SEP +
                    ClubDBContract.LocalNotificationEntry.COLUMN_NAME_END_HOUR + TEXT_TYPE + COMMA_SEP +
                    ClubDBContract.LocalNotificationEntry.COLUMN_NAME_INIT_DATE + TEXT_TYPE + COMMA_SEP +
                    ClubDBContract.LocalNotificationEntry.COLUMN_NAME_END_DATE + TEXT_TYPE + COMMA_SEP +
                    ClubDBContract.LocalNotificationEntry.COLUMN_NAME_PERIODICITY + TEXT_TYPE + COMMA_SEP +
                    ClubDBContract.LocalNotificationEntry.COLUMN_NAME_DAYS + TEXT_TYPE + COMMA_SEP +
                    ClubDBContract.LocalNotificationEntry.COLUMN_NAME_ACTION_SEEN + TEXT_TYPE +
                    " );";

    /**
     * Links a reservation id to an alarm id, a message and a notification date.
     * SQL_SELECT_RESERVATION_NOTIFICATION_BY_ID matches on the reservation id column, and nothing
     * here stops two rows from sharing that id.
     */
    private static final String SQL_CREATE_LOCAL_RESERVATION_NOTIFICATION =
            "CREATE TABLE " + ClubDBContract.LocalReservationNotificationEntry.TABLE_NAME + " (" +
                    ClubDBContract.LocalReservationNotificationEntry._ID + " INTEGER PRIMARY KEY" + COMMA_SEP +
                    ClubDBContract.LocalReservationNotificationEntry.COLUMN_NAME_ID_RESERVATION+ TEXT_TYPE + COMMA_SEP +
                    ClubDBContract.LocalReservationNotificationEntry.COLUMN_NAME_ALARM_ID + TEXT_TYPE + COMMA_SEP +
                    ClubDBContract.LocalReservationNotificationEntry.COLUMN_NAME_MESSAGE + TEXT_TYPE + COMMA_SEP +
                    ClubDBContract.LocalReservationNotificationEntry.COLUMN_NAME_DATE_NOTIFICATION + TEXT_TYPE +
                    " );";
    
    /**
     * SQL_SELECT_ALARM_BY_ID_GENERATION matches on CLUB_GENERATED_ID, and
     * SQL_SELECT_ALARM_BY_ID_NOTIFICATION_DATE matches on the pair of parent notification id and
     * CLUB_NOT_DATE. Neither is constrained unique, so either lookup can return several rows.
     */
    private static final String SQL_CREATE_ALARMS =
            "CREATE TABLE " + ClubDBContract.LocalAlarmEntry.TABLE_NAME + " (" +
                    ClubDBContract.LocalAlarmEntry._ID + " INTEGER PRIMARY KEY" + COMMA_SEP +
                    ClubDBContract.LocalAlarmEntry.COLUMN_NAME_CLUB_GENERATED_ID + TEXT_TYPE + COMMA_SEP +
                    ClubDBContract.LocalAlarmEntry.COLUMN_NAME_ID_NOTIFICATION_PARENT + TEXT_TYPE + COMMA_SEP +
                    ClubDBContract.LocalAlarmEntry.COLUMN_NAME_CLUB_NOT_DATE + TEXT_TYPE + COMMA_SEP +
                    ClubDBContract.LocalAlarmEntry.COLUMN_NAME_CALENDAR_NOTIFICATION + TEXT_TYPE + COMMA_SEP +
                    ClubDBContract.LocalAlarmEntry.COLUMN_NAME_TYPE_ALARM + TEXT_TYPE +
                    " );";

    /**
     * EXTRA and DESCRIPTION are created here for new files. For files upgraded from version 10 or
     * 11 they come from the version 11 and 12 ALTER steps instead.
     */
    private static final String SQL_CREATE_HISTORY_DIAGNOSIC =
            "CREATE TABLE " + ClubDBContract.HistoryDiagnosicsEntry.TABLE_NAME + " (" +
                    ClubDBContract.HistoryDiagnosicsEntry._ID + " INTEGER PRIMARY KEY" + COMMA_SEP +
                    ClubDBContract.HistoryDiagnosicsEntry.COLUMN_NAME_ID_DIAGNOSIC + TEXT_TYPE + COMMA_SEP +
                    ClubDBContract.HistoryDiagnosicsEntry.COLUMN_NAME_DATE_DIAGNOSIC + TEXT_TYPE + COMMA_SEP +
                    ClubDBContract.HistoryDiagnosicsEntry.COLUMN_NAME_HOUR_DIAGNOSIC + TEXT_TYPE + COMMA_SEP +
                    ClubDBContract.HistoryDiagnosicsEntry.COLUMN_NAME_EXTRA + TEXT_TYPE + COMMA_SEP +
                    ClubDBContract.HistoryDiagnosicsEntry.COLUMN_NAME_DESCRIPTION + TEXT_TYPE +
                    " );";

    /**
     * The version 13 upgrade step runs this same full statement, EXTRA and DESCRIPTION included,
     * so an upgraded file and a new one end with the same contacts columns.
     */
    private static final String SQL_CREATE_HISTORY_CONTACTS =
            "CREATE TABLE " + ClubDBContract.HistoryContactsEntry.TABLE_NAME + " (" +
                    ClubDBContract.HistoryContactsEntry._ID + " INTEGER PRIMARY KEY" + COMMA_SEP +
                    ClubDBContract.HistoryContactsEntry.COLUMN_NAME_ID_CONTACT_REGISTER + TEXT_TYPE + COMMA_SEP +
                    ClubDBContract.HistoryContactsEntry.COLUMN_NAME_DATE_CONTACT + TEXT_TYPE + COMMA_SEP +
                    ClubDBContract.HistoryContactsEntry.COLUMN_NAME_HOUR_CONTACT + TEXT_TYPE + COMMA_SEP +
                    ClubDBContract.HistoryContactsEntry.COLUMN_NAME_TEXT_USERS_CONTACTS + TEXT_TYPE + COMMA_SEP +
                    ClubDBContract.HistoryContactsEntry.COLUMN_NAME_EXTRA + TEXT_TYPE + COMMA_SEP +
                    ClubDBContract.HistoryContactsEntry.COLUMN_NAME_DESCRIPTION + TEXT_TYPE +
                    " );";

    /**
     * IS_CHECKING is the only INTEGER column here. It is absent from both checking SELECT strings
     * below, so cursors from those queries do not carry it. The version 15 upgrade step runs this
     * same statement.
     */
    private static final String SQL_CREATE_LABORAL_CHECKING_NOTIFICATION =
            "CREATE TABLE " + ClubDBContract.LocalCheckingLaboralNotificationEntry.TABLE_NAME + " (" +
                    ClubDBContract.LocalCheckingLaboralNotificationEntry._ID + " INTEGER PRIMARY KEY" + COMMA_SEP +
                    ClubDBContract.LocalCheckingLaboralNotificationEntry.COLUMN_NAME_ID_DAY_HOUR + TEXT_TYPE + COMMA_SEP +
                    ClubDBContract.LocalCheckingLaboralNotificationEntry.COLUMN_NAME_CLUB_ALARM_ID + TEXT_TYPE + COMMA_SEP +
                    ClubDBContract.LocalCheckingLaboralNotificationEntry.COLUMN_NAME_TITLE + TEXT_TYPE + COMMA_SEP +
                    ClubDBContract.LocalCheckingLaboralNotificationEntry.COLUMN_NAME_MESSAGE + TEXT_TYPE + COMMA_SEP +
                    ClubDBContract.LocalCheckingLaboralNotificationEntry.COLUMN_NAME_DAY_CHECKING + TEXT_TYPE + COMMA_SEP +
                    ClubDBContract.LocalCheckingLaboralNotificationEntry.COLUMN_NAME_HOUR_CHECKING + TEXT_TYPE + COMMA_SEP +
                    ClubDBContract.LocalCheckingLaboralNotificationEntry.COLUMN_NAME_IS_CHECKING + INTEGER_TYPE +
                    " );";


    /**
     * Rows already stored get NULL in EXTRA because no default is given. ADD COLUMN fails with a
     * duplicate-column error if the column is already present, so this may run only through the
     * version 11 guard.
     */
    private static final String SQL_ALTER_TABLE_HISTORY_DIAGNOSIC =
            "ALTER TABLE " + ClubDBContract.HistoryDiagnosicsEntry.TABLE_NAME + " ADD COLUMN " +
            ClubDBContract.HistoryDiagnosicsEntry.COLUMN_NAME_EXTRA +
            TEXT_TYPE +
            ";";
    /**
     * Run by the version 12 step, after the version 11 step. ADD COLUMN appends at the end, so
     * this order leaves EXTRA before DESCRIPTION, as in the create statement.
     */
    private static final String SQL_ALTER_TABLE_HISTORY_DIAGNOSIC_DESCRIPTION =
            "ALTER TABLE " + ClubDBContract.HistoryDiagnosicsEntry.TABLE_NAME + " ADD COLUMN " +
            ClubDBContract.HistoryDiagnosicsEntry.COLUMN_NAME_DESCRIPTION +
            TEXT_TYPE +
            ";";
    /**
     * Used by the version 14 step. Every module row that already exists gets NULL in the new badge
     * column.
     */
    private static final String SQL_ALTER_TABLE_MODULE_APP_FOR_SUPPORT_BADGE_NOTIFICATION =
            "ALTER TABLE " + ClubDBContract.AppSubModuleEntry.TABLE_NAME + " ADD COLUMN " +
            ClubDBContract.AppSubModuleEntry.COLUMN_NAME_BADGE_NOTIFICATION +
            TEXT_TYPE +
            ";";

    /**
     * Used by the version 16 step. It adds LINK_URL, the last column of the splash create
     * statement; without it, SQL_SELECT_ALL_SPLASH names a column SQLite cannot find and is
     * rejected.
     */
    private static final String SQL_ALTER_TABLE_SPLASH_FOR_CUSTOM_URL =
            "ALTER TABLE " + ClubDBContract.SplashAppEntry.TABLE_NAME + " ADD COLUMN " +
                    ClubDBContract.SplashAppEntry.COLUMN_NAME_LINK_URL +
                    TEXT_TYPE +
                    ";";
    /**
     * Version 17 adds its two member columns in separate statements because SQLite's ALTER TABLE
     * adds only one column per statement. The passport statement below is the second half of that
     * step.
     */
    private static final String SQL_ALTER_TABLE_ADD_MEMBER_DIPLOMA_PHOTO =
            "ALTER TABLE " + ClubDBContract.MemberEntry.TABLE_NAME + " ADD COLUMN " +
                    ClubDBContract.MemberEntry.COLUMN_NAME_DIPLOMA_PHOTO +
                    TEXT_TYPE +
                    ";";

    private static final String SQL_ALTER_TABLE_ADD_MEMBER_PASSPORT_PHOTO =
            "ALTER TABLE " + ClubDBContract.MemberEntry.TABLE_NAME + " ADD COLUMN " +
                    ClubDBContract.MemberEntry.COLUMN_NAME_PASSPORT_PHOTO +
                    TEXT_TYPE +
                    ";";

    /**
     * This statement, the next three and the IDENTIFICATION and CELLPHONE statements make up the
     * version 18 step. All six columns are TEXT, so their values come back as strings.
     */
    private static final String SQL_ALTER_TABLE_ADD_MEMBER_SECURITY_CARD =
            "ALTER TABLE " + ClubDBContract.MemberEntry.TABLE_NAME + " ADD COLUMN " +
                    ClubDBContract.MemberEntry.COLUMN_NAME_SECURITY_CARD_ACTIVE +
                    TEXT_TYPE +
                    ";";

    private static final String SQL_ALTER_TABLE_ADD_MEMBER_LABEL_SECURITY_CARD =
            "ALTER TABLE " + ClubDBContract.MemberEntry.TABLE_NAME + " ADD COLUMN " +
                    ClubDBContract.MemberEntry.COLUMN_NAME_LABEL_CARD_ACTIVE +
                    TEXT_TYPE +
                    ";";

    private static final String SQL_ALTER_TABLE_ADD_MEMBER_DYNAMIC_QR =
            "ALTER TABLE " + ClubDBContract.MemberEntry.TABLE_NAME + " ADD COLUMN " +
                    ClubDBContract.MemberEntry.COLUMN_NAME_SECURITY_QR_CODE_ACTIVE +
                    TEXT_TYPE +
                    ";";

    private static final String SQL_ALTER_TABLE_ADD_MEMBER_LABEL_DYNAMIC_QR =
            "ALTER TABLE " + ClubDBContract.MemberEntry.TABLE_NAME + " ADD COLUMN " +
                    ClubDBContract.MemberEntry.COLUMN_NAME_LABEL_QR_CODE_ACTIVE +
                    TEXT_TYPE +
                    ";";

    private static final String SQL_ALTER_TABLE_ADD_MEMBER_IDENTIFICATION =
            "ALTER TABLE " + ClubDBContract.MemberEntry.TABLE_NAME + " ADD COLUMN " +
                    ClubDBContract.MemberEntry.COLUMN_NAME_IDENTIFICATION +
                    TEXT_TYPE +
                    ";";

    /**
     * CELLPHONE is the last column of both the member create statement and
     * SQL_SELECT_MEMBER_BY_ID. The version 18 step appends it last, so the appended member columns
     * follow the create statement's order.
     */
    private static final String SQL_ALTER_TABLE_ADD_MEMBER_CELLPHONE =
            "ALTER TABLE " + ClubDBContract.MemberEntry.TABLE_NAME + " ADD COLUMN " +
                    ClubDBContract.MemberEntry.COLUMN_NAME_CELLPHONE +
                    TEXT_TYPE +
                    ";";


    /**
     * SENTENCIAS PARA BORRAR TABLAS
     */
    private static final String SQL_DELETE_SPLASH_APP =
            "DROP TABLE IF EXISTS " + ClubDBContract.SplashAppEntry.TABLE_NAME;

    /**
     * Each drop names one table from the create list. The drops are only run together, by the
     * pre-version-10 branch of onUpgrade, right before onCreate rebuilds everything.
     */
    private static final String SQL_DELETE_MEMBER =
            "DROP TABLE IF EXISTS " + ClubDBContract.MemberEntry.TABLE_NAME;

    private static final String SQL_DELETE_MEMBER_FAMILY =
            "DROP TABLE IF EXISTS " + ClubDBContract.MemberFamilyEntry.TABLE_NAME;

    private static final String SQL_DELETE_APP_MODULE =
            "DROP TABLE IF EXISTS " + ClubDBContract.AppSubModuleEntry.TABLE_NAME;

    private static final String SQL_DELETE_LOCAL_NOTIFICATIONS =
            "DROP TABLE IF EXISTS " + ClubDBContract.LocalNotificationEntry.TABLE_NAME;

    private static final String SQL_DELETE_LOCAL_RESERVATION_NOTIFICATIONS =
            "DROP TABLE IF EXISTS " + ClubDBContract.LocalReservationNotificationEntry.TABLE_NAME;

    private static final String SQL_DELETE_LOCAL_ALARMS =
            "DROP TABLE IF EXISTS " + ClubDBContract.LocalAlarmEntry.TABLE_NAME;

    private static final String SQL_DELETE_HISTORY_DIAGNOSIC =
            "DROP TABLE IF EXISTS " + ClubDBContract.HistoryDiagnosicsEntry.TABLE_NAME;

    /**
     * IF EXISTS lets these drops succeed even when a file lacks the table. The history contacts
     * and laboral checking tables, for example, are created by upgrade steps only at versions 13
     * and 15.
     */
    private static final String SQL_DELETE_HISTORY_CONTACTS_REGISTER =
            "DROP TABLE IF EXISTS " + ClubDBContract.HistoryContactsEntry.TABLE_NAME;

    private static final String SQL_DELETE_LOCAL_LABORAL_CHECKING_NOTIFICATIONS =
            "DROP TABLE IF EXISTS " + ClubDBContract.LocalCheckingLaboralNotificationEntry.TABLE_NAME;

    /**
     * SENTENCIAS DE SELECT ALL TABLAS
     */

    public static final String SQL_SELECT_ALL_SPLASH =
            "SELECT " +
                    ClubDBContract.SplashAppEntry.COLUMN_NAME_ID + COMMA_SEP +
                    ClubDBContract.SplashAppEntry.COLUMN_NAME_NAME + COMMA_SEP +
                    ClubDBContract.SplashAppEntry.COLUMN_NAME_URL + COMMA_SEP +
                    ClubDBContract.SplashAppEntry.COLUMN_NAME_LINK_URL +
            " FROM " + ClubDBContract.SplashAppEntry.TABLE_NAME;

    /**
     * Has no WHERE clause and takes no arguments, so it returns every row of the member table.
     * Column index 0 is ID_MEMBER and index 18 is CELLPHONE, following this list rather than the
     * table's own column order (EMAIL, for instance, is index 1 here).
     */
    public static final String SQL_SELECT_MEMBER_BY_ID =
            "SELECT " +
                    ClubDBContract.MemberEntry.COLUMN_NAME_ID_MEMBER + COMMA_SEP +
                    ClubDBContract.MemberEntry.COLUMN_NAME_EMAIL + COMMA_SEP +
                    ClubDBContract.MemberEntry.COLUMN_NAME_MEMBER_NAME + COMMA_SEP +
                    ClubDBContract.MemberEntry.COLUMN_NAME_BENEFICIARY + COMMA_SEP +
                    ClubDBContract.MemberEntry.COLUMN_NAME_PHOTO + COMMA_SEP +
                    ClubDBContract.MemberEntry.COLUMN_NAME_BAR_CODE + COMMA_SEP +
                    ClubDBContract.MemberEntry.COLUMN_NAME_NUMBER + COMMA_SEP +
                    ClubDBContract.MemberEntry.COLUMN_NAME_TYPE_MEMBER + COMMA_SEP +
                    ClubDBContract.MemberEntry.COLUMN_NAME_SECURITY_CARD + COMMA_SEP +
                    ClubDBContract.MemberEntry.COLUMN_NAME_STATE_COVID + COMMA_SEP +
                    ClubDBContract.MemberEntry.COLUMN_NAME_CUSTOM_LABELS + COMMA_SEP +
                    ClubDBContract.MemberEntry.COLUMN_NAME_DIPLOMA_PHOTO + COMMA_SEP +
                    ClubDBContract.MemberEntry.COLUMN_NAME_PASSPORT_PHOTO + COMMA_SEP +
                    ClubDBContract.MemberEntry.COLUMN_NAME_SECURITY_CARD_ACTIVE + COMMA_SEP +
                    ClubDBContract.MemberEntry.COLUMN_NAME_LABEL_CARD_ACTIVE + COMMA_SEP +
                    ClubDBContract.MemberEntry.COLUMN_NAME_SECURITY_QR_CODE_ACTIVE + COMMA_SEP +
                    ClubDBContract.MemberEntry.COLUMN_NAME_LABEL_QR_CODE_ACTIVE + COMMA_SEP +
                    ClubDBContract.MemberEntry.COLUMN_NAME_IDENTIFICATION + COMMA_SEP +
                    ClubDBContract.MemberEntry.COLUMN_NAME_CELLPHONE +
            " FROM " + ClubDBContract.MemberEntry.TABLE_NAME;

    /**
     * Takes one argument, the member id. It returns one row per stored family link, each holding
     * only the family member id column; an id with no links yields an empty cursor.
     */
    public static final String SQL_SELECT_MEMBER_FAMILY_IDS =
            "SELECT " + ClubDBContract.MemberFamilyEntry.COLUMN_NAME_ID_MEMBER_FAMILY +
                    " FROM " + ClubDBContract.MemberFamilyEntry.TABLE_NAME +
                    " WHERE " + ClubDBContract.MemberFamilyEntry.COLUMN_NAME_ID_MEMBER + "= ?";

    /**
     * The select list puts HAS_SUBMODULES before MODULE_TYPE, the reverse of the create statement,
     * so index 5 is HAS_SUBMODULES and index 6 is MODULE_TYPE. There is no ORDER BY, so row order
     * is whatever SQLite returns.
     */
    public static final String SQL_SELECT_ALL_APP_MODULES =
            "SELECT " +
                    ClubDBContract.AppSubModuleEntry.COLUMN_NAME_ID + COMMA_SEP +
                    ClubDBContract.AppSubModuleEntry.COLUMN_NAME_NAME + COMMA_SEP +
                    ClubDBContract.AppSubModuleEntry.COLUMN_NAME_ICON + COMMA_SEP +
                    ClubDBContract.AppSubModuleEntry.COLUMN_NAME_POSITION + COMMA_SEP +
                    ClubDBContract.AppSubModuleEntry.COLUMN_NAME_MENU_SECTION + COMMA_SEP +
                    ClubDBContract.AppSubModuleEntry.COLUMN_NAME_HAS_SUBMODULES + COMMA_SEP +
                    ClubDBContract.AppSubModuleEntry.COLUMN_NAME_MODULE_TYPE +  COMMA_SEP +
                    ClubDBContract.AppSubModuleEntry.COLUMN_NAME_BADGE_NOTIFICATION +
            " FROM " + ClubDBContract.AppSubModuleEntry.TABLE_NAME;

    /**
     * Needs two arguments, both compared with MENU_SECTION. Passing the same value twice selects
     * one section, and two different values select both sections. The column has INTEGER affinity,
     * so a bound string such as "1" is converted before the comparison and matches a stored 1.
     * Rows are sorted by POSITION ascending, so positions 1, 2 and 10 come back in that order;
     * rows with equal positions have no defined order among themselves.
     */
    public static final String SQL_SELECT_APP_MODULES_TYPE =
            "SELECT " +
                    ClubDBContract.AppSubModuleEntry.COLUMN_NAME_ID + COMMA_SEP +
                    ClubDBContract.AppSubModuleEntry.COLUMN_NAME_NAME + COMMA_SEP +
                    ClubDBContract.AppSubModuleEntry.COLUMN_NAME_ICON + COMMA_SEP +
                    ClubDBContract.AppSubModuleEntry.COLUMN_NAME_POSITION + COMMA_SEP +
                    ClubDBContract.AppSubModuleEntry.COLUMN_NAME_MENU_SECTION + COMMA_SEP +
                    ClubDBContract.AppSubModuleEntry.COLUMN_NAME_HAS_SUBMODULES + COMMA_SEP +
                    ClubDBContract.AppSubModuleEntry.COLUMN_NAME_MODULE_TYPE +  COMMA_SEP +
                    ClubDBContract.AppSubModuleEntry.COLUMN_NAME_BADGE_NOTIFICATION +
                    " FROM " + ClubDBContract.AppSubModuleEntry.TABLE_NAME + " WHERE " +
                    ClubDBContract.AppSubModuleEntry.COLUMN_NAME_MENU_SECTION + " = ? OR " +
                    ClubDBContract.AppSubModuleEntry.COLUMN_NAME_MENU_SECTION + " = ?"+
                    " ORDER BY " + ClubDBContract.AppSubModuleEntry.COLUMN_NAME_POSITION;

    /**
     * Returns every local notification with twelve columns in create-statement order, from
     * ID_NOTIFICATION at index 0 to ACTION_SEEN at index 11. The by-id string below repeats the
     * same list, so both cursors have the same column indices.
     */
    public static final String SQL_SELECT_ALL_NOTIFICATIONS =
            "SELECT " +
                    ClubDBContract.LocalNotificationEntry.COLUMN_NAME_ID_NOTIFICATION + COMMA_SEP +
                    ClubDBContract.LocalNotificationEntry.COLUMN_NAME_MODULE_ID + COMMA_SEP +
                    ClubDBContract.LocalNotificationEntry.COLUMN_NAME_DETAIL_ID + COMMA_SEP +
                    ClubDBContract.LocalNotificationEntry.COLUMN_NAME_TITLE + COMMA_SEP +
                    ClubDBContract.LocalNotificationEntry.COLUMN_NAME_MESSAJE + COMMA_SEP +
                    ClubDBContract.LocalNotificationEntry.COLUMN_NAME_INIT_HOUR + COMMA_SEP +
                    ClubDBContract.LocalNotificationEntry.COLUMN_NAME_END_HOUR + COMMA_SEP +
                    ClubDBContract.LocalNotificationEntry.COLUMN_NAME_INIT_DATE + COMMA_SEP +
                    ClubDBContract.LocalNotificationEntry.COLUMN_NAME_END_DATE + COMMA_SEP +
                    ClubDBContract.LocalNotificationEntry.COLUMN_NAME_PERIODICITY + COMMA_SEP +
                    ClubDBContract.LocalNotificationEntry.COLUMN_NAME_DAYS + COMMA_SEP +
                    ClubDBContract.LocalNotificationEntry.COLUMN_NAME_ACTION_SEEN +
            " FROM " + ClubDBContract.LocalNotificationEntry.TABLE_NAME;


    /**
     * Four columns in create order: reservation id, alarm id, message and notification date. The
     * by-id variant uses the same list plus a one-argument filter.
     */
    public static final String SQL_SELECT_ALL_RESERVATION_NOTIFICATION =
            "SELECT " +
                    ClubDBContract.LocalReservationNotificationEntry.COLUMN_NAME_ID_RESERVATION + COMMA_SEP +
                    ClubDBContract.LocalReservationNotificationEntry.COLUMN_NAME_ALARM_ID + COMMA_SEP +
                    ClubDBContract.LocalReservationNotificationEntry.COLUMN_NAME_MESSAGE + COMMA_SEP +
                    ClubDBContract.LocalReservationNotificationEntry.COLUMN_NAME_DATE_NOTIFICATION +
            " FROM " + ClubDBContract.LocalReservationNotificationEntry.TABLE_NAME;

    /**
     * Selects the same five alarm columns, in the same order, as the three alarm queries below, so
     * a cursor from any of them has identical indices.
     */
    public static final String SQL_SELECT_ALL_ALARMS =
            "SELECT " +
                    ClubDBContract.LocalAlarmEntry.COLUMN_NAME_CLUB_GENERATED_ID + COMMA_SEP +
                    ClubDBContract.LocalAlarmEntry.COLUMN_NAME_ID_NOTIFICATION_PARENT + COMMA_SEP +
                    ClubDBContract.LocalAlarmEntry.COLUMN_NAME_CLUB_NOT_DATE + COMMA_SEP +
                    ClubDBContract.LocalAlarmEntry.COLUMN_NAME_CALENDAR_NOTIFICATION + COMMA_SEP +
                    ClubDBContract.LocalAlarmEntry.COLUMN_NAME_TYPE_ALARM +
            " FROM " + ClubDBContract.LocalAlarmEntry.TABLE_NAME;

    /**
     * Names EXTRA and DESCRIPTION explicitly, so on an upgraded file it relies on the version 11
     * and 12 steps having run. On a table without those columns, SQLite rejects the query with a
     * no-such-column error.
     */
    public static final String SQL_SELECT_ALL_HISTORY_DIAGNOSIC =
            "SELECT " +
                    ClubDBContract.HistoryDiagnosicsEntry.COLUMN_NAME_ID_DIAGNOSIC + COMMA_SEP +
                    ClubDBContract.HistoryDiagnosicsEntry.COLUMN_NAME_DATE_DIAGNOSIC + COMMA_SEP +
                    ClubDBContract.HistoryDiagnosicsEntry.COLUMN_NAME_HOUR_DIAGNOSIC + COMMA_SEP +
                    ClubDBContract.HistoryDiagnosicsEntry.COLUMN_NAME_EXTRA + COMMA_SEP +
                    ClubDBContract.HistoryDiagnosicsEntry.COLUMN_NAME_DESCRIPTION +
            " FROM " + ClubDBContract.HistoryDiagnosicsEntry.TABLE_NAME;

    public static  final String SQL_SELECT_ALL_HISTORY_CONTACT_REGISTER =
            "SELECT " +
                    ClubDBContract.HistoryContactsEntry.COLUMN_NAME_ID_CONTACT_REGISTER + COMMA_SEP +
                    ClubDBContract.HistoryContactsEntry.COLUMN_NAME_DATE_CONTACT + COMMA_SEP +
                    ClubDBContract.HistoryContactsEntry.COLUMN_NAME_HOUR_CONTACT + COMMA_SEP +
                    ClubDBContract.HistoryContactsEntry.COLUMN_NAME_TEXT_USERS_CONTACTS + COMMA_SEP +
                    ClubDBContract.HistoryContactsEntry.COLUMN_NAME_EXTRA + COMMA_SEP +
                    ClubDBContract.HistoryContactsEntry.COLUMN_NAME_DESCRIPTION +
                    " FROM " + ClubDBContract.HistoryContactsEntry.TABLE_NAME;

    /**
     * Six columns, leaving out IS_CHECKING. ID_DAY_HOUR is index 0 and is also the column the
     * by-id variant filters on.
     */
    public static final String SQL_SELECT_ALL_CHECKING_LABORAL_NOTIFICATION =
            "SELECT " +
                    ClubDBContract.LocalCheckingLaboralNotificationEntry.COLUMN_NAME_ID_DAY_HOUR + COMMA_SEP +
                    ClubDBContract.LocalCheckingLaboralNotificationEntry.COLUMN_NAME_CLUB_ALARM_ID + COMMA_SEP +
                    ClubDBContract.LocalCheckingLaboralNotificationEntry.COLUMN_NAME_TITLE + COMMA_SEP +
                    ClubDBContract.LocalCheckingLaboralNotificationEntry.COLUMN_NAME_MESSAGE + COMMA_SEP +
                    ClubDBContract.LocalCheckingLaboralNotificationEntry.COLUMN_NAME_DAY_CHECKING + COMMA_SEP +
                    ClubDBContract.LocalCheckingLaboralNotificationEntry.COLUMN_NAME_HOUR_CHECKING +
            " FROM " + ClubDBContract.LocalCheckingLaboralNotificationEntry.TABLE_NAME;

    /**
     * SENTENCIAS DE SELECT POR ID
     */

    public static final String SQL_SELECT_NOTIFICATION_BY_ID =
            "SELECT " +
                    ClubDBContract.LocalNotificationEntry.COLUMN_NAME_ID_NOTIFICATION + COMMA_SEP +
                    ClubDBContract.LocalNotificationEntry.COLUMN_NAME_MODULE_ID + COMMA_SEP +
                    ClubDBContract.LocalNotificationEntry.COLUMN_NAME_DETAIL_ID + COMMA_SEP +
                    ClubDBContract.LocalNotificationEntry.COLUMN_NAME_TITLE + COMMA_SEP +
                    ClubDBContract.LocalNotificationEntry.COLUMN_NAME_MESSAJE + COMMA_SEP +
                    ClubDBContract.LocalNotificationEntry.COLUMN_NAME_INIT_HOUR + COMMA_SEP +
                    ClubDBContract.LocalNotificationEntry.COLUMN_NAME_END_HOUR + COMMA_SEP +
                    ClubDBContract.LocalNotificationEntry.COLUMN_NAME_INIT_DATE + COMMA_SEP +
                    ClubDBContract.LocalNotificationEntry.COLUMN_NAME_END_DATE + COMMA_SEP +
                    ClubDBContract.LocalNotificationEntry.COLUMN_NAME_PERIODICITY + COMMA_SEP +
                    ClubDBContract.LocalNotificationEntry.COLUMN_NAME_DAYS + COMMA_SEP +
                    ClubDBContract.LocalNotificationEntry.COLUMN_NAME_ACTION_SEEN +
                    " FROM " + ClubDBContract.LocalNotificationEntry.TABLE_NAME +
                    " WHERE " + ClubDBContract.LocalNotificationEntry.COLUMN_NAME_ID_NOTIFICATION +
                    "= ?";

    /**
     * One argument, matched against the reservation id, which is the first selected column. An
     * unknown id gives an empty cursor, and duplicate ids give several rows.
     */
    public static final String SQL_SELECT_RESERVATION_NOTIFICATION_BY_ID =
            "SELECT " +
                    ClubDBContract.LocalReservationNotificationEntry.COLUMN_NAME_ID_RESERVATION + COMMA_SEP +
                    ClubDBContract.LocalReservationNotificationEntry.COLUMN_NAME_ALARM_ID + COMMA_SEP +
                    ClubDBContract.LocalReservationNotificationEntry.COLUMN_NAME_MESSAGE + COMMA_SEP +
                    ClubDBContract.LocalReservationNotificationEntry.COLUMN_NAME_DATE_NOTIFICATION +
                    " FROM " + ClubDBContract.LocalReservationNotificationEntry.TABLE_NAME +
                    " WHERE " + ClubDBContract.LocalReservationNotificationEntry.COLUMN_NAME_ID_RESERVATION +
                    "= ?";

    /**
     * One argument, matched as text against CLUB_GENERATED_ID. The column has TEXT affinity, so
     * "07" and "7" are different keys here.
     */
    public static final String SQL_SELECT_ALARM_BY_ID_GENERATION =
            "SELECT " +
                    ClubDBContract.LocalAlarmEntry.COLUMN_NAME_CLUB_GENERATED_ID + COMMA_SEP +
                    ClubDBContract.LocalAlarmEntry.COLUMN_NAME_ID_NOTIFICATION_PARENT + COMMA_SEP +
                    ClubDBContract.LocalAlarmEntry.COLUMN_NAME_CLUB_NOT_DATE + COMMA_SEP +
                    ClubDBContract.LocalAlarmEntry.COLUMN_NAME_CALENDAR_NOTIFICATION + COMMA_SEP +
                    ClubDBContract.LocalAlarmEntry.COLUMN_NAME_TYPE_ALARM +
                    " FROM " + ClubDBContract.LocalAlarmEntry.TABLE_NAME +
                    " WHERE " + ClubDBContract.LocalAlarmEntry.COLUMN_NAME_CLUB_GENERATED_ID + "= ?";

    /**
     * Two arguments in this order: the parent notification id, then CLUB_NOT_DATE. Both must match
     * exactly as text, so the date has to be bound in the same format it was stored in.
     */
    public static final String SQL_SELECT_ALARM_BY_ID_NOTIFICATION_DATE =
            "SELECT " +
                    ClubDBContract.LocalAlarmEntry.COLUMN_NAME_CLUB_GENERATED_ID + COMMA_SEP +
                    ClubDBContract.LocalAlarmEntry.COLUMN_NAME_ID_NOTIFICATION_PARENT + COMMA_SEP +
                    ClubDBContract.LocalAlarmEntry.COLUMN_NAME_CLUB_NOT_DATE + COMMA_SEP +
                    ClubDBContract.LocalAlarmEntry.COLUMN_NAME_CALENDAR_NOTIFICATION + COMMA_SEP +
                    ClubDBContract.LocalAlarmEntry.COLUMN_NAME_TYPE_ALARM +
                    " FROM " + ClubDBContract.LocalAlarmEntry.TABLE_NAME +
                    " WHERE " + ClubDBContract.LocalAlarmEntry.COLUMN_NAME_ID_NOTIFICATION_PARENT + "= ?" +
                    " AND " + ClubDBContract.LocalAlarmEntry.COLUMN_NAME_CLUB_NOT_DATE + "= ?";

    /**
     * Returns every alarm sorted by CLUB_NOT_DATE ascending. The column is TEXT, so the sort goes
     * character by character; "10" sorts before "9", for example. The result is in time order only
     * when stored values are fixed-width with the most significant part first.
     */
    public static final String SQL_SELECT_ALARM_COUNT_ASCEND =
            "SELECT " +
                    ClubDBContract.LocalAlarmEntry.COLUMN_NAME_CLUB_GENERATED_ID + COMMA_SEP +
                    ClubDBContract.LocalAlarmEntry.COLUMN_NAME_ID_NOTIFICATION_PARENT + COMMA_SEP +
                    ClubDBContract.LocalAlarmEntry.COLUMN_NAME_CLUB_NOT_DATE + COMMA_SEP +
                    ClubDBContract.LocalAlarmEntry.COLUMN_NAME_CALENDAR_NOTIFICATION + COMMA_SEP +
                    ClubDBContract.LocalAlarmEntry.COLUMN_NAME_TYPE_ALARM +
                    " FROM " + ClubDBContract.LocalAlarmEntry.TABLE_NAME +
                    " ORDER BY " + ClubDBContract.LocalAlarmEntry.COLUMN_NAME_CLUB_NOT_DATE +
                    " ASC ";

    /**
     * One argument, matched against ID_DAY_HOUR. It returns the same six columns as the select-all
     * checking string above.
     */
    public static final String SQL_SELECT_CHECKING_LABORAL_NOTIFICATION_BY_ID =
            "SELECT " +
                    ClubDBContract.LocalCheckingLaboralNotificationEntry.COLUMN_NAME_ID_DAY_HOUR + COMMA_SEP +
                    ClubDBContract.LocalCheckingLaboralNotificationEntry.COLUMN_NAME_CLUB_ALARM_ID + COMMA_SEP +
                    ClubDBContract.LocalCheckingLaboralNotificationEntry.COLUMN_NAME_TITLE + COMMA_SEP +
                    ClubDBContract.LocalCheckingLaboralNotificationEntry.COLUMN_NAME_MESSAGE + COMMA_SEP +
                    ClubDBContract.LocalCheckingLaboralNotificationEntry.COLUMN_NAME_DAY_CHECKING + COMMA_SEP +
                    ClubDBContract.LocalCheckingLaboralNotificationEntry.COLUMN_NAME_HOUR_CHECKING +
                    " FROM " + ClubDBContract.LocalCheckingLaboralNotificationEntry.TABLE_NAME +
                    " WHERE " + ClubDBContract.LocalCheckingLaboralNotificationEntry.COLUMN_NAME_ID_DAY_HOUR + "= ?";


    /**
     * Constructor method.
     *
     * @param context my context.
     */
    public ClubDBHelper(Context context) {
        // A null CursorFactory gives the platform's default cursors. The file is not opened here.
        // The first getReadableDatabase or getWritableDatabase call opens or creates it, compares
        // its stored version with DATABASE_VERSION (18), and runs onCreate, onUpgrade or
        // onDowngrade inside a transaction. A statement that throws there rolls back the changes,
        // and the stored version stays as it was.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * The helper calls this on every open, after any create, upgrade or downgrade callback has
     * finished. Those schema steps therefore run with SQLite's default of foreign keys off.
     */
    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        if (!db.isReadOnly()) {
            // Enable foreign key constraints
            db.execSQL("PRAGMA foreign_keys=ON;");
        }
    }

    /**
     * Runs for a file with no stored version, and also from onUpgrade after the full drop for
     * versions below 10. It builds all ten tables in their current shape, so no ALTER step is
     * needed after it.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Splash ids are UNIQUE with REPLACE on conflict, so saving a splash row with an existing
        // id replaces the old row. The table keeps at most one row per id, except for NULL ids,
        // since UNIQUE allows several NULLs.
        db.execSQL(SQL_CREATE_SPLASH_APP);
        db.execSQL(SQL_CREATE_MEMBER);
        db.execSQL(SQL_CREATE_MEMBER_FAMILY);
        db.execSQL(SQL_CREATE_APP_MODULE);
        db.execSQL(SQL_CREATE_LOCAL_NOTIFICATIONS);
        db.execSQL(SQL_CREATE_LOCAL_RESERVATION_NOTIFICATION);
        db.execSQL(SQL_CREATE_ALARMS);
        db.execSQL(SQL_CREATE_HISTORY_DIAGNOSIC);
        db.execSQL(SQL_CREATE_HISTORY_CONTACTS);
        db.execSQL(SQL_CREATE_LABORAL_CHECKING_NOTIFICATION);
    }

    /**
     * Files older than version 10 lose all local data and are rebuilt, while files at 10 or later
     * keep their rows and get only the steps for versions they have not reached. Example:
     * oldVersion 15 and newVersion 18 run the 16, 17 and 18 blocks, adding LINK_URL to splash and
     * eight member columns. oldVersion 9 drops all ten tables and runs onCreate, skipping every
     * block.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //Forza el borrado maximo hasta la versión del sistema antiguo
        if(oldVersion < 10){
            // Each drop uses IF EXISTS, so a table missing from the old file does not abort the
            // rebuild. This covers, for example, a table that only a later upgrade step creates.
            db.execSQL(SQL_DELETE_SPLASH_APP);
            db.execSQL(SQL_DELETE_MEMBER);
            db.execSQL(SQL_DELETE_MEMBER_FAMILY);
            db.execSQL(SQL_DELETE_APP_MODULE);
            db.execSQL(SQL_DELETE_LOCAL_NOTIFICATIONS);
            db.execSQL(SQL_DELETE_LOCAL_RESERVATION_NOTIFICATIONS);
            db.execSQL(SQL_DELETE_LOCAL_ALARMS);
            db.execSQL(SQL_DELETE_HISTORY_DIAGNOSIC);
            db.execSQL(SQL_DELETE_HISTORY_CONTACTS_REGISTER);
            db.execSQL(SQL_DELETE_LOCAL_LABORAL_CHECKING_NOTIFICATIONS);
            // Recreating after the drops leaves a pre-10 file with exactly the current schema. The
            // else branch never runs for it, so no ALTER tries to add a column that onCreate has
            // already made.
            onCreate(db);
        }else{
            // Each guard fires when the span from oldVersion to newVersion crosses that version
            // number, so the steps run in ascending order and each at most once per upgrade.
            // Example: oldVersion 10 and newVersion 12 run only the 11 and 12 blocks, EXTRA first,
            // then DESCRIPTION.
            if(oldVersion < 11 && newVersion >= 11){
                db.execSQL(SQL_ALTER_TABLE_HISTORY_DIAGNOSIC);
            }
            if(oldVersion < 12 && newVersion >= 12){
                db.execSQL(SQL_ALTER_TABLE_HISTORY_DIAGNOSIC_DESCRIPTION);
            }
            if(oldVersion < 13 && newVersion >= 13){
                // Creates the whole contacts table. CREATE TABLE without IF NOT EXISTS throws if
                // the table is already there, so this depends on the guard running it only once.
                db.execSQL(SQL_CREATE_HISTORY_CONTACTS);
            }
            if(oldVersion < 14 && newVersion >= 14){
                db.execSQL(SQL_ALTER_TABLE_MODULE_APP_FOR_SUPPORT_BADGE_NOTIFICATION);
            }
            if(oldVersion < 15 && newVersion >= 15){
                // Works like the version 13 step, this time creating the laboral checking table
                // with all of its columns.
                db.execSQL(SQL_CREATE_LABORAL_CHECKING_NOTIFICATION);
            }
            if(oldVersion < 16 && newVersion >= 16){
                db.execSQL(SQL_ALTER_TABLE_SPLASH_FOR_CUSTOM_URL);
            }
            // Version 17 needs two ALTERs because each ADD COLUMN statement adds one column.
            // Member rows that already exist get NULL in both new columns.
            if(oldVersion < 17 && newVersion >= 17){
                db.execSQL(SQL_ALTER_TABLE_ADD_MEMBER_DIPLOMA_PHOTO);
                db.execSQL(SQL_ALTER_TABLE_ADD_MEMBER_PASSPORT_PHOTO);
            }
            // Version 18 adds six member columns in create-statement order. If any one fails, the
            // helper's transaction rolls back the whole upgrade, so the file is never left with
            // only some of them, and its stored version stays at the old number.
            if(oldVersion < 18 && newVersion >= 18){
                db.execSQL(SQL_ALTER_TABLE_ADD_MEMBER_SECURITY_CARD);
                db.execSQL(SQL_ALTER_TABLE_ADD_MEMBER_LABEL_SECURITY_CARD);
                db.execSQL(SQL_ALTER_TABLE_ADD_MEMBER_DYNAMIC_QR);
                db.execSQL(SQL_ALTER_TABLE_ADD_MEMBER_LABEL_DYNAMIC_QR);
                db.execSQL(SQL_ALTER_TABLE_ADD_MEMBER_IDENTIFICATION);
                db.execSQL(SQL_ALTER_TABLE_ADD_MEMBER_CELLPHONE);
            }
        }
    }

    /**
     * The helper calls this when the stored version is above 18. Overriding it means the
     * platform's default, which throws on a downgrade, does not run.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The numbers are passed on unchanged, so oldVersion is greater than newVersion. Every
        // version guard needs oldVersion < N <= newVersion, so all are false, and with newVersion
        // at 18 the pre-10 drop branch cannot run either. Trace: oldVersion 19 and newVersion 18
        // run no statement, and the helper then records 18 as the stored version.
        onUpgrade(db, oldVersion, newVersion);
    }
}
