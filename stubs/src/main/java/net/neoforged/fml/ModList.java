// Stand-in for FML's ModList: the host says which mod ids are loaded.
package net.neoforged.fml;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Set<String> loaded = new HashSet<>();

    public static ModList get() { return INSTANCE; }
    public boolean isLoaded(String modId) { return loaded.contains(modId); }
    public Set<String> getModIds() { return loaded; }

    public void setLoaded(String... modIds) {
        loaded.clear();
        loaded.addAll(List.of(modIds));
    }
}
