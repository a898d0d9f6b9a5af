/*
 * Checks that ClubDBHelper ends with the same schema whether it creates the database fresh or
 * upgrades one written at version 10 or 15. It also checks that member, family and module data
 * written through the app context can be read back. The columns helper opens a helper, finds which
 * of the ten known tables exist, maps each to its sorted column names and then closes the helper.
 * The upgrade test first records that map from a fresh install. It then rebuilds each older
 * database from that map by removing what later versions added, and lets a new helper upgrade it.
 */
package clubs.zerotwo.com.miclubapp.database

import android.database.sqlite.SQLiteDatabase
import clubs.zerotwo.com.miclubapp.ClubApplication
import clubs.zerotwo.com.miclubapp.ClubContext
import clubs.zerotwo.com.miclubapp.database.ClubDBContract.*
import clubs.zerotwo.com.miclubapp.wrappers.ClubAppModule
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ClubDBHelperTest {

    /**
     * The Robolectric application, cast to ClubApplication for its context and database path.
     */
    private val app = RuntimeEnvironment.getApplication() as ClubApplication
    /**
     * Every table a fresh install must have; the order matters because the fresh check compares it
     * with the map's key order.
     */
    private val tables = listOf(SplashAppEntry.TABLE_NAME, MemberEntry.TABLE_NAME, MemberFamilyEntry.TABLE_NAME,
        AppSubModuleEntry.TABLE_NAME, LocalNotificationEntry.TABLE_NAME, LocalReservationNotificationEntry.TABLE_NAME,
        LocalAlarmEntry.TABLE_NAME, HistoryDiagnosicsEntry.TABLE_NAME, HistoryContactsEntry.TABLE_NAME,
        LocalCheckingLaboralNotificationEntry.TABLE_NAME)

    /**
     * use closes the helper after reading, so each call opens the file anew, and a new
     * ClubDBHelper on an older file decides on open whether to create or upgrade.
     */
    private fun columns(helper: ClubDBHelper): Map<String, List<String>> = helper.use {
        val db = it.readableDatabase
        tables.filter { t -> db.rawQuery(ClubDBHelper.SQL_CHECK_TABLE_EXISTS, arrayOf(t)).use { c -> c.moveToFirst() && c.getInt(0) == 1 } }
            .associateWith { t -> db.rawQuery("PRAGMA table_info($t)", null).use { c -> generateSequence { if (c.moveToNext()) c.getString(1) else null }.toList().sorted() } }
    }

    @Test
    fun upgradesFrom10And15EndWithTheColumnsOfAFreshInstall() {
        // A helper on an empty database yields the fresh-install schema that both upgrades must
        // reach.
        val fresh = columns(ClubDBHelper(app))
        assertEquals(tables, fresh.keys.toList())
        // Member columns that a version 15 database lacks.
        val member17 = listOf(MemberEntry.COLUMN_NAME_DIPLOMA_PHOTO, MemberEntry.COLUMN_NAME_PASSPORT_PHOTO,
            MemberEntry.COLUMN_NAME_SECURITY_CARD_ACTIVE, MemberEntry.COLUMN_NAME_LABEL_CARD_ACTIVE,
            MemberEntry.COLUMN_NAME_SECURITY_QR_CODE_ACTIVE, MemberEntry.COLUMN_NAME_LABEL_QR_CODE_ACTIVE,
            MemberEntry.COLUMN_NAME_IDENTIFICATION, MemberEntry.COLUMN_NAME_CELLPHONE)
        // Per table, the columns a database at version 15 lacks.
        val since15 = mapOf(SplashAppEntry.TABLE_NAME to listOf(SplashAppEntry.COLUMN_NAME_LINK_URL), MemberEntry.TABLE_NAME to member17)
        // Version 10 lacks everything version 15 lacks, plus these. A null entry means the whole
        // table did not exist yet, so it is not created at all.
        val since10 = since15 + mapOf(HistoryContactsEntry.TABLE_NAME to null, LocalCheckingLaboralNotificationEntry.TABLE_NAME to null,
            HistoryDiagnosicsEntry.TABLE_NAME to listOf(HistoryDiagnosicsEntry.COLUMN_NAME_EXTRA, HistoryDiagnosicsEntry.COLUMN_NAME_DESCRIPTION),
            AppSubModuleEntry.TABLE_NAME to listOf(AppSubModuleEntry.COLUMN_NAME_BADGE_NOTIFICATION))
        for ((version, added) in listOf(10 to since10, 15 to since15)) {
            // Each round starts from a new file, so the previous round's upgrade leaves nothing
            // behind.
            app.deleteDatabase(ClubDBHelper.DATABASE_NAME)
            // Example: for version 15, SplashApp is created with every fresh column except
            // LINK_URL, while for version 10 HistoryContacts is skipped entirely. Columns are
            // declared without types, which SQLite accepts.
            SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath(ClubDBHelper.DATABASE_NAME), null).use { db ->
                fresh.filter { (t, _) -> !added.containsKey(t) || added[t] != null }
                    .forEach { (t, cols) -> db.execSQL("CREATE TABLE $t (${(cols - added[t].orEmpty().toSet()).joinToString()})") }
                // The stored version is older than the helper's, so the next ClubDBHelper upgrades
                // this file instead of creating it.
                db.version = version
            }
            // The upgraded schema must equal the fresh one table by table and column by column.
            assertEquals("from $version", fresh, columns(ClubDBHelper(app)))
        }
    }

    @Test
    fun memberWithFamilyAndModulesAreReadBackFromTheDatabase() {
        // Builds a member with one custom label "Socio <id>" and the given family members.
        fun member(id: String, name: String, vararg family: ClubMember) = ClubMember().apply {
            idMember = id; memberName = name; labelscustom = listOf("Socio $id"); mFamilyMembers = family.toList()
        }
        // id must be numeric because position is parsed from it.
        fun module(id: String, section: Int) = ClubAppModule().apply {
            this.id = id; name = "Modulo $id"; position = id.toInt(); menuSection = section; moduleType = "tipo$id"; hasSubmodules = "S"
        }
        // A first member with one family member is written and then overwritten by Ana, so the
        // read-back shows that Gone does not survive the second write.
        app.context.writeMemberInfo(member("1", "Old", member("9", "Gone")))
        app.context.writeMemberInfo(member("10", "Ana", member("11", "Luis"), member("12", "Eva")))
        // Two lists are written, one module in section 1 and two in section 2; all three must come
        // back.
        app.context.writeAppModules(listOf(module("3", 1)), listOf(module("4", 2), module("5", 2)))

        // A separate ClubContext on the same application reads the stored data, not the instance
        // that wrote it.
        val reread = ClubContext(app)
        val holder = reread.getMemberInfo(null)
        assertEquals("Ana", holder.memberName)
        assertEquals(listOf("Socio 10"), holder.labelscustom)
        assertEquals(listOf("11" to "Luis", "12" to "Eva"), holder.mFamilyMembers.map { it.idMember to it.memberName })
        // Sorted because the read order is not part of the check.
        assertEquals(listOf("3:1:tipo3:S", "4:2:tipo4:S", "5:2:tipo5:S"),
            reread.getAppModules().map { "${it.id}:${it.menuSection}:${it.moduleType}:${it.hasSubmodules}" }.sorted())
    }
}
