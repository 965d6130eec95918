package unnamed;

import j.p.b.l;
import j.p.c.h_2;

public final class NullResultFunction extends h_2 implements l {

    /**
     * Both shared instances behave identically in p.
     */
    public static final NullResultFunction ZERO_ARG = new NullResultFunction(0);

	public static final NullResultFunction ONE_ARG = new NullResultFunction(1);

	public final int arity;

	// Ignores the given throwable and returns null; any unknown variant throws.
	@Override
	public final Object p(Object e) {
		switch (arity) {
		case 0:
			// The cast throws ClassCastException for a non-null argument that is not a Throwable;
			// null passes.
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
		super(1);
		this.arity = arity;
	}

}
