/*
 * Serves as the mod container for kritter mods, and the container is itself the mod object. The
 * constructor builds and starts a mod event bus that logs listener failures. It then puts a
 * supplier of KritterModLoadingContext into ModContainer's contextExtension field, and mod code
 * reaches the bus through that context. constructMod only registers the annotated event
 * subscribers found in the mod file's scan data.
 */
package invoke.kitty.kritter.language;

import java.lang.reflect.Field;
import java.util.function.Supplier;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.EventListener;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.javafmlmod.AutomaticEventSubscriber;
import net.neoforged.neoforgespi.language.IModInfo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * My mod container implementation for kritter mods
 */
public final class KritterModContainer extends ModContainer {
    private static final Logger LOGGER = LoggerFactory.getLogger(KritterModContainer.class);
    private final IEventBus modBus;
    private final Module module;

    public KritterModContainer(IModInfo info, Module module) {
        super(info);
        this.module = module;
        // The marker type limits the bus to events implementing IModBusEvent, and per-phase
        // posting is enabled.
        modBus = BusBuilder.builder()
                .setExceptionHandler(this::handleException)
                .markerType(IModBusEvent.class)
                .allowPerPhasePost()
                .build();
        modBus.start();
        try {
            Field field = ModContainer.class.getDeclaredField("contextExtension");
            Supplier<KritterModLoadingContext> supplier = () -> new KritterModLoadingContext(this);
            // If the field is missing or can't be written, the exception is swallowed and
            // ModContainer keeps its own value.
            field.set(this, supplier);
        } catch (NoSuchFieldException | IllegalAccessException ignored) {}
    }

    public IEventBus getEventBus() {
        return modBus;
    }

    private void handleException(IEventBus bus, Event event, EventListener[] listeners, int index, Throwable throwable) {
        LOGGER.error("Error dispatch event {} to mod {}", event.getClass(), modId, throwable);
    }

    @Override
    public boolean matches(Object o) {
        // Matches only this exact instance, because getMod returns the container itself.
        return o == this;
    }

    @Override
    public Object getMod() {
        return this;
    }

    @Override
    protected void constructMod() {
        // Allows @Mod.EventBusSubscriber and similar to work
        try {
            // Any failure while registering annotated subscribers is logged, and construction
            // goes on without them.
            AutomaticEventSubscriber.inject(this, modInfo.getOwningFile().getFile().getScanResult(), module);
        } catch (Throwable e) {
            LOGGER.error("Error injecting subscribers of mod {}", modId, e);
        }
    }
}
