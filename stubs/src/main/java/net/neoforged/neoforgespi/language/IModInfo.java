// Stand-in for the FML mod loader.
package net.neoforged.neoforgespi.language;

/**
 * A record of three fields, where the real IModInfo is an interface with many more accessors.
 */
public record IModInfo(String getModId, IModLanguageLoader getLoader, IModFileInfo getOwningFile) {}
