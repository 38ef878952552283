/*
 * A one-method interface whose result is an untyped Object, so each caller casts it.
 */
package app.cache;

/**
 * Supplies the value a provider holds.
 */
public interface ValueSupplier {
    Object getContextRef();
}
