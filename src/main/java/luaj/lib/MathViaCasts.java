/*
 * Exposes Casts.apply as a one-number math function returning a double.
 */
package luaj.lib;

import android.app.Casts;

final class MathViaCasts extends DoubleMathFunction {

	@Override
	protected double call(double x) {
		return Casts.apply(x);
	}
}
