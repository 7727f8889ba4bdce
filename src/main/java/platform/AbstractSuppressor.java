package platform;

/**
 * Adds an exception to another one's suppressed list.
 */
public abstract class AbstractSuppressor {
    /**
     * exception goes onto cause's list, not the other way round.
     */
    public abstract void addSuppressed(Throwable cause, Throwable exception);
}
