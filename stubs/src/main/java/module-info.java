// Stand-in for the FML mod loader.
module fml_loader {
    requires transitive net.neoforged.bus;
    exports net.neoforged.fml;
    exports net.neoforged.fml.event;
    exports net.neoforged.fml.javafmlmod;
    exports net.neoforged.fml.loading;
    exports net.neoforged.neoforgespi.language;
}
