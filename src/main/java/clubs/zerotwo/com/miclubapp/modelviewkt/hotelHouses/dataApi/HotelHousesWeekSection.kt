/*
 * Derived flags read the mutable choice fields on each access, so they reflect the latest edit;
 * the serverValue properties encode those choices for the request.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.dataApi

import clubs.zerotwo.com.miclubapp.modelviewkt.adapters.recycleradapter.sectionAdapter.Sectionable

/**
 * A week as the screens handle it: the server's data plus the member's choices for it.
 */
class HotelHousesWeekSection(
    val id: String?,
    val name: String?,
    val year: String?,
    val month: String?,
    val startDate: String?,
    val endDate: String?
) : Sectionable {
    var isSelected: Boolean = false
    var starDateOnWeek: String? = null
    var endDateOnWeek: String? = null
    var hasCleanService: Boolean = false
    var hasNaniService: Boolean = false
    var hasCompanionService: Boolean = false
    var observations: String? = null

    /**
     * True only when both day bounds are non-empty; one bound alone counts as no days chosen.
     */
    val hasDaysChosen: Boolean
        get() = !starDateOnWeek.isNullOrEmpty() && !endDateOnWeek.isNullOrEmpty()
    val hasExtraServices: Boolean
        get() = hasCleanService || hasNaniService || hasCompanionService
    /**
     * Each service flag goes to the server as "S" when set and "N" otherwise; missing observations
     * go as an empty string.
     */
    val serverValueExtraClean get() = if (hasCleanService) "S" else "N"
    val serverValueExtraNani get() = if (hasNaniService) "S" else "N"
    val serverValueExtraCompanion get() = if (hasCompanionService) "S" else "N"
    val serverValueObservations get() = observations ?: ""
}
