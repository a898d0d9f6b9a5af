/*
 * Holds one notification that Jackson fills from JSON keys such as "IDLogNotificacion" and
 * "Mensaje", skipping any unknown keys. It feeds list cells through ClubListable, where the title
 * and message fill the first two text slots and the other text and image getters return null.
 * Parcelable support lets Android rebuild it from a Parcel: writeToParcel and readFromParcel must
 * handle the same ten string fields in the same order. hasReaded turns the raw "Leido" string into
 * a boolean.
 */
package clubs.zerotwo.com.miclubapp.wrappers.notifications;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import clubs.zerotwo.com.miclubapp.wrappers.ClubListable;
import clubs.zerotwo.com.miclubapp.wrappers.ClubListableType;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Data class that represent a Club Notification.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubNotification implements ClubListable, Parcelable {

    @JsonProperty(value = "IDLogNotificacion")
    public String id;
    @JsonProperty(value = "Mensaje")
    public String message;
    @JsonProperty(value = "Tipo")
    public String type;
    @JsonProperty(value = "Titulo")
    public String title;
    @JsonProperty(value = "Modulo")
    public String idModule;
    @JsonProperty(value = "IDSeccion")
    public String idSection;
    @JsonProperty(value = "IDDetalle")
    public String idDetail;
    /**
     * Raw read flag as sent by the server; only "S", in any letter case, counts as read (see
     * hasReaded).
     */
    @JsonProperty(value = "Leido")
    public String readed;
    @JsonProperty(value = "Link")
    public String link;
    @JsonProperty(value = "Submodulo")
    public String idSubModule;

    /**
     * Builds a notification that only carries a module, section and detail target; the sub-module
     * becomes an empty string rather than null, and every other field stays null.
     */
    public ClubNotification(String idModule, String idSection, String idDetail) {
        super();
        this.idModule = idModule;
        this.idSection = idSection;
        this.idDetail = idDetail;
        this.idSubModule = "";
    }

    /**
     * No-argument constructor that lets Jackson create the object before it sets the annotated
     * public fields.
     */
    public ClubNotification(){
        super();
    };

    /**
     * Restores every field from a parcel that writeToParcel produced; the reading is done in
     * readFromParcel.
     */
    public ClubNotification(Parcel in) {
        super();
        readFromParcel(in);
    }

    /**
     * Android's Parcelable machinery looks up this static CREATOR to rebuild single instances and
     * arrays from a Parcel.
     */
    public static final Creator CREATOR = new Creator() {
        public ClubNotification createFromParcel(Parcel in) {
            return new ClubNotification(in);
        }

        public ClubNotification[] newArray(int size) {
            return new ClubNotification[size];
        }
    };

    /**
     * Each notification is laid out as a plain CELL; setListCellType stores nothing, so this value
     * cannot change.
     */
    @Override
    public int getListCellType() {
        return ClubListableType.CELL.getIntValue();
    }

    @Override
    public void setListCellType(int listCellType) {

    }

    @Override
    public boolean isListableAvailable() {
        return true;
    }

    @Override
    public void setListableAvailable(boolean listableAvailable) {

    }

    @Override
    public String getAvalaibleText() {
        return null;
    }

    /**
     * The first text line of a cell shows the title.
     */
    @Override
    public String getText1() {
        return title;
    }

    /**
     * The second text line of a cell shows the message body.
     */
    @Override
    public String getText2() {
        return message;
    }

    @Override
    public String getText3() {
        return null;
    }

    @Override
    public String getText4() {
        return null;
    }

    @Override
    public String getImage() {
        return null;
    }

    @Override
    public String getTag() {
        return null;
    }

    @Override
    public boolean isButton2Available() {
        return true;
    }

    @Override
    public String getTextButton2Text() {
        return null;
    }

    @Override
    public void setButton2Text(String button2Text) {

    }

    @Override
    public String getReservedText() {
        return null;
    }

    /**
     * null or "" gives false, "S" or "s" gives true, and any other value, such as "N", gives
     * false.
     */
    public boolean hasReaded(){
        if (TextUtils.isEmpty(readed)){
            return false;
        } else {
            return readed.equalsIgnoreCase("S");
        }
    }


    @Override
    public void setText3(String text) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order fixes the parcel layout. Every field is a String, so reordering a write
     * without changing readFromParcel to match would put values into the wrong fields without any
     * error.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(id);
        out.writeString(message);
        out.writeString(type);
        out.writeString(title);
        out.writeString(idModule);
        out.writeString(idSection);
        out.writeString(idDetail);
        out.writeString(readed);
        out.writeString(link);
        out.writeString(idSubModule);
    }

    /**
     * Must read in exactly the order writeToParcel writes: id, message, type, title, module,
     * section, detail, read flag, link, sub-module.
     */
    private void readFromParcel(Parcel in) {
        id               = in.readString();
        message          = in.readString();
        type             = in.readString();
        title            = in.readString();
        idModule         = in.readString();
        idSection        = in.readString();
        idDetail         = in.readString();
        readed           = in.readString();
        link             = in.readString();
        idSubModule      = in.readString();
    }


}
