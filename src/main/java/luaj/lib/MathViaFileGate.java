/*
 * Exposes FileGate.apply as a one-number math function returning a double.
 */
package luaj.lib;

import android.fix.FileGate;

final class MathViaFileGate extends DoubleMathFunction {

	@Override
	protected double call(double x) {
		return FileGate.apply(x);
	}
}
