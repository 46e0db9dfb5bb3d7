package L.Mx;

public class ResourceIdDecoder {

    public static int decode(int id) { return id; }
}
