/*
 * Interface for items that offer up to four texts, an image, a tag, availability text and a second
 * button. Only the cell type, availability, button text and text 3 can be set.
 */
package clubs.zerotwo.com.miclubapp.wrappers;

public interface ClubListable {

    int getListCellType();

    void setListCellType(int listCellType);

    boolean isListableAvailable();

    void setListableAvailable(boolean listableAvailable);

    String getAvalaibleText();

    String getText1();

    String getText2();

    String getText3();

    String getText4();

    String getImage();

    String getTag();

    boolean isButton2Available();

    String getTextButton2Text();

    void setButton2Text(String button2Text);

    String getReservedText();

    void setText3(String text);
}
