/*
 * Stand-in for Eclipse CDT's ICConfigurationDescription, the host's description of a build
 * configuration. ManagedBuildManager tells which managed-build configuration it stands for.
 */
package org.eclipse.cdt.core.settings.model;

public interface ICConfigurationDescription {
}
