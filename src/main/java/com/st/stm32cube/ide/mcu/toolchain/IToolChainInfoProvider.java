package com.st.stm32cube.ide.mcu.toolchain;

/**
 * <p>
 * Interface which provides toolchain information.
 */
public interface IToolChainInfoProvider {
	/**
	 * <p>
	 * Gets an {@link IToolChainInfo} object
	 *
	 * @return the {@link IToolChainInfo} object <b>NOT</b> <code>null</code>
	 */
	public IToolChainInfo getToolChainInfo();
}
