/*
 * Stands in for: the blob endpoints of the app's REST backend and the storage that takes the
 * bytes, as api/blobs/BlobApi.kt calls them (blobs_uploading_service/BlobsUploadingServiceImpl):
 *   POST  /blobs          {resourceId, resourceType, clientBlobId, fileExtension, createdAt, meta}
 *                         -> Envelope<{id, uploadUrl, status: "pending", fileExtension}, {}>
 *   PUT   <uploadUrl>     the file's bytes (no session: the URL is the grant) -> 201
 *   GET   <uploadUrl>     the bytes put there (a checkpoint image's url)
 *   PATCH /blobs/{id}     {status, isLast} -> Envelope<{id, blobKey, status, resourceStatus,
 *                         resourceType, resourceId}, {}>; "uploaded" needs the bytes first (400)
 * The upload URL points back at this server on loopback (/uploads/{id}). A blob belongs to the
 * user who created it; another user's blob reads as unknown (404).
 * The last blob of an "entry_image" container (PATCH "uploaded" with isLast) makes the issue entry
 * of its meta (IssuesHandler.addImagesEntry), as the backend does; resourceStatus is "active" once
 * the blob is uploaded and its resource exists (for such a container: once that entry is made).
 */
package no.sylador.stubserver;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

final class BlobsHandler implements Handler {

    static final class Blob {
        final String id;
        final String userId;
        final String resourceId;
        final String resourceType;
        final String clientBlobId;
        final String fileExtension;
        final JsonObject meta;
        String status = "pending";
        byte[] bytes;

        Blob(String id, String userId, JsonObject body) {
            this.id = id;
            this.userId = userId;
            this.resourceId = Call.string(body, "resourceId", new ApiError.Validation());
            this.resourceType = Call.string(body, "resourceType", new ApiError.Validation());
            this.clientBlobId = Call.string(body, "clientBlobId", new ApiError.Validation());
            this.fileExtension = Call.string(body, "fileExtension", new ApiError.Validation());
            this.meta = body.has("meta") && body.get("meta").isJsonObject() ? body.getAsJsonObject("meta") : new JsonObject();
        }
    }

    final Map<String, Blob> blobs = new LinkedHashMap<>();
    IssuesHandler issues;   // set by StubServer: the entry of an entry-multi-image container

    @Override
    public MockResponse handle(Call c) {
        if (c.route("POST", "/blobs")) {
            State.User me = c.user();
            JsonObject body = c.body();
            ApiError.Validation v = new ApiError.Validation();
            for (String key : new String[]{"resourceId", "resourceType", "clientBlobId", "fileExtension"}) {
                String value = Call.string(body, key, v);
                if (value == null || value.trim().isEmpty()) v.fail(key, "'" + key + "' is required");
            }
            v.throwIfAny();
            Blob b = new Blob(c.state.newId(), me.id, body);
            blobs.put(b.id, b);
            JsonObject o = new JsonObject();
            o.addProperty("id", b.id);
            o.addProperty("uploadUrl", c.request.getRequestUrl().resolve("/uploads/" + b.id).toString());
            o.addProperty("status", b.status);
            o.addProperty("fileExtension", b.fileExtension);
            return Replies.created(o);
        }
        if (c.route("PUT", "/uploads/{id}")) {
            Blob b = blobs.get(c.param("id"));
            if (b == null) throw ApiError.notFound("No upload " + c.param("id"));
            b.bytes = c.request.getBody().clone().readByteArray();
            b.status = "uploading";
            return new MockResponse().setResponseCode(201);
        }
        if (c.route("GET", "/uploads/{id}")) {
            Blob b = blobs.get(c.param("id"));
            if (b == null || b.bytes == null) throw ApiError.notFound("No upload " + c.param("id"));
            return new MockResponse().setResponseCode(200).setHeader("Content-Type", "image/" + b.fileExtension)
                    .setBody(new okio.Buffer().write(b.bytes));
        }
        if (c.route("PATCH", "/blobs/{id}")) {
            State.User me = c.user();
            Blob b = blobs.get(c.param("id"));
            if (b == null || !b.userId.equals(me.id)) throw ApiError.notFound("No blob " + c.param("id"));
            ApiError.Validation v = new ApiError.Validation();
            String status = Call.string(c.body(), "status", v);
            if (status == null) v.fail("status", "'status' is required");
            else if ("uploaded".equals(status) && b.bytes == null) v.fail("status", "The file has not been uploaded");
            v.throwIfAny();
            b.status = status;
            if ("uploaded".equals(status) && "entry_image".equals(b.resourceType) && c.body().has("isLast") && c.body().get("isLast").getAsBoolean()) entryImagesUploaded(c, b);
            JsonObject o = new JsonObject();
            o.addProperty("id", b.id);
            o.addProperty("blobKey", "uploaded".equals(status) ? b.id : null);
            o.addProperty("status", b.status);
            // An entry-multi-image container's resource, the issue entry, is made with its last blob.
            boolean entry = !"entry_image".equals(b.resourceType) || issues.hasEntry(b.resourceId);
            o.addProperty("resourceStatus", "uploaded".equals(status) && entry ? "active" : "inactive");
            o.addProperty("resourceType", b.resourceType);
            o.addProperty("resourceId", b.resourceId);
            return Replies.ok(o, new JsonObject());
        }
        return null;
    }

    /** As the backend does when an entry-multi-image container's last blob is uploaded: the issue entry from its blobs. */
    private void entryImagesUploaded(Call c, Blob last) {
        java.util.List<Blob> images = new java.util.ArrayList<>();
        for (Blob b : blobs.values()) if (b.resourceId.equals(last.resourceId) && "entry_image".equals(b.resourceType)) images.add(b);
        issues.addImagesEntry(c.state, images);
    }
}
