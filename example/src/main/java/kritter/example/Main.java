/*
 * Runs each argument's mod through the first IModLanguageLoader service found, and prints whether
 * the container preloaded by KritterModCache is the same one loadMod returns. The loaded
 * containers then go into a ModList, which constructs them. Each mod's bus is then sent a Hello,
 * which the shared Subscriber prints. A failing argument is reported and left out, so the
 * remaining mods still load and get the event.
 */
package kritter.example;

import java.util.*;

import invoke.kitty.kritter.language.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.*;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.loading.FMLLoader;
import net.neoforged.neoforgespi.language.*;

/** Plays the mod loader for the kritter mods named as arguments: id, or id@module. */
public class Main {
    public static class Hello extends Event implements IModBusEvent {
        final String modId;
        Hello(String modId) { this.modId = modId; }
    }

    public static class Subscriber {
        @SubscribeEvent
        public static void onHello(Hello hello) {
            System.out.println("Subscriber of " + hello.modId + " got the event");
        }
    }

    public static void main(String[] args) {
        FMLLoader.setGameLayer(ModuleLayer.boot());
        IModLanguageLoader kritter = ServiceLoader.load(IModLanguageLoader.class).findFirst().orElseThrow();
        System.out.println("Language loader " + kritter.name() + " " + kritter.version());
        // Every mod shares this one scan, which lists Subscriber, so each constructed mod's bus
        // should print on Hello.
        ModFileScanData scan = new ModFileScanData(List.of(Subscriber.class.getName()));
        Map<IModInfo, ModContainer> mods = new LinkedHashMap<>();
        for (String arg : args) {
            // Appending the default module means index 1 is always present: "alpha" splits to
            // alpha and kritter.example, while "alpha@other" splits to alpha, other and
            // kritter.example, so index 1 is other.
            String[] idAndModule = (arg + "@kritter.example").split("@");
            IModInfo info = new IModInfo(idAndModule[0], kritter, new IModFileInfo(idAndModule[1], new IModFile(scan)));
            try {
                ModContainer early = KritterModCache.getContainerOrPreload(info);
                mods.put(info, kritter.loadMod(info, scan, ModuleLayer.boot()));
                System.out.println(arg + ": loadMod gives the early container: " + (early == mods.get(info)));
            } catch (RuntimeException e) {
                System.out.println(arg + ": failed: " + e);
            }
        }
        // The list is made only after every mod is loaded, because once it exists the cache
        // answers from the list instead of preloading.
        ModList.of(mods.values().toArray(ModContainer[]::new));
        mods.forEach((info, mod) -> {
            System.out.println(info.getModId() + ": cache gives the listed container: " + (KritterModCache.getContainerOrPreload(info) == mod));
            // The cast holds only while the kritter loader returns KritterModContainer instances.
            new KritterModLoadingContext((KritterModContainer) mod).getModEventBus().post(new Hello(info.getModId()));
        });
    }
}
