/*
 * Answers the app's HTTP requests on a loopback port that the system picks. Paths ending in .php
 * are answered as JSON acts built from catalog.json. Paths ending in .zip get the matching folder
 * packed as a zip. Any other path returns that file under ROOT, or a 404. Each act and each zip
 * download is added to received, which callers read to check what the app sent. The constructor
 * starts serving and sets game.api before it returns, and stop() ends it.
 */
package com.example.littleGame;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Plain stand-in for the game server (test scope only): answers the acts that the app posts from
 * the catalog in src/test/resources/server, serves each game's folder as a zip and its files, and
 * keeps every act it was sent. Starting it points the app at it through the game.api setting.
 */
public class GameServer {
    /**
     * A relative path resolved against the working directory, so the catalog and game files are
     * found only when run from the project folder.
     */
    private static final File ROOT = new File("src/test/resources/server");
    /** Every act received, as "act body", and every zip downloaded, as "download path". */
    public final List<String> received = Collections.synchronizedList(new ArrayList<String>());
    public final String host;
    private final HttpServer server;

    public GameServer() throws IOException {
        // Port 0 lets the system choose a free port; the second 0 asks for the default backlog.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        host = "http://127.0.0.1:" + server.getAddress().getPort();
        // One context at the root sends every path through handle.
        server.createContext("/", this::handle);
        server.start();
        // Set only after start, so anything reading game.api can reach the server at once.
        System.setProperty("game.api", host);
    }

    public void stop() {
        // A delay of 0 stops without waiting for exchanges still running.
        server.stop(0);
    }

    private JSONObject catalog() throws IOException {
        // Read again for each act, so file edits apply without a restart; {host} is replaced so
        // download URLs in the catalog point at this server.
        return JSON.parseObject(read(new File(ROOT, "catalog.json")).replace("{host}", host));
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] answer;
        if (path.endsWith(".php")) {
            // Keeps only the act value: the query a=1&act=get_yy_game&b=2 gives get_yy_game; with
            // no act= in it, replaceAll leaves the whole query.
            String act = exchange.getRequestURI().getQuery().replaceAll(".*act=([^&]*).*", "$1");
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // Recorded before the body is parsed, so the act is kept even if answering it throws.
            received.add(act + " " + body);
            answer = act(act, JSON.parseObject(body)).toJSONString().getBytes(StandardCharsets.UTF_8);
        } else if (path.endsWith(".zip")) {
            received.add("download " + path);
            // Strips .zip and resolves the rest under ROOT: /games/runner.zip packs the folder
            // games/runner.
            answer = zip(new File(ROOT, path.substring(0, path.length() - ".zip".length())));
        } else {
            File file = new File(ROOT, path);
            // Folders and missing files give null, which becomes a 404.
            answer = file.isFile() ? Files.readAllBytes(file.toPath()) : null;
        }
        // A length of -1 sends headers with no body.
        exchange.sendResponseHeaders(answer == null ? 404 : 200, answer == null ? -1 : answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (answer != null) {
                out.write(answer);
            }
        }
    }

    private JSONObject act(String act, JSONObject request) throws IOException {
        JSONObject catalog = catalog();
        JSONObject answer = new JSONObject();
        // Acts not matched below still get errcode 0 with empty data.
        answer.put("errcode", 0);
        JSONObject data = new JSONObject();
        if (act.equals("get_all_yy_games")) {
            data.put("categorys", catalog.getJSONObject("categorys"));
        } else if (act.equals("get_all_yy_game_data")) {
            data.put("tj_game_names", catalog.getString("tj_game_names"));
        } else if (act.equals("yykj_login_android")) {
            data.put("userid", request.getString("userid"));
            data.put("config", catalog.getJSONObject("config"));
        } else if (act.equals("get_yy_game")) {
            // Starts as failure and turns to 0 on a name match; if two games share a name, the
            // last one found becomes data.
            answer.put("errcode", 1);
            for (String category : catalog.getJSONObject("categorys").keySet()) {
                for (Object game : catalog.getJSONObject("categorys").getJSONObject(category).getJSONArray("list")) {
                    if (((JSONObject) game).getString("game_name").equals(request.getString("game_name"))) {
                        answer.put("errcode", 0);
                        data = (JSONObject) game;
                    }
                }
            }
        }
        answer.put("data", data);
        return answer;
    }

    private static byte[] zip(File folder) throws IOException {
        // A missing folder gives null, which handle turns into a 404.
        File[] files = folder.listFiles();
        if (files == null) {
            return null;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (File file : files) {
                // Entries sit at the zip's top level, named by file name alone.
                zip.putNextEntry(new ZipEntry(file.getName()));
                zip.write(Files.readAllBytes(file.toPath()));
            }
        }
        // Taken after the try block closes the stream, so the zip's trailing directory has been
        // written.
        return bytes.toByteArray();
    }
}
