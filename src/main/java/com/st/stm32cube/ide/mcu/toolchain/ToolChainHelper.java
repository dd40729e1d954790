package com.st.stm32cube.ide.mcu.toolchain;

import com.st.stm32cube.common.logger.MCULoggerPlugin;
import com.st.stm32cube.ide.mcu.externaltools.MCUExternalToolsPlugin;
import com.st.stm32cube.ide.mcu.toolchain.registry.ToolChainRegistry;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.cdt.core.settings.model.ICConfigurationDescription;
import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.IToolChain;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;

/**
 * This helper finds the toolchain information and the location of the toolchain installation.<br>
 */
public abstract class ToolChainHelper {

	/**
	 * Gets the toolchain location for the given configuration
	 *
	 * @param configuration
	 *            the configuration whose toolchain is looked up
	 *
	 * @return the toolchain location, or {@code null} if no toolchain is found
	 *
	 * @throws BuildException if it goes wrong getting the build variable
	 * @throws IllegalArgumentException if it goes wrong getting the build variable
	 * @throws InterruptedException if it goes wrong getting the build variable
	 * @throws URISyntaxException thrown getting the location
	 * @throws IOException thrown getting the location
	 */
	public static String getToolChainLocation(IConfiguration configuration) throws BuildException,
			IllegalArgumentException,
			InterruptedException, URISyntaxException, IOException {
		IToolChainInfo tcInfo = getToolChainInfo(configuration);
		if (tcInfo == null) {
			return null;
		}
		// The location is keyed by the fully qualified id, not by the internal id or the version.
		return MCUExternalToolsPlugin.getCompilerLocation(tcInfo.getFullQualifiedId());
	}

	/**
	 * <p>
	 * Gets the {@link IToolChainInfo} object using the {@link ICConfigurationDescription} object.
	 *
	 * @param configurationDescription
	 *            needed to get the {@link IToolChainInfo}
	 *
	 * @return the {@link IToolChainInfo} object, or {@code null}
	 *
	 * @throws BuildException
	 *             if it occur
	 */
	public static IToolChainInfo getToolChainInfo(ICConfigurationDescription configurationDescription)
			throws BuildException {
		// A null description, or one with no managed-build configuration, yields null and no
		// exception.
		IToolChainInfo ret = null;
		if (configurationDescription != null) {
			IConfiguration config = ManagedBuildManager.getConfigurationForDescription(configurationDescription);
			if (config != null) {
				ret = getToolChainInfo(config);
			}
		}
		return ret;
	}

	/**
	 * <p>
	 * Gets the {@link IToolChainInfo} object using the {@link IConfiguration} object.
	 *
	 * @param configuration
	 *            needed to get the {@link IToolChainInfo}
	 *
	 * @return the {@link IToolChainInfo} object
	 *
	 * @throws BuildException
	 *             if it occur
	 */
	public static IToolChainInfo getToolChainInfo(IConfiguration configuration) throws BuildException {
		// configuration must not be null, and neither may its toolchain, because the overload
		// below calls methods on it directly.
		return getToolChainInfo(configuration.getToolChain());
	}

