package L.Mx;

public final class R {
}
