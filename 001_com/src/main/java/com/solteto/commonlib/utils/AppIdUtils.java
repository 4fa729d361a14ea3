/*
 * Gives the app an id fixed per install: the first call writes a dash-free random UUID to a file
 * in the app's private files directory, and later calls read it back and keep it in a static
 * field. Both public methods are synchronized on the class, so concurrent first calls cannot each
 * write a different id.
 */
package com.solteto.commonlib.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

public class AppIdUtils {

  private static String sID = null;
  private static final String INSTALLATION = "INSTALLATION";

  public synchronized static String id(Context context) {
    if (sID == null) {
      File installation = new File(context.getFilesDir(), INSTALLATION);
      try {
        if (!installation.exists())
          writeInstallationFile(installation);
        sID = readInstallationFile(installation);
      } catch (Exception e) {
    	  e.printStackTrace();
        sID = null;
      }
    }
    return sID;
  }

  public synchronized static String id_6_byte(Context context) {
	    String id = id(context);
	    // A generated id has 32 hex characters, so this yields a 6-character prefix; a missing id,
	    // or one of six characters or fewer, gives null.
	    if (id != null && id.length() > 6) {
	    	return id.substring(0, 6);
	    }
	    return null;
  }
  
  private static String readInstallationFile(File installation) throws IOException {
    RandomAccessFile f = new RandomAccessFile(installation, "r");
    byte[] bytes = new byte[(int) f.length()];
    f.readFully(bytes);
    f.close();
    return new String(bytes);
  }

  private static void writeInstallationFile(File installation) throws IOException {
    FileOutputStream out = new FileOutputStream(installation);
    String id = UUID.randomUUID().toString().replace("-", "");
    out.write(id.getBytes());
    out.close();
  }
  
}
