package clubs.zerotwo.com.miclubapp.modelviewkt.searchable.dataApi

import com.google.gson.annotations.SerializedName

/**
 * One hit of the app search: what it shows, and the module, section, element and submodule to
 * open, under the keys of the club's notifications. moduleData is what the module is opened with.
 */
class SearchModuleResponse(
    @SerializedName("Titulo") val title: String? = null,
    @SerializedName("Descripcion") val description: String? = null,
    @SerializedName("Modulo") private val idModule: String? = null,
    @SerializedName("IDSeccion") private val idSection: String? = null,
    @SerializedName("IDDetalle") private val idDetail: String? = null,
    @SerializedName("Submodulo") private val idSubmodule: String? = null,
    @SerializedName("DatosModulo") private val moduleData: Map<String, Any?>? = null
) {
    fun getIdModule() = idModule

    fun getIdSection() = idSection

    fun getIdDetail() = idDetail

    fun getIdSubmodule() = idSubmodule

    fun getModuleData() = moduleData

    fun toNotificationMainData() = HashMap<String, Any?>(moduleData.orEmpty())
}
