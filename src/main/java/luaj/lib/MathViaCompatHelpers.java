/*
 * Exposes CompatHelpers.apply as a one-number math function returning a double.
 */
package luaj.lib;

import app.crypto.CompatHelpers;

final class MathViaCompatHelpers extends DoubleMathFunction {

	@Override
	protected double call(double x) {
		return CompatHelpers.apply(x);
	}
}
