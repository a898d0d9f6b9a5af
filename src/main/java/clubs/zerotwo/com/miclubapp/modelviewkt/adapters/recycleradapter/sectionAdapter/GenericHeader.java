package clubs.zerotwo.com.miclubapp.modelviewkt.adapters.recycleradapter.sectionAdapter;

/**
 * A section's header row; while not expanded, the items after it up to the next header are hidden.
 */
public class GenericHeader implements Sectionable {

    public final String id;
    public final String title;
    public boolean expanded;

    public GenericHeader(String id, String title, boolean expanded) {
        this.id = id;
        this.title = title;
        this.expanded = expanded;
    }
}
