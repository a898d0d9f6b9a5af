/*
 * Holds the names of the app's tables and columns as constants, one nested class per table. Each
 * class extends BaseColumns, so it also inherits the _ID and _COUNT names. ClubContext uses these
 * names as ContentValues keys when it replaces the splash, member, family, module and history
 * tables. Changing a value here therefore changes the column each insert targets, and the
 * database's tables must have matching columns.
 */
package clubs.zerotwo.com.miclubapp.database;

import android.provider.BaseColumns;

/**
 * Table and column names of the app's SQLite file (see ClubDBHelper).
 */
public final class ClubDBContract {

    /**
     * Only holds constants, so it is never instantiated.
     */
    private ClubDBContract() {
    }

    /**
     * Rows written by ClubContext.writeSplash from each ClubSplash's id, name, url and link url;
     * every write replaces the whole table.
     */
    public static class SplashAppEntry implements BaseColumns {
        public static final String TABLE_NAME = "splash_app";
        public static final String COLUMN_NAME_ID = "id_splash";
        public static final String COLUMN_NAME_NAME = "name";
        public static final String COLUMN_NAME_URL = "url";
        public static final String COLUMN_NAME_LINK_URL = "link_url";
    }

    /**
     * One row for the holder and one per family member, all written by memberValues. The custom
     * labels column holds JSON text. The read side picks columns by position, so its order differs
     * from the order of these names.
     */
    public static class MemberEntry implements BaseColumns {
        public static final String TABLE_NAME = "member";
        public static final String COLUMN_NAME_ID_MEMBER = "id_member";
        public static final String COLUMN_NAME_MEMBER_NAME = "member_name";
        public static final String COLUMN_NAME_BENEFICIARY = "beneficiary";
        public static final String COLUMN_NAME_NUMBER = "number";
        public static final String COLUMN_NAME_BAR_CODE = "bar_code";
        public static final String COLUMN_NAME_PHOTO = "photo";
        public static final String COLUMN_NAME_EMAIL = "email";
        public static final String COLUMN_NAME_TYPE_MEMBER = "type_member";
        public static final String COLUMN_NAME_SECURITY_CARD = "security_card";
        public static final String COLUMN_NAME_STATE_COVID = "state_covid";
        public static final String COLUMN_NAME_CUSTOM_LABELS = "custom_labels";
        public static final String COLUMN_NAME_DIPLOMA_PHOTO = "diploma_photo";
        public static final String COLUMN_NAME_PASSPORT_PHOTO = "passport_photo";
        public static final String COLUMN_NAME_SECURITY_CARD_ACTIVE = "security_card_active";
        public static final String COLUMN_NAME_LABEL_CARD_ACTIVE = "label_card_active";
        public static final String COLUMN_NAME_SECURITY_QR_CODE_ACTIVE = "security_qr_code_active";
        public static final String COLUMN_NAME_LABEL_QR_CODE_ACTIVE = "label_qr_code_active";
        public static final String COLUMN_NAME_IDENTIFICATION = "identification";
        public static final String COLUMN_NAME_CELLPHONE = "cellphone";
    }

    /**
     * Links a holder's id to each family member's id, one row per family member. readMember uses
     * these links to pick the family rows out of the member table. Its first column has the same
     * name as the member table's id column.
     */
    public static class MemberFamilyEntry implements BaseColumns {
        public static final String TABLE_NAME = "member_family";
        public static final String COLUMN_NAME_ID_MEMBER = "id_member";
        public static final String COLUMN_NAME_ID_MEMBER_FAMILY = "id_member_family";
    }

    /**
     * Named after submodules, but the table is "app_module"; it holds both the drawer and the
     * center modules from writeAppModules, and getAppModules reads position and menu section back
     * as ints.
     */
    public static class AppSubModuleEntry implements BaseColumns {
        public static final String TABLE_NAME = "app_module";
        public static final String COLUMN_NAME_ID = "id_module";
        public static final String COLUMN_NAME_NAME = "name";
        public static final String COLUMN_NAME_ICON = "icon";
        public static final String COLUMN_NAME_POSITION = "position";
        public static final String COLUMN_NAME_MENU_SECTION = "menu_section";
        public static final String COLUMN_NAME_MODULE_TYPE = "module_type";
        public static final String COLUMN_NAME_HAS_SUBMODULES = "has_submodules";
        public static final String COLUMN_NAME_BADGE_NOTIFICATION = "badge_notification";
    }

