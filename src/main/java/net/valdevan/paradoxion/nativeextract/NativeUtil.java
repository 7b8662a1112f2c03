package net.valdevan.paradoxion.nativeextract;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import net.valdevan.paradoxion.util.Logger;
import net.valdevan.paradoxion.util.ResourceLoader;

/**
 * Utility class for extracting native library files.
 */
public class NativeUtil
{
	/**
	 * Extracts native library files to a cache directory.
	 * All files in the cache directory are marked for deletion on exit.
	 * @param natives An array of native library filenames.
	 * @param uniqueName The name used to build the cache directory in the temp directory.
	 * @return The directory the natives were decompressed to, or null on failure.
	 */
	public static File extractNatives(String[] natives, String uniqueName)
	{
		Logger.writeToLog("Decompressing natives");
		
		//Create directories
		String outputDir = new File(System.getProperty("java.io.tmpdir"), uniqueName+"_natives")+File.separator;
		Logger.writeToLog("To directory: "+outputDir, 1);
		
		File mainDir = new File(outputDir);
		try
		{
			// Only a newly created directory is marked for deletion; one left over from an earlier
			// run stays.
			if(!mainDir.exists())
			{
				mainDir.mkdirs();
				// deleteOnExit removes entries in reverse order of registration, so the files
				// marked later go first and leave this directory empty for its own deletion.
				mainDir.deleteOnExit();
				Logger.writeToLog("Directories created", 2);
			}
		}
		catch(Exception ex)
		{
			Logger.writeToLog("Failed to create cache directory", 2, Logger.LoggingType.ERROR);
			Logger.writeStackTrace(ex);
			return null;
		}
		
		//Extract natives
		InputStream in = null;
		OutputStream out = null;
		try
		{
			// An IOException on any file ends the whole extraction with null. Files finished
			// earlier stay marked for deletion on exit.
			for(String nativeFile:natives)
			{
				in = ResourceLoader.getRootResourceStream("natives/"+nativeFile);
				String outFilename = outputDir+nativeFile;
		        Logger.writeToLog("Extracting: "+outFilename, 1);
		        
		        out = new FileOutputStream(outFilename);
	            byte[] buf = new byte[1024];
	            int len;
	            // read returns -1 at end of stream, which ends the copy.
	            while((len = in.read(buf)) > 0)
	            {
	                out.write(buf, 0, len);
	            }
	            // Streams are nulled after closing so the catch block only closes ones still open.
	            in.close();
	            in = null;
	            out.close();
	            out = null;
	            
	            File file = new File(outFilename);
				file.deleteOnExit();
			}
			return mainDir;
		}
		catch(IOException ex)
		{
			if(in != null)
			{
				try { in.close(); }
				catch(IOException ex2) { Logger.writeStackTrace(ex2); }
			}
			if(out != null)
			{
				try { out.close(); }
				catch(IOException ex2) { Logger.writeStackTrace(ex2); }
			}
			
			Logger.writeToLog("Failed to extract natives", Logger.LoggingType.ERROR);
			Logger.writeStackTrace(ex);
			return null;
		}
	}
}
