/*
 * Builds an authenticated request that carries device details, and applies the version-check
 * reply. The constructor gets a device credential by reflection and makes an Authorization header
 * from it. It then adds fixed query parameters, followed by form fields for the OS version, model,
 * udid and code. execute attaches a ResponseHandler that holds a VersionUpdater and then starts
 * the request. The VersionUpdater reads the stored latest versions, overrides them from a
 * successful parsed reply, and passes both to LibraryDatabase.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.preference.PreferenceManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.braneTorBooks;

public final class BookRequestTask
extends RequestThread {

    /**
     * Both versions are handed to LibraryDatabase whether or not the reply was parsed.
     */
    public static final class VersionUpdater {
        private braneTorBooks books;

        public VersionUpdater(braneTorBooks books) {
            this.books = books;
        }
        public final void applyVersionResponse(String responseString, boolean parseResponse) {
            // The default is the stored value, or the installed version code when none is stored.
            int latestAppVersion = PreferenceManager.getDefaultSharedPreferences(this.books).getInt("LATEST_APP_VERSION", BookPageLoadListener.getVersionCode(this.books));
            float latestDataVersion = PreferenceManager.getDefaultSharedPreferences(this.books).getFloat("LATEST_DATA_VERSION", 1.1f);
            if (parseResponse) {
                try {
                    ResponseParser.Response response = ResponseParser.parse(responseString);
                    // Any status other than success keeps both defaults.
                    if (response.status == ResponseParser.Status.STATUS_SUCCESS) {
                        try {
                            String strdata = response.data.getString(ResponseKeys.LATEST_APP_VERSION);
                            if (strdata != null && !strdata.equals("")) {
                                // only the part before the first dot is used
                                int dotIndex = strdata.indexOf(".");
                                // Example: "12.3" gives 12 and "7" gives 7; text that is not a
                                // number throws, is printed, and the default stays.
                                latestAppVersion = Integer.parseInt(dotIndex != -1 ? strdata.substring(0, dotIndex) : strdata);
                            }
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                        // This has its own try, so a bad app version does not stop the data
                        // version from being read.
                        try {
                            responseString = response.data.getString(ResponseKeys.LATEST_DATA_VERSION);
                            if (responseString != null && !responseString.equals("")) {
                                latestDataVersion = Float.parseFloat(responseString);
                            }
                        } catch (Exception e3) {
                            e3.printStackTrace();
                        }
                    }
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
            }
            LibraryDatabase.promptUpdate(this.books, latestDataVersion);
            LibraryDatabase.notifyIfNewerVersion(this.books, latestAppVersion);
        }
    }

    /**
     * Holds the header and credential while the constructor builds them.
     */
    public final class RequestState {
        private BookRequestTask outer;
        NameValue<String, String> header;
        DeviceCredential credential;
        RequestState() {
            this.outer = BookRequestTask.this;
            this.header = null;
            this.credential = null;
        }
    }

    public BookRequestTask(
    Context context,
    String url,
    int timeout,
    ArrayList<NameValue<String, String>> headers,
    ArrayList<NameValue<String, String>> queryParams,
    ArrayList<FormField> formFields,
    int ac, int lang, String omit, String password) {
        RequestState requestState = new RequestState();
        // the timeout and headers arguments are not used
        this.context = context;
        this.url = url;
        this.timeout = 0;
        this.headers = null;
        this.queryParams = queryParams;
        this.formFields = formFields;
        // headers was just set to null, so this always starts a fresh list, and the Authorization
        // header is its only entry here.
        if (this.headers == null) {
        	this.headers = new ArrayList<NameValue<String,String>>();
        }
        try {
            // Calls a static method found by reflection, passing the context; the credential's key
            // goes into the header and its code into the form.
            requestState.credential = (DeviceCredential) ClassResolver.lookup("\u013e")
                    .getMethod("\u02cb", Context.class).invoke(null, new Object[] {this.context});
        } catch (Throwable e) {
            // Rethrows the cause; when the invoked method threw, that is the method's own
            // exception.
            throw sneakyThrow(e.getCause());
        }
        // Example: key k, omit u and password p give the value Basic k#u:p.
        requestState.header = new NameValue<String, String>("Authorization", "Basic " + requestState.credential.key + "#" + omit + ":" + password);
        this.credentials = requestState.credential;
        this.headers.add(requestState.header);
        if (this.queryParams == null) {
            this.queryParams = new ArrayList<NameValue<String, String>>();
        }
        // The fixed parameters are appended after any the caller supplied.
        this.queryParams.addAll(new ArrayList<NameValue<String, String>>(){
            {
                this.add(new NameValue<String, String>("app", Integer.toString(BookPageLoadListener.getVersionCode(context))));
                this.add(new NameValue<String, String>("platform", "2"));
                this.add(new NameValue<String, String>("ver", "1.0"));
                this.add(new NameValue<String, String>("ac", Integer.toString(ac)));
                this.add(new NameValue<String, String>("lang", Integer.toString(lang)));

            }
        });
        if (this.formFields == null) {
            this.formFields = new ArrayList<FormField>();
        }
        String adID = this.credentials.code;
        int osVersionCode;
        try {
            // Calls a no-argument static method found by reflection; its int result is sent as
            // os_version.
            osVersionCode = (Integer) ClassResolver.lookup("\u013e")
                    .getMethod("\u02ca", (Class[]) null).invoke(null, (Object[]) null);
        } catch (Throwable e) {
            throw sneakyThrow(e.getCause());
        }
        final String osVersion = Integer.toString(osVersionCode);
        final String udid;
        try {
            // This is a different method from the one above because it takes a Context; it returns
            // the udid string.
            udid = (String) ClassResolver.lookup("\u013e")
                    .getMethod("\u02ca", Context.class).invoke(null, new Object[] {this.context});
        } catch (Throwable e) {
            throw sneakyThrow(e.getCause());
        }
        this.formFields.addAll(new ArrayList<FormField>(){
            {
                this.add(new FormField("os_version", osVersion, FormField.FieldType.String));
                this.add(new FormField("device_name", Build.MODEL, FormField.FieldType.String));
                this.add(new FormField("udid", udid, FormField.FieldType.String));
                this.add(new FormField("code", adID, FormField.FieldType.String));
            }
        });

    }

    public final void execute(VersionUpdater versionUpdater) {
        // The callback and the finished flag are set before start() so the started request finds
        // them in place.
        this.callback = new ResponseHandler(this, versionUpdater);
        this.finished = false;
        this.start();
    }

    /**
     * Joins every line with its line break dropped, so "a\nb" reads as "ab"; bytes are decoded
     * with the platform default charset.
     */
    public static String readStream(InputStream inputStream) throws IOException {
        String responseString = "";
        BufferedReader r2 = new BufferedReader(new InputStreamReader(inputStream));
        String line = "";
        while ((line = r2.readLine()) != null) {
            responseString = String.valueOf(responseString) + line;
        }
        try {
            // A failure to close is printed, not thrown, so the text already read is still
            // returned.
            r2.close();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return responseString;
    }

    public static boolean isAvailable() {
        return true;
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
