/*
 * Process-wide singleton holding a list of listeners and calling each one when notifyWriteDB runs.
 * Listeners leave the list only through removeListener.
 */
package clubs.zerotwo.com.miclubapp.homedbManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the screens that listen for it that the club's modules were written to the database.
 */
public class ModulesWriteDBManager {

    public interface ModulesWriteDBListener {
        void onModulesWriteDB();
    }

    private static final ModulesWriteDBManager instance = new ModulesWriteDBManager();
    /**
     * A plain ArrayList with no locking; adding the same listener twice gets it called twice.
     */
    private final List<ModulesWriteDBListener> listeners = new ArrayList<>();

    public static ModulesWriteDBManager getInstance() {
        return instance;
    }

    public void addListener(ModulesWriteDBListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ModulesWriteDBListener listener) {
        listeners.remove(listener);
    }

    public void notifyWriteDB() {
        // Iterates a copy, so a listener can remove itself during its callback without a
        // ConcurrentModificationException.
        for (ModulesWriteDBListener listener : new ArrayList<>(listeners)) {
            listener.onModulesWriteDB();
        }
    }
}
