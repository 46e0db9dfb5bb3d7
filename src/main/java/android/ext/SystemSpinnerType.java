package android.ext;

/**
 * The value types that a type spinner offers, each with its type flags (a null entry has none).
 */
class SystemSpinnerType {
    final FlagEntry[] pairs;

    SystemSpinnerType(FlagEntry[] pairs) {
        this.pairs = pairs;
    }
}
