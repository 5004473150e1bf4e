package css.core.appservices.fas;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Makes an ISR configuration archive (.cpl) as a device's configuration is archived: its
 * archive.properties and the metadata zip isr_metadata_R020.00.001.zip (the descriptor
 * stubs/device/data/metadata/isr.txt as metadata.txt, and the compiled css/metadata classes),
 * without a parameter file, so opening it gives every field its default.
 * Run as a program, it writes the archive named by its first argument; further arguments name
 * another device: its device type, internal name and metadata version (its descriptor is
 * stubs/device/data/metadata/<internal name>.txt), e.g. "PSC 9600" isc D003.01.001.
 */
public class ArchiveFixture
{
	public static final String METADATA_VERSION = "R020.00.001";

	public static void main(String[] args) throws IOException
	{
		// Four or more arguments name another device; with fewer, the ISR defaults are used. The
		// first argument is always read, so at least one must be given.
		if (4 <= args.length)
		{
			write(new File(args[0]), args[1], args[2], args[3]);
		}
		else
		{
			write(new File(args[0]));
		}
	}

	/** Writes the archive. */
	public static void write(File cpl) throws IOException
	{
		write(cpl, "ISR", "isr", METADATA_VERSION);
	}

	/** Writes the archive of the device of that type, internal name and metadata version. */
	public static void write(File cpl, String deviceType, String internalName, String version) throws IOException
	{
		// The archive is only a complete zip once this stream closes and writes the central
		// directory, so nothing may read the file before the try ends.
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(cpl)))
		{
			zip.putNextEntry(new ZipEntry("archive.properties"));
			// Written as ISO-8859-1, the encoding Properties.load(InputStream) reads.
			zip.write(("deviceType=" + deviceType + "\nMetadataVersion=" + version + "\nMetadataFileName=" + internalName
				+ "_metadata.zip\n").getBytes("ISO-8859-1"));
			// The metadata zip goes in whole as one entry of the archive, e.g.
			// isr_metadata_R020.00.001.zip.
			zip.putNextEntry(new ZipEntry(internalName + "_metadata_" + version + ".zip"));
			zip.write(metadataZip(internalName));
		}
	}

	/** The ISR metadata zip, as bytes. */
	public static byte[] metadataZip() throws IOException
	{
		return metadataZip("isr");
	}

	/** The metadata zip of the device of that internal name, as bytes. */
	public static byte[] metadataZip(String internalName) throws IOException
	{
		java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(bytes))
		{
			zip.putNextEntry(new ZipEntry("metadata.txt"));
			// Paths are relative to the working directory, so this runs from the project root
			// after a build. A missing descriptor throws.
			zip.write(Files.readAllBytes(new File("stubs/device/data/metadata/" + internalName + ".txt").toPath()));
			Path classes = new File("target/classes").toPath();
			try (Stream<Path> files = Files.walk(classes.resolve("css/metadata")))
			{
				for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator)
				{
					// Entry names are relative to target/classes and use '/' as zip names require,
					// e.g. css/metadata/X.class.
					zip.putNextEntry(new ZipEntry(classes.relativize(file).toString().replace(File.separatorChar, '/')));
					zip.write(Files.readAllBytes(file));
				}
			}
		}
		// Taken only after the inner zip has closed, so its trailer is included.
		return bytes.toByteArray();
	}
}
