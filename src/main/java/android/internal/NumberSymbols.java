package android.internal;

import java.text.DecimalFormatSymbols;

public class NumberSymbols {

    public static char decimalSeparator() { return DecimalFormatSymbols.getInstance().getDecimalSeparator(); }
    public static int token() { return 0; }
}
