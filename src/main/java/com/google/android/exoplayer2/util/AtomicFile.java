package com.google.android.exoplayer2.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import android.util.Log;

/**
 * Helper class for performing atomic operations on a file by creating a backup file until a write
 * has successfully completed.
 *
 * <p>As long as the backup file exists, the original file is considered to be invalid (left over
 * from a previous attempt to write the file).
 *
 * <p>Atomic file does not confer any file locking semantics.
 *
 * @see java.io.FileDescriptor#sync
 */
public final class AtomicFile {

  public final File backupFile;
  public final File file;

  public AtomicFile(File file) {
    this.file = file;
    // The backup sits beside the file with ".bak" appended, so "cache.json" pairs with
    // "cache.json.bak".
    backupFile = new File(file.getPath() + ".bak");
  }

  /**
   * Whether the atomic file exists.
   *
   * @return {@code true} if the file or its backup exists.
   */
  public boolean exists() {
    return file.exists() || backupFile.exists();
  }

  /**
   * Open the atomic file for reading. If a backup exists, it replaces the file first.
   *
   * @return a {@link FileInputStream} for reading from the file.
   * @throws FileNotFoundException if file not found.
   */
  public InputStream openRead() throws FileNotFoundException {
    // A backup means the last write did not finish. The possibly partial file is discarded and the
    // backup is moved back in before reading. The results of delete and renameTo are not checked.
    if (backupFile.exists()) {
      file.delete();
      backupFile.renameTo(file);
    }
    return new FileInputStream(file);
  }

  /**
   * Start a new write operation and return an {@link OutputStream} to write data to the file.
   *
   * @return an {@link OutputStream} for writing new data to the file.
   * @throws IOException if file cannot be opened for writing or its parent directory can't be
   *     created.
   */
  public OutputStream openWrite() throws IOException {
    // The last complete version is kept as the backup while writing. If a backup already exists,
    // the current file comes from an unfinished write, so that file is deleted and the older
    // backup is kept.
    if (file.exists()) {
      if (!backupFile.exists()) {
        if (!file.renameTo(backupFile)) {
          int n = String.valueOf(file).length();
          int n2 = String.valueOf(backupFile).length();
          StringBuilder sb = new StringBuilder(n + 37 + n2);
        }
      } else {
        file.delete();
      }
    }
    OutputStream fos;
    try {
      fos = new AtomicFileOutputStream(file);
    } catch (FileNotFoundException e) {
      // Only one retry is made, after creating the missing parent directories. mkdirs returns
      // false when the directories already exist, so in that case the error is thrown without a
      // retry.
      File parent = file.getParentFile();
      if (parent == null || !parent.mkdirs()) {
        throw new IOException("Couldn't create " + file, e);
      }
      try {
        fos = new AtomicFileOutputStream(file);
      } catch (FileNotFoundException e2) {
        throw new IOException("Couldn't create " + file, e2);
      }
    }
    return fos;
  }

  /**
   * An {@link OutputStream} that flushes and syncs the underlying file to disk when closed.
   */
  public static final class AtomicFileOutputStream extends OutputStream {

    public final FileOutputStream fileOutputStream;

    public boolean closed = false;

    public AtomicFileOutputStream(File file) throws FileNotFoundException {
      this.fileOutputStream = new FileOutputStream(file);
    }

    @Override
    public void write(int b) throws IOException {
      fileOutputStream.write(b);
    }

    @Override
    public void write(byte[] b) throws IOException {
      fileOutputStream.write(b);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
      fileOutputStream.write(b, off, len);
    }

    @Override
    public void close() throws IOException {
      // A second close returns at once, with no further flush, sync or close.
      if (closed) {
        return;
      }
      closed = true;
      // Data is flushed and then synced so it reaches the disk before the descriptor is closed. A
      // failed sync still lets the close go ahead.
      fileOutputStream.flush();
      try {
        fileOutputStream.getFD().sync();
      } catch (IOException e) {
        Log.w("AtomicFile", "Failed to sync file descriptor:", e);
      }
      fileOutputStream.close();
    }

    @Override
    public void flush() throws IOException {
      fileOutputStream.flush();
    }
  }
}
