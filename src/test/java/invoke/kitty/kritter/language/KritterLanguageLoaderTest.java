/*
 * Tests KritterLanguageLoader, its containers, the bus reached through KritterModLoadingContext,
 * and KritterModCache. The tests use mod infos built by mod() and container(). ModList is static,
 * and any ModList.of call switches the cache from preloading to list lookups. So the cache test
 * carries @Order(1): JUnit runs methods without @Order after ordered ones. Captured standard error
 * shows the logged listener and construction errors.
 */
package invoke.kitty.kritter.language;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.util.*;

import net.neoforged.bus.api.*;
import net.neoforged.fml.*;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.loading.FMLLoader;
import net.neoforged.neoforgespi.language.*;
import org.junit.jupiter.api.*;

// The cache is tried before any mod list exists.
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class KritterLanguageLoaderTest {
    /**
     * One loader instance makes every container in these tests.
     */
    static final KritterLanguageLoader KRITTER = new KritterLanguageLoader();
    static class Ping extends Event implements IModBusEvent {}
    public static class Subscriber {
        /**
         * Static, so the class registered by name can hand back the last Ping; the value outlives
         * each test.
         */
        static Ping got;
        @SubscribeEvent
        public static void on(Ping ping) { got = ping; }
    }
    static { FMLLoader.setGameLayer(ModuleLayer.boot()); }

    /**
     * Every mod claims module invoke.kitty.kritterlang, which loadMod finds in the boot layer but
     * not in ModuleLayer.empty(), where it throws.
     */
    static IModInfo mod(String id, IModLanguageLoader loader, String... subscribers) {
        return new IModInfo(id, loader, new IModFileInfo("invoke.kitty.kritterlang", new IModFile(new ModFileScanData(List.of(subscribers)))));
    }

    static KritterModContainer container(String id, String... subscribers) {
        // The scan argument is null; the subscriber test still gets its Ping, so subscribers come
        // from the scan inside the mod info's file.
        return (KritterModContainer) KRITTER.loadMod(mod(id, KRITTER, subscribers), null, ModuleLayer.boot());
    }

    /**
     * The original stream is put back in finally, so a throwing run still restores System.err.
     */
    static String stderr(Runnable run) {
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log));
        try { run.run(); } finally { System.setErr(err); }
        return log.toString();
    }

    @Test
    void loaderIsFoundAsServiceWithItsJarVersion() {
        // A named module must declare uses before ServiceLoader.load, which otherwise throws
        // ServiceConfigurationError.
        getClass().getModule().addUses(IModLanguageLoader.class);
        assertTrue(ServiceLoader.load(IModLanguageLoader.class).stream().map(ServiceLoader.Provider::get)
                .anyMatch(l -> l.name().equals("kritter") && l.version().equals("2.0.0")));
    }

    @Test
    void loadModMakesContainerThatIsItsOwnMod() {
        ModContainer c = container("solo");
        // Matching goes by identity, so a second container with the same id does not match.
        assertSame(c, c.getMod());
        assertTrue(c.matches(c));
        assertFalse(c.matches(container("solo")));
        assertThrows(RuntimeException.class, () -> KRITTER.loadMod(mod("lost", KRITTER), null, ModuleLayer.empty()));
    }

    @Test
    void contextBusTakesOnlyModBusEventsAndLogsListenerErrors() {
        KritterModContainer c = container("busy");
        IEventBus bus = new KritterModLoadingContext(c).getModEventBus();
        assertSame(c.getEventBus(), bus);
        Ping[] got = new Ping[1];
        bus.addListener(Ping.class, p -> got[0] = p);
        // post hands back the very event object it delivered.
        assertSame(bus.post(new Ping()), got[0]);
        // Event does not implement IModBusEvent, so this bus refuses listeners for it.
        assertThrows(IllegalArgumentException.class, () -> bus.addListener(Event.class, p -> {}));
        bus.addListener(Ping.class, p -> { throw new IllegalStateException(); });
        // The listener's exception still leaves post, after a line naming the event class and the
        // mod is written to stderr.
        String log = stderr(() -> assertThrows(IllegalStateException.class, () -> bus.post(new Ping())));
        assertTrue(log.contains(Ping.class.getName() + " to mod busy"), log);
    }

    @Test
    @Order(1)
    void cacheKeepsPreloadedContainerUntilModListExists() {
        ModContainer early = KritterModCache.getContainerOrPreload(mod("alpha", KRITTER));
        // Before any ModList, the cache preloads a container and loadMod then returns that same
        // one.
        assertSame(early, container("alpha"));
        // A mod whose loader is named javafml is not preloaded, and nothing is stored for it.
        assertNull(KritterModCache.getContainerOrPreload(mod("beta", new IModLanguageLoader() {
            public String name() { return "javafml"; }
            public String version() { return "1"; }
            public ModContainer loadMod(IModInfo i, ModFileScanData s, ModuleLayer l) { return null; }
        })));
        assertFalse(KritterModCache.PRELOADED_KRITTER_MOD_CONTAINERS.containsKey("beta"));
        ModList.of(early);
        // Once the list exists, a listed id gives its listed container and an unlisted one (gamma)
        // gives null.
        assertSame(early, KritterModCache.getContainerOrPreload(mod("alpha", KRITTER)));
        assertNull(KritterModCache.getContainerOrPreload(mod("gamma", KRITTER)));
    }

    @Test
    void constructionInjectsSubscribersAndSkipsBrokenOnes() {
        KritterModContainer good = container("good", Subscriber.class.getName());
        // A subscriber class that cannot be found is logged for its mod, and the remaining mods
        // are still constructed.
        assertTrue(stderr(() -> ModList.of(container("bad", "no.such.Subscriber"), good)).contains("of mod bad"));
        assertSame(good.getEventBus().post(new Ping()), Subscriber.got);
    }
}
