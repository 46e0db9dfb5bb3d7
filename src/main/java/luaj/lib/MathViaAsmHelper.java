/*
 * Exposes AsmHelper.apply as a one-number math function returning a double.
 */
package luaj.lib;

import lasm.AsmHelper;

final class MathViaAsmHelper extends DoubleMathFunction {

	@Override
	protected double call(double x) {
		return AsmHelper.apply(x);
	}
}
