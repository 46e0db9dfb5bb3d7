package L.Mx;

public final class R$mipmap {
   public static final int ic_32_48dp;
   public static final int ic_64_48dp;
   public static final int ic_h2_48dp;
   public static final int ic_h4_48dp;
   public static final int ic_hw_48dp;
   public static final int ic_s2_48dp;
   public static final int ic_s4_48dp;
   public static final int ic_sw_48dp;

   static {
      ic_s2_48dp = DispatchHelpers.resolve(2138690304);
      ic_hw_48dp = DispatchHelpers.resolve(2138690305);
      ic_sw_48dp = DispatchHelpers.resolve(2138690306);
      ic_s4_48dp = DispatchHelpers.resolve(2138690307);
      ic_64_48dp = DispatchHelpers.resolve(2138690308);
      ic_32_48dp = DispatchHelpers.resolve(2138690309);
      ic_h4_48dp = DispatchHelpers.resolve(2138690310);
      ic_h2_48dp = DispatchHelpers.resolve(2138690311);
   }
}
