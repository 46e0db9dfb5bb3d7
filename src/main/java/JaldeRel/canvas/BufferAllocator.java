package JaldeRel.canvas;

import java.nio.ByteBuffer;

public class BufferAllocator {

    public static ByteBuffer allocate(int size) { return ByteBuffer.allocate(size); }
}
