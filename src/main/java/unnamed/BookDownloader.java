/*
 * Downloads a book as a zip stream over an HTTP POST, copies the first zip entry into a temporary
 * file, then renames that file into the book folder. A static queue of book numbers drives
 * downloads in the background: enqueue adds numbers, startDownloads runs a DownloadQueueRunnable
 * on a new thread, beginNextBook hands out the head of the queue, and dequeue removes an entry.
 * All state is static and shared between the UI and the download thread. The volatile flags
 * isPaused and isDownloading are read inside the copy loop. Progress goes either to a
 * ProgressDialog through a Handler or to progressListener.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.ProgressBar;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class BookDownloader {
    /**
     * While this is true and isDownloading is also true, the copy loop sleeps in one-second steps.
     * togglePause flips it, and each downloadBook call clears it at the start.
     */
    public static volatile boolean isPaused;
    public static ListView bookListView;
    public static ProgressBar progressBar;
    /**
     * The book last handed out by beginNextBook. The copy loop stops once this number is no longer
     * in downloadQueue, so calling dequeue on the running book cancels it.
     */
    public static Integer currentBookNo;
    public static Integer lastBookNo;
    /**
     * Book numbers waiting or in progress, head first; enqueue keeps duplicates out.
     */
    public static ArrayList<Integer> downloadQueue;
    /**
     * When false, a download without a dialog stops at its next chunk and a paused loop wakes up.
     * It also decides whether a download without a dialog that read to the end counts as complete.
     */
    public static volatile boolean isDownloading;
    public static DownloadProgressListener progressListener;
    public static DownloadState downloadState;
    /**
     * Content-Length of the current response, passed to progressListener together with
     * downloadedBytes.
     */
    private static int totalLength;
    private static int downloadedBytes;
    /**
     * queuedCount and processedCount count the books added and started since the queue last ran
     * empty. For example, after three enqueues and two beginNextBook calls they are 3 and 2. Both
     * go back to 0 in reset or when beginNextBook finds the queue empty.
     */
    public static int queuedCount;
    public static int processedCount;

    static {
        isPaused = false;
        currentBookNo = 0;
        lastBookNo = 0;
        downloadQueue = new ArrayList<Integer>();
        isDownloading = false;
        progressListener = null;
        downloadState = DownloadState.Downloaded;
        totalLength = 0;
        downloadedBytes = 0;
        queuedCount = 0;
        processedCount = 0;
    }

    /**
     * A book already queued is ignored, so queuedCount counts distinct books; unlike dequeue, this
     * does not notify the listener.
     */
    public static void enqueue(final int bookNo) {
        if (!BookDownloader.downloadQueue.contains(bookNo)) {
            BookDownloader.downloadQueue.add(bookNo);
            ++BookDownloader.queuedCount;
        }
    }

    public static void dequeue(final int bookNo) {
        // Finding the index first makes remove(int) drop the matching element; passing bookNo
        // straight to remove would treat it as a position.
        final int index = BookDownloader.downloadQueue.indexOf(bookNo);
        if (index >= 0) {
            BookDownloader.downloadQueue.remove(index);
        }
        // The listener is told even when the book was not in the queue.
        if (BookDownloader.progressListener != null) {
            BookDownloader.progressListener.onQueueChanged();
        }
    }

    /**
     * Returns the head of the queue without removing it, so the copy loop's contains check still
     * passes; the caller must dequeue it later. Returns 0 and clears both counters when the queue
     * is empty.
     */
    public static int beginNextBook() {
        int bookNo = 0;
        if (BookDownloader.downloadQueue.size() > 0) {
            bookNo = BookDownloader.downloadQueue.get(0);
            BookDownloader.currentBookNo = bookNo;
            ++BookDownloader.processedCount;
        }
        else {
            BookDownloader.queuedCount = 0;
            BookDownloader.processedCount = 0;
        }
        return bookNo;
    }

    public static void startDownloads(final Context context) {
        new Thread(new DownloadQueueRunnable(context)).start();
    }

    /**
     * Two modes. With a dialog, BookFiles.isDownloadActive keeps the loop going; without one,
     * isDownloading and queue membership do. Returns false and deletes the temporary file on a
     * missing length or on any exception.
     */
    public static boolean downloadBook(final Context context, final int bookNo, final ProgressDialog progressDialog, final Handler handler) {
        BookFiles.isDownloadActive = true;
        BookDownloader.isPaused = false;
        // Book numbers above 0 use the book folder, others use the database folder, and dialog
        // downloads add "1". For example, book 5 with a dialog writes to bookDirectory +
        // "temp.tmp1".
        final File file = new File(((bookNo > 0) ? LibraryDatabase.bookDirectory : BookmarkStore.databaseDir) + "temp.tmp" + ((progressDialog != null) ? "1" : ""));
        try {
            final ArrayList<NameValue<String, String>> params = new ArrayList<NameValue<String, String>>();
            params.add(new NameValue<String, String>("CApp", "3"));
            final ArrayList<FormField> fields = new ArrayList<FormField>();
            fields.add(new FormField("upd_bookNo", Integer.toString(bookNo), FormField.FieldType.String));
            // A non-numeric "AppLang" preference makes parseInt throw, which the catch turns into
            // false.
            final BookRequestTask bookRequestTask = new BookRequestTask(context, ByteStringDecoder.decodedText, 0, null, params, fields, 3, Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("AppLang", "1")), "", "");
            final HttpURLConnection httpURLConnection = (HttpURLConnection)new URL(BookRequestTask.buildUrl(ByteStringDecoder.decodedText, bookRequestTask.queryParams)).openConnection();
            httpURLConnection.addRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            BookRequestTask.applyHeaders(httpURLConnection, bookRequestTask.headers);
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setDoOutput(true);
            httpURLConnection.connect();
            // The form body is written only after connect, as the POST payload.
            bookRequestTask.writeForm(httpURLConnection, bookRequestTask.formFields, null);
            final int contentLength = httpURLConnection.getContentLength();
            BookDownloader.totalLength = contentLength;
            // With no length known, the percentage below could not be computed, so the download is
            // refused.
            if (contentLength == -1) {
                httpURLConnection.disconnect();
                return false;
            }
            // Only the first entry of the zip is read; any later entries are ignored.
            final ZipInputStream zipInputStream = new ZipInputStream(httpURLConnection.getInputStream());
            final ZipEntry nextEntry = zipInputStream.getNextEntry();
            if (nextEntry != null) {
                // Clears a leftover temporary file from an earlier attempt.
                file.delete();
                final FileOutputStream fileOutputStream = new FileOutputStream(file);
                final BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream, 1024);
                final byte[] buffer = new byte[1024];
                int total = 0;
                int read;
                while ((read = zipInputStream.read(buffer, 0, 1024)) != -1) {
                    // stop once neither the dialog download is active nor this book is still queued
                    if ((progressDialog == null || !BookFiles.isDownloadActive) && (!BookDownloader.isDownloading || !BookDownloader.downloadQueue.contains(BookDownloader.currentBookNo))) {
                        break;
                    }
                    bufferedOutputStream.write(buffer, 0, read);
                    total += read;
                    BookDownloader.downloadedBytes = total;
                    if (progressDialog != null && handler != null) {
                        // The dialog is updated through the handler, on the handler's thread
                        // rather than this download thread.
                        handler.post(new DownloadProgressRunnable(progressDialog, total, contentLength));
                    }
                    else {
                        // The long multiplication avoids int overflow. For example, 30,000,000 ×
                        // 100 is larger than 2,147,483,647; in longs, 1,000 of 4,000 bytes gives
                        // 25.
                        final int percent = (int) (BookDownloader.downloadedBytes * 100L / contentLength);
                        if (BookDownloader.progressListener != null) {
                            BookDownloader.progressListener.onProgress(percent, BookDownloader.currentBookNo, BookDownloader.downloadState, BookDownloader.totalLength, BookDownloader.downloadedBytes);
                        }
                    }
                    // Pausing waits only while isDownloading is true, so a dialog download with
                    // isDownloading false never pauses.
                    while (BookDownloader.isPaused && BookDownloader.isDownloading) {
                        Thread.sleep(1000L);
                    }
                }
                bufferedOutputStream.flush();
                bufferedOutputStream.close();
                fileOutputStream.flush();
                fileOutputStream.close();
                zipInputStream.closeEntry();
                httpURLConnection.disconnect();
                zipInputStream.close();
                // a loop that stopped early (cancelled, dequeued or stopped) left only part of the book
                if (read == -1 && (BookDownloader.isDownloading || progressDialog != null)) {
                    // The entry name is resolved against the book folder whatever the sign of
                    // bookNo.
                    final File book = new File(LibraryDatabase.bookDirectory + nextEntry.getName());
                    // an entry name that leads out of the book folder is refused
                    if (!LibraryDatabase.isInsideDirectory(new File(LibraryDatabase.bookDirectory), book)) {
                        throw new Exception();
                    }
                    // Removes any earlier copy of the book before the temporary file is moved into
                    // its place.
                    book.delete();
                    file.renameTo(book);
                    return true;
                }
                // Throwing sends a partial download to the catch, which deletes the temporary file
                // and returns false.
                throw new Exception();
            }
            // A zip stream with no entries counts as success and writes nothing.
            return true;
        }
        catch (Exception ex) {
            file.delete();
            return false;
        }
    }

    /**
     * Setting isDownloading to false also ends a running queue download at its next chunk;
     * isPaused is left unchanged.
     */
    public static void reset() {
        BookDownloader.downloadQueue.clear();
        BookDownloader.currentBookNo = 0;
        BookDownloader.isDownloading = false;
        BookDownloader.queuedCount = 0;
        BookDownloader.processedCount = 0;
    }

    public static void togglePause() {
        BookDownloader.isPaused = !BookDownloader.isPaused;
    }

    /**
     * Forwarded unchanged to onProgress along with the byte counts.
     */
    public enum DownloadState
    {
        Downloading,
        Prepareing,
        Downloaded
    }
}
