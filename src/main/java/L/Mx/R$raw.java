package L.Mx;

public final class R$raw {
   public static final int chunk0;
   public static final int chunk02;
   public static final int chunk05;
   public static final int chunk08;
   public static final int chunk2;
   public static final int chunk5;
   public static final int chunk6;
   public static final int chunk8;
   public static final int chunk9;
   public static final int chunkg;
   public static final int chunkh;
   public static final int chunkl;
   public static final int chunkmp4;
   public static final int chunkn;
   public static final int chunks;
   public static final int chunksh;
   public static final int chunkt;

   static {
      chunk0 = DispatchHelpers.resolve(2138886917);
      chunk02 = DispatchHelpers.resolve(2138886918);
      chunk05 = DispatchHelpers.resolve(2138886913);
      chunk08 = DispatchHelpers.resolve(2138886915);
      chunk9 = DispatchHelpers.resolve(2138886934);
      chunk8 = DispatchHelpers.resolve(2138886935);
      chunk6 = DispatchHelpers.resolve(2138886933);
      chunk5 = DispatchHelpers.resolve(2138886922);
      chunk2 = DispatchHelpers.resolve(2138886927);
      chunksh = DispatchHelpers.resolve(2138886946);
      chunks = DispatchHelpers.resolve(2138886947);
      chunkn = DispatchHelpers.resolve(2138886948);
      chunkl = DispatchHelpers.resolve(2138886949);
      chunkh = DispatchHelpers.resolve(2138886942);
      chunkg = DispatchHelpers.resolve(2138886943);
      chunkt = DispatchHelpers.resolve(2138886957);
      chunkmp4 = DispatchHelpers.resolve(2138886956);
   }
}
