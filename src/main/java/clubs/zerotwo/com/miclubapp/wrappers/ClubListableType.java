/*
 * The kinds of cell. getIntValue returns the ordinal, so CELL is 0 and reordering the constants
 * changes the values.
 */
package clubs.zerotwo.com.miclubapp.wrappers;

public enum ClubListableType {
    CELL;

    public int getIntValue() {
        return ordinal();
    }
}
