package com.synerel.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Release services: the update check (latest version per client in version.json) and the patch list per
 * build revision (patches.json).
 */
final class Releases {

    private final DataStore data;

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

    /** patch/info: PatcherReqParam (revision) -> PatcherResp {data: {count, patches}}; none listed means none. */
    JsonObject patchInfo(Req req) {
        String revision = req.required("revision");
        JsonElement listed = data.patches.get(revision);
        JsonArray patches = listed == null ? new JsonArray() : listed.getAsJsonArray().deepCopy();
        JsonObject result = new JsonObject();
        result.addProperty("count", patches.size());
        result.add("patches", patches);
        return Replies.ok(result);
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
