/*
 * Contract for running the work with the given UUID in the foreground using ForegroundInfo,
 * completing through the returned future.
 */
package app.work;

import android.content.Context;

import java.util.UUID;

import androidx.work.ForegroundInfo;

import com.google.common.util.concurrent.ListenableFuture;

public interface ForegroundUpdater {
    ListenableFuture<Void> setForeground(Context context, UUID id, ForegroundInfo info);
}
