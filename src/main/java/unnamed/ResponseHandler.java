/*
 * Turns the outcome of a version request into a VersionUpdater callback. On SUCCESSFUL the
 * response stream is read to text and passed on with true; any other status, or an exception while
 * reading or in the callback, passes an empty string with false. A null callback means the outcome
 * is dropped. The completed flag starts false and is not changed here.
 */
package unnamed;

import java.io.InputStream;
import java.net.HttpURLConnection;

public final class ResponseHandler
{
  private BookRequestTask requestTask;
  private BookRequestTask.VersionUpdater callback;
  boolean completed;

  ResponseHandler(BookRequestTask bookRequestTask, BookRequestTask.VersionUpdater versionUpdater)
  {
    this.requestTask = bookRequestTask;
    this.callback = versionUpdater;
    this.completed = false;
  }

  public final void handleResponse(ResultStatus resultStatus, InputStream inputStream, HttpURLConnection httpURLConnection)
  {
    if (resultStatus == ResultStatus.SUCCESSFUL)
    {
      try
      {
        String responseText = BookRequestTask.readStream(inputStream);
        if (this.callback != null)
          this.callback.applyVersionResponse(responseText, true);
      }
      catch (Exception e)
      {
        if (this.callback != null)
          this.callback.applyVersionResponse("", false);
        e.printStackTrace();
      }
    }
    else if (this.callback != null)
      this.callback.applyVersionResponse("", false);
    // The stream and connection are closed whatever the outcome; a failed request may bring no
    // stream.
    try { if (inputStream != null) inputStream.close(); httpURLConnection.disconnect(); } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static enum ResultStatus
  {
    SUCCESSFUL, UNSUCCESFUL, BADREQ, NO_INTERNET, TIMEOUT, DISCONNECT, CANCELED; 
  }

  public static enum TransferType
  {
    UPLOAD, DOWNLOAD;
  }
}
