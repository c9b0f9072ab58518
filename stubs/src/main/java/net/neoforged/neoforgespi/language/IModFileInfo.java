// Stand-in for the FML mod loader.
package net.neoforged.neoforgespi.language;

public record IModFileInfo(String moduleName, IModFile getFile) {}
