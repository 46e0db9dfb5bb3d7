package android.lang;

import java.io.FileDescriptor;
import java.lang.reflect.Field;

public class FileDescriptorHelper {

    public static int getFd(FileDescriptor fd) { try { Field f = FileDescriptor.class.getDeclaredField("descriptor"); f.setAccessible(true); return f.getInt(fd); } catch (ReflectiveOperationException e) { return -1; } }
}
