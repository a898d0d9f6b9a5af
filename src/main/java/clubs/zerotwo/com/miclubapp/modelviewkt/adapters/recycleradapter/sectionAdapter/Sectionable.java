package clubs.zerotwo.com.miclubapp.modelviewkt.adapters.recycleradapter.sectionAdapter;

/**
 * A row of a RecyclerSectionExpandibleAdapter: a GenericHeader or an item of the section it opens.
 */
public interface Sectionable {
}
