/*
 * Wraps a Kotlin one-argument function that treats its argument as a Throwable and returns null;
 * both shared instances behave the same.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NullResultFunction extends Lambda implements Function1 {

    public static final NullResultFunction ZERO_ARG = new NullResultFunction(0);

	public static final NullResultFunction ONE_ARG = new NullResultFunction(1);

	public final int arity;

	// Ignores the given throwable and returns null; any unknown variant throws.
	@Override
	public final Object invoke(Object e) {
		switch (arity) {
		case 0:
			// The cast fails with ClassCastException for a non-Throwable argument, while null
			// passes through.
			Throwable s = (Throwable) e;
			return null;
		case 1:
			Throwable t = (Throwable) e;
			return null;
		default:
			throw null;
		}
	}

	public NullResultFunction(int arity) {
		// Lambda always gets arity 1 here, independent of the field.
		super(1);
		this.arity = arity;
	}

}
