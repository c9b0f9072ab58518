// The example mod, open to the event bus.
open module kritter.example {
    requires fml_loader;
    requires invoke.kitty.kritterlang;
    // Needed so ServiceLoader.load in Main may look up language loaders.
    uses net.neoforged.neoforgespi.language.IModLanguageLoader;
}
