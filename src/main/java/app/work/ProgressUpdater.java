package app.work;

import android.content.Context;

import java.util.UUID;

import concurrent.ResultFuture;

/**
 * Records progress data for the work item with this id; the returned future completes when the
 * update is done.
 */
public interface ProgressUpdater {
    ResultFuture<Void> updateProgress(Context context, UUID id, androidx.work.b_2 data);
}
