package com.example.littleGame.utils;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The file work of the bridge, done where it is called; the background tasks run it off the main
 * thread.
 */
public class FileInner {

    public static String ReadFile(String path, String encoding) throws IOException {
        // The whole file at once; throws IOException when it is missing.
        return new String(Files.readAllBytes(new File(path).toPath()), encoding);
    }

    public static String readAssetFile(Context context, String name) throws IOException {
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("utf-8");
        }
    }

    public static boolean Exists(String path) {
        return new File(path).exists();
    }

    public static boolean MakeDir(String path) {
        File dir = new File(path);
        // True also when the folder was already there.
        return dir.mkdirs() || dir.isDirectory();
    }

    public static boolean WriteFile(String path, String data, String encoding) {
        try {
            Save(new ByteArrayInputStream(data.getBytes(encoding)), new File(path));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Writes the stream to the file, making its folder and replacing what was there. */
    public static void Save(InputStream in, File file) throws IOException {
        MakeDir(file.getParent());
        // REPLACE_EXISTING lets a file be rewritten; Files.copy leaves the stream open, which
        // Unzip needs.
        Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    /** Moves, or with keepSource copies, a file; false when it could not. */
    public static boolean Rename(String srcPath, String destPath, boolean keepSource) {
        File dest = new File(destPath);
        MakeDir(dest.getParent());
        if (!keepSource) {
            // renameTo just returns false when the move fails, for example across file systems.
            return new File(srcPath).renameTo(dest);
        }
        try (InputStream in = new FileInputStream(srcPath)) {
            Save(in, dest);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Deletes a file or a whole folder; true when nothing is left. */
    public static boolean Delete(File file) {
        // listFiles gives null for a plain file or a missing path, which ends the recursion.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                Delete(child);
            }
        }
        file.delete();
        // True also when the path never existed.
        return !file.exists();
    }

    /** The bytes of a file, or of all the files under a folder. */
    public static long Size(File file) {
        File[] children = file.listFiles();
        // A plain file gives its length; a missing path gives 0.
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += Size(child);
        }
        return size;
    }

    public static void Unzip(String zipPath, String destPath) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipPath))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                // Save makes each file's folder, so entries need no folder entry of their own.
                File file = new File(destPath, entry.getName());
                if (entry.isDirectory()) {
                    MakeDir(file.getPath());
                } else {
                    // Reads only the current entry and leaves zip open for the next one.
                    Save(zip, file);
                }
            }
        }
    }
}
