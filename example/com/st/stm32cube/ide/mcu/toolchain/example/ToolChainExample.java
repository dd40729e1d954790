package com.st.stm32cube.ide.mcu.toolchain.example;

import com.st.stm32cube.ide.mcu.toolchain.IToolChainConstants;
import com.st.stm32cube.ide.mcu.toolchain.IToolChainInfo;
import com.st.stm32cube.ide.mcu.toolchain.ToolChainHelper;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.cdt.core.settings.model.ICConfigurationDescription;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.IToolChain;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.core.runtime.ContributorFactorySimple;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.RegistryFactory;

/**
 * Does the host's part for this plug-in: loads its plugin.xml and a file of toolchain
 * contributions into Eclipse's extension registry, builds a CDT configuration whose toolchain
 * carries the type and version given, and prints what {@link ToolChainHelper} answers.<br>
 * Arguments: contributions file, toolchain type, version (left out, it counts as empty).
 */
public class ToolChainExample {

	private static final String PLUGIN_ID = "com.st.stm32cube.ide.mcu.toolchain"; //$NON-NLS-1$

	public static void main(String[] args) throws Exception {
		if (args.length < 2) {
			System.err.println("Arguments: contributions-file toolchain-type [version]"); //$NON-NLS-1$
			System.exit(2);
		}
		try (InputStream contributions = new FileInputStream(args[0])) {
			startRegistry(contributions);
		}
		IConfiguration configuration = createConfiguration(Map.of(IToolChainConstants.BUILD_OPTION_TOOLCHAIN_TYPE, args[1],
				IToolChainConstants.BUILD_OPTION_TOOLCHAIN_VERSION, args.length > 2 ? args[2] : "")); //$NON-NLS-1$

		System.out.println("providers: " + ToolChainHelper.getToolChainInfoProviders().length); //$NON-NLS-1$
		IToolChainInfo toolChain = ToolChainHelper.getToolChainInfo(createDescription(configuration));
		System.out.println("toolchain: " + name(toolChain)); //$NON-NLS-1$
		String location;
		try {
			location = ToolChainHelper.getToolChainLocation(configuration);
		} catch (Exception e) {
			location = "error: " + e; //$NON-NLS-1$
		}
		System.out.println("location: " + location); //$NON-NLS-1$
		System.out.println("default: " + name(ToolChainHelper.getDefaultToolChain())); //$NON-NLS-1$
		System.out.println("by internal id: " + name(ToolChainHelper.getToolChainInfoFromIntId(args[1]))); //$NON-NLS-1$
		System.out.println("by CDT id: " //$NON-NLS-1$
				+ (toolChain == null ? "none" : name(ToolChainHelper.getToolChainInfoFromCDTId(toolChain.getBaseId())))); //$NON-NLS-1$
		System.out.println("latest of type: " + name(ToolChainHelper.getLatestToolChainInfoFromType(args[1]))); //$NON-NLS-1$
		List<String> all = new ArrayList<>();
		for (IToolChainInfo info : ToolChainHelper.getToolChainInfo(IToolChainInfo.class)) {
			all.add(name(info));
		}
		System.out.println("all, latest first: " + (all.isEmpty() ? "none" : String.join(", ", all))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		System.out.println("latest: " + name(ToolChainHelper.getLatestToolChainInfo(IToolChainInfo.class))); //$NON-NLS-1$
	}

	/**
	 * Creates Eclipse's extension registry, makes it the default, and adds this plug-in's
	 * plugin.xml and the toolchain plug-ins' contributions to it.
	 *
	 * @param contributions
	 *            plugin.xml text of the toolchain plug-ins
	 * @throws IOException
	 *             if plugin.xml can't be read
	 * @throws CoreException
	 *             if a default registry is already set
	 */
	public static void startRegistry(InputStream contributions) throws IOException, CoreException {
		Object token = new Object();
		IExtensionRegistry registry = RegistryFactory.createRegistry(null, token, null);
		RegistryFactory.setDefaultRegistryProvider(() -> registry);
		try (InputStream plugin = ToolChainExample.class.getResourceAsStream("/plugin.xml")) { //$NON-NLS-1$
			registry.addContribution(plugin, ContributorFactorySimple.createContributor(PLUGIN_ID), false, PLUGIN_ID, null, token);
		}
		registry.addContribution(contributions, ContributorFactorySimple.createContributor("toolchains"), false, //$NON-NLS-1$
				"toolchains", null, token); //$NON-NLS-1$
	}

	/**
	 * Creates a managed-build configuration whose toolchain carries the options given.
	 *
	 * @param options
	 *            option values by option id
	 * @return the configuration
	 */
	public static IConfiguration createConfiguration(Map<String, String> options) {
		IToolChain toolChain = new IToolChain() {
			@Override
			public String getId() {
				return "example.toolchain"; //$NON-NLS-1$
			}

			@Override
			public IOption getOptionBySuperClassId(String id) {
				return options.containsKey(id) ? () -> options.get(id) : null;
			}
		};
		return () -> toolChain;
	}

	/**
	 * Creates a configuration description that stands for the configuration.
	 *
	 * @param configuration
	 *            the managed-build configuration
	 * @return the description
	 */
	public static ICConfigurationDescription createDescription(IConfiguration configuration) {
		ICConfigurationDescription description = new ICConfigurationDescription() {
		};
		ManagedBuildManager.setConfigurationForDescription(description, configuration);
		return description;
	}

	private static String name(IToolChainInfo info) {
		return info == null ? "none" : info.getFullQualifiedId(); //$NON-NLS-1$
	}
}