	/**
	 * <p>
	 * Gets the {@link IToolChainInfo} object using the {@link IToolChain} object.
	 *
	 * @param toolChain
	 *            needed to get the {@link IToolChainInfo}
	 *
	 * @return the {@link IToolChainInfo} object
	 *
	 * @throws BuildException
	 *             if it occur
	 */
	public static IToolChainInfo getToolChainInfo(IToolChain toolChain) throws BuildException {
		/* Take the options */
		IOption tcType = toolChain.getOptionBySuperClassId(IToolChainConstants.BUILD_OPTION_TOOLCHAIN_TYPE);
		// Lookup by superclass id also finds options in toolchains whose options extend these ids.
		IOption tcVersion = toolChain.getOptionBySuperClassId(IToolChainConstants.BUILD_OPTION_TOOLCHAIN_VERSION);

		/* The options are not in the configuration */
		if ((tcType == null) || (tcVersion == null)) {
			// Missing options return null without trying the default toolchain, unlike empty
			// values below.
			MCULoggerPlugin
					.logInfoMessage("com.st.stm32cube.ide.mcu.toolchain", //$NON-NLS-1$
							String.format("No type or version options in toolchain configuration %s: %s; %s", //$NON-NLS-1$
									toolChain.getId(), tcType, tcVersion));
			return null;
		}

		String type = tcType.getStringValue();
		String version = tcVersion.getStringValue();
		// Both values must be non-null and non-empty before matching. Otherwise an error is logged
		// and the default is used.
		if ((type != null) && (!type.isEmpty()) && (version != null) && (!version.isEmpty())) {
			for (IToolChainInfoProvider provider : getToolChainInfoProviders()) {
				IToolChainInfo tcInfo = provider.getToolChainInfo();
				// The first provider in registry order with an exact id and version wins. Later
				// matches are ignored.
				if (tcInfo.getId().equals(type) && tcInfo.getVersion().equals(version)) {
					return tcInfo;
				}
			}
			MCULoggerPlugin.logInfoMessage("com.st.stm32cube.ide.mcu.toolchain", //$NON-NLS-1$
					"No matching toolchain installed: " + type + "; " + version); //$NON-NLS-1$ //$NON-NLS-2$
		} else {
			MCULoggerPlugin.logErrorMessage("com.st.stm32cube.ide.mcu.toolchain", //$NON-NLS-1$
					"Type or version is empty: " + type + "; " + version); //$NON-NLS-1$ //$NON-NLS-2$
		}
		// Reached both when nothing matches and when the values are empty. The default toolchain
		// can itself be null.
		MCULoggerPlugin.logWarningMessage("com.st.stm32cube.ide.mcu.toolchain", "Falling back to default toolchain"); //$NON-NLS-1$ //$NON-NLS-2$
		return getDefaultToolChain();
	}

	/**
	 * Returns the latest version toolchain having the given id.
	 *
	 * @param id
	 *            : A toolchain id.
	 * @return the {@link IToolChainInfo} object, or {@code null} if the toolchain isn't found.
	 */
	public static IToolChainInfo getLatestToolChainInfoFromType(String id) {
		List<IToolChainInfo> list = new ArrayList<>();
		for (IToolChainInfoProvider provider : getToolChainInfoProviders()) {
			IToolChainInfo tcInfo = provider.getToolChainInfo();
			if (tcInfo.getId().equals(id)) {
				list.add(tcInfo);
			}
		}
		// Reverse natural order puts the greatest compareTo result first, which is taken as the
		// latest. An unknown id leaves the list empty and returns null.
		Collections.sort(list, Collections.reverseOrder());
		return list.size() > 0 ? list.get(0) : null;
	}

	/**
	 * <p>
	 * Gets all toolchain installed
	 *
	 * @return All toolchain installed
	 */
	public static IToolChainInfoProvider[] getToolChainInfoProviders() {
		// Every lookup in this class asks the registry for its providers again, and nothing is
		// cached here.
		return ToolChainRegistry.getInstance().getProviders();
	}

