/*
 * Mutable box for a single int, so callers can share and update one counter.
 */
package android.ext;

class IntHolder {

	int value;
	
}
