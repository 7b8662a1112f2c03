/*
 * Reads an archive's header and its file and path tables into a FileList and a PathList, which
 * callers then fetch through the getters. loadPaths opens the file read-only and checks its first
 * four bytes. It then reads the version, the manager index and two section offsets, and jumps to
 * each section in turn. A local offset tracks the read position and advances by each RafUtil.read
 * result. Path entries take two passes: first every offset/length pair, then every string.
 */
package net.valdevan.lol.lollib.io.raf;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class RafFile {

	private File file;
	private File parent;

	/**
	 * managerIndex holds -1 and version 0 until loadPaths reads the header.
	 */
	public int version, managerIndex = -1;

	private FileList fileList;
	private PathList pathList;

	public RafFile(File file, File parent) {
		this.file = file;
		this.parent = parent;
	}



	/**
	 * Returns true only when the whole read succeeds; any failure throws instead. Each call
	 * replaces the lists built by earlier calls.
	 */
	public boolean loadPaths() throws IOException {
		if (file == null) {
			throw new IllegalStateException("RAF file is null");
		}

		RandomAccessFile rafFile = null;

		try {
			rafFile = new RandomAccessFile(file, "r");

			int offset = 0;


			// Magic number check

			byte[] magicNumberB = new byte[4]; // 4 bytes long
			offset += RafUtil.read(rafFile, offset, magicNumberB, true);

			// The header is rejected unless the hex form of the first four bytes equals the
			// expected constant exactly.
			if (!"18BE0EF0".equals(RafUtil.bytesToHex(magicNumberB))) {
				throw new IOException("Given file does not pass the magic number check: given \"" + RafUtil.bytesToHex(magicNumberB) + "\", expecting \"18BE0EF0\"");
			}


			// Get values

			byte[] versionB = new byte[4]; // 4 bytes long
			offset += RafUtil.read(rafFile, offset, versionB, true);
			version = RafUtil.toInt(versionB);

			byte[] managerIndexB = new byte[4]; // 4 bytes long
			offset += RafUtil.read(rafFile, offset, managerIndexB, true);
			managerIndex = RafUtil.toInt(managerIndexB);

			byte[] fileListOffsetB = new byte[4]; // 4 bytes long
			offset += RafUtil.read(rafFile, offset, fileListOffsetB, true);
			int fileListOffset = RafUtil.toInt(fileListOffsetB);

			byte[] pathListOffsetB = new byte[4]; // 4 bytes long
			offset += RafUtil.read(rafFile, offset, pathListOffsetB, true);
			int pathListOffset = RafUtil.toInt(pathListOffsetB);


			// File list

			offset = fileListOffset;

			// Each file entry is four 4-byte values: hash, data offset, data size and path index.
			byte[] fileListCountB = new byte[4]; // 4 bytes long
			offset += RafUtil.read(rafFile, offset, fileListCountB, true);
			int fileListCount = RafUtil.toInt(fileListCountB);

			fileList = new FileList(fileListCount);

			for (int n = 0; n < fileListCount; n++) {
				byte[] pathHashB = new byte[4]; // 4 bytes long
				offset += RafUtil.read(rafFile, offset, pathHashB, true);
				int pathHash = RafUtil.toInt(pathHashB);

				byte[] dataOffsetB = new byte[4]; // 4 bytes long
				offset += RafUtil.read(rafFile, offset, dataOffsetB, true);
				int dataOffset = RafUtil.toInt(dataOffsetB);

				byte[] dataSizeB = new byte[4]; // 4 bytes long
				offset += RafUtil.read(rafFile, offset, dataSizeB, true);
				int dataSize = RafUtil.toInt(dataSizeB);

				byte[] pathListIndexB = new byte[4]; // 4 bytes long
				offset += RafUtil.read(rafFile, offset, pathListIndexB, true);
				int pathListIndex = RafUtil.toInt(pathListIndexB);

				fileList.addEntry(pathHash, dataOffset, dataSize, pathListIndex);
			}


			// Path list

			offset = pathListOffset;

			byte[] pathListSizeB = new byte[4]; // 4 bytes long
			// The size value is read only to step past it and is never used.
			offset += RafUtil.read(rafFile, offset, pathListSizeB, true);

			byte[] pathListCountB = new byte[4]; // 4 bytes long
			offset += RafUtil.read(rafFile, offset, pathListCountB, true);
			int pathListCount = RafUtil.toInt(pathListCountB);

			pathList = new PathList(pathListCount);

			// Offsets and lengths are kept because the strings are read only after the whole table
			// has been consumed.
			int[] pathOffsets = new int[pathListCount];
			int[] pathLengths = new int[pathListCount];

			for (int n = 0; n < pathListCount; n++) {
				byte[] pathOffsetB = new byte[4]; // 4 bytes long
				offset += RafUtil.read(rafFile, offset, pathOffsetB, true);
				pathOffsets[n] = RafUtil.toInt(pathOffsetB);

				byte[] pathLengthB = new byte[4]; // 4 bytes long
				offset += RafUtil.read(rafFile, offset, pathLengthB, true);
				pathLengths[n] = RafUtil.toInt(pathLengthB);
			}

			for (int n = 0; n < pathListCount; n++) {
				// Path offsets are relative to the section start, so offset 8 in a section at 1000
				// reads from 1008.
				offset = pathListOffset + pathOffsets[n];

				// The stored length counts the terminator, so a length of 12 reads 11 bytes; a
				// length of 0 would make the array size negative and throw.
				byte[] pathB = new byte[pathLengths[n] - 1]; // minus 1 for null terminator
				offset += RafUtil.read(rafFile, offset, pathB, false);
				// Decoded with the platform default charset.
				String path = new String(pathB);

				pathList.addEntry(pathOffsets[n], pathLengths[n], path);
			}

			return true;
		} finally {
			// A failure to close is printed rather than thrown, so it cannot replace an exception
			// from the read.
			if (rafFile != null)
				try {
					rafFile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}
	}



	public File getFile() {
		return file;
	}

	public File getParent() {
		return parent;
	}

	public FileList getFileList() {
		return fileList;
	}

	public PathList getPathList() {
		return pathList;
	}

}
