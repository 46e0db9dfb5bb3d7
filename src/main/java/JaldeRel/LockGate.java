package JaldeRel;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;

public class LockGate {

    public static int probe() { return -1; }
    public static Lock readLock(ReadWriteLock l) { return l.readLock(); }
    public static int seed() { return 0; }
}
