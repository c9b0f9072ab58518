// Stand-in for the FML mod loader.
package net.neoforged.fml;

public class ModLoadingException extends RuntimeException {}
