package JaldeRel.canvas;

/**
 * Declares no fields or methods and has no behaviour of its own.
 */
class PaintPlaceholder {
}
