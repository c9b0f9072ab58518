// Stand-in for the FML mod loader.
package net.neoforged.fml.loading;

public class FMLLoader {
    private static ModuleLayer gameLayer;

    public static ModuleLayer getGameLayer() {
        return gameLayer;
    }

    /**
     * The real loader sets the game layer during launch; here callers must set it.
     */
    public static void setGameLayer(ModuleLayer layer) {
        gameLayer = layer;
    }
}
