/*
 * Holds one week as Gson reads it and turns it into the HotelHousesWeekSection the screens edit,
 * passing all six fields unchanged.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.dataApi;

import com.google.gson.annotations.SerializedName;

/**
 * Java, so callers can use both stringYearAndMonth and getStringYearAndMonth().
 */
public class HotelHousesWeekAvailability {
    @SerializedName("IDSemana") private String id;
    @SerializedName("Nombre") private String name;
    @SerializedName("Ano") private String year;
    @SerializedName("Mes") private String month;
    @SerializedName("FechaInicio") private String startDate;
    @SerializedName("FechaFin") private String endDate;

    /**
     * Joins with a dash and no padding, so month "3" stays "-3", not "-03"; a null part prints as
     * "null".
     */
    public String getStringYearAndMonth() { return year + "-" + month; }

    public HotelHousesWeekSection convertToSectionable() {
        return new HotelHousesWeekSection(id, name, year, month, startDate, endDate);
    }
}
