package com.st.stm32cube.common.ecosystemintegration.core;

/**
 * The compilers a toolchain can be built on, as answered by IToolChainInfo.getCompiler.
 */
public enum CompilerEnum {
}
