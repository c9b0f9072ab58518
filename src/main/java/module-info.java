/**
 * Exports the loader package and registers KritterLanguageLoader as an IModLanguageLoader service.
 */
module invoke.kitty.kritterlang {
    exports invoke.kitty.kritter.language;

    requires org.slf4j;
    requires net.neoforged.bus;
    requires fml_loader;

    provides net.neoforged.neoforgespi.language.IModLanguageLoader with invoke.kitty.kritter.language.KritterLanguageLoader;
}
