/*
 * Implements the platform suppression hook: after rejecting null arguments, it records the second
 * throwable as suppressed inside the first.
 */
package app.util;

import platform.AbstractSuppressor;

import kotlin.jvm.internal.Intrinsics;

public class ThrowableSuppressor extends AbstractSuppressor {
    @Override
    public void addSuppressed(Throwable cause, Throwable exception) {
        Intrinsics.checkNotNullParameter(cause, "cause");
        Intrinsics.checkNotNullParameter(exception, "exception");
        cause.addSuppressed(exception);
    }
}
