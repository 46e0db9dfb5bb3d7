/*
 * Exposes CompatUtils.apply as a one-number math function returning a double.
 */
package luaj.lib;

import app.crypto.CompatUtils;

final class MathViaCompatUtils extends DoubleMathFunction {

	@Override
	protected double call(double x) {
		return CompatUtils.apply(x);
	}
}
