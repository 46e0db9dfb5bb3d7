package JaldeRel.socket;

public class DescriptorGate {

    public static int descriptorState() { return -1; }
}
