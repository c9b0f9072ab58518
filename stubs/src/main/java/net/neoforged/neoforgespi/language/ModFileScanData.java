// Stand-in for the FML mod loader.
package net.neoforged.neoforgespi.language;

import java.util.List;

/**
 * Only a list of subscriber class names, where the real scan data holds scanned classes and
 * annotations.
 */
public record ModFileScanData(List<String> subscriberClasses) {}