	/**
	 * <p>
	 * Gets the default toolchain
	 *
	 * @return the default toolchain, or {@code null} if none is marked as default
	 */
	public static IToolChainInfo getDefaultToolChain() {
		// A set, so equal infos from several providers count once. HashSet order is undefined, so
		// with several defaults the one chosen can vary.
		Set<IToolChainInfo> candidates = new HashSet<>();
		for (IToolChainInfoProvider provider : getToolChainInfoProviders()) {
			IToolChainInfo toolchainInfo = provider.getToolChainInfo();
			if (toolchainInfo.isDefault()) {
				candidates.add(toolchainInfo);
			}
		}
		if (candidates.isEmpty()) {
			return null;
		}

		IToolChainInfo ret = candidates.iterator().next();
		if (candidates.size() > 1) {
			String list = ""; //$NON-NLS-1$
			for (IToolChainInfo inf : candidates) {
				// Each candidate is printed on its own line, and " -> " marks the chosen one by
				// fully qualified id.
				list += String.format("%s%s\n", ret.getFullQualifiedId().equals(inf.getFullQualifiedId()) ? " -> " : "    ", inf.getFullQualifiedId()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
			MCULoggerPlugin.logWarningMessage("com.st.stm32cube.ide.mcu.toolchain", //$NON-NLS-1$
					// @formatter:off
					"Too many Toolchains marked as default... will use a random one:\n" + list //$NON-NLS-1$
			);
		} // @formatter:on
		return ret;
	}

	/**
	 * <p>
	 * Gets the {@link IToolChainInfo} object using the internal Id.
	 *
	 * @param toolChainId
	 *            needed to get the {@link IToolChainInfo}
	 *
	 * @return the {@link IToolChainInfo} object
	 */
	public static IToolChainInfo getToolChainInfoFromIntId(String toolChainId) {
		return getToolChainInfoFromId(toolChainId, true);
	}

	/**
	 * <p>
	 * Gets the {@link IToolChainInfo} object using the CDT Id.
	 *
	 * @param toolChainId
	 *            needed to get the {@link IToolChainInfo}
	 *
	 * @return the {@link IToolChainInfo} object
	 */
	public static IToolChainInfo getToolChainInfoFromCDTId(String toolChainId) {
		return getToolChainInfoFromId(toolChainId, false);
	}

	private static IToolChainInfo getToolChainInfoFromId(String toolChainId, boolean isInternal) {
		Set<IToolChainInfo> candidates = new HashSet<>();
		for (IToolChainInfoProvider provider : getToolChainInfoProviders()) {
			IToolChainInfo toolchainInfo = provider.getToolChainInfo();
			// An internal lookup accepts a match on either the id or the base id. A CDT lookup
			// accepts only the base id.
			if ((isInternal && toolchainInfo.getId().equals(toolChainId))
					|| toolchainInfo.getBaseId().equals(toolChainId)) {
				candidates.add(toolchainInfo);
			}
		}

		if (candidates.isEmpty()) {
			return null;
		}

		IToolChainInfo ret = candidates.iterator().next();
		if (candidates.size() > 1) {
			String list = ""; //$NON-NLS-1$
			String retId;
			String thisId;
			for (IToolChainInfo inf : candidates) {
				if (isInternal) {
					retId = ret.getId();
					thisId = inf.getId();
				} else {
					retId = ret.getBaseId();
					thisId = inf.getBaseId();
				}
				// A candidate that matched an internal lookup through its base id is listed by its
				// own id, which can differ from toolChainId.
				list += String.format("%s%s\n", retId.equals(thisId) ? " -> " : "    ", thisId); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
			MCULoggerPlugin.logWarningMessage("com.st.stm32cube.ide.mcu.toolchain", //$NON-NLS-1$
					"Too many Toolchains match the same " + (isInternal ? "internal " : "CDT ") + "id... will use a random one:\n" + list); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		}
		return ret;
	}

	/**
	 * Returns the latest version toolchain extending or having the given class.
	 *
	 * @param cls
	 *            : A toolchain {@link Class}.
	 * @return the {@link IToolChainInfo} object, or {@code null} if the toolchain isn't found.
	 */
	public static IToolChainInfo getLatestToolChainInfo(Class<?> cls) {
		// Index 0 is the latest because the overload below sorts newest first.
		IToolChainInfo[] array = getToolChainInfo(cls);
		return array.length > 0 ? array[0] : null;
	}

	/**
	 * Gets an array containing all toolchains extending or having the given class, sorted with latest version first.
	 *
	 * @param cls
	 *            : A toolchain {@link Class}.
	 * @return the matching toolchains, possibly empty
	 */
	public static IToolChainInfo[] getToolChainInfo(Class<?> cls) {
		List<IToolChainInfo> list = new ArrayList<>();
		for (IToolChainInfoProvider provider : getToolChainInfoProviders()) {
			IToolChainInfo tcInfo = provider.getToolChainInfo();
			// isInstance also accepts subclasses and implementations, so Object.class or
			// IToolChainInfo.class returns every installed toolchain.
			if (cls.isInstance(tcInfo)) {
				list.add(tcInfo);
			}
		}
		Collections.sort(list, Collections.reverseOrder());
		return list.toArray(new IToolChainInfo[list.size()]);
	}
}
