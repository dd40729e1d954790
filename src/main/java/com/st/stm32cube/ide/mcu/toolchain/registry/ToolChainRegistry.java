package com.st.stm32cube.ide.mcu.toolchain.registry;

import com.st.stm32cube.common.logger.MCULoggerPlugin;
import com.st.stm32cube.ide.mcu.toolchain.IToolChainInfoProvider;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

/**
 * MCU Tool chain registry. It manages the external extension point defining
 * providers for Tool chain information.
 */
public class ToolChainRegistry {

	// tool chain provider extension point identifiers

	/** providers for Tool chain information. */
	private static final String TOOLCHAIN_PROVIDER_EXT_POINT_ID = "com.st.stm32cube.ide.mcu.toolchain.provider";
	private static final String TOOLCHAIN_PROVIDER_ELEMENT = "ToolChainInfoProvider";
	private static final String TOOLCHAIN_PROVIDER_CLASS_ATTR = "class";

	private static ToolChainRegistry instance = null;

	/** Tool chain Info providers. */
	private Set<IToolChainInfoProvider> toolChainInfoProviderSet = new HashSet<>();

	/**
	 * Returns the unique instance of the Tool chain Info providers registry
	 *
	 * @return the registry object
	 */
	public static ToolChainRegistry getInstance() {
		// The registry is built on the first call, and providers are loaded only then; extensions
		// added to the platform later are not seen by this instance.
		if (instance == null) {
			instance = new ToolChainRegistry();
		}
		return instance;
	}

	/**
	 * @return the external providers for Tool chain information configured in the
	 *         Eclipse registry
	 */
	public IToolChainInfoProvider[] getProviders() {
		// Each call returns a new array, so callers can change it without touching the set. Order
		// is not the extension order, and equal providers appear only once.
		return toolChainInfoProviderSet
				.toArray(new IToolChainInfoProvider[toolChainInfoProviderSet.size()]);
	}

	/**
	 * Create and loads the {@link IToolChainInfoProvider} providers from the
	 * extension point.
	 */
	private ToolChainRegistry() {
		loadExtensions();
	}

	/**
	 * Loads all registry extensions for this registry and stores the loaded objects
	 * in the registry.
	 */
	private void loadExtensions() {
		loadToolChainProviders();
	}

	/**
	 * Loads all tool chain providers of this registry and stores the loaded
	 * objects in the registry.
	 */
	private void loadToolChainProviders() {
		IExtensionRegistry reg = Platform.getExtensionRegistry();

		IExtensionPoint ep = reg.getExtensionPoint(TOOLCHAIN_PROVIDER_EXT_POINT_ID);
		// Without the extension point the set stays empty, and getProviders returns an empty
		// array.
		if (ep == null) {
			return;
		}
		IExtension[] exts = ep.getExtensions();
		for (int i = 0; i < exts.length; i++) {
			IConfigurationElement[] elems = exts[i].getConfigurationElements();
			for (IConfigurationElement elem : elems) {
				// Other child elements of an extension are ignored.
				if (elem.getName().equals(TOOLCHAIN_PROVIDER_ELEMENT)) {
					try {
						toolChainInfoProviderSet
								.add((IToolChainInfoProvider) elem.createExecutableExtension(TOOLCHAIN_PROVIDER_CLASS_ATTR));
					} catch (CoreException e) {
						// A provider whose class cannot be created is logged and skipped; the
						// remaining providers still load.
						MCULoggerPlugin.logException("com.st.stm32cube.ide.mcu.toolchain", e);
					}
				}
			}
		}
	}


}
