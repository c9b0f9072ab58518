/*
 * Supplies the "kritter" language loader that NeoForge uses to build one container per mod,
 * returning any container KritterModCache already created instead of making a second one.
 */
package invoke.kitty.kritter.language;

import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoadingException;
import net.neoforged.fml.loading.JarVersionLookupHandler;
import net.neoforged.neoforgespi.language.IModInfo;
import net.neoforged.neoforgespi.language.IModLanguageLoader;
import net.neoforged.neoforgespi.language.ModFileScanData;

/**
 * A language loader for {@code kritter} mods.
 */
public final class KritterLanguageLoader implements IModLanguageLoader {
    @Override
    public String name() {
        return "kritter";
    }

    @Override
    public String version() {
        // Reads the version from this class's jar metadata and reports the fixed fallback string
        // when none is found.
        return JarVersionLookupHandler.getVersion(KritterLanguageLoader.class)
                .orElse("2.0.0");
    }

    @Override
    public ModContainer loadMod(IModInfo iModInfo, ModFileScanData modFileScanData, ModuleLayer moduleLayer) throws ModLoadingException {
        if (KritterModCache.PRELOADED_KRITTER_MOD_CONTAINERS.containsKey(iModInfo.getModId()))
            return KritterModCache.PRELOADED_KRITTER_MOD_CONTAINERS.get(iModInfo.getModId());
        String moduleName = iModInfo.getOwningFile().moduleName();
        // Finds the mod's module by its owning file's module name in the given layer; if none
        // exists, orElseThrow throws NoSuchElementException.
        return new KritterModContainer(iModInfo, moduleLayer.findModule(moduleName).orElseThrow());
    }
}
