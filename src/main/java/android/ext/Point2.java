/*
 * A mutable pair of int coordinates with public fields, set in the constructor and free to change
 * afterwards.
 */
package android.ext;

public class Point2 {

    public int x, y;

    public Point2(int x, int y) {
        this.x = x;
        this.y = y;
    }

}
