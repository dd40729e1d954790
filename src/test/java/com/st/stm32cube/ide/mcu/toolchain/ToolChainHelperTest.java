/*
 * Tests ToolChainHelper's lookups against one registry, started once for the class from
 * toolchains.xml. The lookups cover a configuration, a description, a toolchain, internal and CDT
 * ids, a type, an interface class, the default and the installation folder. Each configuration is
 * built by ToolChainExample.createConfiguration from a type and a version option. A handler on the
 * plug-in's logger collects its records, so tests can check what was logged as well as what was
 * returned.
 */
package com.st.stm32cube.ide.mcu.toolchain;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.st.stm32cube.ide.mcu.externaltools.MCUExternalToolsPlugin;
import com.st.stm32cube.ide.mcu.toolchain.example.ToolChainExample;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.eclipse.cdt.core.settings.model.ICConfigurationDescription;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.core.runtime.CoreException;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The jobs of ToolChainHelper over the contributions of src/test/resources/toolchains.xml, joined
 * as ToolChainExample joins them.
 */
class ToolChainHelperTest {

	private static final Logger LOGGER = Logger.getLogger("com.st.stm32cube.ide.mcu.toolchain"); //$NON-NLS-1$
	private static final List<LogRecord> RECORDS = recordLog();

	@BeforeAll
	static void startRegistry() throws Exception {
		try (InputStream contributions = ToolChainHelperTest.class.getResourceAsStream("/toolchains.xml")) { //$NON-NLS-1$
			ToolChainExample.startRegistry(contributions);
		}
	}

