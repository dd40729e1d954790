package com.st.stm32cube.ide.mcu.toolchain;

/**
 * Ids of the build options ToolChainHelper reads; type and version must both be set to match a
 * toolchain.
 */
public interface IToolChainConstants {
	/** Name of the toolchain type build option id */
	public static final String BUILD_OPTION_TOOLCHAIN_TYPE = "com.st.stm32cube.ide.mcu.option.internal.toolchain.type"; //$NON-NLS-1$
	/** Name of the toolchain version build option id */
	public static final String BUILD_OPTION_TOOLCHAIN_VERSION = "com.st.stm32cube.ide.mcu.option.internal.toolchain.version"; //$NON-NLS-1$
	/** Name of the toolchain default build option id */
	public static final String BUILD_OPTION_TOOLCHAIN_DEFAULT = "com.st.stm32cube.ide.mcu.option.internal.toolchain.default"; //$NON-NLS-1$
}
