/*
 * Stand-in for Eclipse CDT's BuildException, thrown where a build option can't be read.
 */
package org.eclipse.cdt.managedbuilder.core;

public class BuildException extends Exception {
	private static final long serialVersionUID = 1L;
}
