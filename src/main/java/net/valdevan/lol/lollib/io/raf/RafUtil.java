package net.valdevan.lol.lollib.io.raf;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;

public class RafUtil
{
	/**
	 * Seeks to offset and fills the buffer, returning the count read. With revEnd the bytes are
	 * reversed, turning the file's little-endian fields into the big-endian order toInt expects.
	 * At EOF it returns 0 and the buffer stays zero-filled.
	 */
	public static int read(RandomAccessFile file, int offset, byte[] buffer, boolean revEnd) throws IOException
	{
		file.seek(offset);
		int read = file.read(buffer);
		if(read == -1)
			return 0;
		
		if(revEnd)
		{
			for(int i = 0, j = buffer.length - 1; i < j; i++, j--)
			{
				byte temp = buffer[i];
				buffer[i] = buffer[j];
				buffer[j] = temp;
			}
		}
		return read;
	}
	
	/**
	 * Reads the first four bytes as a big-endian int. Fewer than four bytes throws.
	 */
	public static int toInt(byte[] bytes)
	{
		return ByteBuffer.wrap(bytes).getInt();
	}
	
	public static String bytesToHex(byte[] bytes)
	{
		StringBuilder sb = new StringBuilder();
		for(byte b : bytes)
			sb.append(String.format("%02X", b));
		return sb.toString();
	}
}
