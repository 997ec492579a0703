package br.delon.operadora;

import org.junit.After;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import br.delon.operadora.auxiliar.DatabaseManager;

/**
 * Robolectric makes a new Application for each test in one JVM, where the phone makes one per
 * process: Parse and the database manager, initialized once per process, are reset after each test.
 */
public abstract class AppTestSupport {

	@After
	public void resetProcessState() throws Exception {
		Method reset = Class.forName("com.parse.ParsePlugins").getDeclaredMethod("reset");
		reset.setAccessible(true);
		reset.invoke(null);
		Field instance = DatabaseManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}
}
