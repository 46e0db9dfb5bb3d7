package L.Mx;

public final class R$style {
   public static final int DarkAlertDialog;
   public static final int DarkFixTheme;
   public static final int FixTheme;
   public static final int LargeText;
   public static final int ListItemText;
   public static final int MediumText;
   public static final int Separator;
   public static final int SmallText;

   static {
      DarkFixTheme = DispatchHelpers.resolve(2138297088);
      FixTheme = DispatchHelpers.resolve(2138297089);
      ListItemText = DispatchHelpers.resolve(2138297090);
      DarkAlertDialog = DispatchHelpers.resolve(2138297091);
      MediumText = DispatchHelpers.resolve(2138297092);
      LargeText = DispatchHelpers.resolve(2138297093);
      Separator = DispatchHelpers.resolve(2138297094);
      SmallText = DispatchHelpers.resolve(2138297095);
   }
}
