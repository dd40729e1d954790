/*
 * Checks what happens when two contributions are marked default. Three providers, built by
 * ContributedToolChainInfoProvider from an in-memory contribution string, are loaded into the
 * registry. The test expects getDefaultToolChain to return one of the two marked toolchains, and
 * the first warning logged to name both of them plus the chosen one after " -> ", but not the
 * unmarked one.
 */
package com.st.stm32cube.ide.mcu.toolchain;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.st.stm32cube.ide.mcu.toolchain.example.ToolChainExample;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import org.junit.jupiter.api.Test;

/**
 * Several toolchains marked as default; runs in a JVM of its own, since the registry is built once.
 */
class SeveralDefaultsTest {

	private static final String PROVIDER = "<ToolChainInfoProvider class=\"com.st.stm32cube.ide.mcu.toolchain.stub.ContributedToolChainInfoProvider\""; //$NON-NLS-1$

	@Test
	void oneIsChosenAndAWarningListsThemAll() throws Exception {
		// The handler is attached before the registry starts, so a warning logged either while
		// loading or while choosing the default is recorded.
		List<LogRecord> records = ToolChainHelperTest.recordLog();
		String contributions = "<plugin><extension point=\"com.st.stm32cube.ide.mcu.toolchain.provider\">" //$NON-NLS-1$
				+ PROVIDER + " id=\"a\" baseId=\"a\" version=\"1\" fullQualifiedId=\"a.1\" default=\"true\"/>" //$NON-NLS-1$
				+ PROVIDER + " id=\"b\" baseId=\"b\" version=\"2\" fullQualifiedId=\"b.2\" default=\"true\"/>" //$NON-NLS-1$
				+ PROVIDER + " id=\"c\" baseId=\"c\" version=\"3\" fullQualifiedId=\"c.3\"/></extension></plugin>"; //$NON-NLS-1$
		ToolChainExample.startRegistry(new ByteArrayInputStream(contributions.getBytes(StandardCharsets.UTF_8)));

		String chosen = ToolChainHelper.getDefaultToolChain().getFullQualifiedId();
		// Either marked toolchain is accepted, since the test does not fix which of the two wins.
		assertTrue(Set.of("a.1", "b.2").contains(chosen)); //$NON-NLS-1$ //$NON-NLS-2$
		// If no WARNING record was logged, get() throws NoSuchElementException and the test fails
		// there.
		String warning = records.stream().filter(record -> record.getLevel() == Level.WARNING).findFirst().get()
				.getMessage();
		assertTrue(warning.contains(" -> " + chosen) && warning.contains("a.1") && warning.contains("b.2") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				&& !warning.contains("c.3")); //$NON-NLS-1$
	}
}
