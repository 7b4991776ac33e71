package com.synerel.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

/**
 * Release services: the update check (latest version per client in version.json) and its download, the patch list per
 * build revision (patches.json) and the patch files (built by make-patches.sh from data/patches into the folder
 * that standin.patches names).
 */
final class Releases {

    private final DataStore data;
    private final File patchDir = new File(System.getProperty("standin.patches", "target/standin-patches"));

    Releases(DataStore data) {
        this.data = data;
    }

    /**
     * update/info: VersionReqParam (client, app_version) -> VersionRespResult. A client older than the
     * latest version gets its download address and update type; otherwise data has no download address,
     * which the app reads as "no newer version".
     */
    JsonObject updateInfo(Req req) {
        String client = req.param("client") == null ? "android" : req.param("client");
        String current = req.required("app_version");
        JsonElement latest = data.versions.get(client);
        if (latest == null) {
            throw new ApiError(Replies.BAD_REQUEST, "unknown client: " + client);
        }
        JsonObject release = latest.getAsJsonObject();
        JsonObject result = new JsonObject();
        result.add("version_code", release.get("version_code"));
        result.add("official_address", release.get("official_address"));
        if (compareVersions(current, release.get("version_code").getAsString()) < 0) {
            result.add("update_type", release.get("update_type"));
            result.add("download_address", release.get("download_address"));
            result.add("update_info", release.get("update_info"));
        } else {
            result.addProperty("update_type", 0);
            result.addProperty("update_info", "当前版本已是最新版");
        }
        return Replies.ok(result);
    }

    /** Where the app downloads the releases that update/info offers. */
    static final String RELEASE_FILES = "/travel/update/download/";

    /**
     * The release whose download_address in version.json ends in this file name, or null for any other name.
     * The app's own package file (standin.release, signed with the release key at build time) stands for it.
     */
    byte[] releaseFile(String name) {
        for (Map.Entry<String, JsonElement> client : data.versions.entrySet()) {
            String address = Req.string(client.getValue().getAsJsonObject(), "download_address");
            if (address != null && address.endsWith(RELEASE_FILES + name)) {
                try {
                    return Files.readAllBytes(new File(System.getProperty("standin.release", "target/resources.ap_")).toPath());
                } catch (IOException e) {
                    throw new IllegalStateException("release " + name + " is listed but unreadable", e);
                }
            }
        }
        return null;
    }

    /** Where the app downloads the patch files that patch/info lists. */
    static final String PATCH_FILES = "/mobile-mip/system/patch/file/";

    /**
     * patch/info: PatcherReqParam (revision) -> PatcherResp {data: {count, patches}}; none listed means none.
     * Each patch's checksum is the MD5 of its built file and its download_url the path that
     * serves that file.
     */
    JsonObject patchInfo(Req req) {
        String revision = req.required("revision");
        JsonElement listed = data.patches.get(revision);
        JsonArray patches = listed == null ? new JsonArray() : listed.getAsJsonArray().deepCopy();
        for (JsonElement e : patches) {
            JsonObject patch = e.getAsJsonObject();
            String name = patch.remove("file").getAsString();
            patch.addProperty("checksum", md5(patchFile(name)));
            patch.addProperty("download_url", "http://patch-api.example" + PATCH_FILES + name);
        }
        JsonObject result = new JsonObject();
        result.addProperty("count", patches.size());
        result.add("patches", patches);
        return Replies.ok(result);
    }

    /** The bytes of a patch file that patches.json lists, or null for any other name. */
    byte[] patchFile(String name) {
        for (Map.Entry<String, JsonElement> revision : data.patches.entrySet()) {
            for (JsonElement patch : revision.getValue().getAsJsonArray()) {
                if (name.equals(Req.string(patch.getAsJsonObject(), "file"))) {
                    try {
                        return Files.readAllBytes(new File(patchDir, name).toPath());
                    } catch (IOException e) {
                        throw new IllegalStateException("patch file " + name + " is listed but unreadable", e);
                    }
                }
            }
        }
        return null;
    }

    private static String md5(byte[] bytes) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Compares dotted versions number by number ("2.9" < "2.10"); a part that is not a number counts as 0. */
    static int compareVersions(String a, String b) {
        String[] pa = a.trim().split("\\.");
        String[] pb = b.trim().split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int x = i < pa.length ? number(pa[i]) : 0;
            int y = i < pb.length ? number(pb[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    private static int number(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
