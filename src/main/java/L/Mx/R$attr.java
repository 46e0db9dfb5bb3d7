package L.Mx;

/**
 * Declares no fields, so loading it runs no initializer calls at all.
 */
public final class R$attr {
    
}
