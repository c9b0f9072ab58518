// Stand-in for the FML mod loader.
package net.neoforged.fml;

import java.util.*;

public class ModList {
    private static ModList list;
    private final Map<String, ModContainer> mods = new LinkedHashMap<>();

    public static ModList get() {
        return list;
    }

    // The host makes the list, then each mod is constructed.
    public static void of(ModContainer... containers) {
        list = new ModList();
        for (ModContainer c : containers) list.mods.put(c.modId, c);
        // Constructing every container here is stub behaviour; the real ModList.of only builds the
        // list and leaves construction to the mod loader.
        for (ModContainer c : containers) c.constructMod();
    }

    public Optional<ModContainer> getModContainerById(String modId) {
        return Optional.ofNullable(mods.get(modId));
    }
}
