package harness;

import java.io.IOException;
import java.util.Collections;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.ClassDetails;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import stubs.initserver.InitServer;

/**
 * Robolectric never acquires javax.* into its sandbox; the app's own MIDP layer
 * (javax.microedition.*, not khronos) must be loaded there beside the framework it extends.
 */
public class MidpTestRunner extends RobolectricTestRunner {

	public MidpTestRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
		// The SDK's init server is a loopback stand-in for every test and run, never its fixed address.
		if (System.getProperty(InitServer.PROPERTY) == null) {
			try {
				InitServer.start();
			} catch (IOException e) {
				throw new InitializationError(e);
			}
		}
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		final InstrumentationConfiguration base = super.createClassLoaderConfig(method);
		return new InstrumentationConfiguration(base.classNameTranslations(), base.methodsToIntercept(),
				Collections.emptySet(), Collections.emptySet(), Collections.emptySet(), Collections.emptySet(),
				Collections.emptySet(), Collections.emptySet(), null) {
			@Override
			public boolean shouldAcquire(String name) {
				return (name.startsWith("javax.microedition.") && !name.startsWith("javax.microedition.khronos."))
						|| base.shouldAcquire(name);
			}

			@Override
			public boolean shouldInstrument(ClassDetails classDetails) {
				return base.shouldInstrument(classDetails);
			}
		};
	}
}
