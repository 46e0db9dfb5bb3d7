package L.Mx;

public final class R$xml {
   public static final int empty;
   public static final int keyboard;

   static {
      keyboard = DispatchHelpers.resolve(2139083524);
      empty = DispatchHelpers.resolve(2139083525);
   }
}
