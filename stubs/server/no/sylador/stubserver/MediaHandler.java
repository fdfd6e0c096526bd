/*
 * Stands in for: the image endpoints of the app's REST backend that the swipe gallery and the file
 * download worker call (files/FileRepositoryImpl, remote/files/FilesApi.kt). A resource's images are
 * the blobs uploaded for it (BlobsHandler): a task's "task_image" blobs, an issue entry's
 * "entry_image"/"entry_snippet", a checklist item's "checklist_image"; an image's key is its blob id.
 * An image entry's single image is its POST /files/sas file (ServicesHandler, the entry's imageFileId),
 * under the file's key.
 *   GET    /files?resourceType&resourceId&radius&centralImageKey -> [{key, thumbnail, large,
 *          permissionsBundle {canRemove}}]: the resource's uploaded images, oldest first, up to
 *          radius on each side of the central image (all of them without radius)
 *   DELETE /files/{fileKey}?resourceId&resourceType: removes the image from its resource; only its
 *          uploader may (403), an image of another resource reads as unknown (404)
 *   GET    /files/{fileKey}/largeSas -> {url, extension, status, key, permissionsBundle}: where to
 *          fetch the image
 *   GET    /images/{fileKey} -> the image's bytes (the URL is the grant, as a SAS URL is)
 * (the stand-in renders no previews: thumbnail and large both serve the uploaded bytes)
 */
package no.sylador.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;

final class MediaHandler implements Handler {

    private final BlobsHandler blobs;
    private final IssuesHandler issues;
    private final ServicesHandler services;

    MediaHandler(BlobsHandler blobs, IssuesHandler issues, ServicesHandler services) {
        this.blobs = blobs;
        this.issues = issues;
        this.services = services;
    }

    @Override
    public MockResponse handle(Call c) {
        if (c.route("GET", "/files")) {
            c.user();
            ApiError.Validation v = new ApiError.Validation();
            String type = c.query("resourceType");
            String resourceId = c.query("resourceId");
            if (types(type) == null) v.fail("resourceType", "'resourceType' must be entry, task or checklist_node");
            if (resourceId == null || resourceId.isEmpty()) v.fail("resourceId", "'resourceId' is required");
            int radius = c.intQuery("radius", -1, v);
            v.throwIfAny();
            List<BlobsHandler.Blob> images = images(type, resourceId);
            int central = 0;
            for (int i = 0; i < images.size(); i++) if (images.get(i).id.equals(c.query("centralImageKey"))) central = i;
            int from = radius < 0 ? 0 : Math.max(0, central - radius);
            int to = radius < 0 ? images.size() : Math.min(images.size(), central + radius + 1);
            JsonArray out = new JsonArray();
            for (BlobsHandler.Blob b : images.subList(from, to)) {
                JsonObject o = new JsonObject();
                o.addProperty("key", b.id);
                o.add("thumbnail", image(c, b));
                o.add("large", image(c, b));
                o.add("permissionsBundle", permissions(c, b));
                out.add(o);
            }
            return Replies.ok(out, new JsonObject());
        }
        if (c.route("DELETE", "/files/{fileKey}")) {
            State.User me = c.user();
            BlobsHandler.Blob b = uploaded(c.param("fileKey"));
            if (b == null || images(c.query("resourceType"), c.query("resourceId")).stream().noneMatch(i -> i.id.equals(b.id))) {
                throw ApiError.notFound("No image " + c.param("fileKey") + " of the resource");
            }
            if (!b.userId.equals(me.id)) throw new ApiError(403, ErrorCodes.FORBIDDEN, "Only its uploader may remove the image");
            blobs.blobs.remove(b.id);
            for (IssuesHandler.Entry e : entries()) if (b.id.equals(fileKey(e))) e.imageFileId = null;
            return Replies.noContent();
        }
        if (c.route("GET", "/files/{fileKey}/largeSas")) {
            c.user();
            BlobsHandler.Blob b = uploaded(c.param("fileKey"));
            if (b == null) throw ApiError.notFound("No image " + c.param("fileKey"));
            JsonObject o = image(c, b);
            o.add("permissionsBundle", permissions(c, b));
            return Replies.ok(o, new JsonObject());
        }
        if (c.route("GET", "/images/{fileKey}")) {
            BlobsHandler.Blob b = uploaded(c.param("fileKey"));
            if (b == null) throw ApiError.notFound("No image " + c.param("fileKey"));
            return new MockResponse().setResponseCode(200).setHeader("Content-Type", "image/" + b.fileExtension)
                    .setBody(new okio.Buffer().write(b.bytes));
        }
        return null;
    }

