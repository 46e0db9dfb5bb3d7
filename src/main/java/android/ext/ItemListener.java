package android.ext;

/**
 * Handles the check box and the long click of a list row.
 */
interface ItemListener extends CheckableLongClickListener {
}
