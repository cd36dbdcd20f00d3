/*
 * Works through BookDownloader's shared static download queue on whatever thread runs it. It
 * downloads one book at a time until the queue is empty or BookDownloader.isDownloading is
 * cleared. A book leaves the queue only after downloadBook reports success, so a failed book stays
 * queued. The isDownloading flag, downloadState, currentBookNo and downloadQueue are all static
 * state in BookDownloader that this loop reads and writes.
 */
package unnamed;

import android.content.Context;

final class DownloadQueueRunnable implements Runnable
{
    private final Context context;

    DownloadQueueRunnable(final Context context) {
        super();
        this.context = context;
    }

    @Override
    public final void run() {
        // If a run is already in progress, this call returns at once, so a second runnable never
        // starts a parallel loop.
        if (BookDownloader.isDownloading) {
            return;
        }
        BookDownloader.isDownloading = true;
        // The flag is checked together with queue size, so clearing isDownloading from elsewhere,
        // or emptying the queue as FullTextSearchExitListener does, ends the loop at the next
        // check.
        while (BookDownloader.isDownloading && BookDownloader.downloadQueue.size() > 0) {
            final int nextBook = BookDownloader.beginNextBook();
            BookDownloader.downloadState = BookDownloader.DownloadState.Downloading;
            // Only a true result marks the book Downloaded and dequeues it. On false the id stays
            // in the queue and the loop goes around again with whatever beginNextBook returns
            // next.
            if (BookDownloader.downloadBook(this.context, nextBook, null, null)) {
                BookDownloader.downloadState = BookDownloader.DownloadState.Downloaded;
                BookDownloader.dequeue(nextBook);
            }
            // This second check lets a stop request made during downloadBook end the run without
            // the one-second pause.
            if (!BookDownloader.isDownloading) {
                break;
            }
            try {
                // Pauses one second between books. An interrupt or any other exception here is
                // ignored and the loop continues.
                Thread.sleep(1000L);
            }
            catch (Exception ex) {}
        }
        // Runs on every exit path of the loop, so the flag is always released and a later runnable
        // can start a new run. currentBookNo is also reset to 0 before beginNextBook is called
        // once more, and its return value is discarded.
        BookDownloader.isDownloading = false;
        BookDownloader.currentBookNo = 0;
        BookDownloader.beginNextBook();
    }
}
