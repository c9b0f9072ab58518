// Stand-in for the FML mod loader.
package net.neoforged.fml.loading;

import java.lang.module.ModuleDescriptor;
import java.util.Optional;

public class JarVersionLookupHandler {
    public static Optional<String> getVersion(Class<?> c) {
        ModuleDescriptor d = c.getModule().getDescriptor();
        if (d != null && d.rawVersion().isPresent()) return d.rawVersion();
        return Optional.ofNullable(c.getPackage().getImplementationVersion());
    }
}
