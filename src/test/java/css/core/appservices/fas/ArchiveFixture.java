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
 * Run as a program, it writes the archive named by its first argument; a second and third name
 * another device of the recipe and its internal name (e.g. CONVBR convbr), whose descriptor
 * stubs/device/data/metadata/&lt;internal&gt;.txt it holds instead.
 */
public class ArchiveFixture
{
	public static final String METADATA_VERSION = "R020.00.001";

	public static void main(String[] args) throws IOException
	{
		write(new File(args[0]), (1 < args.length) ? args[1] : "ISR", (2 < args.length) ? args[2] : "isr");
	}

	/** Writes the archive. */
	public static void write(File cpl) throws IOException
	{
		write(cpl, "ISR", "isr");
	}

	/** Writes the archive of the device (its name in the recipe and its internal name). */
	public static void write(File cpl, String deviceType, String internal) throws IOException
	{
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(cpl)))
		{
			zip.putNextEntry(new ZipEntry("archive.properties"));
			zip.write(("deviceType=" + deviceType + "\nMetadataVersion=" + METADATA_VERSION + "\nMetadataFileName=" + internal
				+ "_metadata.zip\n").getBytes("ISO-8859-1"));
			zip.putNextEntry(new ZipEntry(internal + "_metadata_" + METADATA_VERSION + ".zip"));
			zip.write(metadataZip(internal));
		}
	}

	/** The metadata zip, as bytes. */
	public static byte[] metadataZip() throws IOException
	{
		return metadataZip("isr");
	}

	/** The metadata zip of the device with that internal name, as bytes. */
	public static byte[] metadataZip(String internal) throws IOException
	{
		java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(bytes))
		{
			zip.putNextEntry(new ZipEntry("metadata.txt"));
			zip.write(Files.readAllBytes(new File("stubs/device/data/metadata/" + internal + ".txt").toPath()));
			Path classes = new File("target/classes").toPath();
			try (Stream<Path> files = Files.walk(classes.resolve("css/metadata")))
			{
				for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator)
				{
					zip.putNextEntry(new ZipEntry(classes.relativize(file).toString().replace(File.separatorChar, '/')));
					zip.write(Files.readAllBytes(file));
				}
			}
		}
		return bytes.toByteArray();
	}
}
