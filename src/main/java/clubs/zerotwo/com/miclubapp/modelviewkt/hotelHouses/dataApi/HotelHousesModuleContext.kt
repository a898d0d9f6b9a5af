/*
 * Holds the state of the hotel houses booking flow in one shared object for the whole process: the
 * loaded configuration, the reservation type, year and week availability, the chosen week, month,
 * year, reservation and upgrades, an edit-mode flag and a saved timer value. getInstance creates
 * it on its first call and returns the same object afterwards, so screens share state by reading
 * and writing its fields.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.dataApi

class HotelHousesModuleContext protected constructor() {

    companion object {
        @JvmField var instance: HotelHousesModuleContext? = null

        fun getInstance(): HotelHousesModuleContext {
            if (instance == null) {
                instance = HotelHousesModuleContext()
            }
            return instance!!
        }
    }

    @JvmField var configuration: HotelHousesConfiguration? = null
    @JvmField var reservationType: String? = "estadia"
    @JvmField var listYears: MutableList<HotelHousesYearAvailability> = mutableListOf()
    @JvmField var listWeeks: MutableList<HotelHousesWeekSection> = mutableListOf()
    @JvmField var selectedWeek: HotelHousesWeekSection? = null
    private var isInEditMode: Boolean = false
    var selectedMonth: HotelHousesMonthAvailability? = null
    var selectedYear: HotelHousesYearAvailability? = null
    private var upgradeSelectedMyReservation: HotelHousesUpgradeMyReservations? = null
    private var upgradeSelected: HotelHousesUpgrade? = null
    var selectedReservation: HotelHousesReservation? = null
    var timerTimeSaved: Long = 0

    fun setConfiguration(config: HotelHousesConfiguration) {
        configuration = config
    }

    fun getConfiguration(): HotelHousesConfiguration? = configuration

    /**
     * true stores "estadia", which is also the default, and false stores "pasadia".
     */
    fun setReservationType(isEstadia: Boolean) {
        reservationType = if (isEstadia)
            "estadia"
        else "pasadia"
    }

    fun getReservationType(): String? = reservationType

    /**
     * The same list object is refilled in place, so a reference obtained earlier from getListYears
     * sees the new contents. Passing null leaves the list empty.
     */
    fun setListYears(list: List<HotelHousesYearAvailability>?) {
        if (!listYears.isNullOrEmpty())
            listYears.clear()
        list?.let { listYears.addAll(it) }
    }

    fun getListYears(): List<HotelHousesYearAvailability> = listYears

    /**
     * Refills the list in place like setListYears, but this argument cannot be null.
     */
    fun setListWeeks(list: List<HotelHousesWeekSection>) {
        if (!listWeeks.isNullOrEmpty())
            listWeeks.clear()
        listWeeks.addAll(list)
    }

    fun getListWeeks(): List<HotelHousesWeekSection>? = listWeeks

    var selectedUpgradeReservation: HotelHousesUpgradeMyReservations?
        get() = upgradeSelectedMyReservation
        set(reservation) {
        upgradeSelectedMyReservation = reservation
    }

    /**
     * Reads the same field as selectedUpgradeReservation, and upgrade below mirrors
     * selectedUpgrade in the same way.
     */
    val upgradeReservation: HotelHousesUpgradeMyReservations? get() = upgradeSelectedMyReservation

    var selectedUpgrade: HotelHousesUpgrade?
        get() = upgradeSelected
        set(upgrade) {
        upgradeSelected = upgrade
    }

    val upgrade: HotelHousesUpgrade? get() = upgradeSelected

    /**
     * Resets only the weeks and the selected week. Years, month, year, reservation, upgrades,
     * configuration and edit mode keep their values.
     */
    fun cleanData() {
        listWeeks.clear()
        selectedWeek = null
    }

    fun setInEditMode(value: Boolean) { isInEditMode = value }

    fun isInEditMode(): Boolean = isInEditMode

    fun setSelectedWeek(value: HotelHousesWeekSection?) { selectedWeek = value}

    fun getSelectedWeek(): HotelHousesWeekSection? = selectedWeek
}
