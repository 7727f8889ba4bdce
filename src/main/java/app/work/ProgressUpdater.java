/*
 * Contract for publishing progress Data for the work with the given UUID, completing through the
 * returned future.
 */
package app.work;

import android.content.Context;

import java.util.UUID;

import androidx.work.Data;

import com.google.common.util.concurrent.ListenableFuture;

public interface ProgressUpdater {
    ListenableFuture<Void> updateProgress(Context context, UUID id, Data data);
}
