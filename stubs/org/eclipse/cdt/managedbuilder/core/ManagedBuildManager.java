/*
 * Stand-in for Eclipse CDT's ManagedBuildManager: the host records which managed-build
 * configuration each configuration description stands for.
 */
package org.eclipse.cdt.managedbuilder.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.cdt.core.settings.model.ICConfigurationDescription;

public class ManagedBuildManager {
	private static final Map<ICConfigurationDescription, IConfiguration> CONFIGURATIONS = new ConcurrentHashMap<>();

	/** Records, as the host does, that the description stands for the configuration. */
	public static void setConfigurationForDescription(ICConfigurationDescription description,
			IConfiguration configuration) {
		CONFIGURATIONS.put(description, configuration);
	}

	/** The configuration the description stands for, or null where it has none. */
	public static IConfiguration getConfigurationForDescription(ICConfigurationDescription description) {
		return CONFIGURATIONS.get(description);
	}
}
