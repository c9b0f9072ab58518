/*
 * Hands out a mod's container either before or after the mod list exists. Once ModList.get()
 * returns a list, the lookup goes there; before that, kritter mods get a container built and
 * stored in a shared concurrent map, which KritterLanguageLoader.loadMod later reuses.
 */
package invoke.kitty.kritter.language;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.loading.FMLLoader;
import net.neoforged.neoforgespi.language.IModInfo;

public class KritterModCache {
    static final Map<String, ModContainer> PRELOADED_KRITTER_MOD_CONTAINERS = new ConcurrentHashMap<>();
    private static final ModuleLayer GAME_LAYER = FMLLoader.getGameLayer();

    public static ModContainer getContainerOrPreload(IModInfo modInfo) {
        String id = modInfo.getModId();
        ModList loadedModList = ModList.get();
        if (loadedModList != null) return loadedModList.getModContainerById(id).orElse(null);
        return PRELOADED_KRITTER_MOD_CONTAINERS.computeIfAbsent(id, key -> {
            // A null result from computeIfAbsent stores nothing, so mods from other loaders get
            // null and are checked again on each call.
            if (!modInfo.getLoader().name().equals("kritter")) return null;
            try {
                Module module = GAME_LAYER.findModule(modInfo.getOwningFile().moduleName()).orElseThrow();
                // Loads the container class through the mod module's class loader and calls its
                // (IModInfo, Module) constructor.
                return (ModContainer) Class.forName("invoke.kitty.kritter.language.KritterModContainer", true, module.getClassLoader())
                        .getDeclaredConstructor(IModInfo.class, Module.class).newInstance(modInfo, module);
            } catch (ClassNotFoundException | InvocationTargetException | InstantiationException | IllegalAccessException | NoSuchMethodException e) {
                throw new RuntimeException("Failed to preload mod container for mod", e);
            }
        });
    }
}
