package com.st.stm32cube.ide.mcu.externaltools;

import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Locates the toolchains installed in the external tools folder.
 */
public class MCUExternalToolsPlugin {

	/** System property naming the external tools folder; the working directory where unset. */
	public static final String EXTERNAL_TOOLS_FOLDER_PROPERTY = "com.st.stm32cube.ide.mcu.externaltools.folder"; //$NON-NLS-1$

	/**
	 * Gets the installation folder of a toolchain: the folder named by its id in the external
	 * tools folder.
	 *
	 * @param fullQualifiedId
	 *            the full qualified id of the toolchain
	 * @return the absolute path of the installation folder
	 * @throws URISyntaxException
	 *             not thrown here: the folder is read as a plain path
	 * @throws IOException
	 *             if the toolchain is not installed
	 */
	public static String getCompilerLocation(String fullQualifiedId) throws URISyntaxException, IOException {
		Path folder = Paths.get(System.getProperty(EXTERNAL_TOOLS_FOLDER_PROPERTY, ""), fullQualifiedId).toAbsolutePath(); //$NON-NLS-1$
		if (!Files.isDirectory(folder)) {
			throw new IOException("Toolchain not installed: " + folder); //$NON-NLS-1$
		}
		return folder.toString();
	}
}
