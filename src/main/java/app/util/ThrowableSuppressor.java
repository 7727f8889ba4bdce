package app.util;

import platform.AbstractSuppressor;

import checks.Preconditions;

public class ThrowableSuppressor extends AbstractSuppressor {
    @Override
    public void addSuppressed(Throwable cause, Throwable exception) {
        Preconditions.checkNotNullParameter(cause, "cause");
        Preconditions.checkNotNullParameter(exception, "exception");
        cause.addSuppressed(exception);
    }
}
