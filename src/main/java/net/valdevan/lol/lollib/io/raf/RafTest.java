/*
 * Reads an archive's index file, then pulls matching entries out of its companion ".dat" data file
 * and writes them to disk decompressed. The header gives the file list and path list offsets. The
 * file list gives, for each entry, a hash, a data offset, a size and a path index. The path list
 * gives the strings those indexes point to. All reads go through the static offset cursor, which
 * read seeks to and then advances, so each section sets it before reading.
 */
package net.valdevan.lol.lollib.io.raf;

import com.jcraft.jzlib.InflaterInputStream;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;

public class RafTest
{
	public static void main(String[] args)
	{
		String rafPath = "C:\\Riot Games\\League of Legends PBE\\RADS\\projects\\lol_game_client\\filearchives\\0.0.0.165\\Archive_234325296.raf";
		
		FileList fileList;
		PathList pathList;
				
		try(RandomAccessFile rafFile = new RandomAccessFile(rafPath, "r"))
		{
			//Read RAF header info
			
				byte[] magicNumber = read(rafFile, 4, true);
				System.out.println("Magic number: "+bytesToHex(magicNumber));
				byte[] version = read(rafFile, 4, true);
				System.out.println("Version: "+bytesToHex(version));
				byte[] managerIndex = read(rafFile, 4, true);
				System.out.println("Manager index: "+bytesToHex(managerIndex));
				byte[] fileListOffsetB = read(rafFile, 4, true);
				System.out.println("File list offset: "+bytesToHex(fileListOffsetB));
				// Header integers are stored little-endian and read reverses them first, so file
				// bytes 10 00 00 00 become 00 00 00 10 and toInt returns 16.
				int fileListOffset = toInt(fileListOffsetB);
				System.out.println("\t"+fileListOffset);
				byte[] pathListOffsetB = read(rafFile, 4, true);
				System.out.println("Path list offset: "+bytesToHex(pathListOffsetB));
				int pathListOffset = toInt(pathListOffsetB);
				System.out.println("\t"+pathListOffset);
			
			System.out.println();
			
			//Read file list
			
			offset = fileListOffset;
			
				// The cursor now points at fileListOffset, so this count is the first field of the
				// file list.
				byte[] fileListCountB = read(rafFile, 4, true);
				System.out.println("File list count: "+bytesToHex(fileListCountB));
				int fileListCount = toInt(fileListCountB);
				System.out.println("\t"+fileListCount);
				
				fileList = new FileList(fileListCount);
				for(int n = 0; n < fileListCount; n++)
				{
					byte[] pathHashB = read(rafFile, 4, true);
					int pathHash = toInt(pathHashB);
					byte[] dataOffsetB = read(rafFile, 4, true);
					int dataOffset = toInt(dataOffsetB);
					byte[] dataSizeB = read(rafFile, 4, true);
					int dataSize = toInt(dataSizeB);
					byte[] pathListIndexB = read(rafFile, 4, true);
					int pathListIndex = toInt(pathListIndexB);
			
					fileList.addEntry(pathHash, dataOffset, dataSize, pathListIndex);
				}

			System.out.println();
			
			//Read path list
			
			offset = pathListOffset;
			
				// The cursor now points at pathListOffset, where the path list's size and count
				// come before its offset/length table.
				byte[] pathListSizeB = read(rafFile, 4, true);
				System.out.println("Path list size: "+bytesToHex(pathListSizeB));
				int pathListSize = toInt(pathListSizeB);
				System.out.println("\t"+pathListSize);
				byte[] pathListCountB = read(rafFile, 4, true);
				System.out.println("Path list count: "+bytesToHex(pathListCountB));
				int pathListCount = toInt(pathListCountB);
				System.out.println("\t"+pathListCount);
				
				pathList = new PathList(pathListCount);
				// The whole offset/length table is read first because the later string reads seek
				// elsewhere and would move the cursor off the table.
				int[] pathOffsets = new int[pathListCount];
				int[] pathLengths = new int[pathListCount];
				for(int n = 0; n < pathListCount; n++)
				{
					byte[] pathOffsetB = read(rafFile, 4, true);
					pathOffsets[n] = toInt(pathOffsetB);
					
					byte[] pathLengthB = read(rafFile, 4, true);
					pathLengths[n] = toInt(pathLengthB);
				}

				for(int n = 0; n < pathListCount; n++)
				{
					// Each path offset is relative to the start of the path list, not to the start
					// of the file.
					offset = pathListOffset + pathOffsets[n];
					//Stored length includes the trailing null terminator
					byte[] pathB = read(rafFile, pathLengths[n]-1, false);
					String path = new String(pathB);
					pathList.add(path);
				}
		}
		catch(IOException e)
		{
			e.printStackTrace();
			// Returning here also lets the compiler treat fileList and pathList as assigned in the
			// extraction block below.
			return;
		}
		
		offset = 0;
		System.out.println();
		
		//Extract recommended builds
		
		try(RandomAccessFile datFile = new RandomAccessFile(rafPath+".dat", "r"))
		{
			File outputDir = new File("RAF_Contents");
			System.out.println("Output: "+outputDir.getAbsolutePath());
			outputDir.mkdirs();
			
			for(FileEntry entry : fileList)
			{
				String entryPath = pathList.get(entry.pathIndex);
				
				if(entryPath.matches("^DATA/Characters/[A-za-z]+/Recommended/.*\\.json$"))
				{
					File entryFile = new File(outputDir.getAbsoluteFile()+File.separator+entryPath);
					// Skips any entry whose stored path, once canonicalised, would land outside
					// RAF_Contents.
					if(!isWithin(outputDir, entryFile))
						continue;
					System.out.println(entryFile.getAbsolutePath());
					entryFile.getParentFile().mkdirs();
					
					offset = entry.offset;
					// Entry data is read as raw bytes with no reversal, taking entry.size bytes
					// from entry.offset in the .dat file.
					byte[] entryBytes = read(datFile, entry.size, false);
					
					System.out.println(new String(entryBytes));
					
					ByteArrayInputStream in = new ByteArrayInputStream(entryBytes);
					// The stored bytes are a zlib stream that is inflated while copyStream writes
					// the output file.
					InflaterInputStream zIn = new InflaterInputStream(in);
					try(FileOutputStream out = new FileOutputStream(entryFile))
					{
						copyStream(zIn, out);
					}
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * The read cursor shared by every read call. It advances only by the number of bytes actually
	 * read.
	 */
	private static long offset = 0;
	/**
	 * Seeks to offset and fills a new buffer of len bytes. A short read leaves the tail zeroed. At
	 * end of file it prints a warning and returns the zeroed buffer without moving the cursor.
	 */
	private static byte[] read(RandomAccessFile file, int len, boolean revEnd) throws IOException
	{
		byte[] buffer = new byte[len];
		file.seek(offset);
		int read = file.read(buffer); 
		
		if(read != -1 )
		{
			offset += read;
			if(revEnd) reverseEndian(buffer);
		}
		else System.out.println("Warning: EOF");
		return buffer;
	}
	
	/**
	 * The appended separator keeps a sibling such as RAF_Contents2/x from matching the prefix
	 * RAF_Contents.
	 */
	private static boolean isWithin(File dir, File file) throws IOException
	{
		String base = dir.getCanonicalPath();
		if(!base.endsWith(File.separator))
			base += File.separator;
		return file.getCanonicalPath().startsWith(base);
	}
	
	/**
	 * Swaps bytes in place from both ends and returns the same array.
	 */
	private static byte[] reverseEndian(byte[] bytes)
	{
		for(int i = 0, j = bytes.length-1; i < j; i++, j--)
		{
			byte temp = bytes[i];
			bytes[i] = bytes[j];
			bytes[j] = temp;
		}
		return bytes;
	}
	
	/**
	 * ByteBuffer defaults to big-endian, so the first four bytes are read most significant first.
	 */
	private static int toInt(byte[] bytes)
	{
		ByteBuffer buffer = ByteBuffer.wrap(bytes);
		IntBuffer intBuffer = buffer.asIntBuffer();
		return intBuffer.get();
	}
	
	/**
	 * Writes only bytesRead bytes from each chunk and leaves both streams open.
	 */
	public static void copyStream(InputStream input, OutputStream output) throws IOException
	{
		byte[] buffer = new byte[1024];
		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1)
		{
			output.write(buffer, 0, bytesRead);
		}
	}
	
	/**
	 * Each byte becomes two uppercase hex digits, with negative bytes shown unsigned, so {0x1A,
	 * (byte)0xFF} gives "1AFF".
	 */
	public static String bytesToHex(byte[] bytes)
	{
		StringBuilder sb = new StringBuilder();
		for(byte b : bytes)
		{
			sb.append(String.format("%02X", b));
		}
		return sb.toString();
	}
}