    /** The blob resource types that stand for a file resource type, or null for an unknown type. */
    private static List<String> types(String resourceType) {
        if ("task".equals(resourceType)) return Arrays.asList("task_image");
        if ("entry".equals(resourceType)) return Arrays.asList("entry_image", "entry_snippet");
        if ("checklist_node".equals(resourceType)) return Arrays.asList("checklist_image");
        return null;
    }

    private List<BlobsHandler.Blob> images(String resourceType, String resourceId) {
        List<String> types = types(resourceType);
        List<BlobsHandler.Blob> out = new ArrayList<>();
        for (BlobsHandler.Blob b : blobs.blobs.values()) {
            if (types != null && types.contains(b.resourceType) && b.resourceId.equals(resourceId) && "uploaded".equals(b.status)) out.add(b);
        }
        for (IssuesHandler.Entry e : entries()) {
            BlobsHandler.Blob image = "entry".equals(resourceType) && e.id.equals(resourceId) ? uploaded(fileKey(e)) : null;
            if (image != null) out.add(image);
        }
        return out;
    }

    private BlobsHandler.Blob uploaded(String key) {
        BlobsHandler.Blob b = blobs.blobs.get(key);
        for (IssuesHandler.Entry e : entries()) if (b == null && key != null && key.equals(fileKey(e))) b = entryImage(e);
        return b != null && "uploaded".equals(b.status) ? b : null;
    }

    private List<IssuesHandler.Entry> entries() {
        List<IssuesHandler.Entry> out = new ArrayList<>();
        for (IssuesHandler.Thread t : issues.threads.values()) out.addAll(t.entries);
        return out;
    }

    /** The key of an image entry's single image, or null for an entry without one. */
    private String fileKey(IssuesHandler.Entry e) {
        ServicesHandler.FileSlot f = e.imageFileId == null ? null : services.files.get(e.imageFileId);
        return f == null ? null : f.key;
    }

    /** An image entry's single image as one of the entry's images: its file's key, bytes and upload status. */
    private BlobsHandler.Blob entryImage(IssuesHandler.Entry e) {
        ServicesHandler.FileSlot f = services.files.get(e.imageFileId);
        JsonObject body = new JsonObject();
        body.addProperty("resourceId", e.id);
        body.addProperty("resourceType", "entry_image");
        body.addProperty("fileExtension", f.extension);
        BlobsHandler.Blob b = new BlobsHandler.Blob(f.key, e.authorId, body);
        b.status = f.status;
        b.bytes = f.bytes;
        return b;
    }

    private static JsonObject image(Call c, BlobsHandler.Blob b) {
        JsonObject o = new JsonObject();
        o.addProperty("url", c.request.getRequestUrl().newBuilder().encodedPath("/images/" + b.id).query(null).build().toString());
        o.addProperty("extension", b.fileExtension);
        o.addProperty("status", "uploaded");
        o.addProperty("key", b.id);
        return o;
    }

    private static JsonObject permissions(Call c, BlobsHandler.Blob b) {
        JsonObject o = new JsonObject();
        o.addProperty("canRemove", b.userId.equals(c.user().id));
        return o;
    }
}
