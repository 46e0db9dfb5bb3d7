/*
 * Holds two values narrowed to bytes, keeping each one's low eight bits.
 */
package luaj.compiler;

class BytePair {
   final byte dat1;
   final byte dat2;

   public BytePair(int first, int second) {
      this.dat1 = (byte)((byte)first);
      this.dat2 = (byte)((byte)second);
   }
   
   
}
