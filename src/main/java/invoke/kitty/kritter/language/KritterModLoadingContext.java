package invoke.kitty.kritter.language;

import net.neoforged.bus.api.IEventBus;

/**
 * My mod loading context implementation for kritter mods
 */
public final class KritterModLoadingContext {
    private final KritterModContainer mod;

    public KritterModLoadingContext(KritterModContainer mod) {
        this.mod = mod;
    }

    /**
     * Delegates to the container, so every context for a mod shares one bus.
     */
    public IEventBus getModEventBus() {
        return mod.getEventBus();
    }
}
