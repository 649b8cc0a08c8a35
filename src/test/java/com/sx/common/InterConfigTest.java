/*
 * Checks that a second copy of InterConfig, loaded from a temporary directory whose name contains
 * a space, gives the same port as the copy already loaded.
 */
package com.sx.common;

import static org.junit.Assert.assertEquals;

import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

public class InterConfigTest {
	@Test
	public void settingsLoadFromPathWithSpaces() throws Exception {
		Path dir = Files.createTempDirectory("settings dir");
		Files.copy(InterConfig.class.getResourceAsStream("/bksx_httpinterface.properties"), dir.resolve("bksx_httpinterface.properties"));
		// The null parent stops the class from coming from the normal loader, so this loader
		// defines its own InterConfig. The copied directory is listed first.
		Class<?> config = new URLClassLoader(new URL[] {dir.toUri().toURL(), InterConfig.class.getProtectionDomain().getCodeSource().getLocation()}, null).loadClass(InterConfig.class.getName());
		assertEquals(InterConfig.getPort(), config.getMethod("getPort").invoke(null));
	}
}
