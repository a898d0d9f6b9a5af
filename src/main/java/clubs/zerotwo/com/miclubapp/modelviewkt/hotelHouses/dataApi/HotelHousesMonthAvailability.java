/*
 * Gson fills the public fields under the server keys; selected is member-side state, read and
 * changed through its getter and setter.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.dataApi;

import com.google.gson.annotations.SerializedName;

/**
 * Java, so callers can use both isSelected and isSelected()/setSelected().
 */
public class HotelHousesMonthAvailability {
    @SerializedName("Mes") public String month;
    @SerializedName("Nombre") public String name;
    /**
     * Kept as the server's text.
     */
    @SerializedName("Disponible") public String availableServer;
    private boolean selected;

    public boolean isSelected() { return selected; }

    public void setSelected(boolean selected) { this.selected = selected; }
}
