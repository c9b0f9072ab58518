// Stand-in for the FML mod loader.
package net.neoforged.neoforgespi.language;

import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoadingException;

public interface IModLanguageLoader {
    String name();

    String version();

    ModContainer loadMod(IModInfo info, ModFileScanData scan, ModuleLayer layer) throws ModLoadingException;
}
