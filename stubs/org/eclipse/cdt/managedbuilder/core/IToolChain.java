/*
 * Stand-in for Eclipse CDT's IToolChain, the toolchain of a managed-build configuration.
 */
package org.eclipse.cdt.managedbuilder.core;

public interface IToolChain {
	String getId();

	/** The option whose id or superclass id is the one given, or null. */
	IOption getOptionBySuperClassId(String id);
}
