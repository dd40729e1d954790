/*
 * Stand-in for the toolchain plug-ins: a provider that the registry creates from a contribution
 * element <ToolChainInfoProvider class="..." id="..." baseId="..." version="..."
 * fullQualifiedId="..." name="..." default="true|false"/>, whose toolchain answers from those
 * attributes.
 */
package com.st.stm32cube.ide.mcu.toolchain.stub;

import com.st.stm32cube.ide.mcu.toolchain.IToolChainInfo;
import com.st.stm32cube.ide.mcu.toolchain.IToolChainInfoProvider;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;

public class ContributedToolChainInfoProvider implements IToolChainInfoProvider, IExecutableExtension {

	private IToolChainInfo toolChainInfo;

	@Override
	public void setInitializationData(IConfigurationElement config, String propertyName, Object data) {
		Map<String, String> attributes = new HashMap<>();
		for (String name : config.getAttributeNames()) {
			attributes.put(name, config.getAttribute(name));
		}
		toolChainInfo = (IToolChainInfo) Proxy.newProxyInstance(IToolChainInfo.class.getClassLoader(),
				new Class<?>[] { IToolChainInfo.class }, (proxy, method, args) -> answer(attributes, proxy, method, args));
	}

	@Override
	public IToolChainInfo getToolChainInfo() {
		return toolChainInfo;
	}

	private static Object answer(Map<String, String> attributes, Object proxy, Method method, Object[] args) {
		switch (method.getName()) {
		case "getId": //$NON-NLS-1$
			return attributes.get("id"); //$NON-NLS-1$
		case "getBaseId": //$NON-NLS-1$
			return attributes.get("baseId"); //$NON-NLS-1$
		case "getVersion": //$NON-NLS-1$
			return attributes.get("version"); //$NON-NLS-1$
		case "getFullQualifiedId": //$NON-NLS-1$
			return attributes.get("fullQualifiedId"); //$NON-NLS-1$
		case "getName": //$NON-NLS-1$
			return attributes.get("name"); //$NON-NLS-1$
		case "isDefault": //$NON-NLS-1$
			return Boolean.parseBoolean(attributes.get("default")); //$NON-NLS-1$
		case "compareTo": //$NON-NLS-1$
			return compareVersions(attributes.get("version"), ((IToolChainInfo) args[0]).getVersion()); //$NON-NLS-1$
		case "equals": //$NON-NLS-1$
			return proxy == args[0];
		case "hashCode": //$NON-NLS-1$
			return System.identityHashCode(proxy);
		default:
			return null;
		}
	}

	/** Compares the dot-separated parts as numbers, a missing part counting as 0. */
	private static int compareVersions(String version, String other) {
		String[] parts = version.split("\\."); //$NON-NLS-1$
		String[] otherParts = other.split("\\."); //$NON-NLS-1$
		for (int i = 0; i < Math.max(parts.length, otherParts.length); i++) {
			int result = Integer.compare(i < parts.length ? Integer.parseInt(parts[i]) : 0,
					i < otherParts.length ? Integer.parseInt(otherParts[i]) : 0);
			if (result != 0) {
				return result;
			}
		}
		return 0;
	}
}
