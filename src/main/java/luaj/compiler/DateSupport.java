package luaj.compiler;

import java.util.Calendar;
import java.util.Date;

public class DateSupport {

    public static int code() { return 0; }
    public static Date toDate(Calendar c) { return c.getTime(); }
}
