/*
 * Stand-in for Eclipse CDT's IConfiguration, a managed-build configuration.
 */
package org.eclipse.cdt.managedbuilder.core;

public interface IConfiguration {
	IToolChain getToolChain();
}
