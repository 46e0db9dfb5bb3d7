/*
 * Mutable holder for a kind, an x/y position, a count and a scale.
 */
package android.ext;

class SizeHolder
{
    int kind;
    float x;
    float y;
    int count;
    float scale;
}
