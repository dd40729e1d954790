package com.st.stm32cube.common.logger;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Logs the messages of the plug-ins, each under its plug-in id, through java.util.logging.
 */
public class MCULoggerPlugin {

	/**
	 * Logs an information message.
	 *
	 * @param pluginId
	 *            the id of the plug-in that logs
	 * @param message
	 *            the message
	 */
	public static void logInfoMessage(String pluginId, String message) {
		Logger.getLogger(pluginId).log(Level.INFO, message);
	}

	/**
	 * Logs a warning message.
	 *
	 * @param pluginId
	 *            the id of the plug-in that logs
	 * @param message
	 *            the message
	 */
	public static void logWarningMessage(String pluginId, String message) {
		Logger.getLogger(pluginId).log(Level.WARNING, message);
	}

	/**
	 * Logs an error message.
	 *
	 * @param pluginId
	 *            the id of the plug-in that logs
	 * @param message
	 *            the message
	 */
	public static void logErrorMessage(String pluginId, String message) {
		Logger.getLogger(pluginId).log(Level.SEVERE, message);
	}

	/**
	 * Logs an exception as an error, with its stack trace.
	 *
	 * @param pluginId
	 *            the id of the plug-in that logs
	 * @param e
	 *            the exception
	 */
	public static void logException(String pluginId, Throwable e) {
		Logger.getLogger(pluginId).log(Level.SEVERE, e.getMessage(), e);
	}
}
