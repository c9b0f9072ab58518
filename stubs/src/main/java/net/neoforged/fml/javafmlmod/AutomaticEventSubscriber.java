// Stand-in for the FML mod loader.
package net.neoforged.fml.javafmlmod;

import net.neoforged.fml.ModContainer;
import net.neoforged.neoforgespi.language.ModFileScanData;

public class AutomaticEventSubscriber {
    public static void inject(ModContainer mod, ModFileScanData scan, Module module) throws ClassNotFoundException {
        // Unlike the real injector, which reads EventBusSubscriber annotations, this stub
        // registers every listed class on the mod's own bus.
        for (String name : scan.subscriberClasses())
            mod.getEventBus().register(Class.forName(name, true, module.getClassLoader()));
    }
}
