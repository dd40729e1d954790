/*
 * Stand-in for Eclipse CDT's IOption, a build option of a toolchain.
 */
package org.eclipse.cdt.managedbuilder.core;

public interface IOption {
	String getStringValue() throws BuildException;
}