	/** Records what the plug-in logs from now on. */
	static List<LogRecord> recordLog() {
		// A copy-on-write list lets records be added while a test streams over it or takes a
		// subList, without ConcurrentModificationException.
		List<LogRecord> records = new CopyOnWriteArrayList<>();
		// Each call adds a new handler that is never removed, so every list returned so far keeps
		// collecting all later records from this logger.
		LOGGER.addHandler(new Handler() {
			@Override
			public void publish(LogRecord record) {
				records.add(record);
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
		return records;
	}

	/**
	 * Map.of rejects null keys and values, so both arguments must be non-null; pass an empty
	 * string to test an empty value.
	 */
	static IConfiguration configuration(String type, String version) {
		return ToolChainExample.createConfiguration(Map.of(IToolChainConstants.BUILD_OPTION_TOOLCHAIN_TYPE, type,
				IToolChainConstants.BUILD_OPTION_TOOLCHAIN_VERSION, version));
	}

	private static String name(IToolChainInfo info) {
		// Turns a lookup result into its id, or null, so assertEquals and assertNull can compare
		// results by id.
		return info == null ? null : info.getFullQualifiedId();
	}

	@Test
	void providersLoadSkippingBrokenAndOtherElements() {
		// The ids are sorted because the test does not fix the order of the providers, only which
		// four load.
		String[] names = Arrays.stream(ToolChainHelper.getToolChainInfoProviders())
				.map(provider -> name(provider.getToolChainInfo())).sorted().toArray(String[]::new);
		assertArrayEquals(new String[] { "gnu.1.0", "gnu.10.1.0", "gnu.9.2.0", "llvm.5.0.0" }, names);
		assertTrue(RECORDS.stream().anyMatch(record -> record.getLevel() == Level.SEVERE
				&& record.getThrown() instanceof CoreException && record.getMessage().contains("com.example.MissingProvider")));
	}

	@Test
	void configurationResolvesToItsToolChain() throws Exception {
		IConfiguration configuration = configuration("gnu", "10.1.0");
		// All three entry points are expected to reach the same toolchain; the description works
		// because createDescription registers it with ManagedBuildManager.
		assertEquals("gnu.10.1.0", name(ToolChainHelper.getToolChainInfo(ToolChainExample.createDescription(configuration))));
		assertEquals("gnu.10.1.0", name(ToolChainHelper.getToolChainInfo(configuration)));
		assertEquals("gnu.10.1.0", name(ToolChainHelper.getToolChainInfo(configuration.getToolChain())));
	}

	@Test
	void noExactMatchOrEmptyValueFallsBackToDefault() throws Exception {
		// Versions are expected to match as exact strings: "1.0.0" does not select gnu.1.0, so the
		// result falls back to the default gnu.9.2.0, while "1.0" does select gnu.1.0.
		assertEquals("gnu.9.2.0", name(ToolChainHelper.getToolChainInfo(configuration("gnu", "1.0.0"))));
		assertEquals("gnu.1.0", name(ToolChainHelper.getToolChainInfo(configuration("gnu", "1.0"))));
		assertEquals("gnu.9.2.0", name(ToolChainHelper.getToolChainInfo(configuration("llvm", "10.1.0"))));
		assertEquals("gnu.9.2.0", name(ToolChainHelper.getToolChainInfo(configuration("gnu", ""))));
		assertEquals("gnu.9.2.0", name(ToolChainHelper.getToolChainInfo(configuration("", "10.1.0"))));
	}

	@Test
	void missingOptionsOrConfigurationGiveNull() throws Exception {
		int logged = RECORDS.size();
		IConfiguration typeOnly = ToolChainExample
				.createConfiguration(Map.of(IToolChainConstants.BUILD_OPTION_TOOLCHAIN_TYPE, "gnu"));
		// With no version option, the expected result is null. The check below expects no record
		// mentioning "default", meaning no fallback was attempted.
		assertNull(ToolChainHelper.getToolChainInfo(typeOnly));
		assertTrue(RECORDS.subList(logged, RECORDS.size()).stream()
				.noneMatch(record -> record.getMessage().contains("default")));
		// This description was never passed to setConfigurationForDescription, so
		// ManagedBuildManager has no configuration for it.
		assertNull(ToolChainHelper.getToolChainInfo(new ICConfigurationDescription() {
		}));
	}

	@Test
	void locationIsTheInstallationFolder(@TempDir Path tools) throws Exception {
		// The property stays set for the rest of the JVM, and it is read again on each
		// getCompilerLocation call.
		System.setProperty(MCUExternalToolsPlugin.EXTERNAL_TOOLS_FOLDER_PROPERTY, tools.toString());
		Path installed = Files.createDirectory(tools.resolve("gnu.10.1.0"));
		assertEquals(installed.toString(), ToolChainHelper.getToolChainLocation(configuration("gnu", "10.1.0")));
		// llvm.5.0.0 resolves, but it has no folder under tools, so getCompilerLocation throws an
		// IOException that names the missing path.
		IOException e = assertThrows(IOException.class,
				() -> ToolChainHelper.getToolChainLocation(configuration("llvm", "5.0.0")));
		assertTrue(e.getMessage().contains(tools.resolve("llvm.5.0.0").toString()));
		// A configuration that resolves to no toolchain is expected to give a null location, not
		// an exception.
		assertNull(ToolChainHelper.getToolChainLocation(ToolChainExample
				.createConfiguration(Map.of(IToolChainConstants.BUILD_OPTION_TOOLCHAIN_TYPE, "gnu"))));
	}

	@Test
	void defaultToolChain() {
		assertEquals("gnu.9.2.0", name(ToolChainHelper.getDefaultToolChain()));
	}

	@Test
	void internalIdMatchesIdOrBaseIdAndCdtIdOnlyBaseId() {
		assertEquals("llvm.5.0.0", name(ToolChainHelper.getToolChainInfoFromIntId("llvm")));
		assertEquals("llvm.5.0.0", name(ToolChainHelper.getToolChainInfoFromIntId("cdt.llvm")));
		assertEquals("gnu.10.1.0", name(ToolChainHelper.getToolChainInfoFromCDTId("cdt.gnu.10")));
		// "llvm" is only a plain id, and CDT lookups are expected to match baseId alone, so the
		// result is null.
		assertNull(ToolChainHelper.getToolChainInfoFromCDTId("llvm"));
		assertNull(ToolChainHelper.getToolChainInfoFromIntId("unknown"));
	}

	@Test
	void latestOfTypeIsHighestVersion() {
		// This matches the stub's numeric compareTo: 10.1.0 ranks above 9.2.0 because 10 > 9 in
		// the first part, whereas a string comparison would put "9" first.
		assertEquals("gnu.10.1.0", name(ToolChainHelper.getLatestToolChainInfoFromType("gnu")));
		assertNull(ToolChainHelper.getLatestToolChainInfoFromType("unknown"));
	}

	@Test
	void toolChainsOfClassLatestFirst() {
		// The expected order is descending by version across types: 10.1.0 > 9.2.0 > 5.0.0 > 1.0,
		// with 1.0 padded to 1.0.0.
		assertArrayEquals(new String[] { "gnu.10.1.0", "gnu.9.2.0", "llvm.5.0.0", "gnu.1.0" },
				Arrays.stream(ToolChainHelper.getToolChainInfo(IToolChainInfo.class)).map(ToolChainHelperTest::name)
						.toArray(String[]::new));
		assertEquals("gnu.10.1.0", name(ToolChainHelper.getLatestToolChainInfo(IToolChainInfo.class)));
		// No contributed toolchain is a String, so the lookup is expected to give null.
		assertNull(ToolChainHelper.getLatestToolChainInfo(String.class));
	}
}
