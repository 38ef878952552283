package app.collection;

import l.m.a0;

/**
 * Carries no state or behaviour beyond its superclass.
 */
public final class EmptyViewModel extends a0 {
}
