// Stand-in for the absent host engine (pnm.util): zip archives through java.util.zip. An entry is
// found by its name or by the file name at the end of the given path; files are zipped under their
// file names. The stand-in shows no zip progress, so its observable never reports.
package pnm.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Observable;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public class PnmZip
{
	private static final Observable c_oZipProgressObservable = new Observable();

	public static Observable getZipProgressIndicatorObservable()
	{
		return c_oZipProgressObservable;
	}

	public static boolean containsEntry(String zipFile, String entryName, boolean showProgress)
	{
		try (ZipFile zip = new ZipFile(zipFile))
		{
			return null != findEntry(zip, entryName);
		}
		catch (IOException e)
		{
			return false;
		}
	}

	/** Unpacks every entry of the zip into the folder destDir. */
	public static boolean unzip(String zipFile, String destDir, boolean showProgress)
	{
		try (ZipFile zip = new ZipFile(zipFile))
		{
			Enumeration<? extends ZipEntry> entries = zip.entries();
			while (entries.hasMoreElements())
			{
				ZipEntry entry = entries.nextElement();
				File dest = new File(destDir, entry.getName());
				if (entry.isDirectory())
				{
					dest.mkdirs();
				}
				else
				{
					copy(zip, entry, dest);
				}
			}
			return true;
		}
		catch (IOException e)
		{
			return false;
		}
	}

	/** Unpacks one entry of the zip into the file destFile. */
	public static boolean unzipFile(String zipFile, String entryName, String destFile, boolean showProgress)
	{
		try (ZipFile zip = new ZipFile(zipFile))
		{
			ZipEntry entry = findEntry(zip, entryName);
			if (null == entry)
			{
				return false;
			}
			copy(zip, entry, new File(destFile));
			return true;
		}
		catch (IOException e)
		{
			return false;
		}
	}

	/** Loads one entry of the zip, a properties file, into props. */
	public static boolean loadProperties(String zipFile, String entryName, Properties props)
	{
		try (ZipFile zip = new ZipFile(zipFile))
		{
			ZipEntry entry = findEntry(zip, entryName);
			if (null == entry)
			{
				return false;
			}
			try (InputStream in = zip.getInputStream(entry))
			{
				props.load(in);
			}
			return true;
		}
		catch (IOException e)
		{
			return false;
		}
	}

	/** Makes the zip destFile from the files, each under its file name. */
	public static boolean zip(String destFile, String[] files)
	{
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(destFile)))
		{
			byte[] buffer = new byte[8192];
			for (String name : files)
			{
				File file = new File(name);
				out.putNextEntry(new ZipEntry(file.getName()));
				try (InputStream in = new FileInputStream(file))
				{
					int n;
					while (0 < (n = in.read(buffer)))
					{
						out.write(buffer, 0, n);
					}
				}
				out.closeEntry();
			}
			return true;
		}
		catch (IOException e)
		{
			return false;
		}
	}

	private static ZipEntry findEntry(ZipFile zip, String entryName)
	{
		if (null == entryName)
		{
			return null;
		}
		ZipEntry entry = zip.getEntry(entryName);
		if (null == entry)
		{
			entry = zip.getEntry(new File(entryName).getName());
		}
		return entry;
	}

	private static void copy(ZipFile zip, ZipEntry entry, File dest) throws IOException
	{
		if (null != dest.getParentFile())
		{
			dest.getParentFile().mkdirs();
		}
		try (InputStream in = zip.getInputStream(entry); OutputStream out = new FileOutputStream(dest))
		{
			byte[] buffer = new byte[8192];
			int n;
			while (0 < (n = in.read(buffer)))
			{
				out.write(buffer, 0, n);
			}
		}
	}
}
