/*
 * Gives every test class the lookup URL before its tests run, and clears two process-wide
 * singletons by reflection after each test.
 */
package br.delon.operadora;

import org.junit.After;
import org.junit.BeforeClass;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import br.delon.operadora.auxiliar.DatabaseManager;

/**
 * Robolectric makes a new Application for each test in one JVM, where the phone makes one per
 * process: Parse and the database manager, initialized once per process, are reset after each test.
 */
public abstract class AppTestSupport {

	/** Before any test loads Endpoint, which reads the lookup service's URL once. */
	@BeforeClass
	public static void startLookupStandIn() throws Exception {
		// JUnit runs a superclass's @BeforeClass before the subclass's own.
		StartApp.startLookupStandIn();
	}

	@After
	public void resetProcessState() throws Exception {
		// ParsePlugins.reset is not public, hence getDeclaredMethod and setAccessible.
		Method reset = Class.forName("com.parse.ParsePlugins").getDeclaredMethod("reset");
		reset.setAccessible(true);
		reset.invoke(null);
		Field instance = DatabaseManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		// Clearing the static field stops the next test from reusing a manager built for this
		// test's Application.
		instance.set(null, null);
	}
}
