/*
 * Finds where the book library lives and moves its book databases to another mounted volume.
 * getBooksPath returns the stored folder or falls back to getDefaultBooksPath. getMountedVolumes
 * parses the output of the mount command into volume roots, and showStorageChoiceDialog offers
 * them in a single-choice dialog. That dialog's OK listener calls prepareBooksCopy, which checks
 * free space and starts a CopyBooksTask thread for the matching Book-*.db files.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Locale;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity.Settings;
import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.R;

public final class StorageUtils {

	/**
	 * Static and package-visible, so it is one value shared by all code in this package for the
	 * life of the process.
	 */
	static boolean copyCancelled = false;
	
	/**
	 * Returns true when the folder exists afterwards or mkdirs succeeded. If the path names an
	 * existing regular file, mkdirs fails but exists() is true, so it still returns true.
	 */
	private static boolean ensureDirectory (String path) {
		
		File directory = new File(path);
		boolean result = false;
		
		if (!directory.isDirectory()) {
			result = directory.mkdirs();
		}
		
		return directory.exists() || result;
	}
	
	/**
	 * An empty stored path is treated as first use: the default path is saved, the copy-available
	 * setting is reset to 0, and the default is returned.
	 */
	public static String getBooksPath (Context context) throws StorageException {
		
		String path = Settings.getProjectFolderPath(context);
		
		if (path.length() == 0) {
			
			Settings.setProjectFolderPath(context, getDefaultBooksPath());
			Settings.setCopyAvailable(context, 0);
			return getDefaultBooksPath();
		}
		
		// The volume root is everything before the library marker, e.g. "/storage/sdcard1/Kanz
		// alHaqaeqLibrary/Books/" gives "/storage/sdcard1/". Without the marker, indexOf returns
		// -1 and substring throws.
		String parentFolderPath = path.substring(0, path.indexOf("Kanz alHaqaeqLibrary/Books/"));
		File parentFolder = new File(parentFolderPath);
		
		// A missing volume root, such as an unmounted card, is reported as StorageException
		// instead of being recreated.
		if (!parentFolder.exists() || !parentFolder.isDirectory()) {
			throw new StorageUtils().new StorageException();
		}
		
		File targetFolder = new File(path);
		
		if (!targetFolder.exists() || !targetFolder.isDirectory()) {
			// Only the books folder under an existing root is recreated. The result is ignored,
			// and the path is returned either way.
			ensureDirectory(path);
		}

		return path;
	}

	private static boolean isExternalStorageWritable() {
		
		boolean readable = false;
		boolean writable = false;
		String state = Environment.getExternalStorageState();

		if (Environment.MEDIA_MOUNTED.equals(state)) {
			readable = true;
			writable = true;
		} else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
			readable = true;
		}

		// True only for MEDIA_MOUNTED; a read-only mount sets readable but not writable, so it
		// gives false.
		return readable && writable;
	}

	@SuppressWarnings("ResultOfMethodCallIgnored")
	public static boolean deleteRecursively(String directoryPath) {

		File parentDirectory = new File(directoryPath);

		if (parentDirectory.exists()) {
			File[] childFiles = parentDirectory.listFiles();
			for (int i = 0; i < childFiles.length; i++) {
				if (childFiles[i].isDirectory()) {
					deleteRecursively(childFiles[i].getPath());
				} else {
					childFiles[i].delete();
				}
			}
		}

		// Children are removed first because File.delete fails on a non-empty directory. The
		// return value reflects only the top-level delete.
		return parentDirectory.delete();
	}

	public static void showStorageChoiceDialog(Settings settings, String booksFolderPath, ArrayList availablePaths) {
		
		AlertDialog.Builder alert = new AlertDialog.Builder(settings);
		// The current volume root is cut from the books path the same way as in getBooksPath, then
		// removed from the caller's list so the current volume is not offered.
		String currentVolumePath = booksFolderPath.substring(0, booksFolderPath.indexOf("Kanz alHaqaeqLibrary/Books/"));
		
		if (availablePaths.contains(currentVolumePath)) {
			availablePaths.remove(currentVolumePath);
		}
		
		// Only the values 1 and 2 set a title; any other value leaves the dialog untitled.
		switch(Settings.getCopyAvailable(settings)) {
		case 1: //External Storage
			alert.setTitle(R.string.MemoryActiveExternal);
			break;
		case 2: //Internal Storage
		    alert.setTitle(R.string.MemoryActiveInternal);
		    break;
		}
		
		CharSequence choices[] = new CharSequence[availablePaths.size()];
		
		for (int i = 0;i < availablePaths.size();i++) {
			// The list is raw, so each element must be a String, as getMountedVolumes supplies.
			choices[i] = (CharSequence) availablePaths.get(i);
		}

		// Index 0 is preselected, so the OK listener always finds a checked position when the list
		// is non-empty.
		alert.setSingleChoiceItems(choices, 0, null);
		alert.setPositiveButton(R.string.OK, new StorageChoiceClickListener(settings, booksFolderPath));
		alert.setNegativeButton(R.string.Cancel, new NegativeButtonListener());

		AlertDialog alertDialog = alert.create();
		alertDialog.show();
	}
	
	public static void prepareBooksCopy(Context context, String sourcePath, String targetPath) {
		
		// targetPath is a volume root ending in "/", e.g. "/storage/sdcard1/" becomes
		// "/storage/sdcard1/Kanz alHaqaeqLibrary/Books/".
		String targetBooksFolderPath = targetPath + "Kanz alHaqaeqLibrary/Books/";
		File sourceBooksFolder = new File(sourcePath);
		
		String sourceLibraryFolderPath = sourcePath.substring(0, sourcePath.indexOf("/Books/"));
		File sourceLibraryFolder = new File(sourceLibraryFolderPath);
		
		if (!ensureDirectory(targetBooksFolderPath)) {
			
			Toast.makeText(context, R.string.CanNotMakeDirectory, Toast.LENGTH_LONG).show();
			return;
		}
		
		String fileNames = "";
		File[] files = new File[0];

		if (sourceBooksFolder.exists()) {
			files = sourceBooksFolder.listFiles();
			for (File file : files) {
				// only proper Book Files will be copied
				if (file.getName().startsWith("Book-") && file.getName().endsWith(".db")) {
					// Matching paths are joined with commas and split back into an array before
					// the copy starts.
					fileNames += file.toString() + ",";
				}
			}
		}

		// The size counts every file under the source folder, not only the Book files, so the
		// space check is conservative.
		long sourceSize = directorySize(new File(sourcePath));
		StatFs targetStatFs = new StatFs(targetPath);

		// Both factors are cast to long before multiplying, since 4096-byte blocks times a million
		// blocks is about 4.1e9 bytes, beyond int range.
		if (((long)targetStatFs.getBlockSize()*(long)targetStatFs.getAvailableBlocks()) > sourceSize) {

			// This counts every entry in the folder. If none of them match, fileNames is empty and
			// split yields one empty string.
			if (files.length != 0) {
				
				String[] allFilePaths = fileNames.split(",");
				ProgressDialog progress = new ProgressDialog(context);
				// The Handler binds to the calling thread's looper, which is the UI thread when
				// reached from the dialog listener.
				Handler handler = new Handler();

				new Thread(new CopyBooksTask(handler, allFilePaths, targetBooksFolderPath, progress, context, sourceBooksFolder, sourceLibraryFolder)).start();
			}
		} else {

			new AlertDialog.Builder(context).setTitle(R.string.Alert).setMessage(R.string.NotSpace).setNegativeButton("Close", null).show();
		}
	}
	
	public static boolean copyFile(String srcFile, String destFile) {
		
		InputStream in = null ;
		OutputStream out = null ;
		try {
			
			// The destination folder is the part of destFile before "Book-". A destFile without it
			// makes substring throw, which the catch turns into false.
			File destination = new File(destFile.substring(0, destFile.indexOf("Book-")));
			if (!destination.exists()) { destination.mkdirs(); }
			// A source file that no longer exists counts as success, so the caller moves on
			// without copying.
			if (!new File(srcFile).exists()) {
				return true;
			}
				
			in = new FileInputStream(srcFile);
			out = new FileOutputStream(destFile);
	
			byte[] buffer = new byte[1444];
			int read;
			while( (read = in.read(buffer)) != -1 ){  
			    out.write(buffer, 0, read);
			}
			
			in.close();
			out.close();
			
			return true;
		} catch(Exception e) {
			e.printStackTrace();
			// Any I/O error returns false; streams opened before the failure are closed.
			try { if (in != null) in.close(); if (out != null) out.close(); } catch (Exception e2) {}
			return false;
		}			
	}

	static void showProgressDialog(Context context, String message, ProgressDialog dialog, int max) {

		dialog.setMessage(message);
		dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		// The cancel button gets its own listener. setCancelable also lets the back key dismiss
		// the dialog.
		dialog.setButton(context.getResources().getString(R.string.Cancel), new CancelCopyClickListener(context));
		dialog.setCancelable(true);
		// max is the number of steps the progress bar counts up to.
		dialog.setMax(max);
		dialog.show();
	}
	
	public static ArrayList<String> getMountedVolumes() {
        
        ArrayList<String> res = new ArrayList<String>();
        String mountOutput = "";
        try {
        	
            // Errors are merged into the same stream. If the command fails, mountOutput stays
            // empty and the method returns an empty list.
            final Process process = new ProcessBuilder().command("mount").redirectErrorStream(true).start();
            process.waitFor();
            final InputStream is = process.getInputStream();
            final byte[] buffer = new byte[1024];
            int read;
            while ((read = is.read(buffer)) != -1) {
                mountOutput = mountOutput + new String(buffer, 0, read);
            }
            is.close();
        } catch (final Exception e) {
            e.printStackTrace();
        }
        
        // parse output
          final String[] lines = mountOutput.split("\n");
          
          for (String line : lines) {
        	  
            // Lines mentioning asec are skipped. The rest must name vold, a listed filesystem and
            // rw, in that order.
            if (!line.toLowerCase(Locale.US).contains("asec")) {
              if (line.matches("(?i).*vold.*(vfat|ntfs|exfat|fat32|ext3|ext4).*rw.*")) {
                
            	String[] words = line.split(" ");
                for (String word : words) {
                	
                	// Of a line such as "/dev/block/vold/179:65 /mnt/media_rw/sdcard1 vfat rw",
                	// only "/mnt/media_rw/sdcard1" passes, because the device word contains vold.
                	if (word.startsWith("/") && !word.toLowerCase(Locale.US).contains("vold")) {
                		
                		// Each kept path is normalised to end in "/" so duplicates compare equal
                		// and prepareBooksCopy can append the library folder directly.
                		if (!word.endsWith("/")) {
                			if (!res.contains(word + "/")) {
                				res.add(word + "/");
                			}
                		} else {
                			if (!res.contains(word)) {
                				res.add(word);
                			}
                		}
                	}
                }
              }
            }
          }
          
        return res;
      }
	
	@SuppressWarnings("ResultOfMethodCallIgnored")
	private static long directorySize(File dir) {
		
	    long size = 0;
	    // listFiles gives null for a missing path or a non-directory, which counts as 0 bytes.
	    File fList[] = dir.listFiles();
	    
	    // a missing folder has nothing to count
	    if (fList == null) {
	    	return size;
	    }
	    
	    for (File f : fList) {
	        
	    	if (f.isFile()) {
	            size += f.length();
	    	} else {
	            size += directorySize(f);
	    	}
	    }
	    
	    return size;
	}
	
	/**
	 * This is an inner, non-static class, so creating one needs an outer instance, as in new
	 * StorageUtils().new StorageException() in getBooksPath.
	 */
	public final class StorageException extends Exception {

	}

	/**
	 * The path uses the external storage root when it is mounted read-write and the data directory
	 * otherwise. It always ends in the library marker, so getBooksPath can split it.
	 */
	public static String getDefaultBooksPath() {
        String path;
        if(isExternalStorageWritable()) {
            path=Environment.getExternalStorageDirectory().getAbsolutePath()+ "/Kanz alHaqaeqLibrary/Books/";
        }
        else {
            path=Environment.getDataDirectory().getAbsolutePath()+ "/Kanz alHaqaeqLibrary/Books/";
        }
	    return path;
	}
}
