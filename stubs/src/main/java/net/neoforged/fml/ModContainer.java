// Stand-in for the FML mod loader.
package net.neoforged.fml;

import java.util.function.Supplier;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforgespi.language.IModInfo;

public abstract class ModContainer {
    protected final String modId;
    protected final IModInfo modInfo;
    protected Supplier<?> contextExtension;

    public ModContainer(IModInfo info) {
        modId = info.getModId();
        modInfo = info;
    }

    public abstract boolean matches(Object mod);

    public abstract Object getMod();

    protected abstract void constructMod();

    public IEventBus getEventBus() {
        return null;
    }
}
