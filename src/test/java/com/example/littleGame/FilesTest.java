package com.example.littleGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

/** A page's files, downloads and unpacking, and the stored games. */
public class FilesTest extends AppTest {
    /**
     * Read request shared by readFileSync, readFile and exists, which take the path as name.
     */
    private static final String NOTES = "{\"name\":\"wx://user/notes.txt\",\"encoding\":\"utf-8\"}";

    /**
     * Builds the JSON by concatenation, so path and data must hold no quotes or backslashes.
     */
    private static String write(String path, String data) {
        return "{\"path\":\"" + path + "\",\"data\":\"" + data + "\",\"encoding\":\"utf-8\"}";
    }

    @Test
    public void pageWritesReadsMovesCopiesAndDeletesItsFiles() throws Exception {
        String notes = files() + "/users/144/notes.txt";
        assertEquals(notes, call("getRealPath", "{\"path\":\"wx://user/notes.txt\"}"));
        assertEquals("true", call("writeFileSync", write("wx://user/notes.txt", "one")));
        assertEquals("one", call("readFileSync", NOTES));
        // The async pair answers as the sync pair does: true, then the text written.
        assertEquals("true", completed("writeFile", write("wx://user/notes.txt", "two")));
        assertEquals("two", completed("readFile", NOTES));
        assertEquals("true", call("exists", NOTES));
        assertEquals("true", call("makeDir", "{\"path\":\"wx://user/saved\"}"));
        assertTrue(new File(files() + "/users/144/saved").isDirectory());

        String copy = files() + "/users/144/saved/copy.txt";
        // copyFile answers the resolved destination and keeps the source; saveFile below moves it
        // instead.
        assertEquals(copy, completed("copyFile", "{\"srcPath\":\"wx://user/notes.txt\",\"destPath\":\"wx://user/saved/copy.txt\"}"));
        assertTrue(new File(notes).exists() && new File(copy).exists());
        completed("saveFile", "{\"srcPath\":\"wx://user/notes.txt\",\"destPath\":\"wx://user/saved/moved.txt\"}");
        assertFalse(new File(notes).exists());
        assertEquals("two", call("readFileSync", "{\"name\":\"wx://user/saved/moved.txt\"}"));
        assertEquals("true", completed("deleteFile", "{\"name\":\"wx://user/saved/moved.txt\"}"));
        assertEquals("false", call("exists", "{\"name\":\"wx://user/saved/moved.txt\"}"));

        // a missing file: the sync call gives its error, the async one answers null
        assertTrue(phone.call("readFileSync", NOTES).startsWith("{\"code\":-1,\"data\":\"java.nio.file.NoSuchFileException"));
        assertEquals("null", completed("readFile", NOTES));
        // fileExists looks in the user's folder by name
        call("writeFileSync", write("wx://user/scores.json", "n"));
        assertEquals("true", call("fileExists", "{\"fileName\":\"scores.json\"}"));
    }

    @Test
    public void bundledPageReadsItsOwnAssets() throws Exception {
        assertEquals("index.html", call("getRealPath", "{\"path\":\"index.html\"}"));
        assertEquals("true", call("exists", "{\"name\":\"./adapter.js\"}"));
        assertEquals("false", call("exists", "{\"name\":\"missing.js\"}"));
        assertTrue(call("readFileSync", "{\"name\":\"/adapter.js\"}").contains("window.callNative"));
        // The async read takes ReadFile's asset branch, since the name does not start with /data.
        assertTrue(completed("readFile", "{\"name\":\"platform.html\",\"encoding\":\"utf-8\"}").contains("Game platform"));
    }

    @Test
    public void downloadsAndUnpacks() throws Exception {
        // An empty path stores the download under cache/144, keeping the file name from the URL.
        assertEquals(files() + "/cache/144/runner.zip", completed("downloadFile", "{\"url\":\"" + server.host + "/games/runner.zip\",\"path\":\"\"}"));
        // The answer is the destination resolved to a real path, and the unpacked game.json is
        // readable there.
        assertEquals(files() + "/users/144/runner", completed("unzip", "{\"srcPath\":\"wx://cache/runner.zip\",\"destPath\":\"wx://user/runner\"}"));
        assertTrue(call("readFileSync", "{\"name\":\"wx://user/runner/game.json\"}").contains("portrait"));
        // a plain file into a folder keeps its name; one the server does not have answers ""
        assertEquals(files() + "/users/144/dl/game.json", completed("downloadFile", "{\"url\":\"" + server.host + "/games/racer/game.json\",\"path\":\"wx://user/dl\"}"));
        assertTrue(call("readFileSync", "{\"name\":\"wx://user/dl/game.json\"}").contains("landscape"));
        assertEquals("", completed("downloadFile", "{\"url\":\"" + server.host + "/games/none.txt\",\"path\":\"wx://user/dl\"}"));
    }

    @Test
    public void measuresAndClearsStoredGames() throws Exception {
        // Absolute paths work too; the two files hold 5 and 3 bytes, one in a nested folder.
        call("writeFileSync", write(files() + "/games/runner/a.txt", "12345"));
        call("writeFileSync", write(files() + "/games/racer/b/c.txt", "678"));
        // 8 = 5 + 3 across nested folders; after delMemorys the count is 0 and games itself is
        // gone.
        assertEquals("8", completed("getFileSizes", null));
        assertEquals("true", completed("delMemorys", null));
        assertEquals("0", completed("getFileSizes", null));
        assertFalse(new File(files() + "/games").exists());
    }
}