    /**
     * Column names for the "local_notification" table.
     */
    public static class LocalNotificationEntry implements BaseColumns {
        public static final String TABLE_NAME = "local_notification";
        public static final String COLUMN_NAME_ID_NOTIFICATION = "id_notification";
        public static final String COLUMN_NAME_MODULE_ID = "module_id";
        public static final String COLUMN_NAME_DETAIL_ID = "detail_id";
        public static final String COLUMN_NAME_TITLE = "title";
        /**
         * Constant name and column name are spelled differently; the column is "message".
         */
        public static final String COLUMN_NAME_MESSAJE = "message";
        public static final String COLUMN_NAME_INIT_HOUR = "init_hour";
        public static final String COLUMN_NAME_END_HOUR = "end_hour";
        public static final String COLUMN_NAME_INIT_DATE = "init_date";
        public static final String COLUMN_NAME_END_DATE = "end_date";
        public static final String COLUMN_NAME_PERIODICITY = "periodicity";
        public static final String COLUMN_NAME_DAYS = "days";
        public static final String COLUMN_NAME_ACTION_SEEN = "action_seen";
    }

    /**
     * Column names for the "local_reservation_notification" table.
     */
    public static class LocalReservationNotificationEntry implements BaseColumns {
        public static final String TABLE_NAME = "local_reservation_notification";
        public static final String COLUMN_NAME_ID_RESERVATION = "id_reservation";
        public static final String COLUMN_NAME_ALARM_ID = "alarm_id";
        public static final String COLUMN_NAME_MESSAGE = "message";
        public static final String COLUMN_NAME_DATE_NOTIFICATION = "date_notification";
    }

    /**
     * Column names for the "local_alarm" table.
     */
    public static class LocalAlarmEntry implements BaseColumns {
        public static final String TABLE_NAME = "local_alarm";
        public static final String COLUMN_NAME_CLUB_GENERATED_ID = "club_generated_id";
        public static final String COLUMN_NAME_ID_NOTIFICATION_PARENT = "id_notification_parent";
        public static final String COLUMN_NAME_CLUB_NOT_DATE = "club_not_date";
        public static final String COLUMN_NAME_CALENDAR_NOTIFICATION = "calendar_notification";
        public static final String COLUMN_NAME_TYPE_ALARM = "type_alarm";
    }

    /**
     * Filled by writeDiagnosic, which replaces every row; it shares the "extra" and "description"
     * column names with the contacts history table.
     */
    public static class HistoryDiagnosicsEntry implements BaseColumns {
        public static final String TABLE_NAME = "history_diagnosic";
        public static final String COLUMN_NAME_ID_DIAGNOSIC = "id_diagnosic";
        public static final String COLUMN_NAME_DATE_DIAGNOSIC = "date_diagnosic";
        public static final String COLUMN_NAME_HOUR_DIAGNOSIC = "hour_diagnosic";
        public static final String COLUMN_NAME_EXTRA = "extra";
        public static final String COLUMN_NAME_DESCRIPTION = "description";
    }

    /**
     * Filled by writeContactsRegister, which replaces every row; it also stores each entry's
     * users-contacts text.
     */
    public static class HistoryContactsEntry implements BaseColumns {
        public static final String TABLE_NAME = "history_contacts";
        public static final String COLUMN_NAME_ID_CONTACT_REGISTER = "id_contact_register";
        public static final String COLUMN_NAME_DATE_CONTACT = "date_contact";
        public static final String COLUMN_NAME_HOUR_CONTACT = "hour_contact";
        public static final String COLUMN_NAME_TEXT_USERS_CONTACTS = "text_users_contacts";
        public static final String COLUMN_NAME_EXTRA = "extra";
        public static final String COLUMN_NAME_DESCRIPTION = "description";
    }

    /**
     * Column names for the "local_checking_laboral_notification" table.
     */
    public static class LocalCheckingLaboralNotificationEntry implements BaseColumns {
        public static final String TABLE_NAME = "local_checking_laboral_notification";
        public static final String COLUMN_NAME_ID_DAY_HOUR = "id_day_hour";
        public static final String COLUMN_NAME_CLUB_ALARM_ID = "club_alarm_id";
        public static final String COLUMN_NAME_TITLE = "title";
        public static final String COLUMN_NAME_MESSAGE = "message";
        public static final String COLUMN_NAME_DAY_CHECKING = "day_checking";
        public static final String COLUMN_NAME_HOUR_CHECKING = "hour_checking";
        public static final String COLUMN_NAME_IS_CHECKING = "is_checking";
    }
}
