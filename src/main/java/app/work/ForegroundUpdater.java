package app.work;

import android.content.Context;

import java.util.UUID;

import concurrent.ResultFuture;

/**
 * Moves the work item with this id to the foreground with the given spec; the returned future
 * completes when that is done.
 */
public interface ForegroundUpdater {
    ResultFuture<Void> setForeground(Context context, UUID id, ForegroundSpec info);
}
